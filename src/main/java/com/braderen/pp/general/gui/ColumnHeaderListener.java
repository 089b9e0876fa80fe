package com.braderen.pp.general.gui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.HashMap;
import java.util.Map;

import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/** Shows the text set for a column as the table header's tool tip while the pointer is over it. */
class ColumnHeaderListener extends MouseMotionAdapter {
	final PPlexSnpPanel panel;
	private final Map itsTexts = new HashMap();

	ColumnHeaderListener(PPlexSnpPanel panel) {
		this.panel = panel;
	}

	public void setHeaderText(TableColumn column, String text) {
		itsTexts.put(column, text);
	}

	public void mouseMoved(MouseEvent e) {
		JTableHeader header = (JTableHeader) e.getSource();
		int col = header.getColumnModel().getColumnIndexAtX(e.getX());
		Object text = col < 0 ? null : itsTexts.get(header.getColumnModel().getColumn(col));
		header.setToolTipText(text == null || text.toString().length() == 0 ? null : text.toString());
	}
}
