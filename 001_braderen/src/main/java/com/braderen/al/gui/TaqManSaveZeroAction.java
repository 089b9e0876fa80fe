package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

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
        // Saves with argument 0. TaqManSaveOneAction is identical except that it passes 1.
        this.frame.itsTaqManManager.saveResults(0);
    }
}
