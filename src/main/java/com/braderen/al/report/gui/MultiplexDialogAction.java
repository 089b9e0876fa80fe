package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * MultiplexDialogAction is an implementation of AbstractAction.
 * It opens the multiplex manager's dialog.
 */
class MultiplexDialogAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    MultiplexDialogAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // The manager field is read on every click, so a manager assigned to the frame later is
        // still the one reached.
        itsALTopFrame.itsMultiplexManager.showMultiplexDialog();
    }

}
