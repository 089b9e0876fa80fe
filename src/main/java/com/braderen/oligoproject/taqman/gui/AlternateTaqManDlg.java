package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.db.DbFactory;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import java.util.List;
import java.util.Vector;
import javax.swing.table.TableModel;

/** Choice of an alternative TaqMan assay: probes (first table) and the primer pairs around them (second table). */
public class AlternateTaqManDlg extends AlternateDlg
{
	private final List<TaqMan> itsTaqMans;

	public AlternateTaqManDlg(Component owner, String title, TableModel probes, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int numberCol, int ratingCol)
	{
		// the rating of a TaqMan and of a pair are in column 1, of a duplex TaqMan in column 2 after its Type column (getRatingLvl)
		super(owner, title, probes, primers, help, numberCol, 1);
		List sel = owner instanceof TopFrame f ? f.getSelectedSeqInfo() : List.of();
		// on aligned sequences the selected aligned sub-sequence, with which the species and taxa searches store their TaqMans
		int seqNo = sel.isEmpty() ? -1 : owner instanceof TopFrame f && f.isAligedSeqSelected() ? f.getALNSelectedSeqNo() : ((SeqInfo) sel.get(0)).getSeqNo();
		itsTaqMans = sel.isEmpty() || probes.getRowCount() > 0 ? List.of() : DbManager.getTaqManDb().getTaqMans(seqNo, 0);
		// the TaqMans of the sequence, their number after the headers (column numberCol, a Type column before the rating in duplex)
		Vector rows = new Vector();
		for (int i = 0; i < itsTaqMans.size(); i++)
		{
			TaqMan t = itsTaqMans.get(i);
			Vector row = new Vector(List.of(" " + (i + 1), CellValues.formatRating(t.getRating()), t.getSequence(), "" + t.getstartPos(), "" + t.getLength(),
					CellValues.format(t.getTm()), CellValues.format(t.getGCPer()), CellValues.format(t.getHPDgIntr()), CellValues.format(t.getDimerDgIntr())));
			if (numberCol > 10)
				row.add(1, CellValues.getProbeTypeName(t.getProbeType()));
			row.setSize(numberCol);
			row.add(t.getProbeNo());
			rows.add(row);
		}
		if (probes instanceof PDefaultTableModel p && !rows.isEmpty())
			p.setModel(rows); // keeps the number after the headers
		itsTable.getSelectionModel().addListSelectionListener(e -> showPairs(seqNo));
		if (!itsTaqMans.isEmpty())
		{
			itsTable.setRowSelectionInterval(0, 0);
			showPairs(seqNo);
		}
	}

	/** The primer pairs the chosen TaqMan lies between (PrimerManager.getPairRows, the pair number in column 10). */
	private void showPairs(int seqNo)
	{
		int r = getSelectedRow();
		if (r < 0 || r >= itsTaqMans.size() || !(itsSecondTable.getModel() instanceof PDefaultTableModel m))
			return;
		Vector rows = new Vector();
		for (Object row : PrimerManager.getPairRows(DbFactory.getPrimerDb().getAllProps(seqNo)))
			if (itsTaqMans.get(r).getPrimerIndexSet().contains(((Vector) row).lastElement()))
				rows.add(row);
		m.setModel(rows);
		if (!rows.isEmpty())
			itsSecondTable.setRowSelectionInterval(0, 0);
	}

	public float getRatingLvl() { return ratingAt(itsTable, itsNumberCol > 10 ? 2 : 1); }

	public int getNewTqNum() { return getNumber(); }

	public int getNewPrimerNum() { return intAt(itsSecondTable, 10); }
}
