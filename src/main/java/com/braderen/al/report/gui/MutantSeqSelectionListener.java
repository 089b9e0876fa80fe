/*
 * Shows results for the row picked in the mutant sequence search table. It looks up the selected
 * feature number and first loads the tab results for it, then the sequence details.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MutantSeqSelectionListener implements ListSelectionListener
{
   final ALTopFrame frame;

    MutantSeqSelectionListener(ALTopFrame altopframe)
    {
        frame = altopframe;
    }

    public void valueChanged(ListSelectionEvent listselectionevent)
    {
        int i = frame.itsMutantSeqSearchStatusPanel.getTable().getSelectedRow();
        // JTable reports -1 when no row is selected, so clearing the selection loads nothing and
        // leaves the panels as they were.
        if(i != -1)
        {
            int j = frame.itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
            frame.loadSelectedTabResults(j);
            frame.viewSeqDetails(j);
        }
    }
}
