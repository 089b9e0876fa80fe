package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * BeaconDialogAction class is an implementation of AbstractAction.
 * It opens the beacon manager's dialog.
 */
class BeaconDialogAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    BeaconDialogAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Each click asks the beacon manager to show its dialog. This action keeps no state
        // besides the frame.
        itsALTopFrame.itsBeaconManager.searchBeacons();
    }
}
