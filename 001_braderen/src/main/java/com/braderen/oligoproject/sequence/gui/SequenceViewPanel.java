package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.awt.BorderLayout;
import java.util.Vector;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** Table view of a sequence list (all sequences, SYBR, MLPA, NEAT, PAM array, PrimerPlex) sharing the manager's selection. */
public class SequenceViewPanel extends ResultTablePanel
{
	private boolean itsMLPAmode;
	private final JScrollPane itsScroll;

	public SequenceViewPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable, boolean checkable)
	{
		super(model);
		if (selection != null)
			itsTable.setSelectionModel(selection);
		itsTable.setAutoCreateRowSorter(sortable);
		itsScroll = (JScrollPane) ((BorderLayout) getLayout()).getLayoutComponent(BorderLayout.CENTER);
		if (columnNames != null)
			for (int i = 0; i < Math.min(columnNames.size(), itsTable.getColumnCount()); i++)
				itsTable.getColumnModel().getColumn(i).setHeaderValue(columnNames.get(i));
	}

	/** The sequence tables are always built on the application's table models. */
	public PDefaultTableModel getModel() { return (PDefaultTableModel) itsTable.getModel(); }

	public void setPopupenu(JPopupMenu menu)
	{
		itsPopupMenu = menu;
		itsTable.setComponentPopupMenu(menu);
	}

	public int getScrollValue() { return itsScroll.getVerticalScrollBar().getValue(); }
	public void setScrollValue(int value) { itsScroll.getVerticalScrollBar().setValue(value); }
	public void setMLPAmode(boolean mode) { itsMLPAmode = mode; }
	public boolean isMLPAmode() { return itsMLPAmode; }
}
