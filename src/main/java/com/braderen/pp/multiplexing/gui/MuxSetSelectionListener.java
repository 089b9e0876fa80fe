package com.braderen.pp.multiplexing.gui;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Shows the probes of the multiplex set selected in the alternate set dialog. */
class MuxSetSelectionListener implements ListSelectionListener {
	final AlternateMultiplexSetDlg dialog;

	MuxSetSelectionListener(AlternateMultiplexSetDlg dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (!e.getValueIsAdjusting()) dialog.selectionChanged((ListSelectionModel) e.getSource());
	}
}
