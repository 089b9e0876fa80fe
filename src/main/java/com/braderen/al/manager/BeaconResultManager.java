/*
 * Manages the beacon (probe) results of the sequence design GUI. For the selected sequence it
 * loads the probe result table from the beacon database and opens the secondary structure,
 * alternate beacon, manual beacon, search and multiplex dialogs. It also exports and prints
 * reports, and builds oligo overlays and table objects for the sequences of an alignment. The
 * instance keeps shared state that callers must set in order: assayPanel and oligoTablePanel
 * before the table-driven views; printParam, paramsToInclude and blastToInclude, which
 * initPrintParams loads and generateReport and buildReportGenerator read; probeKeys and
 * probeSetId, which findBeaconsForSeq fills and collectOligoMap reads; and the special and normal
 * name vectors, which fillSeqNameLists fills before the MSA search dialogs.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMSGBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.al.report.gui.ExportDlg;
import com.braderen.al.report.gui.PrintPrefDlg;
import com.braderen.app.report.AppReport;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.BeaconSearchParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.msa.engine.DefaultSearchEngine;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.oligo.data.SeqSearchInput;
import com.braderen.common.primer.data.BeaconPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.SYBRGreenPrimerParams;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.snp.data.Snp;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.design.TaxaAllMustDesign;
import com.braderen.msa.design.TaxaMinimalDesign;
import com.braderen.msa.engine.beacon.BeaconMsaSearchEngine;
import com.braderen.msa.gui.AlternateMinProbeSetDlg;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.gui.MSABeaconSearchDlg;
import com.braderen.msa.gui.MSABeaconSearchEvalDlg;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.beacon.data.BeaconAssayPrintParam;
import com.braderen.oligoproject.beacon.data.BeaconPrintParameters;
import com.braderen.oligoproject.beacon.database.BeaconDatabase;
import com.braderen.oligoproject.beacon.gui.BeaconPanel;
import com.braderen.oligoproject.beacon.gui.BeaconSearchDlg;
import com.braderen.oligoproject.beacon.gui.ManualBeaconDlg;
import com.braderen.oligoproject.beacon.search.BeaconSearchEngine;
import com.braderen.oligoproject.general.actions.TagActionsBase;
import com.braderen.oligoproject.general.actions.TagTableListener;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.data.TableCell;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.output.ReportBuilder;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.AssayPanel;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.OligoResultTable;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.msa.data.ProbeTableMatrix;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.primer.database.PrimerDb;
import com.braderen.oligoproject.primer.database.PrimerResultDb;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import com.braderen.oligoproject.print.data.PrintInfo;
import com.braderen.oligoproject.print.layout.ReportLayout;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.oligoproject.sybrgreen.params.SybrGreenSearchParams;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Acts as the TagTableListener handed to the alternate beacon dialog in findAlternateBeacon. It
 * uses the tableModel, topFrame, reportPages and report fields it inherits from TagActionsBase,
 * since none of them is declared here.
 */
public class BeaconResultManager extends TagActionsBase implements TagTableListener {

	/**
	 * Analysis engine that runBeaconSearch and runBeaconEvalSearch pass to BeaconMsaSearchEngine.
	 * Each run replaces it according to the chosen analysis type. A type that matches no case
	 * keeps the engine of the previous run, or this DefaultSearchEngine on the first run.
	 */
	private OligoSearchEngine alignmentAnalysis = new DefaultSearchEngine();
	/**
	 * Null until setAssayPanel runs. clearResults, refreshSelectedProbes, viewBeaconSecStruct,
	 * showBeaconSecStructForRow, findAlternateBeacon, buildReportGenerator and removeSelected all
	 * dereference it, so setAssayPanel has to be called first.
	 */
	protected AssayPanel assayPanel;
	/**
	 * Report map of the last buildReportGenerator call, which stores the reaction condition
	 * tables, the oligo column names and the SNP in it under the keys below.
	 */
	ReportInfo reportData;
	/**
	 * Database column names of the oligos in report order, rebuilt on each buildReportGenerator
	 * call. The order is the sense primer columns, then the beacon columns when the first sequence
	 * has a beacon, then the antisense primer columns.
	 */
	List oligoDbColumns;
	/**
	 * Keys of the ReportInfo maps filled by buildReportGenerator and generateReport. The SNP key
	 * is also the column name looked for among the selected SNP report columns.
	 */
	final String snpColumnKey = "SNP";
	final String rcHeadersKey = "RC_HEADERS";
	final String rcValuesKey = "RC_VALUES";
	final String rcUnitsKey = "RC_UNITS";
	final String oligosDbColNamesKey = "OLIGOS_DB_COL_NAMES";
	final String senseDbColKey = "SENSE_PRIMER_DB_COL";
	final String antisenseDbColKey = "ANTISENSE_PRIMER_DB_COL";
	final String tmTaKey = "TM_TA";

	/** The oligo assay print param. */
	private OligoAssayPrintParam printParam;

	/** The params to include; 39 means that no search parameters are included. */
	private int paramsToInclude = 39;

	/** The blast to include. */
	private boolean blastToInclude = false;

	/**
	 * Column of tableModel, past the ten headers set in initTableModel, whose string
	 * findAlternateBeacon parses as a primer index. The field is static and not final, so a change
	 * here affects every instance.
	 */
	public static int valueColumn = 12;
	public static final int defaultColumn = 9;
	/**
	 * Oligo table read by viewPrimerSecStruct and viewSecStructFromTable. It stays null until
	 * setOligoTablePanel is called.
	 */
	CombinedOligoTablePanel oligoTablePanel;
	public final int firstIndex = 1;

	/**
	 * Keys of the form "beaconBases;seqNo" added by findBeaconsForSeq. collectOligoMap splits each
	 * key on ';' and moves the aligned sequence with that number to the top. Because this is a
	 * TreeSet, a key added twice is kept once and iteration follows string order.
	 */
	Set probeKeys = new TreeSet();
	/**
	 * Minimal probe set number found by the last findBeaconsForSeq call, or -1 when its beacons
	 * did not come from a probe set. collectOligoMap reads it right after that call to look up
	 * each beacon's probe ID.
	 */
	int probeSetId = -1;
	/**
	 * List returned by buildOligoTableObjects; each call replaces it with a fresh list.
	 */
	private List oligoObjects = new ArrayList();
	/**
	 * Names of the aligned sequences, split by generation status in fillSeqNameLists (statuses 8,
	 * 10 and -1 go to the special list) and handed to the MSA search dialogs. refreshAlignedSeqs
	 * uses local vectors with the same names and leaves these fields alone.
	 */
	Vector specialSeqNames = new Vector();
	Vector normalSeqNames = new Vector();

	/**
	 * Set the reference to the AssayPanel in order to have access to other components,
	 * like Probes Tab or the status bar.
	 * @param assayPanel
	 */
	public void setAssayPanel(AssayPanel assayPanel) {
		this.assayPanel = assayPanel;
	}

	/**
	 * Constructor
	 * @param frame
	 */
	public BeaconResultManager(TopFrame frame) {
		// initTableModel must run after super(frame) because it assigns the inherited tableModel;
		// the probe table then starts with headers and no rows.
		super(frame);
		initTableModel();
	}

