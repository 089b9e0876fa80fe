package com.braderen.al.report.gui;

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
        // Prints directly with PRINT_TITLE. BeaconPreviewAction instead asks for the print
        // preferences and shows the preview.
        this.frame.itsBeaconManager.print(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
