/*
 * Renderer for the status column: the default renderer sets the text, then the foreground is
 * picked by exact status string.
 */
package com.braderen.pp.tags.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/** Draws a row's tag status: "Added" green, "Added*" orange, "Failed" red. */
class TagStatusCellRenderer extends DefaultTableCellRenderer {
	final AddFlexTagDlg dialog;

	TagStatusCellRenderer(AddFlexTagDlg dialog) {
		this.dialog = dialog;
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		String status = value == null ? "" : value.toString();
		// Selected rows keep the selection colour. Any other status, such as an empty cell, gets
		// the table's own foreground, which also clears a colour left from the previous cell.
		if (!isSelected)
			setForeground(status.equals("Added") ? new Color(0, 128, 0) : status.equals("Added*") ? new Color(255, 128, 0)
					: status.equals("Failed") ? Color.RED : table.getForeground());
		return this;
	}
}
