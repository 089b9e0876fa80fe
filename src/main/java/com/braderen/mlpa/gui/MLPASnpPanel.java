package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * The SNPs of the selected sequence for MLPA searches. Select keeps the ticked rows ("selected" column) as
 * they are; Cancel unticks the rows changed since, restoring the choice made at the last Select.
 */
public class MLPASnpPanel extends MutationPanel {
	private java.util.List itsStored = new java.util.ArrayList();

	public MLPASnpPanel(TableModel model, ALTopFrame frame) {
		super(model, frame);
		itsStored = snapshot();
	}

	private int selectedColumn() {
		for (int c = 0; c < getModel().getColumnCount(); c++) if (getModel().getColumnClass(c) == Boolean.class) return c;
		return -1;
	}

	private java.util.List snapshot() {
		java.util.List l = new java.util.ArrayList();
		int c = selectedColumn();
		for (int r = 0; c >= 0 && r < getModel().getRowCount(); r++) l.add(getModel().getValueAt(r, c));
		return l;
	}

	protected void select() {
		itsStored = snapshot();
		setButtonState();
	}

	protected void cancel() {
		int c = selectedColumn();
		for (int r = 0; c >= 0 && r < getModel().getRowCount() && r < itsStored.size(); r++) getModel().setValueAt(itsStored.get(r), r, c);
		if (getModel() instanceof DefaultTableModel) ((DefaultTableModel) getModel()).fireTableDataChanged();
		setButtonState();
	}
}
