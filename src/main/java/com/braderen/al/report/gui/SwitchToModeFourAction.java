/*
 * Keeps the top frame passed to its constructor and, whenever the action fires, calls
 * switchToMode(4) on it, ignoring the event's source and details.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * SwitchToModeFourAction is an implementation of AbstractAction. 
 * It switches to Mode 4.
 */
class SwitchToModeFourAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    SwitchToModeFourAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        itsALTopFrame.switchToMode(4);
    }
	
}
