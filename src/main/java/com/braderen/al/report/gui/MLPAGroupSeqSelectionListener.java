/*
 * Forwards every selection change to the frame, which shows the results for the selected sequence
 * in the MLPA group sub-sequence panel.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MLPAGroupSeqSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	MLPAGroupSeqSelectionListener(ALTopFrame topFrame) {
		this.frame = topFrame;
	}

	public void valueChanged(ListSelectionEvent lse) {
		frame.showResultsForSelectedSeqInMLPAGroupSubSeqPanel();
	}
}
