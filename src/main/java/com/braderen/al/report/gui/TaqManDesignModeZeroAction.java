/*
 * Swing action that runs the TaqMan manager's searchTaqManMode with mode 0 on every click,
 * reaching the manager through the frame given at construction and checking nothing first.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManDesignModeZeroAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManDesignModeZeroAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Differs from TaqManDesignModeOneAction only in the mode argument, 0 here versus 1.
        this.frame.itsTaqManManager.searchTaqManMode(0);
    }
}
