/*
 * Keeps a Swing table model of one sequence's mutations in step with the MUTATIONINFO and
 * EXONMUTATIONINFO tables. show fills the model from the mutation query, appends the refSNP
 * features of the sequence, and records the sequence number in itsSeqNo. addMutation,
 * deleteMutation and saveSelection then write to both tables for that number and redisplay. The
 * last column holds each row's mutation number, which deletes and selection updates use as the key
 * together with itsSeqNo, so they act on whichever sequence was shown last.
 */
package com.braderen.mlpa.manager;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.neat.query.NeatQueries;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.database.DatabaseAccess;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.mutation.mutant.MutationFeature;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * The mutations (variants) of a sequence used by the MLPA, PAM array and NEAT mutation searches, kept in
 * MUTATIONINFO with their site text in EXONMUTATIONINFO. Shows them for the selected sequence, adds and
 * deletes them and stores which ones are selected for analysis.
 */
public class MLPAMutationManager {
	/**
	 * Model index of the mutation number column; deleteMutation and saveSelection read the row key
	 * from here, so it must match the position of "MUTATIONNO" in the header list.
	 */
	private static final int MUTATIONNO_COL = 8;
	private final ALTopFrame itsFrame;
	private final PDefaultTableModel itsModel;
	/**
	 * Sequence currently shown, -1 when none; every show call sets it, and addMutation and
	 * deleteMutation return early while it is negative.
	 */
	private int itsSeqNo = -1;

	public MLPAMutationManager(ALTopFrame frame) {
		itsFrame = frame;
		// Nine columns; only column 7 (Selected) is editable, and it is typed Boolean so the table
		// draws a check box whose value saveSelection reads back.
		itsModel = new PDefaultTableModel(new Vector(), new Vector(Arrays.asList("#", "Site", "Type", "Wild", "Mutant", "Start", "End",
				"Selected", "MUTATIONNO"))) {
			public Class getColumnClass(int c) { return c == 7 ? Boolean.class : Object.class; }
			public boolean isCellEditable(int r, int c) { return c == 7; }
		};
	}

	public PDefaultTableModel getTableModel() { return itsModel; }

	/** All mutations of the sequence, in mutation number order. */
	public List getMutationList(int seqNo) {
		List all = new ArrayList();
		// Each element that is itself a List is spread into the result and any other element is
		// added as is, giving the flat list that show casts element by element to MlpaVariant.
		for (Object group : new NeatQueries().getMutationsBySeq(seqNo)) {
			if (group instanceof List) all.addAll((List) group);
			else all.add(group);
		}
		return all;
	}

	/**
	 * A substitution gives start, wild bases, ">", mutant, e.g. start 120, wild "A", mutant "G"
	 * gives "120A>G"; other types give start, lower-cased type and mutant, e.g. "Del" at 120 with
	 * no mutant gives "120del". The same text fills the table and EXONMUTATIONINFO.MUTATIONSITE.
	 */
	static String site(MlpaVariant v) {
		return v.getStart() + (v.getType().equals(">") ? v.getWildBases() + ">" + v.getMutantBases()
				: v.getType().toLowerCase() + v.getMutantBases());
	}

	private void show(int seqNo) {
		itsSeqNo = seqNo;
		// Rows are cleared before the negative check, so show(-1) leaves an empty table, which
		// clearResults and reset use.
		itsModel.setRowCount(0);
		if (seqNo < 0) return;
		List list = getMutationList(seqNo);
		for (int i = 0; i < list.size(); i++) {
			MlpaVariant v = (MlpaVariant) list.get(i);
			// The first column is the 1-based list position, not the stored mutation number, which
			// goes to the last column.
			itsModel.addRow(new Object[] { Integer.valueOf(i + 1), site(v), v.getType(), v.getWildBases(), v.getMutantBases(),
					Integer.valueOf(v.getStart()), Integer.valueOf(v.getEnd()), Boolean.valueOf(v.isSelected()), Integer.valueOf(v.getMutationNo()) });
		}
		// the refSNP mutations a record brought (Load from dbSNP, kept in RSMUTATION): the sequence's base and the other
		// alleles; their number is the negative feature number, as no MUTATIONINFO row has it
		for (Object o : AppData.getRsMutationDb().getFeaturesByTypes(seqNo, MutationDao.ALL_TYPES)) {
			MutationFeature f = AppData.getRsMutationDb().loadMutation(seqNo, ((MutationFeature) o).getFeatureNo());
			// Positions are 1-based and inclusive, so substring(start - 1, end) gives the
			// reference bases, e.g. start 5, end 5 gives the single base at index 4.
			String wild = AppContext.itsSeqModule.getSequence(seqNo).substring(f.getStartPos() - 1, f.getEndPos()).toUpperCase();
			// Removes the reference allele from the slash-separated alleles, ignoring case, e.g.
			// wild "A" with "A/G/T" gives "G/T".
			String mutant = String.join("/", Arrays.stream(f.getMutantString().split("/")).filter(b -> !b.equalsIgnoreCase(wild)).toList());
			// Row numbers continue after the rows already added; the key column gets the negated
			// feature number.
			itsModel.addRow(new Object[] { Integer.valueOf(itsModel.getRowCount() + 1), f.getStartPos() + wild + ">" + mutant, f.getFeatureType(), wild, mutant,
					Integer.valueOf(f.getStartPos()), Integer.valueOf(f.getEndPos()), Boolean.valueOf(f.getStatus()), Integer.valueOf(-f.getFeatureNo()) });
		}
	}

