/*
 * Lists every alternate set of the selected master set, each with the average rating of all probe
 * pairs across its sequences. Selecting a set refills the lower probe table through showSet. Each
 * probe row carries ten visible cells followed by hidden sequence, pair, set and master set
 * numbers for the controller's structure view. On OK, getNewSetNum returns the set picked in the
 * upper table; otherwise it returns the current set.
 */
package com.braderen.neat.gui;

import com.braderen.common.general.utility.CellValues;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.neat.query.NeatQueries;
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
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The alternate sets of the selected NEAT master set: the upper table lists each set with its average pair
 * rating, the lower one the probes of the set picked above. Hidden columns of the lower table hold the
 * sequence, pair, set and master set numbers.
 */
public class NEATAlternateSetDlg extends PAbstractDlg {
	/**
	 * Model indices of the four hidden columns that follow the ten probeCells values in each probe
	 * row.
	 */
	public static final int NEAT_SEQ_NUM_INDEX = 10, NEAT_PROBE_PAIR_NUM_INDEX = 11, NEAT_SET_NUM_INDEX = 12, NEAT_MSET_NUM_INDEX = 13;
	private final DefaultTableModel itsSetModel, itsProbeModel;
	private final NEATResultsPanel itsController;
	private final String itsHelpFile, itsHelpIndex;
	private final JTable itsSetTable, itsProbeTable;
	private final int itsMSetNo;
	/**
	 * Set numbers in upper-table row order; a row index of the set table indexes this list
	 * directly.
	 */
	private final List itsSetNos;
	/**
	 * Starts as the set currently selected in the parent frame and is changed only by OK with a
	 * row selected.
	 */
	private int itsNewSetNo = -1;

	public NEATAlternateSetDlg(TopFrame parent, String title, DefaultTableModel setModel, DefaultTableModel probeModel,
			NEATResultsPanel controller, String helpFile, String helpIndex, boolean modal) {
		super(parent, title);
		setModal(modal);
		itsSetModel = setModel;
		itsProbeModel = probeModel;
		itsController = controller;
		itsHelpFile = helpFile;
		itsHelpIndex = helpIndex;
		NEATSetInfo info = (NEATSetInfo) parent.getSelectedNEATSetInfo().get(0);
		itsMSetNo = info.getMSetNo();
		itsNewSetNo = info.getSetNo();
		itsSetNos = new NeatQueries().getSetNos(itsMSetNo);
		for (int i = 0; i < itsSetNos.size(); i++) {
			int setNo = ((Integer) itsSetNos.get(i)).intValue();
			float sum = 0;
			int n = 0;
			for (Object seqRow : new NeatQueries().getSetSequences(setNo, itsMSetNo)) {
				// Element 4 of each row from getSetSequences holds the sequence number.
				int seqNo = ((Integer) ((Vector) seqRow).get(4)).intValue();
				for (Object p : controller.getProbePairs(seqNo, setNo, itsMSetNo)) {
					sum += ((NEATProbePair) p).getRating();
					n++;
				}
			}
			Vector row = new Vector();
			row.add(Integer.valueOf(setNo));
			// Mean rating over all pairs of the set, or 0 when it has none. For example, ratings
			// 0.8, 0.6 and 0.7 give 2.1 / 3 = 0.7.
			row.add(CellValues.format(n == 0 ? 0f : sum / n));
			itsSetModel.addRow(row);
		}
		for (String c : new String[] { "SEQNO", "PAIRNO", "SETNO", "MSETNO" }) itsProbeModel.addColumn(c);
		itsSetTable = new JTable(itsSetModel);
		itsSetTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// The listener is added before the initial selection below, so preselecting the current
		// set also fills the probe table.
		itsSetTable.getSelectionModel().addListSelectionListener(e -> showSet(itsSetTable.getSelectedRow()));
		itsProbeTable = new JTable(itsProbeModel);
		while (itsProbeTable.getColumnCount() > NEAT_SEQ_NUM_INDEX)
			itsProbeTable.removeColumn(itsProbeTable.getColumnModel().getColumn(NEAT_SEQ_NUM_INDEX));
		itsProbeTable.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = itsProbeTable.getSelectedRow();
				if (e.getClickCount() == 2 && row >= 0) itsController.showSecStructure(row, itsProbeModel);
			}
		});
		int sel = itsSetNos.indexOf(Integer.valueOf(itsNewSetNo));
		// Preselects the current set if it is listed; this fires showSet through the listener.
		if (sel >= 0) itsSetTable.setRowSelectionInterval(sel, sel);
		initializeComponents();
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(itsSetTable), new JScrollPane(itsProbeTable)), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * Rebuilds the probe table for the set at the given upper-table row. It clears first, so with
	 * no selection (-1) the table is left empty.
	 */
	private void showSet(int row) {
		itsProbeModel.setRowCount(0);
		if (row < 0) return;
		int setNo = ((Integer) itsSetNos.get(row)).intValue();
		for (Object seqRow : new NeatQueries().getSetSequences(setNo, itsMSetNo)) {
			int seqNo = ((Integer) ((Vector) seqRow).get(4)).intValue();
			for (Object p : itsController.getProbePairs(seqNo, setNo, itsMSetNo)) {
				NEATProbePair pair = (NEATProbePair) p;
				for (Object probe : pair.getProbesList()) {
					Vector r = NEATAlternateProbeDlg.probeCells((NEATProbe) probe);
					r.add(Integer.valueOf(seqNo));
					r.add(Integer.valueOf(pair.getPairNo()));
					r.add(Integer.valueOf(setNo));
					r.add(Integer.valueOf(itsMSetNo));
					itsProbeModel.addRow(r);
				}
			}
		}
	}

	public int showDialog() { return showDlg(); }

	public int getNewSetNum() { return itsNewSetNo; }

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			int row = itsSetTable.getSelectedRow();
			// With no set row selected, OK keeps the set number the dialog opened with.
			if (row >= 0) itsNewSetNo = ((Integer) itsSetNos.get(row)).intValue();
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
			setVisible(false);
		}
	}
}
