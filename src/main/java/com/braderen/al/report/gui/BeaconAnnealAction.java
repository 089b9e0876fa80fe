package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * BeaconAnnealAction class is an implementation of AbstractAction.
 * It opens the beacon manager's anneal dialog.
 */
class BeaconAnnealAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    BeaconAnnealAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the structure of the beacon is shown here. The main beacon dialog has its own action.
        itsALTopFrame.itsBeaconManager.viewBeaconSecStruct();
    }
}
