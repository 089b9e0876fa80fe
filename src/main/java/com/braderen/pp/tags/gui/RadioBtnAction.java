package com.braderen.pp.tags.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Switches the tag dialog between automatic (best tag search) and manual tag selection. */
class RadioBtnAction implements ActionListener {
	final AddFlexTagDlg dialog;

	RadioBtnAction(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == dialog.itsBestTagBtn) {
			dialog.isBestRBSelected = true;
			dialog.launchBestTagAddition();
		} else {
			dialog.setManualBtnEnable(true);
		}
	}
}
