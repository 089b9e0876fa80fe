/*
 * Reacts to a settled selection change in a results list by loading the selected sequence's
 * multiplex result into the dialog and then refreshing its error message.
 */
package com.braderen.pp.overlapping.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class MultiplexResultListener implements ListSelectionListener {
	
	final PPMuxOverlappingDlg dialog;
	
	MultiplexResultListener(PPMuxOverlappingDlg dialog) {
		this.dialog = dialog;
	}
	
	public void valueChanged(ListSelectionEvent ev) {
        // Skips intermediate events, so the reload runs once for each completed selection.
        if (ev.getValueIsAdjusting())
            return;
        dialog.loadSelectedSeqMultiplexResult();
        dialog.updateErrorMessage();
    }
	
}
