package com.braderen.msa.gui;

import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;

/**
 * The minimal probe matrix shown per Set A sequence: one row per sequence with, per probe, 1 when the probe
 * detects the sequence and 0 when not, and a last status column. The matrix has one row per probe and one
 * column per Set A sequence.
 */
public class ProbeTableModel extends DefaultTableModel {
	private ProbeTableMatrix itsMatrix = new ProbeTableMatrix();
	private List itsSetASequences = new ArrayList();
	private List itsStatusList = new ArrayList();

	public ProbeTableModel() {}

	public ProbeTableModel(ProbeTableMatrix matrix, List setASequences, List statusList) {
		setProbeTableMatrix(matrix);
		setSetASequences(setASequences);
		setStatusList(statusList);
		setDataVector(getRowData(), getColName());
	}

	public void setProbeTableMatrix(ProbeTableMatrix matrix) { itsMatrix = matrix == null ? new ProbeTableMatrix() : matrix; }
	public void setSetASequences(List seqs) { itsSetASequences = seqs == null ? new ArrayList() : seqs; }
	public void setStatusList(List status) { itsStatusList = status == null ? new ArrayList() : status; }

	/** Sequence, probe 1..n and status. */
	public Vector getColName() {
		Vector cols = new Vector();
		cols.add("Sequence");
		for (int i = 0; i < itsMatrix.getRowCount(); i++) cols.add(i < itsStatusList.size() ? "P" + (i + 1) : String.valueOf(i + 1));
		cols.add("Status");
		return cols;
	}

	public Vector getRowData() {
		Vector rows = new Vector();
		for (int j = 0; j < itsSetASequences.size() && j < Math.max(itsMatrix.getColumnCount(), 0); j++) {
			Vector row = new Vector();
			row.add(String.valueOf(itsSetASequences.get(j)));
			for (int i = 0; i < itsMatrix.getRowCount(); i++) {
				Object v = itsMatrix.getValueAt(i, j);
				row.add(v instanceof Integer ? v : Integer.valueOf(v == null ? 0 : Integer.parseInt(v.toString())));
			}
			row.add("");
			rows.add(row);
		}
		return rows;
	}
}
