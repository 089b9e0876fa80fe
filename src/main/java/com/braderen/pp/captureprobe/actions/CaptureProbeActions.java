/*
 * Drives capture probe work for the selected sequences, mutants, multiplexed sets and alignments.
 * Searches and evaluations are set up from dialog parameters and handed to search objects, with a
 * progress dialog for each. Stored probes and primer pairs are read back from the AppData stores
 * into row vectors for the probe and primer tables, into sequence view highlights, and into
 * gap-shifted oligos drawn on aligned sequences. The load methods fill probeRows, primerRows,
 * probeStatus and primerStatus, and the refresh methods push those into the table models, so a
 * load must run before its matching refresh. The alternate probe dialogs store mutantMap, and
 * viewSecStructForRow later reads it.
 */
package com.braderen.pp.captureprobe.actions;

import com.braderen.xml.ALFileBundle;
import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.ColumnInfo;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.engine.DefaultSearchEngine;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.msa.data.OligoTableObject;
import com.braderen.msa.gui.MSACaptureProbeEvaluateAndMuxDlg;
import com.braderen.msa.gui.MSACaptureProbeSearchDlg;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.msa.search.probe.MSACaptureProbeSearch;
import com.braderen.msa.species.SpeciesUniqueProbeEngine;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.actions.OligoActions;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.general.utility.TableUtils;
import com.braderen.oligoproject.msa.gui.GUIOligo;
import com.braderen.oligoproject.seqview.SeqHighlight;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.gui.AlternateAlnMuxSetDlg;
import com.braderen.pp.captureprobe.gui.AlternateCaptureProbeDlg;
import com.braderen.pp.captureprobe.gui.AlternateCaptureProbeDlgForAln;
import com.braderen.pp.captureprobe.gui.CaptureProbeEvaluateAndMuxDlg;
import com.braderen.pp.captureprobe.gui.CaptureProbeSearchDlg;
import com.braderen.pp.captureprobe.gui.PPlexMuxErrorResultDlg;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.general.gui.PPlexExportDlg;
import com.braderen.pp.general.gui.SequenceFilterForEvalDlg;
import com.braderen.pp.multiplexing.gui.MultiplexResultDlg;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.pp.tags.data.TagMapStore;
import com.braderen.toolkit300.utility.Debug;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * Description : This is the controller class for Capture Probe.
 * 
 */
public class CaptureProbeActions extends OligoActions {

	/**
	 * Reassigned from the frame before each search or evaluation; only its model is passed on, to
	 * the search objects.
	 */
	protected JTable searchStatusTable;

	/**
	 * loadProbeRows and loadMutantProbeRows replace this vector rather than fill it. The result
	 * model built in initTableModels keeps the first vector, so refreshTables has to hand the new
	 * one over with setModel.
	 */
	private Vector probeRows; // Table rows for probe

	/**
	 * Replaced by loadPrimerPair and loadMutantPrimerPair as a three-row block (sense, antisense,
	 * product), or by an empty vector when no pair is selected.
	 */
	private Vector primerRows; // Table rows for primer

	/**
	 * Bound to primerRows in initTableModels; the refresh methods later swap its data with
	 * setModel.
	 */
	PDefaultTableModel primerTableModel; // table model for primer result table

	// status texts of the loaded primer pair and probes
	private String primerStatus;

	/**
	 * Holds the first non-blank status among the loaded probes. If it stays blank, the refresh
	 * methods fall back to the status kept in the capture probe store.
	 */
	private String probeStatus;

	/**
	 * Mode numbers one to nine, one constant per count; none of them is read in this class.
	 */
	public static final int MODE_SINGLE = 1;

	public static final int MODE_DUAL = 2;

	public static final int MODE_TRIPLE = 3;

	public static final int MODE_QUAD = 4;

	public static final int MODE_FIVE = 5;

	public static final int MODE_SIX = 6;

	public static final int MODE_SEVEN = 7;

	public static final int MODE_EIGHT = 8;

	public static final int MODE_NINE = 9;

	/**
	 * Overwritten for each probe in getAlnMuxSetRows, so after that call it holds the value for
	 * the last probe of the set.
	 */
	private boolean oligoSelected = false;

	/**
	 * Taken from the alternate probe dialog before it is shown. viewSecStructForRow expects it to
	 * map a sequence number to an ArrayList.
	 */
	HashMap mutantMap;

	/**
	 * When true, chooseAlternateProbeOfType reads the probe table in groups of three rows and
	 * snaps the selection to the first row of its group.
	 */
	private boolean pairedRowMode = false;

	// Search Engine
	private OligoSearchEngine probeDesigner = new DefaultSearchEngine();

	// Names of the searched and unsearched sequences
	// in the current selected alignment
	Vector unsearchedSeqNames = new Vector();

	/**
	 * Rebuilt with unsearchedSeqNames by sortSeqNamesBySearchStatus and passed to the alignment
	 * search dialog.
	 */
	Vector searchedSeqNames = new Vector();

	/**
	 * Rebuilt on each call to getOligoTableObjects, which also returns it.
	 */
	private List oligoTableObjects = new ArrayList(); // List which will hold
														// the information of
														// the alnSeqs with
														// search results

	int probeSetIndex = -1;

	/**
	 * Ctor
	 * @param topFrame
	 */
	public CaptureProbeActions(TopFrame topFrame) {
		// The parent constructor stores the frame that every action here reaches through topFrame.
		super(topFrame);
		// Binds both table models to fresh row vectors before any load or refresh can run.
		initTableModels();
	}

	/**
	 * init tables and columns
	 */
	public void initTableModels() {

		// The result model is created over this exact vector, so it starts out empty and changes
		// only through setModel.
		probeRows = new Vector();

		primerRows = new Vector();

		// Initialize table models used to show probe rows and primer pair rows
		// in result panel
		resultTableModel = new PDefaultTableModel(probeRows,
				createResultColumns());

		// The primer model has its own column set, which matches the 13 display cells that
		// createPrimerRow and the product rows fill.
		primerTableModel = new PDefaultTableModel(primerRows,
				createPrimerColumns());

	}

	/**
	 * creates Columns
	 * 
	 * @return
	 */
	public Vector createResultColumns() {
		// Nine display columns for probe rows. Sortable columns get the up and down arrow icons;
		// the type and bases columns do not. The row vectors built by loadProbeRows carry extra
		// cells past these nine, which hold ids and the restriction text.
		Vector columns = new Vector();
		columns.add(new ColumnInfo("#"));
		columns.add(new ColumnInfo(MenuBundle.getValue("RATING"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		columns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		columns.add(new ColumnInfo(MenuBundle.getValue("POSITION"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		columns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		columns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif", ""));
		columns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		columns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle
				.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));
		columns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle
				.getValue("KCAL_LBL1"), "ArrowUp.gif", "ArrowDown.gif", ""));

		return columns;
	}

	/**
	 * creates Primer columns
	 * 
	 * @return
	 */
	public Vector createPrimerColumns() {
		// Thirteen unsortable columns. Primer rows fill TAOPT and CROSSDIMERDG with blanks, and
		// the product row fills them from the pair. For example, a product row puts the product
		// length in cell 4 and the optimal annealing value in cell 11.
		Vector columns = new Vector();
		columns.add(new ColumnInfo());
		columns.add(new ColumnInfo(MenuBundle.getValue("RATING")));
		columns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		columns.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
		columns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"), MenuBundle
				.getValue("BP_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
		columns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"), MenuBundle
				.getValue("KCAL_LBL1")));
		columns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"), MenuBundle
				.getValue("KCAL_LBL1")));
		columns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"), MenuBundle
				.getValue("BP_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
		columns.add(new ColumnInfo(MenuBundle.getValue("TAOPT"), MenuBundle
				.getValue("C_DEGREE_LBL")));
		columns.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		return columns;
	}

	

	/**
	 * Selection cleared - do nothing
	 * 
	 */
	public void onSelectionCleared() {

	}

	

