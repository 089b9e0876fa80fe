package com.braderen.pp.captureprobe.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/** Shows the text of the capture probe table cell under the pointer as tool tip. */
class ProbeTableMouseMotionListener extends MouseMotionAdapter {
	final CaptureProbePanel panel;

	ProbeTableMouseMotionListener(CaptureProbePanel panel) {
		this.panel = panel;
	}

	public void mouseMoved(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint(e.getPoint());
		int col = table.columnAtPoint(e.getPoint());
		Object value = row < 0 || col < 0 ? null : table.getValueAt(row, col);
		table.setToolTipText(value == null || value.toString().trim().length() == 0 ? null : value.toString());
	}
}
