package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxSelectAllAction extends AbstractAction
{

    final ALTopFrame owner;
    
    MuxSelectAllAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Selects all through the multiplex manager, without checking the app mode.
        owner.itsMuxTaqManManager.selectAll();
    }
}
