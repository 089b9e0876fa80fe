package com.braderen.pp.captureprobe.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Selects the row under the pointer and shows the result table's popup menu on the popup trigger. */
class PopupMouseListener extends MouseAdapter {
	final PPlexMuxErrorResultDlg dialog;

	PopupMouseListener(PPlexMuxErrorResultDlg dialog) {
		this.dialog = dialog;
	}

	public void mousePressed(MouseEvent e) {
		popup(e);
	}

	public void mouseReleased(MouseEvent e) {
		popup(e);
	}

	private void popup(MouseEvent e) {
		if (!e.isPopupTrigger()) return;
		int row = dialog.itsMuxSetResultTbl.rowAtPoint(e.getPoint());
		if (row < 0) return;
		dialog.itsMuxSetResultTbl.setRowSelectionInterval(row, row);
		dialog.setAction();
		dialog.showPopup(e);
	}
}
