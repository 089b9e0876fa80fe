package com.braderen.pp.tags.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Clears every tag of the tag dialog's table and goes to manual selection. */
class TAGResetAction implements ActionListener {
	final AddFlexTagDlg dialog;

	TAGResetAction(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		dialog.resetTagTable();
		dialog.setManualBtnEnable(true);
	}
}
