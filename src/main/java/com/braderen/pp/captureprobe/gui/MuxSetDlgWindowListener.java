package com.braderen.pp.captureprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the alternate multiplex set dialog's window cancels it. */
class MuxSetDlgWindowListener extends WindowAdapter {
	final AlternateAlnMuxSetDlg dialog;

	MuxSetDlgWindowListener(AlternateAlnMuxSetDlg dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
