/*
 * Keeps the oligo table's row selection and the panel's actions in step with the mouse, using the
 * same steps for click, press and release. Swing reports the popup trigger on press on some
 * platforms and on release on others, so checking all three events lets the popup open on any of
 * them. When the event is a trigger, the row under the pointer is selected first, so the popup
 * acts on that row.
 */
package com.braderen.pp.multiplexing.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * to show the popup upon the popup trigger and update the panel actions upon
 * every mouse click, press and release
 */
class PopupTriggerListener extends MouseAdapter {

	final PPMuxOligoPanel panel;

	PopupTriggerListener(PPMuxOligoPanel panel) {
		this.panel = panel;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
		if (event.isPopupTrigger()) {
			int row = this.panel.itsTable.rowAtPoint(event.getPoint());
			this.panel.itsTable.getSelectionModel().setSelectionInterval(row, row);
			this.panel.showPopup(event);
		}
		// Runs on every click, trigger or not, so the panel's actions follow the selection that
		// the click may have changed.
		this.panel.setAction();
	}

	@Override
	public void mouseReleased(MouseEvent event) {
		if (event.isPopupTrigger()) {
			int row = this.panel.itsTable.rowAtPoint(event.getPoint());
			this.panel.itsTable.getSelectionModel().setSelectionInterval(row, row);
			this.panel.showPopup(event);
		}

		this.panel.setAction();
	}

	@Override
	public void mousePressed(MouseEvent event) {
		if (event.isPopupTrigger()) {
			int row = this.panel.itsTable.rowAtPoint(event.getPoint());
			this.panel.itsTable.getSelectionModel().setSelectionInterval(row, row);
			this.panel.showPopup(event);
		}

		this.panel.setAction();
	}
}
