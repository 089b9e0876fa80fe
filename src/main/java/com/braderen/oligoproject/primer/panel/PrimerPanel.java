package com.braderen.oligoproject.primer.panel;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import java.sql.ResultSet;
import java.util.Vector;

/** Primer tab of the TaqMan multiplex mode: the primer pairs of the selected sequence, alternatives and export. */
public abstract class PrimerPanel extends PrimerManager
{
	public TopFrame frame;
	protected PrimerDb primerDb;
	protected PDefaultTableModel tableModel;
	protected String helpIndex = "";
	protected String secStructHelpIndex = "";

	protected PrimerPanel(TopFrame frame, PrimerDb db, int type)
	{
		super(frame, type);
		this.frame = frame;
		primerDb = db;
		tableModel = new PDefaultTableModel(new Vector(), getColNameVector());
	}

	public void setHelpIndex(String index) { helpIndex = index; }
	public void setSecStructHelpIndex(String index) { secStructHelpIndex = index; setSecStructHlpFileName(index); }

	public abstract void showAlternatePrimers();

	public Vector createColumnHeaders() { return getColNameVector(); }
	/** The pair rows (PrimerManager.getPairRows) under createColumnHeaders, the pair number in column 10. */
	public Vector getTableRows(ResultSet rs) { return getPairRows(rs); }

	/** Clears the tab when the selection goes. */
	public void onClear() { clearResults(); }

	public PDefaultTableModel getTableModel() { return tableModel; }
	public void search() { runPrimerSearch(itsRCondType); }
	public void export() { exportTable(tableModel); }
	public void showAlternetResults() { showAlternatePrimers(); }
	public void clearResults() { tableModel.setRowCount(0); }

	/** The stored primer pairs of the selected sequence. */
	public void load()
	{
		SeqInfo seq = selectedSeq();
		tableModel.setRowCount(0);
		tableModel.setColumnIdentifiers(createColumnHeaders());
		if (seq != null)
			for (Object row : getTableRows(primerDb.getAllProps(seq.getSeqNo())))
				tableModel.addRow((Vector) row);
	}
}
