package com.braderen.neat.gui;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.util.Collections;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The NEAT sets table (set name, search status, sequence count, master set, set, rating). A click on a
 * header sorts by that column, each click flipping that column's direction.
 */
public class NEATSetStatusPanel extends JPanel {
	JTable itsTable;
	int itsColumnToSort;
	boolean isSorted, isUpAccNo = true, isUpStatus = true, isUpSeqCount = true;

	public NEATSetStatusPanel(TableModel model, Vector colNames, Object selectionModel, boolean forOligo) {
		super(new BorderLayout());
		itsTable = new JTable(model);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.getTableHeader().setReorderingAllowed(false);
		itsTable.getTableHeader().addMouseListener(new SetStatusHeaderListener(this));
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public JTable getTable() { return itsTable; }

	/** Sorts the rows by itsColumnToSort, keeping the selected row selected. */
	void sort() {
		if (itsColumnToSort < 0 || !(itsTable.getModel() instanceof DefaultTableModel)) return;
		DefaultTableModel model = (DefaultTableModel) itsTable.getModel();
		int sel = itsTable.getSelectedRow();
		Object selRow = sel >= 0 ? model.getDataVector().get(sel) : null;
		Collections.sort(model.getDataVector(), new SetStatusRowComparator(this));
		model.fireTableDataChanged();
		if (selRow != null) {
			int i = model.getDataVector().indexOf(selRow);
			itsTable.setRowSelectionInterval(i, i);
		}
	}

	void setHeaderToolTips(MouseEvent e) {
		int col = itsTable.columnAtPoint(e.getPoint());
		String[] tips = { "Set name", "Search status", "Number of sequences" };
		itsTable.getTableHeader().setToolTipText(col >= 0 && col < tips.length ? tips[col] : null);
	}
}
