/*
 * Lets the user pick one of several alternative minimal oligo sets. The constructor builds one
 * summary row per AnalysisResult (set number, oligo count taken from the matrix rows, and Set A
 * sequences hit), then selects the first row. Through the selection listener, that selection fills
 * the lower table with the chosen set's oligo-by-sequence matrix. OK records the chosen set's
 * number; callers read it with getSelMatrixSetNo.
 */
package com.braderen.msa.gui;

import com.braderen.msa.data.AnalysisResult;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Vector;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The alternative minimal oligo sets of an alignment analysis: the upper table lists the sets (number of
 * oligos), the lower one shows which Set A sequence each oligo of the chosen set detects.
 */
public class AlternateMinProbeSetDlg extends PAbstractDlg {
	private final List itsSets;
	private final List itsSetA;
	private final String itsHelpFile, itsHelpIndex;
	private final JTable itsSetTable;
	private final DefaultTableModel itsMatrixModel = new DefaultTableModel();
	/**
	 * Stays -1 unless OK is pressed with a row selected, so any other way of closing leaves it at
	 * -1.
	 */
	private int itsSelMatrixSetNo = -1;

	public AlternateMinProbeSetDlg(TopFrame frame, List sets, String seqName, List setA, List setB, String helpFile, String helpIndex) {
		super(frame, "Alternate Minimal Sets - " + seqName);
		itsSets = sets;
		itsSetA = setA;
		itsHelpFile = helpFile;
		itsHelpIndex = helpIndex;
		DefaultTableModel setModel = new DefaultTableModel(new Object[] { "Set", "Oligos", "Sequences detected" }, 0) {
			public boolean isCellEditable(int r, int c) { return false; }
		};
		for (Object o : sets) {
			AnalysisResult r = (AnalysisResult) o;
			setModel.addRow(new Object[] { Integer.valueOf(r.getSetNo()), Integer.valueOf(r.getMatrix().length), Integer.valueOf(detected(r)) });
		}
		itsSetTable = new JTable(setModel);
		itsSetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Every selection change rebuilds the lower table. The listener is attached before the
		// first row is selected, so the initial selection already fills it.
		itsSetTable.getSelectionModel().addListSelectionListener(e -> showSet(itsSetTable.getSelectedRow()));
		if (!sets.isEmpty()) itsSetTable.setRowSelectionInterval(0, 0);
		initializeComponents();
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(new JLabel("Set A: " + setA.size() + " sequences, Set B: " + setB.size() + " sequences"), BorderLayout.NORTH);
		getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(itsSetTable), new JScrollPane(new JTable(itsMatrixModel))),
				BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Counts the matrix columns (Set A sequences) where at least one oligo row holds 1. For
	 * example, rows {1,0,0} and {0,0,1} give 2. An empty matrix gives 0 because the column loop
	 * needs m[0].
	 */
	private static int detected(AnalysisResult r) {
		int[][] m = r.getMatrix();
		int n = 0;
		for (int c = 0; m.length > 0 && c < m[0].length; c++) {
			boolean hit = false;
			for (int[] row : m) hit |= row[c] == 1;
			if (hit) n++;
		}
		return n;
	}

	private void showSet(int row) {
		if (row < 0) return;
		AnalysisResult r = (AnalysisResult) itsSets.get(row);
		Vector cols = new Vector();
		cols.add("Oligo");
		// The header is "Oligo" followed by the Set A names, so matrix column c is shown under the
		// Set A name at index c.
		cols.addAll(itsSetA);
		Vector rows = new Vector();
		int[][] m = r.getMatrix();
		for (int i = 0; i < m.length; i++) {
			Vector v = new Vector();
			// The label is the oligo at that index when getOligos has one; otherwise it is the
			// 1-based row number.
			v.add(i < r.getOligos().size() ? String.valueOf(r.getOligos().get(i)) : String.valueOf(i + 1));
			for (int c = 0; c < m[i].length; c++) v.add(m[i][c] == 1 ? "+" : "");
			rows.add(v);
		}
		itsMatrixModel.setDataVector(rows, cols);
	}

	public int getSelMatrixSetNo() { return itsSelMatrixSetNo; }

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			int row = itsSetTable.getSelectedRow();
			// Without a selected set, OK does nothing and the dialog stays open.
			if (row < 0) return;
			itsSelMatrixSetNo = ((AnalysisResult) itsSets.get(row)).getSetNo();
			itsOption = 0;
			setVisible(false);
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// Cancel and any other command close the dialog without touching itsSelMatrixSetNo or
			// itsOption.
			setVisible(false);
		}
	}
}
