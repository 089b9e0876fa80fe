package com.braderen.oligoproject.general.utility;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/*
 * Table model of the result and status tables: rows are replaced as a whole, only the editing
 * columns may be edited, and a click on a header sorts the rows by that column.
 */
public class PDefaultTableModel extends DefaultTableModel
{
    private int[] itsEditingColumns = new int[0];
    private SortButtonRenderer itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
    private int itsHeaderProperties;

    public PDefaultTableModel()
    {
        super();
    }

    public PDefaultTableModel(Vector aRows, Vector aColumns)
    {
        super(aRows, aColumns);
    }

    public PDefaultTableModel(Object[][] aRows, Object[] aColumns)
    {
        super(aRows, aColumns);
    }

    public PDefaultTableModel(int aRows, int aColumns)
    {
        super(aRows, aColumns);
    }

    /** Replaces all rows; a row keeps its entries past the shown columns (hidden values read by position). */
    public void setModel(Vector aRows)
    {
        dataVector = aRows == null ? new Vector() : aRows;
        for (Object row : dataVector)
            if (((Vector) row).size() < getColumnCount()) ((Vector) row).setSize(getColumnCount());
        fireTableDataChanged();
    }

    public void deleteAllRows()
    {
        setRowCount(0);
    }

    /** The column identifiers (titles or ColumnInfo objects). */
    public Vector getColVector()
    {
        return new Vector(columnIdentifiers);
    }

    public void setEditingColumns(int[] aColumns)
    {
        itsEditingColumns = aColumns == null ? new int[0] : aColumns;
    }

    public boolean isCellEditable(int aRow, int aColumn)
    {
        for (int c : itsEditingColumns)
            if (c == aColumn) return true;
        return false;
    }

    public Class getColumnClass(int aColumn)
    {
        if (getRowCount() > 0 && aColumn < getColumnCount())
        {
            Object v = getValueAt(0, aColumn);
            if (v != null) return v.getClass();
        }
        return Object.class;
    }

    public SortButtonRenderer getHeaderRenderer()
    {
        return itsHeaderRenderer;
    }

    /** Starts with a fresh header renderer (no images, nothing sorted). */
    public void setHeaderRenderer()
    {
        itsHeaderRenderer = new HeaderUnitSortButtonRenderer();
    }

    /** Header layout: 5 for the SYBR Green tables, 6 for the others. */
    public void setHeaderProperties(int aProperties)
    {
        itsHeaderProperties = aProperties;
    }

    public int getHeaderProperties()
    {
        return itsHeaderProperties;
    }

    /** Puts the sort button renderer on every column of the header and sorts on header clicks. */
    public void initHeaders(JTableHeader aHeader)
    {
        TableColumnModel cols = aHeader.getColumnModel();
        for (int i = 0; i < cols.getColumnCount(); i++)
            cols.getColumn(i).setHeaderRenderer(itsHeaderRenderer);
        addHeaderListener(aHeader, 0);
    }

    /** A click on a header column from aFirstColumn on sorts the rows by it, the next click the other way. */
    public void addHeaderListener(final JTableHeader aHeader, final int aFirstColumn)
    {
        aHeader.addMouseListener(new MouseAdapter()
        {
            public void mouseClicked(MouseEvent e)
            {
                int viewCol = aHeader.columnAtPoint(e.getPoint());
                if (viewCol < 0) return;
                int col = aHeader.getTable() == null ? viewCol : aHeader.getTable().convertColumnIndexToModel(viewCol);
                if (col < aFirstColumn) return;
                boolean ascending = !(itsHeaderRenderer.getSortedColumn() == col && itsHeaderRenderer.getDirection() == SortButtonRenderer.UP);
                sortByColumn(col, ascending);
                itsHeaderRenderer.setSorted(col, ascending ? SortButtonRenderer.UP : SortButtonRenderer.DOWN);
                aHeader.repaint();
            }
        });
    }

    public void sortByColumn(final int aColumn, final boolean anAscending)
    {
        Vector rows = getDataVector();
        Collections.sort(rows, new Comparator()
        {
            public int compare(Object a, Object b)
            {
                Object x = ((Vector) a).get(aColumn);
                Object y = ((Vector) b).get(aColumn);
                int r;
                if (x == null || y == null)
                    r = x == null ? (y == null ? 0 : -1) : 1;
                else if (x instanceof Number && y instanceof Number)
                    r = Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                else if (x instanceof Comparable && x.getClass() == y.getClass())
                    r = ((Comparable) x).compareTo(y);
                else
                    r = x.toString().compareToIgnoreCase(y.toString());
                return anAscending ? r : -r;
            }
        });
        fireTableDataChanged();
    }
}
