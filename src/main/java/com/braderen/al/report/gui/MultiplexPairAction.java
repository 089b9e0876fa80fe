package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * MultiplexPairAction is an implementation of AbstractAction.
 * It lets the multiplex manager pair the probes.
 */
class MultiplexPairAction extends AbstractAction {
    final ALTopFrame itsALTopFrame;
    
    MultiplexPairAction(ALTopFrame aTopFrame, String paramString, Icon paramIcon) {
        super(paramString, paramIcon);
        itsALTopFrame = aTopFrame;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        // This action keeps no state besides the frame. Each click goes to the frame's multiplex
        // manager, read at click time.
        itsALTopFrame.itsMultiplexManager.pairProbes();
    }
}
