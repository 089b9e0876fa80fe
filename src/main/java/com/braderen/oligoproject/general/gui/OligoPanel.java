/*
 * Displays a model in a table whose cells are coloured by setForegroundColor() using model row and
 * column, so a subclass can colour by data. The base paints everything black. The panel's popup
 * menu opens on the platform's popup trigger when it holds items. The error line is built by
 * createErrorPanel() and filled by setError(). ToolTipHeader gives each header column its header
 * value as a tool tip.
 */
package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/* Panel showing the designed oligos of a sequence in a table, with an error line above it. */
public class OligoPanel extends ViewPanel
{
    /**
     * Shown only where createErrorPanel() places it.
     */
    protected final JLabel itsErrorLbl = new JLabel(" ");

    /** Table header whose tool tip is the full name of the column under the mouse. */
    public static class ToolTipHeader extends JTableHeader
    {
        public ToolTipHeader(JTable aTable)
        {
            super(aTable.getColumnModel());
        }

        public String getToolTipText(MouseEvent anEvent)
        {
            int col = columnAtPoint(anEvent.getPoint());
            // No column under the mouse, or no table, gives no tool tip.
            if (col < 0 || table == null) return null;
            Object v = getColumnModel().getColumn(col).getHeaderValue();
            return v == null ? null : v.toString();
        }

        public static void setToolTipHeader(JTable aTable)
        {
            ToolTipHeader header = new ToolTipHeader(aTable);
            header.setReorderingAllowed(false);
            aTable.setTableHeader(header);
            // Setting any non-null tool tip registers the header with the tool tip manager, so
            // getToolTipText(MouseEvent) is called for each column.
            header.setToolTipText("");
        }
    }

    public OligoPanel(PDefaultTableModel aModel)
    {
        super(aModel);
        itsErrorLbl.setForeground(TableColumns.ERROR_COLOR);
        itsTable = new JTable(aModel)
        {
            public java.awt.Component prepareRenderer(javax.swing.table.TableCellRenderer aRenderer, int aRow, int aCol)
            {
                java.awt.Component c = super.prepareRenderer(aRenderer, aRow, aCol);
                // Converts view indexes to model indexes so the colour follows the data when rows
                // are sorted or columns moved.
                setForegroundColor(c, convertRowIndexToModel(aRow), convertColumnIndexToModel(aCol));
                return c;
            }
        };
        itsTable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                // The popup trigger arrives on press on some platforms and on release on others,
                // hence the same check in both.
                if (e.isPopupTrigger() && itsPopupMenu.getComponentCount() > 0)
                    itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
            }

            public void mouseReleased(MouseEvent e)
            {
                mousePressed(e);
            }
        });
    }

    /** The line above the table showing why no oligo was found. */
    protected JPanel createErrorPanel()
    {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        panel.add(itsErrorLbl);
        return panel;
    }

    public void setError(String aText)
    {
        // A space keeps the line's height when there is no error.
        itsErrorLbl.setText(aText == null || aText.length() == 0 ? " " : aText);
    }

    protected void setColumnSize()
    {
        for (int i = 0; i < itsTable.getColumnCount(); i++)
            itsTable.getColumnModel().getColumn(i).setPreferredWidth(i == 2 ? 220 : 70);
    }

    /** Colour of a cell; the oligo panel of a design sets its own. */
    protected void setForegroundColor(java.awt.Component aCell, int aRow, int aCol)
    {
        aCell.setForeground(Color.black);
    }
}
