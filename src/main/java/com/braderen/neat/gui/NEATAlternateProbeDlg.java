/*
 * Lists the probe pairs of the first selected sequence, one table row per probe, and lets the user
 * pick a different pair. Subclasses narrow the list through the pairsToShow hook, which the
 * constructor calls. fillRows appends a hidden PAIRNO column that carries each row's pair number.
 * On OK, actions reads that column for the selected row and updates the chosen pair number and its
 * rating. A double click hands the row and the model to the controller to show secondary
 * structures.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * All probe pairs found for the selected sequence, one row per probe; the pair number sits in a hidden
 * column. OK makes the chosen pair the selected one. A double click shows the pair's structures.
 */
public class NEATAlternateProbeDlg extends PAbstractDlg {
	/**
	 * Model index of the hidden pair number: one display-number cell plus the ten probeCells
	 * values come before it.
	 */
	public static final int NEAT_PROBE_PAIR_NUM_INDEX = 11;
	protected final DefaultTableModel itsModel;
	protected final NEATResultsPanel itsController;
	protected final String itsHelpFile, itsHelpIndex;
	protected JTable itsTable;
	/**
	 * Assigned before fillRows runs, so a pairsToShow override can already use it during
	 * construction.
	 */
	protected int itsSelectedPairNo;
	private float itsRating;

	public NEATAlternateProbeDlg(TopFrame parent, String title, DefaultTableModel model, NEATResultsPanel controller,
			String helpFile, String helpIndex, boolean modal, int visibleCols, int probesPerPair, int selectedPairNo) {
		super(parent, title);
		setModal(modal);
		itsModel = model;
		itsController = controller;
		itsHelpFile = helpFile;
		itsHelpIndex = helpIndex;
		itsSelectedPairNo = selectedPairNo;
		SeqInfo seq = (SeqInfo) parent.getSelectedSeqInfo().get(0);
		// The -1 values are passed as the last two getProbePairs arguments, the same positions
		// that get set and master set numbers in the set dialog.
		fillRows(pairsToShow(controller.getProbePairs(seq.getSeqNo(), -1, -1)), visibleCols);
		initializeComponents();
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(new JScrollPane(itsTable), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	/** The pairs listed; all of them here. */
	protected List pairsToShow(List pairs) { return pairs; }

	/** The visible columns of one probe: type, rating, bases, position, length, Tm, GC%, hairpin dG, dimer dG, run. */
	static Vector probeCells(NEATProbe p) {
		Vector v = new Vector();
		int t = p.getProbeType();
		// Types 3 and 4 get "Wild ", 5 and 6 get "Mutant ", and other types get no prefix. Odd
		// types use the PROBE1 label and even types PROBE2, so type 5 becomes "Mutant " plus the
		// PROBE1 text.
		String prefix = t == 3 || t == 4 ? "Wild " : t == 5 || t == 6 ? "Mutant " : "";
		v.add(prefix + MenuBundle.getValue(t % 2 == 1 ? "PROBE1" : "PROBE2"));
		v.add(CellValues.format(p.getRating()));
		v.add(p.getBases());
		v.add(Integer.valueOf(p.getstartPos()));
		v.add(Integer.valueOf(p.getLength()));
		v.add(CellValues.format(p.getTm()));
		v.add(CellValues.format(p.getGCPer()));
		v.add(CellValues.format(p.getHPDgIntr()));
		v.add(CellValues.format(p.getDimerDgIntr()));
		v.add(Integer.valueOf(p.getRunLength()));
		return v;
	}

	/**
	 * Builds the rows from the given pairs, creates the table, preselects the current pair and
	 * sets the starting rating. The pair list is kept for the OK handler.
	 */
	private void fillRows(List pairs, int visibleCols) {
		itsModel.addColumn("PAIRNO");
		int selRow = -1;
		for (int i = 0; i < pairs.size(); i++) {
			NEATProbePair pair = (NEATProbePair) pairs.get(i);
			List probes = pair.getProbesList();
			// Records the row where the selected pair's first probe will go, so that row is
			// highlighted later.
			if (pair.getPairNo() == itsSelectedPairNo) selRow = itsModel.getRowCount();
			for (int j = 0; j < probes.size(); j++) {
				Vector row = new Vector();
				// The 1-based pair number is shown only on the first probe of each pair. For
				// example, a pair at list index 2 gets "3" on its first row and blank cells below
				// it.
				row.add(j == 0 ? String.valueOf(i + 1) : "");
				row.addAll(probeCells((NEATProbe) probes.get(j)));
				row.add(Integer.valueOf(pair.getPairNo()));
				itsModel.addRow(row);
			}
		}
		itsTable = new JTable(itsModel);
		while (itsTable.getColumnCount() > visibleCols) itsTable.removeColumn(itsTable.getColumnModel().getColumn(visibleCols));
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (selRow >= 0) itsTable.setRowSelectionInterval(selRow, selRow);
		itsTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = itsTable.getSelectedRow();
				// Selected view row is passed against the model; this relies on the table never
				// being sorted, so view and model rows are the same.
				if (e.getClickCount() == 2 && row >= 0) itsController.showSecStructure(row, itsModel);
			}
		});
		// Starts with the first pair's rating, then overrides it with the rating of the pair
		// matching itsSelectedPairNo if one is listed.
		if (!pairs.isEmpty()) itsRating = ((NEATProbePair) pairs.get(0)).getRating();
		for (Object o : pairs) {
			if (((NEATProbePair) o).getPairNo() == itsSelectedPairNo) itsRating = ((NEATProbePair) o).getRating();
		}
		this.pairs = pairs;
	}

	private List pairs;

	/**
	 * Returns the same value as getNewSelectedProbePairNo.
	 */
	public int getNewNEATProbeGroupNum() { return itsSelectedPairNo; }

	public int getNewSelectedProbePairNo() { return itsSelectedPairNo; }

	/** Rating of the chosen pair. */
	public float getRatingLvl() { return itsRating; }

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			int row = itsTable.getSelectedRow();
			if (row >= 0) {
				// Reads the pair number from the hidden model column, which stays readable after
				// being dropped from the view.
				itsSelectedPairNo = ((Integer) itsModel.getValueAt(row, NEAT_PROBE_PAIR_NUM_INDEX)).intValue();
				// Looks up the new pair's rating in the same list the rows were built from.
				for (Object o : pairs) {
					if (((NEATProbePair) o).getPairNo() == itsSelectedPairNo) itsRating = ((NEATProbePair) o).getRating();
				}
			}
			itsOption = 0;
			setVisible(false);
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile + ".htm", itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// Cancel and any other command hide the dialog without touching itsOption or the
			// chosen pair.
			setVisible(false);
		}
	}
}
