/*
 * Keeps the multiplex panels in step with the selection in the multiplex search status table. When
 * something is selected, the first selected probe region supplies the set name and the end
 * position that drives the sequence table, and the status bar shows the selected count over the
 * table's row count. When the selection is empty, both managers are reset and the oligo, SNP and
 * mutant fields are cleared.
 */
package com.braderen.al.report.gui;

import java.util.ArrayList;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import com.braderen.pp.multiplexing.master.ProbeRegion;

class MultiplexSetSelectionListener implements ListSelectionListener
{
    final ALTopFrame frame;

    MultiplexSetSelectionListener(ALTopFrame altopframe)
    {
        frame = altopframe;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        int i = frame.itsMultiplexSearchStatusPanel.getTable().getRowCount();
        java.util.List list = frame.getSelectedPPlexSetInfo();
        int j = list.size();
        if(j > 0)
        {
            // The selected list must actually be an ArrayList of ProbeRegion, or these casts
            // throw; only the first selected region is read.
            int k = ((ProbeRegion)((ArrayList)list).get(0)).getEndPos();
            String s = ((ProbeRegion)((ArrayList)list).get(0)).getLabel();
            frame.itsPPMuxOligoPanel.setSetName(s);
            // For example, 2 selected sets in a 10-row table show "Set: 2/10".
            frame.itsStatusBar.getSearchStatusBarLbl().setText((new StringBuilder()).append("Set: ").append(j).append("/").append(i).toString());
            frame.seqTableValueChangedForMultiplexSet(k);
            frame.updatePPlexBlastAction();
            frame.setPPlexAction();
        } else
        {
            frame.itsMultiplexManager.reset();
            frame.itsPPlexMutationManager.reset();
            frame.itsPPMuxOligoPanel.setSetName("");
            frame.itsPPlexSNPPanel.setAccessionNumber("");
            frame.itsPPlexMutantPanel.setMutantBaseTxtFieldStr("");
            frame.itsPPlexMutantPanel.setMutantPosTxtFieldStr("");
            // Runs on both branches, so the action state is refreshed whether or not anything is
            // selected.
            frame.setPPlexAction();
        }
    }
}
