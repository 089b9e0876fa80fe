package com.braderen.oligoproject.sequence.gui;

import java.util.Vector;
import java.awt.Component;
import java.awt.GridLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Lets the user pick an alternative design: a table of the alternatives (and optionally a second table, e.g. the
 * primers for the chosen probe); the number column and rating column of the chosen rows are handed on.
 */
public class AlternateDlg extends ParamDialog
{
	private static final String[] RATINGS = { "Excellent", "Good", "Fair", "Poor" };
	protected final JTable itsTable;
	protected final JTable itsSecondTable;
	protected final int itsNumberCol;
	protected final int itsRatingCol;

	public AlternateDlg(Component owner, String title, TableModel model, TableModel second, String help, int numberCol, int ratingCol)
	{
		super(owner, title, help);
		itsNumberCol = numberCol;
		itsRatingCol = ratingCol;
		itsTable = table(model);
		itsSecondTable = second == null ? null : table(second);
		JPanel tables = new JPanel(new GridLayout(second == null ? 1 : 2, 1, 0, 4));
		tables.add(new JScrollPane(itsTable));
		if (itsSecondTable != null)
			tables.add(new JScrollPane(itsSecondTable));
		itsForm.setLayout(new java.awt.BorderLayout());
		itsForm.add(tables);
		if (model.getRowCount() > 0)
			itsTable.setRowSelectionInterval(0, 0);
		if (itsSecondTable != null && second.getRowCount() > 0)
			itsSecondTable.setRowSelectionInterval(0, 0);
	}

	private static JTable table(TableModel model)
	{
		JTable t = new JTable(model);
		t.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		t.setPreferredScrollableViewportSize(new java.awt.Dimension(600, 160));
		return t;
	}

	protected boolean validateInput()
	{
		if (itsTable.getSelectedRow() >= 0)
			return true;
		JOptionPane.showMessageDialog(this, "Please select a row.", getTitle(), JOptionPane.INFORMATION_MESSAGE);
		return false;
	}

	public JTable getTable() { return itsTable; }

	/** The chosen row of the first table, in model coordinates. */
	public int getSelectedRow()
	{
		int r = itsTable.getSelectedRow();
		return r < 0 ? -1 : itsTable.convertRowIndexToModel(r);
	}

	protected static int intAt(JTable t, int col)
	{
		if (t == null || t.getSelectedRow() < 0 || col < 0)
			return -1;
		// the number may follow the headers (a hidden cell of the row)
		Vector row = t.getModel() instanceof javax.swing.table.DefaultTableModel m ? m.getDataVector().get(t.convertRowIndexToModel(t.getSelectedRow())) : null;
		Object v = row != null ? (col < row.size() ? row.get(col) : null) : col < t.getModel().getColumnCount() ? t.getModel().getValueAt(t.convertRowIndexToModel(t.getSelectedRow()), col) : null;
		return v instanceof Number n ? n.intValue() : v == null ? -1 : Integer.parseInt(v.toString().trim());
	}

	/** Rating of the chosen row: a number as given, a rating word as its level (0 best ... 3 poor). */
	protected static float ratingAt(JTable t, int col) { return ratingAt(t, col, false); }

	/** As ratingAt; with level set, a number as its level too: 0 from SCORE_HIGH_THRESHOLD, 1 from SCORE_LOW_THRESHOLD, 2 above 0, else 3. */
	private static float ratingAt(JTable t, int col, boolean level)
	{
		if (t == null || t.getSelectedRow() < 0 || col < 0 || col >= t.getModel().getColumnCount())
			return -1;
		Object v = t.getModel().getValueAt(t.convertRowIndexToModel(t.getSelectedRow()), col);
		if (v instanceof com.braderen.oligoproject.general.data.TableCell c)
			v = c.getPairValue(); // a pair row: the rating of the pair
		if (v instanceof Number n)
			return level ? levelOf(n.floatValue()) : n.floatValue();
		String s = v == null ? "" : v.toString().replaceAll("<[^>]*>", "").trim();
		for (int i = 0; i < 4; i++)
			if (s.equalsIgnoreCase(com.braderen.common.general.utility.CellValues.getRatingText(i)))
				return i; // Best, Good, Poor, Failed
		for (int i = 0; i < RATINGS.length; i++)
			if (s.equalsIgnoreCase(RATINGS[i]))
				return i;
		try { return level ? levelOf(Float.parseFloat(s)) : Float.parseFloat(s); } catch (NumberFormatException e) { return -1; }
	}

	private static int levelOf(float rating)
	{
		return rating >= com.braderen.common.general.data.PrimerConstants.SCORE_HIGH_THRESHOLD ? 0 : rating >= com.braderen.common.general.data.PrimerConstants.SCORE_LOW_THRESHOLD ? 1 : rating > 0 ? 2 : 3;
	}

	public float getRatingLvl() { return ratingAt(itsTable, itsRatingCol); }
	/** Rating level of the chosen pair (0 best, 1 good, 2 poor, 3 failed), as CellValues.formatPrimerStatus takes it. */
	public float getPrimerRating() { return ratingAt(itsSecondTable, itsRatingCol, true); }
	protected int getNumber() { return intAt(itsTable, itsNumberCol); }
	public int getNewPrimerNum() { return itsSecondTable == null ? getNumber() : intAt(itsSecondTable, itsSecondTable.getModel().getColumnCount() - 1); }
}
