/*
 * Action that reads the frame's currently selected PrimerPlex set info and hands it to the
 * multiplex manager's showSets each time it fires.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MultiplexSetAction extends AbstractAction
{

    final ALTopFrame owner;

    MultiplexSetAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsMultiplexManager.showSets(owner.getSelectedPPlexSetInfo());
    }
}
