package com.braderen.pp.tags.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Shows the text of the cell under the pointer as the tag table's tool tip. */
class TagTableMotionListener extends MouseMotionAdapter {
	final AddFlexTagDlg dialog;

	TagTableMotionListener(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void mouseMoved(MouseEvent e) {
		int row = dialog.itsTagTable.rowAtPoint(e.getPoint());
		int col = dialog.itsTagTable.columnAtPoint(e.getPoint());
		Object value = row < 0 || col < 0 ? null : dialog.itsTagTable.getValueAt(row, col);
		dialog.itsTagTable.setToolTipText(value == null || value.toString().length() == 0 ? null : value.toString());
	}
}
