package com.braderen.oligoproject.msa.gui;

import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/** The sub-sequences (oligos and their status) of the selected aligned sequence. */
public class AlignedSubSeqPanel extends AlignedSeqPanel
{
	private TableColumn itsProbeColumn;

	public AlignedSubSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		super(model, columnNames, selection, sortable);
	}

	public void clearView()
	{
		itsTable.clearSelection();
		if (getModel() instanceof javax.swing.table.DefaultTableModel m)
			m.setRowCount(0);
	}

	public void setFirstRowSelected()
	{
		if (itsTable.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0, 0);
	}

	public void setHeaderImages() { initTableHeaderRenderer(); }

	/** Shows the probe column again when a mode that has probes is chosen. */
	public void showProbeColumn()
	{
		if (itsProbeColumn != null)
		{
			itsTable.addColumn(itsProbeColumn);
			itsProbeColumn = null;
		}
	}

	/** Hides the probe column (the last one) in modes without probes. */
	public void setAppMode(int mode)
	{
		super.setAppMode(mode);
		if (mode == 5 && itsProbeColumn == null && itsTable.getColumnCount() > 2)
		{
			itsProbeColumn = itsTable.getColumnModel().getColumn(itsTable.getColumnCount() - 1);
			itsTable.removeColumn(itsProbeColumn);
		}
	}

	/** Sorts the rows by the first column. */
	public void sort()
	{
		TableRowSorter<TableModel> sorter = new TableRowSorter<>(getModel());
		sorter.setSortKeys(java.util.List.of(new RowSorter.SortKey(0, SortOrder.ASCENDING)));
		itsTable.setRowSorter(sorter);
	}
}
