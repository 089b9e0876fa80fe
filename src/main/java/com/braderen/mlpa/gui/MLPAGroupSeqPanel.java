package com.braderen.mlpa.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** The MLPA sets of the project (one row per set). */
public class MLPAGroupSeqPanel extends AlignedSeqPanel {
	public MLPAGroupSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable) {
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		showOwnCells(itsTable, columnNames);
	}

	/**
	 * The rows are the MLPA manager's own cells, not the sequence row layout: the columns named show its first cells,
	 * the numbers after them stay hidden.
	 */
	static void showOwnCells(JTable table, Vector columnNames) {
		DefaultTableColumnModel columns = new DefaultTableColumnModel();
		for (int i = 0; i < Math.min(columnNames.size(), table.getModel().getColumnCount() - 1); i++) {
			TableColumn column = new TableColumn(i);
			column.setHeaderValue(columnNames.get(i));
			columns.addColumn(column);
		}
		table.setColumnModel(columns);
	}
}
