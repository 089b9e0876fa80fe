package com.braderen.pp.tags.gui;

import java.awt.Dimension;

import javax.swing.JComboBox;

/** The tag name combo box of the tag table: its popup is as wide as the longest tag name. */
class WideComboBox extends JComboBox {
	final AddFlexTagDlg dialog;
	private boolean isLayingOut = false;

	WideComboBox(AddFlexTagDlg dialog, String[] items) {
		super(items);
		this.dialog = dialog;
	}

	public void doLayout() {
		isLayingOut = true;
		super.doLayout();
		isLayingOut = false;
	}

	/** While the popup is laid out the size is widened to the preferred width. */
	public Dimension getSize() {
		Dimension size = super.getSize();
		if (!isLayingOut) size.width = Math.max(size.width, getPreferredSize().width);
		return size;
	}
}
