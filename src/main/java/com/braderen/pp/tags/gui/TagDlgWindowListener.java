package com.braderen.pp.tags.gui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Closing the tag dialog's window cancels it. */
class TagDlgWindowListener extends WindowAdapter {
	final AddFlexTagDlg dialog;

	TagDlgWindowListener(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}
}
