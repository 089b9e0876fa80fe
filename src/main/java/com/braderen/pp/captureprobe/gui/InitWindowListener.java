package com.braderen.pp.captureprobe.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Selects the first probe row when the alternate probe dialog opens; closing the window cancels it. */
class InitWindowListener extends WindowAdapter {
	final AlternateCaptureProbeDlg dialog;

	InitWindowListener(AlternateCaptureProbeDlg dialog) {
		this.dialog = dialog;
	}

	public void windowOpened(WindowEvent e) {
		if (dialog.itsCaptureProbeTbl.getRowCount() > 0 && dialog.itsCaptureProbeTbl.getSelectedRow() < 0)
			dialog.itsCaptureProbeTbl.setRowSelectionInterval(0, 0);
		dialog.setSecStructBtnEnabled(dialog.itsCaptureProbeTbl.getSelectedRow() >= 0);
	}

	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
