/*
 * Toolbar or menu action that passes every event to the owning frame's primer manager, asking it
 * to reload its primer list with no further checks.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class PrimerRefreshAction extends AbstractAction
{

    final ALTopFrame owner;

    PrimerRefreshAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        owner.itsPrimerManager.refreshList();
    }
}
