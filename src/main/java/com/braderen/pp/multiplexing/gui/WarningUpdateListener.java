package com.braderen.pp.multiplexing.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * listen to the select on a row event. If a row is selected, update warning
 * message.
 */
class WarningUpdateListener implements ListSelectionListener {

	final PPMuxOligoPanel panel;

	WarningUpdateListener(PPMuxOligoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void valueChanged(ListSelectionEvent event) {
		// No getValueIsAdjusting check, so the message is rebuilt on every selection event,
		// including intermediate ones during a drag.
		String message = this.panel.updateWarningMessage(
				this.panel.getSensePrimerTm(),
				this.panel.getAntiSensePrimerTm(),
				this.panel.getTaqOptTm());
		this.panel.setStatus2Value(message);
	}
}
