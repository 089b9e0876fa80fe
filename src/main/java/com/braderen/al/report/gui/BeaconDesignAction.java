/*
 * Swing action that, when fired, asks the frame's beacon manager to search for beacons, reading
 * that manager from the stored frame at each call.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class BeaconDesignAction extends AbstractAction {
    final ALTopFrame frame;

    BeaconDesignAction(ALTopFrame frame, String name, Icon icon) {
        this.frame = frame;
        super(name, icon);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.frame.itsBeaconManager.searchBeacons();
    }
}
