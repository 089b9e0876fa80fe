/*
 * Updates the status bar with the selected MLPA set count, lets the frame react to the new
 * selection, then sets the all-probes action and the probe BLAST action.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MLPASelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	MLPASelectionListener(ALTopFrame topFrame) {
		this.frame = topFrame;
	}

	public void valueChanged(ListSelectionEvent e) {
		int setCnt = frame.getSelectedMLPASetInfo().size();
		// With 2 selected sets out of 10 rows, the label reads "Set: 2/10".
		int totalSets = frame.itsMLPAGroupSeqPanel.getTable().getRowCount();

		// update status bar info
		frame.itsStatusBar.getSearchStatusBarLbl().setText("Set: " + setCnt + "/" + totalSets);
		frame.seqTableValueChangedForMLPA();

		// The probe table is checked after the frame's handler has run. An empty probe table
		// disables the action.
		if (frame.itsMLPAProbePanel.getTable().getRowCount() > 0) {
			frame.itsAllMLPAProbesAction.setEnabled(true);
		} else {
			frame.itsAllMLPAProbesAction.setEnabled(false);
		}
		frame.setMLPAProbeBlastAction();

	}
}
