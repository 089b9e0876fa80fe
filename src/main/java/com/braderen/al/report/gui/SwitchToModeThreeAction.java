/*
 * Holds the top frame handed to its constructor; each time the action is performed it calls
 * switchToMode(3) on that frame and does not read the event.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * SwitchToModeThreeAction is an implementation of AbstractAction.
 * It switches to Mode 3.
 */
class SwitchToModeThreeAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    SwitchToModeThreeAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        itsALTopFrame.switchToMode(3);
    }

}
