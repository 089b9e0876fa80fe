/*
 * Routes window events to an AdvancedFlexTagDlg: the close box calls its closeDialog, and the
 * window's first opening moves keyboard focus to itsHairpin3EndDGlimTextFld.
 */
package com.braderen.pp.tags.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AdvancedFlexTagWindowListener extends WindowAdapter
{
    final AdvancedFlexTagDlg dialog;
    
    AdvancedFlexTagWindowListener(final AdvancedFlexTagDlg dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void windowClosing(final WindowEvent e) {
        this.dialog.closeDialog();
    }
    
    @Override
    public void windowOpened(final WindowEvent e) {
        this.dialog.itsHairpin3EndDGlimTextFld.requestFocus();
    }
}
