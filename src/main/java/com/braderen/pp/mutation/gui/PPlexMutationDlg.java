package com.braderen.pp.mutation.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.PPFormDlg;
import com.braderen.pp.mutation.data.MutationValidator;
import com.braderen.pp.mutation.data.RSMutation;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Adds mutations to a sequence: for each, the position, the wild bases and the mutant bases
 * ("G", "G/C", "-" for a deletion). "Add" checks the alleles and puts a row (position, end,
 * mutant bases, wild bases, type) in the table; OK hands the rows on as RSMutation objects.
 */
public class PPlexMutationDlg extends PPFormDlg {
	private static final int POS = 0, END = 1, BASES = 2, WILD = 3, TYPE = 4;
	private final SeqInfo itsSeqInfo;
	private final JTextField itsPosFld, itsWildFld, itsMutantFld;
	private final DefaultTableModel itsModel = new DefaultTableModel(new String[] { "Position", "End", "Mutant bases", "Wild bases", "Type" }, 0) {
		public boolean isCellEditable(int row, int col) {
			return false;
		}
	};
	private final JTable itsTable = new JTable(itsModel);

	public PPlexMutationDlg(TopFrame frame, String seqIdentifier, SeqInfo seqInfo, String helpFile) {
		super(frame, "Add mutations: " + seqIdentifier, helpFile);
		itsSeqInfo = seqInfo;
		itsPosFld = addField("Position", "");
		itsWildFld = addField("Wild bases", "");
		itsMutantFld = addField("Mutant bases (e.g. G or G/C, - for deletion)", "");
		JButton add = addRow(null, new JButton("Add"));
		JButton remove = addRow(null, new JButton("Remove"));
		addRow(null, new JScrollPane(itsTable));
		add.addActionListener(e -> addMutation());
		remove.addActionListener(e -> {
			int row = itsTable.getSelectedRow();
			if (row >= 0) itsModel.removeRow(row);
		});
		layoutForm();
	}

	/** Checks the entered alleles and adds them as a row; a wrong entry gives a message. */
	private void addMutation() {
		Float pos = number(itsPosFld, "Position", 1, Integer.MAX_VALUE);
		if (pos == null) return;
		String wild = itsWildFld.getText().trim().toUpperCase();
		String mutants = itsMutantFld.getText().trim().toUpperCase();
		MutationValidator validator = new MutationValidator(wild + "/" + mutants);
		validator.isValidMutantInputFormat();
		validator.isMutantValidBasedOnMutationType();
		List valid = validator.getValidMutantList();
		if (wild.length() == 0 || valid.isEmpty()) {
			JOptionPane.showMessageDialog(this, "Invalid mutation: " + wild + "/" + mutants, getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		// the wild and mutant bases as typed (C and - a deletion of C); the validator gives the type
		int start = pos.intValue();
		int end = start + Math.max(1, wild.replace("-", "").length()) - 1;
		if (isDuplicate(itsModel, "" + start, "" + end, mutants, wild, validator.getMutantType()) == -1)
			itsModel.addRow(new Object[] { "" + start, "" + end, mutants, wild, validator.getMutantType() });
		itsPosFld.setText("");
		itsMutantFld.setText("");
	}

	protected boolean storeValues() {
		return true;
	}

	public JTable getSNPTable() {
		return itsTable;
	}

	/** The row holding a mutation at the same position with the same mutant bases and type, or -1. */
	public int isDuplicate(DefaultTableModel model, String position, String end, String bases, String wild, String type) {
		for (int i = 0; i < model.getRowCount(); i++)
			if (position.equals(String.valueOf(model.getValueAt(i, POS))) && bases.equals(String.valueOf(model.getValueAt(i, BASES)))
					&& String.valueOf(type).equalsIgnoreCase(String.valueOf(model.getValueAt(i, TYPE))))
				return i;
		return -1;
	}

	/** The table's mutations as RSMutation objects of the sequence. */
	public List getMutationList() {
		List list = new ArrayList();
		for (int i = 0; i < itsModel.getRowCount(); i++) {
			RSMutation m = new RSMutation();
			m.setSeqNo(itsSeqInfo.getSeqNo());
			m.setStartPos(Integer.parseInt(itsModel.getValueAt(i, POS).toString()));
			m.setEndPos(Integer.parseInt(itsModel.getValueAt(i, END).toString()));
			m.setWildBases(itsModel.getValueAt(i, WILD).toString());
			m.setFeatureBases(m.getWildBases() + "/" + itsModel.getValueAt(i, BASES));
			m.setRawText(m.getWildBases());
			m.setFeatureType(itsModel.getValueAt(i, TYPE).toString());
			m.setChecked(true);
			m.setStatus(true);
			list.add(m);
		}
		return list;
	}
}
