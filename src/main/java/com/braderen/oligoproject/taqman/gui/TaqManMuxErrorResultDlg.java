package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.sequence.gui.ResultListDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** The oligos of a sequence that found no place in its TaqMan multiplex set. */
public class TaqManMuxErrorResultDlg extends ResultListDlg
{
	public TaqManMuxErrorResultDlg(Component owner, String title, TableModel errors, String help)
	{
		super(owner, title, help, errors);
		// the individual oligo properties, in the set, of the sequence selected in the set's sequence table (one that found no place in it)
		if (owner instanceof com.braderen.al.report.gui.ALTopFrame frame && errors instanceof javax.swing.table.DefaultTableModel rows
				&& !frame.getMuxSelectedGroupInfo().isEmpty() && !frame.getSelectedMuxSetSeqInfo().isEmpty())
		{
			com.braderen.common.multiplex.data.MuxGroupInfo group = (com.braderen.common.multiplex.data.MuxGroupInfo) frame.getMuxSelectedGroupInfo().get(0);
			int seqNo = ((com.braderen.common.general.data.SeqInfo) frame.getSelectedMuxSetSeqInfo().get(0)).getSeqNo();
			for (Object row : com.braderen.oligoproject.general.db.AppData.getMultiplexAccess().getOligoRows(group.getGroupNo().intValue(), group.getSetNo().intValue(), seqNo))
				rows.addRow((java.util.Vector) row);
		}
	}
}
