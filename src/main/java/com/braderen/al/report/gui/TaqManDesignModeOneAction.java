package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManDesignModeOneAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManDesignModeOneAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Counterpart of TaqManDesignModeZeroAction. Both call searchTaqManMode and differ only in the
        // argument passed.
        this.frame.itsTaqManManager.searchTaqManMode(1);
    }
}
