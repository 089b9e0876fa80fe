/*
 * Swing action that adds a mutation through the mutation manager that fits the application's
 * current mode.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MutationAddAction extends AbstractAction
{

    MutationAddAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        // Mode 108 goes to the PPlex mutation manager; every other mode code, whatever it is,
        // falls to the MLPA mutation manager.
        if(frame.getApp().getAppMode() == 108)
            frame.itsPPlexMutationManager.addMutation();
        else
            frame.itsMLPAMutationManager.addMutation();
    }

    private final ALTopFrame frame;
}
