/*
 * Action that refreshes the probe manager's view, first pointing it at the frame's oligo table
 * panel when the aligned-sequences panel is selected.
 */
package com.braderen.al.report.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class ProbeAlignedAction extends AbstractAction
{

    final ALTopFrame owner;

    ProbeAlignedAction(ALTopFrame alTopFrame, String s, Icon icon)
    {
        super(s, icon);
        owner = alTopFrame;
    }

    public void actionPerformed(ActionEvent actionevent)
    {
        // check if the Aligned Sequences Panel is selected
        if(owner.isAligedSeqSelected())
            owner.itsProbeManager.setCombinedTablePanel(owner.itsOligoTblPanel);

        // The refresh runs in both cases; without the aligned selection, the manager keeps
        // whatever table panel it already had.
        owner.itsProbeManager.refreshView();
    }
}
