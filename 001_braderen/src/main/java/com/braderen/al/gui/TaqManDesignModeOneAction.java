package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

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
        // Counterpart of TaqManDesignModeZeroAction. Both call runDesign and differ only in the
        // argument passed.
        this.frame.itsTaqManManager.runDesign(1);
    }
}
