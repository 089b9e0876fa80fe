/*
 * Swing action that deletes a mutation through the manager for the current mode. In modes other
 * than 108, it also turns off sequence viewing and further deletes once the mutation table is
 * empty.
 */
package com.braderen.al.report.gui;

import com.braderen.oligoproject.pamarray.PamArrayBundle;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class MutationDeleteAction extends AbstractAction
{

    MutationDeleteAction(ALTopFrame frame, String name, Icon icon)
    {
        super(name, icon);
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent e)
    {
        if(frame.getApp().getAppMode() == 108)
            frame.itsPPlexMutationManager.deleteMutation();
        else
        {
            frame.itsMLPAMutationManager.deleteMutation();
            // The row count is checked after the delete so it reflects the removal; with zero rows
            // left, the PamArray sequence view tab and this frame's delete action are disabled.
            if(frame.itsMutationPanel.getTable().getRowCount() == 0)
            {
                frame.itsTabbedPane.setEnabledAt(frame.itsTabbedPane.indexOfTab(PamArrayBundle.getValue("PAMARRAY_SEQUENCE_VIEW_TAB")), false);
                frame.itsDeleteMutationAction.setEnabled(false);
            }
        }
    }

    private final ALTopFrame frame;
}
