package com.braderen.pp.captureprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the multiplex error result window closes the dialog. */
class ExportManager extends WindowAdapter {
	final PPlexMuxErrorResultDlg dialog;

	ExportManager(PPlexMuxErrorResultDlg dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
