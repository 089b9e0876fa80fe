/*
 * Refreshes the NEAT views when the NEAT set selection changes. It shows "Set: selected/rows" in
 * the status bar, reloads the sequence results for the set, enables the all-probes action only
 * when the probe table has rows, and updates the probe BLAST action.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class NEATSetSelectionListener implements ListSelectionListener
{
    final ALTopFrame frame;

    NEATSetSelectionListener(ALTopFrame altopframe)
    {
        frame = altopframe;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        int i = frame.getSelectedNEATSetInfo().size();
        int j = frame.itsNEATSetStatusPanel.getTable().getRowCount();
        frame.itsStatusBar.getSearchStatusBarLbl().setText((new StringBuilder()).append("Set: ").append(i).append("/").append(j).toString());
        frame.loadSeqResultsForSet();
        // This check reads the probe table after loadSeqResultsForSet has run, so it sees the
        // table in its reloaded state.
        if(frame.itsNEATProbePanel.getTable().getRowCount() > 0)
            frame.itsAllNEATProbeAction.setEnabled(true);
        else
            frame.itsAllNEATProbeAction.setEnabled(false);
        frame.setNEATProbeBlastAction();
    }
}
