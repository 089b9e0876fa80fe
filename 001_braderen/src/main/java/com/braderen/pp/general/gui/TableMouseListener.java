package com.braderen.pp.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

/** Mouse listener of the SNP table: a click on a check box stores that SNP's new selection. */
class TableMouseListener extends MouseAdapter {
	private final PPlexSnpPanel itsPanel;

	TableMouseListener(PPlexSnpPanel panel) {
		itsPanel = panel;
	}

	public void mouseReleased(MouseEvent e) {
		JTable table = itsPanel.getTable();
		int row = table.rowAtPoint(e.getPoint());
		int col = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
		if (row >= 0 && col == PPlexSnpPanel.CHKBOX_COLUMN)
			itsPanel.setTableRow(table.convertRowIndexToModel(row), col);
	}
}
