/*
 * Action that updates the probe table through the probe manager, but only while at least one row
 * of the search status table is selected.
 */
package com.braderen.al.report.gui;

import com.braderen.common.general.data.SeqInfo;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeOpenAction extends AbstractAction
{
    final ALTopFrame owner;

    ProbeOpenAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // The row-count guard means getSelectedSeqInfo().get(0) runs only when the search table
        // has a selection.
        if(owner.itsSearchStatusTbl.getSelectedRowCount() > 0)
        {
            SeqInfo seqinfo = (SeqInfo)owner.getSelectedSeqInfo().get(0);
            owner.itsProbeManager.updateProbeTable();
        }
    }
}
