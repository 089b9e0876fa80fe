package com.braderen.pp.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.table.JTableHeader;

/** Shows the name of the column under the pointer as the status panel's header tool tip. */
class HeaderToolTipListener extends MouseMotionAdapter {
	final MutantSeqSearchStatusPanel panel;

	HeaderToolTipListener(MutantSeqSearchStatusPanel panel) {
		this.panel = panel;
	}

	public void mouseMoved(MouseEvent e) {
		JTableHeader header = (JTableHeader) e.getSource();
		int col = header.getColumnModel().getColumnIndexAtX(e.getX());
		header.setToolTipText(col < 0 ? null : String.valueOf(header.getColumnModel().getColumn(col).getHeaderValue()));
	}
}
