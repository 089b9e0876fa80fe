package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * MultiplexResetAction is an implementation of AbstractAction.
 * It resets the multiplex manager and updates the multiplex action.
 */
class MultiplexResetAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    MultiplexResetAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        itsALTopFrame.itsMultiplexManager.reset();
        // This runs after reset, so the multiplex action is updated from the manager's post-reset
        // state rather than the earlier one.
        itsALTopFrame.setPPlexAction();
    }

}
