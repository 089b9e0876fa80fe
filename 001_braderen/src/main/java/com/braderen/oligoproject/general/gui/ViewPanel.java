package com.braderen.oligoproject.general.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTable;

/* Panel around a table of the main window, with a popup menu; the subclass lays it out. */
public class ViewPanel extends JPanel
{
    protected PDefaultTableModel itsTableModel;
    protected JTable itsTable;
    protected JPopupMenu itsPopupMenu = new JPopupMenu();

    public ViewPanel(PDefaultTableModel aModel)
    {
        itsTableModel = aModel;
        itsTable = new JTable(aModel);
        itsTable.addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                showPopup(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                showPopup(e);
            }
        });
    }

    private void showPopup(MouseEvent e)
    {
        if (e.isPopupTrigger() && itsPopupMenu != null && itsPopupMenu.getComponentCount() > 0)
            itsPopupMenu.show(e.getComponent(), e.getX(), e.getY());
    }

    /** Popup item copying the selected rows of the table (tab separated). */
    public void addProbePopupMenu()
    {
        javax.swing.JMenuItem copy = new javax.swing.JMenuItem("Copy");
        copy.addActionListener(e -> {
            StringBuilder text = new StringBuilder();
            for (int row : itsTable.getSelectedRows())
            {
                for (int c = 0; c < itsTable.getColumnCount(); c++)
                    text.append(c > 0 ? "\t" : "").append(itsTable.getValueAt(row, c) == null ? "" : itsTable.getValueAt(row, c));
                text.append('\n');
            }
            java.awt.Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new java.awt.datatransfer.StringSelection(text.toString()), null);
        });
        itsPopupMenu.add(copy);
    }

    public JTable getTable()
    {
        return itsTable;
    }

    public PDefaultTableModel getModel()
    {
        return itsTableModel;
    }

    public JPopupMenu getPopupenu()
    {
        return itsPopupMenu;
    }

    public void setPopupenu(JPopupMenu aMenu)
    {
        itsPopupMenu = aMenu;
    }
}
