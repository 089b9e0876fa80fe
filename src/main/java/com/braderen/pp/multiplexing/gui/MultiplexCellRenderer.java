package com.braderen.pp.multiplexing.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a cell of the multiplex result table: the cells hold the row's label panels, which are
 * drawn as they are (with the selection colours when the row is selected); other values as text.
 */
class MultiplexCellRenderer extends DefaultTableCellRenderer {
	final MultiplexResultDlg dialog;

	MultiplexCellRenderer(MultiplexResultDlg dialog) {
		this.dialog = dialog;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (!(value instanceof Component))
			return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		Component comp = (Component) value;
		comp.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
		comp.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
		int height = comp.getPreferredSize().height;
		if (height > table.getRowHeight(row)) table.setRowHeight(row, height);
		return comp;
	}
}
