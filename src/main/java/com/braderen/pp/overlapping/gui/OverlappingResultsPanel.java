package com.braderen.pp.overlapping.gui;

import java.awt.BorderLayout;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The overlapping results of the selected set: per sequence, the other sets that use it. */
public class OverlappingResultsPanel extends JPanel {
	private static final String[] COLUMNS = { "#", "Accession", "Overlapping set", "Set type" };
	private final DefaultTableModel itsModel = new DefaultTableModel(COLUMNS, 0) {
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};

	public OverlappingResultsPanel() {
		super(new BorderLayout());
		JTable table = new JTable(itsModel);
		table.getTableHeader().setReorderingAllowed(false);
		add(new JScrollPane(table), BorderLayout.CENTER);
	}

	/** Shows the given rows (each a list of the four column values). */
	public void setDataVector(List rows) {
		itsModel.setRowCount(0);
		for (int i = 0; i < rows.size(); i++)
			itsModel.addRow(new Vector((List) rows.get(i)));
	}

	/** Shows a single row saying no overlap was found. */
	public void addNotFoundRow() {
		itsModel.setRowCount(0);
		itsModel.addRow(new Object[] { "", "No overlapping sets found", "", "" });
	}
}
