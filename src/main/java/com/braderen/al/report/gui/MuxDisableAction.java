/*
 * Action that turns off the controls of the owner frame's itsMuxTaqManManager whenever it fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxDisableAction extends AbstractAction
{

    final ALTopFrame owner;
    

    /**
     * Takes only a label, so the action is built without an icon.
     */
    MuxDisableAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // Disables the multiplex manager unconditionally; MuxEnableAction is its counterpart.
        owner.itsMuxTaqManManager.disableControls();
    }
}