	/**
	 * Initialize the Table Model for the Beacon Search Table.
	 */
	private void initTableModel() {

		// build the header information for the JTable
		Vector columnsNames = new Vector();

		// Only ten headers are set here. Cells that later rows carry beyond column 9, such as the
		// one at valueColumn, have no header.
		columnsNames.add(new ColumnInfo("   "));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		// The two-argument ColumnInfo pairs a header with a unit label; it is used for the length,
		// temperature and free energy columns.
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("PROBETM_COL_NAME"), MenuBundle.getValue("C_DEGREE_LBL")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("HAIRPIN_TM"), MenuBundle.getValue("C_DEGREE_LBL")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"), MenuBundle.getValue("KCAL_LBL1")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1")));
		columnsNames.add(new ColumnInfo(MenuBundle.getValue("BLASTSTATUS")));

		Vector dataModel = new Vector();
		// The empty vector becomes the row store of the model. refreshSelectedProbes later swaps
		// in database rows with setModel.
		tableModel = new PDefaultTableModel(dataModel, columnsNames);
	}

	/**
	 * Called when the parent action object gets reset.
	 */
	public void onSearchReset() {
		// Do nothing
	}

	/**
	 * Clear the search Results and status, like Beacon Structure and Bases.
	 */
	public void clearResults() {

		((PDefaultTableModel)tableModel).deleteAllRows();
		// Also clears the beacon structure drawing. The probe panel is cast to BeaconPanel, so it
		// must be one.
		assayPanel.setStatus("");
		((BeaconPanel)assayPanel.getProbePanel()).setBeaconStructure("");

	}

	/**
	 * Called when the selection gets cleared at the parent.
	 */
	public void onSelectionCleared() {
		// Do nothing
	}

	/**
	 * Updates the Beacon Data on the Probes tab as per the selected sequence,
	 * and also sets the table selection again to the first element.
	 */
	public void refreshSelectedProbes() {

		try {
			// Only the first selected sequence is used. With nothing selected, get(0) throws; the
			// catch at the end prints the trace and leaves the table, structure and status as they
			// were.
			SeqInfo selectedSeqInfo = (SeqInfo)topFrame.getSelectedSeqInfo().get(0);
			selectedSeqInfo.getSeqNo();

			int selRow = -1;
			Vector tableDataVector = new Vector();
			String status;
			String bases = "";

			// For an aligned sequence, the status lookup uses a SeqInfo rebuilt from the
			// alignment. Its number is the selected aligned sequence number, and its name is cell
			// 2 of the aligned vector row at the selected table row (row 0 when nothing is
			// selected).
			if (topFrame.isAligedSeqSelected()) {

				selRow = ((ALTopFrame)topFrame).getAlignedSeqInfoPanel().getTable().getSelectedRow();
				if (selRow < 0)
					selRow = 0;
				Integer seqId = new Integer(topFrame.getALNSelectedSeqNo());
				String seqName = (String)((Vector)topFrame.getALNVector().get(selRow)).get(2);
				selectedSeqInfo = new SeqInfo(seqId, seqName, 0, 0, 0, "", new CDSInfo());
			}

			JTable table = topFrame.getSearchStatusTable();
			// The beacon status cell in the sequence's row of the search status table picks the
			// branch. Each branch compares it with a SEARCH_STATUS entry by index and decides
			// which rows, structure bases and status message are shown.
			String beaconStatus = (String)table.getModel().getValueAt(selectedSeqInfo.getStatusRow(), TableColumns.BEACON_STATUS_COL);
			// Status 12 shows the beacon rows and the beacon message, but bases stays empty, so
			// the structure panel is cleared.
			if (beaconStatus.equals(GeneralConstants.SEARCH_STATUS[12])) {
				tableDataVector = AppData.getBeaconDB().getBeaconRows(selectedSeqInfo.getSeqNo());
				status = AppData.getBeaconDB().getBeaconStatusMsg(selectedSeqInfo.getSeqNo());
			} else if (beaconStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
				status = AppData.getBeaconDB().getBeaconStatusMsg(selectedSeqInfo.getSeqNo());
			} else if (topFrame.isAligedSeqSelected()) {
				return;
			} else if (((String)table.getModel().getValueAt(selectedSeqInfo.getStatusRow(), TableColumns.PRIMER_STATUS_COL)).
						equals(GeneralConstants.SEARCH_STATUS[3])) {

				// A primer status of 3 shows only the primer message, with an empty table.
				status = AppData.getPrimerDB().getPrimerStatusMsg(selectedSeqInfo.getSeqNo());
			} else {
				// Otherwise the beacon rows are loaded and the first row's bases feed the
				// structure panel. An empty result keeps bases empty.
				tableDataVector = AppData.getBeaconDB().getBeaconRows(selectedSeqInfo.getSeqNo());
				if(tableDataVector.size() > 0) {
					// Column 2 of the first beacon row, the whole beacon (stem, loop, stem), is
					// folded in the structure panel.
					bases = (String)((Vector)tableDataVector.get(0)).get(2);
				}

				// The status line joins the primer message and the SYBR Green warning with two
				// spaces, for example "msg  warning".
				String primerStat = SYBRGreenManager.updateWarningMessage(AppData.getPrimerDB(), selectedSeqInfo.getSeqNo());
				status = AppData.getPrimerDB().getPrimerStatusMsg(selectedSeqInfo.getSeqNo()) + "  " + primerStat;
			}
			((PDefaultTableModel)tableModel).setModel(tableDataVector);
			((BeaconPanel)assayPanel.getProbePanel()).setBeaconStructure(bases);
			// The model, the structure and the status are set in that order, so the row count
			// checked below is read after the new rows are in place.
			assayPanel.setStatus(status);

			JTable beaconTable = assayPanel.getProbePanel().getTable();
			// Selects the first beacon when any row exists, so the probes tab opens on a current
			// beacon.
			if (beaconTable.getRowCount() > 0)
				beaconTable.addRowSelectionInterval(0, 0);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens a browser which displays the selected Sequence, in a FASTA format.
	 */
	public void viewSequenceInBrowser() {
		String tempFileURL = "";
		// Does nothing when no sequence is selected; otherwise only the first selected sequence is
		// shown.
		List list = topFrame.getSelectedSeqInfo();
		if (!list.isEmpty()) {
			SeqInfo selectedSeqInfo = (SeqInfo)list.get(0);
			try {
				/* Fetch the Sequence from the Database,
				 * formatted in FASTA.*/
				String sequence = AppData.getBeaconDB().getFastaSequence(selectedSeqInfo.getSeqNo());
				// The FASTA text goes to one fixed output file under the working directory, so
				// each call overwrites the sequence written before.
				String outFile = System.getProperty("user.dir") + AppContext.FILE_SEPARATOR
										 + FileBundle.getValue("OUT_FILES_FOLDER") + System.getProperty("file.separator")
										 + FileBundle.getValue("OUTPUT_FILE");

				/* Write the sequence to a file and keep that URL*/
				CellValues.writeToFile(sequence, outFile);
				// The "file:" prefix turns the local path into a URL that SiteLauncher can open.
				tempFileURL = "file:" + outFile;

				/* Display it in a Browser*/
				SiteLauncher.displaySite(tempFileURL);

			}
			catch(IOException e) {
				e.printStackTrace();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Brings up the SecStruct Dialog for the beacon(s) of the selected sequence.
	 */
	public void viewBeaconSecStruct() {

		// Switches to the probes tab and shows a status bar message before the dialog opens. READY
		// is restored after showBeaconSecStructDlg returns.
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		JTable table = assayPanel.getProbePanel().getTable();
		Beacon beacon1 = null;
		Beacon beacon2 = null;

		int beaconType;
		// Cell (0, 0) of the probe table labels the first beacon row, so the table needs at least
		// one row here. A label equal to toLabel(0) puts the selected beacon in the first slot,
		// and one equal to toLabel(1) puts it in the second slot. Any other label loads beacons 1
		// and 2 and takes the type from beacon 1.
		String selBeacon = table.getModel().getValueAt(0, 0).toString();

		if (selBeacon.equals(CellValues.toLabel(0))) {

			beacon1 = AppData.getBeaconDB().getSelectedBeacon(seqInfo.getSeqNo());
			beaconType = beacon1.getType();
		}
		else if(selBeacon.equals(CellValues.toLabel(1))) {

			beacon2 = AppData.getBeaconDB().getSelectedBeacon(seqInfo.getSeqNo());
			beaconType = beacon2.getType();

		}
		else {
			beacon1 = AppData.getBeaconDB().getBeacon(seqInfo.getSeqNo(), 1);
			beacon2 = AppData.getBeaconDB().getBeacon(seqInfo.getSeqNo(), 2);
			beaconType = beacon1.getType();
		}
		showBeaconSecStructDlg(seqInfo, beacon1, beacon2, beaconType);
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	public void setOligoTablePanel(CombinedOligoTablePanel panel) {
		oligoTablePanel = panel;
	}

	/**
	 * Rounds the position down to a multiple of five; negative positions give 0.
	 * @param position
	 * @return the rounded position
	 */
	private int roundDownToStep(int position) {

		// Example: -1, the row returned when nothing is selected, gives 0. 13 gives 13/5*5 = 10,
		// since integer division drops the remainder.
		if (position < 0) {
			return 0;
		}
		return position/5*5;
	}

	/**
	 * Shows the secondary structure of the primer in the row following the
	 * selected group of the oligo table.
	 */
	public void viewPrimerSecStruct() {

		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

		JTable table = oligoTablePanel.getTable();
		// Oligo table rows are read in groups of five that start at multiples of five, and the row
		// after the group start holds the primer. With 7 rows and row 6 selected, the start is 5
		// and 7 > 6, so row 6 is shown. With 6 rows and row 5 selected, 6 <= 6, so nothing is
		// shown.
		if (table.getRowCount() <= roundDownToStep(table.getSelectedRow()) + 1) {
			return;
		}

		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		// Get the primer row, and the subsequent rows for display
		int selectedRow = roundDownToStep(table.getSelectedRow());

		String seqBases1 = "";
		String seqBases2 = "";
		int[] oligoTypes = { -1, -1};
		if(table.getSelectedRow() < 0) {
			int ignoredRow = 0;
		}
		// Column 0 of the primer row names it. A name starting with "Sense" fills the first bases
		// slot and sets type slot 0 to 0; any other name fills the second slot and sets type slot
		// 1 to 1. The unused slot keeps "" and -1.
		String name = table.getModel().getValueAt(selectedRow + 1, 0).toString();

		if (name.startsWith("Sense")) {
			seqBases1 = (String)table.getValueAt(selectedRow + 1, 2);
			oligoTypes[0] = 0;

		}
		else {
			seqBases2 = (String)table.getValueAt(selectedRow + 1, 2);
			oligoTypes[1] = 1;
		}
		// Column 0 of the group's first row is passed as the oligo name the dialog shows.
		showOligoSecStructDlg(seqInfo, seqBases1, seqBases2, oligoTypes, (String)table.getValueAt(selectedRow, 0));

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}


	/**
	 * Shows the primer secondary structure for the two primer rows of the
	 * selected group of the oligo table.
	 */
	public void viewSecStructFromTable() {

		topFrame.setSelectedResultTab(TableColumns.OLIGOS_TAB);
		JTable table = oligoTablePanel.getTable();
		// Needs the group start plus three rows. With row 12 selected the start is 10, so the
		// table must have more than 13 rows, and column 2 of rows 12 and 13 supplies the two
		// primers' bases.
		if (table.getRowCount() <= roundDownToStep(table.getSelectedRow()) + 3) {
			return;
		}

		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		String seqBases1 = "";
		String seqBases2 = "";

		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

		// Get the primer row, and the two subsequent rows for display
		int selectedRow = roundDownToStep(table.getSelectedRow());
		int[] oligoTypes = { -1, -1};
		// Column 2 of rows +2 and +3 of the group is passed as the first and second bases, with
		// column 0 of the group's first row as the oligo name.
		showPrimerSecStruct(seqInfo, (String)table.getValueAt(selectedRow + 2, 2), (String)table.getValueAt(selectedRow + 3, 2), -1, (String)table.getValueAt(selectedRow, 0));
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	protected void showPrimerSecStruct(SeqInfo seqInfo, String seqBases1, String seqBases2, int row, String oligoSelected) {

		// Reaction conditions are looked up for the sequence with the argument 2. When none are
		// stored, a ReactionConditions(1) is built instead.
		ReactionConditions reactionConditions = (ReactionConditions) AppData.getReactionConditionsDB().
			getReactionConditions(seqInfo.getSeqNo(), 2);

		if (reactionConditions == null) {
			reactionConditions = new ReactionConditions(1);
		}

		SecStructInput input = new SecStructInput(reactionConditions, oligoSelected, seqBases1, seqBases2);
		int oligoTypes[] = new int[2];
		// A new int array starts as zeros, so the types are {0, 1}: the same values
		// viewPrimerSecStruct sets for a "Sense" row and for any other row.
		oligoTypes[1] = 1;
		// The mode argument is 1 here and 0 in the two beacon dialog helpers, and the help page is
		// the beacon primer page.
		ViewSecStructDlg secStructDlg = new ViewSecStructDlg(topFrame,
				input, oligoTypes, 1,
				ALFileBundle.getValue("BEACON_PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				MenuBundle.getValue("PRIMER_SEC_STRUCT_TITLE"));
		secStructDlg.showDlg();
	}

	/**
	 * Shows the Beacon Secondary Structure for the given row of the table model.
	 */
	@Override
	public void showBeaconSecStructForRow(int rowIndex, TableModel model) {

		SeqInfo seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		// For sequence type 7, the beacon is looked up under the aligned subsequence instead. The
		// number is the selected aligned sequence number, and the name is column 0 of the selected
		// row in the aligned subsequence table.
		if (AppContext.itsSeqModule.getSeqType(seqInfo.getSeqNo()) == 7) {

			/* Get the seqno from MSA and its name, to fetch its Probe*/
			Integer seqId = new Integer(((ALTopFrame)topFrame).getALNSelectedSeqNo());
			int selRow = topFrame.getAlignedSubSeqPanel().getTable().getSelectedRow();
			String seqName = topFrame.getAlignedSubSeqPanel().getTable().getModel().getValueAt(selRow, 0).toString();
			seqInfo = new SeqInfo(seqId, seqName, 0, 0, 0, "", new CDSInfo());
		}

		int seqNo;
		// In the rows findAlternateBeacon builds, two probe rows add a Type column. The visible
		// cells are then 0-10, with the type at 11 and the beacon number at 12. Otherwise the
		// visible cells are 0-9, with the type at 10 and the beacon number at 11. Either column
		// read here is the beacon number.
		if(assayPanel.getProbePanel().getTable().getRowCount() == 2) {
			seqNo = ((Integer)model.getValueAt(rowIndex, 12)).intValue();
		}
		else {
			seqNo = ((Integer)model.getValueAt(rowIndex, 11)).intValue();
		}
		Beacon beacon = AppData.getBeaconDB().getBeacon(seqInfo.getSeqNo(), seqNo);
		int type = beacon.getType();

		// Types other than 0, 2 and 3 go into the second beacon slot and the rest into the first;
		// the empty slot stays null.
		if (type != 0 && type != 2 && type != 3) {
			showBeaconSecStructDlg(seqInfo, null, beacon, type);
		}
		else {
			showBeaconSecStructDlg(seqInfo, beacon, null, type);
		}
	}

	/**
	 * Shows the Beacon Secondary Struct Dialog.
	 * @param seqInfo
	 * @param beacon1
	 * @param beacon2
	 * @param beaconType
	 */
	private void showBeaconSecStructDlg(SeqInfo seqInfo, Beacon beacon1, Beacon beacon2, int beaconType) {

		// Unlike the other two helpers, no fallback is built when no reaction conditions are
		// stored; the lookup result goes into SecStructInput as returned.
		ReactionConditions reactionConditions = (ReactionConditions) AppData.getReactionConditionsDB().
			getReactionConditions(seqInfo.getSeqNo(), 2);

		SecStructInput input = new SecStructInput(reactionConditions, seqInfo.getSeqName(), beacon1, beacon2);
		// A slot whose beacon is null keeps the type -1.
		int oligoTypes[] = {-1, -1};

		if (beacon1 != null)
			oligoTypes[0] = beacon1.getType();
		if (beacon2 != null)
			oligoTypes[1] = beacon2.getType();

		ViewSecStructDlg secStructDlg = new ViewSecStructDlg(topFrame,
				input, oligoTypes, 0,
				ALFileBundle.getValue("BEACON_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				MenuBundle.getValue("BEACON_SEC_STRUCT_TITLE"));
		secStructDlg.showDlg();
	}

	/**
	 * Shows the Beacon Secondary Struct Dialog for oligos,
	 * with the beacon reaction conditions.
	 * @param seqInfo
	 * @param seqBases1
	 * @param seqBases2
	 * @param oligoTypes
	 */
	private void showOligoSecStructDlg(SeqInfo seqInfo, String seqBases1, String seqBases2, int oligoTypes[], String oligoSelected) {

		// With no stored conditions a ReactionConditions(2) is used, whereas showPrimerSecStruct
		// falls back to ReactionConditions(1).
		ReactionConditions reactionConditions = (ReactionConditions) AppData.getReactionConditionsDB().
			getReactionConditions(seqInfo.getSeqNo(), 2);
		if (reactionConditions == null) {
			reactionConditions = new ReactionConditions(2);
		}

		SecStructInput input = new SecStructInput(reactionConditions, oligoSelected, seqBases1, seqBases2);

		ViewSecStructDlg secStructDlg = new ViewSecStructDlg(topFrame,
				input, oligoTypes, 0,
				ALFileBundle.getValue("BEACON_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				MenuBundle.getValue("BEACON_SEC_STRUCT_TITLE"));
		secStructDlg.showDlg();

	}

	/**
	 * Learn Beacons based on existing Primer / Amplicon(s), in select Sequences.
	 */
	public void searchBeacons() {

		// The wait cursor is reset on each early return and before the search dialog opens.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);

		List seqInfoList = topFrame.getSelectedSeqInfo();
		int count = 0;
		// One slot per selected sequence, filled in selection order. A sequence whose lookup
		// throws leaves its slot to the next sequence, because count is not increased.
		PrimerPair primerPairs[] = new PrimerPair[seqInfoList.size()];

		Iterator iterator = seqInfoList.iterator();
		SeqInfo seqInfo;
		boolean hasAllPrimers = true;
		StringBuffer noPrimerSeqNames = new StringBuffer();
		TableModel statusTableModel = topFrame.getSearchStatusTable().getModel();

		Iterator inputIterator = seqInfoList.iterator();
		SeqSearchInput oligoSearchParams = null;
		List beaconSeqList = new ArrayList();
		// Builds SYBR Green search input per sequence and stops at the first invalid one.
		// oligoSearchParams then holds that invalid input, or else the last valid one.
		// beaconSeqList holds the sequences of the valid inputs seen before the stop.
		while (inputIterator.hasNext()) {

			seqInfo = (SeqInfo)inputIterator.next();

			CellValues.isSnpSequence(seqInfo);
			// The hasSNPSites flag passed to the search input comes from whether the sequence has
			// a feature site with code 6.
			boolean hasSNPSites = AppData.getSeqFeatureDB().hasSite(seqInfo.getSeqNo(), 6, -1);

			oligoSearchParams = new SybrGreenSearchParams(seqInfo.getSeqNo(), hasSNPSites);
			if(!oligoSearchParams.isValid())
				break;
			else
				beaconSeqList.add(oligoSearchParams.getSequence());
		}

		int noPrimerCount = 0;
		while (iterator.hasNext()) {
			seqInfo = (SeqInfo)iterator.next();
			try {

				/* Get the already learnt primer for the seq*/
				primerPairs[count] = AppData.getPrimerDB().getPrimerPair(seqInfo.getSeqNo());

				String primerStat = (String)statusTableModel.getValueAt(seqInfo.getStatusRow(),
														TableColumns.PRIMER_STATUS_COL);

				// A primer counts as missing when none is stored or when the primer status equals
				// SEARCH_STATUS[0] or [3]. Names are collected as "name, " for the message.
				if (primerPairs[count] == null
						|| primerStat.equals(GeneralConstants.SEARCH_STATUS[0])
						|| primerStat.equals(GeneralConstants.SEARCH_STATUS[3])) {

					hasAllPrimers = false;
					noPrimerSeqNames.append(seqInfo.getSeqName() + ", ");
					noPrimerCount++;
				}
				count++;
			}  catch (Exception e) {
				topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
				e.printStackTrace();

			}
		}

		// !hasAllPrimers is tested first, so oligoSearchParams is read only after at least one
		// sequence was seen. The message drops the last comma of the name list, adds a period, and
		// its key depends on whether more than one sequence lacks primers.
		if (!hasAllPrimers && !oligoSearchParams.isValid()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			noPrimerSeqNames.deleteCharAt(noPrimerSeqNames.toString().lastIndexOf(","));
			noPrimerSeqNames.append(".");
			String msg;
			if (noPrimerCount > 1) {
				msg = ALMSGBundle.getValue("NO_PRIMER_BEACON1") + "\n" + noPrimerSeqNames;
			}
			else {
				msg = ALMSGBundle.getValue("NO_PRIMER_BEACON2") + "\n" + noPrimerSeqNames;
			}
			JOptionPane.showMessageDialog(topFrame, msg,
						  AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}


		/* Check if blast hits found for any of the selected sequence(s).*/
		boolean hasBlastHits = true;
		iterator = seqInfoList.iterator();
		while (iterator.hasNext()) {

			SeqInfo seqtemp = (SeqInfo)iterator.next();
			if(AppData.getSeqFeatureDB().getBlastHits(seqtemp.getSeqNo()).size() > 0) {
				hasBlastHits = true;
				break;
			} else
				hasBlastHits = false;
		}

		// Missing primers also stop the search whenever some sequence has BLAST hits. A search
		// with missing primers therefore reaches the dialog only with a valid SYBR Green input and
		// no BLAST hits.
		if (!hasAllPrimers && hasBlastHits) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			noPrimerSeqNames.deleteCharAt(noPrimerSeqNames.toString().lastIndexOf(","));
			noPrimerSeqNames.append(".");

			JOptionPane.showMessageDialog(topFrame, ALMSGBundle.getValue("NO_PRIMER_BEACON") + "\n" + noPrimerSeqNames,
						  AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		// The map tells the dialog, under key 2, whether every selected sequence had primers.
		HashMap primersMap =  new HashMap();
		try {

			/* Store the primer found/not found status.*/
			primersMap.put(new Integer(2), new Boolean(hasAllPrimers));
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		int seqSelection = CellValues.updateSeqInfoOrder(seqInfoList);
		SeqInfo firstSeqInfo = (SeqInfo)seqInfoList.get(0);
		int hasBlast = 0;
		if (AppData.getSeqFeatureDB().getBlastHits(firstSeqInfo.getSeqNo()).size() > 0) {
			hasBlast = 1;
		}

		BeaconSearchDlg searchDlg = new BeaconSearchDlg(topFrame,
				seqSelection, oligoSearchParams, primersMap,
				ALFileBundle.getValue("BEACON_HELP_INDEX") + ".htm",
				ALFileBundle.getValue("BEACON_ADV_HELP_INDEX"), hasBlastHits);
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int dlgResult = searchDlg.showDlg();
		BeaconSearchEngine searchEngine;

		// Dialog result 0 starts the search, but only when the internet connection check passes;
		// other results skip to the refresh at the end.
		if (dlgResult == 0) {
			if(InternetSettingMng.getISettingMgr().verifyConnection()) {
				topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));
				topFrame.getSeqInfoTabPane().setSelectedIndex(1);
				BeaconParameters beaconParams = (BeaconParameters) searchDlg.getParameters();
				beaconParams.setPrimerPairs(primerPairs);
				ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
				DataSource2 progMonitor = new DataSource2(ALMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
				// When primers are imported, the SYBR Green primer parameters are loaded from
				// their file and the valid sequences collected above are passed under key 1.
				if(beaconParams.isImportPrimers()) {
					// Loading SybrGreen parameters when importing its primers.
					HashMap beaconSeq = new HashMap();
					beaconSeq.put(new Integer(1), beaconSeqList);
					PrimerParameters primerParams = loadPrimerParams(1);
					primerParams.setImportPrimers(true);
					// Search code 3 is passed in both branches; manual beacons use 6.
					searchEngine = new BeaconSearchEngine(seqInfoList,
							progMonitor, reactionConditions, topFrame.getSearchStatusTable().getModel(),
							3, beaconParams, primerParams, beaconSeq);
				}
				else {
					searchEngine = new BeaconSearchEngine(seqInfoList,
							progMonitor, reactionConditions, topFrame.getSearchStatusTable().getModel(),
							3, (BeaconParameters) searchDlg.getParameters());
				}

				SearchProgressDialog searchProgDlg = new SearchProgressDialog(topFrame, progMonitor);
				// analyze is called before the progress dialog is shown, and the engine and the
				// dialog share progMonitor.
				searchEngine.analyze();
				searchProgDlg.showDlg();
			}
		}

		// Update the Results per sequence tab
		topFrame.showResultsPerSeq();
	}

	/**
	 * Get further information about the beacon of the selected sequence.
	 */
	public void showBeaconInfo() {
		List list = topFrame.getSelectedSeqInfo();
		if (!list.isEmpty()) {
			int seqNo = ((SeqInfo)list.get(0)).getSeqNo();
			CellValues.showOligoInfo(AppData.getBeaconDB().getBeaconInfo(seqNo));
		}

	}

	/**
	 * Shows the alternate Beacons of the selected Sequence and stores the one chosen by the user.
	 */
	public void findAlternateBeacon() {

		// The wait cursor is reset at the end of the method, including when nothing is selected.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);

		List list = topFrame.getSelectedSeqInfo();
		JTable table = assayPanel.getProbePanel().getTable();
		// A probe table with two rows adds a Type column to the alternate table and moves every
		// later column index up by one.
		int rowCount = table.getRowCount();

		if (!list.isEmpty()) {
			Vector columnNames = new Vector();
			columnNames.add(new ColumnInfo("  #  "));
			if (rowCount == 2) {
				columnNames.add(new ColumnInfo("     Type     "));
			}
			columnNames.add(new ColumnInfo(MenuBundle.getValue("RATING"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("POSITION"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("PROBE_TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("BEACON_TM"), MenuBundle.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("ALTERNATE_HAIRPIN_LBL"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
			columnNames.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"), MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

			Vector rowDataVector = new Vector();
			PDefaultTableModel alternateDlgTableModel = new PDefaultTableModel(rowDataVector, columnNames);

			BeaconDatabase beaconDB = AppData.getBeaconDB();
			SeqInfo seqInfo = ((SeqInfo)list.get(0));
			int seqId = seqInfo.getSeqNo();
			// For sequence type 7, alternate beacons are read under the selected aligned sequence
			// number, and that number is also used when storing the choice.
			if(AppContext.itsSeqModule.getSeqType(seqInfo.getSeqNo()) == 7){
				seqId = ((ALTopFrame)topFrame).getALNSelectedSeqNo();
			}

			ResultSet alternateDBRSS = beaconDB.getAlternateBeacons(seqId);

			int rowCount1 = 1;
			int index = 1;
			TableCell.setStartGroup(1);
			// checkedBoolean carries over between rows. Types 0, 2 and 3 set it true, and 1, 4 and
			// 5 set it false. Any other type keeps the previous row's value, which is false before
			// the first row.
			boolean checkedBoolean = false;

			try {
				while (alternateDBRSS.next()) {

					TableCell snoDisplayObj = new TableCell();
					TableCell type = new TableCell();
					TableCell beaconRatingObj = new TableCell();
					TableCell beaconSeqObj = new TableCell();
					TableCell beaconPosObj = new TableCell();
					TableCell beaconLengthObj = new TableCell();
					TableCell probeTm = new TableCell();
					TableCell beaconTmObj = new TableCell();
					TableCell beaconHPDgIntr = new TableCell();
					TableCell beaconDimerDgIntr = new TableCell();
					TableCell beaconCrossDimerDgIntr = new TableCell();

					snoDisplayObj.setDisplayText("  " + rowCount1);
					// Each cell copies the row's CHECKED value. index is never changed, so every
					// cell gets group 1.
					snoDisplayObj.setChecked(alternateDBRSS.getInt("CHECKED"));
					snoDisplayObj.setValue(Integer.toString(rowCount1++));

					Integer typeInt = (Integer) alternateDBRSS.getObject("TYPE");

					switch (typeInt.intValue()) {
						case 0:
						case 2:
						case 3:
							checkedBoolean = true;
							break;
						case 1:
						case 4:
						case 5:
							checkedBoolean = false;
							break;
						default:
							break;
					}


					type.setCellData(CellValues.toLabel(typeInt.intValue()), checkedBoolean);
					type.setChecked(alternateDBRSS.getInt("CHECKED"));
					type.setGroup(index);

					beaconRatingObj.setCellData(CellValues.toCellText(alternateDBRSS.getObject("BEACONRATING")), checkedBoolean);
					beaconRatingObj.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconRatingObj.setGroup(index);

					beaconSeqObj.setCellData(CellValues.toCellText(alternateDBRSS.getObject("BEACONSEQ")), checkedBoolean);
					beaconSeqObj.setBasesCell(true);
					beaconSeqObj.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconSeqObj.setGroup(index);

					beaconPosObj.setCellData(CellValues.toCellText(alternateDBRSS.getObject("BEACONPOS")), checkedBoolean);
					beaconPosObj.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconPosObj.setGroup(index);

					beaconLengthObj.setCellData(CellValues.toCellText(alternateDBRSS.getObject("LENGTH")), checkedBoolean);
					beaconLengthObj.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconLengthObj.setGroup(index);

					probeTm.setCellData(CellValues.toCellText(alternateDBRSS.getObject("PROBETM")), checkedBoolean);
					probeTm.setChecked(alternateDBRSS.getInt("CHECKED"));
					probeTm.setGroup(index);

					beaconTmObj.setCellData(CellValues.toCellText(alternateDBRSS.getObject("BEACONTM")), checkedBoolean);
					beaconTmObj.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconTmObj.setGroup(index);

					beaconHPDgIntr.setCellData(CellValues.toCellText(alternateDBRSS.getObject("HPDGINTR")), checkedBoolean);
					beaconHPDgIntr.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconHPDgIntr.setGroup(index);

					beaconDimerDgIntr.setCellData(CellValues.toCellText(alternateDBRSS.getObject("DIMERDGINTR")), checkedBoolean);
					beaconDimerDgIntr.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconDimerDgIntr.setGroup(index);

					beaconCrossDimerDgIntr.setCellData(CellValues.toCellText(alternateDBRSS.getObject("CROSSDIMERDG")), checkedBoolean);
					beaconCrossDimerDgIntr.setChecked(alternateDBRSS.getInt("CHECKED"));
					beaconCrossDimerDgIntr.setGroup(index);

					Vector rowData = new Vector();
					rowData.add(snoDisplayObj);
					if (rowCount == 2) {
						rowData.add(type);
					}
					rowData.add(beaconRatingObj);
					rowData.add(beaconSeqObj);
					rowData.add(beaconPosObj);
					rowData.add(beaconLengthObj);
					rowData.add(probeTm);
					rowData.add(beaconTmObj);
					rowData.add(beaconHPDgIntr);
					rowData.add(beaconDimerDgIntr);
					rowData.add(beaconCrossDimerDgIntr);
					// After the visible cells come three hidden ones: the beacon type, the beacon
					// number and the constant 2. With the Type column they sit at 11, 12 and 13;
					// otherwise at 10, 11 and 12.
					rowData.add(typeInt); // hidden column
					rowData.add(alternateDBRSS.getObject("BEACONNO"));
					rowData.add(new Integer(2));
					rowDataVector.add(rowData);
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			int column;

			// column is the index of the hidden type cell passed to the dialog: 11 with the Type
			// column and 10 without.
			if (rowCount == 2) {
				column = 11;
			}
			else {
				column = 10;
			}
			assayPanel.getProbePanel().getTable().getSelectedRow();
			int selectedColumn = 1;
			AlternateOligoDlg alternateDlg = new AlternateOligoDlg(topFrame, ALMSGBundle.getValue("ALTBEACON_DLG_TITLE"),
				alternateDlgTableModel, this,
				ALFileBundle.getValue("BEACON_ALTERNATE_HELP_INDEX"),
				ALFileBundle.getValue("BEACON_ALTERNATE_HELP_INTERBAL_INDEX"),
				true, column, selectedColumn);

			int dlgResult = alternateDlg.showDialog();

			// Dialog result 0 stores the beacon chosen in the dialog.
			if (dlgResult == 0) {
				int type = 0;
				int primerIndex;
				TableModel statusTableModel = topFrame.getSearchStatusTable().getModel();
				// With two probe rows, the choice is stored together with a primer index read from
				// the probe table. Otherwise selectBeacon gets the beacon number at column 11 and
				// -1.
				if (rowCount == 2) {
					try {
						// A sequence in the bench sequences needs a confirmation before its beacon
						// is replaced; outside them it is replaced directly. Both paths use the
						// same type switch.
						String benchSeq = AppData.getBeaconDB().getBenchSeq(seqId);
						if(!AppData.getSeqResultDB().isInBenchSeq(seqId, benchSeq)) {

							// Column 11 holds the chosen row's beacon type. Types 2 and 4 take the
							// primer index from probe table row 0. Types 3 and 5 take it from row
							// 1 and also set type to 1. Any other type takes it from row 1. The
							// index is parsed from the string at valueColumn.
							switch(((Integer)alternateDlg.getTable().getModel().getValueAt(alternateDlg.getSelectedRow(), 11)).intValue()) {

								case 2 :
								case 4 :
									primerIndex = Integer.parseInt((String)tableModel.getValueAt(0, valueColumn));
									break;
								case 3 :
								case 5 :
									type = 1;
									primerIndex = Integer.parseInt((String)tableModel.getValueAt(1, valueColumn));
									break;
								default :
									primerIndex = Integer.parseInt((String)tableModel.getValueAt(1, valueColumn));
									break;
							}
							// Column 12 of the chosen row is its beacon number.
							beaconDB.setSelectedBeacon(seqId,
								((Integer) alternateDlgTableModel.getValueAt(alternateDlg.getSelectedRow(), 12)).intValue(), primerIndex);
						}
						// the sequence is in the bench sequences
						else if(JOptionPane.showConfirmDialog(alternateDlg,
							MSGBundle.getValue("BEACON_REPLACE_MSG"), MSGBundle.getValue("REPLACE_BEACON_DLG_TITLE"),
							JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {

							switch(((Integer)alternateDlg.getTable().getModel().getValueAt(alternateDlg.getSelectedRow(), 11)).intValue()) {

								case 2 :
								case 4 :
									primerIndex = Integer.parseInt((String)tableModel.getValueAt(0, valueColumn));
									break;
								case 3 :
								case 5 :
									type = 1;
									primerIndex = Integer.parseInt((String)tableModel.getValueAt(1, valueColumn));
									break;
								default :
									primerIndex = Integer.parseInt((String)tableModel.getValueAt(1, valueColumn));
									break;
							}
							beaconDB.setSelectedBeacon(seqId,
								((Integer) alternateDlgTableModel.getValueAt(alternateDlg.getSelectedRow(), 12)).intValue(), primerIndex);
						}
					}
					catch (Exception e) {
						e.printStackTrace();
					}
				}
				else {
					beaconDB.selectBeacon(seqId,
							((Integer) alternateDlgTableModel.getValueAt(alternateDlg.getSelectedRow(), 11)).intValue(),
							-1);
				}

				// updateBeaconPrimer runs after any of the paths, including when the replace
				// confirmation was declined.
				beaconDB.updateBeaconPrimer(seqId, AppData.getPrimerDB().getPrimerResult(seqId), beaconDB.getBeaconSetForSpSearch(seqId));

				// The dialog's rating level, as a label, becomes the new beacon search status. It
				// is written only when it differs from the current status and type is still 0, so
				// choosing type 3 or 5 leaves the status as it was.
				String status = CellValues.toLabel(alternateDlg.getRatingLvl());
				String existingStatus = (String)statusTableModel.getValueAt(seqInfo.getStatusRow(), TableColumns.BEACON_STATUS_COL);
				if(!existingStatus.equals(status) && type == 0) {
					AppContext.itsSeqModule.updateSeqField(seqId, "BEACONSEARCHSTATUS", status);
				}
				topFrame.showResultsPerSeq();
			}

		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}


	/**
	 * Adds a user-entered beacon and runs the search for it.
	 */
	public void addManualBeacon() {

		topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);

		List list = topFrame.getSelectedSeqInfo();
		// Uses the first selected sequence for the dialog, while the search itself runs over the
		// whole selection list.
		SeqInfo seqInfo = (SeqInfo) list.get(0);
		String helpFileName = ALFileBundle.getValue("BEACON_ADD_HELP_INDEX") + ".htm";
		ManualBeaconDlg manualBeaconDlg = new ManualBeaconDlg(topFrame, seqInfo.getSeqName(), helpFileName);
		int dlgResult = manualBeaconDlg.showDlg();

		if (dlgResult == 0) {

			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));
			String beaconSeq = manualBeaconDlg.getBeaconSequence();
			int strandLength = manualBeaconDlg.getStemLen();

			ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
			// The manual parameters wrap the dialog's beacon parameters with the typed beacon
			// bases and stem length.
			ManualBeaconParameters manualBeaconParams = new ManualBeaconParameters(manualBeaconDlg.getBeaconParameters(), beaconSeq, strandLength);

			DataSource2 progMonitor = new DataSource2(ALMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
			// Search code 6 is used here, and the primer parameters come from the same dialog.
			BeaconSearchEngine searchEngine = new BeaconSearchEngine(list,
						progMonitor, reactionConditions, topFrame.getSearchStatusTable().getModel(),
						6, manualBeaconParams, manualBeaconDlg.getPrimerParam());
			SearchProgressDialog searchProgDlg = new SearchProgressDialog(topFrame, progMonitor);

			searchEngine.analyze();
			searchProgDlg.showDlg();
			topFrame.getSeqInfoTabPane().setSelectedIndex(1);
		}
		// The results view is refreshed whether or not the dialog was confirmed.
		topFrame.showResultsPerSeq();
	}

	/**
	 * Multiplex with other Beacons from the selected Sequence(s).
	 */
	public void multiplexBeacons() {
		JTable table = topFrame.getSearchStatusTable();
		BeaconDatabase beaconDB = AppData.getBeaconDB();

		// The result dialog is built first and filled below with one row per dimer found.
		MultiplexResultDlg multiplexResultDlg = new MultiplexResultDlg(topFrame,
				3,
				ALFileBundle.getValue("BEACON_MULTIPLEX_HELP_INDEX") + ".htm",
				MenuBundle.getValue("MULTIPLEX_BEACON_TITLE"));

		List sellist = topFrame.getSelectedSeqInfo();
		ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();

		String[] seqNames = new String[sellist.size()];
		// Two primer slots per sequence: the sense primer at 2i and the antisense primer at 2i +
		// 1.
		String[] primerWithOrientation = new String[2 * sellist.size()];
		String[] beaconSeqs = new String[sellist.size()];
		PrimerPair[] primerPairs = new PrimerPair[sellist.size()];
		Beacon[] beaconArray = new Beacon[sellist.size()];

		boolean allBeaconsFound = true;
		int count = 0;
		int count2 = 0;
		boolean[] isforwardBeacon = new boolean[sellist.size()];
		TableModel statusTableModel = table.getModel();

		Iterator iterator;
		SeqInfo seqInfo;
		StringBuffer noBeaconSeqNames = new StringBuffer();
		int noBeaconCount = 0;

		iterator = sellist.iterator();
		// count2 advances for every sequence, found or not, so slot i of primerPairs and
		// beaconArray stays tied to the i-th selected sequence. Only an exception skips the
		// increment.
		while (iterator.hasNext()) {

			seqInfo = (SeqInfo)iterator.next();

			try {

				String status = (String)statusTableModel.getValueAt(seqInfo.getStatusRow(), TableColumns.BEACON_STATUS_COL);

				// Beacon status 0 or 3, or no stored selected beacon, puts the sequence in the
				// missing list.
				if(status.equals(GeneralConstants.SEARCH_STATUS[0]) || status.equals(GeneralConstants.SEARCH_STATUS[3])) {

					allBeaconsFound = false;
					noBeaconSeqNames.append(seqInfo.getSeqName() + ", ");
					noBeaconCount++;
				}
				else {

					primerPairs[count2] = AppData.getPrimerDB().getPrimerPair(seqInfo.getSeqNo());
					beaconArray[count2] = beaconDB.getSelectedBeacon(seqInfo.getSeqNo());
					if(beaconArray[count2] == null) {

						allBeaconsFound = false;
						noBeaconSeqNames.append(seqInfo.getSeqName() + ", ");
						noBeaconCount++;
					}
				}
				count2++;
			} catch(Exception e) {
				e.printStackTrace();
			}
		}

		// Any missing beacon ends the method with a message. The name list is closed as in
		// searchBeacons, and the message key depends on whether more than one beacon is missing.
		if(!allBeaconsFound) {

			noBeaconSeqNames.deleteCharAt(noBeaconSeqNames.toString().lastIndexOf(","));
			noBeaconSeqNames.append(".");
			String msg;
			if(noBeaconCount > 1) {
				msg = ALMSGBundle.getValue("NO_BEACON_MUX1") + "\n" + noBeaconSeqNames;
			}
			else {
				msg = ALMSGBundle.getValue("NO_BEACON_MUX2") + "\n" + noBeaconSeqNames;
			}

			JOptionPane.showMessageDialog(topFrame, msg,
						  AppContext.APP_TITLE, JOptionPane.INFORMATION_MESSAGE);
			return;
		}

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("MULTIPLEX_TITLE"));
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));

		count = 0;
		count2 = 0;
		Iterator iter = sellist.iterator();
		SeqInfo sinfo;
		while (iter.hasNext()) {

			sinfo = (SeqInfo)iter.next();

			try {
				seqNames[count] = sinfo.getSeqName();
				beaconSeqs[count] = beaconArray[count].getBeaconSeq();

				// Types 0, 2 and 3 count as forward beacons and 1, 4 and 5 as reverse. Other types
				// keep false, the default of a new boolean array.
				switch (beaconArray[count].getType()) {
					case 0:
					case 2:
					case 3:
						isforwardBeacon[count] = true;
						break;
					case 1:
					case 4:
					case 5:
						isforwardBeacon[count] = false;
						break;
					default:
						break;
				}

				primerWithOrientation[count2] = primerPairs[count].getSensePrimer().getBases();
				count2++;
				primerWithOrientation[count2] = primerPairs[count].getAntiSensePrimer().getBases();
				count++;
				count2++;
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

		// Dimer free energies are computed at the beacon temperature of the reaction conditions.
		MeltingCalculator meltingCalculator = new MeltingCalculator(reactionConditions);
		meltingCalculator.setTemperature(reactionConditions.getBeaconTemperature());

		// Every beacon is checked against every primer, its own sequence's primers included; 3
		// sequences give 3 x 6 = 18 pairs.
		for (int i = 0; i < beaconSeqs.length; i++) {

			for (int j = 0; j < primerWithOrientation.length; j++) {

				float tm = 0.0F;
				try {
					// A failed calculation leaves tm at 0, which adds no row.
					tm = meltingCalculator.calcDimerDG(beaconSeqs[i], primerWithOrientation[j]);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				boolean primerIsSense = false;
				// An even j is a sense primer, and j / 2 is its sequence; for example, j = 5 is
				// the antisense primer of sequence 2.
				if (j % 2 == 0) {
					primerIsSense = true;
				}
				// Only pairs with a negative dimer free energy become rows, each with the dimer
				// details of the calculation just made.
				if (tm < 0.0) {
					multiplexResultDlg.addRow(seqNames[i],
											  seqNames[j / 2],
											  ALMenuBundle.getValue("MUX_BEACON"),
											  MenuBundle.getValue("MUX_PRIMER"),
											  beaconSeqs[i],
											  primerWithOrientation[j],
											  isforwardBeacon[i],
											  primerIsSense,
											  tm,
											  meltingCalculator.getDimerInfo());
				}
			}
		}

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		multiplexResultDlg.showDlg();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}


	/**
	 * Export Beacon(s) for the selected Sequence(s).
	 */
	public void exportBeacons() {

		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		ExportDlg ed = new ExportDlg(topFrame, 2);
		ed.setHelpFileName(ALFileBundle.getValue("BEACON_EXPORT_HELP_INDEX"));
		List sellist = topFrame.getSelectedSeqInfo();
		SeqInfo seqInfo = (SeqInfo)sellist.get(0);
		List seqlist;
		// Aligned selections export the selected aligned sequences; otherwise the selected
		// sequences are exported. The get(0) above needs a selection.
		if (topFrame.isAligedSeqSelected())
			seqlist = topFrame.getSelectedALNSeqs();
		else
			seqlist = sellist;

		int dlgResult = ed.showDlg();
		if (dlgResult == 0) {

			// The progress range runs from 0 to the number of sequences exported.
			DataSource progressMonitor = new DataSource(0, seqlist.size());
			ProgressDlg prgDlg = new ProgressDlg(topFrame, progressMonitor, ALMenuBundle.getValue("EXPORT_BEACON_TITLE"), true);
			BeaconExportThread thread = new BeaconExportThread(this, ed, progressMonitor, seqlist);
			// The export thread is started before the progress dialog opens, and both share
			// progressMonitor.
			thread.start();
			prgDlg.showDlg();
		}
	}

	/**
	 * Export for multiple rows for Beacon(s), called through BeaconExportThread
	 * @param ed ExportInfo, wrapper on the selected Beacon and Primer Parameters
	 * @param progress Progress information
	 * @param seqInfoList select List of Sequences
	 */
	protected void exportBeaconRows(ExportInfo ed, DataSource progress, List seqInfoList) {

		// Export type 1, 2 or 3 selects how the beacons of searched sequences are written; any
		// other value writes no rows for searched sequences.
		int exportOligoType = ed.getExportParams().getExportOligoType();
		ExportWriter ew = new ExportWriter(topFrame, ed.getExportParams(), ed.getExportFile(), progress);

		List seqColumns = ed.getColumns(new Integer(ExportDlg.SEQ_PARAM));
		List beaconColumns = ed.getColumns(new Integer(ExportDlg.BEACON_PARAM));
		List primerColumns = ed.getColumns(new Integer(ExportDlg.PRIMER_PARAM));

		List searchColumns = new ArrayList();

		// Export columns are the sequence, beacon and primer columns, in that order.
		searchColumns.addAll(seqColumns);
		searchColumns.addAll(beaconColumns);
		searchColumns.addAll(primerColumns);

		/* The amplicon is exported only for export type 1.*/
		if (exportOligoType != 1) {
			// remove(Object) drops the first amplicon column entry, if there is one.
			searchColumns.remove("AMPLICON_RESULT.AMPLICON");
		}

		// Error rows carry the sequence columns and the literal " Error " column.
		List errorColumns = new ArrayList();
		errorColumns.addAll(seqColumns);
		errorColumns.add(" Error ");

		List searchColumns1 = new ArrayList();
		searchColumns1.addAll(seqColumns);
		// Rows for sequences with no search carry the sequence columns and a quoted text column
		// saying the primer was not searched.
		searchColumns1.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List searchedSeqInfo = new ArrayList();
		List primerPairNotOrSearchdSeqInfo = new ArrayList();
		List bothSearchedSeqInfo = new ArrayList();

		List beaconNoTAorNotSearchedSeqInfo = new ArrayList();
		List beaconTAorNotSearchedErrorSeqInfo = new ArrayList();

		/* Separate Sequences as per their Search status.*/
		for(Iterator it = seqInfoList.iterator(); it.hasNext();) {

			String beaconSearchStatus;
			String primerSearchStatus;

			SeqInfo seqInfo = (SeqInfo)it.next();
			// Sequence type 8 reads both statuses from column 1 of the aligned sequence table, so
			// the two are equal.
			if (AppContext.itsSeqModule.getSeqType(seqInfo.getSeqNo()) == 8) {
				beaconSearchStatus = (String)topFrame.getAlignedSeqInfoPanel().getTable().getModel().getValueAt(seqInfo.getStatusRow(), 1);
				primerSearchStatus = (String)topFrame.getAlignedSeqInfoPanel().getTable().getModel().getValueAt(seqInfo.getStatusRow(), 1);
			}
			else {
				beaconSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getStatusRow(),
											TableColumns.BEACON_STATUS_COL);
				primerSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getStatusRow(),
											TableColumns.PRIMER_STATUS_COL);
			}

			// Beacon status 3 goes to the error list only when the primer status is neither 0 nor
			// 3, and to no list otherwise. Any other status except 0 counts as searched. Status 0
			// is sorted by primer status: 0 to bothSearchedSeqInfo, 3 to
			// primerPairNotOrSearchdSeqInfo, anything else to beaconNoTAorNotSearchedSeqInfo.
			if (beaconSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {

				if (!primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
						&& !primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {

					beaconTAorNotSearchedErrorSeqInfo.add(seqInfo.getSeqId());
				}
			}
			else if (!beaconSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {

				searchedSeqInfo.add(seqInfo.getSeqId());
			}
			else {
				if (primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
						|| primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {

					if (primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
						bothSearchedSeqInfo.add(seqInfo.getSeqId());
					}
					else {
						primerPairNotOrSearchdSeqInfo.add(seqInfo.getSeqId());
					}
				}
				else {
					beaconNoTAorNotSearchedSeqInfo.add(seqInfo.getSeqId());
				}
			}
		}

		/* Get the export data for the searched sequences, 100 at a time.*/
		if (searchedSeqInfo.size() > 0) {

			// Ids are processed in batches of 100; for example, 250 ids give the ranges 0-99,
			// 100-199 and 200-249. An interrupted progress stops the loop before the next batch.
			for (int i = 0; i < searchedSeqInfo.size() && !progress.isIntrupted();
				 i = i + 100) {

				List seqInfo1 = new ArrayList();
				seqInfo1.addAll(searchedSeqInfo.subList(i, Math.min(i + 100, searchedSeqInfo.size())));

				if (exportOligoType == 1) {
					// Type 1 writes the exclusive export data for the whole batch in one query.
					ew.writeResults(AppData.getBeaconDB().getExclusiveExportData(searchColumns, seqInfo1));
				}

				BeaconDatabase beaconDB = AppData.getBeaconDB();
				PrimerDb primerDB = AppData.getPrimerDB();

				/* Export only the Beacons that lie between the primers.*/
				if (exportOligoType == 2) {

					// Types 2 and 3 keep, per sequence, only the beacons that
					// isBeaconOutsidePrimers accepts against the primer pair bound to that beacon.
					// The two types differ only in the flag passed to getExportData.
					for (int j = 0; j < seqInfo1.size(); j++) {

						Iterator it = beaconDB.getBeaconNos((Integer) seqInfo1.get(j)).iterator();

						List selectedBeaconNos = new ArrayList();
						PrimerPair primerPair;
						Beacon singleBeacon;
						int beaconNo;
						while (it.hasNext()) {

							beaconNo = ((Integer) it.next()).intValue();
							primerPair = primerDB.getPrimerPairForBeacon(((Integer) seqInfo1.get(j)).intValue(),
									beaconNo);
							singleBeacon = beaconDB.getBeacon(((Integer) seqInfo1.get(j)).intValue(), beaconNo);
							if (isBeaconOutsidePrimers(primerPair, singleBeacon)) {
								selectedBeaconNos.add(new Integer(beaconNo));
							}
						}
						ResultSet exportRSS = AppData.getBeaconDB().getExportData(
								searchColumns, ((Integer) seqInfo1.get(j)).intValue(),
								selectedBeaconNos, true);
						ew.writeResults(exportRSS);
					}

				}

				if (exportOligoType == 3) {

					for (int k = 0; k < seqInfo1.size(); k++) {

						AppData.getBeaconDB().getAmpliconBeaconNos((Integer) seqInfo1.get(k)).iterator();

						Iterator it = AppData.getBeaconDB().getBeaconNos((Integer) seqInfo1.get(k)).iterator();
						PrimerPair primerPair;
						Beacon singleBeacon;
						int beaconNo;
						List selectedBeaconNos = new ArrayList();
						while (it.hasNext()) {

							beaconNo = ((Integer) it.next()).intValue();
							primerPair = primerDB.getPrimerPairForBeacon(((Integer) seqInfo1.get(k)).intValue(),
									beaconNo);
							singleBeacon = beaconDB.getBeacon(((Integer) seqInfo1.get(k)).intValue(), beaconNo);

							if (isBeaconOutsidePrimers(primerPair, singleBeacon)) {
								selectedBeaconNos.add(new Integer(beaconNo));
							}
						}
						ResultSet exportRSS = AppData.getBeaconDB().getExportData(
								searchColumns, ((Integer) seqInfo1.get(k)).intValue(),
								selectedBeaconNos, false);

						ew.writeResults(exportRSS);
					}
				}
			}
		}

		/* Primer results for sequences whose Beacon has not been searched.*/
		List searchColumns2 = new ArrayList();
		searchColumns2.addAll(seqColumns);

		// The beacon slot gets a quoted not-searched text plus one blank literal per further
		// beacon column, so the primer columns keep their positions from the full export. With 4
		// beacon columns that is the text and 3 blanks.
		searchColumns2.add(" 'Beacon " + MSGBundle.getValue("NOT_SEARCHED") + "'");
		if(beaconColumns.size() > 1) {
			for(int i = 1; i < beaconColumns.size(); i++)
				searchColumns2.add("' '");
		}
		searchColumns2.addAll(primerColumns);

		if (beaconNoTAorNotSearchedSeqInfo.size() > 0) {

			for (int i = 0; i < beaconNoTAorNotSearchedSeqInfo.size() && !progress.isIntrupted();
				 i = i + 100) {

				List seqInfo1 = new ArrayList();
				seqInfo1.addAll(beaconNoTAorNotSearchedSeqInfo.
								subList(i, Math.min(i + 100,
								beaconNoTAorNotSearchedSeqInfo.size())));

				ew.writeResults(AppData.getBeaconDB().getPrimerOnlyExportData(searchColumns2, seqInfo1));
			}
		}

		/* Primer results for sequences whose Beacon search had an error.*/
		List searchColumns3 = new ArrayList();
		// Error rows put " Error " in the first beacon slot, followed by the same blanks and the
		// primer columns.
		searchColumns3.addAll(errorColumns);

		if(beaconColumns.size() > 1) {
			for(int i = 1; i < beaconColumns.size(); i++)
				searchColumns3.add("' '");
		}
		searchColumns3.addAll(primerColumns);

		if (beaconTAorNotSearchedErrorSeqInfo.size() > 0) {

			for (int i = 0; i < beaconTAorNotSearchedErrorSeqInfo.size()
					&& !progress.isIntrupted(); i = i + 100) {

				List seqInfo1 = new ArrayList();
				seqInfo1.addAll(beaconTAorNotSearchedErrorSeqInfo.
								subList(i, Math.min(i + 100,
								beaconTAorNotSearchedErrorSeqInfo.size())));

				// The amplicon column is removed for the error query and appended again after it,
				// so from the second batch on it sits at the end of the list until it is removed
				// again.
				searchColumns3.remove("AMPLICON_RESULT.AMPLICON");
				ResultSet beaconTAErrorRSS = AppData.getBeaconDB().getErrorExportData(searchColumns3, seqInfo1);
				searchColumns3.add("AMPLICON_RESULT.AMPLICON");
				ew.writeErrorResults(beaconTAErrorRSS);
			}
		}

		// The two remaining lists are written with one query each, without batching.
		if (primerPairNotOrSearchdSeqInfo.size() > 0) {

			/* Primer - Not Searched and Beacon search had an error*/
			ResultSet primerNotBeaconErrorRSS = AppData.getBeaconDB().
					getPrimerNotSearchedExportData(errorColumns, primerPairNotOrSearchdSeqInfo);
			ew.writeErrorResults(primerNotBeaconErrorRSS);
		}

		if (bothSearchedSeqInfo.size() > 0) {

			/* Both Beacon & Primer have not yet been searched.*/
			ResultSet noSearchRSS = AppData.getBeaconDB().getNotSearchedExportData(searchColumns1,
							bothSearchedSeqInfo);
			ew.writeErrorResults(noSearchRSS);
		}

		// finish runs after all groups, including when progress was interrupted.
		ew.finish();
	}

	/**
	 * Method to compare the location of Beacon against the primers.
	 *
	 * @param primerPair The PrimerPair to compare the location against.
	 * @param beacon The Beacon which is required to be compared.
	 * @return True if the Beacon lies between the sense and the antisense primer, false otherwise.
	 */
	private boolean isBeaconOutsidePrimers(PrimerPair primerPair, Beacon beacon) {

		// The sense primer covers startPos to startPos + length - 1. For the antisense primer
		// startPos is its last base, so it starts at startPos - length + 1. Example: a sense
		// primer at 10 with length 20 ends at 29, and an antisense primer at 200 with length 20
		// starts at 181.
		int senseEnd =
		primerPair.getSensePrimer().getstartPos() +
			primerPair.getSensePrimer().getLength() - 1;
		int antiSenseStart =
				primerPair.getAntiSensePrimer().getstartPos() -
					primerPair.getAntiSensePrimer().getLength() + 1;

		int type = beacon.getType();
		int startPos = -1;
		int endPos = -1;

		// Types other than 0, 2 and 3 also store their last base as startPos; such a beacon at 100
		// with length 25 spans 76-100.
		if (type != 0 && type != 3 && type != 2) {
			// the start position is the last base
			endPos = beacon.getstartPos();
			startPos = endPos - beacon.getLength() + 1;
		}
		else {
			startPos = beacon.getstartPos();
			endPos = startPos + beacon.getLength() - 1;
		}

		// Both ends must lie strictly inside the primers. A beacon spanning 76-100 between 29 and
		// 181 gives true, while a beacon touching base 29 gives false.
		if (startPos > senseEnd &&
				endPos < antiSenseStart) {

			return true;

		}
		return false;
	}

	/**
	 * Print Report of all/all selected Sequence(s).
	 * @param reportTitle
	 */
	public void printReport(String reportTitle) {
		// initPrintParams then replaces blastToInclude and paramsToInclude with the values of the
		// saved print parameters.
		blastToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		List seqList = topFrame.getSelectedSeqInfo();
		initPrintParams(seqList);
		// runPrintJob is inherited. This method passes mode 1, the colour report passes 3 and the
		// preview passes 2.
		runPrintJob(reportTitle, 1);
	}

	/**
	 * Print Report in colour.
	 * @param reportTitle
	 */
	public void printReportWithColors(String reportTitle) {
		// COLUMN_RATIOS is a static array, so these ratios stay in force for reports printed
		// afterwards as well.
		ReportLayout.COLUMN_RATIOS[0] = 0.6f;
		ReportLayout.COLUMN_RATIOS[1] = 0.4f;
		blastToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		List seqList = topFrame.getSelectedSeqInfo();
		initPrintParams(seqList);
		runPrintJob(reportTitle, 3);
	}

	/**
	 * Print Preview the Report of all/selected Sequence(s), after letting the
	 * user choose the print preferences.
	 */
	public void printPreview() {
		blastToInclude = true;
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);
		List seqList = topFrame.getSelectedSeqInfo();

		initPrintParams(seqList);

		// The print preferences offer the search parameters and BLAST options only when they are present.
		boolean hasPrimerParam = true;
		boolean hasBlastParam = true;

		// Search parameters are offered when the first sequence has stored primer or beacon
		// parameters, and BLAST options when it has BLAST results.
		if (!AppData.getPrimerParamDB().hasPrimerParams(((SeqInfo) seqList.get(0)).getSeqNo(), 0) &&
				!AppData.getBeaconParamDB().hasBeaconParams(((SeqInfo) seqList.get(0)).getSeqNo())) {
			hasPrimerParam = false;
		}

		if (!AppData.getBlastDB().hasBlastResults(((SeqInfo) seqList.get(0)).getSeqNo(), 0)) {
			hasBlastParam = false;
		}

		PrintPrefDlg printPrefDialog = new PrintPrefDlg(topFrame,
				42, printParam, hasPrimerParam, hasBlastParam,
				ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX") + ".htm");
		printPrefDialog.setHelpFileName(ALFileBundle.getValue("REPORT_PREFERENCES_HELP_INDEX"));

		int dlgResult = printPrefDialog.showDlg();
		// On OK, the dialog's choices replace the loaded print parameters in the fields before the
		// preview runs. Cancelling keeps the loaded values for the next report.
		if (dlgResult == 0) {
			printParam = printPrefDialog.getOligoAssayPrintParam();
			paramsToInclude = printPrefDialog.getParamToInclude();
			blastToInclude = printPrefDialog.isBlastParamToInclude();
			runPrintJob(ALMenuBundle.getValue("PRINT_TITLE"), 2);
		}

	}

	protected ReportBuilder buildReportGenerator(ReportInfo reportParam,
			 DataSource progress,
			 List seqInfoList) throws SQLException {

		// The ReportInfo passed in is kept in reportData and filled in place with the values
		// below.
		this.reportData = reportParam;

		// Reaction conditions come from the first selected sequence, looked up with the argument
		// 1, whereas the structure dialogs use 2.
		ReactionConditions reactionConditions = (ReactionConditions) AppData.getReactionConditionsDB().
			getReactionConditions(((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId().intValue(), 1);
		this.reportData.put(rcHeadersKey, reactionConditions.getRCHeaders());
		this.reportData.put(rcValuesKey, reactionConditions.getRCValues());
		this.reportData.put(rcUnitsKey, reactionConditions.getRCUnits());

		// The integer keys pick column groups out of the ReportInfo. The BLAST group 47 is placed
		// first when BLAST is included.
		List selectedSNPColumns = this.reportData.getColumns(new Integer(50));
		List seqColumns = this.reportData.getColumns(new Integer(2));
		List beaconColumns = this.reportData.getColumns(new Integer(4));
		List primerColumns = this.reportData.getColumns(new Integer(3));
		List beaconParamColumns = this.reportData.getColumns(new Integer(19));
		List primerParamColumns = this.reportData.getColumns(new Integer(22));
		List ampliconParamColumns = this.reportData.getColumns(new Integer(25));
		List reactionColumns = this.reportData.getColumns(new Integer(28));
		List thresholdColumns = this.reportData.getColumns(new Integer(31));
		List optionColumns = this.reportData.getColumns(new Integer(34));

		List beaconSRSColumns = new ArrayList();
		if(blastToInclude)
			beaconSRSColumns.addAll(this.reportData.getColumns(new Integer(47)));

		oligoDbColumns = new ArrayList();
		// Sense Primer
		oligoDbColumns.add("SENSESEQBASE");
		oligoDbColumns.add("SENSEPOS");
		oligoDbColumns.add("SENSELENGTH");
		oligoDbColumns.add("SENSETYPE");

		this.reportData.put(this.oligosDbColNamesKey, oligoDbColumns);
		this.reportData.put(this.senseDbColKey, new String("SENSESEQBASE"));

		SeqInfo seqInfo = (SeqInfo)seqInfoList.get(0);
		String beaconStat = (String)topFrame.getSearchStatusTable().getModel().
									 getValueAt(seqInfo.getStatusRow(),
												TableColumns.BEACON_STATUS_COL);
		// Beacon columns and the PROBE_DB_COL key are added only when the first sequence's beacon
		// status is neither 0 nor 3.
		if (!beaconStat.equals(GeneralConstants.SEARCH_STATUS[0])
			&& !beaconStat.equals(GeneralConstants.SEARCH_STATUS[3])) {

			/* Beacon Components*/
			oligoDbColumns.add("BEACONSEQ");
			oligoDbColumns.add("BEACONPOS");
			oligoDbColumns.add("LENGTH");
			// The beacon type is read from column 13 of the first probe table row. Types 0, 2 and
			// 3 add SENSE_PROBETYPE, types 1, 4 and 5 add ANTISENSE_PROBETYPE, and other types add
			// neither.
			int selectedBeaconType = ((Integer)
					assayPanel.getProbePanel().getTable().getModel().getValueAt(0, 13)).intValue();
			if(selectedBeaconType != 0 && selectedBeaconType != 2 && selectedBeaconType != 3) {
				if(selectedBeaconType == 1 || selectedBeaconType == 4 || selectedBeaconType == 5) {
					oligoDbColumns.add("ANTISENSE_PROBETYPE");
				}
			}
			else {
				oligoDbColumns.add("SENSE_PROBETYPE");
			}

			this.reportData.put(new String("PROBE_DB_COL"), new String("BEACONSEQ"));
		}

		oligoDbColumns.add("ANTISEQBASE");
		oligoDbColumns.add("ANTIPOS");
		oligoDbColumns.add("ANTILENGTH");
		oligoDbColumns.add("ANTISENSETYPE");
		this.reportData.put(this.antisenseDbColKey, new String("ANTISEQBASE"));

		boolean snpSelected = false;
		// The SNP is stored only when the SNP column is among the selected ones and the first
		// sequence has a site with code 1.
		for (int i = 0; i < selectedSNPColumns.size(); i++) {
			if (((String) selectedSNPColumns.get(i)).equals(this.snpColumnKey)) {
				snpSelected = true;
			}
		}

		if (snpSelected && AppData.getSeqFeatureDB().hasSite(seqInfo.getSeqNo(), 1, -1)) {

			Snp snp = AppData.getSeqFeatureDB().getSnp(seqInfo.getSeqNo(), 1);
			this.reportData.put(this.snpColumnKey, snp);
		}

		beaconSRSColumns.addAll(seqColumns);
		beaconSRSColumns.addAll(beaconColumns);
		beaconSRSColumns.addAll(primerColumns);

		// Parameter groups join the report columns only when paramsToInclude is not 39.
		if (paramsToInclude != 39) {
			beaconSRSColumns.addAll(beaconParamColumns);
			beaconSRSColumns.addAll(primerParamColumns);
			beaconSRSColumns.addAll(ampliconParamColumns);
			beaconSRSColumns.addAll(reactionColumns);
			beaconSRSColumns.addAll(thresholdColumns);
			beaconSRSColumns.addAll(optionColumns);
		}

		List searchColumns1 = new ArrayList();
		searchColumns1.addAll(seqColumns);
		searchColumns1.add(" Error ");

		List searchColumns2 = new ArrayList();
		searchColumns2.addAll(seqColumns);
		searchColumns2.add(" 'Primer " + MSGBundle.getValue("NOT_SEARCHED") + "'");

		List searchedSeqList = new ArrayList();
		List primerNotSearchedSeqList = new ArrayList();
		List notSearchedSeqList = new ArrayList();
		List primerOnlySeqList = new ArrayList();
		new ArrayList();


		/* Separate Sequences as per their Search status.*/
		for(Iterator it = seqInfoList.iterator(); it.hasNext();) {

			seqInfo = (SeqInfo)it.next();

			String beaconSearchStatus = (String)topFrame.getSearchStatusTable().getModel().getValueAt(seqInfo.getStatusRow(),
													TableColumns.BEACON_STATUS_COL);
			String primerStatus = (String)topFrame.getSearchStatusTable().getModel().
										 getValueAt(seqInfo.getStatusRow(),
													TableColumns.PRIMER_STATUS_COL);

			// Any sequence with a found primer and beacon status 0 or 3 is reported as primer
			// only. Beacon status 0 with primer status 0 or 3 goes to notSearchedSeqList or
			// primerNotSearchedSeqList. Beacon status 3 with primer status 0 or 3 goes nowhere.
			// Every other beacon status counts as searched.
			if (beaconSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {

				if (!primerStatus.equals(GeneralConstants.SEARCH_STATUS[0])
						&& !primerStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {

					primerOnlySeqList.add(seqInfo.getSeqId());
				}
			}
			else if (beaconSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {

				if (!primerStatus.equals(GeneralConstants.SEARCH_STATUS[0])
						&& !primerStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {

					primerOnlySeqList.add(seqInfo.getSeqId());
				}
				else {
					if (primerStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
						notSearchedSeqList.add(seqInfo.getSeqId());
					}
					else {
						primerNotSearchedSeqList.add(seqInfo.getSeqId());
					}
				}
			}
			else {
				searchedSeqList.add(seqInfo.getSeqId());
			}
		}

		ReportBuilder rqgSRV = new ReportBuilder(topFrame, this.reportData, progress);

		if (searchedSeqList.size() > 0) {

			// Searched sequences are reported in batches of 100, as in exportBeaconRows.
			for (int i = 0; i < searchedSeqList.size() && !progress.isIntrupted();
				 i = i + 100) {

				List seqInfo1 = new ArrayList();
				seqInfo1.addAll(searchedSeqList.subList(i, Math.min(i + 100,
						searchedSeqList.size())));

				// Positions, lengths, type and sequence length are each added once if missing, so
				// result rows carry them even when the user did not choose them. hasColumn is used
				// for this check here, while the primer-only list uses contains.
				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "SENSEPOS"))
					beaconSRSColumns.add("SENSEPOS");
				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "SENSELENGTH"))
					beaconSRSColumns.add("SENSELENGTH");

				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "BEACONPOS"))
					beaconSRSColumns.add("BEACONPOS");
				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "LENGTH"))
					beaconSRSColumns.add("LENGTH");

				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "ANTIPOS"))
					beaconSRSColumns.add("ANTIPOS");
				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "ANTILENGTH"))
					beaconSRSColumns.add("ANTILENGTH");

				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "TYPE"))
					beaconSRSColumns.add("TYPE");

				if(!SybrGreenPrimerController.hasColumn(beaconSRSColumns, "SEQLENGTH"))
					beaconSRSColumns.add("SEQLENGTH");

				/* Get the count of results*/
				ResultSet rss = AppData.getBeaconDB().
						getReportData(beaconSRSColumns,
						  seqInfo1, blastToInclude, paramsToInclude);

				int count = 0;
				ResultSet mergedResultSet, mainResultSet;

				// Each query runs up to three times. The first ResultSet is used up counting rows,
				// a second is fetched as the merged set only when there is more than one row, and
				// a third feeds the table. With one row, mergedResultSet is null.
				while(rss.next()) {
					count++;
				}

				if (count > 1) {
					/* Create the alignment ResultSet*/
					mergedResultSet = AppData.getBeaconDB().getReportData(beaconSRSColumns,
											seqInfo1, blastToInclude, paramsToInclude);
				}
				else {
					mergedResultSet = null;
				}

				mainResultSet = AppData.getBeaconDB().getReportData(beaconSRSColumns,
										seqInfo1, blastToInclude, paramsToInclude);
				((OligoResultTable) rqgSRV.getResultTable()).addResults(mainResultSet,
													  mergedResultSet, "Beacon");
			}

		}
		List searchColumns = new ArrayList();

		// Primer-only rows use the BLAST, sequence and primer columns, plus every parameter group
		// except the beacon one.
		if(blastToInclude)
			searchColumns.addAll(this.reportData.getColumns(new Integer(47)));
		searchColumns.addAll(seqColumns);
		searchColumns.addAll(primerColumns);

		if (paramsToInclude != 39) {
			searchColumns.addAll(primerParamColumns);
			searchColumns.addAll(ampliconParamColumns);
			searchColumns.addAll(reactionColumns);
			searchColumns.addAll(thresholdColumns);
			searchColumns.addAll(optionColumns);
		}

		if (primerOnlySeqList.size() > 0) {

			for (int i = 0; i < primerOnlySeqList.size() && !progress.isIntrupted();
				 i = i + 100) {

				List seqInfo1 = new ArrayList();
				seqInfo1.addAll(primerOnlySeqList.subList(i, Math.min(i + 100,
						primerOnlySeqList.size())));

				// The TM/TA flag is taken from the first sequence of each batch and overwrites the
				// previous batch's flag in reportData.
				boolean tmTa = false;
				if (paramsToInclude != 39) {
					tmTa = AppData.getPrimerParamDB().hasTmTaError((Integer) seqInfo1.get(0), 0);
				}
				reportData.put(tmTaKey, new Boolean(tmTa));

				if(!searchColumns.contains("SENSEPOS"))
					searchColumns.add("SENSEPOS");
				if(!searchColumns.contains("SENSELENGTH"))
					searchColumns.add("SENSELENGTH");

				if(!searchColumns.contains("ANTIPOS"))
					searchColumns.add("ANTIPOS");
				if(!searchColumns.contains("ANTILENGTH"))
					searchColumns.add("ANTILENGTH");

				if(!searchColumns.contains("SEQLENGTH"))
					searchColumns.add("SEQLENGTH");

				/* Get the count of results*/
				ResultSet rss = AppData.getBeaconDB().
						getPrimerReportData(searchColumns,
						  seqInfo1, blastToInclude, paramsToInclude);


				int count = 0;
				ResultSet mergedResultSet, mainResultSet;

				while(rss.next()) {
					count++;
				}

				if (count > 1) {
					/* Create the alignment ResultSet*/
					mergedResultSet = AppData.getBeaconDB().getPrimerReportData(searchColumns,
											seqInfo1, blastToInclude, paramsToInclude);
				}
				else {
					mergedResultSet = null;
				}

				// Primer-only results are added with a null label instead of "Beacon".
				mainResultSet = AppData.getBeaconDB().getPrimerReportData(searchColumns,
										seqInfo1, blastToInclude, paramsToInclude);
				((OligoResultTable) rqgSRV.getResultTable()).addResults(mainResultSet,
													  mergedResultSet, null);

			}
			// Both returns give back the same builder.
			return rqgSRV;
		}

		return rqgSRV;
	}

	/**
	 * Method to return markers (highlights) which should be added to the
	 * sequence document.
	 * @return list of SeqHighlights
	 */
	public List getSeqViewMarkers() {
		List lst = new ArrayList();
		try {
			List tmp = topFrame.getSelectedSeqInfo();

			// Returns an empty list when nothing is selected; only the first selected sequence is
			// marked.
			if (tmp.isEmpty()) {
				return lst;
			}
			SeqInfo seqInfo = (SeqInfo)tmp.get(0);

			if (CellValues.isSnpSequence(seqInfo)) {

				// show the SNP position
				Snp snp = AppData.getSeqFeatureDB().getSelectedSnp(seqInfo.getSeqNo());
				// The SNP is marked with a length-1 highlight at its location, using style 5.
				lst.add(new SeqHighlight(snp.getSNPLocation(),
												  1, true,
												  5,
												  MenuBundle.getValue("TOOLTIP_SNP")));
			}

			JTable table = topFrame.getSearchStatusTable();

			String searchStatus = (String)table.getModel().
				   getValueAt(seqInfo.getStatusRow(),
							  TableColumns.PRIMER_STATUS_COL);

			/* Add the sense and antisense primers,
			 * if primers have been found.*/
			if (!searchStatus.equals(GeneralConstants.SEARCH_STATUS[3])
				&& !searchStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {

				// Primers are drawn only when the primer status is neither 3 nor 0: the sense
				// primer as forward, the antisense primer as reverse, both with style 0.
				PrimerPair primerPair = ((PrimerResultDb) AppData.getPrimerDB()).getPrimerPair(seqInfo.getSeqNo());

				Primer sensePrimer = primerPair.getSensePrimer();
				Primer antisensePrimer = primerPair.getAntiSensePrimer();

				SeqHighlight senseHighlight = new SeqHighlight(
												  sensePrimer.getstartPos(),
												  sensePrimer.getLength(),
												  true,
												  0,
												  MenuBundle.getValue("TOOLTIP_SENSE_PRIMER"));
				SeqHighlight antisenseHighlight = new SeqHighlight(
						antisensePrimer.getstartPos(),
						antisensePrimer.getLength(),
						false,
						0,
						MenuBundle.getValue("TOOLTIP_ANTISENSE_PRIMER"));

				lst.add(senseHighlight);
				lst.add(antisenseHighlight);

			}

			String beaconStatus = (String)table.getModel().getValueAt(seqInfo.getStatusRow(),
							TableColumns.BEACON_STATUS_COL);

			/* Add just one Beacon highlight, if a Beacon has been found.*/
			if (!beaconStatus.equals(GeneralConstants.SEARCH_STATUS[3])
					&& !beaconStatus.equals(GeneralConstants.SEARCH_STATUS[0])
					&& !beaconStatus.equals(GeneralConstants.SEARCH_STATUS[12])) {

				// Only types 0 and 2 draw the beacon as forward here; type 3 and every other type
				// draw it reverse.
				Beacon beacon = AppData.getBeaconDB().getSelectedBeacon(seqInfo.getSeqNo());

				boolean isForwardBeacon = false;
				int type = beacon.getType();
				if (type == 0 || type == 2) {
					isForwardBeacon = true;
				}

				lst.add(new SeqHighlight(
						beacon.getstartPos(),
						beacon.getLength(),
						isForwardBeacon,
						2,
						MenuBundle.getValue("TOOLTIP_BEACON")));
			}
		}
		catch (Exception e) {
			// Any exception stops the collection, and the markers gathered so far are still
			// returned.
			e.printStackTrace();
		}
		return lst;
	}


	/**
	 * Method to load the beacon print parameters from file.
	 *
	 * @return Object The object containing the print parameters.
	 */
	private Object loadBeaconPrintParam(String filename) {

		ObjectInputStream ois = null;
		Object obj = null;
		try {
			// The file is read from the data folder under the working directory.
			ois = new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir") +
										System.getProperty("file.separator") +
										FileBundle.getValue("DATA_FILES_FOLDER") +
										System.getProperty("file.separator") +
										filename));
			obj = ois.readObject();
			ois.close();
		}
		catch (Exception e) {
			// the default below is used
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException ex) {
				}
			}
		}

		// Any read failure, or a stored null, yields a default BeaconAssayPrintParam.
		// initPrintParams casts the result to that class, so the file must hold one.
		if (obj == null) {
			obj = new BeaconAssayPrintParam();
		}
		return obj;
	}

	public AppReport getAppReport() {
		return null;
	}

	/**
	 * Init the print parameters, loads it from file.
	 * @param seqInfoList
	 */
	public void initPrintParams(List seqInfoList) {

		printParam = (BeaconAssayPrintParam)
					 loadBeaconPrintParam(FileBundle.getValue("BEACON_PRINT_PARAM"));
		// The loaded parameters reset paramsToInclude and blastToInclude, overriding values set
		// earlier by printReport or a previous preview.
		paramsToInclude = printParam.getSearchParamToInclude();
		blastToInclude = printParam.getIsBlastParamToInclude();
		// The preferences' tabs offer the columns of the BEACONPRIMER, BEACON and sequence definitions.
		printParam.getPrimerParameters().setColNamesHashMap(AppData.getBeaconPrimerDao().getColumnExportNames(0));

		HashMap seqDbColExportNames = AppContext.itsSeqModule.getColumnExportNames(0);
		printParam.getSeqPrintParameters().setColNamesHashMap(seqDbColExportNames);

		HashMap beaconDbColExportNames = AppData.getBeaconDB().getColumnExportNames(0);
		HashMap beaconConditionsDbColExportNames = AppData.getBeaconParamDB().getColumnExportNames(0);
		((BeaconPrintParameters) printParam.getProbeParameters()).setColNamesHashMap(beaconDbColExportNames);
		((BeaconPrintParameters) printParam.getProbeParameters()).setParamColNamesHashMap(beaconConditionsDbColExportNames);

		List seqList = seqInfoList;

		// The print header uses the current project name and the first selected sequence's name.
		String projectName = topFrame.getProjectManager().getCurrentProject().getProjectName();
		String sequenceName = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqName();
		topFrame.getApp();

		PrintInfo printInfo = new PrintInfo(projectName, sequenceName, AppContext.APP_NAME);
		printParam.setProjectPrintInfo(printInfo, "Beacon");
	}

	/**
	 * Called by BeaconExportThread, for single Sequence to Report
	 * @param seqInfoList selected Sequence Info
	 * @param reportTitle Report title, as selected by user
	 * @param progress
	 */
	public boolean generateReport(List seqInfoList, String reportTitle,
			DataSource progress) {

		// Without stored primer parameters for the first sequence, paramsToInclude becomes 39 and
		// stays 39 in the field until the print parameters are loaded again.
		if (!AppData.getPrimerParamDB().hasPrimerParams(((SeqInfo) seqInfoList.get(0)).getSeqNo(), 0)) {
			paramsToInclude = 39;
		}

		List seqList = seqInfoList;

		// Set the PrimerTMTAError key into the report info
		ReportInfo reportInfo = new ReportInfo();

		boolean tmTa = false;
		// The TM/TA error flag is looked up only when parameters are included.
		if (paramsToInclude != 39) {
			tmTa = AppData.getPrimerParamDB().hasTmTaError(((SeqInfo) seqList.get(0)).getSeqNo(), 0);
		}

		reportInfo.put(tmTaKey, new Boolean(tmTa));

		HashMap primerDbColExportNames = AppData.getBeaconPrimerDao().getColumnExportNames(0);
		HashMap primerParamDbColExportNames = AppData.getPrimerParamDB().getColumnExportNames(0);
		printParam.getPrimerParameters().setColNamesHashMap(primerDbColExportNames);
		printParam.getPrimerParameters().setParamColNamesHashMap(primerParamDbColExportNames);
		printParam.getPrimerParameters().setReportInfo(reportInfo);

		try {

			// BLAST is dropped when the first selected sequence has no BLAST results; a lookup
			// failure keeps the current setting.
			if(blastToInclude && !AppData.getBlastDB().hasBlastResults(
					((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo(), 0)) {
				blastToInclude = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The print parameters turn the include choices into the ReportInfo that
		// buildReportGenerator then fills further.
		ReportInfo printParams = printParam.getReportInfo(paramsToInclude, blastToInclude);
		ReportBuilder reportGenerator = null;

		try {
			reportGenerator = buildReportGenerator(printParams,
				progress, seqList);
			reportGenerator.addIncludedSections(seqList, 0);
			reportGenerator.addBlastParameters(seqList, 0);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Returns false only when buildReportGenerator threw. A failure in the two add calls after
		// it still reaches the page assignment and returns true.
		if (reportGenerator == null) {
			return false;
		}

		// reportPages and report are inherited fields, set here from the result table.
		reportPages = ((OligoResultTable) reportGenerator.getResultTable()).getReportPages();
		report = ((OligoResultTable) reportGenerator.getResultTable()).getReport();

		// Returns true once the report pages are set.
		return true;
	}

	/**
	 * Method to load the primer params from the data file.
	 *
	 * @return PrimerParameters The object containing the parameters.
	 */
	public PrimerParameters loadPrimerParams(int type) {

		Object obj = null;
		String filename = "";
		// Type 1 reads the SYBR Green primer parameter file; any other type reads the general
		// primer file.
		switch(type) {
			case 1 :
				filename = FileBundle.getValue("SYBR_PRIMER_PARAM");
				break;
			default :
				filename = FileBundle.getValue("PRIMER_PARAM");
		}
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(
					new FileInputStream(System.getProperty("user.dir") +
										System.getProperty("file.separator") +
										FileBundle.getValue("DATA_FILES_FOLDER") +
										System.getProperty("file.separator") +
										filename));
			obj = (PrimerParameters) ois.readObject();
			ois.close();
		}
		catch (Exception e) {
			if (ois != null) {
				try {
					ois.close();
				} catch (IOException ex) {
				}
			}

			// On any failure, including a file that holds another class, the default for the type
			// is built: SYBRGreenPrimerParams for 1, BeaconPrimerParams otherwise.
			switch(type) {
				case 1 :
					obj = new SYBRGreenPrimerParams();
					break;
				default :
					obj = new BeaconPrimerParams();
			}
		}

		return (PrimerParameters) obj;
	}

	/**
	 * Creates the SeqInput File which contains the bases of the selected SeqInfo,
	 * in FASTA format.
	 * @param seqInfoList list of the sequences to write
	 * @param outFolder String containing the path of the output directory
	 * @return boolean always true
	 */
	private boolean writeSeqInputFile(List seqInfoList, String outFolder) {
		try {
			// Writes SeqInputFile.txt in outFolder with one FASTA record per sequence: ">name", a
			// newline, the bases and a newline.
			String seqInputFile = outFolder +
								  System.getProperty("file.separator") +
								  "SeqInputFile.txt";
			FileWriter writer = new FileWriter(seqInputFile);
			SeqInfo seqInfo;
			String seqBases;

			for (int i = 0; i < seqInfoList.size(); i++) {
				seqInfo = (SeqInfo) seqInfoList.get(i);
				seqBases = getSeqBases(seqInfo.getSeqNo());
				writer.write(">" + seqInfo.getSeqName() + "\n" + seqBases + "\n");
			}
			writer.close();
			return true;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Failures are printed, and true is returned all the same.
		return true;
	}

	protected String getSeqBases(int seqID) {
		// Returns "" when the sequence module throws, so callers get an empty string instead of an
		// exception.
		String seqBases = "";
		try {
			seqBases = AppContext.itsSeqModule.getSeqBases(seqID);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return seqBases;
	}

	final List buildSeqInfoList(int parentSeqNo) {
		// Every SeqInfo built here gets the status row of the first selected sequence.
		int seqNoOfSearchStatusTab = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getStatusRow();
		List alnSeqs = AppContext.itsSeqModule.getAlignedSeqs(parentSeqNo);
		List seq = new ArrayList();
		// The last aligned entry is skipped; refreshAlignedSeqs treats that entry as the alignment
		// itself.
		for (int i = 0; i < alnSeqs.size() - 1; i++) {
			AlignedSeqInfo alignedSeqInfo = (AlignedSeqInfo) alnSeqs.get(i);

			int seqNo = alignedSeqInfo.getSeqNo();
			String seqName = alignedSeqInfo.getSeqName();
			// The length argument is the aligned bases' length, gaps included.
			seq.add(new SeqInfo(new Integer(seqNo), seqName, 0,
								alignedSeqInfo.getSeqBases().length(),
								seqNoOfSearchStatusTab, "",
								new CDSInfo()));
		}
		return seq;
	}

	private List getAlignedSeqInfos(int parentSeqNo) {
		return AppContext.itsSeqModule.getAlignedSeqs(parentSeqNo);
	}


	public Map collectOligoMap(int parentSeqNo) {

		Map oligoMap = new HashMap();

		GUIOligo tmpOligo;
		List alignedSeqs = getAlignedSeqInfos(parentSeqNo);
		String seqBases;
		String seqName;
		int seqNo;
		int status = -1;
		int genStatus = -1;

		/* Only mark oligos if the generation status of a sequence is not 10*/
		int alnSeqNo;
		// Stops at the first aligned sequence whose generation status is not 10. If every one has
		// status 10, genStatus ends as 10 and an empty map is returned. An empty alignment leaves
		// genStatus at -1, and processing goes on.
		for (int i = 0; i < alignedSeqs.size(); i++) {

			alnSeqNo = ((AlignedSeqInfo)alignedSeqs.get(i)).getSeqNo();
			genStatus = MSADataManager.getStatusManager().getGenerationStatus(alnSeqNo, 0);
			if(genStatus != 10) {
				break;
			}
		}

		if(genStatus == 10) {
			return oligoMap;
		}

		// Unlike buildSeqInfoList, this loop also covers the last aligned entry.
		for (int i = 0; i < alignedSeqs.size(); i++) {

			List guiOligos = new ArrayList();

			seqName = ((AlignedSeqInfo)alignedSeqs.get(i)).getSeqName();
			seqNo = ((AlignedSeqInfo)alignedSeqs.get(i)).getSeqNo();
			seqBases = getSeqBases(seqNo);

			// findBeaconsForSeq also sets probeSetId, which the probe ID lookups below read.
			Vector beacons = findBeaconsForSeq(seqNo, parentSeqNo);
			for(int j = 0; j < beacons.size(); j++) {
				Primer tmpBeacon = (Primer)beacons.get(j);
				// Type 1 beacons store their last base as startPos and are drawn as reverse
				// oligos.
				if(((Beacon)tmpBeacon).getType() == 1) {
					int startPos = tmpBeacon.getstartPos() - tmpBeacon.getLength();
					int beaconLength = tmpBeacon.getLength();
					int location = tmpBeacon.getstartPos();
					int countOfGaps = 0;

					// the beacon ends at its start position; widen it by the gaps before it
					for(int k = 0; k < beaconLength; k++){
						if(seqBases.charAt(location - k - 1) == '-'){
							beaconLength = beaconLength + 1;
							countOfGaps = countOfGaps + 1;
						}
					}

					// Beacon oligos are built with kind 1; primer oligos in buildGUIOligos use 0.
					tmpOligo = new GUIOligo(location - beaconLength, beaconLength, 1, false, true);
					// The probe ID is "P" plus the beacon's ID in the current probe set, or just
					// "P" when it has none there.
					Integer probeid = (Integer)(((Beacon)tmpBeacon).getMinimalSetProbeIDMap().get(new Integer(probeSetId)));
					if(probeid != null)
						tmpOligo.setProbeID("P" + probeid.intValue());
					else
						tmpOligo.setProbeID("P");
				} else {

					int beaconLength = tmpBeacon.getLength();
					int location = tmpBeacon.getstartPos();
					int countOfGaps = 0;

					// Walks forward counting gaps. On a gap, k steps back and location steps
					// forward, so exactly beaconLength non-gap bases are passed. Example: start 10
					// and length 3 with bases "A-CG" from index 9 give one gap, and the oligo is
					// (9, 4).
					for(int k = 0; k < beaconLength; k++){
						if(seqBases.charAt(location + k - 1) == '-'){
							countOfGaps = countOfGaps + 1;
							location = location + 1; // Increase the pos
							k = k - 1; // decrease k so that we keep on getting the base at correct location
						}
					}
					tmpOligo = new GUIOligo(tmpBeacon.getstartPos() - 1, beaconLength + countOfGaps, 1, true, true);
					Integer probeid = (Integer)(((Beacon)tmpBeacon).getMinimalSetProbeIDMap().get(new Integer(probeSetId)));
					if(probeid != null)
						tmpOligo.setProbeID("P" + probeid.intValue());
					else
						tmpOligo.setProbeID("P");
				}
				guiOligos.add(tmpOligo);
			}

			// The sequence's generation status is taken before its primer oligos are added.
			MSADataManager.getStatusManager().takeGenerationStatus(seqNo, 0);
			List newOligosList = buildGUIOligos(seqNo, parentSeqNo, beacons);
			guiOligos.addAll(newOligosList);
			// Map keys are sequence names, so a repeated name keeps only the last list.
			oligoMap.put(seqName, guiOligos);
		}

		/* Move the sequences named in the probe keys to the top of the document list.*/
		alignedSeqs = topFrame.getSeqDocument().getAlignedSeqList();
		// For each key, aligned sequences whose number matches the key's second token move to
		// index 0 of the document's list. Keys are handled in string order, so the sequence of the
		// last key ends up first.
		if(!probeKeys.isEmpty()) {

			for(int j = 0; j < probeKeys.toArray().length; j++) {

				String key = (String)probeKeys.toArray()[j];

				StringTokenizer st = new StringTokenizer(key, ";");
				if(st.countTokens() == 2) {

					st.nextToken(); // Beacon seq
					int synthesizedSeqNo = Integer.parseInt(st.nextToken());

					for(int k = 0; k < alignedSeqs.size(); k++) {
						AlignedSeqInfo temp = (AlignedSeqInfo)alignedSeqs.get(k);
						if(temp.getSeqNo() == synthesizedSeqNo) {

							alignedSeqs.remove(temp);
							alignedSeqs.add(0, temp);
						}
					}
				}
			}
			return oligoMap;
		}

		return oligoMap;
	}


	/**
	 * Retrieves the Primer Pairs associated with the Beacons. This method
	 * assumes the Beacons have already been bound to the Primer Pairs.
	 * @param seqNo - the sequence for which to collect the Primer Pairs
	 * @param parentSeqNo - the parent (alignment) sequence
	 * @param beacons - collection of Beacons.
	 * @param alignMode
	 */
	public Vector getPrimerPairsForBeacons(int seqNo, int parentSeqNo, Vector beacons, boolean alignMode) {

		getSeqBases(seqNo);
		Vector primerNos = new Vector();
		for(int i = 0; i < beacons.size(); i++) {

			// Each beacon contributes its first primer index plus one, so index 0 asks for pair 1.
			// Beacons without a primer add nothing, so the result can have fewer pairs than
			// beacons.
			if(((Beacon)beacons.get(i)).getPrimerIndexSet().size() > 0) {
				int index = ((Integer)((Beacon)beacons.get(i)).getPrimerIndexSet().first()).intValue();
				primerNos.add(new Integer(index + 1));
			}

		}
		return AppData.getPrimerDB().getPrimerPairs(seqNo, parentSeqNo, primerNos);

	}

	/**
	 * Retrieves the Beacons of an aligned sequence.
	 * @param seqNo
	 * @param parentSeqNo
	 */
	public Vector findBeaconsForSeq(int seqNo, int parentSeqNo) {

		// probeSetId is reset on every call and set again only on the probe set path.
		probeSetId = -1;
		Vector beaconVec = new Vector();

		// Returns an empty vector unless an aligned sequence is selected.
		if(topFrame.isAligedSeqSelected()) {

			int genStatus = MSADataManager.getStatusManager().takeGenerationStatus(seqNo, 0);
			// Generation statuses other than 2 and 6 use the stored selected beacon, so at most
			// one beacon is returned. Statuses 2 and 6 use the beacons of the parent's minimal
			// probe set.
			if(genStatus != 2 && genStatus != 6) {

				// Retrieve from the beacon table
				Beacon beacon = AppData.getBeaconDB().getSelectedBeacon(seqNo);
				if(beacon != null) {
					beaconVec.add(beacon);
					probeKeys.add(beacon.getBeaconSeq() + ";" + seqNo);
				}
			} else {

				// Retrieve from the existing probe set
				AnalysisResult minSetResult = MSADataManager.getProbeSetManager().getMinimalSetResult(parentSeqNo, 0);
				if(minSetResult != null){

					probeSetId = minSetResult.getMinimalSetId();
					try{
						beaconVec = AppData.getBeaconDB().getMinimalSetBeacons(seqNo, probeSetId);
						if(!beaconVec.isEmpty()) {
							// Only the first probe set beacon is added to probeKeys.
							Beacon tmpBean = (Beacon)beaconVec.get(0);
							probeKeys.add(tmpBean.getBeaconSeq() + ";" + seqNo);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else{

					// Without a minimal set result, the document's probe matrix is cleared and no
					// beacons are returned.
					topFrame.getSeqDocument().setProbeMatrix((ProbeTableMatrix)null);
					beaconVec = new Vector();
				}
			}
		}
		return beaconVec;

	}


	/**
	 * Redraws the aligned sequences, separating those with a special generation status.
	 * @param alnVectorIndex
	 */
	public void refreshAlignedSeqs(int alnVectorIndex) {

		try{

			List alignedSeqNames = AppContext.itsSeqModule.getAlignedSeqs(alnVectorIndex);
			Vector specialSeqNames = new Vector();
			Vector normalSeqNames = new Vector();
			Vector specialNames = new Vector();
			AlignedSeqInfo impSeqInfo = new AlignedSeqInfo();
			int seqNo = 0;
			int genStatus = -1;
			// Every aligned entry except the last is split by generation status: 8, 10 and -1 are
			// special and the rest normal. For status 8, takeGenerationStatus is also called.
			for(int i = 0; i < alignedSeqNames.size() - 1; i++) {

				seqNo = ((AlignedSeqInfo)alignedSeqNames.get(i)).getSeqNo();
				genStatus = MSADataManager.getStatusManager().getGenerationStatus(seqNo, 0);
				if(genStatus != 8 && genStatus != 10 && genStatus != -1){
					normalSeqNames.add(alignedSeqNames.get(i));
				} else{
					AlignedSeqInfo tmp = (AlignedSeqInfo)alignedSeqNames.get(i);
					specialSeqNames.add(tmp);
					specialNames.add(tmp.getSeqName());
					if(genStatus == 8){
						MSADataManager.getStatusManager().takeGenerationStatus(seqNo, 0);
					}
				}
			}
			// The last entry becomes the alignment's SeqInfo.
			impSeqInfo = (AlignedSeqInfo)alignedSeqNames.get(alignedSeqNames.size() - 1);
			((ALTopFrame)topFrame).getSeqDocument().setSpecialSeqs(specialSeqNames);
			((ALTopFrame)topFrame).getSeqDocument().setNormalSeqs(normalSeqNames);
			((ALTopFrame)topFrame).getSeqDocument().setSpecialSeqNames(specialNames);
			((ALTopFrame)topFrame).getSeqDocument().setAlignmentSeqInfo(impSeqInfo);
			return;
		} catch(Exception e){
			return;
		}
	}

	public void runMinimalProbeSet() {

		// Uses the first selected sequence as the alignment whose probe sets are offered.
		int info = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		String seqName = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqName();

		List probeSets = MSADataManager.getProbeSetManager().getProbeSets(info, 0);
		PositiveSetSeqInfoData positiveSetSeqInfo = MSADataManager.getPositiveSetManager().getPositiveSetInfo(info, 0);
		String values = "Taxa_specific_results.htm";
		if(topFrame.getSeqDocument().getDisplayMode() == 6)
			values = "Taxa_specific_results.htm";
		AlternateMinProbeSetDlg minProbeSetDlg = new AlternateMinProbeSetDlg(topFrame, probeSets, seqName,
			positiveSetSeqInfo.getBound(),
			positiveSetSeqInfo.getCut(), values,
			ALFileBundle.getValue("MINIMAL_PROBE_SET_INDEX"));

		int tmpLevel = minProbeSetDlg.showDlg();
		// On OK, stored results with codes 104, 102 and 101 are deleted for each selected aligned
		// sequence before the chosen matrix set is stored. Then the probe matrix tab is added and
		// the results are refreshed.
		if (tmpLevel == 0) {

			int matrixSetId = minProbeSetDlg.getSelMatrixSetNo();

			List selectResultList = topFrame.getSelectedALNSeqInfoList(info);
			SeqInfo seqInfo;
			for (int i = 0; i < selectResultList.size(); i++) {

				seqInfo = (SeqInfo) selectResultList.get(i);

				AppData.getSeqResultDB().deleteResults(seqInfo.getSeqNo(),
										   topFrame.getApp().getAppMode(), 104);
				AppData.getSeqResultDB().deleteResults(seqInfo.getSeqNo(),
										   topFrame.getApp().getAppMode(), 102);
				AppData.getSeqResultDB().deleteResults(seqInfo.getSeqNo(),
										 topFrame.getApp().getAppMode(), 101);
			}

			MSADataManager.getProbeSetManager().setMatrixSet(info, matrixSetId, 0);

			// Add the probematrix table tab.
			((ALTopFrame)topFrame).addProbeMatrixTblTab();
			// update the search status panel for the proper seq info list.
			((ALTopFrame)topFrame).showResultsPerSeq();
			return;
		}
	}


	public Vector buildGUIOligos(int seqNo, int parentSeqNo, Vector beaconVec) {
			GUIOligo tmpOligo, tmpOligo2;
			String seqBases = getSeqBases(seqNo);
			Vector primerIndices = new Vector();
			Vector primerPairs;

			// Primer pair numbers are each beacon's first primer index plus one, in beacon order.
			for(int i = 0; i < beaconVec.size(); i++) {
				if(((Beacon)beaconVec.get(i)).getPrimerIndexSet().size() > 0) {
					Integer t = (Integer)((Beacon)beaconVec.get(i)).getPrimerIndexSet().first();
					primerIndices.add(new Integer(t.intValue() + 1));
				}
			}
			PrimerPair temppp = null;
			primerPairs = AppData.getPrimerDB().getPrimerPairs(seqNo, parentSeqNo, primerIndices);
			Vector fpp = new Vector();
			// Reorders the fetched pairs to follow primerIndices. A number asked for twice yields
			// the same pair twice, and a number with no fetched pair is dropped.
			for(int i=0; i < primerIndices.size(); i++){

				int indx = ((Integer)primerIndices.get(i)).intValue();

				for(int j=0; j < primerPairs.size(); j++){

					temppp = (PrimerPair)primerPairs.get(j);
					if(indx == temppp.getPrimerPairNo()){

						fpp.add(temppp);
						break;
					}
				}
			}
			primerPairs = fpp;

			Vector oligos = new Vector();
			int primerCount;

			for(int i = 0; i < primerPairs.size(); i++) {

				PrimerPair selectedPrimer = (PrimerPair)primerPairs.get(i);

				// for sense primer
				primerCount = selectedPrimer.getSensePrimer().getBases().length();
				int location = selectedPrimer.getSensePrimer().getstartPos();
				int countOfGaps = 0;

				// Same forward gap walk as for forward beacons. The oligo starts at startPos - 1
				// and spans the primer's bases plus its gaps.
				for(int j = 0; j < primerCount; j++) {
					if(seqBases.charAt(location + j - 1) == '-'){
						countOfGaps = countOfGaps + 1;
						location = location + 1;
						j = j - 1;
					}
				}
				tmpOligo = new GUIOligo(selectedPrimer.getSensePrimer().getstartPos() - 1,
						primerCount + countOfGaps, 0, true, true);
				tmpOligo.setOligoStatus(selectedPrimer.getSensePrimer().getOligoStatus());
				// Only the sense oligo is marked forward through setForwardOligo.
				tmpOligo.setForwardOligo(true);
				oligos.add(tmpOligo);

				// for anti sense primer
				primerCount = selectedPrimer.getAntiSensePrimer().getBases().length();
				location = selectedPrimer.getAntiSensePrimer().getstartPos();
				countOfGaps = 0;
				// The antisense startPos is its last base. The backward walk lengthens primerCount
				// by one per gap, and the oligo starts at location - primerCount.
				for(int j = 0; j < primerCount; j++) {
					if(seqBases.charAt(location - j - 1) == '-') {
						primerCount = primerCount + 1;
						countOfGaps = countOfGaps + 1;
					}
				}
				tmpOligo2 = new GUIOligo(location - primerCount,
						primerCount, 0, false, true);
				tmpOligo2.setOligoStatus(selectedPrimer.getAntiSensePrimer().getOligoStatus());
				oligos.add(tmpOligo2);
			}
			return oligos;

	}

	public void onResultsCleared() {
	}

	/**
	 * Builds the oligo table objects for the aligned sequences of the parent sequence.
	 * @return List
	 */
	public List buildOligoTableObjects(int parentSeqNo) {

		oligoObjects = new ArrayList();
		String seqName;
		int seqNo;
		List alignedSeqs = getAlignedSeqInfos(parentSeqNo);
		// Covers every aligned entry except the last one, the alignment.
		for (int i = 0; i < alignedSeqs.size() - 1; i++) {

			new ArrayList();
			seqName = ((AlignedSeqInfo)alignedSeqs.get(i)).getSeqName();
			seqNo = ((AlignedSeqInfo)alignedSeqs.get(i)).getSeqNo();
			Vector beacons = findBeaconsForSeq(seqNo, parentSeqNo);
			Vector primerPairs = getPrimerPairsForBeacons(seqNo, parentSeqNo, beacons, true);

			for (int j = 0; j < beacons.size(); j++) {

				OligoTableObject oligoObject = new OligoTableObject();

				oligoObject.setOligo((Oligo)beacons.get(j));
				// Pairs are matched to beacons by position; a beacon past the end of the pair list
				// gets none.
				if(j < primerPairs.size())
					oligoObject.setPrimerPair((PrimerPair)primerPairs.get(j));
				oligoObject.setSeqID(seqName);

				oligoObjects.add(oligoObject);
			}
		}
		return oligoObjects;
	}

	/**
	 * Learns the Beacons, bound to a Primer Pair, for the aligned sequences of the selected sequence.
	 */
	public void runBeaconSearch(int beaconType) {

		// Nothing happens without a verified internet connection.
		if(!InternetSettingMng.getISettingMgr().verifyConnection()) {
			return;
		}

		String projectName = topFrame.getProjectManager().getCurrentProject().getProjectName();

		String projectPath = topFrame.getProjectManager().getCurrentProject().getProjectPath();
		String projectFolder = projectPath + System.getProperty("file.separator") + projectName;

		int parentSeqNo = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();

		// The search list is the aligned sequences minus the alignment entry. fillSeqNameLists
		// refreshes the special and normal name vectors that the dialog receives.
		List seqInfoList = buildSeqInfoList(parentSeqNo);
		fillSeqNameLists(parentSeqNo);	// fill the normal and special sequence vectors

		JTable table = topFrame.getSearchStatusTable();
		int selectedIndexes[] = table.getSelectedRows();

		CellValues.updateSeqInfoOrder(seqInfoList);

		for (int i = 0; i < selectedIndexes.length; i++) {
			SeqInfo seqInfo = (SeqInfo)seqInfoList.get(i);
		}
		// The options column of the status table is updated for these sequences with the values 0
		// and 1 and then refreshed.
		TableUtils.updateColumnValues(table.getModel(), seqInfoList,
										TableColumns.OPTIONS_COL, 0);
		TableUtils.updateColumnValues(table.getModel(), seqInfoList,
										TableColumns.OPTIONS_COL, 1);

		TableUtils.updateColumn(table.getModel(), seqInfoList,
						TableColumns.OPTIONS_COL);

		// seqInfoListc is collected from the aligned subsequence table with the argument 3 and
		// passed to the dialog.
		List seqInfoListc = TableUtils.collectSeqInfo(topFrame.getAlignedSubSeqPanel().getTable().getModel(),
											seqInfoList, 3);

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);

		List seqList = seqInfoList;

		PrimerPair primerPairs[] = new PrimerPair[seqList.size()];

		Iterator iterator = seqList.iterator();
		SeqInfo seqInfo;
		boolean hasAllPrimers = true;
		StringBuffer noPrimerSeqNames = new StringBuffer();
		topFrame.getSearchStatusTable().getModel();

		while (iterator.hasNext()) {
			seqInfo = (SeqInfo)iterator.next();
		}

		CellValues.updateSeqInfoOrder(seqList);

		List alignmentSequences = new ArrayList();
		for(int i = 0; i < seqInfoList.size(); i++) {
			alignmentSequences.add(((SeqInfo)seqInfoList.get(i)).getSeqName());
		}

		String searchParamsBeacon = "";
		String searchParamsPrimer = "";

		// beaconType 0, 1 and 2 choose the parameter texts the dialog shows; other values leave
		// both texts empty.
		switch(beaconType) {
			case 0 :
				searchParamsBeacon = MsaMessages.PARAM_BUNDLE.getString("TAXA_SPECIFIC_BEACON_PAR");
				searchParamsPrimer = MsaMessages.PARAM_BUNDLE.getString("TAXA_SPECIFIC_BEACON_PRIMER_PAR");
				break;
			case 1 :
				searchParamsBeacon = MsaMessages.PARAM_BUNDLE.getString("SPECIES_SPECIFIC_BEACON_PAR");
				searchParamsPrimer = MsaMessages.PARAM_BUNDLE.getString("TAXA_SPECIFIC_BEACON_PRIMER_PAR");
				break;
			case 2 :
				searchParamsBeacon = MsaMessages.PARAM_BUNDLE.getString("CREOSS_SPECIES_SPECIFIC_BEACON_PAR");
				searchParamsPrimer = MsaMessages.PARAM_BUNDLE.getString("TAXA_SPECIFIC_BEACON_PRIMER_PAR");
				break;
			default :
				break;
		}

		// beacon search parameters here
		MSABeaconSearchDlg searchDlg = new MSABeaconSearchDlg(topFrame, searchParamsBeacon, searchParamsPrimer,
					new SybrGreenSearchParams(seqInfoList, false),
					ALFileBundle.getValue("BEACON_HELP_INDEX_1") + ".htm",
					ALFileBundle.getValue("BEACON_ADV_HELP_INDEX_1"),
					alignmentSequences, beaconType, specialSeqNames, normalSeqNames, seqInfoListc);

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int dlgResult = searchDlg.showDlg();

		List alignedSeqInfoList;
		BeaconMsaSearchEngine searchEngine;

		// Dialog result 0 runs the search; any other result ends the method without a search.
		if (dlgResult == 0) {

			alignedSeqInfoList = getAlignedSeqInfos(parentSeqNo);

			BeaconSearchParameters beaconSearchParams = searchDlg.getBeaconSearchParams();
			BeaconParameters beaconParams = beaconSearchParams.getBeaconParams();
			beaconSearchParams.getBeaconPrimerParams();
			MSAAnalysisParameters msaAnalysisParams = beaconSearchParams.getMSAAnalysisParams();
			List seqSetA = msaAnalysisParams.getSeqsInSetAList();
			List seqSetB = msaAnalysisParams.getSeqsInSetBList();
			boolean launchOptionChecked = msaAnalysisParams.isLaunchResult();

			int selectedDesignOption = msaAnalysisParams.getDesignPrimerOption();
			int ptY_allowedAmbigousBase = 0;

			// Analysis types 1 and 3 allow no ambiguous bases. Types 2 and 4 allow the dialog's
			// count per sequence, and that count times the size of set A in total; for example, 2
			// per sequence with 3 sequences in set A gives 6. Types 5 and 7 get 0, type 6 returns
			// after a message, and other types keep the previous alignmentAnalysis.
			switch(msaAnalysisParams.getSelectedAnalysisType()) {

				case 1 :
				case 3 :
					alignmentAnalysis = new ConservedTaxaDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase, 0);
					((ConservedTaxaDesign)alignmentAnalysis).setAmbiguousAllowed(false);
					break;
				case 2 :
				case 4 :
					ptY_allowedAmbigousBase = msaAnalysisParams.getAmbigousBasesAllowed();
					int alignmentBinderYAmbigousBase = seqSetA.size() * ptY_allowedAmbigousBase;
					alignmentAnalysis = new ConservedTaxaDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase, alignmentBinderYAmbigousBase);
					((ConservedTaxaDesign)alignmentAnalysis).setAmbiguousAllowed(true);
					break;
				case 5 : // All Mutated Taxa
					alignmentAnalysis = new TaxaAllMustDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase);
					break;
				case 6 : // Minimal
					MessageDialog.showDlg("Minimal is yet to be implemented.");
					return;

				case 7 : // Minimal Taxa
					Debug.println("MINIMAL TAXA BEACON DESIGN OPTION SELECTED BY USER");
					alignmentAnalysis = new TaxaMinimalDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase);
					break;
				default :
					break;
			}

			OligoSearchEngine primerAnalysis;
			// Primer design option 1 uses a conserved design without ambiguity. Option 2 uses an
			// all-must design with the ambiguous count set above, which is non-zero only for
			// analysis types 2 and 4. Any other option uses a DefaultSearchEngine.
			switch(selectedDesignOption) {
				case 1 :
					primerAnalysis = new ConservedTaxaDesign(alignedSeqInfoList, seqSetA, seqSetB, 0, 0);
					break;
				case 2 :
					primerAnalysis = new TaxaAllMustDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase);
					break;
				case 3 :
					primerAnalysis = new DefaultSearchEngine();
					break;
				default :
					primerAnalysis = new DefaultSearchEngine();
			}

			// seqList is the same list object as seqInfoList. Sequences whose names are not in set
			// A are removed from it, so the engine searches set A only.
			List tempSeq = new ArrayList();
			for(int i = 0; i < seqList.size(); i++) {

				SeqInfo seqinfo = (SeqInfo)seqList.get(i);
				if(!seqSetA.contains(seqinfo.getSeqName())) {
					tempSeq.add(seqinfo);
				}
			}
			seqList.removeAll(tempSeq);

			// Collect the aligned sequences of set A (plus the alignment) and of set B.
			List alignedInfoA = new ArrayList();
			List alignedInfoB = new ArrayList();
			try{
				for(int i = 0; i < alignedSeqInfoList.size(); i++){
					AlignedSeqInfo tmp = (AlignedSeqInfo)alignedSeqInfoList.get(i);
					String temp = tmp.getSeqName();
					// Set A's aligned entries include any entry whose name contains "Alignments",
					// so the alignment entry goes with set A.
					if(seqSetA.contains(temp) ||
							temp.indexOf("Alignments") > -1){
						alignedInfoA.add(tmp);
					}
				}
				for(int i = 0; i < alignedSeqInfoList.size(); i++){
					AlignedSeqInfo tmp = (AlignedSeqInfo)alignedSeqInfoList.get(i);
					if(seqSetB.contains(tmp.getSeqName())) {
						alignedInfoB.add(tmp);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));

			beaconParams.setPrimerPairs(primerPairs);

			ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
			DataSource2 progressMonitor = new DataSource2(
					ALMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
			// The search cannot be cancelled from the progress dialog.
			progressMonitor.setCancelable(false);

			msaAnalysisParams.setAlignedSeqInfoListA(alignedInfoA);
			msaAnalysisParams.setAlignedSeqInfoListB(alignedInfoB);
			msaAnalysisParams.setProjectPath(projectFolder);
			beaconSearchParams.setMSAAnalysisParams(msaAnalysisParams);
			ArrayList sybrGreenSequences = new ArrayList();
			ArrayList parentPrimerSeqNos = new ArrayList();

			// Search code 12 goes both to the constructor and to setAnalysisType; the evaluation
			// search uses 14.
			searchEngine = new BeaconMsaSearchEngine(seqList,
					progressMonitor, reactionConditions, topFrame.getSearchStatusTable().getModel(),
					12, beaconSearchParams, parentPrimerSeqNos, sybrGreenSequences, alignmentAnalysis, primerAnalysis);

			searchEngine.setAnalysisType(12);
			searchEngine.setParentSeqNo(parentSeqNo);

			// add a progress monitor
			SearchProgressDialog searchProgDlg = new SearchProgressDialog(topFrame, progressMonitor);

			searchEngine.setTopFrame((ALTopFrame)topFrame);
			searchEngine.setProgressDialog(searchProgDlg);
			searchEngine.analyze();

			// The no-result label's panel is hidden, and the progress dialog is handed to the
			// engine as its result dialog before it is shown.
			searchProgDlg.getNoResultLbl().getParent().setVisible(false);
			searchEngine.setResultDialog((JDialog)searchProgDlg);
			searchProgDlg.showDlg();

			// update all search row status in results per seq tab
			topFrame.showResultsPerSeq();
			// After the search, the results are refreshed and the pathogen search flag is set. The
			// MSA results view opens when the launch option was checked.
			topFrame.setPathogenSearchAction(true);
			if(launchOptionChecked) {
				topFrame.launchMSAViewResults();
			}
			return;
		}
	}

	public void runMultiplexing() {

		// The multiplex thread gets this manager and the progress monitor and is started before
		// the progress dialog opens. A failure while creating or starting it is printed.
		DataSource progressMonitor = new DataSource();
		ProgressDlg prgDlg = new ProgressDlg(topFrame, progressMonitor, MsaMessages.MESSAGE_BUNDLE.getString("MULTIPLEXING_PROGRESSBAR_DLG_TITLE"), false);
		MultiplexSearchThread thread;
		try{
			thread = new MultiplexSearchThread(this, progressMonitor);
			thread.start();
			prgDlg.showDlg();
		} catch(Exception e){
			e.printStackTrace();
		}
	}


	/**
	 * Method which returns the Beacon Sequences bases.
	 * @param beacon Beacon
	 * @return String Bases of selected Beacon(s)
	 */
	private String getBeaconSequence(Beacon beacon, int seqNo) {

		String beaconSequence = "";
		int startPosition = beacon.getstartPos();
		int beaconLength = beacon.getLength();

		// Type 0 reads forward over positions start to start + length - 1, i.e. substring(start -
		// 1, start + length - 1); start 5 with length 3 gives indices 4 to 6.
		if (beacon.getType() == 0) {

			try {
				beaconSequence = AppContext.itsSeqModule.getSeqBases(seqNo).substring(
					startPosition - 1,
					startPosition + beaconLength - 1);
			}
			catch (SQLException ex) {
				beaconSequence = "";
			}
		} else {
			// Any other type ends at startPos: substring(start - length, start), so start 20 with
			// length 4 gives indices 16 to 19, which are then reverse-complemented. A database
			// failure gives "".
			try {
				// the bases end at the start position; convert them into reverse orientation
				beaconSequence = CellValues.reverseComplement(AppContext.itsSeqModule.getSeqBases(seqNo).substring(
					startPosition - beaconLength,
					startPosition));
			}
			catch (SQLException ex) {
				beaconSequence = "";
			}
		}
		return beaconSequence;
	}


	/**
	 * Fills the special and the normal sequence name lists of the aligned sequences.
	 */
	private void fillSeqNameLists(int parentSeqNo){

		// Replaces both vectors. The split is the same as in refreshAlignedSeqs, but keeps names
		// only, skips the last aligned entry and does not call takeGenerationStatus.
		specialSeqNames = new Vector();
		normalSeqNames = new Vector();
		List alignedSeqNames = AppContext.itsSeqModule.getAlignedSeqs(parentSeqNo);
		for(int i = 0; i < alignedSeqNames.size() - 1; i++) {

			AlignedSeqInfo tmp = (AlignedSeqInfo)alignedSeqNames.get(i);
			int seqNo = tmp.getSeqNo();
			int genStatus = MSADataManager.getStatusManager().getGenerationStatus(seqNo, 0);
			if(genStatus != 8 && genStatus != 10 && genStatus != -1){
				normalSeqNames.add(tmp.getSeqName());
			} else{
				specialSeqNames.add(tmp.getSeqName());
			}
		}
	}


	/**
	 * Evaluates the Beacons for the aligned sequences of the selected sequence.
	 */
	public void runBeaconEvalSearch(int beaconType) {

		// Follows runBeaconSearch step by step, with the evaluation dialog and search code 14; the
		// differences are noted below.
		if(!InternetSettingMng.getISettingMgr().verifyConnection()){
			return;
		}

		String projectName = topFrame.getProjectManager().getCurrentProject().getProjectName();

		String projectPath = topFrame.getProjectManager().getCurrentProject().getProjectPath();
		String projectFolder = projectPath + System.getProperty("file.separator") + projectName;

		int parentSeqNo = ((SeqInfo)topFrame.getSelectedSeqInfo().get(0)).getSeqNo();

		List seqInfoList = buildSeqInfoList(parentSeqNo);
		fillSeqNameLists(parentSeqNo);	// fill the normal and special sequence vectors

		JTable table = topFrame.getSearchStatusTable();
		int selectedIndexes[] = table.getSelectedRows();

		CellValues.updateSeqInfoOrder(seqInfoList);

		for (int i = 0; i < selectedIndexes.length; i++) {
			SeqInfo seqInfo = (SeqInfo)seqInfoList.get(i);
		}
		TableUtils.updateColumnValues(table.getModel(), seqInfoList,
										TableColumns.OPTIONS_COL, 0);
		TableUtils.updateColumnValues(table.getModel(), seqInfoList,
										TableColumns.OPTIONS_COL, 1);

		TableUtils.updateColumn(table.getModel(), seqInfoList,
						TableColumns.OPTIONS_COL);

		List seqInfoListc = TableUtils.collectSeqInfo(topFrame.getAlignedSubSeqPanel().getTable().getModel(),
											seqInfoList, 3);

		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		topFrame.setSelectedResultTab(TableColumns.PROBES_TAB);

		List seqList = seqInfoList;

		PrimerPair primerPairs[] = new PrimerPair[seqList.size()];

		Iterator iterator = seqList.iterator();
		SeqInfo seqInfo;
		boolean hasAllPrimers = true;
		StringBuffer noPrimerSeqNames = new StringBuffer();
		topFrame.getSearchStatusTable().getModel();

		while (iterator.hasNext()) {
			seqInfo = (SeqInfo)iterator.next();
		}

		CellValues.updateSeqInfoOrder(seqList);

		List alignmentSequences = new ArrayList();
		for(int i = 0; i < seqInfoList.size(); i++) {
			alignmentSequences.add(((SeqInfo)seqInfoList.get(i)).getSeqName());
		}

		String searchParamsBeacon = "";
		String searchParamsPrimer = "";

		// Only the beacon parameter text is chosen here; the primer text stays empty.
		switch(beaconType) {
			case 0 :
				searchParamsBeacon = MsaMessages.PARAM_BUNDLE.getString("TAXA_SPECIFIC_BEACON_EVAL_PAR");
				break;
			case 1 :
				searchParamsBeacon = MsaMessages.PARAM_BUNDLE.getString("SPECIES_SPECIFIC_BEACON_EVAL_PAR");
				break;
			case 2 :
				searchParamsBeacon = MsaMessages.PARAM_BUNDLE.getString("CREOSS_SPECIES_SPECIFIC_BEACON_PAR");
				break;
			default :
				break;
		}

		// beacon search parameters here
		MSABeaconSearchEvalDlg searchDlg = new MSABeaconSearchEvalDlg(topFrame, searchParamsBeacon,
					searchParamsPrimer,
					ALFileBundle.getValue("BEACON_HELP_INDEX_1") + ".htm",
					ALFileBundle.getValue("BEACON_ADV_HELP_INDEX_1"),
					alignmentSequences, beaconType, specialSeqNames, normalSeqNames, seqInfoListc);

		// The evaluation dialog is built without a SYBR Green search input.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int dlgResult = searchDlg.showDlg();

		List alignedSeqInfoList;
		BeaconMsaSearchEngine searchEngine;

		if (dlgResult == 0) {

			alignedSeqInfoList = getAlignedSeqInfos(parentSeqNo);

			BeaconSearchParameters beaconSearchParams = searchDlg.getBeaconSearchParams();
			BeaconParameters beaconParams = beaconSearchParams.getBeaconParams();
			beaconSearchParams.getBeaconPrimerParams();
			MSAAnalysisParameters msaAnalysisParams = beaconSearchParams.getMSAAnalysisParams();
			List seqSetA = msaAnalysisParams.getSeqsInSetAList();
			List seqSetB = msaAnalysisParams.getSeqsInSetBList();
			boolean launchOptionChecked = msaAnalysisParams.isLaunchResult();

			int selectedDesignOption = msaAnalysisParams.getDesignPrimerOption();
			int ptY_allowedAmbigousBase = 0;

			switch(msaAnalysisParams.getSelectedAnalysisType()) {

				case 1 :
				case 3 :
					alignmentAnalysis = new ConservedTaxaDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase, 0);
					((ConservedTaxaDesign)alignmentAnalysis).setAmbiguousAllowed(false);
					break;
				case 2 :
				case 4 :
					ptY_allowedAmbigousBase = msaAnalysisParams.getAmbigousBasesAllowed();
					int alignmentBinderYAmbigousBase = seqSetA.size() * ptY_allowedAmbigousBase;
					alignmentAnalysis = new ConservedTaxaDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase, alignmentBinderYAmbigousBase);
					((ConservedTaxaDesign)alignmentAnalysis).setAmbiguousAllowed(true);
					break;
				case 5 : // All Mutated Taxa
					alignmentAnalysis = new TaxaAllMustDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase);
					break;
				case 6 : // Minimal
					MessageDialog.showDlg("Minimal is yet to be implemented.");
					return;

				// Analysis type 7 uses a DefaultSearchEngine here, whereas runBeaconSearch builds
				// a TaxaMinimalDesign.
				case 7 :
					alignmentAnalysis = new DefaultSearchEngine();
					break;
				default :
					break;
			}

			OligoSearchEngine primerAnalysis;
			switch(selectedDesignOption) {
				case 1 :
					primerAnalysis = new ConservedTaxaDesign(alignedSeqInfoList, seqSetA, seqSetB, 0, 0);
					break;
				case 2 :
					primerAnalysis = new TaxaAllMustDesign(alignedSeqInfoList, seqSetA, seqSetB, ptY_allowedAmbigousBase);
					break;
				case 3 :
					primerAnalysis = new DefaultSearchEngine();
					break;
				default :
					primerAnalysis = new DefaultSearchEngine();
			}

			List tempSeq = new ArrayList();
			for(int i = 0; i < seqList.size(); i++) {

				SeqInfo seqinfo = (SeqInfo)seqList.get(i);
				if(!seqSetA.contains(seqinfo.getSeqName())) {
					tempSeq.add(seqinfo);
				}
			}
			seqList.removeAll(tempSeq);

			// Collect the aligned sequences of set A (plus the alignment) and of set B.
			List alignedInfoA = new ArrayList();
			List alignedInfoB = new ArrayList();
			try{
				for(int i = 0; i < alignedSeqInfoList.size(); i++){
					AlignedSeqInfo tmp = (AlignedSeqInfo)alignedSeqInfoList.get(i);
					String temp = tmp.getSeqName();
					if(seqSetA.contains(temp) ||
							temp.indexOf("Alignments") > -1){
						alignedInfoA.add(tmp);
					}
				}
				for(int i = 0; i < alignedSeqInfoList.size(); i++){
					AlignedSeqInfo tmp = (AlignedSeqInfo)alignedSeqInfoList.get(i);
					if(seqSetB.contains(tmp.getSeqName())) {
						alignedInfoB.add(tmp);
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}

			topFrame.getStatusBar().setStatusBarLbl(ALMSGBundle.getValue("STATUSBAR_BEACON_SEARCH"));

			beaconParams.setPrimerPairs(primerPairs);

			ReactionConditions reactionConditions = topFrame.getApp().getReactionConditions();
			DataSource2 progressMonitor = new DataSource2(
					ALMenuBundle.getValue("BEACON_SEARCHPROGRESS_LBL"));
			progressMonitor.setCancelable(false);

			msaAnalysisParams.setAlignedSeqInfoListA(alignedInfoA);
			msaAnalysisParams.setAlignedSeqInfoListB(alignedInfoB);
			msaAnalysisParams.setProjectPath(projectFolder);
			beaconSearchParams.setMSAAnalysisParams(msaAnalysisParams);
			ArrayList sybrGreenSequences = new ArrayList();
			ArrayList parentPrimerSeqNos = new ArrayList();

			// Search code 14 goes both to the constructor and to setAnalysisType.
			searchEngine = new BeaconMsaSearchEngine(seqList,
					progressMonitor, reactionConditions, topFrame.getSearchStatusTable().getModel(),
					14, beaconSearchParams, parentPrimerSeqNos, sybrGreenSequences, alignmentAnalysis, primerAnalysis);
			searchEngine.setAnalysisType(14);
			searchEngine.setParentSeqNo(parentSeqNo);

			// add a progress monitor
			SearchProgressDialog searchProgDlg = new SearchProgressDialog(topFrame, progressMonitor);
			searchEngine.setTopFrame((ALTopFrame)topFrame);
			searchEngine.setProgressDialog(searchProgDlg);
			searchEngine.analyze();

			searchProgDlg.getNoResultLbl().getParent().setVisible(false);
			searchEngine.setResultDialog((JDialog)searchProgDlg);
			searchProgDlg.showDlg();

			// update all search row status in results per seq tab
			topFrame.showResultsPerSeq();
			topFrame.setPathogenSearchAction(true);
			if(launchOptionChecked) {
				topFrame.launchMSAViewResults();
			}
			return;
		}
	}

	public String removeGaps(String seqBases) {
		// Example: "AC-G--T" gives "ACGT". The buffer is sized to the input, the longest possible
		// result.
		String dummySequence = seqBases;
		StringBuffer oligoz = new StringBuffer(dummySequence.length());
		for (int i = 0; i < dummySequence.length(); i++) {
			if (dummySequence.charAt(i) != '-')
				oligoz.append(dummySequence.charAt(i));
		}
		return oligoz.toString();
	}

	/**
	 * Checks whether one of the primers of the sequence binds the aligned taxa data.
	 */
	public boolean isBeaconInPrimer(int parentSeqNo) {
		boolean isInPrimer = false;
		int beaconCount = -1;

		// Works on the parent's bases with gaps removed, so primer positions come from indexOf in
		// the gap-free string.
		String seqBases = getSeqBases(parentSeqNo);
		seqBases = removeGaps(seqBases); // remove all the gaps.
		int seqLength = seqBases.length();

		try {
			// Returns false when nothing is selected or when either primer has oligo status 0.
			if (topFrame.getSelectedSeqInfo().isEmpty())
				return false;

			PrimerPair primerPair = ((PrimerResultDb) AppData.getPrimerDB()).getPrimerPair(parentSeqNo);

			if ((primerPair.getAntiSensePrimer().getOligoStatus() == 0) ||
					(primerPair.getSensePrimer().getOligoStatus() == 0))
				return false;

			Primer primerFor = primerPair.getSensePrimer(); // the sense primer
			Primer primerRev = primerPair.getAntiSensePrimer(); // the anti-sense primer

			new ArrayList();
			List taxaDatas = AppData.getSeqResultDB().getTaxaData(parentSeqNo);

			BindingChecker bindingChecker = new DefaultBindingChecker();
			bindingChecker.setTaxaData(0, taxaDatas);

			int mintmpLength = 2147483647;
			int maxtmpLength = -1;
			int TempIndex = -1;
			int upperBound = -1;
			int lowerBound = 0;
			int maxLength = 0;
			// Example: a sense length of 20 and an antisense length of 24 give min 20, max 24,
			// maxLength 4, lowerBound 20 and upperBound 24. setRange then receives (seqLength, 0,
			// 5, 20).
			if (maxtmpLength < primerFor.getLength())
				maxtmpLength = primerFor.getLength();
			if (maxtmpLength < primerRev.getLength())
				maxtmpLength = primerRev.getLength();
			if (mintmpLength >= primerFor.getLength())
				mintmpLength = primerFor.getLength();
			if (mintmpLength >= primerRev.getLength())
				mintmpLength = primerRev.getLength();

			maxLength = Math.abs(maxtmpLength - mintmpLength);
			lowerBound = mintmpLength;
			upperBound = maxtmpLength;

			bindingChecker.setRange(seqLength, 0, (maxLength + 1), lowerBound);

			// The sense check starts at the index of the sense bases and passes 20 - 20 = 0 in the
			// example. The antisense check searches for its reverse complement and passes 24 - 20
			// = 4. A missing match gives index -1, which is passed on as is.
			if (bindingChecker.isBinding(seqBases.indexOf(primerFor.getBases()),
					primerFor.getLength() - lowerBound)) {
				isInPrimer = true;
			}

			if (bindingChecker.isBinding(seqBases.indexOf(CellValues.reverseComplement(primerRev.getBases())),
					primerRev.getLength() - lowerBound)) {
				isInPrimer = true;
			}

		} catch (Exception e) {}
		return isInPrimer;
	}

	/** The model of the result table shown in the results tab. */
	public TableModel getTableModel() {
		return tableModel;
	}

	/** Removes the rows chosen in the result table from it. */
	public void removeSelected() {
		JTable table = assayPanel.getProbePanel().getTable();
		int[] rows = table.getSelectedRows();
		// Rows are removed from the highest selected row down, so earlier removals do not shift
		// rows still to be removed; with rows 2 and 5 selected, 5 goes first, then 2. Each view
		// index is converted to a model index first, so a sorted view removes the intended row.
		for (int i = rows.length - 1; i >= 0; i--)
			((javax.swing.table.DefaultTableModel) table.getModel()).removeRow(table.convertRowIndexToModel(rows[i]));
	}
}
