package com.braderen.pp.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

/** Mouse listener of the SNP table: a click on a check box stores that SNP's new selection once the table has taken the click. */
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
			SwingUtilities.invokeLater(() -> itsPanel.setTableRow(table.convertRowIndexToModel(row), col));
	}
}