	private static int first(List seqInfos) {
		// Null or empty selection gives -1, which show treats as nothing to display.
		return seqInfos == null || seqInfos.isEmpty() ? -1 : ((SeqInfo) seqInfos.get(0)).getSeqNo();
	}

	/** Mutations of the first selected sequence. */
	public void loadMutations() { show(first(itsFrame.getSelectedSeqInfo())); }
	/**
	 * Both simply redisplay the first selected sequence.
	 */
	public void refreshMutations() { loadMutations(); }
	public void showResults() { loadMutations(); }
	/** Mutations of the selected sequence of the selected set. */
	public void refreshSetMutations() { show(first(itsFrame.getSelectedSetSeqInfo())); }
	/**
	 * Same as refreshSetMutations.
	 */
	public void refreshPamArraySetMutations() { show(first(itsFrame.getSelectedSetSeqInfo())); }
	public void clearResults() { show(-1); }
	public void reset() { show(-1); }

	/** Asks for a mutation of the selected sequence (position, type, mutant bases) and stores it. */
	public void addMutation() {
		// Reloads first so that itsSeqNo names the currently selected sequence before the form is
		// shown.
		loadMutations();
		if (itsSeqNo < 0) return;
		String seq;
		try {
			// Upper-cased so the wild bases taken from it compare with the upper-cased mutant
			// input.
			seq = AppContext.itsSeqModule.getSeqBases(itsSeqNo).toUpperCase();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(itsFrame, e.getLocalizedMessage(), "Add Mutation", JOptionPane.ERROR_MESSAGE);
			return;
		}
		JTextField start = new JTextField(), end = new JTextField(), bases = new JTextField();
		JComboBox type = new JComboBox(new String[] { ">", "Del", "Ins", "Dup" });
		Object[] form = { "Start position", start, "End position", end, "Type (> substitution)", type, "Mutant (new) bases", bases };
		if (JOptionPane.showConfirmDialog(itsFrame, form, "Add Mutation", JOptionPane.OK_CANCEL_OPTION) != JOptionPane.OK_OPTION) return;
		try {
			int s = Integer.parseInt(start.getText().trim());
			// An empty end field makes a one-base mutation ending at the start.
			int e = end.getText().trim().isEmpty() ? s : Integer.parseInt(end.getText().trim());
			String t = (String) type.getSelectedItem(), mutant = bases.getText().trim().toUpperCase();
			// Bad input throws NumberFormatException so it shares the parse-error message: start
			// below 1, end before start or past the sequence, non-ACGT mutant bases, or empty
			// mutant bases for any type but Del.
			if (s < 1 || e < s || e > seq.length() || !mutant.matches("[ACGT]*") || (mutant.isEmpty() && !t.equals("Del"))) {
				throw new NumberFormatException();
			}
			MlpaVariant v = new MlpaVariant();
			v.setSeqNo(itsSeqNo);
			v.setStartPosition(s);
			v.setEndPosition(e);
			v.setMutationType(t);
			// Wild bases come from the sequence, not the user, e.g. s 10 and e 12 take indexes 9
			// to 11.
			v.setOldBases(seq.substring(s - 1, e));
			v.setNewBases(mutant);
			v.setSelected(true);
			insert(v);
			// Reloads so the new mutation appears with its stored number.
			loadMutations();
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(itsFrame, "Enter positions inside the sequence and the mutant bases (A, C, G, T).", "Add Mutation",
					JOptionPane.ERROR_MESSAGE);
		} catch (SQLException ex) {
			JOptionPane.showMessageDialog(itsFrame, ex.getLocalizedMessage(), "Add Mutation", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Returns the first column of the first row, or 0 without a row; MAX over no rows is SQL NULL,
	 * which getInt reads as 0, so the first number handed out is 1. A negative seqNo means the
	 * query has no parameter.
	 */
	private static int max(String sql, int seqNo) throws SQLException {
		PreparedStatement ps = DatabaseAccess.connection().prepare(sql);
		if (seqNo >= 0) ps.setInt(1, seqNo);
		try (ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getInt(1) : 0;
		}
	}

	private void insert(MlpaVariant v) throws SQLException {
		// One above this sequence's highest number, e.g. a sequence with mutations 1, 2 and 5 gets
		// 6.
		int mutationNo = max("SELECT MAX(MUTATIONNO) FROM MUTATIONINFO WHERE SEQNO = ?", v.getSeqNo()) + 1;
		PreparedStatement ps = DatabaseAccess.connection().prepare("INSERT INTO MUTATIONINFO (MUTATIONID, SEQNO, FEATURENO, MUTATIONNO, "
				+ "MUTATIONTYPE, OLDBASES, NEWBASES, STARTPOSITION, ENDPOSITION, ISSELECTED) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
		// The id is one above the highest over the whole table, not per sequence.
		ps.setInt(1, max("SELECT MAX(MUTATIONID) FROM MUTATIONINFO", -1) + 1);
		ps.setInt(2, v.getSeqNo());
		ps.setInt(3, v.getFeatureNo());
		ps.setInt(4, mutationNo);
		ps.setString(5, v.getType());
		ps.setString(6, v.getWildBases());
		ps.setString(7, v.getMutantBases());
		ps.setInt(8, v.getStart());
		ps.setInt(9, v.getEnd());
		// The new row is stored as selected, whatever the variant holds.
		ps.setBoolean(10, true);
		ps.executeUpdate();
		// The second row uses the same sequence, feature and mutation numbers, so deleteMutation
		// and saveSelection can address both tables by SEQNO and MUTATIONNO.
		ps = DatabaseAccess.connection().prepare("INSERT INTO EXONMUTATIONINFO (SEQNO, FEATURENO, MUTATIONNO, FEATURENAME, MUTATIONSITE, "
				+ "ISSELECTED) VALUES (?, ?, ?, ?, ?, ?)");
		ps.setInt(1, v.getSeqNo());
		ps.setInt(2, v.getFeatureNo());
		ps.setInt(3, mutationNo);
		ps.setString(4, "");
		ps.setString(5, site(v));
		ps.setBoolean(6, true);
		ps.executeUpdate();
	}

	/** Deletes the mutations on the selected rows of the mutation panel. */
	public void deleteMutation() {
		// These are view indexes; each is converted to a model index below so a sorted or filtered
		// table still reads the right row.
		int[] rows = itsFrame.itsMutationPanel.getTable().getSelectedRows();
		if (rows.length == 0 || itsSeqNo < 0) return;
		try {
			for (int row : rows) {
				int no = ((Integer) itsModel.getValueAt(itsFrame.itsMutationPanel.getTable().convertRowIndexToModel(row), MUTATIONNO_COL)).intValue();
				// Both tables share the key, so each mutation is removed from both.
				for (String table : new String[] { "MUTATIONINFO", "EXONMUTATIONINFO" }) {
					PreparedStatement ps = DatabaseAccess.connection().prepare("DELETE FROM " + table + " WHERE SEQNO = ? AND MUTATIONNO = ?");
					ps.setInt(1, itsSeqNo);
					ps.setInt(2, no);
					ps.executeUpdate();
				}
			}
		} catch (SQLException e) {
			// An SQL error stops the remaining deletes, but the table is still redrawn below from
			// what the database now holds.
			JOptionPane.showMessageDialog(itsFrame, e.getLocalizedMessage(), "Delete Mutation", JOptionPane.ERROR_MESSAGE);
		}
		show(itsSeqNo);
	}

	/** Stores the "selected" column of the shown mutations. */
	public void saveSelection() {
		try {
			// Every shown row is written to both tables, not only the rows whose check box
			// changed.
			for (int r = 0; r < itsModel.getRowCount(); r++) {
				for (String table : new String[] { "MUTATIONINFO", "EXONMUTATIONINFO" }) {
					PreparedStatement ps = DatabaseAccess.connection().prepare("UPDATE " + table + " SET ISSELECTED = ? WHERE SEQNO = ? AND MUTATIONNO = ?");
					ps.setBoolean(1, ((Boolean) itsModel.getValueAt(r, 7)).booleanValue());
					ps.setInt(2, itsSeqNo);
					ps.setInt(3, ((Integer) itsModel.getValueAt(r, MUTATIONNO_COL)).intValue());
					ps.executeUpdate();
				}
			}
		} catch (SQLException e) {
			JOptionPane.showMessageDialog(itsFrame, e.getLocalizedMessage(), "Select Mutations", JOptionPane.ERROR_MESSAGE);
		}
	}
}
