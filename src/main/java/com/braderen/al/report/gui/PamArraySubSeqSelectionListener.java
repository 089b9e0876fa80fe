/*
 * Whenever the selection changes in the PAM array group sub-sequence table, the frame shows
 * results for the newly selected sequence.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PamArraySubSeqSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	PamArraySubSeqSelectionListener(ALTopFrame altopframe) {
		frame = altopframe;
	}

	public void valueChanged(ListSelectionEvent listselectionevent) {
		frame.showResultsForSelectedSeqInPamArrayGroupSubSeqPanel();
	}

}
