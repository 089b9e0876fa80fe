package com.braderen.pp.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/** Updates the status panel's header tool tips for the column under the pointer. */
class HeaderMotionListener extends MouseMotionAdapter {
	final MutantSeqSearchStatusPanel panel;

	HeaderMotionListener(MutantSeqSearchStatusPanel panel) {
		this.panel = panel;
	}

	public void mouseMoved(MouseEvent e) {
		panel.setHeaderToolTips(e);
	}
}
