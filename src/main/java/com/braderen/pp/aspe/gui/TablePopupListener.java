package com.braderen.pp.aspe.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Selects the row under the pointer and shows the ASPE table's copy/export popup menu on the popup trigger. */
class TablePopupListener extends MouseAdapter {
	final ASPEPropsPanel panel;

	TablePopupListener(ASPEPropsPanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent e) {
		popup(e);
	}

	public void mouseReleased(MouseEvent e) {
		popup(e);
	}

	private void popup(MouseEvent e) {
		if (!e.isPopupTrigger() || panel.itsTable.getRowCount() == 0) return;
		int row = panel.itsTable.rowAtPoint(e.getPoint());
		if (row >= 0) panel.itsTable.setRowSelectionInterval(row, row);
		panel.itsPopupMenu.show(panel.itsTable, e.getX(), e.getY());
	}
}
