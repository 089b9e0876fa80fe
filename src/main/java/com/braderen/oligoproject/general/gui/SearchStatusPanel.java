package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

/*
 * Search status table of the sequences: one row per sequence with its search states, coloured by
 * state. Given the sequence manager's selection model, the table selects through it, so the sequence
 * view and the manager follow it, and a settled selection shows the sequence's results in the frame.
 * A check box table beside it (when given) marks sequences. The subclass sets the header
 * images, tool tips, colours and column sizes of its mode.
 */
public class SearchStatusPanel extends ViewPanel
{
    protected int itsAppMode;
    protected String itsToolTipText = "";
    protected Color itsGreenColor = new Color(0, 128, 0);
    protected Color itsMaroonColor = new Color(128, 0, 0);
    protected Color itsOrangeColor = new Color(255, 128, 0);
    protected TableModel itsCheckBoxModel;
    protected boolean isForOligo;
    protected JScrollPane itsScrollPane;

    /** aSelection: the sequence manager's ListSelectionModel, or the TableModel of a check box table. */
    public SearchStatusPanel(PDefaultTableModel aModel, Object aSelection, boolean aForOligo)
    {
        super(aModel);
        TableModel aCheckBoxModel = aSelection instanceof TableModel ? (TableModel) aSelection : null;
        itsCheckBoxModel = aCheckBoxModel;
        isForOligo = aForOligo;
        itsTable = new JTable(aModel)
        {
            public Component prepareRenderer(TableCellRenderer aRenderer, int aRow, int aCol)
            {
                Component c = super.prepareRenderer(aRenderer, aRow, aCol);
                if (!isRowSelected(aRow))
                    setForegroundColor(c, convertRowIndexToModel(aRow), convertColumnIndexToModel(aCol));
                return c;
            }
        };
        if (aSelection instanceof ListSelectionModel)
        {
            itsTable.setSelectionModel((ListSelectionModel) aSelection);
            itsTable.getSelectionModel().addListSelectionListener(this::selectionChanged);
        }
        itsTable.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        itsTable.getTableHeader().setReorderingAllowed(false);
        itsTable.getTableHeader().addMouseMotionListener(new MouseMotionAdapter()
        {
            public void mouseMoved(MouseEvent e)
            {
                setHeaderToolTips(e);
            }
        });
        itsTable.addMouseListener(new java.awt.event.MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                popup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                popup(e);
            }
        });
        setLayout(new BorderLayout());
        itsScrollPane = new JScrollPane(itsTable);
        if (aCheckBoxModel != null && aCheckBoxModel.getColumnCount() > 0)
        {
            JTable checks = new JTable(aCheckBoxModel);
            checks.setSelectionModel(itsTable.getSelectionModel());
            itsScrollPane.setRowHeaderView(checks);
        }
        add(itsScrollPane, BorderLayout.CENTER);
        setHeaderImages();
        setColumnSize();
    }

    /** A settled selection of the frame's current status table shows the selected sequence's results. */
    private void selectionChanged(ListSelectionEvent e)
    {
        TopFrame frame = (TopFrame) SwingUtilities.getAncestorOfClass(TopFrame.class, this);
        if (!e.getValueIsAdjusting() && frame != null && frame.getSearchStatusTable() == itsTable)
            frame.showResultsPerSeq();
    }

    private void popup(MouseEvent e)
    {
        if (e.isPopupTrigger() && itsPopupMenu != null && itsPopupMenu.getComponentCount() > 0)
            itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    /** Header images of the mode's columns. */
    protected void setHeaderImages()
    {
    }

    /** Tool tip of the header column under the mouse. */
    protected void setHeaderToolTips(MouseEvent anEvent)
    {
        itsTable.getTableHeader().setToolTipText(itsToolTipText);
    }

    /** Colour of a cell by its search state; the base draws everything black. */
    protected void setForegroundColor(Component aCell, int aRow, int aCol)
    {
        aCell.setForeground(Color.black);
    }

    /** Column widths of the mode. */
    protected void setColumnSize()
    {
        if (itsTable.getColumnCount() > 0)
            itsTable.getColumnModel().getColumn(0).setPreferredWidth(120);
    }

    public void setAppMode(int aMode)
    {
        itsAppMode = aMode;
        itsTable.getTableHeader().repaint();
    }

    public int getAppMode()
    {
        return itsAppMode;
    }

    public int getScrollValue()
    {
        return itsScrollPane.getVerticalScrollBar().getValue();
    }

    public void setScrollValue(int aValue)
    {
        itsScrollPane.getVerticalScrollBar().setValue(aValue);
    }
}
