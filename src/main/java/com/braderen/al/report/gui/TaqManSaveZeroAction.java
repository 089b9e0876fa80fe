package com.braderen.al.report.gui;

import com.braderen.xml.ALMenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManSaveZeroAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManSaveZeroAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Saves the report of the selected sequences (report type 1); TaqManSaveOneAction gives the
        // alternate report (type 3).
        this.frame.itsTaqManManager.exportReport(ALMenuBundle.getValue("PRINT_TITLE"));
    }
}
