package com.braderen.oligoproject.primer.action;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import java.sql.ResultSet;
import java.util.Vector;

/** Primer tab of the AlphaScreen assay: the primer results of the selected sequence, alternatives and export. */
public abstract class BasePrimerAction extends PrimerManager
{
	public TopFrame topFrame;
	protected AppData primerModule;

	protected BasePrimerAction(TopFrame frame, AppData data, int type)
	{
		super(frame, type);
		topFrame = frame;
		primerModule = data;
	}

	public abstract void showAlternatePrimers();
	/** Called when the alternatives dialog is closed. */
	public abstract void onClosed();

	public Vector<String> buildTableHeader() { return getColNameVector(); }
	protected Vector readPrimerRows(ResultSet rs) { return getRowVector(rs); }

	public void search() { runPrimerSearch(itsRCondType); }
	public void export() { exportTable(itsTableModel); }
	public void showAlternetResults() { showAlternatePrimers(); }

	/** The primer results of the selected sequence. */
	public void load()
	{
		SeqInfo seq = selectedSeq();
		itsTableModel.setRowCount(0);
		if (seq == null)
			return;
		primerModule.loadSeq(seq.getSeqId());
		for (Object row : readPrimerRows(primerModule.getPrimerResults(seq.getSeqId())))
			itsTableModel.addRow((Vector) row);
	}
}
