package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconPrintAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconPrintAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Prints directly with PRINT_TITLE. BeaconPreviewAction instead opens the print dialog
        // with PRINT_PREVIEW_TITLE.
        this.frame.itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
