package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/** The search status table of the sequences; views built on it (dependant models) are told of every change. */
public class SearchStatusModel extends PDefaultTableModel
{
	protected int itsAppMode;
	private final List<TableModel> itsDependants = new ArrayList<>();

	public SearchStatusModel(Vector data, Vector columnNames)
	{
		super(data, columnNames);
	}

	public void setMode(int mode) { itsAppMode = mode; }

	public int getMode() { return itsAppMode; }

	/** A model whose rows mirror this one; it is refreshed whenever this model changes. */
	public void addDependantModel(TableModel model)
	{
		if (model != null && model != this)
			itsDependants.add(model);
	}

	/** In the multiplex mode a sequence's mutation selection is kept in the column the main window reads too, as the listing fills it. */
	public void setValueAt(Object value, int row, int column)
	{
		super.setValueAt(value, row, column);
		if (itsAppMode == 108 && column == TableColumns.RS_MUTATION_STATUS_COL)
			super.setValueAt(value == null || GeneralConstants.SEARCH_STATUS[0].equals(value) ? "" : value, row, TableColumns.BE_INDICATOR_COL);
	}

	public void fireTableChanged(TableModelEvent e)
	{
		super.fireTableChanged(e);
		if (itsDependants == null) // the super constructor fires before this class is set up
			return;
		for (TableModel m : itsDependants)
			if (m instanceof AbstractTableModel a)
				a.fireTableDataChanged();
	}
}
