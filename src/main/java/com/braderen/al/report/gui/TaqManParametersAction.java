/*
 * Swing action whose click calls searchTaqMan on the frame's TaqMan manager; TaqManSearchAction
 * makes the same call, and TaqManSelectAction falls back to it in its final branch.
 */
package com.braderen.al.report.gui;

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
        // Opens the TaqMan search dialog; MuxTaqManParametersAction opens the multiplex one.
        this.frame.itsTaqManManager.searchTaqMan();
    }
}
