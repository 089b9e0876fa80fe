/*
 * An abstract primer tab on top of PrimerManager. Its generic actions (search, export,
 * showAlternetResults and load) call the abstract search and refresh methods that each assay's
 * subclass supplies. The constructor stores the frame and primer data, and builds an empty table
 * model whose columns come from getColNameVector. load puts the header in place before the rows
 * are refreshed, and clearResults removes the rows but keeps the columns.
 */
package com.braderen.oligoproject.primer.search;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import java.sql.ResultSet;
import java.util.Vector;
import javax.swing.JTable;

/** Primer tab of an assay whose primers are searched for its probes (optimal pairs, junction pairs, alternatives). */
public abstract class PrimerSearchPanel extends PrimerManager
{
	public TopFrame frame;
	protected PrimerData primerData;
	protected JTable searchStatusTable;
	protected PDefaultTableModel tableModel;
	protected String helpPage = "";
	protected String secStructHelpPage = "";

	protected PrimerSearchPanel(TopFrame frame, PrimerData data, int type)
	{
		super(frame, type);
		this.frame = frame;
		primerData = data;
		// This is the same table object the superclass holds as itsSeqTable, not a separate one.
		searchStatusTable = itsSeqTable;
		tableModel = new PDefaultTableModel(new Vector(), getColNameVector());
	}

	public void setHelpPage(String page) { helpPage = page; }
	/**
	 * The page is also passed to the superclass through setSecStructHlpFileName.
	 */
	public void setSecStructHelpPage(String page) { secStructHelpPage = page; setSecStructHlpFileName(page); }

	public abstract void showAlternatePrimers();
	public abstract void searchJunctionPrimers();
	public abstract void searchOptimalPrimers();
	public abstract void refreshResultTable();

	public Vector buildTableHeader() { return getColNameVector(); }
	protected Vector readPrimerRows(ResultSet rs) { return getRowVector(rs); }

	public PDefaultTableModel getTableModel() { return tableModel; }
	public void search() { searchOptimalPrimers(); }
	public void export() { exportTable(tableModel); }
	public void showAlternetResults() { showAlternatePrimers(); }
	public void load()
	{
		// The columns are reset first, so refreshResultTable fills rows into the current header.
		tableModel.setColumnIdentifiers(buildTableHeader());
		refreshResultTable();
	}
	public void clearResults() { tableModel.setRowCount(0); }
}