	/**
	 * clear the panel
	 * 
	 */
	public void clearResults() {
		// Empties both result tables and blanks the status line and both mutant text fields, so no
		// values from the previous sequence stay on screen.
		primerTableModel.deleteAllRows();
		((PDefaultTableModel) resultTableModel)
				.deleteAllRows();
		((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().setStatus("");
		((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().setMutantBasesTxtFldStr("");
		((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().setMutantPosTxtFldStr("");
	}

	/**
	 * Action when panel activated - do nothing
	 * 
	 */
	public void onActivate() {
	}

	/**
	 * Action when panel deactivated - do nothing
	 * 
	 */
	public void onDeactivate() {
	}

	/**
	 * Launches ' Select Alternate CP ' dialog.
	 */
	public void chooseAlternateProbe() {
		// The wait cursor is reset at the end on every path, because the method has no early
		// return.
		topFrame.setCursor(new Cursor(
				Cursor.WAIT_CURSOR));
		// Only the first selected sequence is handled; an empty selection skips straight to the
		// cursor reset.
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		if (!selectedSeqInfo.isEmpty()) {
			SeqInfo seq = ((SeqInfo) selectedSeqInfo.get(0));
			int seqNo = seq.getSeqNo();

			// The dialog gets the thirteen-column layout of the primer table, with the leading
			// probe columns sortable, and an empty model that it fills itself.
			Vector useColumns = new Vector();

			useColumns.add(new ColumnInfo(" # "));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("RATING"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("POSITION"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
					MenuBundle.getValue("BP_LBL"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
					.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif",
					""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
					MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
					MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
					MenuBundle.getValue("BP_LBL")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),
					MenuBundle.getValue("C_DEGREE_LBL")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
					MenuBundle.getValue("KCAL_LBL1")));

			Vector rows = new Vector();
			PDefaultTableModel model = new PDefaultTableModel(rows,
					useColumns);

			// Launch the ' Select Alternate Capture Probe ' dialog.
			String helpFile = FileBundle
					.getValue("CP_ALL_RESULTS_HELP_INDEX")
					+ ".htm";

			// The final argument is passed as true here; chooseAlternateProbeOfType adds the
			// mutant type after it.
			AlternateCaptureProbeDlg dllProbe = new AlternateCaptureProbeDlg(
					topFrame, PPMenuBundle
							.getValue("ALT_CP_DLG_TITLE"), model, this,
					helpFile, true);
			
			
			 // Read before the dialog is shown; viewSecStructForRow uses it later when a row of
			 // this dialog asks for secondary structure.
			 mutantMap= dllProbe.getMutantMap();

			// A return value of 0 means the user accepted a new choice; any other value leaves the
			// stored selection unchanged.
			if (dllProbe.showDlg() == 0) {
				int newSelectedCPNo = dllProbe.getNewSelectedCPNo();

				int newSelectedProbeType = dllProbe.getNewSelectedProbeType();

				//
				// Set the status of the seq.
				//
				List probes = new ArrayList();
				// Probe type 0 selects one probe. Type 1 selects the chosen probe and the next
				// one, and any other type selects the previous one and the chosen one. For
				// example, choosing probe 7 gives [7] for type 0, [7, 8] for type 1 and [6, 7] for
				// type 2.
				if (newSelectedProbeType == 0) {
					probes.add(new Integer(newSelectedCPNo));
				} else if (newSelectedProbeType == 1) {
					probes.add(new Integer(newSelectedCPNo));
					probes.add(new Integer(newSelectedCPNo + 1));
				} else {
					probes.add(new Integer(newSelectedCPNo - 1));
					probes.add(new Integer(newSelectedCPNo));
				}

				// Writes the new selection first, so the statuses read back next belong to the
				// probes that are now selected.
				AppData.getCaptureProbeDb().selectProbes(-1, -1, seqNo, probes);

				List probeList = AppData.getCaptureProbeDb().getProbeStatuses(
						-1, -1, seqNo);
				String seqSearchStatus = "";
				// The sequence status is chosen by priority: SEARCH_STATUS[1] wins over [2], which
				// wins over [4]. If none of these is present, the status is left blank.
				if (probeList.contains(GeneralConstants.SEARCH_STATUS[1])) {
					seqSearchStatus = GeneralConstants.SEARCH_STATUS[1];
				} else if (probeList.contains(GeneralConstants.SEARCH_STATUS[2])) {
					seqSearchStatus = GeneralConstants.SEARCH_STATUS[2];
				} else if (probeList.contains(GeneralConstants.SEARCH_STATUS[4])) {
					seqSearchStatus = GeneralConstants.SEARCH_STATUS[4];
				}

				// set sequence status in msa tables for all seqs.
				AppContext.itsSeqModule.setSeqProperty(seqNo, "CAPTUREPROBESEARCHSTATUS", seqSearchStatus);

				((SequenceDbAccess) AppContext.itsSeqModule)
						.setMutantSeqProperty(seqNo, -1, "PROBESEARCHSTATUS",
								seqSearchStatus);

				// set sequence status in the search status table for only
				// visible seqs.
				topFrame.getSearchStatusTable().getModel().setValueAt(seqSearchStatus,
						seq.getRowIndex(), TableColumns.PROBE_STATUS_COL);

				// show results
				topFrame.showResultsPerSeq();
			}

		}

		// Also runs when the dialog was cancelled or nothing was selected.
		topFrame.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));

	}

	/**
	 * Launches ' Select Alternate CP ' dialog for the given mutant.
	 */
	public void chooseAlternateProbeOfType(int seqType) {
		// Same flow as chooseAlternateProbe, but probes are selected as a whole set of the given
		// mutant type rather than one by one or as a pair.
		topFrame.setCursor(new Cursor(
				Cursor.WAIT_CURSOR));
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		if (!selectedSeqInfo.isEmpty()) {
			SeqInfo seq = (SeqInfo) selectedSeqInfo.get(0);
			int seqNo = seq.getSeqNo();

			Vector useColumns = new Vector();

			useColumns.add(new ColumnInfo(" # "));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("RATING"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("POSITION"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
					MenuBundle.getValue("BP_LBL"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
					.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif",
					""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
					"ArrowUp.gif", "ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
					MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
					MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
					"ArrowDown.gif", ""));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
					MenuBundle.getValue("BP_LBL")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),
					MenuBundle.getValue("C_DEGREE_LBL")));
			useColumns.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
					MenuBundle.getValue("KCAL_LBL1")));

			Vector rows = new Vector();
			PDefaultTableModel model = new PDefaultTableModel(rows,
					useColumns);

			// Launch the ' Select Alternate Capture Probe ' dialog.
			String helpFile = FileBundle
					.getValue("CP_ALL_RESULTS_HELP_INDEX")
					+ ".htm";

			AlternateCaptureProbeDlg selectAltProbes = new AlternateCaptureProbeDlg(
					topFrame, PPMenuBundle
							.getValue("ALT_CP_DLG_TITLE"), model, this,
					helpFile, true, seqType);
			
			// Read before the dialog is shown, for use by viewSecStructForRow.
			mutantMap= selectAltProbes.getMutantMap();

			// The probe table and its model are taken before showDlg so the rating of the selected
			// row can still be read after the dialog closes.
			JTable tblProbe = selectAltProbes.getCaptureProbeTbl();
			TableModel probeTableModel = tblProbe.getModel();

			if (selectAltProbes.showDlg() == 0) {
				List probes = AppData.getCaptureProbeDb().getMutantProbes(-1,
						-1, seqNo, seqType);
				// Every set of this mutant is taken to hold as many probes as the mutant has in
				// total, and probe numbers run consecutively across sets.
				int setSize = probes.size();
				ArrayList probeSet = new ArrayList(setSize);

				int newSelectedCPNo = selectAltProbes.getNewSelectedCPNo();

				// Works out the 1-based set number as the chosen probe number divided by the set
				// size, rounded up. For example, with a set size of 3, probe 7 gives 7 % 3 = 1, so
				// the set is 7 / 3 + 1 = 3; probe 6 gives set 2.
				int setNo = newSelectedCPNo % setSize;
				if (setNo != 0) {
					setNo = (newSelectedCPNo / setSize) + 1;
				} else {
					setNo = newSelectedCPNo / setSize;
				}

				// Lists every probe number of that set. For set 3 of size 3, this gives 7, 8 and
				// 9.
				for (int i = 0; i < setSize; i++) {
					probeSet.add(new Integer(((setNo - 1) * setSize) + (i + 1)));
				}

				// Restriction data of this sequence and mutant is cleared before the new set is
				// selected.
				AppData.getRestrictionDb().resetRestrictionData(-1,
						seqNo, seqType);

				// set sequence status in mutant search status table.
				if (seqType != -1) {
					// Only mutant rows (type other than -1) update the mutant status table.
					MutantSeqSearchStatusPanel seqSearchStatusPanel = ((ALTopFrame) topFrame)
							.getMutantSeqSearchStatusPanel();
					JTable ptblSeqSearchStatus = seqSearchStatusPanel.getTable();
					TableModel seqSearchStatusTableModel = ptblSeqSearchStatus
							.getModel();
					// In the mutant status table the probe status column sits one place to the
					// right of PROBE_STATUS_COL.
					String status = (String) seqSearchStatusTableModel
							.getValueAt(ptblSeqSearchStatus.getSelectedRow(),
									TableColumns.PROBE_STATUS_COL + 1);

					String colName = MenuBundle.getValue("RATING");
					ColumnInfo columnInfo = new ColumnInfo(colName);
					// Looks the rating column up by its header text, because the user may have
					// moved the view columns; the model index is what getValueAt needs.
					TableColumn usedCol = tblProbe.getColumn(columnInfo
							.toString());

					int colIndex = usedCol.getModelIndex();// rating column index
					int selRow = tblProbe
							.getSelectedRow();

					// rows come in groups of three in paired row mode
					int tempSelRow = -1;
					// In paired row mode the status is read from the first row of each group of
					// three: a selected row with index % 3 == 1 is kept, and any other row steps
					// back by one. For example, row 5 becomes row 4.
					if (pairedRowMode) {
						if ((selRow % 3) == 1) {
							tempSelRow = selRow;
						} else {
							tempSelRow = selRow - 1;
						}

					} else {
						tempSelRow = selRow;
					}

					String seqStatus = probeTableModel.getValueAt(tempSelRow,
							colIndex).toString();
					// The rating cell may carry HTML and extra text; both are stripped so the
					// result can be compared with the plain status in the table.
					seqStatus = CellValues.removeHtml(seqStatus);
					seqStatus = CellValues.cleanStatus(seqStatus);
					// The property and the table cell are written only when the status actually
					// changed.
					if (!status.equals(seqStatus)) {
						((SequenceDbAccess) AppContext.itsSeqModule)
								.setMutantSeqProperty(seqNo,
										seqType, "PROBESEARCHSTATUS",
										seqStatus);
						seqSearchStatusTableModel.setValueAt(seqStatus,
								seqSearchStatusPanel.getTable().getSelectedRow(),
								TableColumns.PROBE_STATUS_COL + 1);
					}
				}

				// Runs after the status update so that the newly selected set replaces the earlier
				// one in the store.
				AppData.getCaptureProbeDb().selectMutantProbes(-1, -1, seqNo,
						probeSet, seqType);

				// show results
				topFrame.showResultsPerSeq();
			}

		}

		topFrame.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));

	}

	/**
	 * Creates data for html export headers
	 */
	public void buildHtmlHeaders() {
		// Collects the export header labels in this order: type, rating, sequence, position,
		// length, Tm, GC, self dimer, hairpin, run repeat, GC clamp, TAOPT and cross dimer. It
		// then builds the full probe row list.
		Vector headers = new Vector();
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_TYPE"));
		headers
				.add(PPMenuBundle
						.getValue("HTML_EXP_HEADER_RATING"));
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_SEQ"));
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_POS"));
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_LEN"));
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_TM"));
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_GC"));
		headers
				.add(PPMenuBundle
						.getValue("HTML_EXP_HEADER_SELF_DIMER"));
		headers
				.add(PPMenuBundle
						.getValue("HTML_EXP_HEADER_HAIRPIN"));
		headers
				.add(PPMenuBundle
						.getValue("HTML_EXP_HEADER_RUN_REPEAT"));
		headers
				.add(PPMenuBundle
						.getValue("HTML_EXP_HEADER_GC_CLAMP"));
		headers.add(PPMenuBundle
				.getValue("HTML_EXP_HEADER_TAOPT"));
		headers
				.add(PPMenuBundle
						.getValue("HTML_EXP_HEADER_CROSS_DIMER"));

		loadAllProbeRows();

	}

	/**
	 * runs search
	 */
	public void runCaptureProbeSearch() {
		// A featureNo of -1 turns off the mutation filter in the search below.
		runCaptureProbeSearch(-1);
	}

	/** Runs the search; an allele specific search takes only the mutation featureNo names when it is selected (else, and for -1, every selected one). */
	public void runCaptureProbeSearch(int featureNo) {

		// Set on both branches below, and may later be narrowed to the mutants chosen for an
		// allele specific search.
		List seqSelected;

		topFrame.setCursor(new Cursor(
				Cursor.WAIT_CURSOR));
		CaptureProbeSearch capsearch;

		String setName = "";
		int setNo = -1;
		int totalMutants = 0;
		// True only when the search starts from the multiplexed tab. The set being searched is
		// then deleted after the user confirms, and the search is told to rebuild it under the
		// same number.
		boolean toKeepExistingSet = false;

		// if multiplexed tab is selected
		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane().indexOfTab(
						MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			// Only the first selected multiplexed set is searched.
			ProbeRegion currSet = (ProbeRegion) ((ALTopFrame) topFrame)
					.getSelectedPPlexSetInfo().get(0);

			// Only sets whose getMismatches value is 3, 4, 5 or 6 are accepted. Any other set
			// shows a message and returns after resetting the cursor.
			if (currSet.getMismatches() != 3 && currSet.getMismatches() != 4
					&& currSet.getMismatches() != 5 && currSet.getMismatches() != 6) {
				String msg = MSGBundle.getValue("INVALID_PROBE_SET_MSG");
				String title = MSGBundle.getValue("INVALID_SET_TYPE_TITLE");

				JOptionPane.showMessageDialog(topFrame, msg, title,
						JOptionPane.INFORMATION_MESSAGE);

				topFrame.setCursor(new Cursor(
						Cursor.DEFAULT_CURSOR));

				return;
			}

			setName = currSet.getLabel();
			// The set number is taken from getEndPos of the region and later used both to delete
			// the set and to find its row again.
			setNo = currSet.getEndPos();

			// The set members are taken without their mutation details; those are added back after
			// filtering when the search is allele specific.
			seqSelected = ((ALTopFrame) topFrame)
					.getSetSeqInfo_WithoutMutantionInfo();
			toKeepExistingSet = true;

			// Calculating the total number of mutants to be searched in this
			// atmpt
			for (int curSel = 0; curSel < seqSelected.size(); curSel++) {
				// Counts rows whose column 4 status is not SEARCH_STATUS[0]. This relies on row i
				// of the set member table matching entry i of seqSelected.
				String localStatus = (String) ((ALTopFrame) topFrame)
						.getMultiplexSetSeqPanel().getTable().getModel()
						.getValueAt(curSel, 4);
				if (!localStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
					totalMutants++;
				}

			}

		} else {

			seqSelected = topFrame.getSelectedSeqInfo();
			// Calculating the total number of mutants to be searched in this
			// atmpt
			int[] indexSelected = topFrame.getSearchStatusTable().getSelectedRows();

			// indexSelected[curSel] assumes the selected table rows and seqSelected come in the
			// same order and number.
			for (int curSel = 0; curSel < seqSelected.size(); curSel++) {
				String localStatus = (String) topFrame.getSearchStatusTable()
						.getModel().getValueAt(indexSelected[curSel],
								TableColumns.MUTANT_STATUS_COL);
				if (!localStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
					totalMutants++;
				}

			}
		}

		// base seqs count selected for multiplexing
		int selectedElemCount = CellValues.countBaseSeqs(seqSelected);

		// Tells the dialog whether any selected sequence has mutations, which decides the choices
		// it offers.
		boolean aligedSeqSelected = AppData.getMutationDb().hasMutations(seqSelected);

		CaptureProbeSearchDlg searchDlg = new CaptureProbeSearchDlg(topFrame,
				toKeepExistingSet, aligedSeqSelected, selectedElemCount,
				totalMutants, setName,
				FileBundle.getValue("CP_HELP_FILE") + ".htm");

		// A return value of 0 means the search was confirmed. If the dialog is cancelled, the
		// method only resets the cursor at the end.
		if (searchDlg.showDlg() == 0) {

			topFrame.getStatusBar().setStatusBarLbl(
					PPMSGBundle
							.getValue("STATUSBAR_CAPTURE_PROBE_SEARCH_MSG"));
			ReactionConditions reactionCond = topFrame.getApp()
					.getReactionConditions();

			// One progress source is shared by the search object and its progress dialog.
			DataSource2 progress = new DataSource2(PPMenuBundle
					.getValue("SEARCH_PROG_OLIGO_NAME_CP"));

			CaptureProbeSearchParameters searchParams = (CaptureProbeSearchParameters) searchDlg
					.getParameters();
			boolean isMultiplexed = searchParams.getCaptureProbeParameters()
					.isMultiplex();

			// The mode is fixed at 2 and is used only for filtering the allele specific list.
			int msaMode = 2;

			// Getting the list of sequences to be searched out of the selected
			// sequences according to msaMode, isMultiplexed
			if (searchParams.getCaptureProbeParameters().getSequenceType() == 0) {

				// For sequence type 0, which is the allele specific search, the selection is
				// filtered first. An empty result ends the search quietly, with the cursor and
				// status bar reset.
				List seqInfoFilteredList = ((ALTopFrame) topFrame)
						.getFilteredSeqListForAlleleSpecificSearch(isMultiplexed,
								aligedSeqSelected, toKeepExistingSet, msaMode,
								seqSelected);
				if (seqInfoFilteredList.isEmpty()) {
					topFrame.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));
					topFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("READY"));
					return;
				}

				// A kept set rebuilds its members with their mutation details. Otherwise only the
				// mutants selected in the mutant panel are used.
				if (toKeepExistingSet) {
					seqSelected = ((ALTopFrame) topFrame)
							.getSetSeqInfo_WithMutantionInfo(seqInfoFilteredList);
				} else {
					seqSelected = ((ALTopFrame) topFrame)
							.getSelectedSeqInfo_ForSelectedMutantsOnly();
					// The mutation filter applies only when at least one entry has that mutation
					// number; otherwise every selected mutant stays. For example, with mutants 2
					// and 5 selected, featureNo 5 keeps only 5, while featureNo 9 keeps both.
					if (featureNo != -1 && seqSelected.stream().anyMatch(seqInfo -> ((SeqInfo) seqInfo).getMutationNo() == featureNo))
						seqSelected.removeIf(seqInfo -> ((SeqInfo) seqInfo).getMutationNo() != featureNo);
				}

			} else {

				// A multiplexed search on a single sequence without SNP data is refused with a
				// message.
				if (seqSelected.size() == 1 && isMultiplexed) {
					String msg = MSGBundle.getValue("NO_SNP_INFO_FOR_MUX");
					String title = "PrimerPlex";
					JOptionPane.showMessageDialog(topFrame, msg, title,
							JOptionPane.INFORMATION_MESSAGE);
					topFrame.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));

					return;
				}

			}

			if (toKeepExistingSet) {

				String msg = MSGBundle.getValue("DELETE_OLD_SET_MSG");
				String msgTitle = PPMenuBundle
						.getValue("PPLEX_MSG");

				// Any answer other than Yes leaves the old set in place and ends the search.
				if (JOptionPane.showConfirmDialog(topFrame, msg,
						msgTitle,
						JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					topFrame.setCursor(new Cursor(
							Cursor.DEFAULT_CURSOR));
					topFrame.getStatusBar().setStatusBarLbl(
							MSGBundle.getValue("READY"));
					return;
				}

				// The old set is deleted before the search object is built, so the new results
				// take over its number.
				AppData.getSetDb().deleteSet(setNo);

			}

			// Kept in the field so later actions see the same table whose model the search
			// updates.
			searchStatusTable = topFrame.getSearchStatusTable();
			// The final argument is 0 here; evaluateCaptureProbes passes 2 for its design run.
			capsearch = new CaptureProbeSearch(seqSelected, progress,
					reactionCond, searchStatusTable.getModel(), searchParams,
					toKeepExistingSet, setNo, 0);
			SearchProgressDialog searchProgressDlg = new SearchProgressDialog(
					topFrame, progress);
			searchProgressDlg.setUpdateWhileMux(true);

			// The analysis starts before the progress dialog is shown, and that dialog shares the
			// same progress source; the code below runs after showDlg returns.
			capsearch.analyze();

			searchProgressDlg.showDlg();
			boolean multiplexcheck = searchParams.getCaptureProbeParameters()
					.isMultiplex();

			// After a cancel the thread waits 500 ms before switching tabs; an interrupt during
			// the wait is ignored.
			try {
				if (searchProgressDlg.isCanceled())
					// give the result tab time to be selected
					Thread.sleep(500);
			} catch (InterruptedException ee) {

			}

			// Multiplexed results are shown by selecting the set row, not by opening a pop-up.
			// From the multiplexed tab the row whose column 4 equals setNo is selected. From any
			// other tab the method switches to tab index 3 and selects the last row, where a newly
			// added set appears.
			if (multiplexcheck) {

				// if multiplexed tab is selected
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane().indexOfTab(
								MenuBundle.getValue("MULTIPLEXED_TAB"))) {

					((ALTopFrame) topFrame)
							.getMultiplexManager().refreshSets();

					// select the searched set in multiplex master panel
					PDefaultTableModel probeTableModel = ((ALTopFrame) topFrame)
							.getMultiplexSearchStatusPanel().getModel();

					// select set rather than showing results in pop up
					// window
					int selectTheRow = -1;
					// Only the first row with a matching set number is selected and scrolled into
					// view.
					for (int i = 0; i < probeTableModel.getRowCount(); i++) {
						if (((Integer) probeTableModel.getValueAt(i, 4))
								.intValue() == setNo) {
							selectTheRow = i;
							((ALTopFrame) topFrame)
									.getMultiplexSearchStatusPanel()
									.getTable().getSelectionModel()
									.setSelectionInterval(selectTheRow,
											selectTheRow);

							// to make row visible
							Rectangle cellRect = ((ALTopFrame) topFrame)
									.getMultiplexSearchStatusPanel()
									.getTable().getCellRect(selectTheRow, 1,
											false);
							((ALTopFrame) topFrame)
									.getMultiplexSearchStatusPanel()
									.getTable().scrollRectToVisible(cellRect);

							break;
						}
					}

				} else {

					// select mutiplex tab
					topFrame.getSeqInfoTabPane().setSelectedIndex(3);

					// It selects the last row where the
					// current search is taking place
					TableModel prevModel = ((ALTopFrame) topFrame)
							.getMultiplexSearchStatusPanel().getModel();

					((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
							.getSelectionModel().setSelectionInterval(
									prevModel.getRowCount() - 1,
									prevModel.getRowCount() - 1);

					// to make row visible
					Rectangle cellRect = ((ALTopFrame) topFrame)
							.getMultiplexSearchStatusPanel().getTable()
							.getCellRect(
									((ALTopFrame) topFrame)
											.getMultiplexSearchStatusPanel()
											.getTable().getSelectedRow(),
									1, false);
					((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
							.scrollRectToVisible(cellRect);
				}

				// Overlapping probe check
				if ((searchParams.isToCheckForOverlapping())) {

					// The set selected just above is checked for overlap against the older sets.
					List newlyAddedSet = ((ALTopFrame) topFrame)
							.getSelectedPPlexSetInfo();

					// check for overlap between new set and old sets
					((ALTopFrame) topFrame).getMultiplexManager()
							.checkOverlapping(newlyAddedSet);

				}

			} else {
				// Non-multiplexed results open sequence tab 1 on the probe result tab. Allele
				// specific searches also refresh the per-mutant results of the selected sequence.
				if (searchParams.getCaptureProbeParameters()
						.getSequenceType() == 0) {
					topFrame.getSeqInfoTabPane().setSelectedIndex(1);
					topFrame.setSelectedResultTab(TableColumns.PROBE_RESULT_TAB);
					topFrame.showResultsPerSeq();

					((ALTopFrame) topFrame)
							.showSelectedSeqMutantResultsPerSeq();
				} else {
					topFrame.getSeqInfoTabPane().setSelectedIndex(1);
					topFrame.setSelectedResultTab(TableColumns.PROBE_RESULT_TAB);
					topFrame.showResultsPerSeq();
				}
			}

		}

		// Every early return above resets the cursor itself, so this reset covers only the paths
		// that run to the end.
		topFrame.setCursor(new Cursor(
				Cursor.DEFAULT_CURSOR));

	}

	/**
	 * retrieves image data
	 * 
	 * @return
	 */
	public List getSeqViewComponents() {
		// The result list is returned empty whenever there is nothing to draw, never null.
		List seqViewComponents = new ArrayList();

		// Sequence tab index 2 has no highlights.
		if (((ALTopFrame) topFrame).getSeqInfoTabPane()
				.getSelectedIndex() == 2)
			return seqViewComponents;

		try {

			List selectedSeqInfo = topFrame.getSelectedSeqInfo();
			if (!selectedSeqInfo.isEmpty()) {

				SeqInfo seq = ((SeqInfo) selectedSeqInfo.get(0));
				int seqNo = seq.getSeqNo();
				// Search status check
				String currSearchStatus = (String) topFrame.getSearchStatusTable()
						.getModel().getValueAt(seq.getRowIndex(),
								TableColumns.PROBE_STATUS_COL);

				// An error status, SEARCH_STATUS[0] or a blank status means there are no probes to
				// draw.
				if (currSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])
						|| currSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
						|| currSearchStatus.equals(""))
					return seqViewComponents;

				List probeList = AppData.getCaptureProbeDb().getSelectedProbes(-1,
						-1, seqNo);

				// The first selected probe is drawn first. Probe types 0 and 2 are drawn forward
				// and any other type in reverse.
				CaptureProbe cp1 = (CaptureProbe) probeList.get(0);

				int mode = 1;
				int type = cp1.getType();
				boolean forward;
				if (type == 0 || type == 2) {
					forward = true;
				} else {
					forward = false;
				}

				SeqHighlight probeImage = new SeqHighlight(cp1.getstartPos(),
						cp1.getLength(), forward, mode, PPMenuBundle
								.getValue("IMAGE_OLIGO_CP_TOOLTIP"));
				String bases = cp1.getBases();
				probeImage.setBases(bases);

				// Look for primer pair information
				int primerNo = cp1.getSelectedPrimer();
				// A primer pair is drawn only when the probe has one selected (-1 means none).
				// Sense is drawn forward and antisense in reverse, both in mode 7, and both are
				// added before the probe.
				if (primerNo != -1) {

					PrimerPair pp = AppData.getPrimerPairDb().getPrimerPair(-1,
							seqNo, primerNo);
					Primer spp = pp.getSensePrimer();
					Primer aspp = pp.getAntiSensePrimer();
					SeqHighlight sensePrimerImage = new SeqHighlight(spp
							.getstartPos(), spp.getLength(), true,
							7, PPMenuBundle
									.getValue("IMAGE_OLIGO_AMP_SP_TOOLTIP"));

					SeqHighlight antiSensePrimerImage = new SeqHighlight(aspp
							.getstartPos(), aspp.getLength(), false,
							7, PPMenuBundle
									.getValue("IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP"));

					sensePrimerImage.setBases(spp.getBases());
					antiSensePrimerImage.setBases(aspp.getBases());

					seqViewComponents.add(sensePrimerImage);
					seqViewComponents.add(antiSensePrimerImage);

				}

				seqViewComponents.add(probeImage);

				// second probe, if present
				if (probeList.size() == 2) {
					CaptureProbe cp2 = (CaptureProbe) probeList.get(1);
					mode = 1;

					type = cp2.getType();
					boolean forward2;
					if (type == 0 || type == 2) {
						forward2 = true;
					} else {
						forward2 = false;
					}

					SeqHighlight probeImage2 = new SeqHighlight(
							cp2.getstartPos(), cp2.getLength(), forward2, mode,
							PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP"));

					String bases2 = cp2.getBases();
					probeImage2.setBases(bases2);
					seqViewComponents.add(probeImage2);
				}

			}
		} catch (Exception e) {
			// On any exception the highlights added so far are returned.
			e.printStackTrace();

		}

		return seqViewComponents;
	}

	/**
	 * Does nothing.
	 * 
	 */
	public void deleteCaptureProbes() {

	}

	/**
	 * Display secondary structure for selected captuer probe
	 * 
	 */
	public void viewSelectedSecStruct() {

		// The probe result tab is brought up before the selected row is read.
		topFrame.setSelectedResultTab(TableColumns.PROBE_RESULT_TAB);

		JTable probeTable = ((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().getProbePanel().getTable();
		SeqInfo seq = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		String captureProbe = "";
		String ampPrimer = "";

		topFrame.getStatusBar().setStatusBarLbl(
				MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));

		int[] secStructType = new int[2];
		secStructType[0] = -1;
		secStructType[1] = -1;

		// With no selected row, the first row is used.
		int row = probeTable.getSelectedRow();
		if (row < 0) {
			row = 0;
		}

		// Column 0 holds the row's type label, and column 2 holds its bases.
		String probeType = ((String) probeTable.getModel().getValueAt(row, 0))
				.trim();
		// A sense capture probe row goes into the probe slot with type {0, -1}. Any other label is
		// passed as a primer with type {-1, 1}, which showSecStructDlg opens as a primer view.
		if (probeType.equals(PPMenuBundle
				.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {

			captureProbe = (String) probeTable.getValueAt(row, 2);
			secStructType[0] = 0;
		} else {
			ampPrimer = (String) probeTable.getValueAt(row, 2);
			secStructType[1] = 1;

		}

		// The sequence name comes from the selected sequence, or from the aligned one when an
		// aligned sequence is selected.
		showSecStructDlg(seq, captureProbe, ampPrimer, secStructType);
		topFrame.getStatusBar().setStatusBarLbl(
				MSGBundle.getValue("READY"));
	}

	/**
	 * Display secondary structure for primer info
	 * 
	 */
	@Override
	public void viewSecStructForRow(int row, TableModel model) {
		// Meant for the block layout built by loadAllProbeRows, where each block starts with a
		// sequence row whose column 2 is blank.
		int startRow;

		// finding the first row of the block the given row belongs to
		for (startRow = row; startRow != -1; startRow--) {
			// Walks up from the given row to the first blank column 2, then steps one row down, so
			// startRow ends on the first oligo row of the block.
			if (((String) model.getValueAt(startRow, 2)).trim().length() == 0) {
				startRow++;
				break;
			}
		}
		
		
		// The row just above the block holds the sequence name. Its last character is dropped and
		// the rest is parsed as the sequence number; for example, "12." gives 12.
		String seqName=(String)model.getValueAt(startRow-1,0);
		Integer seqNo=new Integer(seqName.substring(0, seqName.length()-1)); 

		ArrayList list = new ArrayList();
		
		// Outside the tab named "Aligned Sequences", the mutant list for that sequence number is
		// copied from mutantMap.
		if (topFrame.getSeqInfoTabPane().getSelectedIndex() != topFrame
				.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
			list.addAll((ArrayList)mutantMap.get(seqNo));
		}
		
		// The first entry of the copied list is dropped before it is passed to the dialog.
		if(!list.isEmpty())
		list.remove(0);
	
		
		// The row type is read from the clicked row, while the probe bases may come from the first
		// row of the block.
		String startRowType = ((String) model.getValueAt(row, 0)).trim();
		SeqInfo seq = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String captureProbe = "";
		String ampPrimer = "";

		int[] secStructType = new int[2];
		secStructType[0] = -1;
		secStructType[1] = -1;

		// Sense and antisense oligo rows come in pairs, a sense row followed by an antisense row.
		// Either one shows the probe and its primer together as type {0, 1}.
		if (startRowType.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE"))
				|| startRowType.equals(PPMenuBundle
						.getValue("ANTISENSE_OLIGO_TYPE"))) {
			secStructType[0] = 0;
			secStructType[1] = 1;
			if (startRowType.equals(PPMenuBundle.getValue("SENSE_OLIGO_TYPE"))) {
				captureProbe = (String) model.getValueAt(row,
						2);
				ampPrimer = (String) model.getValueAt(row + 1, 2);
			} else {
				captureProbe = (String) model
						.getValueAt(row - 1, 2);
				ampPrimer = (String) model.getValueAt(row, 2);
			}
		} else if (startRowType.equals(PPMenuBundle
				.getValue("SENSE_WILD_PROBE_TYPE"))
				|| startRowType.equals(PPMenuBundle
						.getValue("SENSE_MUTANT_PROBE_TYPE"))
				|| startRowType.equals(PPMenuBundle
						.getValue("ANTISENSE_WILD_PROBE_TYPE"))
				|| startRowType.equals(PPMenuBundle
						.getValue("ANTISENSE_MUTANT_PROBE_TYPE"))) {
			// Wild and mutant probes take their bases from the first block row. The primer comes
			// from the row below when that first row was clicked, and from the clicked row
			// otherwise. Sense kinds use type {2, 3} and antisense kinds use {4, 5}.
			captureProbe = (String) model.getValueAt(startRow, 2);
			if (startRow == row) {
				ampPrimer = (String) model.getValueAt(row + 1, 2);
			} else {
				ampPrimer = (String) model.getValueAt(row, 2);
			}

			if (startRowType.equals(PPMenuBundle
					.getValue("SENSE_WILD_PROBE_TYPE"))
					|| startRowType.equals(PPMenuBundle
							.getValue("SENSE_MUTANT_PROBE_TYPE"))) {
				secStructType[0] = 2;
				secStructType[1] = 3;
			} else {
				secStructType[0] = 4;
				secStructType[1] = 5;
			}

		}

		else if (startRowType.equals(PPMenuBundle
				.getValue("SENSE_CAPTURE_PROBE_TYPE"))) {

			// A capture probe shown alone uses type {0, -1}.
			captureProbe = (String) model.getValueAt(startRow, 2);
			secStructType[0] = 0;

		} else {
			// Any other label is treated as a primer and read from the first row of the block.
			ampPrimer = (String) model.getValueAt(startRow, 2);
			secStructType[1] = 1;

		}

		// The mutant list is passed on so the dialog can show those mutants.
		showSecStructWithList(seq, captureProbe, ampPrimer, secStructType,list);
		topFrame.getStatusBar().setStatusBarLbl("Ready");

	}

	/**
	 * Display secondary structure for Probe or Primer
	 * 
	 * @param seq
	 * @param captureProbe
	 * @param ampPrimer
	 * @param secStructType
	 * @param l 
	 */
	private void showSecStructWithList(SeqInfo seq, String captureProbe,
			String ampPrimer, int[] secStructType, List l) {

		// Unlike showSecStructDlg, this method always uses the selected sequence's own name.
		ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();

		SecStructInput secStructInput = new SecStructInput(reactionCond, seq
				.getSeqName(), captureProbe, ampPrimer);

		ViewSecStructDlg viewSecStructDlg;

		// if only primer pair is selected.
		if (secStructType[0] == 0
				&& secStructType[1] == 1) {

			viewSecStructDlg = new ViewSecStructDlg(topFrame,
					secStructInput,secStructType,1,l, FileBundle
							.getValue("ALL_STRUCT_HELP_INDEX")
							+ ".htm", PPMenuBundle
							.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"), false);
		}
		// if probe is selected or both probe and primer pair selected
		else if (secStructType[0] != -1 && secStructType[1] != -1) {
			viewSecStructDlg = new ViewSecStructDlg(topFrame,
					secStructInput,secStructType,2,l, FileBundle
							.getValue("ALL_STRUCT_HELP_INDEX")
							+ ".htm", PPMenuBundle
							.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true);

		}
		// if probe is selected
		else {
			viewSecStructDlg = new ViewSecStructDlg(topFrame,
					secStructInput,secStructType,2,l, FileBundle
							.getValue("ALL_STRUCT_HELP_INDEX")
							+ ".htm", PPMenuBundle
							.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), false);
		}

		viewSecStructDlg.showDlg();
	}

	/**
	 * Display secondary structure for Probe or Primer
	 * 
	 * @param seq
	 * @param captureProbe
	 * @param ampPrimer
	 * @param secStructType
	 */
	private void showSecStructDlg(SeqInfo seq, String captureProbe,
			String ampPrimer, int[] secStructType) {

		// Falls back to the name of the selected sequence when no aligned sequence is selected.
		ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
		String seqBases = seq.getSeqName();

		// When an aligned sequence is selected, the name of the aligned sequence is used instead.
		if (topFrame.isAligedSeqSelected()) {
			int alnSeqNo = ((ALTopFrame) topFrame)
					.getALNSelectedSeqNo();
			seqBases = ((SequenceDbAccess) AppContext.itsSeqModule)
					.getSeqName(alnSeqNo);
		}

		SecStructInput secStructInput = new SecStructInput(reactionCond,
				seqBases, captureProbe, ampPrimer);

		ViewSecStructDlg viewSecStructDlg;

		// if only primer pair is selected.
		if (secStructType[0] == -1) {

			// An empty probe slot (index 0 is -1) means only a primer is shown, in mode 1.
			viewSecStructDlg = new ViewSecStructDlg(topFrame,
					secStructInput, secStructType,1,FileBundle
							.getValue("ALL_STRUCT_HELP_INDEX")
							+ ".htm", PPMenuBundle
							.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"), false);
		}
		// if probe is selected or both probe and primer pair selected
		else if (secStructType[1] != -1) {
			// Both slots filled opens the probe dialog with the flag true. Only the probe filled
			// opens it with the flag false.
			viewSecStructDlg = new ViewSecStructDlg(topFrame,
					secStructInput,secStructType,2,FileBundle
							.getValue("ALL_STRUCT_HELP_INDEX")
							+ ".htm", PPMenuBundle
							.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), true);

		}
		// if probe is selected
		else {
			viewSecStructDlg = new ViewSecStructDlg(topFrame,
					secStructInput,secStructType,2,FileBundle
							.getValue("ALL_STRUCT_HELP_INDEX")
							+ ".htm", PPMenuBundle
							.getValue("PROBE_SEC_STRUCT_DLG_TITLE"), false);
		}

		viewSecStructDlg.showDlg();
	}

	/**
	 * refresh tables on view
	 * 
	 */
	public void refreshTables() {

		((PDefaultTableModel) resultTableModel).setModel(getProbeRows());

		// Both models are given the vectors built by the last load call.
		primerTableModel.setModel(getPrimerRows());

		// Shown on the oligo panel as "Probe: X,   Primer: Y", or as "Probe: X" when no primer
		// pair is loaded.
		String status = "";
		// probeStatus is set by loadProbeRows, so a load must come first. A blank probe status
		// falls back to the status held in the store.
		if (probeStatus.length() > 0) {
			if (primerStatus.length() > 0) {
				status = "Probe: " + probeStatus + ",   Primer: "
						+ primerStatus;
			} else {
				status = "Probe: " + probeStatus;
			}

		} else {
			status = getSelectedProbeStatus();
		}
		((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().setStatus(status);
		((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().setMutantBasesTxtFldStr("");
		((ALTopFrame) topFrame)
				.getPrimerPlexOligoPanel().setMutantPosTxtFldStr("");

	}

	/**
	 * Returns Probe Status to display it in the message bar when a row is
	 * selected
	 * 
	 * @return
	 */
	public String getSelectedProbeStatus() {
		// Reads the first selected sequence and returns its stored search status.
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0))
				.getSeqNo();
		return AppData.getCaptureProbeDb().getSearchStatus(seqNo);
	}

	/**
	 * loads probe rows
	 * 
	 */
	public void loadProbeRows() {

		// With no selection, neither the rows nor the statuses change.
		if (topFrame.getSelectedSeqInfo().size() > 0) {

			int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0))
					.getSeqNo();

			// Only the probes currently marked as selected for this sequence are listed.
			List probes = AppData.getCaptureProbeDb().getSelectedProbes(-1,
					-1, seqNo);

			Vector rows = new Vector();

			int primerNo;
			primerNo = -1;

			// Reset so that the first non-blank status among these probes is the one kept.
			probeStatus = "";

			for (int i = 0; i < probes.size(); i++) {
				CaptureProbe amplifyProbe = (CaptureProbe) probes.get(i);
				Vector curRow = new Vector();

				int oligoType = amplifyProbe.getProbeType();
				int probeType = amplifyProbe.getType();
				int featureNo = amplifyProbe.getFeatureNo();
				int probeNo = amplifyProbe.getProbeNo();

				// Restriction sites are looked up only when restriction properties exist for this
				// probe; otherwise the restriction cell stays blank.
				Vector propertyVec = AppData.getRestrictionDb().getRestrictionProps(
						seqNo, featureNo, probeNo);

				String seqSearchStatus = "";
				boolean a = false;
				if (propertyVec.isEmpty() || propertyVec == null) {

					a = false;

				} else {

					seqSearchStatus = AppData.getRestrictionDb().getRestrictionSites(
							-1, -1, seqNo, featureNo, probeNo,
							1, oligoType);

					a = AppData.getRestrictionDb().hasRestrictionSites(-1, -1,
							seqNo, featureNo, probeNo,
							1, oligoType);

				}

				// The label combines the strand (type 0 is sense, anything else antisense) with
				// the oligo type (0 capture, 1 wild, 2 mutant). An oligo type outside 0 to 2 adds
				// no label cell.
				if (probeType == 0)
				{
					if (oligoType == 0)
					{
						curRow.add(CellValues
								.toCell(PPMenuBundle
										.getValue("SENSE_CAPTURE_PROBE_TYPE")));
					} else if (oligoType == 1)
					{
						curRow.add(CellValues
								.toCell(PPMenuBundle
										.getValue("SENSE_WILD_PROBE_TYPE")));
					} else if (oligoType == 2)
					{
						curRow.add(CellValues
								.toCell(PPMenuBundle
										.getValue("SENSE_MUTANT_PROBE_TYPE")));
					}
				} else
				{
					if (oligoType == 0) {
						curRow
								.add(CellValues
										.toCell(PPMenuBundle
												.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
					} else if (oligoType == 1) {
						curRow
								.add(CellValues
										.toCell(PPMenuBundle
												.getValue("ANTISENSE_WILD_PROBE_TYPE")));
					} else if (oligoType == 2) {
						curRow
								.add(CellValues
										.toCell(PPMenuBundle
												.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
					}
				}

				curRow.add(CellValues.toCell(amplifyProbe.getRating()));// 1

				curRow.add(CellValues.toCell(amplifyProbe.getBases()));// 2

				// Cell 3 holds the probe start position.
				curRow.add(CellValues.toCell(amplifyProbe.getstartPos()));

				curRow.add(CellValues.toCell(amplifyProbe.getLength()));// 4

				curRow.add(CellValues.toCell(amplifyProbe.getTm()));// 5

				curRow.add(CellValues.toCell(amplifyProbe.getGCPer()));// 6

				curRow.add(CellValues.toCell(amplifyProbe.getHPDgIntr()));// 7

				curRow.add(CellValues.toCell(amplifyProbe.getDimerDgIntr()));// 8

				curRow.add(CellValues.toCell(amplifyProbe.getRunLength()));// 9

				// Cells 10 to 16 are filled by position, and other code reads them by index.
				curRow.add(CellValues.toCell(1111111));// 10

				curRow.add(new Integer(amplifyProbe.getSeqNo()));// 11

				curRow.add(new Integer(amplifyProbe.getSetNo()));// 12

				curRow.add(new Integer(amplifyProbe.getMasterSetNo()));// 13

				curRow.add(new Integer(amplifyProbe.getSelectedPrimer()));// 14

				curRow.add(new Integer(amplifyProbe.getProbeNo()));// 15

				curRow.add(new Integer(oligoType));// 16

				// restriction column
				if (a && seqSearchStatus != null) {
					// The stored restriction text is turned into display form for cell 17.
					seqSearchStatus = TagMapStore.toDisplayString(seqSearchStatus);
					curRow.add(seqSearchStatus);// 17

				} else {

					curRow.add("");// 17
				}

				// Sets the shared restriction column index to 17, matching the cell just added.
				TableColumns.RESTRICTION_COL = 17;

				// Keeps the first non-blank status among the probes.
				if (probeStatus.trim().length() == 0) {
					probeStatus = amplifyProbe.getStatus();

				}
				rows.add(curRow);

				// Ends up holding the selected primer of the last probe, and that pair is the one
				// loaded below.
				primerNo = amplifyProbe.getSelectedPrimer();
			}

			loadPrimerPair(primerNo);
			// The new vector is shown only when refreshTables passes it to the model.
			probeRows = rows;

		}
	}

	/**
	 * @param primer
	 * @param type
	 * @param seqNo
	 * @param masterSeqNo
	 * @param setNo
	 * @return
	 */
	private Vector createPrimerRow(Primer primer, int type, int seqNo,
			int masterSeqNo, int setNo) {
		// Type 1 labels the row as sense; any other value labels it antisense.
		Vector curRow = new Vector();
		if (type == 1) {
			curRow.add(CellValues.toCell(PPMenuBundle
					.getValue("SENSE_PRIMER_ROW")));
		} else {
			curRow.add(CellValues
					.toCell(PPMenuBundle
							.getValue("ANTISENSE_PRIMER_ROW")));
		}

		// Cells 0 to 10 fill the primer columns; cells 11 and 12 stay blank because those columns
		// belong to the product row.
		curRow.add(CellValues.toCell(primer.getRating()));
		curRow.add(CellValues.toCell(primer.getBases()));
		curRow.add(CellValues.toCell(primer.getstartPos()));
		curRow.add(CellValues.toCell(primer.getLength()));
		curRow.add(CellValues.toCell(primer.getTm()));
		curRow.add(CellValues.toCell(primer.getGCPer()));
		curRow.add(CellValues.toCell(primer.getHPDgIntr()));
		curRow.add(CellValues.toCell(primer.getDimerDgIntr()));
		curRow.add(CellValues.toCell(primer.getRunLength()));
		curRow.add(CellValues.toCell(primer.getGCClamp()));
		curRow.add("");
		curRow.add("");
		// After the 13 display cells come three numbers in the order of the parameters, then two
		// -1 cells.
		curRow.add(new Integer(seqNo));
		curRow.add(new Integer(masterSeqNo));
		curRow.add(new Integer(setNo));
		curRow.add(new Integer(-1));
		curRow.add(new Integer(-1));
		return curRow;
	}

	/**
	 * load primer pairs
	 * @param primerNo
	 */
	public void loadPrimerPair(int primerNo) {
		// A primer number of -1 clears the primer rows and status.
		if (primerNo != -1) {
			// The pair is looked up for the first selected sequence with no master sequence (-1).
			int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0))
					.getSeqNo();
			PrimerPair pp = AppData.getPrimerPairDb().getPrimerPair(-1,
					seqNo, primerNo);

			Vector rows = new Vector();
			// Sense and antisense rows carry -1 for the master sequence and set numbers.
			rows.add(createPrimerRow(pp.getSensePrimer(), 1, pp
					.getSeqNo(), -1, -1));
			rows.add(createPrimerRow(pp.getAntiSensePrimer(),
					2, pp.getSeqNo(), -1, -1));

			// The product row leaves bases, position and the primer-only cells blank so that TAOPT
			// and cross dimer land in cells 11 and 12.
			Vector curRow = new Vector();
			curRow.add(CellValues.toCell(PPMenuBundle
					.getValue("PRODUCT_ROW")));
			curRow.add(CellValues.toCell(pp.getPairRating()));
			curRow.add("");
			curRow.add("");
			curRow.add(CellValues.toCell(pp.getProdLength()));
			curRow.add(CellValues.toCell(pp.getProdTm()));
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add(CellValues.toCell(pp.getProdTaOpt()));
			// The cross dimer cell shows the lower of the internal and 3' end values; for example,
			// -3.2 and -5.1 give -5.1.
			curRow.add(CellValues.toCell(Math.min(pp.getCrossDimerDgIntr(), pp
					.getCrossDimerDg3End())));
			curRow.add(new Integer(pp.getSeqNo()));
			curRow.add(new Integer(-1));
			curRow.add(new Integer(-1));
			curRow.add(new Integer(pp.getPrimerPairNo()));
			curRow.add(new Integer(-1));
			rows.add(curRow);

			// Used as the primer half of the status line in refreshTables.
			primerStatus = pp.getStatus();

			primerRows = rows;
		} else {
			primerRows = new Vector();
			primerStatus = "";
		}

	}

	public Vector getPrimerRows() {
		return primerRows;
	}

	public Vector getProbeRows() {
		return probeRows;
	}

	public PDefaultTableModel getPrimerTableModel() {
		return primerTableModel;
	}

	/**
	 * returns All data for search results
	 * 
	 * @return
	 */
	public Vector loadAllProbeRows() {

		// -1 for both means probes are read without a master sequence or set.
		int masterSeqNo = -1;
		int setNo = -1;

		List seqSelected = topFrame.getSelectedSeqInfo();

		Vector rows = new Vector();

		// Builds one block per selected sequence, each 13 cells wide: a name row, then probe rows,
		// each with primer rows where it has them.
		for (int seqIndex = 0; seqIndex < seqSelected.size(); seqIndex++) {

			SeqInfo seq = ((SeqInfo) seqSelected.get(seqIndex));

			int seqNo = seq.getSeqNo();

			List probes = AppData.getCaptureProbeDb().getAllProbes(masterSeqNo, setNo,
					seqNo);

			// Sequences without probes get one row with a red status in column 2 instead of a
			// block.
			if (probes.size() > 0) {

				// add sequence row (which will be entitled)
				Vector seqRow = new Vector();
				// Column 2 of this name row is blank, and viewSecStructForRow uses that to find
				// where a block starts.
				seqRow.add((String) seq.getSeqName());
				for (int i = 1; i < 13; i++) {
					seqRow.add("");
				}

				rows.add(seqRow);

				for (int i = 0; i < probes.size(); i++) {
					CaptureProbe amplifyProbe = (CaptureProbe) probes.get(i);
					Vector curRow = new Vector();

					// The label uses the same strand and oligo type mapping as loadProbeRows.
					int oligoType = amplifyProbe.getProbeType();

					if (amplifyProbe.getType() == 0) {
						if (oligoType == 0) {
							curRow
									.add(CellValues
											.toCell(PPMenuBundle
													.getValue("SENSE_CAPTURE_PROBE_TYPE")));
						} else if (oligoType == 1) {
							curRow
									.add(CellValues
											.toCell(PPMenuBundle
													.getValue("SENSE_WILD_PROBE_TYPE")));
						} else if (oligoType == 2) {
							curRow
									.add(CellValues
											.toCell(PPMenuBundle
													.getValue("SENSE_MUTANT_PROBE_TYPE")));
						}
					} else {
						if (oligoType == 0) {
						curRow
								.add(CellValues
										.toCell(PPMenuBundle
												.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
					} else if (oligoType == 1) {
						curRow
								.add(CellValues
										.toCell(PPMenuBundle
												.getValue("ANTISENSE_WILD_PROBE_TYPE")));
					} else if (oligoType == 2) {
						curRow
								.add(CellValues
										.toCell(PPMenuBundle
												.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
					}
					}

					curRow.add(CellValues.toCell(amplifyProbe.getRating()));

					curRow.add(CellValues.toCell(amplifyProbe.getBases()));

					curRow.add(CellValues.toCell(amplifyProbe.getstartPos()));

					curRow.add(CellValues.toCell(amplifyProbe.getLength()));

					curRow.add(CellValues.toCell(amplifyProbe.getTm()));

					curRow.add(CellValues.toCell(amplifyProbe.getGCPer()));

					curRow.add(CellValues.toCell(amplifyProbe.getHPDgIntr()));

					curRow.add(CellValues.toCell(amplifyProbe.getDimerDgIntr()));

					curRow.add(CellValues.toCell(amplifyProbe.getRunLength()));

					// The three cells after the run length keep the row at 13 cells, matching the
					// primer and product rows.
					curRow.add("");

					curRow.add("");

					curRow.add("");

					rows.add(curRow);

					int primerNo = amplifyProbe.getSelectedPrimer();
					// Primer rows follow only capture (0) and mutant (2) probes that have a
					// selected pair; wild probes never get them.
					if (primerNo != -1 && (oligoType == 0 || oligoType == 2)) {
						PrimerPair pp = AppData.getPrimerPairDb().getPrimerPair(
								masterSeqNo, seqNo, primerNo);

						rows.add(createPrimerRow(pp.getSensePrimer(),
								1, pp.getSeqNo(), setNo, masterSeqNo));
						rows.add(createPrimerRow(pp.getAntiSensePrimer(),
								2, pp.getSeqNo(), setNo, masterSeqNo));

						// The product row has the same layout as in loadPrimerPair, but without
						// the trailing id cells.
						Vector curRow1 = new Vector();
						curRow1.add(CellValues.toCell(PPMenuBundle
								.getValue("PRODUCT_ROW")));
						curRow1.add(CellValues.toCell(pp.getPairRating()));
						curRow1.add("");
						curRow1.add("");
						curRow1.add(CellValues.toCell(pp.getProdLength()));
						curRow1.add(CellValues.toCell(pp.getProdTm()));
						curRow1.add("");
						curRow1.add("");
						curRow1.add("");
						curRow1.add("");
						curRow1.add("");
						curRow1.add(CellValues.toCell(pp.getProdTaOpt()));
						curRow1.add(CellValues.toCell(Math.min(pp
								.getCrossDimerDgIntr(), pp
								.getCrossDimerDg3End())));
						rows.add(curRow1);
					}

				}
			} else {

				// add 'Not Found' message if prober record not found.
				String status = AppData.getCaptureProbeDb().getSearchStatus(seqNo);
				// A blank stored status is shown as "Not found".
				if( status.trim().equals("") ){
					status = "Not found";
				}
				
				// Column 2 carries the red status, so unlike a name row, this row does not count
				// as a block start in viewSecStructForRow.
				Vector seqRow = new Vector();
				seqRow.add((String) seq.getSeqName());

				seqRow.add("");

				status = "<font color = red >" + status + "</font>";

				seqRow.add(status);

				for (int i = 0; i < 10; i++) {
					seqRow.add("");
				}

				rows.add(seqRow);

			}

		}

		return rows;
	}

	/**
	 * Exports selected data
	 */
	public void exportSelectedSeqs() {

		// The sequences of the aligned selection are exported, while the search mode comes from
		// the first selected sequence.
		List seqSelected = topFrame.getSelectedALNSeqs();

		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();

		int searchMode = AppData.getCaptureProbeDb().getSearchMode(seqNo);

		// Tells the export dialog whether any selected sequence has a primer pair, so it can offer
		// the primer options.
		boolean isSnpCheckToBeDone = hasPrimerPairs(seqSelected);

		PPlexExportDlg exportDlg = new PPlexExportDlg(topFrame,
				6, FileBundle
						.getValue("CP_EXPORT_HELP_INDEX"), isSnpCheckToBeDone,
				false);

		// An empty aligned selection exports nothing and never shows the dialog.
		if (seqSelected.size() > 0) {
			if (exportDlg.showDlg() == 0) {
				// Progress runs from 0 to the number of sequences.
				DataSource progress = new DataSource(0, seqSelected.size());

				ProgressDlg progressDlg = new ProgressDlg(
						topFrame, progress, PPMenuBundle
								.getValue("EXPORT_CP_DLG_TITLE"), true);

				// The thread is started before the progress dialog is shown, and both are given
				// the same progress source.
				SimpleExportThread exportThread = new SimpleExportThread(this, exportDlg,
						searchMode, progress, seqSelected);
				exportThread.start();

				progressDlg.showDlg();
			}
		}
	}

	/**
	 * exports probes
	 * 
	 */
	public void exportProbes() {
		// Switches to the per-sequence results tab before the sequences to export are collected.
		topFrame.setSelectedResultTab(TableColumns.RESULT_PER_SEQ_TAB);

		// Collects sequences together with the mutants in use, with 2 passed as the mode.
		List seqSelected = ((ALTopFrame) topFrame)
				.getSelectedSeqInfo_ForUsedMutants(2);

		boolean isSnpCheckToBeDone = hasPrimerPairs(seqSelected);
		// Set type 1 means every sequence has restriction sites, 2 means none has, and 3 means
		// some have.
		int setType = getPlexSetType(seqSelected);

		boolean isAltSelected;
		// Any mutant in the list marks the export as including alternate entries.
		if (CellValues.countMutants(seqSelected) > 0)
			isAltSelected = true;

		else
			isAltSelected = false;

		// Without restriction sites, the plain export thread is used and the dialog flag is false.
		// Types 1 and 3 use the logging thread with the flag true.
		if (setType != 1 && setType != 3) {
			PPlexExportDlg exportDlg = new PPlexExportDlg(topFrame,
					6, FileBundle
							.getValue("CP_EXPORT_HELP_INDEX"),
					isSnpCheckToBeDone, false, isAltSelected);

			if (seqSelected.size() > 0) {
				if (exportDlg.showDlg() == 0) {
					DataSource progress = new DataSource(0,
							seqSelected.size());

					ProgressDlg progressDlg = new ProgressDlg(
							topFrame, progress, PPMenuBundle
									.getValue("EXPORT_CP_DLG_TITLE"), true);

					ExportThread exportThread = new ExportThread(this, exportDlg,
							progress, seqSelected, isAltSelected, setType);
					exportThread.start();

					progressDlg.showDlg();
				}
			}
		} else {

			PPlexExportDlg exportDlg = new PPlexExportDlg(topFrame,
					6, FileBundle
							.getValue("CP_EXPORT_HELP_INDEX"),
					isSnpCheckToBeDone, true, isAltSelected);

			if (seqSelected.size() > 0) {
				if (exportDlg.showDlg() == 0) {
					DataSource progress = new DataSource(0,
							seqSelected.size());

					ProgressDlg progressDlg = new ProgressDlg(
							topFrame, progress, PPMenuBundle
									.getValue("EXPORT_CP_DLG_TITLE"), true);

					ExportLoggingThread exportThread = new ExportLoggingThread(this,
							exportDlg, progress, seqSelected, isAltSelected,
							setType);
					exportThread.start();

					progressDlg.showDlg();
				}
			}

		}

	}

	/**
	 * exports the search results based on search type
	 * 
	 * @param exportInfo
	 * @param progress
	 * @param selectedComponents
	 * @param alignedSeqNo
	 * @param seqType
	 */
	protected void exportBySearchType(ExportInfo exportInfo,
			DataSource progress, List selectedComponents,
			boolean alignedSeqNo, int seqType) {
		
				// True exports only the best oligos, false exports every probe of each set.
				boolean isOnlySet = true;
				isOnlySet = exportInfo.getExportOptions().isExportBestOligo();

		// Every result, error and not-searched block goes through this writer, and finish is
		// called at the end.
		ExportWriter writer = new ExportWriter(topFrame,
				exportInfo.getExportOptions(), exportInfo.getExportFormat(), progress);
		// The Seq Params and Probe Params as absolute necessities
		// user may or may not select the Primer Params
		List seqParams = exportInfo.getParams(new Integer(
				PPlexExportDlg.SEQ_PARAM));
		List probeParams = exportInfo.getParams(new Integer(
				PPlexExportDlg.PROBE_PARAM));
		List primerParams = new ArrayList();

		ArrayList parameters = new ArrayList();

		// The sequence and probe columns are always exported; primer columns are added only when
		// some selected sequence has a primer pair.
		parameters.addAll(seqParams);
		parameters.addAll(probeParams);

		// primer parameters are only used when primer pairs exist
		if (hasPrimerPairs(selectedComponents)) {
			primerParams = exportInfo
					.getParams(new Integer(PPlexExportDlg.PRIMER_PARAM));
			parameters.addAll(primerParams);

		}

		// errorParams and notSearchedParams are filled up specifically to let
		// user know sequecne which
		// could not be searched - either by error or no data
		ArrayList errorParams = new ArrayList();

		// Error rows carry the sequence columns plus a literal " Error " column.
		errorParams.addAll(seqParams);
		errorParams.add(" Error ");

		ArrayList notSearchedParams = new ArrayList();

		notSearchedParams.addAll(seqParams);
		// Not-searched rows carry the sequence columns plus a quoted label column.
		notSearchedParams.add(" 'Probe "
				+ MSGBundle.getValue("NOT_SEARCHED") + "'");

		List resultAvailSeqInfo = new ArrayList();
		List errorSeqInfo = new ArrayList();
		List notSearchSeqInfo = new ArrayList();

		List sNo = new ArrayList();
		List resultAvailSeqs = new ArrayList();
		List errorSeqs = new ArrayList();

		// Bifurcate the sequences selected for search into three categories
		// 1) Those whose result are found and are available
		// 2) Those whose result can not be generated as there was an error
		// 3) Those whose result can not be generated as they were skipped

		for (Iterator i = selectedComponents.iterator(); i.hasNext();) {
			// Each selected sequence is sorted into errors, not searched, or with results.
			SeqInfo seqInfo = (SeqInfo) i.next();
			String seqSearchStatus;
			// The status is the row's probe status in the search status table; for an aligned
			// sequence it is taken from column 1 of the aligned sub-sequence table.
			if (!topFrame.isAligedSeqSelected())
				seqSearchStatus = topFrame.getSearchStatusTable().getModel()
						.getValueAt(seqInfo.getRowIndex(), TableColumns.PROBE_STATUS_COL).toString();
			else
				seqSearchStatus = topFrame
						.getAlignedSubSeqPanel()
						.getTable()
						.getValueAt(seqInfo.getRowIndex(), 1)
						.toString();
			seqSearchStatus = seqSearchStatus.trim();

			// SEARCH_STATUS[3] marks an error. A blank status or SEARCH_STATUS[0] marks a sequence
			// that was not searched, unless it was searched in a capture probe multiplex set (set
			// types 3 to 6, whose search leaves the row's status as it is). Any other status counts
			// as having results.
			if (seqSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
				// Errors are recorded both by id, to decide whether errors exist, and by SeqInfo,
				// for the set number the error export needs.
				errorSeqInfo.add(seqInfo.getSeqID());
				errorSeqs.add(seqInfo);
			} else if ((seqSearchStatus.equals("")
					|| seqSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]))
					&& AppData.getPPlexMuxManager().getGroupNo(seqInfo.getSeqNo(), 3, 6) == -1) {
				notSearchSeqInfo.add(seqInfo.getSeqID());
			} else {
				resultAvailSeqInfo.add(seqInfo.getSeqID());
				// Only sequences with results go on to the primer pair split below.
				resultAvailSeqs.add(seqInfo);
			}

			// Seq No is clubbed with the Set to which it belongs!
			// as it may also happen there are two sets for a single sequence
			sNo.add(seqInfo.getSeqID().intValue() + "_" + seqInfo.getSetNo());
		}

		List resultAvailableSeqInfo = new ArrayList();
		List noResultAvailSeqInfo = new ArrayList();

		if (resultAvailSeqs.size() > 0) {
			// split the sequences with results into those with and those
			// without primer pairs

			for (int i = 0; i < resultAvailSeqs.size()
					&& progress.isIntrupted() == false; i++) {

				// Sequences with results are split by whether a primer pair exists for their set.
				// The loop stops early if the progress is interrupted.
				SeqInfo seqInfo = (SeqInfo) resultAvailSeqs.get(i);
				int seqNo = seqInfo.getSeqNo();
				int setKey = seqInfo.getSetNo();
				int optNo = AppData
						.getCaptureProbeDb().findPrimerPairNo(seqNo, -1, setKey);
				if (optNo != -1) {
					// Keys take the form "seqNo_setNo"; for example, sequence 12 in set 3 gives
					// "12_3".
					resultAvailableSeqInfo.add(seqNo + "_" + setKey);
					
				}

				else {
					noResultAvailSeqInfo.add(seqNo + "_" + setKey);
					
				}
			}
		}

		String seqKey;
		int seqNo;
		int setKey;

		if (resultAvailSeqInfo.size() > 0) {

			// Seq type 2 exports probes only. Seq types 1 and 3 may use restriction results
			// instead. Any other type writes no result rows at all.
			if (seqType == 2) {

				if (resultAvailableSeqInfo.size() > 0) {

					// Primer columns are added back here because the group without primers below
					// removes them. With-pair sequences are written first, so this order has to
					// stay.
					if (!parameters.containsAll(primerParams)) {
						parameters.addAll(primerParams);
					}
					
					if (isOnlySet) {
						for (int i = 0, len = resultAvailableSeqInfo
								.size(); i < len; i++) {

							seqKey = (String) resultAvailableSeqInfo.get(i);
							// Splits the key at the first underscore; "12_3" gives sequence 12 and
							// set 3.
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							// With primers and best only, the best probes are written with their
							// primer pair data.
							ResultSet rs = AppData
									.getCaptureProbeDb()
									.exportBestProbesWithPrimers(parameters, seqNo, setKey,
											alignedSeqNo);

							writer.writeResultSet(rs, setKey);

						}

					} else {

						int len = resultAvailableSeqInfo.size();

						for (int i = 0; i < len; i++) {
							seqKey = (String) resultAvailableSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							// Without best-only, every probe is written with its primers.
							ResultSet rs = AppData
									.getCaptureProbeDb()
									.exportAllProbesWithPrimers(parameters, seqNo, setKey,
											alignedSeqNo);

							writer.writeResultSet(rs, setKey);

						}

					}

				}

				if (noResultAvailSeqInfo.size() > 0) {

					// Sequences without a pair are written without the primer columns.
					if (parameters.containsAll(primerParams)) {
						parameters.removeAll(primerParams);
					}

					if (isOnlySet) {
						for (int i = 0, len = noResultAvailSeqInfo
								.size(); i < len; i++) {

							seqKey = (String) noResultAvailSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							ResultSet rs = AppData
									.getCaptureProbeDb()
									.exportBestProbes(parameters, seqNo,
											setKey, alignedSeqNo);

							writer.writeResultSet(rs, setKey);

						}
						

					} else {

						int len = noResultAvailSeqInfo.size();

						for (int i = 0; i < len; i++) {
							seqKey = (String) noResultAvailSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							ResultSet rs = AppData
									.getCaptureProbeDb()
									.exportAllProbes(parameters, seqNo,
											setKey, alignedSeqNo);

							writer.writeResultSet(rs, setKey);

						}

					}

				}

			}
			// For these types, best-only export uses restriction results whenever they exist for
			// the set and mutant probe export otherwise. The full export is the same as for type
			// 2.
			if (seqType == 1 || seqType == 3) {

				if (resultAvailableSeqInfo.size() > 0) {

					if (!parameters.containsAll(primerParams)) {
						parameters.addAll(primerParams);
					}

					if (isOnlySet) {
						for (int i = 0, len = resultAvailableSeqInfo
								.size(); i < len; i++) {

							seqKey = (String) resultAvailableSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							// Checks with no master sequence (-1) whether restriction results
							// exist for this sequence and set.
							boolean hasRestriction = AppData.getRestrictionDb()
									.hasRestrictionResults(-1, seqNo, setKey);
							ResultSet rs;
							if (hasRestriction) {
								rs = AppData.getRestrictionDb()
										.exportRestrictionResults(parameters,
												seqNo, setKey, alignedSeqNo);
							} else {
								rs = AppData.getCaptureProbeDb()
										.exportBestMutantProbesWithPrimers(
												parameters, seqNo, setKey,
												alignedSeqNo, hasRestriction);
							}

							writer.writeResultSet(rs, setKey);

						}

					} else {

						int len = resultAvailableSeqInfo.size();

						for (int i = 0; i < len; i++) {
							seqKey = (String) resultAvailableSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							ResultSet rs = AppData
									.getCaptureProbeDb()
									.exportAllProbesWithPrimers(parameters, seqNo, setKey,
											alignedSeqNo);

							writer.writeResultSet(rs, setKey);

						}

					}

				}

				if (noResultAvailSeqInfo.size() > 0) {

					if (parameters.containsAll(primerParams)) {
						parameters.removeAll(primerParams);
					}

					if (isOnlySet) {
						for (int i = 0, len = noResultAvailSeqInfo
								.size(); i < len; i++) {

							seqKey = (String) noResultAvailSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							boolean hasRestriction = AppData.getRestrictionDb()
									.hasRestrictionResults(-1, seqNo, setKey);
							ResultSet rs;
							if (hasRestriction) {
								// The restriction export without primers matches the removal of
								// the primer columns just above.
								rs = AppData.getRestrictionDb()
										.exportRestrictionResultsWithoutPrimers(
												parameters, seqNo, setKey,
												alignedSeqNo);
							} else {
								rs = AppData.getCaptureProbeDb()
										.exportBestMutantProbes(parameters,
												seqNo, setKey, alignedSeqNo,
												hasRestriction);
							}

							writer.writeResultSet(rs, setKey);

						}

					} else {

						int len = noResultAvailSeqInfo.size();

						for (int i = 0; i < len; i++) {
							seqKey = (String) noResultAvailSeqInfo.get(i);
							int index = seqKey.indexOf("_");
							seqNo = Integer.parseInt(seqKey.substring(0,
									index));
							setKey = Integer.parseInt(seqKey
									.substring(index + 1));

							ResultSet rs = AppData
									.getCaptureProbeDb()
									.exportAllProbes(parameters, seqNo,
											setKey, alignedSeqNo);

							writer.writeResultSet(rs, setKey);

						}

					}

				}

			}
		}

		// sequences whose search ended with an error
		if (errorSeqInfo.size() > 0) {

			// One error block is written per failed sequence, using its set number.
			for (int i = 0; i < errorSeqs.size(); i++) {

				SeqInfo seqInfo = (SeqInfo) errorSeqs.get(i);
				seqNo = seqInfo.getSeqNo();
				setKey = seqInfo.getSetNo();
				ResultSet errorRs = AppData.getCaptureProbeDb()
						.exportErrorRows(errorParams, seqNo, setKey,
								alignedSeqNo);

				writer.writeErrorResultSet(errorRs, setKey);
			}

		}

		// Sequence keys are written after the result and error blocks and before the not-searched
		// rows.
		writer.writeSeqKeys(sNo);

		// sequences which were not searched
		if (notSearchSeqInfo.size() > 0) {
			// All not-searched sequences are written in one block, by id.
			writer.writeRows( AppData.getCaptureProbeDb()
					.exportNotSearchedRows(notSearchedParams, notSearchSeqInfo,
							alignedSeqNo));
		}

		// Runs on every path, including when nothing was written.
		writer.finish();

	}

	/**
	 * export specific sets
	 * 
	 * @param exportInfo
	 * @param progress
	 * @param selectedSeqInfo
	 */
	protected void exportPlexSet(ExportInfo exportInfo, DataSource progress,
			List selectedSeqInfo) {

		// The same best-only switch as in exportBySearchType.
		boolean isOnlySet = true;
		isOnlySet = exportInfo.getExportOptions().isExportBestOligo();

		ExportWriter writer = new ExportWriter(topFrame,
				exportInfo.getExportOptions(), exportInfo.getExportFormat(), progress);

		List seqParams = exportInfo.getParams(new Integer(
				PPlexExportDlg.SEQ_PARAM));
		// These probe columns start with the sequence columns, so every exported set row includes
		// them.
		List probeParams = new ArrayList();
		probeParams.addAll(seqParams);

		probeParams.addAll(exportInfo.getParams(new Integer(
				PPlexExportDlg.PROBE_PARAM)));

		ArrayList errorParams = new ArrayList();

		errorParams.addAll(seqParams);
		errorParams.add(" Error ");

		ArrayList notSearchedParams = new ArrayList();

		notSearchedParams.addAll(seqParams);
		notSearchedParams.add(" 'Probe "
				+ MSGBundle.getValue("NOT_SEARCHED") + "'");

		// Only the first selected sequence's set is exported.
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0))
				.getSeqNo();

		// Exported as the selected set when best-only is chosen; the row builders ignore it
		// otherwise.
		int setNo = AppData.getCaptureProbeDb().getSelectedSetNo(seqNo);

		// When any pair exists, the primer columns are appended and the rows are built with seq
		// type 2; otherwise the probe-only builder is used.
		if (hasPrimerPairs(selectedSeqInfo)) {

			probeParams.addAll(exportInfo
					.getParams(new Integer(PPlexExportDlg.PRIMER_PARAM)));
			List export = buildExportRows(probeParams, seqParams, seqNo, setNo,
					isOnlySet, 2);
			writer.writeRows(export);

		} else {
			List export = buildExportRowsForSets(probeParams, seqParams, seqNo,
					setNo, isOnlySet);
			writer.writeRows(export);
		}

		writer.finish();

	}

	/**
	 * builds the export data
	 * 
	 * @param probeParams
	 * @param seqParams
	 * @param seqNo
	 * @param setNo
	 * @param isOnlySet
	 * @param seqType
	 * @return
	 */
	public List buildExportRows(List probeParams, List seqParams, int seqNo,
			int setNo, boolean isOnlySet, int seqType) {
		// Without best-only, every set of the sequence gets a "Set No k" title row (k counted from
		// 1 in list order), its probe rows with primers, its sequence rows and an empty separator
		// row. The setNo argument is overwritten in that case.
		List probeResultSets = AppData.getCaptureProbeDb().getSetNos(seqNo);
		List tp = new ArrayList();
		List export = new ArrayList();

		if (!isOnlySet) {
			for (int i = 0; i < probeResultSets.size(); i++) {
				setNo = ((Integer) probeResultSets.get(i)).intValue();
				List a = new ArrayList();

				Vector curRow = new Vector();
				curRow.add("Set No " + (i + 1));
				export.add(curRow);
				export.addAll(AppData.getCaptureProbeDb().getSetRowsWithPrimers(probeParams, seqNo,
						setNo, seqType));
				a.addAll(AppData.getCaptureProbeDb().getSeqRows(seqParams, seqNo, setNo));
				for (int j = 0; j < a.size(); j++) {
					Vector row = (Vector) a.get(j);
					export.add(row);
				}

				export.add(new Vector());
			}
			return export;
		}

		// With best-only, the given set's probe rows come first, followed by its sequence rows,
		// with no title or separator.
		tp = AppData.getCaptureProbeDb()
				.getSetRowsWithPrimers(probeParams, seqNo, setNo, seqType);
		List a = AppData.getCaptureProbeDb().getSeqRows(seqParams, seqNo, setNo);

		export.addAll(tp);
		export.addAll(a);

		return export;
	}

	/**
	 * builds the export data for results
	 * 
	 * @param probeParams
	 * @param seqParams
	 * @param seqNo
	 * @param setNo
	 * @param isOnlySet
	 * @return
	 */
	public List buildExportRowsForSets(List probeParams, List seqParams,
			int seqNo, int setNo, boolean isOnlySet) {
		// The same layout as buildExportRows, but without primers, and a set with no probe rows
		// adds nothing for them.
		List probeResultSets = AppData.getCaptureProbeDb().getSetNos(seqNo);

		List export = new ArrayList();

		if (!isOnlySet) {
			for (int i = 0; i < probeResultSets.size(); i++) {
				setNo = ((Integer) probeResultSets.get(i)).intValue();
				List a = new ArrayList();

				Vector curRow;
				curRow = new Vector();
				curRow.add("Set No " + (i + 1));
				export.add(curRow);

				List tp = AppData.getCaptureProbeDb().getSetRows(probeParams, seqNo,
						setNo);

				if (tp.size() > 0) {
					export.addAll(tp);
				}

				a.addAll(AppData.getCaptureProbeDb().getSeqRows(seqParams, seqNo, setNo));

				export.addAll(a);

				export.add(new Vector());
			}
			return export;
		}

		List tp;

		tp = AppData.getCaptureProbeDb().getSetRows(probeParams, seqNo, setNo);

		List a = AppData.getCaptureProbeDb().getSeqRows(seqParams, seqNo, setNo);

		if (tp.size() > 0) {
			export.addAll(tp);
		}

		export.addAll(a);

		return export;
	}

	/**
	 * Checks if primer pairs present
	 * 
	 * @param selectedElements
	 * @return
	 */
	public boolean hasPrimerPairs(List selectedElements) {
		// Returns true at the first sequence whose set has a primer pair for any probe (-1); an
		// empty list returns false.
		for (int i = 0; i < selectedElements.size(); i++) {
			SeqInfo cs = ((SeqInfo) selectedElements.get(i));
			int seqNo = cs.getSeqNo();
			int probeNo = -1;
			int setNo = cs.getSetNo();
			if (AppData.getCaptureProbeDb().findPrimerPairNo(seqNo, probeNo, setNo) != -1) {
				return true;
			}
		}

		return false;
	}

	/**
	 * converts result to list
	 * 
	 * @param rs
	 * @return
	 */
	public List readResultSet(ResultSet rs) {
		// The first column is skipped. SENSETYPE is not copied, but remembered, and joined to the
		// OLIGOTYPE text; for example, 0 and 1 give "Sense Wild".
		List data = new ArrayList();
		try {

			ResultSetMetaData metaData = rs.getMetaData();
			int col = metaData.getColumnCount();
			while (rs.next()) {
				List row = new ArrayList();
				Object value = null;
				Object oType = null;
				// SENSETYPE must come before OLIGOTYPE in the columns. Otherwise the strand text
				// is still null when the two are joined, the exception is printed, and the rows
				// read so far are returned.
				for (int i = 2; i <= col; i++) {
					String paramName = metaData.getColumnName(i);

					if (paramName.equals("SENSETYPE")) {
						if (rs.getInt(i) == 0)
							oType = "Sense";
						else
							oType = "AntiSense";

					} else if (paramName.equals("OLIGOTYPE")) {

						// An oligo type of 0 reads as Capture Probe and 1 as Wild; every other
						// value reads as Mutant.
						int oligoType = rs.getInt(i);
						if (oligoType == 0)
							value = "Capture Probe";
						else if (oligoType == 1)
							value = "Wild";
						else
							value = "Mutant";

					} else {
						value = rs.getObject(i);
					}

					if (!paramName.equals("SENSETYPE")) {
						if (paramName.equals("OLIGOTYPE"))
							row.add(oType.toString() + " " + value.toString());
						else
							row.add(value);
					}
				}

				data.add(row);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	/**
	 * Evaluates capture probes on the sequences of the selected alignment and
	 * designs new ones for the sequences that failed evaluation.
	 * 
	 * @param searchKind
	 */
	public void evaluateAlignedCaptureProbes(int searchKind) {
		// Works on the first selected row, which is the alignment itself.
		int alnSeqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		// Refills the name lists of searched and unsearched members before the dialog uses them.
		sortSeqNamesBySearchStatus(alnSeqNo);
		List seqInfoList = createAlignedSeqInfoList(alnSeqNo);
		searchStatusTable = topFrame.getSearchStatusTable();
		TableUtils.getColumnValues(topFrame.getAlignedSubSeqPanel().getTable().getModel(),
				seqInfoList, 3);
		List alignedSeqs = getAlignedSeqs(alnSeqNo);
		switch (searchKind) {
			case 1:
				MsaMessages.BUNDLE.getString("SPECIES_SPECIFIC_TAQMAN_PAR");
				MsaMessages.BUNDLE.getString("SPECIES_SPECIFIC_CAPTURE_PROBE_PRIMER_PAR");
				break;
			default:
				break;
		}
		((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqName();
		boolean toKeepExistingSet = false;
		String setName = "";
		int totalMutants = 0;
		int setNo = -1;
		int selectedElemCount = 0;
		boolean aligedSeqSelected = false;
		// The dialog is given the member infos of the alignment and no set data (-1, empty name,
		// zero counts).
		MSACaptureProbeEvaluateAndMuxDlg evalDlg = new MSACaptureProbeEvaluateAndMuxDlg(topFrame,
				toKeepExistingSet, aligedSeqSelected, selectedElemCount, totalMutants, setName,
				FileBundle.getValue("MSA_EVAL_CP_HELP_FILE") + ".htm",
				FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), "Capture Probe", seqInfoList);
		// Nothing is designed unless the dialog is accepted and design on failed sequences is
		// chosen.
		if (evalDlg.showDlg() == 0 && evalDlg.isToDesignOnEvalErrorSequences()) {
			ArrayList designSeqList = evalDlg.getDesignSeqList();
			boolean noSelSeqForDesign = evalDlg.isNo_SelSeq_For_Design();
			CaptureProbeSearchParameters searchParams = evalDlg.getCaptureProbeSearchParameters();
			CaptureProbeParameters probeParams = searchParams.getCaptureProbeParameters();
			MSAAnalysisParameters msaParams = searchParams.getMSAAnalysisParams();
			int sequenceStartPos = searchParams.getSequenceStartPos();
			int sequenceEndPos = searchParams.getSequenceEndPos();
			int maxMismatchFromCenter = probeParams.getMaxMismatchFromCenter();
			topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
			List seqNames = new ArrayList();
			// The names of every aligned entry go into set A. The range becomes 1 up to the length
			// of the last entry's bases, whatever the dialog set; for example, 500 bases give 1 to
			// 500.
			for (int i = 0; i < alignedSeqs.size(); i++) {
				AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
				seqNames.add(info.getSeqName());
				sequenceStartPos = 1;
				sequenceEndPos = info.getSeqBases().length();
			}
			// Set B is left empty, so the design compares set A with nothing.
			msaParams.setSeqsInSetAList(seqNames);
			msaParams.setSeqsInSetBList(new ArrayList());
			List seqsInSetBList = msaParams.getSeqsInSetBList();
			boolean launchResult = msaParams.isLaunchResult();
			// The analysis type is forced to 5, so this path always uses the species unique
			// engine.
			msaParams.setSelectedAnalysisType(5);
			switch (msaParams.getSelectedAnalysisType()) {
				case 5:
					Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
					probeDesigner = new SpeciesUniqueProbeEngine(alignedSeqs, seqNames, seqsInSetBList,
							sequenceStartPos, sequenceEndPos, maxMismatchFromCenter);
					break;
				default:
					break;
			}
			ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
			DataSource2 progress = new DataSource2(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_CP"));
			msaParams.setAlignedSeqInfoListA(alignedSeqs);
			msaParams.setAlignedSeqInfoListB(new ArrayList());
			// Sequence type 1 is set on the parameters before the search reads them.
			probeParams.setSequenceType(1);
			// Only the sequences chosen for design are searched, in mode 2 with the final flag
			// true. The plain alignment search uses mode 0 and false.
			MSACaptureProbeSearch search = new MSACaptureProbeSearch(designSeqList, progress, reactionCond,
					searchStatusTable.getModel(), 2, searchParams, probeParams.isMultiplex(), setNo, true);
			// The row of the alignment is passed so the search can write the alignment's status.
			search.setSelectedSeqRow(((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getRowIndex());
			search.setSeqAndOligoPropsInfoList(evalDlg.getSeqAndOligoPropsInfoList_Eval());
			search.setNoSelSeqForDesign(noSelSeqForDesign);
			progress.setMsaSearch(true);
			search.setSearchEngine(probeDesigner);
			search.setAlignedSeqNo(alnSeqNo);
			SearchProgressDialog searchProgressDlg = new SearchProgressDialog(topFrame, progress);
			searchProgressDlg.setUpdateWhileMux(true);
			search.analyze();
			searchProgressDlg.showDlg();
			topFrame.showResultsPerSeq();
			topFrame.setPathogenSearchAction(true);
			if (launchResult) {
				topFrame.launchMSAViewResults();
			}
			// The wait cursor set above is not reset in this method.
			return;
		}
	}

	/**
	 * Runs a capture probe search on the sequences of the selected alignment.
	 * 
	 * @param searchKind
	 */
	public void searchAlignedCaptureProbes(int searchKind) {
		// Same setup as evaluateAlignedCaptureProbes, but the user picks the sets, range and
		// analysis type in the dialog.
		int alnSeqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		sortSeqNamesBySearchStatus(alnSeqNo);
		List seqInfoList = createAlignedSeqInfoList(alnSeqNo);
		searchStatusTable = topFrame.getSearchStatusTable();
		List columnValues = TableUtils.getColumnValues(topFrame.getAlignedSubSeqPanel().getTable()
				.getModel(), seqInfoList, 3);
		List alignedSeqs = getAlignedSeqs(alnSeqNo);
		String probeParText = "";
		String primerParText = "";
		// Kind 1 fills the probe and primer parameter texts; other kinds leave them blank.
		switch (searchKind) {
			case 1:
				probeParText = MsaMessages.BUNDLE.getString("SPECIES_SPECIFIC_CP_PAR");
				primerParText = MsaMessages.BUNDLE.getString("SPECIES_SPECIFIC_CAPTURE_PROBE_PRIMER_PAR");
				break;
			default:
				break;
		}
		String seqName = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqName();
		MSACaptureProbeSearchDlg searchDlg = new MSACaptureProbeSearchDlg(topFrame, seqName, columnValues,
				seqInfoList, probeParText, primerParText, primerParText,
				ALFileBundle.getValue("TAQMAN_ADV_HELP_INDEX_1"), searchKind, unsearchedSeqNames,
				searchedSeqNames);
		// Cancelling returns before the wait cursor is set.
		if (searchDlg.showDlg() != 0) {
			return;
		}
		CaptureProbeSearchParameters searchParams = (CaptureProbeSearchParameters) searchDlg.getParameters();
		CaptureProbeParameters probeParams = searchParams.getCaptureProbeParameters();
		MSAAnalysisParameters msaParams = searchParams.getMSAAnalysisParams();
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List seqsInSetAList = msaParams.getSeqsInSetAList();
		List seqsInSetBList = msaParams.getSeqsInSetBList();
		boolean launchResult = msaParams.isLaunchResult();
		int sequenceStartPos = searchParams.getSequenceStartPos();
		int sequenceEndPos = searchParams.getSequenceEndPos();
		int maxMismatchFromCenter = probeParams.getMaxMismatchFromCenter();
		// Only analysis type 5 replaces the engine; any other type keeps the engine from the last
		// run, which is DefaultSearchEngine until a type 5 run.
		switch (msaParams.getSelectedAnalysisType()) {
			case 5:
				Debug.println("SPECIES UNIQUE PROBE DESIGN OPTION SELECTED BY USER");
				probeDesigner = new SpeciesUniqueProbeEngine(alignedSeqs, seqsInSetAList, seqsInSetBList,
						sequenceStartPos, sequenceEndPos, maxMismatchFromCenter);
				break;
			default:
				break;
		}
		// only the sequences of set A are searched
		List notInSetA = new ArrayList();
		// Members whose names are not in set A are removed, so only set A is searched.
		for (int i = 0; i < seqInfoList.size(); i++) {
			SeqInfo seq = (SeqInfo) seqInfoList.get(i);
			if (!seqsInSetAList.contains(seq.getSeqName())) {
				notInSetA.add(seq);
			}
		}
		seqInfoList.removeAll(notInSetA);
		List alignedSeqsA = new ArrayList();
		List alignedSeqsB = new ArrayList();
		try {
			for (int i = 0; i < alignedSeqs.size(); i++) {
				AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
				String name = info.getSeqName();
				// Entries whose names contain "Alignments" always join set A, next to the chosen
				// members.
				if (seqsInSetAList.contains(name) || name.indexOf("Alignments") > -1) {
					alignedSeqsA.add(info);
				}
			}
			for (int i = 0; i < alignedSeqs.size(); i++) {
				AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
				if (seqsInSetBList.contains(info.getSeqName())) {
					alignedSeqsB.add(info);
				}
			}
		} catch (Exception e) {
			// If sorting an entry fails, the error is printed and the search goes on with the sets
			// built so far.
			e.printStackTrace();
		}
		topFrame.getStatusBar().setStatusBarLbl(PPMSGBundle.getValue("STATUSBAR_CAPTURE_PROBE_SEARCH_MSG"));
		ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
		DataSource2 progress = new DataSource2(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_CP"));
		msaParams.setAlignedSeqInfoListA(alignedSeqsA);
		msaParams.setAlignedSeqInfoListB(alignedSeqsB);
		// The search runs in mode 0 on set A with no set number (-1).
		MSACaptureProbeSearch search = new MSACaptureProbeSearch(seqInfoList, progress, reactionCond,
				searchStatusTable.getModel(), 0, searchParams, probeParams.isMultiplex(), -1, false);
		// The progress source is given the search type the dialog chose.
		progress.setSearchType(searchDlg.getSearchType());
		progress.setMsaSearch(true);
		search.setSearchEngine(probeDesigner);
		search.setAlignedSeqNo(alnSeqNo);
		SearchProgressDialog searchProgressDlg = new SearchProgressDialog(topFrame, progress);
		search.analyze();
		searchProgressDlg.showDlg();
		topFrame.showResultsPerSeq();
		topFrame.setPathogenSearchAction(true);
		if (launchResult) {
			topFrame.launchMSAViewResults();
		}
	}

	/**
	 * Creates sequence infos for the sequences of an alignment (the last
	 * entry of the alignment is skipped).
	 * 
	 * @param alnSeqNo
	 * @return
	 */
	final List createAlignedSeqInfoList(int alnSeqNo) {
		// Every info gets the row index of the selected alignment, and its range runs from 0 to
		// the member's base count.
		int rowIndex = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getRowIndex();
		List alignedSeqs = AppContext.itsSeqModule.getAlignedSeqList(alnSeqNo);
		List seqInfoList = new ArrayList();
		// The last entry of the aligned list is left out; for example, five entries give four
		// infos.
		for (int i = 0; i < alignedSeqs.size() - 1; i++) {
			AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
			int seqNo = info.getSeqNo();
			String seqName = info.getSeqName();
			seqInfoList.add(new SeqInfo(new Integer(seqNo), seqName, 0, info.getSeqBases().length(),
					rowIndex, "", new CDSInfo()));
		}
		return seqInfoList;
	}

	/**
	 * The alignment number is not used; the list comes from the sequence document currently open.
	 */
	private List getAlignedSeqs(int alnSeqNo) {
		return topFrame.getSeqDocument().getAlignedSeqInfoList();
	}

	/**
	 * Fills the lists of searched and unsearched sequence names of an
	 * alignment.
	 * 
	 * @param alnSeqNo
	 */
	private void sortSeqNamesBySearchStatus(int alnSeqNo) {
		// Both lists are replaced, not appended to.
		unsearchedSeqNames = new Vector();
		searchedSeqNames = new Vector();
		List alignedSeqs = AppContext.itsSeqModule.getAlignedSeqList(alnSeqNo);
		// The last aligned entry is skipped, as in createAlignedSeqInfoList.
		for (int i = 0; i < alignedSeqs.size() - 1; i++) {
			AlignedSeqInfo info = (AlignedSeqInfo) alignedSeqs.get(i);
			int seqNo = info.getSeqNo();
			int seqStatus = MSADataManager.getInstance().getSeqStatus(seqNo, 4);
			// Statuses 8, 10 and -1 count as unsearched; any other status counts as searched.
			if (seqStatus != 8 && seqStatus != 10 && seqStatus != -1) {
				searchedSeqNames.add(info.getSeqName());
			} else {
				unsearchedSeqNames.add(info.getSeqName());
			}
		}
	}

	/**
	 * Builds table objects for the probes and primer pairs of the aligned
	 * sequences.
	 * 
	 * @param alnSeqNo
	 * @return
	 */
	public List getOligoTableObjects(int alnSeqNo) {
		// The search mode decides whether getAlignedProbes reads the selected set.
		int searchMode = AppData.getCaptureProbeDb().getSearchMode(alnSeqNo);
		oligoTableObjects = new ArrayList();
		List alignedSeqs = getAlignedSeqs(alnSeqNo);
		for (int i = 0; i < alignedSeqs.size(); i++) {
			String seqName = ((AlignedSeqInfo) alignedSeqs.get(i)).getSeqName();
			int seqNo = ((AlignedSeqInfo) alignedSeqs.get(i)).getSeqNo();
			// At most one probe comes back per member.
			Vector probes = getAlignedProbes(seqNo, alnSeqNo, searchMode);
			if (probes != null && !probes.isEmpty()) {
				// Pairs come back in probe order, skipping probes without one, so index j matches
				// only while each probe has a pair.
				Vector pairs = getPrimerPairsForProbes(seqNo, probes);
				for (int j = 0; j < probes.size(); j++) {
					OligoTableObject object = new OligoTableObject();
					object.setOligo((Oligo) probes.get(j));
					if (!pairs.isEmpty()) {
						PrimerPair pair = (PrimerPair) pairs.get(j);
						if (pair != null) {
							object.setPrimerPair(pair);
						}
					}
					oligoTableObjects.add(object);
					// The sequence name is set after the object is added; the list holds the same
					// object, so it still applies.
					object.setSeqID(seqName);
				}
			}
		}
		return oligoTableObjects;
	}

	/**
	 * Returns the selected probe of an aligned sequence, if it has bases.
	 * 
	 * @param seqNo
	 * @param alnSeqNo
	 * @param searchMode
	 * @return
	 */
	public Vector getAlignedProbes(int seqNo, int alnSeqNo, int searchMode) {
		// probeSetIndex is reset to -1 here, and getGUIOligoMap uses that value as its key.
		probeSetIndex = -1;
		Vector probes = new Vector();
		// Without a selected aligned sequence, the list stays empty.
		if (topFrame.isAligedSeqSelected()) {
			int setNo = -1;
			// Search mode 1 reads the alignment's selected set; other modes pass -1.
			if (searchMode == 1) {
				setNo = AppData.getCaptureProbeDb().getSelectedSetNo(alnSeqNo);
			}
			CaptureProbe probe = AppData.getCaptureProbeDb().getAlignedProbe(-1, -1, seqNo, setNo);
			// Only probes whose bases are longer than 2 characters are kept.
			if (probe.getBases().length() > 2) {
				probes.add(probe);
			}
		}
		return probes;
	}

	/**
	 * Returns the selected primer pairs of the given probes.
	 * 
	 * @param seqNo
	 * @param probes
	 * @return
	 */
	public Vector getPrimerPairsForProbes(int seqNo, Vector probes) {
		// Only probes with a non-empty primer index set contribute their selected primer number.
		Vector primerNos = new Vector();
		for (int i = 0; i < probes.size(); i++) {
			CaptureProbe probe = (CaptureProbe) probes.get(i);
			if (probe.getPrimerIndexSet().size() > 0) {
				primerNos.add(new Integer(probe.getSelectedPrimer()));
			}
		}
		Vector pairs = AppData.getPrimerPairDb().getPrimerPairs(seqNo, primerNos);
		Vector result = new Vector();
		// The result follows the order of primerNos. Numbers with no matching pair are skipped, so
		// the result can be shorter.
		for (int i = 0; i < primerNos.size(); i++) {
			int primerNo = (Integer) primerNos.get(i);
			for (int j = 0; j < pairs.size(); j++) {
				PrimerPair pair = (PrimerPair) pairs.get(j);
				if (primerNo == pair.getPrimerPairNo()) {
					result.add(pair);
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Returns an empty string if the lookup throws.
	 */
	protected String getAlignedSeqBases(int seqNo) {
		String bases = "";
		try {
			bases = AppContext.itsSeqModule.getAlignedBases(seqNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bases;
	}

	/**
	 * Builds the oligos to draw on the aligned sequences, keyed by sequence
	 * name. Positions are shifted over the gaps of the alignment.
	 * 
	 * @param alnSeqNo
	 * @return
	 */
	public Map getGUIOligoMap(int alnSeqNo) {
		// Returns a map from sequence name to its probe and primer oligos.
		HashMap map = new HashMap();
		try {
			List alignedSeqs = getAlignedSeqs(alnSeqNo);
			int seqStatus = -1;
			// The loop stops at the first member whose status is not 10. If every member has
			// status 10, the map is returned empty; an empty list leaves the status at -1 and goes
			// on.
			for (int i = 0; i < alignedSeqs.size(); i++) {
				int seqNo = ((AlignedSeqInfo) alignedSeqs.get(i)).getSeqNo();
				seqStatus = MSADataManager.getInstance().getSeqStatus(seqNo, 4);
				if (seqStatus != 10) {
					break;
				}
			}
			if (seqStatus == 10) {
				return map;
			}
			for (int i = 0; i < alignedSeqs.size(); i++) {
				List oligos = new ArrayList();
				String seqName = ((AlignedSeqInfo) alignedSeqs.get(i)).getSeqName();
				int seqNo = ((AlignedSeqInfo) alignedSeqs.get(i)).getSeqNo();
				String alignedBases = getAlignedSeqBases(seqNo);
				Vector probes = getAlignedProbes(seqNo, alnSeqNo,
						AppData.getCaptureProbeDb().getSearchMode(alnSeqNo));
				for (int j = 0; j < probes.size(); j++) {
					Primer oligo = (Primer) probes.get(j);
					// A probe at position 0 or less stops the probe loop for this member.
					if (oligo.getstartPos() <= 0) {
						break;
					}
					GUIOligo guiOligo;
					// Type 1 is drawn in reverse. The code walks left from startPos - 1, and each
					// gap adds one column to the length. For example, start 20 and length 5 with a
					// gap at index 17 give length 6 and a drawing start of 14.
					if (((CaptureProbe) oligo).getType() == 1) {
						int length = oligo.getBases().length();
						int startPos = oligo.getstartPos();
						for (int k = 0; k < length; k++) {
							if (alignedBases.charAt(startPos - k - 1) == '-') {
								length++;
							}
						}
						guiOligo = new GUIOligo(startPos - length, length, 1, false, true);
						// The ID comes from the probe's map at key probeSetIndex; a missing entry
						// draws a bare "P".
						Integer probeID = (Integer) ((CaptureProbe) oligo).getMinimalSetProbeIDMap()
								.get(new Integer(probeSetIndex));
						if (probeID != null) {
							guiOligo.setProbeID("P" + probeID.intValue());
						} else {
							guiOligo.setProbeID("P");
						}
						guiOligo.setOligoStatus(oligo.getOligoStatus());
					} else {
						int length = oligo.getBases().length();
						int startPos = oligo.getstartPos();
						int gaps = 0;
						int leadingGaps;
						// Skips leading gap columns from index startPos - 1 before counting the
						// bases.
						for (leadingGaps = 0; alignedBases.charAt(startPos - 1 + leadingGaps) == '-'; leadingGaps++) {
						}
						// Each gap adds one column, and k steps back so the same base is checked
						// in the next column. For example, start 10 and length 4 with a gap at
						// index 11 span indices 9 to 13, five columns.
						for (int k = 0; k < length; k++) {
							if (alignedBases.charAt(startPos + leadingGaps + k - 1) == '-') {
								gaps++;
								k--;
								startPos++;
							}
						}
						// The drawing starts at the original position minus one plus the leading
						// gaps; startPos above was only a moving cursor.
						guiOligo = new GUIOligo(oligo.getstartPos() - 1 + leadingGaps, length + gaps, 1, true,
								true);
						Integer probeID = (Integer) ((CaptureProbe) oligo).getMinimalSetProbeIDMap()
								.get(new Integer(probeSetIndex));
						if (probeID != null) {
							guiOligo.setProbeID("P" + probeID.intValue());
						} else {
							guiOligo.setProbeID("P");
						}
						guiOligo.setOligoStatus(oligo.getOligoStatus());
					}
					oligos.add(guiOligo);
				}
				// Primer oligos are added after the probes for the same member.
				oligos.addAll(getPrimerGUIOligos(seqNo, alnSeqNo, probes));
				map.put(seqName, oligos);
			}
			return map;
		} catch (Exception e) {
			// On an exception, the map built so far is returned.
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Builds the primer oligos to draw on an aligned sequence.
	 * 
	 * @param seqNo
	 * @param alnSeqNo
	 * @param probes
	 * @return
	 */
	public Vector getPrimerGUIOligos(int seqNo, int alnSeqNo, Vector probes) {
		// Unlike getPrimerPairsForProbes, this method uses the first entry of each probe's primer
		// index set rather than its selected primer.
		String alignedBases = getAlignedSeqBases(seqNo);
		Vector primerNos = new Vector();
		for (int i = 0; i < probes.size(); i++) {
			if (((CaptureProbe) probes.get(i)).getPrimerIndexSet().size() > 0) {
				primerNos.add((Integer) ((CaptureProbe) probes.get(i)).getPrimerIndexSet().first());
			}
		}
		Vector pairs = AppData.getPrimerPairDb().getPrimerPairs(seqNo, primerNos);
		Vector selectedPairs = new Vector();
		for (int i = 0; i < primerNos.size(); i++) {
			int primerNo = (Integer) primerNos.get(i);
			for (int j = 0; j < pairs.size(); j++) {
				PrimerPair pair = (PrimerPair) pairs.get(j);
				if (primerNo == pair.getPrimerPairNo()) {
					selectedPairs.add(pair);
					break;
				}
			}
		}
		Vector oligos = new Vector();
		for (int i = 0; i < selectedPairs.size(); i++) {
			PrimerPair pair = (PrimerPair) selectedPairs.get(i);
			int length = pair.getSensePrimer().getBases().length();
			int startPos = pair.getSensePrimer().getstartPos();
			int gaps = 0;
			int leadingGaps;
			// The sense primer uses the same forward gap walk as forward probes: leading gaps
			// first, then one extra column per gap inside.
			for (leadingGaps = 0; alignedBases.charAt(startPos - 1 + leadingGaps) == '-'; leadingGaps++) {
			}
			for (int k = 0; k < length; k++) {
				if (alignedBases.charAt(startPos + leadingGaps + k - 1) == '-') {
					gaps++;
					k--;
					startPos++;
				}
			}
			GUIOligo senseOligo = new GUIOligo(pair.getSensePrimer().getstartPos() - 1 + leadingGaps,
					length + gaps, 0, true, true);
			senseOligo.setOligoStatus(pair.getSensePrimer().getOligoStatus());
			senseOligo.setForwardOligo(true);
			oligos.add(senseOligo);
			int antiSenseLength = pair.getAntiSensePrimer().getBases().length();
			int antiSenseStartPos = pair.getAntiSensePrimer().getstartPos();
			// The antisense primer uses the same backward walk as reverse probes, growing its
			// length by one for each gap to the left.
			for (int k = 0; k < antiSenseLength; k++) {
				if (alignedBases.charAt(antiSenseStartPos - k - 1) == '-') {
					antiSenseLength++;
				}
			}
			GUIOligo antiSenseOligo = new GUIOligo(antiSenseStartPos - antiSenseLength, antiSenseLength, 0,
					false, true);
			antiSenseOligo.setOligoStatus(pair.getAntiSensePrimer().getOligoStatus());
			oligos.add(antiSenseOligo);
		}
		return oligos;
	}

	/**
	 * Lets the user choose an alternate capture probe or an alternate set for
	 * the selected alignment.
	 */
	public void chooseAlternateAlnProbe() {
		// The wait cursor is reset at the end, or earlier when the set is unchanged.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeqInfo = topFrame.getSelectedSeqInfo();
		if (!selectedSeqInfo.isEmpty()) {
			int seqNo = ((SeqInfo) selectedSeqInfo.get(0)).getSeqNo();
			// Search mode 0 picks a single probe; any other mode picks a whole multiplex set.
			if (AppData.getCaptureProbeDb().getSearchMode(seqNo) == 0) {
				int alnSelectedSeqNo = ((ALTopFrame) topFrame).getALNSelectedSeqNo();
				Vector useColumns = new Vector();
				useColumns.add(new ColumnInfo(" # "));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("RATING"),
						"ArrowUp.gif", "ArrowDown.gif", ""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("POSITION"),
						"ArrowUp.gif", "ArrowDown.gif", ""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
						MenuBundle.getValue("BP_LBL"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
						.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif",
						""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
						"ArrowUp.gif", "ArrowDown.gif", ""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
						MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
						MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
						"ArrowDown.gif", ""));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
						MenuBundle.getValue("BP_LBL")));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),
						MenuBundle.getValue("C_DEGREE_LBL")));
				useColumns.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
						MenuBundle.getValue("KCAL_LBL1")));
				Vector rows = new Vector();
				PDefaultTableModel model = new PDefaultTableModel(rows, useColumns);
				AlternateCaptureProbeDlgForAln altProbeDlg = new AlternateCaptureProbeDlgForAln(topFrame,
						PPMenuBundle.getValue("ALT_CP_DLG_TITLE"), model, this,
						FileBundle.getValue("CP_ALL_RESULTS_HELP_INDEX") + ".htm", true);
				if (altProbeDlg.showDlg() == 0) {
					int newSelectedCPNo = altProbeDlg.getNewSelectedCPNo();
					List probes = new ArrayList();
					probes.add(new Integer(newSelectedCPNo));
					// The choice is stored under the selected aligned sequence, not under the
					// alignment row.
					AppData.getCaptureProbeDb().selectProbes(-1, -1, alnSelectedSeqNo, probes);
					List probeList = AppData.getCaptureProbeDb().getProbeStatuses(-1, -1, alnSelectedSeqNo);
					String seqSearchStatus = "";
					// The same priority as in chooseAlternateProbe: SEARCH_STATUS[1], then [2],
					// then [4], else blank.
					if (probeList.contains(GeneralConstants.SEARCH_STATUS[1])) {
						seqSearchStatus = GeneralConstants.SEARCH_STATUS[1];
					} else if (probeList.contains(GeneralConstants.SEARCH_STATUS[2])) {
						seqSearchStatus = GeneralConstants.SEARCH_STATUS[2];
					} else if (probeList.contains(GeneralConstants.SEARCH_STATUS[4])) {
						seqSearchStatus = GeneralConstants.SEARCH_STATUS[4];
					}
					AppContext.itsSeqModule.setSeqProperty(alnSelectedSeqNo, "CAPTUREPROBESEARCHSTATUS",
							seqSearchStatus);
					topFrame.showResultsPerSeq();
				}
			} else {
				// The set table has three columns: number, rating and cross dimer.
				Vector setColumns = new Vector();
				setColumns.add(new String("#"));
				setColumns.add(new String(PPMenuBundle.getValue("RATING_COL_NAME")));
				setColumns.add(new String(PPMenuBundle.getValue("CROSS_DIMER_COL_NAME")));
				Vector probeColumns = new Vector();
				probeColumns.add(new ColumnInfo("              "));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("RATING")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("SEQUENCE")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("POSITION")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
						MenuBundle.getValue("BP_LBL")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("TM"),
						MenuBundle.getValue("C_DEGREE_LBL")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
						MenuBundle.getValue("KCAL_LBL1")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
						MenuBundle.getValue("KCAL_LBL1")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
						MenuBundle.getValue("BP_LBL")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),
						MenuBundle.getValue("C_DEGREE_LBL")));
				probeColumns.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
						MenuBundle.getValue("KCAL_LBL1")));
				Vector setRows = new Vector();
				Vector probeRowsOfSet = new Vector();
				PDefaultTableModel setModel = new PDefaultTableModel(setRows, setColumns);
				PDefaultTableModel probeModel = new PDefaultTableModel(probeRowsOfSet, probeColumns);
				AlternateAlnMuxSetDlg altSetDlg = new AlternateAlnMuxSetDlg(topFrame,
						PPMenuBundle.getValue("ALT_MUX_SET_TITLE"), setModel, probeModel, this, true, seqNo);
				if (altSetDlg.showDialog() == 0) {
					int newSetNum = altSetDlg.getNewSetNum();
					int oldSetNum = AppData.getCaptureProbeDb().getSelectedSetNo(seqNo);
					// Choosing the set that is already selected changes nothing.
					if (oldSetNum == newSetNum) {
						topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
						return;
					}
					// Stored before the members are updated, so the lookups below read the new
					// set.
					AppData.getCaptureProbeDb().setSelectedSetNo(seqNo, newSetNum);
					// Each member except the last aligned entry gets its statuses from the new
					// set.
					for (Iterator i = createAlignedSeqInfoList(seqNo).iterator(); i.hasNext();) {
						SeqInfo seq = (SeqInfo) i.next();
						int memberSeqNo = seq.getSeqNo();
						CaptureProbe probe = AppData.getCaptureProbeDb().getAlignedProbe(-1, -1, memberSeqNo,
								newSetNum);
						// The oligo status comes from the member's probe in the old set, and is
						// used only when the new probe has no status.
						int oligoStatus = AppData.getCaptureProbeDb()
								.getAlignedProbe(-1, -1, memberSeqNo, oldSetNum).getOligoStatus();
						String status = probe.getStatus();
						// When the new probe has a status, it is copied, and the primer status
						// comes from the selected pair or is set to SEARCH_STATUS[0].
						if (status != null && !status.equals("")) {
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
									status);
							int selectedPrimer = probe.getSelectedPrimer();
							if (selectedPrimer > -1) {
								String primerStatusOfSeq = AppData.getPrimerPairDb()
										.getPrimerPair(-1, memberSeqNo, selectedPrimer).getStatus();
								AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "AMPPRIMERSEARCHSTATUS",
										primerStatusOfSeq);
							} else {
								AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "AMPPRIMERSEARCHSTATUS",
										GeneralConstants.SEARCH_STATUS[0]);
							}
							continue;
						}
						String oldStatus = AppContext.itsSeqModule.getSeqProperty(memberSeqNo,
								"CAPTUREPROBESEARCHSTATUS");
						// Without a new status, one is derived from the old one. [3] stays [3].
						// [1] and [2] become [21] if the old oligo status is 1 and [3] otherwise.
						// [4] becomes [3] if it is 1 and [21] otherwise. [5] and [21] stay as they
						// are. Any other status is left untouched.
						if (oldStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[3]);
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "AMPPRIMERSEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[0]);
						} else if (oldStatus.equals(GeneralConstants.SEARCH_STATUS[1])
								|| oldStatus.equals(GeneralConstants.SEARCH_STATUS[2])) {
							if (oligoStatus == 1) {
								AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
										GeneralConstants.SEARCH_STATUS[21]);
							} else {
								AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
										GeneralConstants.SEARCH_STATUS[3]);
							}
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "AMPPRIMERSEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[0]);
						} else if (oldStatus.equals(GeneralConstants.SEARCH_STATUS[4])) {
							if (oligoStatus == 1) {
								AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
										GeneralConstants.SEARCH_STATUS[3]);
							} else {
								AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
										GeneralConstants.SEARCH_STATUS[21]);
							}
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "AMPPRIMERSEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[0]);
						} else if (oldStatus.equals(GeneralConstants.SEARCH_STATUS[5])) {
							// Only [5] keeps the primer status; every other derived branch resets
							// it to SEARCH_STATUS[0].
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[5]);
						} else if (oldStatus.equals(GeneralConstants.SEARCH_STATUS[21])) {
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "CAPTUREPROBESEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[21]);
							AppContext.itsSeqModule.setSeqProperty(memberSeqNo, "AMPPRIMERSEARCHSTATUS",
									GeneralConstants.SEARCH_STATUS[0]);
						}
					}
					topFrame.showResultsPerSeq();
				}
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * Builds the rows of a multiplexed set of an alignment.
	 * 
	 * @param masterSeqNo
	 * @param setNo
	 * @return
	 */
	public Vector getAlnMuxSetRows(int masterSeqNo, int setNo) {
		// Each row ends with a kind code: 1 sequence name, 2 probe, 6 probe with oligo status 1, 3
		// sense primer, 4 antisense primer, 5 product.
		Vector rows = new Vector();
		List probes = AppData.getCaptureProbeDb().getSetProbes(masterSeqNo, setNo);
		for (int i = 0; i < probes.size(); i++) {
			CaptureProbe probe = (CaptureProbe) probes.get(i);
			Vector seqRow = new Vector();
			int seqNo = probe.getSeqNo();
			seqRow.add(((SequenceDbAccess) AppContext.itsSeqModule).getSeqName(seqNo));
			// The name row pads to 13 cells, then holds the sequence number, set, master sequence,
			// -1 and kind 1.
			for (int j = 1; j < 13; j++) {
				seqRow.add("");
			}
			seqRow.add(new Integer(seqNo));
			seqRow.add(new Integer(setNo));
			seqRow.add(new Integer(masterSeqNo));
			seqRow.add(new Integer(-1));
			seqRow.add(new Integer(1));
			rows.add(seqRow);
			Vector curRow = new Vector();
			// Type 0 is labelled sense and any other type antisense; no wild or mutant labels are
			// used here.
			if (probe.getType() == 0) {
				curRow.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
			} else {
				curRow.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
			}
			curRow.add(CellValues.toCell(probe.getRating()));
			curRow.add(CellValues.toCell(probe.getBases()));
			curRow.add(CellValues.toCell(probe.getstartPos()));
			curRow.add(CellValues.toCell(probe.getLength()));
			curRow.add(CellValues.toCell(probe.getTm()));
			curRow.add(CellValues.toCell(probe.getGCPer()));
			curRow.add(CellValues.toCell(probe.getHPDgIntr()));
			curRow.add(CellValues.toCell(probe.getDimerDgIntr()));
			curRow.add(CellValues.toCell(probe.getRunLength()));
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add(new Integer(probe.getSeqNo()));
			// Probe rows carry the probe's aligned set number, while name and primer rows carry
			// the set number passed in.
			curRow.add(new Integer(probe.getAlignedSetNo()));
			curRow.add(new Integer(probe.getMasterSeqNo()));
			curRow.add(new Integer(probe.getSelectedPrimer()));
			if (probe.getOligoStatus() == 1) {
				oligoSelected = true;
				curRow.add(new Integer(6));
			} else {
				oligoSelected = false;
				curRow.add(new Integer(2));
			}
			rows.add(curRow);
			int selectedPrimer = probe.getSelectedPrimer();
			// A selected pair adds its sense, antisense and product rows right under the probe.
			if (selectedPrimer != -1) {
				PrimerPair pp = AppData.getPrimerPairDb().getPrimerPair(-1, seqNo, selectedPrimer);
				rows.add(createAlnPrimerRow(pp.getSensePrimer(), 1, pp.getSeqNo(), setNo, masterSeqNo,
						pp.getPrimerPairNo()));
				rows.add(createAlnPrimerRow(pp.getAntiSensePrimer(), 2, pp.getSeqNo(), setNo, masterSeqNo,
						pp.getPrimerPairNo()));
				Vector productRow = new Vector();
				productRow.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
				productRow.add(CellValues.toCell(pp.getPairRating()));
				productRow.add("");
				productRow.add("");
				productRow.add(CellValues.toCell(pp.getProdLength()));
				productRow.add(CellValues.toCell(pp.getProdTm()));
				productRow.add("");
				productRow.add("");
				productRow.add("");
				productRow.add("");
				productRow.add("");
				productRow.add(CellValues.toCell(pp.getProdTaOpt()));
				productRow.add(CellValues.toCell(Math.min(pp.getCrossDimerDgIntr(), pp.getCrossDimerDg3End())));
				productRow.add(new Integer(pp.getSeqNo()));
				productRow.add(new Integer(setNo));
				productRow.add(new Integer(masterSeqNo));
				productRow.add(new Integer(pp.getPrimerPairNo()));
				productRow.add(new Integer(5));
				rows.add(productRow);
			}
		}
		return rows;
	}

	private Vector createAlnPrimerRow(Primer primer, int type, int seqNo, int setNo, int masterSeqNo,
			int primerPairNo) {
		// Same 13 display cells as createPrimerRow, followed by the sequence, set, master
		// sequence, pair number and a kind code of 3 for sense or 4 for antisense.
		Vector curRow = new Vector();
		if (type == 1) {
			curRow.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_PRIMER_ROW")));
		} else {
			curRow.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_PRIMER_ROW")));
		}
		curRow.add(CellValues.toCell(primer.getRating()));
		curRow.add(CellValues.toCell(primer.getBases()));
		curRow.add(CellValues.toCell(primer.getstartPos()));
		curRow.add(CellValues.toCell(primer.getLength()));
		curRow.add(CellValues.toCell(primer.getTm()));
		curRow.add(CellValues.toCell(primer.getGCPer()));
		curRow.add(CellValues.toCell(primer.getHPDgIntr()));
		curRow.add(CellValues.toCell(primer.getDimerDgIntr()));
		curRow.add(CellValues.toCell(primer.getRunLength()));
		curRow.add(CellValues.toCell(primer.getGCClamp()));
		curRow.add("");
		curRow.add("");
		curRow.add(new Integer(seqNo));
		curRow.add(new Integer(setNo));
		curRow.add(new Integer(masterSeqNo));
		curRow.add(new Integer(primerPairNo));
		if (type == 1) {
			curRow.add(new Integer(3));
		} else {
			curRow.add(new Integer(4));
		}
		return curRow;
	}

	/**
	 * Checks the probes of a set for cross dimers and shows the results.
	 * 
	 * @param alnSeqNo
	 * @param setNo
	 * @param dlgSeqNo
	 */
	public void showMultiplexResults(int alnSeqNo, int setNo, int dlgSeqNo) {
		// One slot per alignment member, except the last entry, is filled in probe order; unused
		// slots keep "" bases.
		String helpFile = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		List seqInfoList = createAlignedSeqInfoList(alnSeqNo);
		String title = PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
		MultiplexResultDlg resultDlg = new MultiplexResultDlg(topFrame, dlgSeqNo, helpFile, title);
		String[] seqNames = new String[seqInfoList.size()];
		String[] bases = new String[seqInfoList.size()];
		for (int i = 0; i < bases.length; i++) {
			bases[i] = "";
		}
		boolean[] senses = new boolean[bases.length];
		String[] types = new String[bases.length];
		int index = 0;
		List probes = AppData.getCaptureProbeDb().getSetProbes(alnSeqNo, setNo);
		// Names, bases and strands are filled from the set's probes in order. Only probe type 0
		// gets a type label; the others stay null.
		for (int i = 0; i < probes.size(); i++) {
			CaptureProbe probe = (CaptureProbe) probes.get(i);
			int seqNo = probe.getSeqNo();
			seqNames[index] = ((SequenceDbAccess) AppContext.itsSeqModule).getSeqName(seqNo);
			bases[index] = probe.getBases();
			senses[index] = probe.getType() == 0;
			switch (probe.getProbeType()) {
				case 0:
					types[index] = PPMenuBundle.getValue("CAPTURE_PROBE_TYPE");
					break;
				default:
					break;
			}
			index++;
		}
		ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
		MeltingCalculator calculator = new MeltingCalculator(reactionCond);
		// Each unordered pair is checked once; for example, three probes give (0,1), (0,2) and
		// (1,2).
		for (int i = 0; i < bases.length; i++) {
			for (int j = i + 1; j < bases.length; j++) {
				String[] pair = {bases[i], bases[j]};
				float dg = 0.0F;
				try {
					dg = calculator.calcDimerDg(0, 1, pair, 0, pair[0].length(), 0, pair[1].length(), true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Only pairs with a negative dimer dG are listed. A failed calculation leaves dg
				// at 0, so that pair is left out.
				if (dg < 0.0) {
					resultDlg.addRow(seqNames[i], seqNames[j], types[i], types[j], bases[i], bases[j],
							senses[i], senses[j], dg, calculator.getDimerStructure());
				}
			}
		}
		// The cursor is reset before the modal result dialog is shown.
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		resultDlg.showDlg();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Loads the multiplex results in the background and shows them.
	 * 
	 * @param multiplexChkType
	 * @param setNo
	 * @param dlgSeqNo
	 */
	public void showMultiplexResultsWithProgress(int multiplexChkType, int setNo, int dlgSeqNo) {
		// The check thread fills the result dialog and reports to the progress source, which the
		// progress dialog shows.
		DataSource progress = new DataSource();
		ProgressDlg progressDlg = new ProgressDlg(topFrame, progress,
				PPMenuBundle.getValue("LOADING_RESULTS"), false);
		progress.setMessage("Loading...");
		String title = PPMenuBundle.getValue("MULIPLEX_DLG_TILTE");
		String helpFile = FileBundle.getValue("MULTIPLEX_HELP_FILE");
		MultiplexResultDlg resultDlg = new MultiplexResultDlg(topFrame, dlgSeqNo, helpFile, title);
		// The thread is started before the progress dialog is shown, and the results are shown
		// once the progress dialog returns.
		new MultiplexCheckThread(this, multiplexChkType, setNo, resultDlg, progress).start();
		progressDlg.showDlg();
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		resultDlg.showDlg();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Display secondary structure for a primer pair
	 * 
	 * @param masterSeqNo
	 * @param seqNo
	 * @param primerNo
	 */
	public void viewPrimerSecStruct(int masterSeqNo, int seqNo, int primerNo) {
		// The array starts as zeros, so this gives {0, 1}.
		int[] secStructType = new int[2];
		secStructType[1] = 1;
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		List primerBases = AppData.getPrimerPairDb().getPrimerBases(masterSeqNo, seqNo, primerNo, -1);
		String senseBases = "";
		String antiSenseBases = "";
		// Two bases fill both primers; one base fills only the sense slot; any other count leaves
		// both blank.
		if (primerBases.size() == 2) {
			senseBases = (String) primerBases.get(0);
			antiSenseBases = (String) primerBases.get(1);
		}
		if (primerBases.size() == 1) {
			senseBases = (String) primerBases.get(0);
		}
		showPrimerSecStructDlg(masterSeqNo, seqNo,
				((SequenceDbAccess) AppContext.itsSeqModule).getSeqName(seqNo), senseBases, antiSenseBases,
				secStructType);
		topFrame.getStatusBar().setStatusBarLbl("Ready");
	}

	public void showPrimerSecStructDlg(int masterSeqNo, int seqNo, String seqName, String senseBases,
			String antiSenseBases, int[] secStructType) {
		// The primer dialog runs in mode 1 with the multiplex bookmark in its help file.
		ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
		SecStructInput secStructInput = new SecStructInput(reactionCond, seqName, senseBases, antiSenseBases);
		ViewSecStructDlg viewSecStructDlg = new ViewSecStructDlg(topFrame, secStructInput, secStructType, 1,
				FileBundle.getValue("PRIMER_SEC_STRUCTURE_HELP_INDEX") + ".htm",
				PPMenuBundle.getValue("PRIMER_SEC_STRUCT_DLG_TITLE"), false);
		viewSecStructDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
		viewSecStructDlg.showDlg();
	}

	/**
	 * Display secondary structure for a capture probe of a set
	 * 
	 * @param masterSeqNo
	 * @param setNo
	 * @param seqNo
	 */
	public void viewProbeSecStruct(int masterSeqNo, int setNo, int seqNo) {
		// The sense type comes from the stored probe property of this sequence.
		topFrame.getStatusBar().setStatusBarLbl(MenuBundle.getValue("VIEW_SEC_STRUCT_DLG"));
		int[] secStructType = {-1, -1};
		int senseType = AppData.getSetDb().getPropertyValue("CAPTUREPROBEPROPERTIES", -1, -1, seqNo, -1);
		// Sense type 0 fills the probe slot as {0, -1}; any other value fills the antisense slot
		// as {-1, 1}.
		if (senseType == 0) {
			secStructType[0] = 0;
		} else {
			secStructType[1] = 1;
		}
		String senseProbe = "";
		String antiSenseProbe = "";
		List probeBases = AppData.getCaptureProbeDb().getProbeBases(masterSeqNo, setNo, seqNo);
		// Only the first stored base string is used, in the slot that matches the sense type.
		if (probeBases.size() > 0) {
			if (senseType == 0) {
				senseProbe = (String) probeBases.get(0);
			} else {
				antiSenseProbe = (String) probeBases.get(0);
			}
		}
		showProbeSecStructDlg(((SequenceDbAccess) AppContext.itsSeqModule).getSeqName(seqNo), senseProbe,
				antiSenseProbe, secStructType);
		topFrame.getStatusBar().setStatusBarLbl("Ready");
	}

	private void showProbeSecStructDlg(String seqName, String senseProbe, String antiSenseProbe,
			int[] secStructType) {
		// The probe dialog runs in mode 2 with the multiplex bookmark in its help file.
		ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
		SecStructInput secStructInput = new SecStructInput(reactionCond, seqName, senseProbe, antiSenseProbe);
		ViewSecStructDlg viewSecStructDlg = new ViewSecStructDlg(topFrame, secStructInput, secStructType, 2,
				FileBundle.getValue("ALL_STRUCT_HELP_INDEX") + ".htm",
				PPMenuBundle.getValue("CP_SEC_STRUCT_DLG_TITLE"));
		viewSecStructDlg.setHelpFileBookMark(FileBundle.getValue("MUX_SEC_STRUCT_BOOKMARK"));
		viewSecStructDlg.showDlg();
	}

	/**
	 * Evaluates capture probes and optionally designs new ones for the
	 * sequences that failed evaluation.
	 */
	public void evaluateCaptureProbes() {
		// Works on the current selection with no set number (-1) and no kept set.
		boolean toKeepExistingSet = false;
		int setNo = -1;
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		SequenceFilterForEvalDlg filterDlg = new SequenceFilterForEvalDlg(topFrame, "Capture Probe");
		if (filterDlg.showDlg() == 0) {
			String setName = "";
			int totalMutants = 0;
			List seqSelected = topFrame.getSelectedSeqInfo();
			int[] indexSelected = topFrame.getSearchStatusTable().getSelectedRows();
			// Counts selected rows whose mutant status is not SEARCH_STATUS[0]; this assumes the
			// selected rows and seqSelected come in the same order.
			for (int curSel = 0; curSel < seqSelected.size(); curSel++) {
				if (!((String) topFrame.getSearchStatusTable().getModel().getValueAt(indexSelected[curSel],
						TableColumns.MUTANT_STATUS_COL)).equals(GeneralConstants.SEARCH_STATUS[0])) {
					totalMutants++;
				}
			}
			searchStatusTable = topFrame.getSearchStatusTable();
			int selectedElemCount = CellValues.countBaseSeqs(seqSelected);
			boolean aligedSeqSelected = AppData.getMutationDb().hasMutations(seqSelected);
			String oligoName;
			// The oligo name shown in the dialog depends on whether the filter chose SNP
			// sequences.
			if (filterDlg.isSnp()) {
				oligoName = "Mutation Specific Capture Probe";
			} else {
				oligoName = "Capture Probe";
			}
			CaptureProbeEvaluateAndMuxDlg evalDlg = new CaptureProbeEvaluateAndMuxDlg(topFrame,
					toKeepExistingSet, aligedSeqSelected, selectedElemCount, totalMutants, setName,
					FileBundle.getValue("EVAL_CP_HELP_FILE") + ".htm",
					FileBundle.getValue("PRIMER_ADV_HELP_INDEX"), oligoName);
			if (evalDlg.showDlg() == 0) {
				// Only the sequences that failed evaluation and were chosen for design are
				// searched, in mode 2.
				if (evalDlg.isToDesignOnEvalErrorSequences()) {
					CaptureProbeSearchParameters searchParams = evalDlg.getCaptureProbeSearchParameters();
					ArrayList designSeqList = evalDlg.getDesignSeqList();
					boolean noSelSeqForDesign = evalDlg.isNo_SelSeq_For_Design();
					ReactionConditions reactionCond = topFrame.getApp().getReactionConditions();
					DataSource2 progress = new DataSource2(PPMenuBundle.getValue("SEARCH_PROG_OLIGO_NAME_CP"));
					CaptureProbeSearch capsearch = new CaptureProbeSearch(designSeqList, progress,
							reactionCond, searchStatusTable.getModel(), searchParams, toKeepExistingSet, setNo,
							2);
					capsearch.setSeqAndOligoPropsInfoList(evalDlg.getSeqAndOligoPropsInfoList_Eval());
					capsearch.setNoSelSeqForDesign(noSelSeqForDesign);
					SearchProgressDialog searchProgressDlg = new SearchProgressDialog(topFrame, progress);
					searchProgressDlg.setUpdateWhileMux(true);
					capsearch.analyze();
					searchProgressDlg.showDlg();
				}
				// Whether or not the design ran, the multiplexed tab opens with its last row
				// selected and scrolled into view.
				int indexOfTab = topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
				topFrame.getSeqInfoTabPane().setSelectedIndex(indexOfTab);
				TableModel prevModel = ((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getModel();
				((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable().getSelectionModel()
						.setSelectionInterval(prevModel.getRowCount() - 1, prevModel.getRowCount() - 1);
				Rectangle cellRect = ((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
						.getCellRect(((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
								.getSelectedRow(), 1, false);
				((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable().scrollRectToVisible(cellRect);
				// The currently selected set is checked against older sets when the dialog asked
				// for it.
				if (evalDlg.getCaptureProbeSearchParameters().isToCheckForOverlapping()) {
					((ALTopFrame) topFrame).getMultiplexManager()
							.checkOverlapping(((ALTopFrame) topFrame).getSelectedPPlexSetInfo());
				}
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	/**
	 * loads probe rows of the given mutant
	 * 
	 * @param mutantNo
	 */
	public void loadMutantProbeRows(int mutantNo) {
		// Same row layout as loadProbeRows, but the probes and primer pair belong to the given
		// mutant.
		if (topFrame.getSelectedSeqInfo().size() > 0) {
			int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
			List probes = AppData.getCaptureProbeDb().getMutantProbes(-1, -1, seqNo, mutantNo);
			Vector rows = new Vector();
			int primerNo = -1;
			probeStatus = "";
			for (int i = 0; i < probes.size(); i++) {
				CaptureProbe amplifyProbe = (CaptureProbe) probes.get(i);
				Vector curRow = new Vector();
				int oligoType = amplifyProbe.getProbeType();
				int probeType = amplifyProbe.getType();
				int probeNo = amplifyProbe.getProbeNo();
				int oligoType1 = amplifyProbe.getProbeType();
				Vector propertyVec = AppData.getRestrictionDb().getMutantRestrictionProps(-1, -1, seqNo,
						mutantNo, probeNo, 1, oligoType1);
				String seqSearchStatus = "";
				boolean a;
				// Restriction props are looked up with the mutant number and oligo type 1. Sites
				// are read only when props exist.
				if (!propertyVec.isEmpty() && propertyVec != null) {
					seqSearchStatus = AppData.getRestrictionDb().getRestrictionSites(-1, -1, seqNo, mutantNo,
							probeNo, 1, oligoType);
					a = AppData.getRestrictionDb().hasRestrictionSites(-1, -1, seqNo, mutantNo, probeNo, 1,
							oligoType);
				} else {
					a = false;
				}
				if (probeType == 0) {
					if (oligoType == 0) {
						curRow.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_CAPTURE_PROBE_TYPE")));
					} else if (oligoType == 1) {
						curRow.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_WILD_PROBE_TYPE")));
					} else if (oligoType == 2) {
						curRow.add(CellValues.toCell(PPMenuBundle.getValue("SENSE_MUTANT_PROBE_TYPE")));
					}
				} else if (oligoType == 0) {
					curRow.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_CAPTURE_PROBE_TYPE")));
				} else if (oligoType == 1) {
					curRow.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_WILD_PROBE_TYPE")));
				} else if (oligoType == 2) {
					curRow.add(CellValues.toCell(PPMenuBundle.getValue("ANTISENSE_MUTANT_PROBE_TYPE")));
				}
				curRow.add(CellValues.toCell(amplifyProbe.getRating()));
				curRow.add(CellValues.toCell(amplifyProbe.getBases()));
				curRow.add(CellValues.toCell(amplifyProbe.getstartPos()));
				curRow.add(CellValues.toCell(amplifyProbe.getLength()));
				curRow.add(CellValues.toCell(amplifyProbe.getTm()));
				curRow.add(CellValues.toCell(amplifyProbe.getGCPer()));
				curRow.add(CellValues.toCell(amplifyProbe.getHPDgIntr()));
				curRow.add(CellValues.toCell(amplifyProbe.getDimerDgIntr()));
				curRow.add(CellValues.toCell(amplifyProbe.getRunLength()));
				curRow.add(CellValues.toCell(1111111));
				curRow.add(new Integer(amplifyProbe.getSeqNo()));
				curRow.add(new Integer(amplifyProbe.getSetNo()));
				curRow.add(new Integer(amplifyProbe.getMasterSetNo()));
				curRow.add(new Integer(amplifyProbe.getSelectedPrimer()));
				curRow.add(new Integer(amplifyProbe.getProbeNo()));
				curRow.add(new Integer(oligoType));
				TableColumns.RESTRICTION_COL = 17;
				// A blank restriction text leaves cell 17 empty.
				if (a && seqSearchStatus != null && seqSearchStatus.trim().length() != 0) {
					curRow.add(TagMapStore.toDisplayString(seqSearchStatus));
				} else {
					curRow.add("");
				}
				if (probeStatus.trim().length() == 0) {
					probeStatus = amplifyProbe.getStatus();
				}
				rows.add(curRow);
				primerNo = amplifyProbe.getSelectedPrimer();
			}
			// Loads the pair selected by the last probe in the list, as in loadProbeRows.
			loadMutantPrimerPair(primerNo, mutantNo);
			probeRows = rows;
		}
	}

	/**
	 * load primer pair of the given mutant
	 * 
	 * @param primerNo
	 * @param mutantNo
	 */
	public void loadMutantPrimerPair(int primerNo, int mutantNo) {
		// A primer number of -1 clears the primer rows and status.
		if (primerNo != -1) {
			int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
			PrimerPair pp = AppData.getPrimerPairDb().getMutantPrimerPair(-1, seqNo, primerNo, mutantNo);
			Vector rows = new Vector();
			rows.add(createPrimerRow(pp.getSensePrimer(), 1, pp.getSeqNo(), -1, -1));
			rows.add(createPrimerRow(pp.getAntiSensePrimer(), 2, pp.getSeqNo(), -1, -1));
			Vector curRow = new Vector();
			curRow.add(CellValues.toCell(PPMenuBundle.getValue("PRODUCT_ROW")));
			curRow.add(CellValues.toCell(pp.getPairRating()));
			curRow.add("");
			curRow.add("");
			curRow.add(CellValues.toCell(pp.getProdLength()));
			curRow.add(CellValues.toCell(pp.getProdTm()));
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add("");
			curRow.add(CellValues.toCell(pp.getProdTaOpt()));
			curRow.add(CellValues.toCell(Math.min(pp.getCrossDimerDgIntr(), pp.getCrossDimerDg3End())));
			curRow.add(new Integer(pp.getSeqNo()));
			curRow.add(new Integer(-1));
			curRow.add(new Integer(-1));
			curRow.add(new Integer(pp.getPrimerPairNo()));
			curRow.add(new Integer(-1));
			rows.add(curRow);
			primerStatus = pp.getStatus();
			primerRows = rows;
		} else {
			primerRows = new Vector();
			primerStatus = "";
		}
	}

	/**
	 * refresh tables for the given mutant
	 * 
	 * @param mutantNo
	 */
	public void refreshMutantTables(int mutantNo) {
		((PDefaultTableModel) resultTableModel).setModel(getProbeRows());
		// Uses the vectors built by loadMutantProbeRows, so that load must run first.
		primerTableModel.setModel(getPrimerRows());
		String status;
		if (probeStatus.length() > 0) {
			if (primerStatus.length() > 0) {
				status = "Probe: " + probeStatus + ",   Primer: " + primerStatus;
			} else {
				status = "Probe: " + probeStatus;
			}
		} else {
			status = getMutantProbeStatus(mutantNo);
		}
		// Mutant -1 blanks the bases and position fields; any other number fills them from the
		// mutation store.
		if (mutantNo == -1) {
			((ALTopFrame) topFrame).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr("");
			((ALTopFrame) topFrame).getPrimerPlexOligoPanel().setMutantPosTxtFldStr("");
		} else {
			((ALTopFrame) topFrame).getPrimerPlexOligoPanel().setMutantBasesTxtFldStr(getMutantBases(mutantNo));
			((ALTopFrame) topFrame).getPrimerPlexOligoPanel()
					.setMutantPosTxtFldStr(String.valueOf(getMutantPosition(mutantNo)));
		}
		((ALTopFrame) topFrame).getPrimerPlexOligoPanel().setStatus(status);
	}

	public String getMutantProbeStatus(int mutantNo) {
		// Returns the stored status of the given mutant of the first selected sequence.
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		return AppData.getCaptureProbeDb().getMutantSearchStatus(seqNo, mutantNo);
	}

	public int getMutantPosition(int mutantNo) {
		// Returns the stored position of the mutation.
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		return AppData.getMutationDb().getMutation(seqNo, mutantNo).getPosition();
	}

	public String getMutantBases(int mutantNo) {
		// Returns the stored bases of the mutation.
		int seqNo = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqNo();
		return AppData.getMutationDb().getMutation(seqNo, mutantNo).getBases();
	}

	/**
	 * retrieves image data for the given mutant
	 * 
	 * @param mutantNo
	 * @return
	 */
	public List getMutantSeqViewComponents(int mutantNo) {
		List seqViewComponents = new ArrayList();
		// Sequence tab index 2 shows no highlights.
		if (((ALTopFrame) topFrame).getSeqInfoTabPane().getSelectedIndex() == 2)
			return seqViewComponents;
		try {
			List selectedSeqInfo = topFrame.getSelectedSeqInfo();
			// The first selection is read before any emptiness check. An empty selection throws
			// here, and the catch below returns the empty list.
			SeqInfo seq = (SeqInfo) selectedSeqInfo.get(0);
			int seqNo = seq.getSeqNo();
			List probeList = AppData.getCaptureProbeDb().getMutantProbes(-1, -1, seqNo, mutantNo);
			if (!selectedSeqInfo.isEmpty() && !probeList.isEmpty()) {
				String currSearchStatus = "";
				// A sequence with mutant info reads its status from the mutant panel's selected
				// row, one column to the right of PROBE_STATUS_COL. Otherwise the status comes
				// from the main status table.
				if (!seq.getMutantInfo().trim().equals("")) {
					JTable table = ((ALTopFrame) topFrame).getMutantSeqSearchStatusPanel().getTable();
					TableModel model = table.getModel();
					if (table.getSelectedRow() != -1) {
						currSearchStatus = (String) model.getValueAt(table.getSelectedRow(),
								TableColumns.PROBE_STATUS_COL + 1);
					}
				} else {
					currSearchStatus = (String) topFrame.getSearchStatusTable().getModel()
							.getValueAt(seq.getRowIndex(), TableColumns.PROBE_STATUS_COL);
				}
				if (!currSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])
						&& !currSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
						&& !currSearchStatus.equals("")) {
					// Only the first mutant probe is drawn, and its pair is drawn ahead of it.
					CaptureProbe cp1 = (CaptureProbe) probeList.get(0);
					int type = cp1.getType();
					boolean forward;
					if (type == 0 || type == 2) {
						forward = true;
					} else {
						forward = false;
					}
					SeqHighlight probeImage = new SeqHighlight(cp1.getstartPos(), cp1.getLength(), forward, 1,
							PPMenuBundle.getValue("IMAGE_OLIGO_CP_TOOLTIP"));
					probeImage.setBases(cp1.getBases());
					if (cp1.getSelectedPrimer() != -1) {
						PrimerPair pp = AppData.getPrimerPairDb().getMutantPrimerPair(-1, seqNo,
								cp1.getSelectedPrimer(), mutantNo);
						Primer spp = pp.getSensePrimer();
						Primer aspp = pp.getAntiSensePrimer();
						SeqHighlight sensePrimerImage = new SeqHighlight(spp.getstartPos(), spp.getLength(), true,
								7, PPMenuBundle.getValue("IMAGE_OLIGO_AMP_SP_TOOLTIP"));
						SeqHighlight antiSensePrimerImage = new SeqHighlight(aspp.getstartPos(),
								aspp.getLength(), false, 7,
								PPMenuBundle.getValue("IMAGE_OLIGO_AMP_ANTI_SP_TOOLTIP"));
						sensePrimerImage.setBases(spp.getBases());
						antiSensePrimerImage.setBases(aspp.getBases());
						seqViewComponents.add(sensePrimerImage);
						seqViewComponents.add(antiSensePrimerImage);
					}
					seqViewComponents.add(probeImage);
				}
				return seqViewComponents;
			}
			return seqViewComponents;
		} catch (Exception e) {
			e.printStackTrace();
			return seqViewComponents;
		}
	}

	/**
	 * Returns 1 if all given sequences have restriction sites, 2 if none has
	 * and 3 if only some have.
	 * 
	 * @param seqList
	 * @return
	 */
	public int getPlexSetType(List seqList) {
		// Returns 1 if every sequence has sites, 2 if none has, and 3 if some do. For example,
		// three sequences with one having sites give 3. An empty list gives 1, because zero equals
		// zero.
		int setType = 2;
		Iterator iterator = seqList.iterator();
		HashSet withSites = new HashSet();
		HashSet withoutSites = new HashSet();
		while (iterator.hasNext()) {
			SeqInfo seq = (SeqInfo) iterator.next();
			int seqNo = seq.getSeqNo();
			int setNo = seq.getSetNo();
			String status = seq.getSearchStatus();
			// Sequences with status SEARCH_STATUS[0] or [3] count as having no sites, without a
			// lookup.
			if (!status.equals(GeneralConstants.SEARCH_STATUS[0])
					&& !status.equals(GeneralConstants.SEARCH_STATUS[3])) {
				List probes = AppData.getCaptureProbeDb().getMutantProbes(-1, -1, seqNo, setNo);
				for (int i = 0; i < probes.size(); i++) {
					CaptureProbe probe = (CaptureProbe) probes.get(i);
					int probeNo = probe.getProbeNo();
					// One sequence can land in both sets when its probes differ; only the set
					// sizes matter below.
					if (AppData.getRestrictionDb().hasRestrictionSite(seqNo, setNo, probeNo)) {
						withSites.add(seq);
					} else {
						withoutSites.add(seq);
					}
				}
			} else {
				withoutSites.add(seq);
			}
		}
		if (withSites.size() == seqList.size()) {
			setType = 1;
		} else if (withoutSites.size() == seqList.size()) {
			setType = 2;
		} else if (withSites.size() != 0 && withoutSites.size() != 0) {
			setType = 3;
		}
		return setType;
	}

	/**
	 * Shows the multiplexing errors of the species specific sets.
	 */
	public void showMuxErrorResults() {
		// The error dialog gets the thirteen-column layout and an empty model to fill.
		Vector useColumns = new Vector();
		useColumns.add(new ColumnInfo(" # "));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("RATING"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("BASES")));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("POSITION"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("LENGTH"),
				MenuBundle.getValue("BP_LBL"), "ArrowUp.gif",
				"ArrowDown.gif", ""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("TM"), MenuBundle
				.getValue("C_DEGREE_LBL"), "ArrowUp.gif", "ArrowDown.gif",
				""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("GCPERCENTAGE"),
				"ArrowUp.gif", "ArrowDown.gif", ""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("HAIRPINDG"),
				MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
				"ArrowDown.gif", ""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("DIMERDG"),
				MenuBundle.getValue("KCAL_LBL1"), "ArrowUp.gif",
				"ArrowDown.gif", ""));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("RUNLENGTH"),
				MenuBundle.getValue("BP_LBL")));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("GCCLAMP")));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("TAOPT"),
				MenuBundle.getValue("C_DEGREE_LBL")));
		useColumns.add(new ColumnInfo(MenuBundle.getValue("CROSSDIMERDG"),
				MenuBundle.getValue("KCAL_LBL1")));
		Vector rows = new Vector();
		PDefaultTableModel model = new PDefaultTableModel(rows, useColumns);
		String helpFile = ALFileBundle.getValue("TAQMAN_ALLSETS_HELP_INDEX");
		new PPlexMuxErrorResultDlg(topFrame, PPMenuBundle.getValue("PPLEX_SPECIES_ERROR_MUX_DLG_TITLE"), model,
				helpFile).showDialog();
	}


	/** The main window, as the export and check threads reach it. */
	public TopFrame window = topFrame;

	public PDefaultTableModel getAmpPrimerModel() {
		return primerTableModel;
	}

	public List getSeqViewMarkers() {
		// Returns the same list as getSeqViewComponents, so it is empty on sequence tab 2.
		return getSeqViewComponents();
	}

	public Map buildGuiOligoMap(int alnSeqNo) {
		return getGUIOligoMap(alnSeqNo);
	}

	/** The probes (with their primer pairs) of the aligned sequences, for the oligo table. */
	public List getMinimalProbeInfoList(int alnSeqNo) {
		// Rebuilds the shared oligoTableObjects list on each call.
		return getOligoTableObjects(alnSeqNo);
	}

	/** Loads the probe rows of the selected sequence, or of one of its mutants (-1: none). */
	public void loadCaptureProbes(int mutantNo) {
		// The load methods also reload the primer pair and the probe status that the refresh
		// methods read.
		if (mutantNo == -1)
			loadProbeRows();
		else
			loadMutantProbeRows(mutantNo);
	}

	/** Shows the loaded probe and primer rows with their status. */
	public void loadCaptureProbeDetails(int mutantNo) {
		// Must follow loadCaptureProbes with the same mutant number, because the refresh shows the
		// rows that load built.
		if (mutantNo == -1)
			refreshTables();
		else
			refreshMutantTables(mutantNo);
	}

	/** The sequence view highlights of the probes for the mutation (-1: the sequence's own). */
	public List getCaptureProbeOligos(int mutantNo) {
		// A mutant other than -1 draws only that mutant's first probe and its pair.
		return mutantNo == -1 ? getSeqViewComponents() : getMutantSeqViewComponents(mutantNo);
	}

	/** Redraws the aligned sequences with the probes after a change of the oligo table. */
	public void updateOligo(int lengthRule) {
		((ALTopFrame) topFrame).setDataInSeqDocument(lengthRule);
	}

	public void applyOligoAction(int lengthRule) {
		// Passes the length rule straight to updateOligo.
		updateOligo(lengthRule);
	}

	public void clearProbes() {
		// Empties both tables and the oligo panel fields.
		clearResults();
	}

	public void searchProbes() {
		// Runs the search with featureNo -1, so no mutation filter applies.
		runCaptureProbeSearch();
	}

	/** The search dialog runs for the mutation chosen in the mutant panel. */
	public void searchMutantProbes(int featureNo) {
		// If no selected mutant has this number, every selected mutant is searched.
		runCaptureProbeSearch(featureNo);
	}

	public void searchAlignedProbes() {
		// Kind 0 leaves the probe and primer parameter texts in the dialog blank.
		searchAlignedCaptureProbes(0);
	}

	public void exportAlignedProbes() {
		// Exports the aligned selection using the search mode of the first selected sequence.
		exportSelectedSeqs();
	}

	public void showCaptureProbeDialog() {
		// Opens the same search dialog as searchProbes.
		runCaptureProbeSearch();
	}

	public void runSelected() {
		// Runs the search with no mutation filter.
		runCaptureProbeSearch();
	}

	public void showDetails() {
		// Opens the alternate probe dialog for the first selected sequence.
		chooseAlternateProbe();
	}

	public void showSecStructForRow(int row, TableModel model) {
		// Expects the block layout from loadAllProbeRows, with a name row above each block.
		viewSecStructForRow(row, model);
	}

	public Vector getProbeRowsForSeq(int masterSeqNo, int setNo) {
		// Rows end with the kind codes set by getAlnMuxSetRows.
		return getAlnMuxSetRows(masterSeqNo, setNo);
	}

	public void viewMuxSecStruct(int masterSeqNo, int setNo, int seqNo) {
		// The strand comes from the stored probe property of the sequence.
		viewProbeSecStruct(masterSeqNo, setNo, seqNo);
	}

	public void loadMultiplexResults(int masterSeqNo, int setNo, int dlgSeqNo) {
		// Lists only pairs with a negative dimer dG.
		showMultiplexResults(masterSeqNo, setNo, dlgSeqNo);
	}

	/** The member sequences of the alignment (group) whose probes are checked. */
	public List buildSeqInfoList(int groupNo) {
		// The last aligned entry is left out of the list.
		return createAlignedSeqInfoList(groupNo);
	}
}
