/*
 * Saves the top frame from its constructor and, whenever the action fires, calls switchToMode(2)
 * on that frame without reading the event.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * SwitchToModeTwoAction is an implementation of AbstractAction.
 * It switches to Mode 2.
 */
class SwitchToModeTwoAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    SwitchToModeTwoAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        itsALTopFrame.switchToMode(2);
    }

}
