package com.braderen.pp.tags.gui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Enter on a row of the tag table shows the tagged oligo's secondary structures. */
class TagTableKeyListener extends KeyAdapter {
	final AddFlexTagDlg dialog;

	TagTableKeyListener(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void keyPressed(KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ENTER && dialog.itsTagTable.getSelectedRow() >= 0) {
			e.consume();
			dialog.launchSecStructDlg();
		}
	}
}
