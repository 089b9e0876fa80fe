package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * BeaconMaximumAction class is an implementation of AbstractAction.
 * It starts the setting of the beacon maximum.
 */
class BeaconMaximumAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    BeaconMaximumAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Work goes entirely to the beacon manager. The minimum action is the same apart from
        // calling setMinimum.
        itsALTopFrame.itsBeaconManager.setMaximum();
    }
}
