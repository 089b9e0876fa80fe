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
        // The beacon maximum is the upper end of the beacon Tm window (ideal beacon Tm and
        // tolerance) of the beacon search parameters, which the beacon search dialog sets.
        itsALTopFrame.itsBeaconManager.searchBeacons();
    }
}
