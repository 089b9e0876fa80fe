package com.braderen.pp.tags.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Shows the secondary structures of the selected tagged oligo when the structure box is ticked. */
class TagSelectionListener implements ListSelectionListener {
	final AddFlexTagDlg dialog;

	TagSelectionListener(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting() || dialog.itsTagTable.getSelectedRow() < 0) return;
		dialog.itsTagTable.repaint();
		if (dialog.itsShowSecStructChkbox.isSelected() && dialog.itsShowSecStructChkbox.isEnabled())
			dialog.launchSecStructDlg();
	}
}
