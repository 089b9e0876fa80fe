package com.braderen.pp.general.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.SeqAndOligoPropsInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * The table of an evaluate-and-multiplex dialog: one row per selected sequence, with editable
 * columns for the oligos (bases) the user gives for it. Rows left empty are designed on.
 */
public class EvalOligoTable extends JTable {
	private final List itsSeqInfos;

	public EvalOligoTable(List seqInfos, String[] oligoColumns) {
		itsSeqInfos = seqInfos;
		String[] cols = new String[oligoColumns.length + 1];
		cols[0] = "Sequence";
		System.arraycopy(oligoColumns, 0, cols, 1, oligoColumns.length);
		DefaultTableModel model = new DefaultTableModel(cols, 0) {
			public boolean isCellEditable(int row, int col) {
				return col > 0;
			}
		};
		for (int i = 0; i < seqInfos.size(); i++) {
			Object[] row = new Object[cols.length];
			row[0] = ((SeqInfo) seqInfos.get(i)).getSeqName();
			for (int c = 1; c < cols.length; c++) row[c] = "";
			model.addRow(row);
		}
		setModel(model);
		getTableHeader().setReorderingAllowed(false);
	}

	/** The bases given in an oligo column (1 = first), one per row, upper case without blanks. */
	public List getOligos(int column) {
		if (isEditing()) getCellEditor().stopCellEditing();
		List list = new ArrayList();
		for (int i = 0; i < getRowCount(); i++) {
			Object v = getModel().getValueAt(i, column);
			list.add(v == null ? "" : v.toString().replaceAll("\\s", "").toUpperCase());
		}
		return list;
	}

	/** True when every oligo column of the row holds bases. */
	public boolean isRowGiven(int row) {
		for (int c = 1; c < getColumnCount(); c++)
			if (getOligos(c).get(row).toString().length() == 0) return false;
		return true;
	}

	/** The selected sequences, in row order. */
	public ArrayList getSeqInfos() {
		return new ArrayList(itsSeqInfos);
	}

	/** One entry per row: the sequence, its given oligos (column order) and whether all of them are given. */
	public List getSeqAndOligoPropsInfoList() {
		List list = new ArrayList();
		for (int i = 0; i < getRowCount(); i++) {
			SeqInfo info = (SeqInfo) itsSeqInfos.get(i);
			SeqAndOligoPropsInfo e = new SeqAndOligoPropsInfo();
			e.setSeqNo(info.getSeqNo());
			e.setFeatureNo(info.getFeatureNo());
			e.setSeqAccNo(info.getSeqName());
			for (int c = 1; c < getColumnCount(); c++) e.getOligoPropsList().add(getOligos(c).get(i));
			e.setSelectedForAnalysis(isRowGiven(i));
			list.add(e);
		}
		return list;
	}
}
