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

    /** The panel has no popup items of its own: a subclass adds its items after calling this. */
    public void addProbePopupMenu()
    {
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
