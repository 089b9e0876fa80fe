/*
 * Action without an icon that asks the frame's multiplex TaqMan manager to clear all of its
 * panels, unconditionally.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxClearAction extends AbstractAction
{

    final ALTopFrame owner;
    
    MuxClearAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsMuxTaqManManager.clearAllPanels();
    }
}
