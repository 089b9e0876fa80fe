package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that saves PAM array results, always passing true to the manager.
 */
class ALTopFrame$208 extends AbstractAction {

    final ALTopFrame frame;

    ALTopFrame$208(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
      frame.itsPamArrayManager.exportProbes();
    }
}
