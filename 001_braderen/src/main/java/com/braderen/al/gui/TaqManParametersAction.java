package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManParametersAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManParametersAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Uses itsTaqManManager. MuxTaqManParametersAction calls the same method on
        // itsMuxTaqManManager.
        this.frame.itsTaqManManager.showParameters();
    }
}
