/*
 * When a row is chosen in the overlapping search status table, this pushes that row's master set
 * into the dialog panels and loads its overlapping results. The dialog's master-set list and
 * overlapping list are both indexed by the table's row number.
 */
package com.braderen.pp.overlapping.gui;

import com.braderen.pp.multiplexing.master.SequenceGroup;

import java.util.List;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class OverlappingResultListener implements ListSelectionListener {
	
	final PPMuxOverlappingDlg dialog;
	
	OverlappingResultListener(PPMuxOverlappingDlg dialog) {
		this.dialog = dialog;
	}
	
	public void valueChanged(ListSelectionEvent ev) {
        if (ev.getValueIsAdjusting())
            return;
        int selRow = dialog.itsOverlappingSearchStatusPanel.getTable().getSelectedRow();
        // A value of -1 means no row is selected, for example after the table is cleared, and then
        // nothing is loaded.
        if (selRow != -1) {
            dialog.setDataVectorForPanels((SequenceGroup) dialog.itsMasterSetsList.get(selRow));
            dialog.loadSelectedSeqOverlappingResultsUsingList((List) dialog.itsOverlappingList.get(selRow));
        }
    }
	
}
