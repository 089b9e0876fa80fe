/*
 * Renders every header cell of a table with this one shared button, picking its icon from the
 * images that setImages registered for the cell's model column and from the single sorted column
 * and direction that setSorted recorded. setSorted only stores the state and repaints nothing, so
 * the header shows a new sort only on its next repaint.
 */
package com.braderen.oligoproject.general.utility;

import java.awt.Component;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/*
 * Table header renderer drawn as a button. Each column can have an image for sorted up, sorted
 * down and unsorted; the sorted column shows its direction.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer
{
    public static final int NONE = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;

    /**
     * Keyed by model column as Integer; each value is the array {up, down, none}, and any entry
     * may be null.
     */
    private final Map itsImages = new HashMap();
    private int itsSortedColumn = -1;
    private int itsDirection = NONE;

    public SortButtonRenderer()
    {
        setMargin(new java.awt.Insets(0, 0, 0, 0));
    }

    private ImageIcon load(String aName)
    {
        if (aName == null || aName.length() == 0) return null;
        // The image is looked up on the class path under images/; a missing file gives a null icon
        // rather than an error.
        URL url = getClass().getClassLoader().getResource("images/" + aName);
        return url == null ? null : new ImageIcon(url);
    }

    /** Images of a column: sorted up, sorted down, and not sorted (file names under images/). */
    public void setImages(int aColumn, String anUp, String aDown, String aNone)
    {
        itsImages.put(Integer.valueOf(aColumn), new ImageIcon[] {load(anUp), load(aDown), load(aNone)});
    }

    public void setSorted(int aColumn, int aDirection)
    {
        itsSortedColumn = aColumn;
        itsDirection = aDirection;
    }

    public int getSortedColumn()
    {
        return itsSortedColumn;
    }

    public int getDirection()
    {
        return itsDirection;
    }

    protected String getHeaderText(JTable aTable, Object aValue, int aColumn)
    {
        return aValue == null ? "" : aValue.toString();
    }

    public Component getTableCellRendererComponent(JTable aTable, Object aValue, boolean isSelected, boolean hasFocus, int aRow, int aColumn)
    {
        // Works in model columns, so icons and the sorted mark stay with their column after the
        // user drags columns into a new order.
        int modelCol = aTable == null ? aColumn : aTable.convertColumnIndexToModel(aColumn);
        ImageIcon[] icons = (ImageIcon[]) itsImages.get(Integer.valueOf(modelCol));
        ImageIcon icon = null;
        // Direction UP (1) picks icons[0] and DOWN (2) picks icons[1]; an unsorted column, or
        // NONE, shows icons[2].
        if (icons != null)
            icon = modelCol == itsSortedColumn && itsDirection != NONE ? icons[itsDirection - 1] : icons[2];
        setIcon(icon);
        // Text is blanked only when an icon is shown and the header value is blank, so the button
        // shows the icon alone; otherwise getHeaderText, which subclasses may override, gets the
        // model column.
        setText(icon != null && (aValue == null || aValue.toString().trim().length() == 0) ? "" : getHeaderText(aTable, aValue, modelCol));
        return this;
    }
}
