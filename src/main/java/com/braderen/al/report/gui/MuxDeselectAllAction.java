/*
 * Action without an icon that asks the frame's multiplex TaqMan manager to deselect all of its
 * entries, unconditionally.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class MuxDeselectAllAction extends AbstractAction
{

    final ALTopFrame owner;
    
    MuxDeselectAllAction(ALTopFrame alTopFrame, String s)
    {
        super(s);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsMuxTaqManManager.deselectAll();
    }
}
