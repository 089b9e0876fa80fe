/*
 * Action that turns on the controls of the owner frame's itsMuxTaqManManager whenever it fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxEnableAction extends AbstractAction
{

    final ALTopFrame owner;
    
    /**
     * Label-only constructor, so the action has no icon.
     */
    MuxEnableAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Enables the multiplex manager unconditionally; MuxDisableAction is its counterpart.
        owner.itsMuxTaqManManager.enableControls();
    }
}
