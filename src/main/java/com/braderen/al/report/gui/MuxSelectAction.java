/*
 * Action that sets whether the multiplex TaqMan manager allows selection, based on which target
 * the frame records for the selected sequence info.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxSelectAction extends AbstractAction
{

    final ALTopFrame owner;

    MuxSelectAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // A value of exactly 100 turns selection off; any other value, including the default,
        // turns it on.
        if(owner.itsSelectedSeqInfoFor == 100)
        {
            owner.itsMuxTaqManManager.setSelectionEnabled(false);
        }
        else
        {
            owner.itsMuxTaqManManager.setSelectionEnabled(true);
        }
    }
}
