/*
 * Renders a tag-choice cell as a new WideComboBox listing every key of the dialog's itsTAGDB in
 * that map's iteration order, with the selection for the row taken from itsComboBoxIndex.
 */
package com.braderen.pp.tags.gui;

import java.awt.Color;
import java.awt.Component;
import java.util.Set;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class TagComboBoxCellRenderer implements TableCellRenderer
{
    final AddFlexTagDlg dialog;
    
    public TagComboBoxCellRenderer(final AddFlexTagDlg dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus, final int row, final int column) {
        final Set<String> set = (Set<String>) this.dialog.itsTAGDB.keySet();
        final String[] comboDataArr = new String[set.size()];
        int index = 0;
        for (final String str : set) {
            comboDataArr[index++] = str;
        }
        final WideComboBox cellComboBox = new WideComboBox(this.dialog, comboDataArr);
        // Non-editable cells get a light gray background; the selected row then overrides either
        // color with itsSelColor and white text.
        if (this.dialog.itsTagTable.isCellEditable(row, column)) {
            cellComboBox.setBackground(Color.WHITE);
        }
        else {
            cellComboBox.setBackground(Color.LIGHT_GRAY);
        }
        if (this.dialog.itsTagTable.getSelectedRow() == row) {
            cellComboBox.setBackground(this.dialog.itsSelColor);
            cellComboBox.setForeground(Color.WHITE);
        }
        // itsComboBoxIndex is keyed by the row number as a string, for example "3" for row 3, and
        // its value is unboxed to the combo index.
        cellComboBox.setSelectedIndex((int) this.dialog.itsComboBoxIndex.get(row + ""));
        return cellComboBox;
    }
}
