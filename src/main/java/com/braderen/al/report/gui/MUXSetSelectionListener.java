/*
 * When the multiplex set selection changes, this reloads the results for the selected set's
 * feature number.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MUXSetSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	MUXSetSelectionListener(ALTopFrame topFrame) {
		this.frame = topFrame;
	}

	public void valueChanged(ListSelectionEvent lse) {

		// get selected set feature no
		int setFeatureNo = frame.getSelectedMUXSetFeatureNo();
		// The frame returns -1 when no set feature number is available. In that case the
		// argument-free load is used instead.
		if (setFeatureNo != -1) {
			frame.loadSelectedTabResults(setFeatureNo);
		} else {
			frame.loadSelectedTabResults();
		}

		// The plex action state is refreshed only while a row is still selected; a cleared
		// selection skips it.
		if (frame.itsMultiplexSetSeqPanel.getTable().getSelectedRow() >= 0) {
			frame.updatePPlexActionState();
		}

	}
}
