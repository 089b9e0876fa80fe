/*
 * Backs the FRET result tab: it fills a result table model from the FRET database for the first
 * selected sequence, opens the search, evaluate, alternate-probe, secondary-structure and
 * multiplex dialogs, and writes export files and reports. Most handlers act only on the first
 * entry of the top frame's selection and pick their path from that sequence's status cells in the
 * search status table. Reports keep state across calls: initPrintParam loads printParam and the
 * two include flags, generateReport narrows those flags and calls buildFRETReport, which fills
 * reportData and colNames for ReportBuilder. So initPrintParam must run before generateReport, and
 * setAssayPanel must be called before any method that reads assayPanel.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.PrintPrefDlg;
import com.braderen.app.report.AppReport;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETProbeGroup;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoSearchParams;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.fret.data.FRETAssayPrintParam;
import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.fret.db.FretDb;
import com.braderen.oligoproject.fret.gui.AlternateFRETProbeDlg;
import com.braderen.oligoproject.fret.gui.EvaluateFRETProbeDlg;
import com.braderen.oligoproject.fret.gui.FRETExportDlg;
import com.braderen.oligoproject.general.db.ResultModuleDao;
import com.braderen.oligoproject.fret.gui.FRETProbeSearchDlg;
import com.braderen.oligoproject.fret.gui.FRETSecStructDlg;
import com.braderen.oligoproject.fret.gui.JunctionFRETSearchDlg;
import com.braderen.oligoproject.fret.manager.FRETProbeAnalysisManager;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.output.ReportBuilder;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.PrintInfo;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * <p>
 * Title: FRETResultActions
 * </p>
 * 
 * <p>
 * Description: View FRET oligos results actions.
 */
public class FRETResultActions extends TagActionsBase implements TagTableListener {
	/**
	 * Set by buildFRETReport to the ReportInfo it is given, then filled with reaction-condition
	 * arrays, column lists and key names for ReportBuilder to read; it holds whatever the last
	 * report build put in it.
	 */
	ReportInfo reportData;
	/**
	 * Rebuilt on each buildFRETReport call: sense primer columns first, probe columns only when
	 * the probe status is neither the not-searched nor the error value, then antisense columns. It
	 * is stored by reference under OLIGOS_DB_COL_NAMES.
	 */
	List colNames;
	/** Key used in reportData to store the Snp object */
	final String SNP = "SNP";

	/** Key used in reportData to store RC_HEADERS */
	final String RC_HEADERS = "RC_HEADERS";

	/** Key used in reportData to store RC_VALUES */
	final String RC_VALUES = "RC_VALUES";

	/** Key used in reportData to store RC_UNITS */
	final String RC_UNITS = "RC_UNITS";

	/** key names in reportData hash for db columns */
	final String OLIGOS_DB_COL_NAMES = "OLIGOS_DB_COL_NAMES";

	/** key names in reportData hash for db columns */
	final String SENSE_PRIMER_DB_COL = "SENSE_PRIMER_DB_COL";

	/**
	 * Key under which buildFRETReport stores the antisense primer base column name, "ANTISEQBASE",
	 * next to the sense one.
	 */
	final String ANTISENSE_PRIMER_DB_COL = "ANTISENSE_PRIMER_DB_COL";

	/** used to indicate that table should include tm values */
	final String TM_TA = "TM_TA";

	public static int rowLimit = 11;

	public static final int columnCount = 10;

	/** Reference to assayPanel */
	protected AssayPanel assayPanel;

	/** Search parameters to include in the report */
	private int searchParamToInclude = 38;

	/**
	 * Reset to true by the export and print entry points, replaced by the saved value in
	 * initPrintParam or by the preferences dialog, then narrowed in generateReport to whether the
	 * first selected sequence has BLAST results.
	 */
	private boolean isBlastParamToInclude = true;

	/**
	 * Loaded from disk by initPrintParam; generateReport dereferences it, so a report can only be
	 * built after initPrintParam has run.
	 */
	private OligoAssayPrintParam printParam;

	/**
	 * The top frame's per-sequence status table. Several handlers fetch it again from topFrame
	 * before reading cells, so they always read the frame's current table rather than the one
	 * captured at construction.
	 */
	protected JTable searchStatusTable;

	/**
	 * Must be called before clearResults, showSelectedSeqResult or buildFRETReport, because each
	 * of them dereferences assayPanel without a null check.
	 */
	public void setAssayPanel(AssayPanel value) {
		assayPanel = value;
	}

	/**
	 * Construct this object
	 * 
	 * @param parent
	 *                   parent user interface
	 */
	public FRETResultActions(TopFrame parent) {

		// The parent frame is handed to the base class; the rest of the class reaches it through
		// the inherited topFrame field.
		super(parent);
		// Captured here so the field is usable at once; later handlers overwrite it with a fresh
		// lookup.
		searchStatusTable = parent.getSearchStatusTable();

		// The model is built in the constructor so getTableModel returns a non-null, empty model
		// before any results have been shown.
		initTableModel();
	}

