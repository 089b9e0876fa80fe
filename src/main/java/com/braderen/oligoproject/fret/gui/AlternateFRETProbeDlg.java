package com.braderen.oligoproject.fret.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import java.util.List;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/**
 * Choice of an alternative FRET probe group (first table) and its primer pair (second table). Empty tables handed in are
 * filled with the groups and FRET primer pairs of the frame's selected sequence; the group number is column 12, the group's
 * pair number column 13 and the pair number column 10 (past the headers), the ratings columns 2 and 1. Choosing a group
 * chooses its own pair.
 */
public class AlternateFRETProbeDlg extends AlternateDlg
{
	/** Column of the probe group number in the group table. */
	public static final int FRET_PROBE_GRP_NUM_INDEX = 12;

	public AlternateFRETProbeDlg(Component owner, String title, TableModel groups, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int numberCol, int ratingCol, boolean showPrimers)
	{
		super(owner, title, fill(owner, groups, true), showPrimers ? fill(owner, primers, false) : null, help, numberCol, 2);
		if (itsSecondTable != null)
			itsTable.getSelectionModel().addListSelectionListener(e -> {
				for (int r = 0, pair = at(itsTable.getModel(), getSelectedRow(), 13); r < itsSecondTable.getRowCount(); r++)
					if (at(itsSecondTable.getModel(), itsSecondTable.convertRowIndexToModel(r), 10) == pair)
					{
						itsSecondTable.setRowSelectionInterval(r, r);
						itsSecondTable.scrollRectToVisible(itsSecondTable.getCellRect(r, 0, true));
					}
			});
	}

	private static TableModel fill(Component owner, TableModel model, boolean groups)
	{
		List sel = owner instanceof TopFrame f ? f.getSelectedSeqInfo() : null;
		if (model instanceof PDefaultTableModel m && m.getRowCount() == 0 && sel != null && !sel.isEmpty())
		{
			int seqNo = ((SeqInfo) sel.get(0)).getSeqNo();
			m.setModel(groups ? DbManager.getFretDb().getAlternateGroupRows(seqNo) : DbManager.getFretDb().getAlternatePrimerRows(seqNo));
		}
		return model;
	}

	private int at(TableModel m, int row, int col) { return row < 0 ? -1 : ((Number) ((DefaultTableModel) m).getDataVector().get(row).get(col)).intValue(); }

	public int getNewFRETProbeGroupNum() { return at(itsTable.getModel(), getSelectedRow(), FRET_PROBE_GRP_NUM_INDEX); }

	public int getNewPrimerNum()
	{
		return itsSecondTable == null || itsSecondTable.getSelectedRow() < 0 ? -1
				: at(itsSecondTable.getModel(), itsSecondTable.convertRowIndexToModel(itsSecondTable.getSelectedRow()), 10);
	}

	public float getPrimerRating() { return ratingAt(itsSecondTable, 1); }
}
