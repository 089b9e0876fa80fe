/*
 * Action that chooses how to refresh probes from the selected sequence tab. On the
 * aligned-sequences tab it attaches the oligo table panel and refreshes the view; on any other tab
 * it updates the probe table.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class SeqTabProbeAction extends AbstractAction
{

    final ALTopFrame owner;

    SeqTabProbeAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // check if currently Selected Tab is Aligned Sequences
        if(owner.itsSeqInfoTabPane.getSelectedIndex() == owner.itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
        {
            // The panel is attached before refreshView, so the refresh draws into the combined
            // oligo table.
            owner.itsProbeManager.setCombinedTablePanel(owner.itsOligoTblPanel);

            owner.itsProbeManager.refreshView();
        }
        else
        {
            // On any tab other than the aligned-sequences tab, the probe manager's table update is
            // used instead.
            owner.itsProbeManager.updateProbeTable();
        }
    }
}
