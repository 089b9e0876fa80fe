/*
 * Renders strand-direction cells in a table. An Integer cell is drawn as a centered, bold,
 * 17-point "+" or "-", and any other value as a plain label with its text.
 */
package com.braderen.al.report.gui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class StrandSignCellRenderer implements TableCellRenderer
{
    final ALTopFrame frame;
    private Integer value;

    public StrandSignCellRenderer(ALTopFrame altopframe)
    {
        frame = altopframe;
    }

    public Component getTableCellRendererComponent(JTable jtable, Object obj, boolean flag, boolean flag1, int i, int j)
    {
        // A null cell value would throw here, because toString is called without a null check.
        if(!(obj instanceof Integer))
            return new JLabel(obj.toString());
        Integer integer = (Integer)obj;
        JLabel jlabel = new JLabel();
        Font font = new Font("monospace", 1, 17);
        // Only the value 1 gives "+"; any other integer, such as -1 or 0, gives "-".
        if(integer.intValue() == 1)
            jlabel = new JLabel("+", 0);
        else
            jlabel = new JLabel("-", 0);
        jlabel.setFont(font);
        return jlabel;
    }
}
