package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxTaqManParametersAction extends AbstractAction {
    final ALTopFrame frame;

    MuxTaqManParametersAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Same call as TaqManParametersAction, but on itsMuxTaqManManager, whose design
        // TaqManSelectAction triggers.
        this.frame.itsMuxTaqManManager.showParameters();
    }
}
