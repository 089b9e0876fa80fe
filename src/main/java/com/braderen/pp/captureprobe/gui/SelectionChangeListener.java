package com.braderen.pp.captureprobe.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Enables the structure button of the alternate probe dialog only while a probe row is selected. */
class SelectionChangeListener implements ListSelectionListener {
	final AlternateCaptureProbeDlg dialog;

	SelectionChangeListener(AlternateCaptureProbeDlg dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) return;
		int row = dialog.itsCaptureProbeTbl.getSelectedRow();
		Object probeNo = row < 0 ? null : dialog.itsCaptureProbeTableModel.getValueAt(row, 19);
		dialog.setSecStructBtnEnabled(probeNo != null && !"-1".equals(probeNo.toString().trim()));
	}
}
