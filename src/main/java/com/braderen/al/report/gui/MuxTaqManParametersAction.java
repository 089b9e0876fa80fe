package com.braderen.al.report.gui;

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
        // The multiplex search dialog, as TaqManParametersAction opens the TaqMan one; its design
        // TaqManSelectAction triggers.
        this.frame.itsMuxTaqManManager.runMuxSearch(false);
    }
}
