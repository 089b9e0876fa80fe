package com.braderen.pp.tags.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/** Puts the tag picked in a row's tag combo box on that row (manual selection) and checks the tagged oligo's structures. */
class TAGComboBoxAction implements ActionListener {
	final AddFlexTagDlg dialog;

	TAGComboBoxAction(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent e) {
		// the row whose tag cell is edited (-1 while the editor is set up for a row, which chooses nothing)
		int row = dialog.itsTagTable.getEditingRow();
		Object tag = ((JComboBox) e.getSource()).getSelectedItem();
		if (row < 0 || tag == null) return;
		// a tag already chosen for another row is put on this one only when the user still wants it; else the cell keeps its tag
		if (dialog.setRepeativeErrorDlg(((JComboBox) e.getSource()).getSelectedIndex()) != 1) { dialog.itsTagTable.removeEditor(); return; }
		dialog.manualTagTableRowAdd(row, tag.toString(), "");
		String status = dialog.setSecStructStatusImage(row, false);
		if (status.length() > 0) dialog.manualTagTableRowAdd(row, tag.toString(), status);
	}
}
