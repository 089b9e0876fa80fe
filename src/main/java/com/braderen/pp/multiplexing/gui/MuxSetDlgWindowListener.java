package com.braderen.pp.multiplexing.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the alternate multiplex set dialog's window cancels it. */
class MuxSetDlgWindowListener extends WindowAdapter {
	final AlternateMultiplexSetDlg dialog;

	MuxSetDlgWindowListener(AlternateMultiplexSetDlg dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
