package com.braderen.al.report.gui;

import javax.swing.JTable;

class ALTopFrame$219 extends JTable {

    final ALTopFrame frame;
    ALTopFrame$219(ALTopFrame alTopFrame) {
        frame= alTopFrame;
    }

	/**
	 * No cell is ever editable, whatever the row or column.
	 */
	public boolean isCellEditable(int row, int column) {
		return false;
	}

}
