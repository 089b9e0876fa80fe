/*
 * Primer panel for TaqMan multiplex results, built over the primer database with its own help
 * pages. showAlternatePrimers lets the user pick another primer pair for the selected sequence,
 * then stores the chosen rating, marks that pair as top rated and links the sequence's probe to
 * it. exportPrimers opens an export dialog and starts ExportPrimerThread, which calls back into
 * writeExportFile on its own thread while a progress dialog is open; the two share one DataSource.
 * createColumnHeaders supplies the headers for the alternate-primer table.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

/**
 * TaqManPrimerPanel
 * 
 */

public class TaqManPrimerMultiplexPanel extends
	com.braderen.oligoproject.primer.panel.PrimerPanel {

        /**
         * Chooses between the short and the extended column sets in createColumnHeaders, and is
         * reset to false after each header build.
         */
        private boolean mgbEnabled = false;

    /**
     * TaqManPrimerPanel Constructor
     * 
     * @param frame
     *            Topframe
     */
    public TaqManPrimerMultiplexPanel(TopFrame frame) {
        super(frame, com.braderen.oligoproject.general.db.DbFactory.getPrimerDb(),
		    3);
	setHelpIndex(ALFileBundle.getValue("TAQMAN_PRIMER_MULTIPLEX_HELP_INDEX")
		+ ".htm");
	setSecStructHelpIndex(ALFileBundle
		.getValue("TAQMAN_PRIMER_SEC_STRUCTURE_HELP_INDEX")
		+ ".htm");
	}

	/**
	 * Public method to show alternate primers for TaqMan and Primer display
	 * panel table
	 */
	@Override
	public void showAlternatePrimers() {
        // Both exits, the early return on an SQL error and the end of the method, restore the
        // default cursor.
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		List seqInfo = frame.getSelectedSeqInfo();

		if (!seqInfo.isEmpty()) {
        frame.setSelectedResultTab(TableColumns.PER_SEQ_TAB);

	    com.braderen.common.general.data.SeqInfo selectedSeqInfo = (com.braderen.common.general.data.SeqInfo) seqInfo
		    .get(0);
	    // When an aligned sequence is selected, its number from the alignment view replaces the
	    // first selected sequence, wrapped in a new SeqInfo built from that number.
	    if (frame.isAligedSeqSelected()) {
		Integer seqNo = new Integer(((ALTopFrame) frame)
		        .getALNSelectedSeqNo());

		selectedSeqInfo = new com.braderen.common.general.data.SeqInfo(
		        seqNo, "" + seqNo, 0, 0, 0, "",
				new CDSInfo());

	    }
	    int taqSeqNo = selectedSeqInfo.getSeqNo();
	    // The sequence's primer index is kept for the later setTopPrimerPair call.
	    int primerIndex = primerDb.getPrimerIndex(taqSeqNo);
		ResultSet rset = primerDb.getPrimerPairResults(taqSeqNo);
		ResultSet primerPairs = rset;

	    try {
		// next() only tests whether stored results exist. With none, a search is run for primer
		// pair index 1; with some, the set is closed and queried again so that reading starts at
		// the first row.
		if (!primerPairs.next()) {
		    rset.close();

		    int startIndex = 1;

	            // need to search the primer pair
		    List primerPairIndexes = new ArrayList();
		    primerPairIndexes.add(new Integer(startIndex));

		    primerPairs = ((com.braderen.oligoproject.primer.db.PrimerSearchDb) primerDb)
			    .searchPrimerPairs(taqSeqNo, primerPairIndexes);
	        }

		else {
		    rset.close();
		    primerPairs = primerDb.getPrimerPairResults(taqSeqNo);

		}
			} catch (SQLException e) {
			    e.printStackTrace();
			    frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			    return;
			}
			// The model is given rowVector, and the rows read from primerPairs are added to that
			// same vector afterwards.
			Vector columnNames = createColumnHeaders();

			Vector rowVector = new Vector();

			PDefaultTableModel model = new PDefaultTableModel(rowVector,
		    columnNames);

			Vector newRows = getTableRows(primerPairs);

			rowVector.addAll(newRows);

			AlternateOligoDlg altOligoDlg = new AlternateOligoDlg(
		            frame,
			    MSGBundle.getValue("ALTPRIMER_DLG_TITLE"), model, this,
		            ALFileBundle
			            .getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INDEX"),
		            ALFileBundle
			            .getValue("TAQMAN_PRIMER_ALTERNATE_HELP_INTERNAL_INDEX"),
		            true, 0);

			altOligoDlg.getTable();

		    // Only action 0 applies the chosen row; any other value leaves the database and tables
		    // unchanged.
		    int selectedAction = altOligoDlg.showDialog();

			if (selectedAction == 0) {
		        TableModel searchStatusTable = frame.getSearchStatusTable()
		                .getModel();

			// Column 10 of the alternate table holds the primer pair index of the chosen row.
			Integer primerPairIndex = (Integer) model.getValueAt(
			        altOligoDlg.getSelectedRow(), 10);

			String selectedRating = com.braderen.common.general.utility.RatingUtil
			        .getRatingStatus(altOligoDlg
					.getRatingLvl());

			// The rating is written to the database and to the status table only when it differs
			// from the sequence's current status.
			String status = (String) searchStatusTable.getValueAt(
			        selectedSeqInfo.getRowIndex(),
				TableColumns.SEARCH_STATUS_COLUMN);

			// set the rating in SequenceTable of TopFrame
			if (!status.equals(selectedRating)) {
			    // update the database with new rating

		            AppContext.itsSeqModule
			            .updateSeqField(
			                    taqSeqNo,
			                    "PRIMERSEARCHSTATUS",
			                    selectedRating);

			    // Set the selected rating in topframe table
			    searchStatusTable.setValueAt(selectedRating,
			            selectedSeqInfo.getRowIndex(),
			            TableColumns.SEARCH_STATUS_COLUMN);
			}

			// set the selected primer pair as the top rated pair
		        com.braderen.oligoproject.general.db.DbFactory.getPrimerDb()
		                .setTopPrimerPair(taqSeqNo,
				        primerIndex, primerPairIndex.intValue());

			    // update the probe's primer pair index

		    com.braderen.oligoproject.general.db.DbFactory.getTaqManDb()
		                .setPrimerPairIndex(taqSeqNo, primerPairIndex.intValue());
			// Shows the per-sequence results once the top pair and the probe's pair index have
			// been updated.
			frame.showResultsPerSeq();
		}
	    }
        frame.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
    public void onClear() {
    }

    public void onRefresh() {
    }

	@Override
    public void exportPrimers() {
        frame.setSelectedResultTab(TableColumns.PER_SEQ_TAB);
	ExportDlg dlg = new ExportDlg(frame, 0);

		List selectedSeqInfo = frame.getSelectedSeqInfo();

		// Only a dialog result of 0 starts the export.
		if (dlg.showDlg() == 0) {

	    com.braderen.common.general.data.DataSource progress = new com.braderen.common.general.data.DataSource(
			    0, selectedSeqInfo.size());

			ProgressDlg progressDlg = new ProgressDlg(frame, progress,
			MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);

		    ExportPrimerThread exportPrimerThread = new ExportPrimerThread(
		            this, dlg, progress, selectedSeqInfo);
		    // The thread starts before showDlg, so the export is already running when the progress
		    // dialog opens, and both work through the same progress source.
		    exportPrimerThread.start();

		    progressDlg.showDlg();

	}
    }

    /**
     * Runs on the export thread. It sorts the selected sequences by search status into three
     * groups and writes each group with its own header: full results use the sequence and primer
     * parameters, status entry 3 gets an error column, and status entry 0 gets a not-searched
     * column.
     */
    protected void writeExportFile(com.braderen.oligoproject.general.data.ExportInfo exportInfo,
	    com.braderen.common.general.data.DataSource progress, List selectedSeqInfo) {

	com.braderen.oligoproject.general.export.ExportWriter descriptor = new com.braderen.oligoproject.general.export.ExportWriter(
		frame, exportInfo.getFileName(), exportInfo.getFileFormat(), progress);

	List seqParams = exportInfo
		.getParams(new Integer(ExportDlg.SEQ_PARAM));
	List primerParams = exportInfo.getParams(new Integer(
		ExportDlg.PRIMER_PARAM));
	List successHeader = new ArrayList();
	successHeader.addAll(seqParams);
	successHeader.addAll(primerParams);

	List partailSuccHeader = new ArrayList();
	partailSuccHeader.addAll(seqParams);
	partailSuccHeader.add(" " + "Error" + " ");

	List failureSuccHeader = new ArrayList();
	failureSuccHeader.addAll(seqParams);
	failureSuccHeader.add(" '" + "Primer " + MSGBundle.getValue("NOT_SEARCHED")
		+ "'");

	List successSeqInfo = new ArrayList();
	List partialSuccSeqInfo = new ArrayList();
	List failSeqInfo = new ArrayList();
	// Each status is read from the top frame's search status table by the sequence's row index, so
	// that table must still hold those rows while the export runs.
	TableModel model = frame.getSearchStatusTable().getModel();
	String status;
	for (Iterator iter = selectedSeqInfo.iterator(); iter.hasNext();) {
	    com.braderen.common.general.data.SeqInfo element = (com.braderen.common.general.data.SeqInfo) iter
		    .next();

	    status = (String) model.getValueAt(element.getRowIndex(),
		    TableColumns.SEARCH_STATUS_COLUMN);

	    if (status.equals(com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[3])) {
		partialSuccSeqInfo.add(element.getSeqId());
	    } else if (status
		    .equals(com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[0])) {
		failSeqInfo.add(element.getSeqId());
	    } else {
		successSeqInfo.add(element.getSeqId());
	    }
	}

	// Write the success result set, 100 sequences at a time
	if (successSeqInfo.size() > 0) {
	    List ids;
	    // Success ids are fetched and written in slices of 100; for example, 250 ids give slices
	    // 0–99, 100–199 and 200–249. An interrupt stops further slices but not the two status
	    // groups written below.
	    for (int i = 0; i < successSeqInfo.size() && !progress.isIntrupted(); i += 100) {
		ids = new ArrayList();
		ids.addAll(successSeqInfo.subList(i, Math.min(i
		        + 100,
			successSeqInfo.size())));
		List exportData = com.braderen.oligoproject.general.db.DbFactory.getPrimerDb()
			.getExportData(successHeader, ids);
		descriptor.writeResults(exportData);
	    }
	}
	if (partialSuccSeqInfo.size() > 0) {
		List partailSuccResults = com.braderen.oligoproject.general.db.DbFactory.getPrimerDb()
			.getFailureExportData(partailSuccHeader, partialSuccSeqInfo);
		descriptor.writeStatusResults(partailSuccResults);

	}

	if (failSeqInfo.size() > 0) {
		List failSeqResults = com.braderen.oligoproject.general.db.DbFactory.getPrimerDb()
			.getNotSearchedExportData(failureSuccHeader, failSeqInfo);
		descriptor.writeStatusResults(failSeqResults);
	}
	// Reached only if no write throws; an exception goes to the export thread's handler instead.
	descriptor.close();
    }

    @Override
    public Vector createColumnHeaders() {
	// With mgbEnabled false there are ten headers: #, rating, bases, position, length, Tm, GC%,
	// hairpin dG, dimer dG and cross-dimer dG. With it true, the first header is untitled and run
	// length, GC clamp and Ta opt come before cross-dimer, giving thirteen.
	Vector columnHeaders = new Vector();
        List seqInfo = frame.getSelectedSeqInfo();
		if (mgbEnabled)
	    columnHeaders.add(new com.braderen.common.general.data.ColumnInfo());
		else
	    columnHeaders.add(new com.braderen.common.general.data.ColumnInfo("#"));

	columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
		MenuBundle.getValue("RATING"), "ArrowUp.gif",
		"ArrowDown.gif", ""));

	columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			MenuBundle.getValue("BASES")));
	columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			MenuBundle.getValue("POSITION"), "ArrowUp.gif",
		"ArrowDown.gif", ""));
	columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			MenuBundle.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL"), "ArrowUp.gif",
		"ArrowDown.gif", ""));
	columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL"), "ArrowUp.gif",
		"ArrowDown.gif", ""));
	columnHeaders
		.add(new com.braderen.common.general.data.ColumnInfo(MenuBundle
				.getValue("GCPERCENTAGE"), "ArrowUp.gif",
		"ArrowDown.gif", ""));
	columnHeaders
		.add(new com.braderen.common.general.data.ColumnInfo(MenuBundle
				.getValue("HAIRPINDG"), MenuBundle
				.getValue("KCAL_LBL1"), "ArrowUp.gif",
		"ArrowDown.gif", ""));
	columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(MenuBundle
			.getValue("DIMERDG"), MenuBundle
				.getValue("KCAL_LBL1"), "ArrowUp.gif",
		"ArrowDown.gif", ""));

		if (mgbEnabled) {
	    columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			    MenuBundle.getValue("RUNLENGTH"),
			    MenuBundle.getValue("BP_LBL"),
		    "ArrowUp.gif", "ArrowDown.gif", ""));
	    columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			    MenuBundle.getValue("GCCLAMP")));
	    columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			    MenuBundle.getValue("TAOPT"), MenuBundle
				    .getValue("C_DEGREE_LBL"),
		    "ArrowUp.gif", "ArrowDown.gif", ""));
	}

		columnHeaders.add(new com.braderen.common.general.data.ColumnInfo(
			MenuBundle.getValue("CROSSDIMERDG"),
			MenuBundle.getValue("KCAL_LBL1"),
		"ArrowUp.gif", "ArrowDown.gif", ""));

	// Reset here, so the extended set applies to a single header build only.
	mgbEnabled = false;

	return columnHeaders;
    }

}
