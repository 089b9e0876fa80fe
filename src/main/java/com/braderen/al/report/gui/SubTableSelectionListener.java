/*
 * Hands every selection change of the table it is attached to straight to the frame's
 * subTableValueChanged, ignoring the event details.
 */
package com.braderen.al.report.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SubTableSelectionListener implements ListSelectionListener {
	final ALTopFrame frame;

	SubTableSelectionListener(ALTopFrame topFrame) {
		this.frame = topFrame;
	}

	public void valueChanged(ListSelectionEvent lse) {
		frame.subTableValueChanged();
	}
}
