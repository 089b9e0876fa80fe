package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.search.PrimerData;
import java.sql.ResultSet;
import java.util.Vector;

/** Primer result tab of an assay (FRET, PAM array / TaqMan): the pairs stored for the selected sequence. */
public abstract class ResultTabManager extends PrimerManager
{
	public TopFrame frame;
	protected PrimerData primerData;
	protected int subTabId;
	protected PDefaultTableModel tableModel;
	protected String multiplexHelpIndex = "";
	protected String secStructHelpIndex = "";

	protected ResultTabManager(TopFrame frame, PrimerData data, int subTabId)
	{
		super(frame, subTabId);
		this.frame = frame;
		primerData = data;
		this.subTabId = subTabId;
		initTableModel();
	}

	protected void initTableModel() { tableModel = new PDefaultTableModel(new Vector(), getColumnNames()); }

	public void setMultiplexHelpIndex(String index) { multiplexHelpIndex = index; setMultiplexingHlpFileName(index); }
	public void setSecStructHelpIndex(String index) { secStructHelpIndex = index; setSecStructHlpFileName(index); }

	/** The headers of the pair rows of buildRows (index, rating, bases, position, length, Tm, GC%, hairpin, dimer, cross dimer; the pair number follows them). */
	public Vector getColumnNames()
	{
		Vector cols = new Vector(java.util.List.of(new ColumnInfo(" # ")));
		String[][] keys = { { "RATING", "" }, { "BASES", "" }, { "POSITION", "" }, { "LENGTH", "BP_LBL" }, { "TM", "C_DEGREE_LBL" },
				{ "GCPERCENTAGE", "" }, { "HAIRPINDG", "KCAL_LBL1" }, { "DIMERDG", "KCAL_LBL1" }, { "CROSSDIMERDG", "KCAL_LBL1" } };
		for (String[] k : keys)
			cols.add(new ColumnInfo(MenuBundle.getValue(k[0]), k[1].isEmpty() ? "" : MenuBundle.getValue(k[1])));
		return cols;
	}
	protected Vector buildRows(ResultSet rs) { return getRowVector(rs); }

	public abstract void showAlternatePrimers();

	/** Shows the stored pairs of the selected sequence. */
	public void refreshResults()
	{
		SeqInfo seq = selectedSeq();
		tableModel.setRowCount(0);
		if (seq != null)
			for (Object row : buildRows(primerData.getPrimerPairs(seq.getSeqNo())))
				tableModel.addRow((Vector) row);
	}

	public PDefaultTableModel getTableModel() { return tableModel; }
	public void search() { runPrimerSearch(subTabId); }
	public void export() { exportTable(tableModel); }
	public void showAlternetResults() { showAlternatePrimers(); }
	/** Shows the chosen pair of the selected sequence: its row of buildRows (pair number in the last cell). */
	public void load()
	{
		SeqInfo seq = selectedSeq();
		Vector rows = new Vector();
		if (seq != null)
			for (Object row : buildRows(primerData.getPrimerPairs(seq.getSeqNo())))
				if (java.util.Objects.equals(((Vector) row).lastElement(), primerData.getCheckedPairNo(seq.getSeqNo())))
					rows.add(row);
		tableModel.setModel(rows);
	}
	public void clearResults() { tableModel.setRowCount(0); }
}
