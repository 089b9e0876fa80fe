package com.braderen.pp.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

/** Shows the status panel's tool tip for the cell under the pointer. */
class RowToolTipListener extends MouseMotionAdapter {
	final MutantSeqSearchStatusPanel panel;

	RowToolTipListener(MutantSeqSearchStatusPanel panel) {
		this.panel = panel;
	}

	public void mouseMoved(MouseEvent e) {
		JTable table = (JTable) e.getSource();
		int row = table.rowAtPoint(e.getPoint());
		int col = table.columnAtPoint(e.getPoint());
		table.setToolTipText(row < 0 || col < 0 ? null : panel.getRowTooltip(row, col));
	}
}
