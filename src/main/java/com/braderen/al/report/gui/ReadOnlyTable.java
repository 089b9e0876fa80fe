/*
 * JTable that refuses editing: isCellEditable returns false for every row and column.
 */
package com.braderen.al.report.gui;

import javax.swing.JTable;

class ReadOnlyTable extends JTable {

    final ALTopFrame frame;
    ReadOnlyTable(ALTopFrame alTopFrame) {
        frame= alTopFrame;
    }

	public boolean isCellEditable(int row, int column) {
		return false;
	}

}
