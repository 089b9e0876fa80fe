/*
 * Gives the multiplex primer tab its entry points on top of PrimerManager: a PrimerDb for stored
 * results, a table model whose columns come from the manager's header names, and help file paths.
 * The generic calls (load, search, export, process, image data) each forward to one abstract
 * method that a subclass supplies, so the caller never sees which concrete tab it drives.
 */
package com.braderen.oligoproject.primer.actions;

import com.braderen.common.general.data.ColumnInfo;
import com.braderen.oligoproject.general.gui.OligoPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.primer.manager.PrimerManager;
import java.sql.ResultSet;
import java.util.List;
import java.util.Vector;
import javax.swing.JTable;

/** Primer tab of the multiplex (pp) mode: chosen primers, alternatives, search, multiplexing and export. */
public abstract class PrimerActions extends PrimerManager
{
	public TopFrame topFrame;
	protected PrimerDb primerDb;
	protected JTable searchStatusTable;
	protected PDefaultTableModel tableModel;
	protected OligoPanel primerPanel;
	protected String helpFile = "";
	protected String secStructureHelpFile = "";

	protected PrimerActions(TopFrame frame, PrimerDb db, int type)
	{
		super(frame, type);
		topFrame = frame;
		primerDb = db;
		// Reads the manager's sequence table after super returns, so both names refer to one table
		// object.
		searchStatusTable = itsSeqTable;
		// An override of initTableModel runs before the subclass's own field initializers, so it
		// may only use state set up by PrimerManager and this constructor.
		initTableModel();
	}

	protected void initTableModel() { tableModel = new PDefaultTableModel(new Vector(), getColNameVector()); }

	public void setHelpFile(String file) { helpFile = file; }
	/**
	 * Kept here and handed to the manager, so both hold the same path.
	 */
	public void setSecStructureHelpFile(String file) { secStructureHelpFile = file; setSecStructHlpFileName(file); }

	/** The columns of the alternatives table. */
	public Vector<ColumnInfo> getAlternateColumns()
	{
		Vector<ColumnInfo> cols = new Vector<>();
		// One ColumnInfo per header name, in header order; String.valueOf turns a null name into
		// "null".
		for (Object name : getColNameVector())
			cols.add(new ColumnInfo(String.valueOf(name)));
		return cols;
	}

	protected Vector readAlternateRows(ResultSet rs) { return getPairRows(rs); }

	public abstract void showSelectedPrimers();
	public abstract void chooseAlternatePrimer();
	public abstract void searchPrimers();
	public abstract void exportPrimers();
	public abstract void showMultiplexResults();
	public abstract List getSequenceHighlights();

	public void setPrimerPanel(OligoPanel panel)
	{
		// The manager gets the panel first; the field keeps the same panel for subclasses.
		super.setPrimerPanel(panel);
		primerPanel = panel;
	}

	/** The warning shown with the primers of a sequence: the stored search message, if any. */
	public String getSeqPrimerWarning(PrimerDb db, int seqNo)
	{
		String warning = db.getError(seqNo);
		// A null error becomes "", so callers can append or compare the warning without a null
		// check.
		return warning == null ? "" : warning;
	}

	/** Shows the primers of the selected feature; the base shows the sequence's chosen primers. */
	public void showFeaturePrimers(boolean bestPrimer) { showSelectedPrimers(); }

	public PDefaultTableModel getTableModel() { return tableModel; }
	public void search() { searchPrimers(); }
	public void export() { exportPrimers(); }
	public void exportResults() { exportPrimers(); }
	public void showAlternetResults() { chooseAlternatePrimer(); }
	public void load() { showSelectedPrimers(); }
	/**
	 * The row index is ignored; the selected primers are shown whatever row is given.
	 */
	public void loadPrimerResults(int row) { showSelectedPrimers(); }
	public void process() { showMultiplexResults(); }
	public List getOligoImageData() { return getSequenceHighlights(); }
	/**
	 * The condition number is ignored; every condition gets the same highlights.
	 */
	public List getPrimerOligos(int mutationConditionNo) { return getSequenceHighlights(); }
}
