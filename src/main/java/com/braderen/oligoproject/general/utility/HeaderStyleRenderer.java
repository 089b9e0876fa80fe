/*
 * Draws header cells centred, with the look-and-feel's header border, background and font. Style
 * 1, the default, writes a ColumnInfo's unit under its title through HTML. Style 2 makes the font
 * bold. Other values keep the plain header font, and setHeaderStyle is an alias of setStyle.
 */
package com.braderen.oligoproject.general.utility;

import com.braderen.common.general.data.ColumnInfo;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/* Plain table header renderer; style 1 writes the unit under the title, style 2 is bold. */
public class HeaderStyleRenderer extends DefaultTableCellRenderer
{
    private int itsStyle = 1;

    public HeaderStyleRenderer()
    {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    public void setStyle(int aStyle)
    {
        itsStyle = aStyle;
    }

    public void setHeaderStyle(int aStyle)
    {
        setStyle(aStyle);
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean isSelected, boolean hasFocus, int aRow, int aColumn)
    {
        // False selection and focus keep header cells from taking row-selection colours; the
        // superclass also sets the text from the value.
        super.getTableCellRendererComponent(aTable, aValue, false, false, aRow, aColumn);
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        setBackground(UIManager.getColor("TableHeader.background"));
        // Without a table, falls back to the renderer's own font.
        Font f = aTable == null ? getFont() : aTable.getTableHeader().getFont();
        setFont(itsStyle == 2 ? f.deriveFont(Font.BOLD) : f);
        if (aValue instanceof ColumnInfo && itsStyle == 1)
        {
            ColumnInfo info = (ColumnInfo) aValue;
            String unit = info.getUnit();
            // Title "Tm" with unit "C" gives two centred lines, "Tm" over "C". An empty or null
            // unit gives the title alone.
            setText(unit == null || unit.length() == 0 ? info.getTitle() : "<html><center>" + info.getTitle() + "<br>" + unit + "</center></html>");
        }
        return this;
    }
}
