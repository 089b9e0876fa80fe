/*
 * Swing action that opens the SYBR Green manager's print dialog, titled with the PRINT_TITLE text
 * that ALMenuBundle returns at the moment of each trigger.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SybrPrintAction extends AbstractAction {
    final ALTopFrame frame;

    SybrPrintAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsSYBRGreenManager.showPrintDialog(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