	/**
	 * Initialize the table model
	 * 
	 */
	private void initTableModel() {

		// Eleven columns; the first has a blank header, and value/unit pairs such as length in bp
		// or Tm in degrees get a second label for the unit.
		Vector<ColumnInfo> columns = new Vector<ColumnInfo>();
		columns.add(new ColumnInfo(""));
		columns.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		columns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		columns.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		columns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		columns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		columns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"), MenuBundle.getValue("BP_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("BLASTSTATUS")));

		// Starts with no rows; showSelectedSeqResult replaces the contents through setModel.
		Vector<Vector<String>> rows = new Vector<Vector<String>>();
		tableModel = new PDefaultTableModel(rows, columns);
	}

	/**
	 * Open FRET option selected.
	 */

	public void onOpen() {}

	/**
	 * Clear all results of table
	 */
	public void clearResults() {
		((PDefaultTableModel) tableModel).deleteAllRows();

		// The status line is cleared along with the rows so the panel does not keep the text of
		// the previous sequence.
		assayPanel.setStatus("");
	}

	/**
	 * close FRET option selected
	 */
	public void onClose() {}

	/**
	 * Show FRET search results for selected sequences
	 */
	public void showSelectedSeqResult() {
		// Only the first selected sequence is shown, even when several are selected.
		List rows = topFrame.getSelectedSeqInfo();

		// don't show probe results if no sequence selected
		if (rows.isEmpty())
			return;

		// Its getRow() index addresses the status table and getSeqNum() the database.
		SeqInfo row = (SeqInfo) rows.get(0);

		// Fetched again so the status cells read below come from the frame's current table.
		searchStatusTable = topFrame.getSearchStatusTable();

		// Defaults matter: in the two else branches rowData stays empty, so the table is cleared
		// and only a status message is shown.
		String status = "";
		Vector rowData = new Vector();

		// Branches on the probe status cell. If it is not SEARCH_STATUS[3] (the value that
		// exportFRETRows treats as an error), result rows and the combined status text load;
		// otherwise, if the primer status is also that value, the primer database status is shown,
		// else the FRET database status.
		if (!((String) searchStatusTable.getModel().getValueAt(row.getRow(),
						TableColumns.FRET_PROBE_STATUS_COL)).equals(
						GeneralConstants.SEARCH_STATUS[3])) {
			// Result rows come straight from the FRET database for this sequence number.
			rowData = DbManager.getFretDb().getResultRows(row.getSeqNum());
			// Gives "primer message + space + FRET status", see getStatusText.
			status = getStatusText(DbManager.getPrimerDb(), row.getSeqNum());
		} else if (((String) searchStatusTable.getModel().getValueAt(row.getRow(),
						TableColumns.FRET_PRIMER_STATUS_COL)).equals(
						GeneralConstants.SEARCH_STATUS[3])) {
			// Probe and primer both carry the error value, so the primer status message explains
			// why there are no rows.
			status = DbManager.getPrimerDb().getPrimerStatus(row.getSeqNum());
		} else {
			// Only the probe status carries the error value, so the FRET status message is shown.
			status = DbManager.getFretDb().getFretStatus(row.getSeqNum());
		}
		((PDefaultTableModel) tableModel).setModel(rowData);
		// The status text goes to the assay panel, not into the table.
		assayPanel.setStatus(status);

		// The panel's table shows the model just replaced, so the row count here reflects rowData.
		JTable jTable = assayPanel.getProbePanel().getTable();
		// Selecting the first row when any exist keeps a selection present for actions that read
		// the probe table.
		if (jTable.getRowCount() > 0)
			jTable.addRowSelectionInterval(0, 0);

	}

	/**
	 * Display alternate FRET probes dialog and store the selected alternate probe group in the
	 * database.
	 */
	public void viewAlternateFRET() {
		// Wait cursor and status label are set first and restored at the end of the method on
		// every path that does not throw.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.getStatusBar().setStatusBarLbl(FRETMenuBundle.getValue("VIEW_ALT_FRET"));

		// With an empty selection nothing but the cursor and status bar reset happens.
		List selectedSeqs = topFrame.getSelectedSeqInfo();

		if (!selectedSeqs.isEmpty()) {
			// change view to FRET tab
			topFrame.setSelectedResultTab(TableColumns.FRET_TAB);

			// Headers for the alternate probe group table: number, type, rating, bases, position,
			// length, Tm, GC%, hairpin dG, self-dimer dG and run/repeats; sortable columns carry
			// the up/down arrow icons.
			Vector<ColumnInfo> groupHeaders = new Vector<ColumnInfo>();
			groupHeaders.add(new ColumnInfo(" # "));
			groupHeaders.add(new ColumnInfo("Type"));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("RATING"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("POSITION"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle
							.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),
							"ArrowUp.gif", "ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),
							"ArrowUp.gif", "ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo("Self Dimer dG ", MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			groupHeaders.add(new ColumnInfo("Run/Repeats", MenuBundle.getValue("BP_LBL"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			//
			Vector groupRows = new Vector();

			// Starts empty; the dialog fills it, and calls back into this object through
			// viewGroupSecStruct.
			PDefaultTableModel groupModel = new PDefaultTableModel(groupRows, groupHeaders);

			// Primer table headers: like the group headers without type and run columns, but with
			// a cross-dimer dG column.
			Vector primerHeaders = new Vector();
			primerHeaders.add(new ColumnInfo(" # "));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("RATING"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("POSITION"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle
							.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle.getValue("C_DEGREE_LBL"),
							"ArrowUp.gif", "ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"), "ArrowUp.gif",
							"ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle.getValue("KCAL_LBL1"),
							"ArrowUp.gif", "ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"),
							"ArrowUp.gif", "ArrowDown.gif", ""));
			primerHeaders.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"),
							"ArrowUp.gif", "ArrowDown.gif", ""));
			//
			PDefaultTableModel primerModel = new PDefaultTableModel(new Vector(), primerHeaders);

			// The dialog applies to the first selected sequence only.
			SeqInfo selectedRow = (SeqInfo) selectedSeqs.get(0);
			int seqNum = selectedRow.getSeqNum();

			// This object is passed as the listener, so the dialog can request a group's secondary
			// structure through viewGroupSecStruct.
			AlternateFRETProbeDlg dlg = new AlternateFRETProbeDlg(topFrame, ALMSGBundle
							.getValue("ALT_FRET_DLG_TITLE"), groupModel, primerModel, this, ALFileBundle
							.getValue("FRET_ALTERNATE_HELP_INDEX"), ALFileBundle
							.getValue("FRET_ALTERNATE_HELP_INTERNAL_INDEX"), true, 12, 3, true);

			// A return value of 0 means the user confirmed; any other value leaves the database
			// and tables untouched.
			if (dlg.showDialog() == 0) {
				assayPanel.getProbePanel().getTable().getSelectedRow();
				// The group and primer numbers the user chose in the dialog.
				int fretNum = dlg.getNewFRETProbeGroupNum();
				int primerNum = dlg.getNewPrimerNum();
				// Stores the choice as the selected group for this sequence, so later lookups of
				// its probe group return it.
				DbManager.getFretDb().setSelectedGroup(seqNum, fretNum, primerNum);

				// if rating lvl of probe changed change it in seq table and
				// database
				TableModel model = topFrame.getSearchStatusTable().getModel();
				// Compares rating labels, not numeric levels: e.g. if the dialog's level maps to a
				// label different from the text in the probe status cell, both the stored value
				// and the cell change.
				String newRatingLvl = CellValues.getRatingLabel(dlg.getRatingLvl());
				// Old value read from the status table's probe status column for this sequence.
				String oldRatingLvl = (String) model.getValueAt(selectedRow.getRow(),
								TableColumns.FRET_PROBE_STATUS_COL);

				// Same comparison for the primer rating against the primer status column.
				String newPrimerRating = CellValues.getRatingLabel(dlg.getPrimerRating());
				String oldPrimerRating = (String) model.getValueAt(selectedRow.getRow(),
								TableColumns.FRET_PRIMER_STATUS_COL);

				// Writing only on change avoids needless updates when the user keeps a group with
				// the same rating.
				if (!oldRatingLvl.equals(newRatingLvl)) {
					// The sequence module and the on-screen table are both updated so they stay in
					// step.
					AppContext.itsSeqModule.updateValue(seqNum, "FRETPROBESTATUS", newRatingLvl);
					model.setValueAt(newRatingLvl, selectedRow.getRow(),
									TableColumns.FRET_PROBE_STATUS_COL);
				}
				// Handled independently of the probe rating, so either, both or neither may
				// change.
				if (!oldPrimerRating.equals(newPrimerRating)) {
					AppContext.itsSeqModule.updateValue(seqNum, "FRETPRIMERSTATUS", newPrimerRating);
					model.setValueAt(newPrimerRating, selectedRow.getRow(),
									TableColumns.FRET_PRIMER_STATUS_COL);
				}

				// Redraws the per-sequence results so the new selected group is displayed.
				topFrame.showResultsPerSeq();
			}
		}

		// Reached with or without a confirmed dialog, restoring the ready state.
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Handle view secondary structure option selected.
	 */
	public void viewSecStructure() {
		// On success showSecStructFromResult restores cursor and status bar; on any exception the
		// catch restores them instead.
		try {
			// change view to FRET tab
			topFrame.setSelectedResultTab(TableColumns.FRET_TAB);

			// change status bar
			topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
			topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

			List selectedSeqInfo = topFrame.getSelectedSeqInfo();

			// With an empty selection get(0) throws, and the catch below resets the cursor and
			// status.
			SeqInfo row = (SeqInfo) selectedSeqInfo.get(0);

			FretDb db = DbManager.getFretDb();

			// The currently selected probe group of the sequence.
			FRETProbeGroup itsFRETProbeGroup = db.getProbeGroup(row.getSeqNum());

			// Shared with viewGroupSecStruct, which passes an alternate group instead.
			showSecStructFromResult(itsFRETProbeGroup, row);
		} catch (Exception e) {
			// Errors are only printed to the console; no dialog is shown.
			e.printStackTrace();
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
		}
	}

	/**
	 * Handle view secondary structure of this probe group.
	 */
	@Override
	public void viewGroupSecStruct(int selectedRow, TableModel model) {
		// Called by the alternate probe dialog with its group table model and the selected row.
		try {
			SeqInfo row = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

			// The group number is read as an Integer from the dialog's group-number column.
			int groupNum = ((Integer) model.getValueAt(selectedRow,
							AlternateFRETProbeDlg.FRET_PROBE_GRP_NUM_INDEX)).intValue();

			FretDb db = DbManager.getFretDb();
			// Loads that alternate group rather than the selected one, so the user can inspect it
			// before choosing.
			FRETProbeGroup itsFRETProbeGroup = db.getAlternateProbeGroup(row.getSeqNum(), groupNum);

			showSecStructFromResult(itsFRETProbeGroup, row);

		} catch (Exception e) {
			// Exceptions are printed only; this path does not change the cursor or status bar.
			e.printStackTrace();
		}
	}

	/**
	 * Display secondary structure dlg from the probe group's db data.
	 * 
	 * @param fretProbeGroup
	 *                           group to show
	 */
	private void showSecStructFromResult(FRETProbeGroup fretProbeGroup, SeqInfo row)
					throws Exception {
		// Works for both selected and alternate groups, since only the group's probe numbers are
		// used.
		FretDb db = DbManager.getFretDb();

		// The probe numbers become an SQL IN clause to fetch those probes for this sequence.
		List probeNums = fretProbeGroup.getProbeNums();
		String fretNumClause = CellValues.toInClause(probeNums);
		// Rows come back in the database's order, which fixes the order of bases and types below.
		ResultSet rs = db.getProbes(row.getSeqNum(), fretNumClause);

		// The three arrays are sized by the group's probe count and filled in parallel.
		String itsProbeBases[] = new String[probeNums.size()];
		int itsProbeTypes[] = new int[itsProbeBases.length];
		int itsViewMode[] = new int[itsProbeBases.length];

		int i = 0;
		// Each row gives one probe's bases and its sense type (0 or non-zero).
		while (rs.next()) {
			itsProbeBases[i] = rs.getString("SEQBASE");
			itsProbeTypes[i] = rs.getInt("SENSETYPE");

			i++;
		}

		// Two probes get view modes 1 and 2; any other count fills three slots with modes 3, 4 and
		// 5.
		if (itsProbeBases.length == 2) {
			itsViewMode[0] = 1;
			itsViewMode[1] = 2;
		} else {
			itsViewMode[0] = 3;
			itsViewMode[1] = 4;
			itsViewMode[2] = 5;

		}

		// The dialog is shown before the cursor and status bar are reset.
		showSecStructDlg(row, itsProbeBases, itsProbeTypes, itsViewMode);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// change status bar
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/** Show secondary structure dialog. */
	private void showSecStructDlg(SeqInfo row, String bases[], int types[], int viewMode[]) {

		/** Bases of the first structure pair. */
		final String[] senseBases = new String[2];

		/** Bases of the second structure pair. */
		final String[] antisenseBases = new String[2];

		/** Type code of each probe for the dialog. */
		final int[] itsAllBaseTypes = new int[viewMode.length];

		// Slots start as empty strings so any slot no probe fills is passed as "" rather than
		// null.
		senseBases[0] = "";
		senseBases[1] = "";
		antisenseBases[0] = "";
		antisenseBases[1] = "";

		// Traced for three probes with types 0, 0, 1: mode 3 sets sense slot 0 and type 2; mode 4
		// sets sense slot 1 and type 3; mode 5 sets antisense slot 1 and last type 1, giving {2,
		// 3, 1}.
		for (int i = 0; i < viewMode.length; i++) {
			switch (viewMode[i]) {
			// Two-probe first probe: type 0 fills sense slot 0 with code 0, any other type fills
			// sense slot 1 with code 1.
			case 1:
				if (types[i] == 0) {
					itsAllBaseTypes[0] = 0;
					senseBases[0] = bases[i];
				} else {
					itsAllBaseTypes[0] = 1;
					senseBases[1] = bases[i];
				}
				break;
			// The second probe of a pair (mode 2) and the third of a triple (mode 5) go to the
			// antisense pair and set the last type code, 0 or 1.
			case 2:
			case 5:
				if (types[i] == 0) {
					antisenseBases[0] = bases[i];
					itsAllBaseTypes[itsAllBaseTypes.length - 1] = 0;
				} else {
					antisenseBases[1] = bases[i];
					itsAllBaseTypes[itsAllBaseTypes.length - 1] = 1;
				}

				break;
			// First of three probes: code 2 for sense type 0, otherwise 4; its bases always go to
			// sense slot 0.
			case 3:
				if (types[i] == 0) {
					itsAllBaseTypes[0] = 2;
				} else {
					itsAllBaseTypes[0] = 4;
				}
				senseBases[0] = bases[i];
				break;

			// Second of three probes: code 3 for type 0, otherwise 5; bases go to sense slot 1.
			case 4:
				if (types[i] == 0) {
					itsAllBaseTypes[1] = 3;
				} else {
					itsAllBaseTypes[1] = 5;
				}
				senseBases[1] = bases[i];
				break;

			default:
				break;
			}
		}

		// Reaction conditions stored for this sequence, fetched with the parameter key 8.
		final ReactionConditions reactionConditions = (ReactionConditions) DbManager.getRcDb()
						.getParameters(row.getSeqNum(), 8);

		// The first input carries the two sense slots, as filled by the switch above.
		SecStructInput sensePrimer = new SecStructInput(reactionConditions, row.getSeqName(), senseBases[0],
						senseBases[1]);

		// The second input carries the two antisense slots.
		SecStructInput antiSensePrimer = new SecStructInput(reactionConditions, row.getSeqName(),
						antisenseBases[0], antisenseBases[1]);

		// Labels for three probes; replaced below for a two-probe group.
		String itsBaseName[] = { FRETMenuBundle.getValue("SENSOR_PROBE"),
						FRETMenuBundle.getValue("ANCHOR_PROBE") };

		// A two-probe group gets "probe 1" and "probe 2" labels.
		if (itsAllBaseTypes.length == 2) {
			itsBaseName[0] = FRETMenuBundle.getValue("PROBE1");
			itsBaseName[1] = FRETMenuBundle.getValue("PROBE2");
		}
		// Type codes, labels and both inputs go to the dialog, with the help page formed by
		// appending ".htm".
		ViewSecStructDlg dlg = new FRETSecStructDlg(topFrame, sensePrimer, antiSensePrimer,
						itsAllBaseTypes, 3, itsBaseName, ALFileBundle
										.getValue("FRET_SEC_STRUCTURE_HELP_INDEX")
										+ ".htm", FRETMenuBundle.getValue("FRET_SEC_STRUCT_TITLE"));
		// The dialog is modal from the caller's view; the caller resets the cursor once it
		// returns.
		dlg.showDlg();
	}

	/**
	 * Handle copy FRET sequence to clip board option.
	 */
	public void copySelectedFRETSeq() {
		// Empty selection does nothing.
		List oNumList = topFrame.getSelectedSeqInfo();

		if (!oNumList.isEmpty()) {
			SeqInfo row = (SeqInfo) oNumList.get(0);
			// The FRET sequence of the first selected sequence is put on the clipboard.
			CellValues.copyToClipboard(DbManager.getFretDb().getFretSequence(row.getSeqNum()));
		}
	}

	/**
	 * Handle search FRET option selected.
	 */
	public void searchFRETProbes() {
		// The wait cursor is reset on the early return and again before the modal dialog opens.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// change view to FRET tab
		topFrame.setSelectedResultTab(TableColumns.FRET_TAB);
		// Switches the sequence info tabs to index 1 before reading the selection.
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		searchStatusTable = topFrame.getSearchStatusTable();
		// This handler uses getSelectedSeqInfoNew, unlike most others, which use
		// getSelectedSeqInfo.
		List selectedSeqInfoNew = topFrame.getSelectedSeqInfoNew();

		// don't search if no sequence selected
		if (selectedSeqInfoNew.isEmpty()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		// Length, SNP flag and search defaults come from the first selected sequence only.
		SeqInfo row = (SeqInfo) selectedSeqInfoNew.get(0);

		/** Length of sequence. */
		int seqLength = row.getSeqLength();

		/** Indicates whether the sequence is SNP or NDS. */
		boolean isSnp = CellValues.isSnp(row);

		/** Indicated whether SybrGreen probe is selected. */
		boolean isSybrProbeSelected = DbManager.getSeqDb().hasData(row.getSeqNum(), 6, -1);

		/** FRET search parameters object. */
		OligoSearchParams fretSearchParameters = new SybrGreenSearchParams(row.getSeqNum(),
						isSybrProbeSelected);

		// Labels from the sense and antisense primer columns, for the selected rows, are offered
		// in the dialog.
		List senseRowLabels = TableUtils.getColumnLabels(searchStatusTable
						.getModel(), selectedSeqInfoNew, TableColumns.SENSE_PRIMER_COL);
		List antisenseRowLabels = TableUtils.getColumnLabels(
						searchStatusTable.getModel(), selectedSeqInfoNew,
						TableColumns.ANTISENSE_PRIMER_COL);
		// Value index 0 of the sense primer cell gives the start positions, index 1 the lengths.
		int senseStarts[] = TableUtils.getColumnValues(searchStatusTable
						.getModel(), selectedSeqInfoNew, TableColumns.SENSE_PRIMER_COL, 0);
		int senseLengths[] = TableUtils.getColumnValues(searchStatusTable
						.getModel(), selectedSeqInfoNew, TableColumns.SENSE_PRIMER_COL, 1);

		// The dialog gets the sequence length, SNP flag, defaults, primer labels and positions,
		// and three help pages.
		FRETProbeSearchDlg dlg = new FRETProbeSearchDlg(topFrame, seqLength, isSnp,
						fretSearchParameters, senseRowLabels, antisenseRowLabels, senseStarts, senseLengths,
						ALFileBundle.getValue("FRET_HELP_INDEX") + ".htm",
						ALFileBundle.getValue("FRET_ADV_PRIMER_HELP_INDEX"),
						ALFileBundle.getValue("FRET_ADV_PROBE_HELP_INDEX_2"));

		// Reset before the dialog so the user does not see a wait cursor while editing.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// 0 means the user started the search; otherwise only the results view is refreshed.
		if (dlg.showDlg() == 0) {
			// change status bar
			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));

			// The dialog's parameters are cast to the FRET search type.
			FRETSearchParameters advSearchParam = (FRETSearchParameters) dlg.getParameters();

			// Reaction conditions come from the application, not from the per-sequence store.
			ReactionConditions reactionConditions = topFrame.getApp()
							.getReactionConditions();

			// One progress source is shared by the analysis manager and the progress dialog.
			DataSource2 ds = new DataSource2(ALMenuBundle.getValue("FRET_SEARCHPROGRESS_LBL"));
			FRETProbeAnalysisManager fretAnalysisMgr = null;

			// With import chosen, the dialog defaults' selected primer pair is passed under key 1;
			// otherwise the manager is built without a pair map.
			if (advSearchParam.getFRETOptPrimerParameters().isImportPrimers()) {
				HashMap itsImportedPair = new HashMap();
				itsImportedPair
								.put(new Integer(1), fretSearchParameters.getSelectedPrimerPair());

				fretAnalysisMgr = new FRETProbeAnalysisManager(selectedSeqInfoNew, ds,
								reactionConditions, topFrame.getSearchStatusTable()
												.getModel(), advSearchParam, itsImportedPair);
			} else { // selected don't import primers

				fretAnalysisMgr = new FRETProbeAnalysisManager(selectedSeqInfoNew, ds,
								reactionConditions, topFrame.getSearchStatusTable()
												.getModel(), advSearchParam);

			}

			// The progress dialog is built on the same source before analyze starts, then shown.
			SearchProgressDialog prgDlg = new SearchProgressDialog(topFrame, ds);
			fretAnalysisMgr.analyze();
			prgDlg.showDlg();
		}

		// update the table
		topFrame.showResultsPerSeq();

	}

	/**
	 * Handle search FRET junction primers option selected.
	 */
	public void searchJunctionPrimers() {
		// Same opening steps as searchFRETProbes, but with getSelectedSeqInfo.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		// change view to FRET tab
		topFrame.setSelectedResultTab(TableColumns.FRET_TAB);

		// Switches the sequence info tabs to index 1.
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);

		searchStatusTable = topFrame.getSearchStatusTable();
		// Empty selection resets the cursor and returns before any dialog opens.
		List selectedSeqs = topFrame.getSelectedSeqInfo();

		// don't search if no sequence selected
		if (selectedSeqs.isEmpty()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		// Sense primer starts (index 0) and lengths (index 1) for all selected rows.
		int senseStarts[] = TableUtils.getColumnValues(searchStatusTable
						.getModel(), selectedSeqs, TableColumns.SENSE_PRIMER_COL, 0);
		int senseLengths[] = TableUtils.getColumnValues(searchStatusTable
						.getModel(), selectedSeqs, TableColumns.SENSE_PRIMER_COL, 1);

		SeqInfo row = (SeqInfo) selectedSeqs.get(0);

		/** Length of sequence. */
		int seqLength = row.getSeqLength();

		/** Indicates whether the sequence is SNP or NDS. */
		boolean isSnp = CellValues.isSnp(row);
		// Imported primers of the first selected sequence are offered in the dialog.
		List importedPrimers = DbManager.getSeqDb().getImportedPrimers(((SeqInfo) selectedSeqs.get(0)).getSeqNum());

		// Takes four help pages, two with ".htm" appended and two passed as they are.
		JunctionFRETSearchDlg searchFRETDialog = new JunctionFRETSearchDlg(topFrame, seqLength, isSnp,
						senseStarts, senseLengths, ALFileBundle.getValue("FRET_HELP_INDEX") + ".htm",
						ALFileBundle.getValue("FRET_PRIMER_JUNCTION_SEARCH") + ".htm", ALFileBundle
										.getValue("FRET_ADV_PRIMER_HELP_INDEX"), ALFileBundle
										.getValue("FRET_ADV_PROBE_HELP_INDEX_2"), importedPrimers);

		// Cursor reset before the modal dialog.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// 0 means the user started the search.
		if (searchFRETDialog.showDlg() == 0) {
			// change status bar
			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));

			FRETSearchParameters advSearchParam = (FRETSearchParameters) searchFRETDialog
							.getParameters();
			ReactionConditions reactionConditions = topFrame.getApp()
							.getReactionConditions();
			DataSource2 ds = new DataSource2(ALMenuBundle.getValue("FRET_SEARCHPROGRESS_LBL"));
			// Passes the "JUNCTION_PRIMER_SEARCH" tag in place of an imported pair map.
			FRETProbeAnalysisManager fretAnalysisMgr = new FRETProbeAnalysisManager(selectedSeqs, ds,
							reactionConditions, topFrame.getSearchStatusTable().getModel(), advSearchParam,
							"JUNCTION_PRIMER_SEARCH");

			// Progress dialog and manager share the same data source, as in searchFRETProbes.
			SearchProgressDialog prgDlg = new SearchProgressDialog(topFrame, ds);
			fretAnalysisMgr.analyze();
			prgDlg.showDlg();
		}

		// update the table
		topFrame.showResultsPerSeq();
	}

	/**
	 * Set the searchStatusTable.
	 * 
	 * @param value
	 *                  The searchStatusTable to set
	 */
	public void setSearchStatusTable(JTable value) {
		// Replaces the table read by the handlers until one of them fetches it again from
		// topFrame.
		searchStatusTable = value;
	}

	/**
	 * Get FRET bases
	 */
	public String[] getFRETBases(int seqNum) {
		// The boolean picks the sense (true) or antisense (false) bases.
		String senseBases = DbManager.getFretBasesDb().getBases(seqNum, true);
		String antisenseBases = DbManager.getFretBasesDb().getBases(seqNum, false);
		// Index 0 is sense, index 1 antisense.
		String fretBases[] = new String[2];
		fretBases[0] = senseBases;
		fretBases[1] = antisenseBases;

		return fretBases;
	}

	/**
	 * Get FRET probe positions
	 */
	public List getFRETProbeList(int seqNum) {
		// Passes the probe positions straight through from the FRET bases store.
		return DbManager.getFretBasesDb().getProbePositions(seqNum);
	}

	/**
	 * Export the selected FRET primers.
	 * 
	 * @param rows
	 *                       selected SeqInfo.
	 */
	protected void exportFRETRows(ExportInfo exportInfo, DataSource ds, List rows) {
		// oligo type to export
		int oligoType = exportInfo.getExportParameters().getExportOligoType();

		/** Export file writer. */
		ExportWriter out = new ExportWriter(topFrame,
						exportInfo.getExportParameters(), exportInfo.getFileName(), ds);

		/** Columns to export for the sequence. */
		List seqColNames = exportInfo.getColumns(new Integer(FRETExportDlg.SEQ_PARAM));
		/** Columns to export for the FRET. */
		List fretColNames = exportInfo
						.getColumns(new Integer(FRETExportDlg.FRET_PARAM));
		/** Columns to export for the Primer. */
		List primerColNames = exportInfo.getColumns(new Integer(
						FRETExportDlg.PRIMER_PARAM));

		// The amplicon column is dropped unless oligo type 1 is exported; removal works on the
		// list the export info returned.
		if (oligoType != 1)
			primerColNames.remove("AMPLICON_RESULT.AMPLICON");

		/** List of all the db columns. */
		List colNames = new ArrayList();
		colNames.addAll(seqColNames);
		colNames.addAll(fretColNames);
		colNames.addAll(primerColNames);

		/** List of db columns in case of error. */
		List errorColNames = new ArrayList();
		// Error rows use the sequence columns plus a literal " Error " column.
		errorColNames.addAll(seqColNames);
		errorColNames.add(" Error ");

		// Not-searched rows use the sequence columns plus a quoted text built from the
		// NOT_SEARCHED message.
		List notSearchedColNames = new ArrayList();
		notSearchedColNames.addAll(seqColNames);

		// The quoted text goes in as a column, so every not-searched row shows the same label.
		notSearchedColNames.add(" " + "'FRET " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		/** FRET probe sequence numbers. */
		List fretSeqNums = new ArrayList();

		/** List of sequences with errors. */
		List errorSeqs = new ArrayList();

		/** FRET probes that were not searched for. */
		List notSearchedSeqs = new ArrayList();

		// Sorted by the FRET status column: SEARCH_STATUS[3] goes to errors, [0] to not searched,
		// any other value to export; each list holds sequence ids.
		for (Iterator it = rows.iterator(); it.hasNext();) {
			SeqInfo row = (SeqInfo) it.next();
			String status = (String) topFrame.getSearchStatusTable().getModel()
							.getValueAt(row.getRow(), TableColumns.FRET_STATUS_COL);

			if (status.equals(GeneralConstants.SEARCH_STATUS[3]))
				errorSeqs.add(row.getSeqId());
			else if (status.equals(GeneralConstants.SEARCH_STATUS[0]))
				notSearchedSeqs.add(row.getSeqId());
			else
				fretSeqNums.add(row.getSeqId());
		}

		// one header over the result rows, naming each column
		if (fretSeqNums.size() > 0)
			out.writeRows(new String[] { String.join("\t", ResultModuleDao.exportLabels(colNames)) });

		// Result rows are written before the error and not-searched rows.
		if (fretSeqNums.size() > 0) {
			for (int i = 0; i < fretSeqNums.size(); i++) {
				// Checked once per sequence; after a stop the loop ends, yet error and
				// not-searched rows are still written and the file is finished.
				if (ds.isIntrupted())
					break;

				// export FRET info if selected

				List tmp = new ArrayList();
				// A one-element list, so each sequence is queried separately.
				tmp.add(fretSeqNums.get(i));

				// Type 1 writes the FRET rows directly from the combined column list.
				if (oligoType == 1) {
					String[] fretBases = DbManager.getFretDb().getExportRows(colNames, tmp);
					out.writeRows(fretBases);
				}

				// Type 3 pairs the sense and antisense primer groups in list order and writes one
				// export per pair.
				if (oligoType == 3) {

					for (int j = 0; j < tmp.size(); j++) {
						List sensePrimers = DbManager.getFretDb().getSensePrimerGroups((Integer) tmp.get(j));

						List antisensePrimers = DbManager.getFretDb().getAntisensePrimerGroups((Integer) tmp.get(j));

						// Both iterators advance together, with the loop driven by the sense list.
						for (Iterator itSense = sensePrimers.iterator(), itAntiSense = antisensePrimers
										.iterator(); itSense.hasNext();) {
							String[] primerPairBases = DbManager.getFretDb().getPairExportRows(colNames,
											((Integer) tmp.get(j)).intValue(),
											(List) itSense.next(), (List) itAntiSense.next());

							out.writeRows(primerPairBases);
						}
					}
				}
				// Type 2 does the same with sense and antisense probe groups.
				if (oligoType == 2) {

					for (int j = 0; j < tmp.size(); j++) {
						List sensePrimers = DbManager.getFretDb().getSenseProbeGroups((Integer) tmp.get(j));

						List antisensePrimers = DbManager.getFretDb().getAntisenseProbeGroups((Integer) tmp.get(j));

						for (Iterator itSense = sensePrimers.iterator(), itAntiSense = antisensePrimers
										.iterator(); itSense.hasNext();) {
							String[] primerPairBases = DbManager.getFretDb().getPairExportRows(colNames,
											((Integer) tmp.get(j)).intValue(),
											(List) itSense.next(), (List) itAntiSense.next());

							out.writeRows(primerPairBases);
						}
					}
				}
			}
		}
		// export error messages
		if (errorSeqs.size() > 0) {
			// Error rows are written as message rows, not result rows.
			String[] errorRows = DbManager.getFretDb().getErrorRows(errorColNames, errorSeqs);
			out.writeMessageRows(errorRows);
		}

		// export records of probes that were not searched for
		if (notSearchedSeqs.size() > 0) {
			String[] notSearchedRows = DbManager.getFretDb().getNotSearchedRows(notSearchedColNames,
							notSearchedSeqs);
			out.writeMessageRows(notSearchedRows);
		}

		// Called after every path, including after a stop, so the writer completes its output.
		out.finish();
	}

	/**
	 * Export the selected FRET primers option selected.
	 */
	public void exportFRETRowsPlaceholder() {
		// Switches to the export tab before the dialog opens.
		topFrame.setSelectedResultTab(TableColumns.EXPORT_TAB);

		FRETExportDlg dlg = new FRETExportDlg(topFrame, ALFileBundle.getValue("FRET_EXPORT_HELP_INDEX"));
		// Selection taken before the dialog is shown.
		List selectedSeqs = topFrame.getSelectedSeqInfo();

		// 0 means the user confirmed the export settings.
		if (dlg.showDlg() == 0) {
			// export runs in a separate thread so that it can be stopped

			DataSource ds = new DataSource(0, selectedSeqs
							.size());
			ProgressDlg prgDlg = new ProgressDlg(topFrame, ds, ALMenuBundle.getValue("EXP_FRET_TITLE"),
							true);

			// The thread gets this object, the dialog, the progress source and the selection; the
			// progress dialog is shown after the thread starts.
			FretExportThread thread = new FretExportThread(this, dlg, ds, selectedSeqs);
			thread.start();
			prgDlg.showDlg();

		}

	}

	/**
	 * Export all FRET primers option selected.
	 */
	public void exportFRETResults(String dir) {
		// Resets the BLAST flag, which initPrintParam then overwrites with the saved value.
		isBlastParamToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.REPORT_TAB);

		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		// Must precede runReport, which relies on printParam.
		initPrintParam(selectedSeqInfo);
		// Mode 1 passed to the inherited runReport with the target directory.
		runReport(dir, 1);
	}

	/**
	 * Same steps as exportFRETResults but passes mode 3 to runReport.
	 */
	public void exportFRETResultsAlt(String dir) {
		isBlastParamToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.REPORT_TAB);

		List selectedSeqInfo = topFrame.getSelectedSeqInfo();

		initPrintParam(selectedSeqInfo);
		runReport(dir, 3);
	}

	/**
	 * Show the report preferences dialog and print the FRET report.
	 */
	public void printFRETResults() {
		// Print path: load saved parameters, let the user edit them, then run the report in mode
		// 2.
		isBlastParamToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.FRET_TAB);

		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		initPrintParam(selectedSeqInfo);

		boolean hasSearchParams = true;
		boolean hasBlastResults = true;

		// Only the first selected sequence is checked, with key 4, to tell the dialog whether
		// search parameters exist.
		if (!DbManager.getSearchParamDb().hasSearchParams(((SeqInfo) selectedSeqInfo.get(0)).getSeqNum(), 4))
			hasSearchParams = false;

		// Same check for BLAST results.
		if (!DbManager.getBlastDb().hasBlastResults(((SeqInfo) selectedSeqInfo.get(0)).getSeqNum(), 4))
			hasBlastResults = false;

		// The dialog edits the loaded printParam; 44 is passed to it unchanged.
		PrintPrefDlg dlg = new PrintPrefDlg(topFrame, 44, printParam, hasSearchParams, hasBlastResults,
						ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		dlg.setHelpFileName(ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));

		// 0 means confirmed; otherwise nothing is printed.
		if (dlg.showDlg() == 0) {
			// Dialog choices replace the loaded print parameters and flags used by generateReport.
			printParam = dlg.getOligoAssayPrintParam();
			searchParamToInclude = dlg.getParamToInclude();
			isBlastParamToInclude = dlg.isBlastParamToInclude();
			// Mode 2 with the print title from the menu bundle.
			runReport(ALMenuBundle.getValue("PRINT_TITLE"), 2);
		}
	}

	/**
	 * Builds sequence-view highlights for the first selected sequence: a SNP marker if any, then,
	 * when the probe status allows, the primer pair and each probe.
	 */
	public List getSeqViewMarkers() {
		List markers = new ArrayList();
		try {

			// Empty selection gives an empty list.
			List selectedRows = topFrame.getSelectedSeqInfo();

			// return on errors
			if (selectedRows.isEmpty())
				return markers;

			// add FRET probes
			int seqNum = ((SeqInfo) selectedRows.get(0)).getSeqNum();
			// Same first row as the sequence number read above.
			SeqInfo row = (SeqInfo) selectedRows.get(0);

			/** Indicates whether the sequence is SNP or NDS. */
			boolean isSnp = CellValues.isSnp(row);

			// For SNP sequences one base at the SNP location is marked, style 5.
			if (isSnp) {
				Snp snp = DbManager.getSeqDb().getSeqSnp(row.getSeqNum());

				int polymorphism[] = new int[1];
				polymorphism[0] = snp.getSNPLocation();

				SeqHighlight marker = new SeqHighlight(polymorphism[0], 1, true, 5,
								MenuBundle.getValue("TOOLTIP_SNP"));
				markers.add(marker);

			}
			//
			String status = (String) topFrame.getSearchStatusTable().getModel()
							.getValueAt(row.getRow(), TableColumns.FRET_PROBE_STATUS_COL);
			// For error or not-searched probe status only the SNP marker, if any, is returned.
			if (status.equals(GeneralConstants.SEARCH_STATUS[3])
							|| status.equals(GeneralConstants.SEARCH_STATUS[0]))
				return markers;

			PrimerDb db = (PrimerDb) DbManager.getPrimerDb();

			// The selected primer pair supplies the two primer markers.
			PrimerPair itsPrimerPair = db.getPrimerPair(row.getSeqNum());
			Primer itsSensePrimer = itsPrimerPair.getSensePrimer();
			Primer itsAntiSensePrimer = itsPrimerPair.getAntiSensePrimer();

			// Sense primer marked forward, antisense marked with the flag false; both use style 0.
			SeqHighlight sensePrimerMarker = new SeqHighlight(itsSensePrimer.getstartPos(),
							itsSensePrimer.getLength(), true, 0, MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
			SeqHighlight antiSensePrimerMarker = new SeqHighlight(itsAntiSensePrimer.getstartPos(),
							itsAntiSensePrimer.getLength(), false, 0, MenuBundle
											.getValue("TOOLTIP_ANTISENSE_PRIMER"));

			markers.add(sensePrimerMarker);
			markers.add(antiSensePrimerMarker);

			FretDb fretDB = DbManager.getFretDb();
			// Probe numbers of the selected group decide the labels.
			List poList = fretDB.getProbeGroup(seqNum).getProbeNums();
			String[] nameArray = new String[poList.size()];

			if (poList.size() != 0) {
				// Two probes get "probe 1/2" labels; other non-zero counts get wild sensor, mutant
				// sensor and anchor.
				if (poList.size() == 2) {
					nameArray[0] = FRETMenuBundle.getValue("PROBE1");
					nameArray[1] = FRETMenuBundle.getValue("PROBE2");
				} else {
					nameArray[0] = FRETMenuBundle.getValue("WILD_SENSOR");
					nameArray[1] = FRETMenuBundle.getValue("MUTANT_SENSOR");
					nameArray[2] = FRETMenuBundle.getValue("ANCHOR");
				}
			}
			// Probe rows are fetched through an IN clause of the group's probe numbers.
			String poString = CellValues.toInClause(poList);
			ResultSet rs = fretDB.getProbes(seqNum, poString);

			int count = 0;
			// Each row takes the next label in order, so labels follow the database order of the
			// rows.
			while (rs.next()) {
				boolean fwd = false;
				// Sense type 0 is drawn forward, any other type reverse; probes use style 4.
				if (rs.getInt("SENSETYPE") == 0)
					fwd = true;

				SeqHighlight probeMarker = new SeqHighlight(rs.getInt("STARTPOS"), rs
								.getInt("LENGTH"), fwd, 4,
								nameArray[count++]);

				markers.add(probeMarker);
			}

			// On success the list holds SNP, primer and probe markers in that order.
			return markers;

		} catch (Exception e) {
			// On an exception the markers gathered so far are still returned.
			e.printStackTrace();
		}
		return markers;
	}

	/**
	 * Loads print parameters from disk, a default object if none could be read.
	 */
	private Object loadPrintParam(String fileName) {
		// Reads a serialized object from the data files folder under the working directory.
		Object printParam = null;
		/** Used to open the parameter file. */
		try (FileInputStream file = new FileInputStream(System
						.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("DATA_FILES_FOLDER")
						+ System.getProperty("file.separator") + fileName);
				ObjectInputStream input = new ObjectInputStream(file)) {

			// Whatever object was stored is returned; the caller casts it.
			printParam = input.readObject();
		} catch (Exception e) {}

		// A missing file, a read failure or a null object all yield a new default
		// FRETAssayPrintParam, since exceptions are swallowed above.
		if (printParam == null)
			// create default
			printParam = new FRETAssayPrintParam();
		return printParam;
	}

	/**
	 * Write the parameter object to disk.
	 */
	private void savePrintParam(Object param, String fileName) {
		// Writes to the same path that loadPrintParam reads.
		try {
			/** Used to write the parameter file. */
			ObjectOutputStream output = new ObjectOutputStream(new FileOutputStream(System
							.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("DATA_FILES_FOLDER")
							+ System.getProperty("file.separator") + fileName));
			// Java serialization, which loadPrintParam reads back with readObject.
			output.writeObject(param);

		} catch (IOException e) {
			// Write failures are printed only; the caller gets no signal.
			e.printStackTrace();
		}
	}

	/**
	 * Set by generateReport; null after a build that produced no ReportBuilder.
	 */
	public AppReport getAppReport() {
		return appReport;
	}

	/**
	 * Loads saved FRET print parameters, supplies the column maps for the preferences tabs and
	 * attaches the project, sequence and application names. The rows argument is not read; the
	 * sequence name comes from the top frame's first selection.
	 */
	@SuppressWarnings("static-access")
	public void initPrintParam(List rows) {
		// Switches the result view to the FRET tab.
		topFrame.setSelectedResultTab(TableColumns.FRET_TAB);

		topFrame.getSelectedSeqInfo();

		// The loaded object must be a FRETAssayPrintParam, which the default from loadPrintParam
		// is.
		printParam = (FRETAssayPrintParam) loadPrintParam(FileBundle.getValue("FRET_PRINT_PARAM"));

		// get param based on dialog selections
		searchParamToInclude = printParam.getSearchParamToInclude();
		// Saved flags replace the current ones; later calls overwrite them again.
		isBlastParamToInclude = printParam.getIsBlastParamToInclude();

		// The preferences' tabs offer the columns of the FRET probe, FRET primer and sequence tables.
		HashMap seqColNamesHash = AppContext.itsSeqModule.getColNamesHashMap(0);
		// Sequence column names for the sequence section.
		printParam.getSeqPrintParameters().setColNamesHashMap(seqColNamesHash);

		// FRET result columns and probe parameter columns go to the probe section.
		HashMap paramColNamesHash = DbManager.getFretDb().getColNamesHashMap(0);
		HashMap paramParamColNamesHash = DbManager.getProbeParamDb().getColNamesHashMap(0);

		((FRETPrintParameters) printParam.getProbeParameters()).setColNamesHashMap(paramColNamesHash);
		((FRETPrintParameters) printParam.getProbeParameters()).setParamColNamesHashMap(paramParamColNamesHash);

		// FRET primer columns and search parameter columns go to the primer section.
		HashMap primerColNamesHash = AppData.getFretPrimerDao().getColNamesHashMap(0);
		HashMap primerParamColNamesHash = DbManager.getSearchParamDb().getColNamesHashMap(0);

		printParam.getPrimerParameters().setColNamesHashMap(primerColNamesHash);
		printParam.getPrimerParameters().setParamColNamesHashMap(primerParamColNamesHash);

		// build print info object
		String projectName = topFrame.getProjectManager().getCurrentProject().getProjectName();

		// Uses the first selected sequence's name as the description.
		String seqDescription = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqName();
		// APP_NAME is read through the instance, which the static-access suppression covers.
		String appName = topFrame.getApp().APP_NAME;

		// Project, sequence and application names are attached with the "FRET" tag.
		PrintInfo printInfo = new PrintInfo(projectName, seqDescription, appName);

		// set printParam
		printParam.setProjectPrintInfo(printInfo, "FRET");

	}

	/**
	 * export FRET result to a file
	 */
	public boolean generateReport(List rows, String fileName, DataSource ds) {
		// check param
		if (!DbManager.getSearchParamDb().hasSearchParams(
						((SeqInfo) rows.get(0)).getSeqNum(), 4))
			searchParamToInclude = 39;

		// When the first row has no search parameters, searchParamToInclude was set to 39 just
		// above; the field keeps that value until initPrintParam or the dialog replaces it.
		List selectedSeqInfos = rows;

		// A separate ReportInfo carries only the Tm flag for the primer section.
		ReportInfo reportInfo = new ReportInfo();
		// Stays false whenever the parameter setting is 39.
		boolean isTmIncluded = false;

		// if tm values exist ensure that they were searched for
		if (searchParamToInclude != 39)
			isTmIncluded = DbManager.getSearchParamDb().hasTmValues(
							((SeqInfo) selectedSeqInfos.get(0)).getSeqNum(), 4);

		// Stored under TM_TA so the primer parameters can tell whether Tm values are shown.
		reportInfo.put(TM_TA, new Boolean(isTmIncluded));

		// Given to the primer parameters before the main report info is built.
		printParam.getPrimerParameters().setReportInfo(reportInfo);

		try {
			// Narrowed only, never turned on: true becomes false when the first selected sequence
			// has no BLAST results.
			if (isBlastParamToInclude) {
				int seqNum = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNum();

				// Read with key 4 for the top frame's first selected sequence, not from the rows
				// argument.
				isBlastParamToInclude = DbManager.getBlastDb().hasBlastResults(seqNum, 4);
			}
		} catch (Exception e) {
			// On failure the flag keeps its earlier value.
			e.printStackTrace();
		}

		/** Parameters used to create report. */
		ReportInfo reportObj = printParam.getReportInfo(searchParamToInclude, isBlastParamToInclude);

		// SNP presence is checked on the first row with key 5.
		reportObj.setHasSnp(DbManager.getSeqDb().hasData(
						((SeqInfo) selectedSeqInfos.get(0)).getSeqNum(), 5, -1));

		// Stays null if buildFRETReport throws, which leads to the false return.
		ReportBuilder fretReport = null;

		try {
			// The builder is filled first, then the included sections and BLAST parameters are
			// added with keys 4 and 8.
			fretReport = buildFRETReport(reportObj, ds, selectedSeqInfos);
			fretReport.addIncludedSections(selectedSeqInfos, 4);
			fretReport.addBlastParameters(selectedSeqInfos, 8);

		} catch (Exception e) {
			// A failure after the builder exists still returns true with a partly filled report.
			e.printStackTrace();
		}
		// No builder means no report: appReport is cleared so callers see null.
		if (fretReport == null) {
			appReport = null;
			return false;
		}
		// The report comes from the builder's result table, which must be an OligoResultTable.
		appReport = ((OligoResultTable) fretReport.getResultTable()).getReport();
		return true;
	}

	/**
	 * Build the FRET report table.
	 * 
	 */
	protected ReportBuilder buildFRETReport(ReportInfo reportDataFRET, DataSource dS,
					List selectedRows) throws Exception {
		// The shared field is replaced, so later reads of reportData see this build.
		reportData = reportDataFRET;

		// reaction conditions of the first selected sequence
		SeqInfo firstRow = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		// Reaction conditions of the top frame's first selection, looked up by sequence id with
		// key 8.
		ReactionConditions reactionConditions = (ReactionConditions) DbManager.getRcDb()
						.getParameters(firstRow.getSeqId().intValue(), 8);

		// Header, value and unit arrays are stored under three keys for the report's
		// reaction-condition section.
		reportData.put(RC_HEADERS, reactionConditions.getRCHeaders());
		reportData.put(RC_VALUES, reactionConditions.getRCValues());
		reportData.put(RC_UNITS, reactionConditions.getRCUnits());

		// Column groups are fetched by the numeric keys the ReportInfo uses; each list may be
		// empty.
		List fretParamNames = reportData.getColumns(new Integer(22));

		/** List of columns names in the sequence result. */
		List seqColNames = reportData.getColumns(new Integer(50));

		List fretColNames = reportData.getColumns(new Integer(2));

		List primerColNames = reportData.getColumns(new Integer(4));

		List ampliconColNames = reportData.getColumns(new Integer(3));

		List rcParamNames = reportData.getColumns(new Integer(19));

		List primerParamNames = reportData.getColumns(new Integer(25));

		List ampliconParamNames = reportData.getColumns(new Integer(28));

		List sensorParamNames = reportData.getColumns(new Integer(31));

		List anchorParamNames = reportData.getColumns(new Integer(34));

		/** List of the db columns to query. */
		List queryColNames = new ArrayList();

		// BLAST columns are queried first and only when BLAST results are included.
		if (isBlastParamToInclude)
			queryColNames.addAll(reportData.getColumns(new Integer(47)));

		// Sense primer bases, position, length and type always lead the oligo columns.
		colNames = new ArrayList();
		colNames.add("SENSESEQBASE");
		colNames.add("SENSEPOS");
		colNames.add("SENSELENGTH");
		colNames.add("SENSETYPE");

		// Stored by reference, so the probe and antisense columns added below also appear here.
		reportData.put(OLIGOS_DB_COL_NAMES, colNames);

		// db sense primer column key name
		reportData.put(SENSE_PRIMER_DB_COL, new String("SENSESEQBASE"));

		// The probe status of the first selected row decides whether probe columns are added.
		SeqInfo row = (SeqInfo) selectedRows.get(0);
		String status = (String) topFrame.getSearchStatusTable().getModel().getValueAt(row.getRow(),
						TableColumns.FRET_PROBE_STATUS_COL);

		// Not-searched (index 0) and error (index 3) statuses skip the probe columns.
		if (!status.equals(GeneralConstants.SEARCH_STATUS[0])
						&& !status.equals(GeneralConstants.SEARCH_STATUS[3])) {
			colNames.add("SEQBASE");
			colNames.add("STARTPOS");
			colNames.add("LENGTH");

			// ProbeType based on the first probe row
			int fretType = ((Integer) assayPanel.getProbePanel().getTable().getModel().getValueAt(0,
							12)).intValue();

			// The type code read from row 0, column 12 of the probe table: 0, 2 and 3 add the
			// sense probe type column, 1, 4 and 5 the antisense one; showSecStructDlg groups the
			// same codes by sense type.
			if (fretType == 0 || fretType == 2 || fretType == 3)
				colNames.add("SENSE_PROBETYPE");

			if (fretType == 1 || fretType == 4 || fretType == 5)
				colNames.add("ANTISENSE_PROBETYPE");

			// Tells the report which column holds probe bases.
			reportData.put(new String("PROBE_DB_COL"), new String("SEQBASE"));
		}

		// Antisense primer columns always close the list.
		colNames.add("ANTISEQBASE");
		colNames.add("ANTIPOS");
		colNames.add("ANTILENGTH");
		colNames.add("ANTISENSETYPE");

		// antisense primer column key name
		reportData.put(ANTISENSE_PRIMER_DB_COL, new String("ANTISEQBASE"));

		/** is export include snp. */
		boolean isSNPExport = false;

		// add snp if set and saved with db
		for (int i = 0; i < seqColNames.size(); i++)
			if (((String) seqColNames.get(i)).equals(SNP))
				isSNPExport = true;

		// get snp object and store it reportData
		if (isSNPExport
						&& DbManager.getSeqDb().hasData(row.getSeqNum(), 5, -1) == true) {
			// Stored only when the report columns ask for SNP and the first row has SNP data under
			// key 5.
			Snp snp = DbManager.getSeqDb().getSnp(row.getSeqNum(), 5);
			reportData.put(SNP, snp);
		}

		// load result columns
		queryColNames.addAll(fretColNames);
		// Result columns follow any BLAST columns in the query.
		queryColNames.addAll(primerColNames);
		queryColNames.addAll(ampliconColNames);

		// load column parameters for search values
		if (searchParamToInclude != 39) {
			// Parameter columns are queried only when the setting is not 39.
			queryColNames.addAll(rcParamNames);
			queryColNames.addAll(fretParamNames);
			queryColNames.addAll(primerParamNames);
			queryColNames.addAll(ampliconParamNames);
			queryColNames.addAll(sensorParamNames);
			queryColNames.addAll(anchorParamNames);
		}

		// open data set
		ReportBuilder oligoTable = new ReportBuilder(topFrame, reportData, dS);

		/** List of sequence row to export. */
		ArrayList rowsToExport = new ArrayList();

		/** number of rows to include in the result set */
		final int MAX_ROWS = 100;

		// Same split as exportFRETRows but on the probe status column; error and not-searched rows
		// are only logged and left out.
		for (Iterator it = selectedRows.iterator(); it.hasNext();) {
			SeqInfo row1 = (SeqInfo) it.next();
			String fretStatus = (String) topFrame.getSearchStatusTable().getModel()
							.getValueAt(row1.getRow(), TableColumns.FRET_PROBE_STATUS_COL);

			if (fretStatus.equals(GeneralConstants.SEARCH_STATUS[3]))
				Debug.println("FRET NOT FOUND");
			else if (fretStatus.equals(GeneralConstants.SEARCH_STATUS[0]))
				Debug.println("FRET NOT PREF");
			else
				rowsToExport.add(row1.getSeqId());
		}

		// export FRET data
		if (rowsToExport.size() > 0) {
			// Batches of at most 100: e.g. 250 ids give [0,100), [100,200) and [200,250).
			for (int i = 0; i < rowsToExport.size(); i += MAX_ROWS) {
				// A stop request ends the batching; batches already arranged stay in the table.
				if (dS.isIntrupted())
					break;

				/** List of subsets of sequence row numbers. */
				List subSetOfSeq = new ArrayList();
				// Copied so each batch list is independent of rowsToExport.
				subSetOfSeq.addAll(rowsToExport.subList(i, Math.min(i + MAX_ROWS, rowsToExport.size())));

				// include necessary fields
				if (!SybrGreenPrimerController.hasColumn(queryColNames, "SENSEPOS"))
					queryColNames.add("SENSEPOS");

				// Positional columns the result table needs are appended once; hasColumn stops
				// duplicates on later batches, as queryColNames persists.
				if (!SybrGreenPrimerController.hasColumn(queryColNames, "SENSELENGTH"))
					queryColNames.add("SENSELENGTH");

				if (!SybrGreenPrimerController.hasColumn(queryColNames, "STARTPOS"))
					queryColNames.add("STARTPOS");

				if (!SybrGreenPrimerController.hasColumn(queryColNames, "LENGTH"))
					queryColNames.add("LENGTH");

				if (!SybrGreenPrimerController.hasColumn(queryColNames, "ANTIPOS"))
					queryColNames.add("ANTIPOS");

				if (!SybrGreenPrimerController.hasColumn(queryColNames, "ANTILENGTH"))
					queryColNames.add("ANTILENGTH");

				if (!SybrGreenPrimerController.hasColumn(queryColNames, "PROBENO"))
					queryColNames.add("PROBENO");

				if (!SybrGreenPrimerController.hasColumn(queryColNames, "SEQLENGTH"))
					queryColNames.add("SEQLENGTH");

				// The first result set is only walked to count rows.
				int probeRowCount = 0;
				FretDb db = DbManager.getFretDb();
				ResultSet probeResult = db.getReportResults(queryColNames, subSetOfSeq, isBlastParamToInclude,
								searchParamToInclude);

				while (probeResult.next())
					probeRowCount++;

				// A second copy for bases is requested only when more than one row exists;
				// otherwise null is passed.
				ResultSet probeBaseResult = null;
				// request bases only if more than one row stored
				if (probeRowCount > 1)
					probeBaseResult = DbManager.getFretDb().getReportResults(queryColNames, subSetOfSeq,
									isBlastParamToInclude, searchParamToInclude);
				// Queried again because counting consumed the first result set.
				probeResult = DbManager.getFretDb().getReportResults(queryColNames, subSetOfSeq,
								isBlastParamToInclude, searchParamToInclude);
				/** Set the key name for FRET. */
				String key = "FRET";
				((OligoResultTable) oligoTable.getResultTable()).arrangeResults(probeResult,
								probeBaseResult, key);

			}
		}

		// The builder holds the arranged rows for every processed batch.
		return oligoTable;

	}

	/**
	 * Handle evaluate FRET probes option selected.
	 */
	public void printFRETReport() {
		// Evaluates user-given FRET probes, mirroring the search flow with the evaluate dialog.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		topFrame.setSelectedResultTab(TableColumns.FRET_TAB);

		// Switches the sequence info tabs to index 1.
		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		searchStatusTable = topFrame.getSearchStatusTable();
		List selectedSeqInfos = topFrame.getSelectedSeqInfo();

		// don't search if no sequence selected
		if (selectedSeqInfos.isEmpty()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}

		// Defaults come from the first selected sequence.
		SeqInfo row = (SeqInfo) selectedSeqInfos.get(0);

		/** Indicated whether SybrGreen probe is selected. */
		boolean isSybrProbeSelected = DbManager.getSeqDb().hasData(row.getSeqNum(), 6, -1);

		/** FRET evaluate parameters object. */
		OligoSearchParams fretSearchParameters = new SybrGreenSearchParams(row.getSeqNum(), isSybrProbeSelected);

		// True when the first selected sequence has any vector entries; passed to the dialog.
		boolean vectorContains = false;

		if (DbManager.getSeqDb().getVectorList(row.getSeqNum()).size() > 0)
			vectorContains = true;

		// Takes three help pages with ".htm" appended and two without.
		EvaluateFRETProbeDlg evaluateFRETDialog = new EvaluateFRETProbeDlg(topFrame,
						fretSearchParameters, ALFileBundle.getValue("EVAL_FRET_HELP_INDEX") + ".htm",
						ALFileBundle.getValue("FRET_ADV_PRIMER_HELP_INDEX"), ALFileBundle
										.getValue("FRET_ADV_PROBE_HELP_INDEX_2"), ALFileBundle
										.getValue("FRET_HELP_INDEX")
										+ ".htm", vectorContains);

		// Cursor reset before the modal dialog.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		// 0 means the user started the evaluation.
		if (evaluateFRETDialog.showDlg() == 0) {
			// change status bar
			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_FRET_SEARCH"));

			EvaluateFRETSearchParameters evaluateSearchParam = evaluateFRETDialog.getParameters();
			ReactionConditions reactionConditions = topFrame.getApp()
							.getReactionConditions();
			DataSource2 ds = new DataSource2(ALMenuBundle.getValue("FRET_SEARCHPROGRESS_LBL"));

			// Stays empty unless import is chosen; the manager gets a map either way.
			HashMap itsImportedPair = new HashMap();

			if (evaluateSearchParam.getFRETOptPrimerParameters().isImportPrimers()) {
				// The evaluate primer pair from the defaults is stored under key 1.
				itsImportedPair.put(new Integer(1), fretSearchParameters.getEvaluatePrimerPair());

			}
			// Built with 8 between the table model and the parameters, unlike the search paths.
			FRETProbeAnalysisManager fretAnalysisMgr = new FRETProbeAnalysisManager(selectedSeqInfos, ds,
							reactionConditions,
							topFrame
											.getSearchStatusTable().getModel(),
							8, evaluateSearchParam,
							itsImportedPair);

			// Progress dialog shares the source with the manager, as in the search paths.
			SearchProgressDialog prgDlg = new SearchProgressDialog(topFrame, ds);
			fretAnalysisMgr.analyze();
			prgDlg.showDlg();
		}

		// update the table
		topFrame.showResultsPerSeq();
	}

	/**
	 * Show multiplex FRET dialog.
	 */
	public void showMultiplexResults() {
		// Lists negative-dG dimers between neighbouring probes and between each probe and both
		// primers of the selected group.
		try {

			// Empty selection returns without a message.
			List rows = topFrame.getSelectedSeqInfo();

			if (rows.isEmpty()) {
				return;
			}
			SeqInfo row = (SeqInfo) rows.get(0);
			topFrame.getSearchStatusTable();
			// Used for the selected group and its probe rows.
			FretDb fretDB = DbManager.getFretDb();
			String file = ALFileBundle.getValue("FRET_MULTIPLEX_HELP_INDEX");
			// The help topic is the bundle value plus ".htm".
			String helpTopicIndex = file + ".htm";
			// create multiplex dialog
			MultiplexResultDlg dlg = new MultiplexResultDlg(topFrame, 4, helpTopicIndex, MenuBundle
							.getValue("MULTIPLEX_FRET_TITLE"));

			// Application reaction conditions feed the melting calculator.
			ReactionConditions reactionConditions = topFrame.getApp()
							.getReactionConditions();

			/** Sequence identifier. */
			int seqNum = row.getSeqNum();
			List idList = fretDB.getProbeGroup(seqNum).getProbeNums();
			// No probe numbers, or a first number of -1, leads to the informational message below
			// instead of the dialog.
			if (idList.size() > 0 && !idList.get(0).equals(new Integer(-1))) {

				// show selected FRET results
				String idString = CellValues.toInClause(idList);
				// Probe bases come back in database order and fill bases[] in that order.
				ResultSet rset = DbManager.getFretDb().getProbes(seqNum, idString);
				int probeCount = idList.size();
				String[] names = new String[rows.size()];
				String[] bases = new String[probeCount];

				String[] probeNames = new String[probeCount];

				// Two probes get "probe 1/2" labels; other counts get wild sensor, mutant sensor
				// and anchor.
				if (probeCount == 2) {
					probeNames[0] = FRETMenuBundle.getValue("PROBE1");
					probeNames[1] = FRETMenuBundle.getValue("PROBE2");
				} else {
					probeNames[0] = FRETMenuBundle.getValue("WILD_SENSOR");
					probeNames[1] = FRETMenuBundle.getValue("MUTANT_SENSOR");
					probeNames[2] = FRETMenuBundle.getValue("ANCHOR");

				}

				int firstProbe = 1;
				if (idList.size() == 2) {
					firstProbe = 0;
				}

				// The row count of the result fills bases[] up to the probe count.
				int i = 0;
				while (rset.next()) {
					bases[i] = rset.getString("SEQBASE");
					i++;
				}

				// The selected primer pair gives the sense bases at index 0 and antisense at index
				// 1.
				PrimerPair primerPair = DbManager.getPrimerDb().getPrimerPair(seqNum);
				String[] primerBases = { primerPair.getSensePrimer().getBases(),
								primerPair.getAntiSensePrimer().getBases() };

				/** calculate dG */
				MeltingCalculator calculator = new MeltingCalculator(reactionConditions);
				// The dimer dG is computed at the reaction temperature.
				calculator.setTemperature(reactionConditions.getTemperature());

				// dimers between neighbouring probes
				for (int p = 0; p < bases.length - 1; p++) {
					// Neighbour pairs only: three probes give pairs (0,1) and (1,2), not (0,2).
					float dG = calculator.calcDimerDG(bases[p], bases[p + 1]);
					// Only negative dG is listed; zero or positive values add no row.
					if (dG < 0.0) {
						dlg.addRow(row.getSeqName(), row.getSeqName(), probeNames[p], probeNames[p + 1],
										bases[p], bases[p + 1], true, true, dG, calculator.getDimerStructure());
					}
				}

				// dimers between probes and primers
				for (int p = 0; p < bases.length; p++) {
					// Each probe against both primers: three probes give six checks.
					for (int j = 0; j < primerBases.length; j++) {
						float dG = calculator.calcDimerDG(bases[p], primerBases[j]);
						boolean fwdType = false;
						// Even j is the sense primer, so it is flagged forward; odd j is the
						// antisense primer.
						if (j % 2 == 0) {
							fwdType = true;
						}
						if (dG < 0.0) {
							dlg.addRow(row.getSeqName(), row.getSeqName(), probeNames[p], MenuBundle
											.getValue("MUX_PRIMER"), bases[p], primerBases[j], true, fwdType, dG,
											calculator.getDimerStructure());
						}
					}
				}

				// change to ready
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				// The dialog is shown even when no dimer row was added.
				dlg.showDlg();
				topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
				// Returns so the no-results message is skipped.
				return;
			}

			// The sequence name ends the message, followed by a period.
			String seqName = row.getSeqName() + ".";
			String msg = ALMSGBundle.getValue("NO_FRET_MUX") + seqName;
			JOptionPane.showMessageDialog(topFrame, msg, AppContext.APP_TITLE,
							JOptionPane.INFORMATION_MESSAGE);
			return;

		}

		catch (Exception e) {
			// Errors are printed only; no message or cursor change follows.
			e.printStackTrace();
		}

	}

	public void refresh() {
	}

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		// The model filled by initTableModel and replaced by showSelectedSeqResult.
		return tableModel;
	}

	/** The status line of a sequence with FRET results: its primer status, then its FRET status. */
	private String getStatusText(com.braderen.oligoproject.primer.db.PrimerResultsDB primerDb, int seqNum) {
		// Joins the two messages with one space, e.g. primer message "A" and FRET status "B" give
		// "A B".
		return primerDb.getStatusMessage(seqNum) + " " + DbManager.getFretDb().getFretStatus(seqNum);
	}
}
