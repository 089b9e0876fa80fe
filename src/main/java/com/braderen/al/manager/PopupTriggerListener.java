/*
 * Forwards each mouse press, release or click that the platform flags as a popup trigger to
 * ProbeManager.popupMenuAt, passing the event along.
 */
package com.braderen.al.manager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupTriggerListener extends MouseAdapter {
	final ProbeManager manager;

	PopupTriggerListener(ProbeManager manager) {
		this.manager = manager;
	}

	/**
	 * Platforms differ on which mouse event carries the popup trigger, so all three handlers check
	 * it.
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		if (e.isPopupTrigger())
			manager.popupMenuAt(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			manager.popupMenuAt(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (e.isPopupTrigger())
			manager.popupMenuAt(e);
	}
}
