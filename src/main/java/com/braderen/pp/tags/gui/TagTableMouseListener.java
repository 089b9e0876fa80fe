package com.braderen.pp.tags.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** A double click on a row of the tag table shows the tagged oligo's secondary structures. */
class TagTableMouseListener extends MouseAdapter {
	final AddFlexTagDlg dialog;

	TagTableMouseListener(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void mouseClicked(MouseEvent e) {
		int row = dialog.itsTagTable.rowAtPoint(e.getPoint());
		if (e.getClickCount() == 2 && row >= 0) {
			dialog.itsTagTable.setRowSelectionInterval(row, row);
			dialog.launchSecStructDlg();
		}
	}
}
