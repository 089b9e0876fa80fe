/*
 * Stores the top frame given at construction and, on each action event, asks that frame to
 * switchToMode(5); nothing in the event itself is read.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * SwitchToModeFiveAction is an implementation of AbstractAction.
 * It switches to Mode 5.
 */
class SwitchToModeFiveAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    SwitchToModeFiveAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        itsALTopFrame.switchToMode(5);
    }

}
