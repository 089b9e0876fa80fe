/*
 * Swing action that rebuilds the MLPA groups and then repaints the MLPA group table. It acts only
 * when the application mode is 99 and the group-analysis tab is showing; otherwise the event is
 * ignored.
 */
package com.braderen.al.gui;

import com.braderen.al.report.gui.ALTopFrame;

import com.braderen.oligoproject.MenuBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MLPAGroupRefreshAction extends AbstractAction
{
    final ALTopFrame owner;

    MLPAGroupRefreshAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The tab is looked up by its localized title from MenuBundle, so this only matches if the
        // tab was added under that same text.
        if(owner.itsApp.getAppMode() == 99 && owner.itsSeqInfoTabPane.getSelectedIndex() == owner.itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
        {
            owner.itsMLPAManager.refreshGroups();
            // The table model is not replaced, so updateUI is what makes the rebuilt groups show
            // up on screen.
            owner.itsMLPAGroupSubSeqPanel.getTable().updateUI();
        }
    }
}
