package com.braderen.neat.gui;

import com.braderen.oligoproject.general.gui.TopFrame;

/** Adds label binding sites (id and sequence) to the stored label binding file. */
public class AddLabelBindingDlg extends AddArrayBindingDlg {
	public AddLabelBindingDlg(TopFrame parent, String title, String helpIndex) {
		super(parent, title, helpIndex, true);
	}
}
