package com.braderen.oligoproject.msa.gui;

import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** The sub-sequences (oligos and their status) of the selected aligned sequence. */
public class AlignedSubSeqPanel extends AlignedSeqPanel
{
	private TableColumn itsProbeColumn;

	public AlignedSubSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		super(model, columnNames, selection, sortable);
		// its rows are [accession, (probe,) primer, BLAST, seq no]: one column per name, in model order
		DefaultTableColumnModel columns = new DefaultTableColumnModel();
		for (int i = 0; columnNames != null && i < columnNames.size(); i++)
		{
			TableColumn column = new TableColumn(i);
			column.setHeaderValue(columnNames.get(i));
			columns.addColumn(column);
		}
		itsTable.setColumnModel(columns);
	}

	/** Its rows are followed by the frame's own sub-table listener. */
	protected void selectionChanged(javax.swing.event.ListSelectionEvent e) { }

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
			itsTable.moveColumn(itsTable.getColumnCount() - 1, 1);
			itsProbeColumn = null;
		}
	}

	/** Hides the probe column (the one after the accession) in modes without probes. */
	public void setAppMode(int mode)
	{
		super.setAppMode(mode);
		if (mode == 5 && itsProbeColumn == null && itsTable.getColumnCount() > 3)
		{
			itsProbeColumn = itsTable.getColumnModel().getColumn(1);
			itsTable.removeColumn(itsProbeColumn);
		}
	}

	/**
	 * Sorts the rows by the first column, in the model itself (the frame reads the rows by model and view
	 * index alike); the selected row stays selected.
	 */
	public void sort()
	{
		Vector rows = getModel().getDataVector();
		int row = itsTable.getSelectedRow();
		Object selected = row < 0 ? null : rows.get(row);
		rows.sort(java.util.Comparator.comparing(r -> String.valueOf(((Vector) r).get(0))));
		getModel().fireTableDataChanged();
		int index = selected == null ? -1 : rows.indexOf(selected);
		if (index >= 0)
			itsTable.setRowSelectionInterval(index, index);
	}
}
