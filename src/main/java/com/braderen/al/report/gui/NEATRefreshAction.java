/*
 * Action that rebuilds the NEAT groups and repaints the NEAT set status table. It acts only in
 * application mode 107 while the group-analysis tab is showing; otherwise the event is ignored.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class NEATRefreshAction extends AbstractAction
{
    final ALTopFrame owner;

    NEATRefreshAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The tab is matched by its MenuBundle title, the same key the group-refresh handlers use
        // for their own modes.
        if(owner.itsApp.getAppMode() == 107 && owner.itsSeqInfoTabPane.getSelectedIndex() == owner.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            owner.itsNEATManager.refreshGroups();
            owner.itsNEATSetStatusPanel.getTable().updateUI();
        }
    }
}
