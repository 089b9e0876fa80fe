/*
 * Shows or hides column 11 of the multiplex manager according to the owner frame's
 * itsSelectedSeqInfoFor field.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxColumnAction extends AbstractAction
{

    final ALTopFrame owner;

    MuxColumnAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    /**
     * The field is read on each click, so the column state follows it only when the action fires
     * again.
     */
    public void actionPerformed(ActionEvent actionevent)
    {
        // Column 11 is hidden only while itsSelectedSeqInfoFor is 100, and shown for any other
        // value.
        if(owner.itsSelectedSeqInfoFor == 100)
        {
            owner.itsMuxTaqManManager.setColumnVisible(11, false);
        }
        else
        {
            owner.itsMuxTaqManManager.setColumnVisible(11, true);
        }
    }
}
