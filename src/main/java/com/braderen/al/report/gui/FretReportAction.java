/*
 * Swing action that asks the frame's FRET manager to print the FRET results when triggered; unlike
 * FretPrintAction, it passes no title.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class FretReportAction extends AbstractAction {
    final ALTopFrame frame;

    FretReportAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsFRETManager.printFRETResults();
    }
}
