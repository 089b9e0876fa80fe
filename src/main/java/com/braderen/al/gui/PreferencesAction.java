/*
 * Swing action that opens a preferences dialog owned by the frame, with a text label only and no
 * icon.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.PreferencesDlg;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PreferencesAction extends AbstractAction
{

    PreferencesAction(ALTopFrame frame, String s)
    {
        super(s);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        PreferencesDlg aDialog = new PreferencesDlg(frame);
        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the dialog disposes it; a fresh dialog
        // is built each time the action fires.
        aDialog.setDefaultCloseOperation(2);
        aDialog.showDlg();
    }

    private final ALTopFrame frame;
}
