package com.braderen.pp.general.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The "Select all" and "Clear all" buttons of a mutation panel. */
class ButtonActionListener implements ActionListener {
	final PPlexSnpPanel panel;

	ButtonActionListener(PPlexSnpPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == panel.getSelectBtn()) panel.selectAllSnp();
		else if (e.getSource() == panel.getUnselectBtn()) panel.clearAllSnp();
	}
}
