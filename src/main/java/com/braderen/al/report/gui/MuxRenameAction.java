/*
 * Action without an icon that passes every event to the frame's multiplex TaqMan manager's rename,
 * with no checks of its own.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxRenameAction extends AbstractAction
{

    final ALTopFrame owner;
    
    MuxRenameAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsMuxTaqManManager.rename();
    }
}
