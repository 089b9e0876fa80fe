package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconPreviewAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconPreviewAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Preview uses showPrintDialog with PRINT_PREVIEW_TITLE, read from ALMenuBundle at click
        // time rather than at construction.
        this.frame.itsBeaconManager.showPrintDialog(ALMenuBundle.getValue("PRINT_PREVIEW_TITLE"));
    }
}
