/*
 * Whenever the tab results selection changes, the frame reloads the selected tab results and then
 * updates the NEAT view-details action.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TabResultsSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	TabResultsSelectionListener(ALTopFrame altopframe) {
		frame = altopframe;
	}

	public void valueChanged(ListSelectionEvent listselectionevent) {
		frame.loadSelectedTabResults();
		frame.setViewDetailsActionForNEAT();
	}
}
