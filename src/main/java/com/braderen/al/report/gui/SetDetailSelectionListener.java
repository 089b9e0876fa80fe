/*
 * Whenever the set detail selection changes, the frame reloads the results for the selected set
 * detail.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SetDetailSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	SetDetailSelectionListener(ALTopFrame altopframe) {
		frame = altopframe;
	}

	public void valueChanged(ListSelectionEvent listselectionevent) {
		frame.loadSelectedSetDetailResults();
	}

}
