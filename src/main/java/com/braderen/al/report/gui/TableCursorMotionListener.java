/*
 * As the mouse moves over a table, this shows a hand cursor when the cell under the pointer holds
 * a value equal to "Complete", and the default cursor otherwise.
 */
package com.braderen.al.report.gui;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JTable;

class TableCursorMotionListener extends MouseMotionAdapter {
	final ALTopFrame frame;

	TableCursorMotionListener(ALTopFrame topFrame) {
		super();
		this.frame = topFrame;
	}

	public void mouseMoved(MouseEvent evt) {
		JTable tbl = (JTable)evt.getSource();
		int columnIndex, rowIndex;
		Object value;
		columnIndex = tbl.columnAtPoint(evt.getPoint());
		rowIndex = tbl.rowAtPoint(evt.getPoint());
		value = tbl.getValueAt(rowIndex, columnIndex);
		// The match is exact and case-sensitive on the cell's value object. Any other content,
		// including text wrapped in markup, gets the default cursor.
		if (value.equals("Complete")) {
			tbl.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}else{
			tbl.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}

}
