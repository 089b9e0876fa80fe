package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that shows results through the frame's Beacon manager.
 */
class ALTopFrame$23 extends AbstractAction {

    final ALTopFrame frame;
    ALTopFrame$23(ALTopFrame alTopFrame, String s, Icon i) {
        super(s, i);
        frame= alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent) {
        frame.itsBeaconManager.refreshSelectedProbes();
    }
}
