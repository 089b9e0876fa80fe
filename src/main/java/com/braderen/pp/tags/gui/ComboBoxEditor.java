package com.braderen.pp.tags.gui;

import java.util.Set;

import javax.swing.DefaultCellEditor;

/** Edits the tag cell of the tag table with a combo box of all tag names; a choice is put on the row. */
class ComboBoxEditor extends DefaultCellEditor {
	final AddFlexTagDlg dialog;

	ComboBoxEditor(AddFlexTagDlg dialog) {
		super(new WideComboBox(dialog, ((Set<String>) dialog.itsTAGDB.keySet()).toArray(new String[0])));
		this.dialog = dialog;
		getComponent().addActionListener(new TAGComboBoxAction(dialog));
	}

	public WideComboBox getComponent() {
		return (WideComboBox) editorComponent;
	}
}
