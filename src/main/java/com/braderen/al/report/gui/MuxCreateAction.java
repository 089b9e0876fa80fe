/*
 * Action that starts the multiplex TaqMan manager's search, always passing true, each time it is
 * triggered from a menu or toolbar.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MuxCreateAction extends AbstractAction
{

    final ALTopFrame owner;

    MuxCreateAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsMuxTaqManManager.runMuxSearch(true);
    }
}
