package com.braderen.al.report.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/** Shows the toolbar visibility menu of the frame's ToolBarMenuManager on a popup click. */
class ToolBarMouseListener extends MouseAdapter {
	final ALTopFrame frame;

	ToolBarMouseListener(ALTopFrame topFrame) {
		frame = topFrame;
	}

	// platforms differ on whether press or release carries the popup trigger
	public void mousePressed(MouseEvent e) {
		showMenu(e);
	}

	public void mouseReleased(MouseEvent e) {
		showMenu(e);
	}

	private void showMenu(MouseEvent e) {
		if (e.isPopupTrigger() && frame.itsToolBarHandler != null)
			frame.itsToolBarHandler.popupMenu.show(e.getComponent(), e.getX(), e.getY());
	}
}
