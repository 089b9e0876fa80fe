/*
 * Swing action that prints through the frame's FRET manager, passing as title the PRINT_TITLE text
 * looked up in ALMenuBundle at each trigger.
 */
package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretPrintAction extends AbstractAction {
    final ALTopFrame frame;

    FretPrintAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
