/*
 * Action that asks the frame's multiplex TaqMan manager to refresh its status table each time it
 * is triggered, with no conditions.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxRefreshAction extends AbstractAction
{
    final ALTopFrame owner;

    MuxRefreshAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsMuxTaqManManager.refreshStatusTable();
    }
}
