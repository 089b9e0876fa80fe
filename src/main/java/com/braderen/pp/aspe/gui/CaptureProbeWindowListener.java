package com.braderen.pp.aspe.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Follows the row selection of the ASPE primer table: the alternate set button works on a selected row. */
class CaptureProbeWindowListener implements ListSelectionListener {
	final ASPEPropsPanel panel;

	CaptureProbeWindowListener(ASPEPropsPanel panel) {
		this.panel = panel;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting()) return;
		panel.getAltSetBtn().setEnabled(panel.itsTable.getSelectedRow() >= 0);
		panel.itsTable.repaint();
	}
}
