package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class TaqManSaveOneAction extends AbstractAction {
    final ALTopFrame frame;

    TaqManSaveOneAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        // Counterpart of TaqManSaveZeroAction. Only the argument to saveResults differs, 1 here.
        this.frame.itsTaqManManager.saveResults(1);
    }
}
