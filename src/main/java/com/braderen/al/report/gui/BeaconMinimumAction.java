package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * BeaconMinimumAction class is an implementation of AbstractAction.
 * It starts the setting of the beacon minimum.
 */
class BeaconMinimumAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    BeaconMinimumAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The beacon minimum is the lower end of the beacon Tm window (ideal beacon Tm and
        // tolerance) of the beacon search parameters, which the beacon search dialog sets.
        itsALTopFrame.itsBeaconManager.searchBeacons();
    }
}
