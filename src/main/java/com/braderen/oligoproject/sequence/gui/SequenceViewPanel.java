package com.braderen.oligoproject.sequence.gui;

import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.awt.BorderLayout;
import java.util.Vector;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** Table view of a sequence list (all sequences, SYBR, MLPA, NEAT, PAM array, multiplex) sharing the manager's selection. */
public class SequenceViewPanel extends ResultTablePanel
{
	private static final int[] VIEW_CELLS = {TableColumns.SEQ_NAME_COL, TableColumns.DESCRIPTION_COL, TableColumns.SEQ_LENGTH_COL};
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
		{
			// name, definition and length of the sequence rows (TableColumns layout), also beyond the visible columns
			itsTable.setAutoCreateColumnsFromModel(false);
			DefaultTableColumnModel columns = new DefaultTableColumnModel();
			for (int i = 0; i < Math.min(columnNames.size(), VIEW_CELLS.length); i++)
			{
				TableColumn column = new TableColumn(VIEW_CELLS[i]);
				column.setHeaderValue(columnNames.get(i));
				columns.addColumn(column);
			}
			itsTable.setColumnModel(columns);
		}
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
