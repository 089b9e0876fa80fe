/*
 * Swing action that calls searchBeacons on the frame's beacon manager when triggered, the same
 * call BeaconDesignAction makes and BeaconSelectAction falls back to.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconParametersAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconParametersAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsBeaconManager.searchBeacons();
    }
}
