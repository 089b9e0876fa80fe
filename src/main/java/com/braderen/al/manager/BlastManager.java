/*
 * Runs BLAST searches on the sequences selected in the main frame and turns the stored results
 * into table rows and report files. A run shows a BlastSearchDialog and gathers sequences
 * according to the open tab and the app mode. It builds one list of BlastQuery objects per
 * sequence, keyed "seqId_probeNo", and hands them to a TaskController that runs on its own thread
 * while a progress dialog is shown. The refresh methods fill the inherited result model from
 * DBManager result rows, and the export methods write a report under the working directory and
 * open it through SiteLauncher. The multiplexed field is true only during runMuxBlast, which sets
 * it for runMuxBlastOnSequences to read.
 */
package com.braderen.al.manager;

import com.braderen.xml.ALFileBundle;
import com.braderen.xml.ALMenuBundle;
import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.xml.blast.BlastQueryResolver;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.blast.data.BlastParameter;
import com.braderen.common.blast.data.BlastQuery;
import com.braderen.common.blast.local.BlastDbType;
import com.braderen.common.blast.local.BlastLoader;
import com.braderen.common.fret.data.FRETProbe;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.general.utility.MessageDialog;
import com.braderen.common.multiplex.data.MultiplexProbeGroup;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.mlpa.MLPAMSGBundle;
import com.braderen.mlpa.data.MLPAProbePair;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.gui.MLPAAlternateManager;
import com.braderen.msa.data.AlignInfo;
import com.braderen.msa.engine.MSAFactory;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.adapter.BlastAdapter;
import com.braderen.oligoproject.blast.control.BlastControls;
import com.braderen.oligoproject.blast.gui.BlastSearchDialog;
import com.braderen.oligoproject.blast.gui.MicrobCHomologyDlg;
import com.braderen.oligoproject.general.db.DBManager;
import com.braderen.oligoproject.general.gui.DownLoadPrgDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.oligoproject.general.task.TaskController;
import com.braderen.oligoproject.general.task.TaskQueue;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.toolkit300.SiteLauncher;
import com.braderen.toolkit300.manager.InternetSettingMng;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Adds run, refresh and export logic to BlastControls through the inherited topFrame, resultModel
 * and showAccession members; nearly every branch is chosen by the selected tab of topFrame's
 * sequence tab pane and the app mode.
 */
public class BlastManager extends BlastControls {

	/**
	 * Set from runMuxBlast's isMux for the length of that call and reset to false at its end on
	 * both the OK and the cancel path; runMuxBlastOnSequences branches on this field when choosing
	 * query forms and the resolver constructor.
	 */
	private boolean multiplexed = false;
	public static final int MODE_FOUR = 4;
	public static final int MODE_FIVE = 5;
	public static final int MODE_SEVEN = 7;
	/**
	 * Filled by setSearchStatusModel, so any SearchStatusModel stored here must also be a
	 * PDefaultTableModel for that assignment to compile.
	 */
	private PDefaultTableModel searchStatusModel;

	/**
	 * Builds an empty result model whose header has four columns, or five when showAccession is
	 * true, with the accession label first; refreshResultTable and the other refresh methods later
	 * replace its rows through setModel.
	 */
	protected void initTableModel() {

		Vector header = new Vector();
		if (showAccession == true) {
			header.add(ALMenuBundle.getValue("ACCNO_NAME_LBL"));
		}
		header.add(" ");
		header.add(ALMenuBundle.getValue("GENOME_LBL"));
		header.add(ALMenuBundle.getValue("DATABASE_LBL"));
		header.add(ALMenuBundle.getValue("SEARCHSTATUS_LBL"));

		Vector data = new Vector();
		resultModel = new PDefaultTableModel(data, header);
	}

	/**
	 * Both constructors only delegate to BlastControls and add no state beyond the field defaults.
	 */
	public BlastManager(TopFrame parent, boolean showGroupNum) {
		super(parent, showGroupNum);
	}

	public BlastManager(TopFrame parent) {
		super(parent);
	}

	/**
	 * Shows the search dialog with blast type 100 and, on OK, copies the dialog's threshold
	 * settings into the parameter and searches the selected sequences; the dialog's parameters are
	 * released through makeParamNull on both outcomes.
	 */
	@Override
	public void runBlastSearch() {
		System.gc();
		Object comp = null;
		BlastSearchDialog blastDialog;

		// The aligned-sequence tab builds the dialog through the six-argument constructor with
		// false as its last argument; every other tab uses the five-argument form.
		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
			blastDialog = new BlastSearchDialog(topFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"),
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
					100, false);
		} else {
			blastDialog = new BlastSearchDialog(topFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"),
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
					100);
		}

		if (blastDialog.showDlg() == JOptionPane.OK_OPTION) {

			List list = topFrame.getSelectedSeqInfo();
			SeqInfo _seqInfo;

			// Only mode 99 checks sequence length before searching, and this check runs after OK
			// is pressed but before any parameter is read.
			if (topFrame.getApp().getAppMode() == 99) {
				List reselect = new ArrayList();
				StringBuffer seqNameFragment = new StringBuffer();
				Iterator iter = list.iterator();
				while (iter.hasNext()) {
					_seqInfo = (SeqInfo) iter.next();
					// Each selected sequence shorter than 250 bases is gathered for the warning;
					// one of exactly 250 passes.
					if ((_seqInfo.getLength()) < 250) {
						reselect.add(_seqInfo);
						seqNameFragment.append(_seqInfo.getName() + ", ");
					}

				}
				// Trims the last comma and ends the name list with a period, leaving the space
				// that followed the comma, so names A and B give "A, B ." in the message.
				if (reselect.size() > 0) {
					seqNameFragment.deleteCharAt(
							seqNameFragment.toString().lastIndexOf(","));
					seqNameFragment.append(".");
					String title = "Reselect BLAST Fragment";
					int n = 0;
					// Up to five short sequences are listed in an option dialog, with one message
					// key for a single name and another for several; six or more go to a ViewLog
					// window that takes a longer list.
					if (reselect.size() < 6) {
						String msg;
						String[] options = { "Yes", "No" };
						if (reselect.size() == 1) {
							msg = MLPAMSGBundle.getValue(
									"SEQ_LEN_LESS_THAN_250_BP_1") + "\n"
									+ seqNameFragment + " Reselect?";
							n = JOptionPane.showOptionDialog(topFrame, msg, title,
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE, null, options,
									options[0]);
						} else {
							msg = MLPAMSGBundle.getValue(
									"SEQ_LEN_LESS_THAN_250_BP_2") + "\n"
									+ seqNameFragment + " Reselect?";
							n = JOptionPane.showOptionDialog(topFrame, msg, title,
									JOptionPane.YES_NO_OPTION,
									JOptionPane.WARNING_MESSAGE, null, options,
									options[0]);
						}
						// Answering Yes means the user wants to pick the sequences again, so the
						// search is abandoned without running anything.
						if (n == JOptionPane.YES_OPTION) {
							return;
						}
					} else {
						ClassLoader loader = this.getClass().getClassLoader();
						ImageIcon icon = new ImageIcon(loader.getResource(
								"images/warning.gif"));
						// The shared message document is cleared first so the ViewLog shows only
						// this warning.
						AppContext.itsMessageDoc.clear();
						ViewLog viewLog = new ViewLog(topFrame);
						viewLog.addImage(icon);
						AppContext.itsMessageDoc.insertNormalMsg(
								"  " + MLPAMSGBundle.getValue(
										"SEQ_LEN_LESS_THAN_250_BP_2") + "\n"
										+ seqNameFragment);
						viewLog.setTitle(title);
						viewLog.setOkCancelBtnTxt("Yes", "No");
						viewLog.setMessageOptions("Reselect?");
						// The ViewLog buttons are relabelled Yes and No, and its result is
						// compared with YES_OPTION like the option dialog's.
						n = viewLog.showLog(true);
						if (n == JOptionPane.YES_OPTION) {
							return;
						}
					}
				}
			}

			// The getBlastFor value of the dialog is used as the type, not the fixed 100 the
			// dialog was built with.
			BlastParameter blastParameter = blastDialog.getBlastParameter();
			int blastType = blastDialog.getBlastFor();
			double tEVal = blastDialog.getBlastSelectionModel().getAdvParam()
					.getThrshldEVal();
			float tIVal = blastDialog.getBlastSelectionModel().getAdvParam()
					.getThrshldIdenVal();
			int tCVal = blastDialog.getBlastSelectionModel().getAdvParam()
					.getThrshldCondVal();

			// the dialog's threshold settings are copied into the parameter
			blastParameter.setThrshldEVal(tEVal);
			blastParameter.setThrshldIdenVal(tIVal);
			blastParameter.setThrshldCondVal(tCVal);
			blastParameter.setIsEValCondSelected(
					blastDialog.getBlastSelectionModel().getAdvParam()
							.isEValCondSelected());
			blastParameter.setIsIValCondSelected(
					blastDialog.getBlastSelectionModel().getAdvParam()
							.isIValCondSelected());
			blastParameter.setIsHomologyCondSelected(
					blastDialog.getBlastSelectionModel().getAdvParam()
							.isHomologyCondSelected());

			// The selection is read again from topFrame here; runBlastOnSequences chooses its own
			// sequence list by tab and uses this argument only on the multiplexed tab or in mode
			// 108.
			runBlastOnSequences(blastParameter, blastType,
					topFrame.getSelectedSeqInfo());

			blastDialog.makeParamNull();
			blastDialog = null;
			// Switches the frame to per-sequence results only after the whole task loop inside
			// runBlastOnSequences has returned.
			topFrame.showResultsPerSeq();
		} else {
			blastDialog.makeParamNull();
			blastDialog = null;
		}
	}

	/**
	 * Shows the dialog for the given blastFor and runs the search on a list chosen by tab and
	 * mode; mode 108 builds its list before the dialog opens, so those database reads run even
	 * when the user cancels.
	 */
	public void runBlast(int blastFor) {
		System.gc();

		String dialogTitle = MenuBundle
				.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");

		// Reads the first selected sequence and its search status text from the status table at
		// that sequence's row index.
		SeqInfo temp = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);

		String englishString = (String) topFrame.getSearchStatusTable().getModel()
				.getValueAt(temp.getRowIndex(), TableColumns.SEARCH_STATUS_COLUMN);

		boolean isAccession = true;
		// isAccession becomes false when the status matches the first or the fourth of the status
		// labels.
		if (englishString.equals(GeneralConstants.STATUS_LABELS[0])
				|| englishString.equals(GeneralConstants.STATUS_LABELS[3])) {
			isAccession = false;
		}

		Object comp = null;
		String helpIndex = null;
		int q = -1;
		String helpFile = null;
		BlastSearchDialog blastDialog;

		// The aligned tab is located by its literal title here, while runBlastSearch compares with
		// the ALIGN_SEQ_TAB constant.
		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
			blastDialog = new BlastSearchDialog(topFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"),
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
					blastFor, false);
		} else {
			blastDialog = new BlastSearchDialog(topFrame,
					ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
					ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"),
					ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
					ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"),
					blastFor);
		}
		List list = new ArrayList();
		if (topFrame.getApp().getAppMode() == 108) {
			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane()
					.indexOfTab("Aligned Sequences")) {
				// On the aligned tab in mode 108 the first selected row supplies the alignment id,
				// and the list is the aligned sub-sequences of that id.
				int subSeqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				list = topFrame.getSelectedALNSeqInfoList(subSeqId);

			} else {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane().indexOfTab(MenuBundle
								.getValue("MULTIPLEXED_TAB"))) {
					// On the multiplexed tab the list is the whole probe-region set, and the
					// result pane is moved to tab 0.
					list = ((ALTopFrame) topFrame).getPPlexSetSeqInfo();
					topFrame.setSelectedResultTab(0);
				} else {

					// Maps blastFor to the capture type used to pick mutants: 103, 116 and 117
					// give 2, 101 and 102 give 1, 115 gives 17, and any other value leaves -1.
					int capType = -1;
					if (blastFor == 103 || blastFor == 117 || blastFor == 116) {
						capType = 2;
					} else if (blastFor == 102 || blastFor == 101) {
						capType = 1;
					} else if (blastFor == 115) {
						capType = 17;
					}

					list = ((ALTopFrame) topFrame)
							.getSelectedSeqInfo_ForUsedMutants(capType);
				}
				// Only the multiplexed-tab and other non-aligned lists pass through
				// filterByStatus; the aligned-tab list is used as built.
				list = filterByStatus(list, blastFor);
			}
		}
		if (blastDialog.showDlg() == JOptionPane.OK_OPTION) {

			BlastParameter blastParameter = blastDialog.getBlastParameter();
			int blType = blastDialog.getBlastFor();

			// On the group analysis tab the set list is taken by mode: 102 and 107 use their own
			// set lists, and every other mode uses getSetSeqInfo.
			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

				if (topFrame.getApp().getAppMode() == 102) {
					runBlastOnSequences(blastParameter, blType,
							((ALTopFrame) topFrame).getPamArraySetSeqInfo());
				} else if (topFrame.getApp().getAppMode() == 107) {
					runBlastOnSequences(blastParameter, blType,
							((ALTopFrame) topFrame).getNEATSetSeqInfo());
				} else {
					runBlastOnSequences(blastParameter, blType,
							((ALTopFrame) topFrame).getSetSeqInfo());
				}

			} else if (topFrame.getApp().getAppMode() == 108) {
				runBlastOnSequences(blastParameter, blType, list);
			} else {
				runBlastOnSequences(blastParameter, blType,
						topFrame.getSelectedSeqInfo());
			}
			blastDialog.makeParamNull();
			blastDialog = null;
			topFrame.showResultsPerSeq();
		} else {
			blastDialog.makeParamNull();
			blastDialog = null;
		}
	}

	/**
	 * Sets the multiplexed flag, shows the dialog and either runs the multiplex search or the
	 * plain one, then shows the multiplex results on OK.
	 */
	public void runMuxBlast(int blastFor, boolean isMux) {
		System.gc();

		multiplexed = isMux;

		String dialogTitle = MenuBundle
				.getValue("DIALOG_AMPLICON_PPAIR_BLAST_TITLE");

		// The BLAST result tab is brought forward before the dialog opens, whatever the user then
		// chooses.
		topFrame.setSelectedResultTab(TableColumns.BLAST_RESULT_TAB);

		int selection = -1;

		BlastSearchDialog blastDialog = new BlastSearchDialog(topFrame,
				ALFileBundle.getValue("BLAST_Search_Parameters") + ".htm",
				ALFileBundle.getValue("BLAST_ADV_HELP_INDEX_1"),
				ALFileBundle.getValue("BLAST_LOCAL_HELP_FILE"),
				ALFileBundle.getValue("BLAST_LOCAL_GENOME_HELP_FILE"), blastFor,
				false);

		if (blastDialog.showDlg() == JOptionPane.OK_OPTION) {

			BlastParameter blastParameter = blastDialog.getBlastParameter();
			blastDialog.getBlastFor();
			// Refreshes topFrame's selection so the searches below read the current rows.
			topFrame.updateSelectedSeqInfo();

			if (multiplexed) {
				runMuxBlastOnSequences(blastParameter, blastFor,
						topFrame.getSelectedSeqInfo(), multiplexed);
			} else {
				runBlastOnSequences(blastParameter, blastFor,
						topFrame.getSelectedSeqInfo());
			}
			blastDialog.makeParamNull();
			blastDialog = null;
			((ALTopFrame) topFrame).showMuxBlastResults();
		} else {
			blastDialog.makeParamNull();
			blastDialog = null;
		}

		// The flag is cleared on both outcomes so later calls to runBlastOnSequences do not see
		// multiplexed as true.
		multiplexed = false;
	}

	/**
	 * Builds the queries for every sequence taken from the current tab, runs them through
	 * TaskController until the user stops retrying, stores the parameters in modes 0, 1 and 4, and
	 * can open a report of the last sequence processed.
	 */
	protected void runBlastOnSequences(BlastParameter blastParameter,
			int blastFor, List selectedSeqInfo) {
		System.gc();
		// lastProbeNo keeps the last probe or pair number queued and is what exportBlastResults
		// receives; blActualProbeNo and seqId end the loop holding the last sequence's values,
		// which the mode 108 export uses.
		int lastProbeNo = -1;
		int blActualProbeNo = -1;
		int seqId = -1;
		boolean isReport = false;
		// mxLength and mxPos start at -1 and are filled only on the group and multiplexed tabs;
		// the capture branches below may replace mxLength with a capture set id.
		int mxLength = -1;
		int mxPos = -1;

		// Search types 2 and 6 run without the connection check. Any other type returns, after
		// verifyConnection has told the user, when the check fails.
		boolean isNucl = blastParameter.getSearchType() != 2
				&& blastParameter.getSearchType() != 6;

		if (isNucl == true && !InternetSettingMng.getISettingMgr()
				.verifyConnection()) {
			return;
		}
		// Picks the sequences by tab, and the selectedSeqInfo argument is used only on the
		// multiplexed tab and, for other tabs, in mode 108.
		List seqInfo = null;
		int alignSeqId = -1;
		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
			// alignSeqId is set only on the aligned tab and stays -1 elsewhere, yet it is still
			// passed to the alignment lookups below.
			alignSeqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
			seqInfo = topFrame.getSelectedALNSeqInfoList(alignSeqId);

		} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane()
				.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
			// On the group tab the first selected set supplies mxPos from its group id and
			// mxLength from its set id, and isReport marks the queries as set-scoped.
			if (topFrame.getApp().getAppMode() == 102) {
				seqInfo = ((ALTopFrame) topFrame).getPamArraySetSeqInfo();
				isReport = true;
				mxPos = ((PamArraySetInfo) ((ALTopFrame) topFrame)
						.getSelectedPamArraySetInfo().get(0)).getGroupId();
				mxLength = ((PamArraySetInfo) ((ALTopFrame) topFrame)
						.getSelectedPamArraySetInfo().get(0)).getSetId();
			} else if (topFrame.getApp().getAppMode() == 107) {
				seqInfo = topFrame.getNEATSetSeqInfo();
				isReport = true;
				mxPos = ((NEATSetInfo) topFrame.getSelectedNEATSetInfo().get(0)).getGroupId();
				mxLength = ((NEATSetInfo) topFrame.getSelectedNEATSetInfo().get(0)).getSetId();
			} else if (topFrame.getApp().getAppMode() == 99) {
				seqInfo = ((ALTopFrame) topFrame).getSetSeqInfo();
				isReport = true;
				mxPos = ((MLPASetInfo) topFrame.getSelectedMLPASetInfo().get(0)).getGroupId();
				mxLength = ((MLPASetInfo) topFrame.getSelectedMLPASetInfo().get(0))
						.getSetId();
			}
		} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			seqInfo = selectedSeqInfo;
			// For a probe region, mxPos takes the end position and mxLength the start position.
			ProbeRegion region = (ProbeRegion) ((ALTopFrame) topFrame).getSelectedPPlexSetInfo().get(0);
			mxPos = region.getEndPos();
			mxLength = region.getStartPos();
			isReport = true;
		} else if (topFrame.getApp().getAppMode() == 108) {
			seqInfo = selectedSeqInfo;
		} else {
			seqInfo = topFrame.getSelectedSeqInfo();
		}

		// An empty list returns before the status bar or the thread limit are touched.
		if (seqInfo.isEmpty()) {
			return;
		}

		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		// Sets the global thread minimum to 1 before the task is built.
		AppContext.MIN_THREAD = 1;

		List allSeq = new ArrayList();
		String[] seqName = new String[seqInfo.size()];
		List tSeqKey = new ArrayList();
		List sLseqInfo = new ArrayList();
		int PRIMERType = -1;

		// For each sequence there is one query list in allSeq and one key in tSeqKey. A sequence
		// skipped by continue is added to neither, and each other path adds it once to sLseqInfo,
		// so the three lists stay aligned by index for the resolver and the task.
		for (int i = 0; i < seqInfo.size(); i++) {
			List SeqQuery = new ArrayList();
			SeqInfo temp = (SeqInfo) seqInfo.get(i);

			blActualProbeNo = temp.getProbeNo();
			seqId = temp.getSeqId();

			int probeNo = -1;
			// blastFor 100 takes the single-query branch at the end; 101 and 102 take the pair
			// branch; 115, 116 and 117 have their own capture branches; any other value goes
			// through the per-mode probe lookup.
			if (blastFor != 100) {
				int primerPairNo = -1;
				if (blastFor != 102 && blastFor != 101) {
					if (blastFor == 115) {
						// Each specific probe number yields one query that carries both that
						// number and the sequence's own probe number, plus the set fields.
						List probe = getSpecificProbeList(temp.getSeqId(),
								blActualProbeNo, mxLength, mxPos);
						for (int j = 0; j < probe.size(); j++) {
							int pNo = ((Integer) probe.get(j)).intValue();
							SeqQuery.add(new BlastQuery(
									blastParameter.getGenomeType(),
									blastParameter.getSearchType(), temp.getLength(),
									blastFor, pNo, blActualProbeNo,
									topFrame.getApp().getAppMode(), mxPos,
									mxLength, isReport));
						}

						// The sequence is recorded even when the probe list is empty, so the task
						// then gets it with no queries.
						sLseqInfo.add(seqInfo.get(i));
					} else if (blastFor == 116) {
						// An alignment type of 4 for the aligned sequence means the capture set of
						// that alignment replaces mxLength, and isReport is set only when a set
						// was found, meaning a result other than -1.
						PRIMERType = MSAFactory.getAlignTypeAccess()
								.getAlignType(alignSeqId, 4);
						int capPrimer;
						if (PRIMERType == 4) {
							mxLength = DBManager.getCaptureProbeAccess()
									.getSetId(alignSeqId);
							if (mxLength != -1) {
								isReport = true;
							}
							capPrimer = getCapturePrimer(temp.getSeqId(), mxLength,
									mxPos);
						} else {
							capPrimer = getPrimerAt(temp.getSeqId(), mxLength, mxPos,
									blActualProbeNo);
						}
						// For alignment type 4 the query omits the sequence's probe number;
						// otherwise it carries blActualProbeNo as well.
						if (PRIMERType == 4) {
							// A capture primer of -1 (no capture probe of the sequence in the set) adds no
							// query in either branch, but the sequence still goes into sLseqInfo below. It
							// is therefore handed to the task with an empty query list.
							if (capPrimer != -1) {
								SeqQuery.add(new BlastQuery(
										blastParameter.getGenomeType(),
										blastParameter.getSearchType(),
										temp.getLength(), blastFor, capPrimer,
										topFrame.getApp().getAppMode(), mxPos,
										mxLength, isReport));
							}
						} else if (capPrimer != -1) {
							SeqQuery.add(new BlastQuery(
									blastParameter.getGenomeType(),
									blastParameter.getSearchType(),
									temp.getLength(), blastFor, capPrimer,
									blActualProbeNo,
									topFrame.getApp().getAppMode(), mxPos,
									mxLength, isReport));
						}
						sLseqInfo.add(seqInfo.get(i));
					} else if (blastFor != 117) {
						// alignId starts from the type 1 alignment of alignSeqId, and modes 0, 1
						// and 2 replace it with their own alignment when one exists.
						int alignId = -1;
						AlignInfo alignInfo = MSAFactory.getAlignAccess()
								.getAlignInfo(alignSeqId, 1);
						if (alignInfo != null) {
							alignId = alignInfo.getId();
						}
						// The switch decides whether the sequence has anything to search by
						// setting primerPairNo; a result of -1, including every mode without a
						// case here, skips the sequence.
						switch (topFrame.getApp().getAppMode()) {
						case 0: {
							PRIMERType = MSAFactory.getAlignTypeAccess()
									.getAlignType(alignSeqId, 0);
							primerPairNo = DBManager.getMicrobPrimerAccess()
									.getPrimerPairNo(temp.getSeqId());
							AlignInfo microbAlign = MSAFactory.getAlignAccess()
									.getAlignInfo(alignSeqId, 0);
							if (microbAlign != null) {
								alignId = microbAlign.getId();
							}
							break;
						}
						case 1: {
							PRIMERType = MSAFactory.getAlignTypeAccess()
									.getAlignType(alignSeqId, 1);
							primerPairNo = DBManager.getTaqManPrimerAccess()
									.getPrimerPairNo(temp.getSeqId());
							AlignInfo taqManAlign = MSAFactory.getAlignAccess()
									.getAlignInfo(alignSeqId, 1);
							if (taqManAlign != null) {
								alignId = taqManAlign.getId();
							}
							break;
						}
						case 2: {
							AlignInfo probeAlign = MSAFactory.getAlignAccess()
									.getAlignInfo(alignSeqId, 2);
							if (probeAlign != null) {
								alignId = probeAlign.getId();
							}
							PRIMERType = MSAFactory.getAlignTypeAccess()
									.getAlignType(alignSeqId, 2);
							Vector probes = new Vector();
							// In mode 2 the probes are read per alignment only for alignment types
							// 2 and 6; any probe found sets primerPairNo to 1.
							if (PRIMERType != 2 && PRIMERType != 6) {
								probes = DBManager.getProbeAccess()
										.getProbes(temp.getSeqId());
								if (probes.size() != 0) {
									primerPairNo = 1;
								}
							} else {
								probes = DBManager.getProbeAccess()
										.getProbes(temp.getSeqId(), alignId);
								if (probes.size() != 0) {
									primerPairNo = 1;
								}
							}
							break;
						}
						case 4:
							primerPairNo = DBManager.getFRETPrimerAccess()
									.getPrimerPairNo(temp.getSeqId());
							break;
						case 5:
							primerPairNo = DBManager.getMiRNAPrimerAccess()
									.getPrimerPairNo(temp.getSeqId());
							break;
						case 99:
							// Modes 99, 102 and 107 count probe pairs in the set held by mxLength
							// (107 also uses mxPos) and mark the sequence searchable when the
							// count is not zero.
							if (DBManager.getMLPAAccess()
									.getProbePairs(temp.getSeqId(), mxLength).size() != 0) {
								primerPairNo = 1;
							}
							break;
						case 102:
							if (DBManager.getPamArrayAccess()
									.getProbePairs(temp.getSeqId(), mxLength).size() != 0) {
								primerPairNo = 1;
							}
							break;
						case 107:
							if (DBManager.getNEATAccess()
									.getProbePairs(temp.getSeqId(), mxLength, mxPos)
									.size() != 0) {
								primerPairNo = 1;
							}
							break;
						case 108: {
							PRIMERType = MSAFactory.getAlignTypeAccess()
									.getAlignType(alignSeqId, 4);
							List pairs;
							// Mode 108 reads primer pairs of the capture set for alignment type 4,
							// and capture primers of the sequence otherwise; an empty result
							// leaves primerPairNo at -1.
							if (PRIMERType == 4) {
								mxLength = DBManager.getCaptureProbeAccess()
										.getSetId(alignSeqId);
								if (mxLength != -1) {
									isReport = true;
								}
								pairs = getPrimerPairs(temp.getSeqId(), mxLength, mxPos);
							} else {
								pairs = DBManager.getCaptureProbeAccess()
										.getCapturePrimers(temp.getSeqId(),
												blActualProbeNo, mxLength, mxPos);
							}
							if (pairs.size() != 0) {
								primerPairNo = 1;
							}
							break;
						}
						default:
							break;
						}
						if (primerPairNo == -1) {
							continue;
						}

						sLseqInfo.add(seqInfo.get(i));
						int selSeqId = ((SeqInfo) seqInfo.get(i)).getSeqId();

						List probeNo2 = new ArrayList();

						// Modes whose case above does not set PRIMERType keep it at -1, so they
						// always take this branch; only types 2 and 6 go to the per-alignment
						// probe branch.
						if (PRIMERType != 2 && PRIMERType != 6) {
							List seqNo;
							// In mode 108 the capture set is looked up again with the same
							// alignSeqId, so mxLength and isReport get the same values as in the
							// switch.
							if (topFrame.getApp().getAppMode() == 108) {
								if (PRIMERType == 4) {
									mxLength = DBManager.getCaptureProbeAccess()
											.getSetId(alignSeqId);
									if (mxLength != -1) {
										isReport = true;
									}
									seqNo = getPrimerPairs(temp.getSeqId(), mxLength,
											mxPos);
								} else {
									seqNo = getCapturePrimers(temp.getSeqId(),
											blActualProbeNo, mxLength, mxPos);
								}
							} else {
								seqNo = getProbeNumbers(temp.getSeqId());
							}

							for (int j = 0; j < seqNo.size(); j++) {

								BlastQuery query;
								int pNo = ((Integer) seqNo.get(j)).intValue();
								// The query form depends on context: mode 108 and the group tab
								// carry mxPos, mxLength and isReport, and the other tabs build a
								// query with probe number and mode only.
								if (topFrame.getApp().getAppMode() == 108) {
									if (PRIMERType == 4) {
										query = new BlastQuery(
												blastParameter.getGenomeType(),
												blastParameter.getSearchType(),
												temp.getLength(), blastFor, pNo,
												topFrame.getApp().getAppMode(),
												mxPos, mxLength, isReport);
									} else {
										query = new BlastQuery(
												blastParameter.getGenomeType(),
												blastParameter.getSearchType(),
												temp.getLength(), blastFor, pNo,
												blActualProbeNo,
												topFrame.getApp().getAppMode(),
												mxPos, mxLength, isReport);
									}
								} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
										.getSeqInfoTabPane().indexOfTab(MenuBundle
												.getValue("SEQ_GROUP_ANA_TAB"))) {
									query = new BlastQuery(
											blastParameter.getGenomeType(),
											blastParameter.getSearchType(),
											temp.getLength(), blastFor, pNo,
											topFrame.getApp().getAppMode(), mxPos,
											mxLength, isReport);
								} else {
									query = new BlastQuery(
											blastParameter.getGenomeType(),
											blastParameter.getSearchType(),
											temp.getLength(), blastFor, pNo,
											topFrame.getApp().getAppMode());
								}
								SeqQuery.add(query);
								lastProbeNo = pNo;
							}
						} else {
							// Probes are read with the alignment id only in modes 0, 1 and 2; any
							// other mode leaves the vector empty and adds no query.
							Vector probes = new Vector();
							if (topFrame.getApp().getAppMode() == 1) {
								probes = DBManager.getTaqManProbeAccess()
										.getProbes(temp.getSeqId(), alignId);
							} else if (topFrame.getApp().getAppMode() == 2) {
								probes = DBManager.getProbeAccess()
										.getProbes(temp.getSeqId(), alignId);
							} else if (topFrame.getApp().getAppMode() == 0) {
								probes = DBManager.getMicrobProbeAccess()
										.getProbes(temp.getSeqId(), alignId);
							}
							// Each probe object is turned into its probe number by its class,
							// TaqMan, Probe or Beacon, and an object of any other class is
							// skipped.
							for (int j = 0; j < probes.size(); j++) {
								Object o = probes.get(j);
								if (o instanceof TaqMan) {
									TaqMan man = (TaqMan) probes.get(j);
									probeNo2.add(new Integer(man.getProbeNo()));
								} else if (o instanceof Probe) {
									Probe probe = (Probe) probes.get(j);
									probeNo2.add(new Integer(probe.getProbeNo()));
								} else if (o instanceof Beacon) {
									Beacon beacon = (Beacon) probes.get(j);
									probeNo2.add(new Integer(beacon.getProbeNo()));
								}
							}
							for (int j = 0; j < probeNo2.size(); j++) {
								int pNo = ((Integer) probeNo2.get(j)).intValue();
								SeqQuery.add(new BlastQuery(
										blastParameter.getGenomeType(),
										blastParameter.getSearchType(),
										temp.getLength(), blastFor, pNo,
										topFrame.getApp().getAppMode()));
								lastProbeNo = pNo;
							}
						}
					} else {
						// Type 117 repeats the capture primer logic of 116 exactly, including
						// adding the sequence even when no primer is found.
						PRIMERType = MSAFactory.getAlignTypeAccess()
								.getAlignType(alignSeqId, 4);
						int capPrimer;
						if (PRIMERType == 4) {
							mxLength = DBManager.getCaptureProbeAccess()
									.getSetId(alignSeqId);
							if (mxLength != -1) {
								isReport = true;
							}
							capPrimer = getCapturePrimer(temp.getSeqId(), mxLength,
									mxPos);
						} else {
							capPrimer = getPrimerAt(temp.getSeqId(), mxLength, mxPos,
									blActualProbeNo);
						}
						if (PRIMERType == 4) {
							if (capPrimer != -1) {
								SeqQuery.add(new BlastQuery(
										blastParameter.getGenomeType(),
										blastParameter.getSearchType(),
										temp.getLength(), blastFor, capPrimer,
										topFrame.getApp().getAppMode(), mxPos,
										mxLength, isReport));
							}
						} else if (capPrimer != -1) {
							SeqQuery.add(new BlastQuery(
									blastParameter.getGenomeType(),
									blastParameter.getSearchType(),
									temp.getLength(), blastFor, capPrimer,
									blActualProbeNo,
									topFrame.getApp().getAppMode(), mxPos,
									mxLength, isReport));
						}
						sLseqInfo.add(seqInfo.get(i));
					}
				} else {
					// For pair searches each mode reads its pair number; mode 5 uses alignment
					// type 3, and mode 108 uses the specific probe count in place of a pair
					// number.
					switch (topFrame.getApp().getAppMode()) {
					case 0:
						PRIMERType = MSAFactory.getAlignTypeAccess()
								.getAlignType(alignSeqId, 0);
						primerPairNo = DBManager.getMicrobPrimerAccess()
								.getPrimerPairNo(temp.getSeqId());
						break;
					case 1:
						PRIMERType = MSAFactory.getAlignTypeAccess()
								.getAlignType(alignSeqId, 1);
						primerPairNo = DBManager.getTaqManPrimerAccess()
								.getPrimerPairNo(temp.getSeqId());
						break;
					case 2:
						PRIMERType = MSAFactory.getAlignTypeAccess()
								.getAlignType(alignSeqId, 2);
						primerPairNo = DBManager.getProbePrimerAccess()
								.getPrimerPairNo(temp.getSeqId());
						break;
					case 4:
						primerPairNo = DBManager.getFRETPrimerAccess()
								.getPrimerPairNo(temp.getSeqId());
						break;
					case 5:
						PRIMERType = MSAFactory.getAlignTypeAccess()
								.getAlignType(alignSeqId, 3);
						primerPairNo = DBManager.getMiRNAPrimerAccess()
								.getPrimerPairNo(temp.getSeqId());
						break;
					case 108:
						primerPairNo = getProbeCountAt(temp.getSeqId(),
								blActualProbeNo, mxLength, mxPos);
						break;
					default:
						break;
					}
					if (primerPairNo == -1) {
						continue;
					}

					sLseqInfo.add(seqInfo.get(i));
					int subSeqId = ((SeqInfo) seqInfo.get(i)).getSeqId();
					// For alignment types 2 and 6 every pair number of the aligned sub-sequence
					// becomes one query.
					if (PRIMERType == 2 || PRIMERType == 6) {
						List pPairNoList = topFrame.getPPairNoList(subSeqId, alignSeqId);
						for (int j = 0; j < pPairNoList.size(); j++) {
							int pNo = ((Integer) pPairNoList.get(j)).intValue();
							SeqQuery.add(new BlastQuery(
									blastParameter.getGenomeType(),
									blastParameter.getSearchType(), temp.getLength(),
									blastFor, pNo, topFrame.getApp().getAppMode()));
						}
					} else if (topFrame.getApp().getAppMode() == 108) {
						// In mode 108 the count from getProbeCountAt is passed as the query's
						// number, together with the sequence's probe number and the set fields.
						SeqQuery.add(new BlastQuery(
								blastParameter.getGenomeType(),
								blastParameter.getSearchType(), temp.getLength(),
								blastFor, primerPairNo, blActualProbeNo,
								topFrame.getApp().getAppMode(), mxPos, mxLength,
								isReport));
					} else {
						int pairNo = getPrimerPairNo(temp.getSeqId());
						SeqQuery.add(new BlastQuery(
								blastParameter.getGenomeType(),
								blastParameter.getSearchType(), temp.getLength(),
								blastFor, pairNo, topFrame.getApp().getAppMode()));
						lastProbeNo = pairNo;
					}
				}
			} else {

				// blastFor 100 queues one query with probe number -1 and, unlike every other
				// branch, copies the threshold and condition settings onto the query itself.
				sLseqInfo.add(seqInfo.get(i));

				BlastQuery query = new BlastQuery(
						blastParameter.getGenomeType(),
						blastParameter.getSearchType(), temp.getLength(), blastFor,
						probeNo, topFrame.getApp().getAppMode());
				double tEVal = blastParameter.getThrshldEVal();
				float tIVal = blastParameter.getThrshldIdenVal();
				int tCVal = blastParameter.getThrshldCondVal();

				query.setThresholdEValue(tEVal);
				query.setThresholdIdentity(tIVal);
				query.setThresholdCondition(tCVal);

				query.setEValueCondSelected(blastParameter.isEValCondSelected());
				query.setIdentityCondSelected(blastParameter.isIValCondSelected());
				query.setHomologyCondSelected(blastParameter.isHomologyCondSelected());

				SeqQuery.add(query);
				lastProbeNo = probeNo;

			}
			allSeq.add(SeqQuery);
			// The key joins sequence id and probe number, so sequence 12 with probe 3 gives "12_3"
			// and a sequence without one gives "12_-1".
			tSeqKey.add(temp.getSeqId() + "_" + blActualProbeNo);
		}

		BlastQueryResolver bres = new BlastQueryResolver(tSeqKey, allSeq);

		int stop = 1;
		int cancel = 1;

		// Search type 6 switches BlastLoader to the local database before the task is built; a
		// failure is only printed and the run continues.
		if (blastParameter.getSearchType() == 6) {
			try {
				BlastLoader.setDbType(BlastDbType.LOCAL);
			} catch (Exception ecx) {
				ecx.printStackTrace();
			}

		}

		PDefaultTableModel model = topFrame.getSeqManager().getTableModel();
		TaskController task = new TaskController(sLseqInfo,
				blastParameter, model, bres);

		int completed = 1;
		// Except for blastFor 100, every queued adapter starts with its selected flag false.
		if (blastFor != 100) {
			Iterator iter = task.getQueue().iterator();
			while (iter.hasNext()) {
				BlastAdapter blast = (BlastAdapter) iter.next();
				blast.setSelected(false);
			}
		}

		// An empty queue sets completed to 0 and leaves stop at 1, so the loop ends at once and
		// later steps treat the run as not done.
		do {
			if (task.getQueue().size() == 0) {
				// nothing to search
				completed = 0;
			} else {
				Thread thread = new Thread(task);
				thread.setPriority(4);
				thread.start();
				DownLoadPrgDlg prgDialog = new DownLoadPrgDlg(topFrame, task,
						MSGBundle.getValue("BLAST_LOAD_TITLE"));
				// The progress dialog returns the cancel code; a value of 2 blocks both parameter
				// storage and the report below.
				cancel = prgDialog.showDownLoadPrgDlg();
				if (task.hasError()) {
					MessageDialog.showDlg(task.getErrorMessage());
				}
				// stop is reset each pass, and only a log answered with 0 repeats the loop with a
				// new controller built on the same queue and sequences.
				stop = 1;
				if (task.hasLog()) {
					ViewLog itsLog = new ViewLog(topFrame);
					stop = itsLog.showLog(true);
					if (stop == 0) {
						TaskQueue queue = task.getQueue();
						task = new TaskController(queue, sLseqInfo, model);

					}
				}
				// The shared message document is cleared after every pass so the next log starts
				// empty.
				AppContext.itsMessageDoc.clear();
			}
		} while (stop == 0);

		// The parameters of a BLAST that ran are kept for each sequence BLASTed, where the TaqMan
		// report reads them (type 4), the beacon report (type 0) and the FRET report (type 8) for
		// their "Include BLAST parameters".
		int mode = topFrame.getApp().getAppMode();
		if (cancel != 2 && !task.hasError() && completed != 0 && (mode == 1 || mode == 0 || mode == 4))
			for (Object searched : sLseqInfo)
				DBManager.getBlastAccess().setParameters(((SeqInfo) searched).getSeqNo(), mode == 1 ? 4 : mode == 4 ? 8 : 0, blastParameter);

		// The local database type is set again after the searches, in the same way as before them.
		if (blastParameter.getSearchType() == 6) {
			try {
				BlastLoader.setDbType(BlastDbType.LOCAL);
			} catch (Exception ecx) {
				ecx.printStackTrace();
			}
		}

		// The report opens only when the user asked for it, did not cancel, no error occurred and
		// the queue was not empty; mode 108 reports the last sequence processed by id and probe
		// number.
		if (cancel != 2 && blastParameter.isResultLaunch() && !task.hasError()
				&& completed != 0) {
			if (topFrame.getApp().getAppMode() == 108) {
				exportSelectedResults(blastFor, blActualProbeNo, blastFor,
						seqId);
			} else {
				exportBlastResults(blastFor, lastProbeNo);
			}
		}
		// Reached on every path that passed the empty check; it scrolls the frame and sets the
		// status bar back to ready.
		topFrame.scrollRectVisible();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	/**
	 * Returns the subset of list worth searching for blastFor, judged by stored search status on
	 * the multiplexed tab and by fields of each SeqInfo elsewhere.
	 */
	private List filterByStatus(List list, int blastFor) {
		List ret = new ArrayList();

		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

			// The region's end position is used as length and its start as position in the status
			// lookup.
			ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
					.getSelectedPPlexSetInfo().get(0);
			int mxLen = selRegion.getEndPos();
			int mxPos = selRegion.getStartPos();

			String statusLbl = "";
			// The status key depends on blastFor; any type not listed leaves it empty.
			switch (blastFor) {
			case 101:
			case 102:
			case 116:
			case 117:
				statusLbl = "PRIMERSEARCHSTATUS";
				break;
			case 103:
				statusLbl = "CAPTUREPROBESEARCHSTATUS";
				break;
			case 115:
				statusLbl = "ASPESEARCHSTATUS";
				break;
			default:
				break;
			}

			String blst = GeneralConstants.STATUS_LABELS[3]
					.toUpperCase(Locale.ENGLISH);
			String none = " ";

			for (int i = 0; i < list.size(); i++) {
				SeqInfo info = (SeqInfo) list.get(i);
				int seqId = info.getSeqId();
				int probeNo = info.getProbeNo();

				String status = DBManager.getSearchStatusAccess().getSearchStatus(
						statusLbl, seqId, probeNo, mxPos, mxLen);
				status = status.toUpperCase(Locale.ENGLISH);

				// A row is kept unless its upper-cased status equals the upper-cased fourth status
				// label or a single space; an empty string is kept because it differs from " ".
				if (!status.equals(blst) && !status.equals(none)) {
					ret.add(info);
				}
			}

			return ret;
		}

		int index = 0;
		switch (blastFor) {
		case 101:
		case 102:
			index = TableColumns.PRIMER_STATUS_COLUMN;
			break;
		case 103:
			index = TableColumns.CAPTURE_STATUS_COLUMN;
			break;
		case 116:
		case 117:
			index = TableColumns.SPECIFIC_STATUS_COLUMN;
			break;
		default:
			break;

		}

		// Only 101 and 102 (flag 1) and 103, 116 and 117 (flag 2) can keep rows, so any other
		// blastFor, 115 included, returns an empty list off the multiplexed tab.
		int blastForFlag = -1;
		if (blastFor == 102 || blastFor == 101) {
			blastForFlag = 1;
		} else if (blastFor == 103 || blastFor == 117 || blastFor == 116) {
			blastForFlag = 2;
		}

		for (int i = 0; i < list.size(); i++) {
			SeqInfo info = (SeqInfo) list.get(i);
			String statusLbl = info.getPrimerStatus();
			String accName = info.getAccName();
			if (blastForFlag == 1) {
				// Pair searches keep a row whose primer status is not blank after trimming.
				if (!statusLbl.trim().equals("")) {
					ret.add(info);
				}
			} else if (blastForFlag == 2) {

				if (blastFor == 117 || blastFor == 116) {
					int seqId = info.getSeqId();
					// For 116 and 117 a row is kept when the capture probe access finds a primer
					// number for that sequence and probe, meaning a result other than -1.
					int probeNo = DBManager.getCaptureProbeAccess()
							.getPrimerNo(seqId, -1, info.getProbeNo());
					if (probeNo != -1) {
						ret.add(info);
					}
				} else if (blastFor == 103) {
					if (!accName.trim().equals("")) {
						ret.add(info);
					}
				}

			}
		}

		return ret;
	}

	/**
	 * Runs a BLAST through the blast access with no dialog and no task queue.
	 */
	public void runBlastFor(BlastParameter blastParameter, int blType) {
		DBManager.getBlastAccess().runBlast(blastParameter, blType);
	}

	public void showHomology() {
		showHomologyDialog();
	}

	/**
	 * Loads the homology details of one sequence chosen by tab, shows them in a dialog, and writes
	 * them back when the dialog returns 0.
	 */
	private void showHomologyDialog() {
		try {
			List seqInfoList = topFrame.getSelectedSeqInfo();
			if (seqInfoList.isEmpty()) {
				return;
			}
			int seqId = -1;
			// On the aligned tab the homology belongs to the selected sub-sequence of the
			// alignment, not to the alignment row.
			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
				SeqInfo temp = (SeqInfo) seqInfoList.get(0);
				seqId = topFrame.getSelAlignSubSeq(temp.getSeqId());
			} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				SeqInfo temp;
				// On the group tab the mode-specific selected set list is used when it has a row,
				// and the general set list otherwise.
				if (topFrame.getApp().getAppMode() == 102
						&& ((ALTopFrame) topFrame).getPamArraySelectedSetSeqInfo()
								.size() > 0) {

					temp = (SeqInfo) ((ALTopFrame) topFrame)
							.getPamArraySelectedSetSeqInfo().get(0);
				} else if (topFrame.getApp().getAppMode() == 107
						&& topFrame.getSelectedNEATSetSeqInfo().size() > 0) {
					temp = (SeqInfo) ((ALTopFrame) topFrame).getSelectedNEATSetSeqInfo()
							.get(0);
				} else {
					temp = (SeqInfo) ((ALTopFrame) topFrame).getSelectedSetSeqInfo()
							.get(0);
				}
				seqId = temp.getSeqId();
			} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
				SeqInfo temp2 = (SeqInfo) ((ALTopFrame) topFrame)
						.getSelectedPPlexSetSeqInfo().get(0);
				seqId = temp2.getSeqId();
			} else {
				SeqInfo tt = (SeqInfo) seqInfoList.get(0);
				seqId = tt.getSeqId();
			}

			List detailInfo = DBManager.getBlastResultAccess().loadHomology(seqId);

			// The stored homology is reset before the dialog opens, so when the dialog returns
			// anything but 0 it stays reset and detailInfo is not saved.
			DBManager.getBlastResultAccess().resetHomology(seqId);

			MicrobCHomologyDlg bgui = new MicrobCHomologyDlg(topFrame, detailInfo,
					ALFileBundle.getValue("BLAST_CHOMOLOGY_HELP_INDEX")
							+ ".htm");

			bgui.setBlastDetailAction(topFrame.getBlastResultAction());
			if (bgui.showDlg() == 0) {
				DBManager.getBlastResultAccess().saveHomology(seqId, detailInfo);
			}

		} catch (Exception exception) {
			// Any exception, including one from the first get(0) of a selected list, is only
			// printed and the dialog is not shown.
			exception.printStackTrace();
		}
	}

	/**
	 * Writes a report of every stored result for one sequence and opens it; modes 99, 102 and 107
	 * choose the sequence by set tab, and all other modes by the main or aligned selection.
	 */
	protected void exportAndShow(int blType) {

		if (topFrame.getApp().getAppMode() == 102
				|| topFrame.getApp().getAppMode() == 107
				|| topFrame.getApp().getAppMode() == 99) {

			String resultsStr = "";
			List probeNo = null;
			int seqId = -1;

			if (topFrame.getApp().getAppMode() == 99) {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

					seqId = ((SeqInfo) ((ALTopFrame) topFrame).getSelectedSetSeqInfo()
							.get(0)).getSeqId();
				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}
			} else if (topFrame.getApp().getAppMode() == 102) {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

					seqId = ((SeqInfo) ((ALTopFrame) topFrame)
							.getPamArraySelectedSetSeqInfo().get(0)).getSeqId();
				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}
			} else if (topFrame.getApp().getAppMode() == 107) {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {

					seqId = ((SeqInfo) ((ALTopFrame) topFrame)
							.getSelectedNEATSetSeqInfo().get(0)).getSeqId();
				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}
			}

			try {
				int probeNNo = -1;
				// The numbers come from the probe list, from one pair number for 101 and 102, or
				// from the gene number as a string for 100.
				if (blType != 100) {
					if (blType != 102 && blType != 101) {
						probeNo = getProbeNumberList(seqId, false);
					} else {
						probeNo = new ArrayList();
						probeNNo = getPrimerPairNo(seqId);
						probeNo.add(new Integer(probeNNo));
					}
				}
				if (blType == 100) {
					probeNo = new ArrayList();
					int geneNo = getGeneNo(seqId);
					probeNo.add(Integer.toString(geneNo));
				}
				// probeNNo changes per entry only for 102 (Integer entries) and 105 (String
				// entries parsed); for other types each entry repeats the same getReport call, so
				// type 103 with three probes gets three reports with probeNNo -1.
				for (int k = 0; k < probeNo.size(); k++) {
					if (blType == 102) {
						probeNNo = ((Integer) probeNo.get(k)).intValue();
					}

					if (blType == 105) {
						probeNNo = Integer.parseInt((String) probeNo.get(k));
					}

					resultsStr += DBManager.getBlastResultAccess().getReport(seqId,
							topFrame.getApp().getAppMode(), blType, probeNNo);
				}

				// The report path is the working directory, then the output folder and file names
				// from FileBundle, joined with the platform separator.
				String file = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				CellValues.write(resultsStr, file);
				SiteLauncher.displaySite("file://" + file);
				return;

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException ee) {
				ee.printStackTrace();
			} catch (Exception eee) {
				eee.printStackTrace();
			}

		} else {
			String resultsStr = "";
			List probeNo = null;
			int seqId = -1;

			if (topFrame.getSelectedSeqInfo().isEmpty()) {
				return;
			}

			int subSeqId = -1;
			List typeInfo = new ArrayList();
			int selSeqId;
			// On the aligned tab the report uses the selected sub-sequence of the alignment, and
			// its pair numbers are read with the alignment id.
			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
				seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				selSeqId = topFrame.getSelAlignSubSeq(seqId);
			} else if (topFrame.getApp().getAppMode() == 108
					&& topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
							.getSeqInfoTabPane()
							.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
				selSeqId = ((SeqInfo) ((ALTopFrame) topFrame)
						.getSelectedPPlexSetSeqInfo().get(0)).getSeqId();
			} else {
				selSeqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
			}

			try {
				int probeNNo = -1;
				if (blType != 100) {
					if (blType != 102 && blType != 101) {
						probeNo = getProbeNumberList(selSeqId, false);
					} else {
						probeNo = new ArrayList();
						if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
							List pPairNoList = topFrame.getPPairNoList(selSeqId, seqId);
							for (int k = 0; k < pPairNoList.size(); k++) {
								probeNo.add(pPairNoList.get(k));
							}
						} else {
							probeNNo = getPrimerPairNo(selSeqId);
							probeNo.add(new Integer(probeNNo));
						}
					}
				}
				if (blType == 100) {
					probeNo = new ArrayList();
					probeNo.add(Integer.toString(getGeneNo(selSeqId)));
				}
				for (int k = 0; k < probeNo.size(); k++) {
					if (blType == 102) {
						probeNNo = ((Integer) probeNo.get(k)).intValue();
					}

					if (blType == 105) {
						probeNNo = Integer.parseInt((String) probeNo.get(k));
					}

					resultsStr += DBManager.getBlastResultAccess().getReport(selSeqId,
							topFrame.getApp().getAppMode(), blType, probeNNo);
				}

				String file = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				CellValues.write(resultsStr, file);
				SiteLauncher.displaySite("file://" + file);
				return;

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException ee) {
				ee.printStackTrace();
			} catch (Exception eee) {
				eee.printStackTrace();
			}

		}
	}

	/**
	 * Writes and opens the report for one sequence and probe number; the sequence and the set
	 * fields are chosen by mode and tab, and mode 108 collects one report per number.
	 */
	@Override
	public void exportBlastResults(int blastFor, int probeNo) {
		String resultsStr = "";

		List typeInfo = null;

		int seqNo = -1;
		int muxPos = -1;
		int muxLen = -1;

		if (topFrame.getApp().getAppMode() == 102
				|| topFrame.getApp().getAppMode() == 107
				|| topFrame.getApp().getAppMode() == 99) {
			if (topFrame.getSelectedSeqInfo().isEmpty()) {
				return;
			}

			int seqId = -1;
			typeInfo = new ArrayList();

			if (topFrame.getApp().getAppMode() == 99) {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					// In mode 99 on the group tab the set sequence and set ids are used when the
					// BLAST tab is showing; otherwise the sequence id is read from the probe
					// panel's selected row, row 0 when none is selected.
					if (((ALTopFrame) topFrame).getTabbedPane().getSelectedIndex() == ((ALTopFrame) topFrame)
							.getTabbedPane().indexOfTab(MenuBundle.getValue("BLAST_TAB"))) {
						seqId = ((SeqInfo) topFrame.getSelectedSetSeqInfo().get(0)).getSeqId();
						muxPos = ((MLPASetInfo) topFrame.getSelectedMLPASetInfo()
								.get(0)).getGroupId();
						muxLen = ((MLPASetInfo) topFrame.getSelectedMLPASetInfo()
								.get(0)).getSetId();
					} else {
						int selectedRow = ((ALTopFrame) topFrame).getMLPAProbePanel()
								.getTable().getSelectedRow();
						if (selectedRow < 0) {
							selectedRow = 0;
						}

						seqId = (Integer) ((ALTopFrame) topFrame).getMLPAProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, MLPAAlternateManager.SEQ_ID_COLUMN);
					}
				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}

			} else if (topFrame.getApp().getAppMode() == 102) {
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					if (((ALTopFrame) topFrame).getTabbedPane().getSelectedIndex() == ((ALTopFrame) topFrame)
							.getTabbedPane().indexOfTab(MenuBundle.getValue("BLAST_TAB"))) {
						seqId = ((SeqInfo) ((ALTopFrame) topFrame)
								.getPamArraySelectedSetSeqInfo().get(0)).getSeqId();

						muxPos = ((PamArraySetInfo) ((ALTopFrame) topFrame)
								.getSelectedPamArraySetInfo().get(0)).getGroupId();
						muxLen = ((PamArraySetInfo) ((ALTopFrame) topFrame)
								.getSelectedPamArraySetInfo().get(0)).getSetId();
					} else {
						// Mode 102 reads sequence, group and set ids from the probe panel's model
						// columns, again falling back to row 0.
						int selectedRow = ((ALTopFrame) topFrame).getPamArrayProbePanel()
								.getTable().getSelectedRow();
						if (selectedRow < 0) {
							selectedRow = 0;
						}

						seqId = (Integer) ((ALTopFrame) topFrame).getPamArrayProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, PamArrayAlternateManager.SEQ_ID_COLUMN);
						muxPos = (Integer) ((ALTopFrame) topFrame).getPamArrayProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, PamArrayAlternateManager.GROUP_ID_COLUMN);
						muxLen = (Integer) ((ALTopFrame) topFrame).getPamArrayProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, PamArrayAlternateManager.SET_ID_COLUMN);
					}

				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}
			} else if (topFrame.getApp().getAppMode() == 107) {

				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					// the complete sequence's BLAST (its link in the set sequence table too) is the selected set sequence's
					if (blastFor == 100 || ((ALTopFrame) topFrame).getTabbedPane().getSelectedIndex() == ((ALTopFrame) topFrame)
							.getTabbedPane().indexOfTab(MenuBundle.getValue("BLAST_TAB"))) {
						seqId = ((SeqInfo) topFrame.getSelectedNEATSetSeqInfo().get(0))
								.getSeqId();
						muxPos = ((NEATSetInfo) topFrame.getSelectedNEATSetInfo().get(0))
								.getGroupId();
						muxLen = ((NEATSetInfo) topFrame.getSelectedNEATSetInfo().get(0))
								.getSetId();
					} else {
						int selectedRow = ((ALTopFrame) topFrame).getNEATProbePanel()
								.getTable().getSelectedRow();
						if (selectedRow < 0) {
							selectedRow = 0;
						}

						seqId = (Integer) ((ALTopFrame) topFrame).getNEATProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, NEATResultsPanel.SEQ_ID_COLUMN);
						muxPos = (Integer) ((ALTopFrame) topFrame).getNEATProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, NEATResultsPanel.GROUP_ID_COLUMN);
						muxLen = (Integer) ((ALTopFrame) topFrame).getNEATProbePanel()
								.getTable().getModel()
								.getValueAt(selectedRow, NEATResultsPanel.SET_ID_COLUMN);
					}
				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}
			}

			try {

				int index = -1;

				// The output of these modes is built from the probeNo argument alone, so a single
				// report call follows whatever typeInfo holds.
				if (blastFor != 100) {
					if (blastFor != 102 && blastFor != 101) {
						typeInfo = getProbeNumberList(seqId, false);
					} else {
						typeInfo = new ArrayList();
						typeInfo.add(new Integer(probeNo));
					}
				}
				if (blastFor == 100) {
					typeInfo = new ArrayList();
					typeInfo.add(Integer.toString(getGeneNo(seqId)));
				}

				// The set report with muxPos and muxLen is used on the group tab for every type
				// except 100; 100 and other tabs use the plain report.
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
						&& blastFor != 100) {
					resultsStr += DBManager.getBlastResultAccess().getSetReport(seqId,
							topFrame.getApp().getAppMode(), blastFor, probeNo, muxPos,
							muxLen);
				} else {
					resultsStr += DBManager.getBlastResultAccess().getReport(seqId,
							topFrame.getApp().getAppMode(), blastFor, probeNo);
				}
				String file = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				CellValues.write(resultsStr, file);
				SiteLauncher.displaySite("file://" + file);

			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException ee) {
				ee.printStackTrace();
			} catch (Exception eee) {
				eee.printStackTrace();
			}

		} else if (topFrame.getApp().getAppMode() == 108) {
			int pno = blastFor;
			List list;
			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
				list = ((ALTopFrame) topFrame).getSelectedPPlexSetSeqInfo();
			} else {
				list = topFrame.getSelectedSeqInfo();
			}

			if (!list.isEmpty()) {
				SeqInfo subSeqInfo = (SeqInfo) list.get(0);
				try {
					int index = -1;
					if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
							.getSeqInfoTabPane()
							.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
						ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
								.getSelectedPPlexSetInfo().get(0);
						// Here the region start goes to muxLen and the end to muxPos.
						muxLen = selRegion.getStartPos();
						muxPos = selRegion.getEndPos();
					}
					if (blastFor != 100) {
						if (blastFor != 102 && blastFor != 101) {
							// Mode 108 gathers numbers by type: specific probes for 115, one
							// capture primer for 116 and 117, capture primers for other probe
							// types, a probe count for 101 and 102, and the gene number for 100.
							if (blastFor == 115) {
								typeInfo = getProbeListFor(subSeqInfo.getSeqId(), muxLen, muxPos);
							} else if (blastFor == 116) {
								int capPrimer = getCapturePrimer(subSeqInfo.getSeqId(), muxLen, muxPos);
								typeInfo = new ArrayList();
								typeInfo.add(new Integer(capPrimer));
							} else if (blastFor == 117) {
								int capPrimer = getCapturePrimer(subSeqInfo.getSeqId(), muxLen, muxPos);
								typeInfo = new ArrayList();
								typeInfo.add(new Integer(capPrimer));
							} else {
								typeInfo = getCapturePrimers(subSeqInfo.getSeqId(),
										subSeqInfo.getProbeNo(), muxLen, muxPos);
							}
						} else {
							int probeCount = getProbeCount(subSeqInfo.getSeqId(), muxLen, muxPos);
							typeInfo = new ArrayList();
							typeInfo.add(new Integer(probeCount));
						}
					}
					if (blastFor == 100) {
						typeInfo = new ArrayList();
						int geneNo = getGeneNo(subSeqInfo.getSeqId());
						typeInfo.add(new Integer(geneNo));
					}
					// Each number adds one report: a gene report for 100 and a probe-region report
					// keyed on sequence, set fields, mode and type otherwise.
					for (int k = 0; k < typeInfo.size(); k++) {
						int value = ((Integer) typeInfo.get(k)).intValue();
						if (blastFor == 100) {
							resultsStr += DBManager.getBlastResultAccess().getGeneReport(value);
						} else {
							resultsStr += DBManager.getBlastResultAccess().getPPlexReport(
									subSeqInfo.getSeqId(), muxLen, muxPos,
									topFrame.getApp().getAppMode(), blastFor, value);
						}
					}
					String file = System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("OUT_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("OUTPUT_FILE");

					CellValues.write(resultsStr, file);
					SiteLauncher.displaySite("file://" + file);
					return;
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (IOException ee) {
					ee.printStackTrace();
				} catch (Exception eee) {
					eee.printStackTrace();
				}
			}
		} else {
			if (!topFrame.getSelectedSeqInfo().isEmpty()) {

				int pno = -1;
				typeInfo = new ArrayList();

				int seqId = -1;
				// Outside modes 99, 102, 107 and 108, the aligned tab reports the selected
				// sub-sequence, and the report is one getReport call with the probeNo argument.
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
					int alignSeqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
					seqId = topFrame.getSelAlignSubSeq(alignSeqId);
				} else {
					seqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				}

				try {
					int geneNo = -1;
					if (blastFor != 100) {
						if (blastFor != 102 && blastFor != 101) {
							typeInfo = getProbeNumberList(seqId, false);
						} else {
							typeInfo = new ArrayList();
							typeInfo.add(new Integer(probeNo));
						}
					}
					if (blastFor == 100) {
						typeInfo = new ArrayList();
						typeInfo.add(Integer.toString(getGeneNo(seqId)));
					}

					String report = resultsStr + DBManager.getBlastResultAccess().getReport(seqId,
							topFrame.getApp().getAppMode(), blastFor, probeNo);

					String file = System.getProperty("user.dir")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("OUT_FILES_FOLDER")
							+ System.getProperty("file.separator")
							+ FileBundle.getValue("OUTPUT_FILE");

					CellValues.write(report, file);
					SiteLauncher.displaySite("file://" + file);
				} catch (SQLException e) {
					e.printStackTrace();
				} catch (IOException ee) {
					ee.printStackTrace();
				} catch (Exception eee) {
					eee.printStackTrace();
				}

			}
		}

	}

	/**
	 * Returns the numbers whose results are listed for an aligned sub-sequence; refreshResultTable
	 * passes them to getResultRows.
	 */
	public int[] getAlignedProbeIds(int seqId, int subSeqId) {
		int mPrimerNum[];
		if (topFrame.getApp().getAppMode() == 108) {

			int mxPos = -1, mxLength = -1, muxSetId = -1;

			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

				ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
						.getSelectedPPlexSetInfo().get(0);
				// In mode 108 the multiplexed tab takes position and length from the region, and
				// the aligned tab replaces the position with the alignment's capture set id.
				mxPos = selRegion.getStartPos();
				mxLength = selRegion.getEndPos();

			}

			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
				SeqInfo temp = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
				mxPos = DBManager.getCaptureProbeAccess().getSetId(temp.getSeqId());
			}

			int probeCount = getProbeCount(seqId, mxPos, mxLength);
			int capPrimer = getCapturePrimer(seqId, mxPos, mxLength);

			List pairs = getPrimerPairs(seqId, mxPos, mxLength);
			// Mode 108 fills count, capture primer, then pairs, so three pairs give an array of
			// five.
			mPrimerNum = new int[pairs.size() + 2];
			mPrimerNum[0] = probeCount;
			mPrimerNum[1] = capPrimer;

			for (int j = 0; j < pairs.size(); j++) {
				mPrimerNum[j + 2] = ((Integer) pairs.get(j)).intValue();
			}

		} else {
			List PPairNoList = topFrame.getPPairNoList(seqId, subSeqId);
			List primerNo = getProbeNumbers(seqId);

			// Other modes put pair numbers first and probe numbers after them, with one extra
			// slot; two pairs and three probes give length 6, and the last slot keeps Java's
			// default 0.
			mPrimerNum = new int[PPairNoList.size() + primerNo.size() + 1];
			for (int i = 0; i < PPairNoList.size(); i++) {
				mPrimerNum[i] = ((Integer) PPairNoList.get(i)).intValue();
			}

			for (int i = 0; i < primerNo.size(); i++) {
				mPrimerNum[i + PPairNoList.size()] = ((Integer) primerNo
						.get(i)).intValue();
			}

		}
		return mPrimerNum;
	}

	public void setSearchStatusModel(SearchStatusModel model) {
		searchStatusModel = model;
	}

	public PDefaultTableModel getSearchStatusModel() {
		return searchStatusModel;
	}

	/**
	 * The primer number given here arrives in exportMuxResults as its seqId argument.
	 */
	public void exportMuxSelection(int blastType, int primerNo) {
		exportMuxResults(blastType, primerNo);
	}

	/**
	 * Builds a set report for each primer of the first selected multiplex group and opens it.
	 */
	public void exportMuxResults(int blastFor, int seqId) {
		String resultsStr = "";
		List typeInfo = null;

		MultiplexProbeGroup muxGroup = (MultiplexProbeGroup) topFrame.getMuxSelectedGroupInfo()
				.get(0);
		int muxSetId = muxGroup.getSetId();
		int muxGenomeId = muxGroup.getGenomeId();

		try {
			int index = -1;
			// Pair types use one primer index; other types use the group's primer list, and each
			// entry is read through toString so Integer and String entries parse alike.
			if (blastFor != 102 && blastFor != 101) {
				typeInfo = getPrimerListFor(seqId, muxSetId, muxGenomeId);
			} else {
				index = getPrimerIndex(seqId, muxSetId, muxGenomeId);
				typeInfo = new ArrayList();
				typeInfo.add(Integer.toString(index));
			}

			for (int k = 0; k < typeInfo.size(); k++) {
				index = Integer.parseInt(typeInfo.get(k).toString());
				resultsStr += DBManager.getBlastResultAccess().getSetReport(seqId,
						topFrame.getApp().getAppMode(), blastFor, index, muxSetId,
						muxGenomeId);
			}

			String file = System.getProperty("user.dir")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("OUT_FILES_FOLDER")
					+ System.getProperty("file.separator")
					+ FileBundle.getValue("OUTPUT_FILE");

			CellValues.write(resultsStr, file);
			SiteLauncher.displaySite("file://" + file);
			return;

		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

	/**
	 * Writes a report for the first selected set sequence, picked by mode, when any of the three
	 * set selections has a row.
	 */
	public void exportSetResults(int blastFor) {
		String resultsStr = "";

		List typeInfo = null;

		int seqId = -1;
		if (!((ALTopFrame) topFrame).getSelectedSetSeqInfo().isEmpty()
				|| !((ALTopFrame) topFrame).getPamArraySelectedSetSeqInfo()
						.isEmpty()
				|| !((ALTopFrame) topFrame).getSelectedPPlexSetSeqInfo()
						.isEmpty()) {
			int index = -1;
			SeqInfo subSeqInfo = null;

			if (topFrame.getApp().getAppMode() == 102) {
				subSeqInfo = (SeqInfo) ((ALTopFrame) topFrame)
						.getPamArraySelectedSetSeqInfo().get(0);
			} else if (topFrame.getApp().getAppMode() == 108) {
				subSeqInfo = (SeqInfo) ((ALTopFrame) topFrame)
						.getSelectedPPlexSetSeqInfo().get(0);
			} else {
				subSeqInfo = (SeqInfo) ((ALTopFrame) topFrame).getSelectedSetSeqInfo()
						.get(0);
			}
			seqId = subSeqInfo.getSeqId();
			try {
				int probeNo = -1;
				if (blastFor == 100) {
					typeInfo = new ArrayList();
					typeInfo.add(Integer.toString(getGeneNo(seqId)));
				} else {
					typeInfo = new ArrayList();
					typeInfo.add(new Integer(probeNo));
				}

				// typeInfo holds one entry, so getReport runs once, always with probe number -1,
				// for 100 as well.
				for (int k = 0; k < typeInfo.size(); k++) {
					resultsStr += DBManager.getBlastResultAccess().getReport(seqId,
							topFrame.getApp().getAppMode(), blastFor, probeNo);
				}

				String file = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				CellValues.write(resultsStr, file);
				SiteLauncher.displaySite("file://" + file);
				return;
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException ee) {
				ee.printStackTrace();
			} catch (Exception eee) {
				eee.printStackTrace();
			}

		}
	}

	/**
	 * Returns the selected primer of the first capture probe found for the sequence in the group
	 * and set, or -1 when none exists; the access receives setId, groupId and seqNo in that order.
	 */
	protected int getCapturePrimer(int seqNo, int groupId, int setId) {
		int cP = -1;
		List primers = DBManager.getCaptureProbeAccess()
				.getCaptureProbes(setId, groupId, seqNo);
		if (primers.size() > 0) {
			cP = ((CaptureProbe) primers.get(0)).getSelectedPrimer();
		}
		return cP;
	}

	protected List getProbeListFor(int seqNo, int groupId, int setId) {
		return DBManager.getSpecificProbeAccess().getProbeList(seqNo, groupId, setId);
	}

	protected int getProbeCount(int seqNo, int groupId, int setId) {
		int ret = -1;
		ret = DBManager.getSpecificProbeAccess().getProbeCount(seqNo, groupId, setId);
		return ret;
	}

	protected List getCapturePrimers(int seqNo, int capPrimerNo, int groupId,
			int setId) {
		return DBManager.getCaptureProbeAccess().getCapturePrimers(seqNo, capPrimerNo,
				groupId, setId);
	}

	protected List getPrimerPairs(int seqNo, int groupId, int setId) {
		return DBManager.getCaptureProbeAccess().getPrimerPairs(seqNo, groupId);
	}

	/**
	 * Writes one report per number for a single sequence in mode 108 and opens it only when the
	 * text is not blank.
	 */
	public void exportSelectedResults(int blastFor, int capPrimerNo,
			int blType, int seqIdI) {
		String resultsStr = "";
		List typeInfo = null;
		List list;

		if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane()
				.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			list = ((ALTopFrame) topFrame).getSelectedPPlexSetSeqInfo();
		} else {
			list = topFrame.getSelectedSeqInfo();
		}

		if (!list.isEmpty()) {
			SeqInfo subSeqInfo = (SeqInfo) list.get(0);
			try {

				int index = -1;
				int setId = -1;
				int groupId = -1;
				int seqNo = -1;
				int seqId;
				// A seqIdI of -1 means the first selected row supplies the sequence; on the
				// aligned tab the sub-sequence of the alignment replaces either one.
				if (seqIdI == -1) {
					seqId = subSeqInfo.getSeqId();
				} else {
					seqId = seqIdI;
				}

				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
					SeqInfo temp = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
					setId = DBManager.getCaptureProbeAccess().getSetId(temp.getSeqId());
					seqId = topFrame.getSelAlignSubSeq(temp.getSeqId());

				}
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

					ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
							.getSelectedPPlexSetInfo().get(0);
					// For a probe region the start position is used as set id and the end as group
					// id.
					setId = selRegion.getStartPos();
					groupId = selRegion.getEndPos();
				}

				if (blastFor != 100) {
					if (blastFor != 102 && blastFor != 101) {
						// 111 and the capture probes (103) read pair numbers on the aligned tab and
						// capture probes elsewhere. 116 and 117 both reduce to a single primer index.
						if (blastFor == 111 || blastFor == 103) {
							if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
								typeInfo = getPrimerPairs(seqId, setId, groupId);
							} else {
								typeInfo = getCapturePrimers(seqId, capPrimerNo, setId,
										groupId);
							}

						} else if (blastFor == 115) {
							typeInfo = getSpecificProbeList(seqId, capPrimerNo, setId,
									groupId);
						} else if (blastFor == 116) {
							if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
								index = getCapturePrimer(seqId, setId, groupId);
							} else {
								index = getPrimerAt(seqId, setId, groupId, capPrimerNo);
							}
							typeInfo = new ArrayList();
							typeInfo.add(new Integer(index));
						} else if (blastFor == 117) {
							if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.ALIGN_SEQ_TAB) {
								index = getCapturePrimer(seqId, setId, groupId);
							} else {
								index = getPrimerAt(seqId, setId, groupId, capPrimerNo);
							}
							typeInfo = new ArrayList();
							typeInfo.add(new Integer(index));
						}
					} else {
						// Pair types report on the specific probe count of the sequence as their
						// one number.
						int probeCount = getProbeCountAt(seqId, capPrimerNo, setId, groupId);
						typeInfo = new ArrayList();
						typeInfo.add(new Integer(probeCount));
					}
				}

				if (blastFor == 100) {
					typeInfo = new ArrayList();
					int geneNo = getGeneNo(seqId);
					typeInfo.add(new Integer(geneNo));
				}

				for (int k = 0; k < typeInfo.size(); k++) {
					int value = ((Integer) typeInfo.get(k)).intValue();
					if (blastFor == 100) {
						resultsStr += DBManager.getBlastResultAccess().getGeneReport(value);
					} else {
						resultsStr += DBManager.getBlastResultAccess().getSelectedReport(seqId,
								setId, groupId, topFrame.getApp().getAppMode(), blastFor,
								value, capPrimerNo);
					}
				}

				String file = System.getProperty("user.dir")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUT_FILES_FOLDER")
						+ System.getProperty("file.separator")
						+ FileBundle.getValue("OUTPUT_FILE");

				// The file is written even when empty, but the browser opens only for a non-blank
				// report.
				CellValues.write(resultsStr, file);
				String urlPath = "file://" + file;

				if (!(resultsStr.trim()).equals("")) {
					SiteLauncher.displaySite(urlPath);
				}
				return;
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (IOException ee) {
				ee.printStackTrace();
			} catch (Exception eee) {
				eee.printStackTrace();
			}
		}

	}

	protected List getSpecificProbeList(int selectedPrimf, int blProbeNo,
			int setId, int groupId) {
		return DBManager.getSpecificProbeAccess().getProbeList(selectedPrimf,
				blProbeNo, setId, groupId);
	}

	/**
	 * Returns the selected primer of the first capture probe found, or -1; the access is called
	 * with groupId, setId, selectedPrimer and seqNo in that order.
	 */
	protected int getPrimerAt(int selectedPrimer, int setId, int groupId,
			int seqNo) {
		int cP = -1;
		List primers = DBManager.getCaptureProbeAccess()
				.getCaptureProbes(groupId, setId, selectedPrimer, seqNo);
		if (primers.size() > 0) {
			cP = ((CaptureProbe) primers.get(0)).getSelectedPrimer();
		}
		return cP;
	}

	protected int getProbeCountAt(int seqNo, int blProbeNo, int setId,
			int groupId) {
		int ret = -1;
		ret = DBManager.getSpecificProbeAccess().getProbeCount(seqNo, blProbeNo,
				setId, groupId);
		return ret;
	}

	/**
	 * Fills resultModel with the stored result rows of the current selection; the rows are read by
	 * mode and tab, and some set-tab cases return before the model changes.
	 */
	@Override
	public void refreshResultTable() {
		int col = 0;
		int item = 3;
		SeqInfo mSeqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		String actSeqName = "";
		Vector alignInfo = new Vector();
		int setCount = 0;
		int seqId = -1;
		if (topFrame.getApp().getAppMode() != 99
				&& topFrame.getApp().getAppMode() != 102) {
			// Mode 107 uses the selected set sequence on the group tab, returning when none is
			// selected, and the probe numbers from getProbeNumbers.
			if (topFrame.getApp().getAppMode() == 107) {
				SeqInfo info;
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					if (topFrame.getSelectedNEATSetSeqInfo().size() <= 0) {
						return;
					}
					info = (SeqInfo) topFrame.getSelectedNEATSetSeqInfo().get(0);
				} else {
					info = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
				}
				int seqNumber = info.getSeqId();
				List geneInfo = getProbeNumbers(seqNumber);
				alignInfo = DBManager.getBlastResultAccess().getResultRows(seqNumber,
						topFrame.getApp().getAppMode(), geneInfo);
			} else if (topFrame.getApp().getAppMode() == 108) {
				int mxPos = -1;
				int mxLength = -1;
				// Mode 108 reads rows from probe-region positions on the multiplexed tab, from the
				// alignment's capture set on the aligned tab, and with -1 positions otherwise.
				if (((ALTopFrame) topFrame).getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
					SeqInfo info = (SeqInfo) ((ALTopFrame) topFrame)
							.getSelectedPPlexSetSeqInfo().get(0);
					ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
							.getSelectedPPlexSetInfo().get(0);
					int startPos = selRegion.getStartPos();
					int endPos = selRegion.getEndPos();
					int seqNumber = info.getSeqId();
					int actualProbeNo = info.getProbeNo();
					alignInfo = DBManager.getBlastResultAccess().getResultRows(seqNumber,
							startPos, actualProbeNo, endPos,
							topFrame.getApp().getAppMode(),
							getProbeIds(seqNumber, actualProbeNo, true));
				} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
					int alignSeqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
					int setId = DBManager.getCaptureProbeAccess().getSetId(alignSeqId);
					int selSeqId = topFrame.getSelAlignSubSeq(mSeqInfo.getSeqId());
					alignInfo = DBManager.getBlastResultAccess().getResultRows(selSeqId,
							setId, mxLength, topFrame.getApp().getAppMode(),
							getAlignedProbeIds(selSeqId, alignSeqId));
				} else {
					SeqInfo info = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
					int seqNumber = info.getSeqId();
					int actualProbeNo = info.getProbeNo();
					alignInfo = DBManager.getBlastResultAccess().getResultRows(seqNumber,
							mxPos, actualProbeNo, mxLength,
							topFrame.getApp().getAppMode(),
							getProbeIds(seqNumber, actualProbeNo, true));
				}
			} else if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane().indexOfTab("Aligned Sequences")) {
				int selSeqId = topFrame.getSelAlignSubSeq(mSeqInfo.getSeqId());
				int alignSeqId = ((SeqInfo) topFrame.getSelectedSeqInfo().get(0)).getSeqId();
				alignInfo = DBManager.getBlastResultAccess().getResultRows(selSeqId,
						topFrame.getApp().getAppMode(),
						getAlignedProbeIds(selSeqId, alignSeqId));
			} else {
				SeqInfo info = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
				int seqNumber = info.getSeqId();
				int actualProbeNo = info.getProbeNo();
				alignInfo = DBManager.getBlastResultAccess().getResultRows(seqNumber,
						topFrame.getApp().getAppMode(),
						getProbeIds(info.getSeqId(), actualProbeNo, true));
			}
		} else {
			SeqInfo info;
			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
				// Mode 102 uses its own set selection; when that is empty in mode 102, or mode 99
				// has no set row, the method returns and the table keeps its old rows.
				if (topFrame.getApp().getAppMode() == 102
						&& ((ALTopFrame) topFrame)
								.getPamArraySelectedSetSeqInfo().size() > 0) {
					info = (SeqInfo) ((ALTopFrame) topFrame)
							.getPamArraySelectedSetSeqInfo().get(0);
				} else {
					if (topFrame.getApp().getAppMode() != 99
							|| ((ALTopFrame) topFrame).getSelectedSetSeqInfo().size() <= 0) {
						return;
					}
					info = (SeqInfo) ((ALTopFrame) topFrame)
							.getSelectedSetSeqInfo().get(0);
				}
			} else {
				info = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
			}
			int seqNumber = info.getSeqId();
			List geneInfo = getProbeNumbers(seqNumber);
			alignInfo = DBManager.getBlastResultAccess().getResultRows(seqNumber,
					topFrame.getApp().getAppMode(), geneInfo);
		}

		if (alignInfo.isEmpty() == false) {
			int indx = ((String) ((Vector) alignInfo.get(0)).get(col))
					.toLowerCase().indexOf("complete sequence");
		}
		((PDefaultTableModel) resultModel).setModel(alignInfo);
	}

	/**
	 * Lists the numbers whose results belong to a sequence: mode 108 gives count, primer and
	 * capture primers; other modes give the pair number followed by the probe numbers, so two
	 * probes yield three entries.
	 */
	public int[] getProbeIds(int seqNo, int blProbeNo, boolean readDbValues) {
		int probeNumber[];
		if (topFrame.getApp().getAppMode() == 108) {
			int mxPos = -1;
			int mxLength = -1;

			if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane()
					.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {

				ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
						.getSelectedPPlexSetInfo().get(0);
				// Off the multiplexed tab both positions stay -1 for the three lookups.
				mxPos = selRegion.getStartPos();
				mxLength = selRegion.getEndPos();

			}
			int mDprimer = getProbeCountAt(seqNo, blProbeNo, mxPos, mxLength);
			int mPrimer = getPrimerAt(seqNo, mxPos, mxLength, blProbeNo);

			List pairPrimer = getCapturePrimers(seqNo, blProbeNo, mxPos,
					mxLength);
			probeNumber = new int[pairPrimer.size() + 2];

			probeNumber[0] = mDprimer;
			probeNumber[1] = mPrimer;

			for (int j = 0; j < pairPrimer.size(); j++) {
				probeNumber[j + 2] = ((Integer) pairPrimer.get(j)).intValue();
			}

		} else {
			int mPrimer = getPrimerPairNo(seqNo);
			List primerNo = getProbeNumbers(seqNo);

			probeNumber = new int[primerNo.size() + 1];
			probeNumber[0] = mPrimer;

			for (int i = 0; i < primerNo.size(); i++) {
				probeNumber[i + 1] = ((Integer) primerNo.get(i)).intValue();
			}
		}
		return probeNumber;
	}

	/**
	 * Replaces the result rows with those of the first selected multiplex group, keyed on its set
	 * and genome ids.
	 */
	public void refreshMuxGroupTable() {

		final int item = 3;
		String actSeqName = "";

		Vector alignInfo = new Vector();

		MultiplexProbeGroup localMuxGroup = (MultiplexProbeGroup) ((ALTopFrame) topFrame)
				.getMuxSelectedGroupInfo().get(0);
		int muxSetId = localMuxGroup.getSetId();
		int muxGenomeId = localMuxGroup.getGenomeId();
		alignInfo = DBManager.getBlastResultAccess().getMuxResultRows(muxSetId,
				muxGenomeId, topFrame.getApp().getAppMode());
		((PDefaultTableModel) resultModel).setModel(alignInfo);

	}

	public void resetSelection() {
	}

	/**
	 * Runs the multiplex variant of the search over topFrame's multiplex selection rather than the
	 * selectedSeqInfo argument.
	 */
	protected void runMuxBlastOnSequences(BlastParameter blastParameter,
			int blastFor, List selectedSeqInfo, boolean isMux) {
		// Search types 2 and 6 skip the connection check, as in runBlastOnSequences.
		if (blastParameter.getSearchType() != 2
				&& blastParameter.getSearchType() != 6
				&& !InternetSettingMng.getISettingMgr().verifyConnection()) {
			return;
		}
		List muxSelectedSeqInfo = ((ALTopFrame) topFrame).getMuxSelectedSeqInfo();
		if (muxSelectedSeqInfo.isEmpty()) {
			return;
		}
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("BLAST_RESULT"));
		AppContext.MIN_THREAD = 1;

		List allSeq = new ArrayList();
		String[] seqName = new String[muxSelectedSeqInfo.size()];
		List tSeqKey = new ArrayList();
		int muxSetId = 0;
		int muxGenomeId = 0;
		int firstSeqId = 0;
		// Set and genome ids come from the first selected multiplex group only while the
		// multiplexed flag is true; otherwise they stay 0.
		if (multiplexed) {
			MultiplexProbeGroup muxGroup = (MultiplexProbeGroup) ((ALTopFrame) topFrame)
					.getMuxSelectedGroupInfo().get(0);
			muxSetId = muxGroup.getSetId();
			muxGenomeId = muxGroup.getGenomeId();
			((SeqInfo) muxSelectedSeqInfo.get(0)).getSeqId();
		}
		for (int i = 0; i < muxSelectedSeqInfo.size(); i++) {
			List SeqQuery = new ArrayList();
			SeqInfo temp = (SeqInfo) muxSelectedSeqInfo.get(i);
			seqName[i] = temp.getName();
			int probeNo = -1;
			if (blastFor != 100) {
				if (blastFor != 102 && blastFor != 101) {
					List probeNumbers;
					// With the flag set, primer lists, primer indexes and query forms take the
					// group's set and genome; without it, the plain probe numbers and pair numbers
					// are used.
					if (multiplexed) {
						probeNumbers = getPrimerListFor(temp.getSeqId(), muxSetId,
								muxGenomeId);
					} else {
						probeNumbers = getProbeNumbers(temp.getSeqId());
					}
					for (int j = 0; j < probeNumbers.size(); j++) {
						int pNo = ((Integer) probeNumbers.get(j)).intValue();
						BlastQuery query;
						if (multiplexed) {
							query = new BlastQuery(blastParameter.getGenomeType(),
									blastParameter.getSearchType(), temp.getLength(),
									blastFor, pNo, topFrame.getApp().getAppMode(),
									muxSetId, muxGenomeId, multiplexed);
						} else {
							query = new BlastQuery(blastParameter.getGenomeType(),
									blastParameter.getSearchType(), temp.getLength(),
									blastFor, pNo, topFrame.getApp().getAppMode());
						}
						SeqQuery.add(query);
					}
				} else {
					BlastQuery query;
					if (multiplexed) {
						int primerIndex = getPrimerIndex(temp.getSeqId(), muxSetId,
								muxGenomeId);
						query = new BlastQuery(blastParameter.getGenomeType(),
								blastParameter.getSearchType(), temp.getLength(),
								blastFor, primerIndex, topFrame.getApp().getAppMode(),
								muxSetId, muxGenomeId, multiplexed);
					} else {
						int pairNo = getPrimerPairNo(temp.getSeqId());
						query = new BlastQuery(blastParameter.getGenomeType(),
								blastParameter.getSearchType(), temp.getLength(),
								blastFor, pairNo, topFrame.getApp().getAppMode());
					}
					SeqQuery.add(query);
				}
			} else {
				BlastQuery query = new BlastQuery(blastParameter.getGenomeType(),
						blastParameter.getSearchType(), temp.getLength(), blastFor,
						probeNo, topFrame.getApp().getAppMode());
				double tEVal = blastParameter.getThrshldEVal();
				float tIVal = blastParameter.getThrshldIdenVal();
				int tCVal = blastParameter.getThrshldCondVal();

				query.setThresholdEValue(tEVal);
				query.setThresholdIdentity(tIVal);
				query.setThresholdCondition(tCVal);

				query.setEValueCondSelected(blastParameter.isEValCondSelected());
				query.setIdentityCondSelected(blastParameter.isIValCondSelected());
				query.setHomologyCondSelected(blastParameter.isHomologyCondSelected());

				SeqQuery.add(query);
			}
			allSeq.add(SeqQuery);
			// Every key ends in "_-1", so sequence 7 gives "7_-1" whatever probes it has.
			tSeqKey.add(temp.getSeqId() + "_" + -1);
		}
		BlastQueryResolver bres;
		if (multiplexed) {
			bres = new BlastQueryResolver(tSeqKey, allSeq, muxSetId, muxGenomeId);
		} else {
			bres = new BlastQueryResolver(tSeqKey, allSeq);
		}
		int stop = 1;
		int cancel = 1;
		if (blastParameter.getSearchType() == 6) {
			try {
				BlastLoader.setDbType(BlastDbType.LOCAL);
			} catch (Exception ecx) {
				ecx.printStackTrace();
			}
		}
		PDefaultTableModel model = topFrame.getSeqManager().getTableModel();
		TaskController task = new TaskController(muxSelectedSeqInfo,
				blastParameter, model, bres);
		if (blastFor != 100) {
			Iterator iter = task.getQueue().iterator();
			while (iter.hasNext()) {
				((BlastAdapter) iter.next()).setSelected(false);
			}
		}
		// Unlike runBlastOnSequences there is no empty-queue check, so the thread and progress
		// dialog always run at least once.
		do {
			Thread thread = new Thread(task);
			thread.setPriority(4);
			thread.start();
			cancel = new DownLoadPrgDlg(topFrame, task,
					MSGBundle.getValue("BLAST_LOAD_TITLE")).showDownLoadPrgDlg();
			if (task.hasError()) {
				MessageDialog.showDlg(task.getErrorMessage());
			}
			stop = 1;
			if (task.hasLog()) {
				stop = new ViewLog(topFrame).showLog(true);
				if (stop == 0) {
					TaskQueue queue = task.getQueue();
					task = new TaskController(queue, muxSelectedSeqInfo, model);
				}
			}
			AppContext.itsMessageDoc.clear();
		} while (stop == 0);
		if (blastParameter.getSearchType() == 6) {
			try {
				BlastLoader.setDbType(BlastDbType.LOCAL);
			} catch (Exception ecx) {
				ecx.printStackTrace();
			}
		}
		// The report opens only when the flag is false, together with the same cancel, launch and
		// error conditions as the plain search.
		if (cancel != 2 && blastParameter.isResultLaunch() && !task.hasError()
				&& !multiplexed) {
			exportMuxBlastResults(blastFor);
		}
		topFrame.scrollRectVisible();
		topFrame.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
	}

	protected int getPrimerIndex(int seqNo, int muxSetId, int muxGenomeId) {
		int index = -1;
		return DBManager.getMuxAccess().getPrimerIndex(seqNo, muxSetId, muxGenomeId);
	}

	/**
	 * Copies the primer entries into a new list, so the caller can change the returned list
	 * without touching the list the access returned.
	 */
	protected List getPrimerListFor(int seqNo, int muxSetId, int muxGenomeId) {
		List list = new ArrayList();
		List primers = DBManager.getMuxAccess().getPrimerList(seqNo, muxSetId,
				muxGenomeId);
		for (int i = 0; i < primers.size(); i++) {
			list.add(primers.get(i));
		}
		return list;
	}

	/**
	 * Collects the probe numbers of a sequence for the current mode; mode 0 returns the access's
	 * list as is, and modes without a branch return an empty list.
	 */
	protected List getProbeNumbers(int seqId) {
		List list = new ArrayList();
		if (topFrame.getApp().getAppMode() == 0) {
			list = DBManager.getMicrobProbeAccess().getProbeNumbers(seqId);
		} else {
			if (topFrame.getApp().getAppMode() == 1) {
				List probes = DBManager.getTaqManProbeAccess().getProbes(seqId);
				for (int i = 0; i < probes.size(); i++) {
					int probeNo = ((TaqMan) probes.get(i)).getProbeNo();
					list.add(new Integer(probeNo));
				}
				return list;
			}
			if (topFrame.getApp().getAppMode() == 4) {
				List probes = DBManager.getFRETProbeAccess().getProbes(seqId);
				for (int i = 0; i < probes.size(); i++) {
					int probeNo = ((FRETProbe) probes.get(i)).getProbeNo();
					list.add(new Integer(probeNo));
				}
				return list;
			}
			if (topFrame.getApp().getAppMode() == 2) {
				Vector probes = DBManager.getProbeAccess().getProbes(seqId);
				for (int i = 0; i < probes.size(); i++) {
					int probeNo = ((Probe) probes.get(i)).getProbeNo();
					list.add(new Integer(probeNo));
				}
				return list;
			}
			// Modes 99 and 102 use the selected set id on the group tab and -1 elsewhere, and
			// flatten every pair's probes; two pairs of two probes give four numbers, and
			// duplicates are kept.
			if (topFrame.getApp().getAppMode() == 99) {
				int groupId = -1;
				int setId;
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					setId = ((MLPASetInfo) ((ALTopFrame) topFrame).getSelectedMLPASetInfo()
							.get(0)).getSetId();
				} else {
					setId = -1;
				}
				List pairs = DBManager.getMLPAAccess().getProbePairs(seqId, setId);
				for (int i = 0; i < pairs.size(); i++) {
					List probesList = ((MLPAProbePair) pairs.get(i)).getProbesList();
					for (int j = 0; j < probesList.size(); j++) {
						int probeNo = ((Probe) probesList.get(j)).getProbeNo();
						list.add(new Integer(probeNo));
					}
				}
				return list;
			}
			if (topFrame.getApp().getAppMode() == 102) {
				int groupId = -1;
				int setId;
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
					setId = ((PamArraySetInfo) ((ALTopFrame) topFrame)
							.getSelectedPamArraySetInfo().get(0)).getSetId();
				} else {
					setId = -1;
				}
				List pairs = DBManager.getPamArrayAccess().getProbePairs(seqId, setId);
				for (int i = 0; i < pairs.size(); i++) {
					List probesList = ((PamArrayProbePair) pairs.get(i)).getProbesList();
					for (int j = 0; j < probesList.size(); j++) {
						int probeNo = ((Probe) probesList.get(j)).getProbeNo();
						list.add(new Integer(probeNo));
					}
				}
				return list;
			}
			if (topFrame.getApp().getAppMode() == 107) {
				int setId = -1;
				int groupId = -1;
				// Mode 107 reads set and group only when the group tab shows and a set is
				// selected; otherwise both stay -1.
				if (topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
						.getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))
						&& topFrame.getSelectedNEATSetInfo().size() > 0) {
					setId = ((NEATSetInfo) ((ALTopFrame) topFrame).getSelectedNEATSetInfo()
							.get(0)).getSetId();
					groupId = ((NEATSetInfo) ((ALTopFrame) topFrame).getSelectedNEATSetInfo()
							.get(0)).getGroupId();
				}
				List pairs = DBManager.getNEATAccess().getProbePairs(seqId, setId, groupId);
				for (int i = 0; i < pairs.size(); i++) {
					List probesList = ((NEATProbePair) pairs.get(i)).getProbesList();
					for (int j = 0; j < probesList.size(); j++) {
						int probeNo = ((Probe) probesList.get(j)).getProbeNo();
						list.add(new Integer(probeNo));
					}
				}
				return list;
			}
			if (topFrame.getApp().getAppMode() == 108) {
				int setId = -1;
				int groupId = -1;
				topFrame.getSeqInfoTabPane().getSelectedIndex();
				topFrame.getSeqInfoTabPane().indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"));
				// Mode 108 always reads the capture probe numbers with set and group -1.
				list = DBManager.getCaptureProbeAccess().getProbeNumbers(seqId, setId, groupId);
			}
		}
		return list;
	}

	/**
	 * Shows the rows of one probe number for the selected region sequence, or for the main
	 * selection with positions -1.
	 */
	@Override
	public void refreshPPlexResultTable(int probeNo) {
		int col = 0;
		int mxPos = -1;
		int mxLength = -1;
		int selProbeNo = probeNo;
		SeqInfo seqInfo;
		if (((ALTopFrame) topFrame).getSeqInfoTabPane().getSelectedIndex() == topFrame
				.getSeqInfoTabPane()
				.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
			seqInfo = (SeqInfo) ((ALTopFrame) topFrame).getSelectedPPlexSetSeqInfo().get(0);
			ProbeRegion selRegion = (ProbeRegion) ((ALTopFrame) topFrame)
					.getSelectedPPlexSetInfo().get(0);
			mxPos = selRegion.getStartPos();
			mxLength = selRegion.getEndPos();
		} else {
			seqInfo = (SeqInfo) topFrame.getSelectedSeqInfo().get(0);
		}
		Vector alignInfo = new Vector();
		int seqId = seqInfo.getSeqId();
		alignInfo = DBManager.getBlastResultAccess().getResultRows(seqId, mxPos,
				selProbeNo, mxLength, topFrame.getApp().getAppMode(),
				getProbeIds(seqId, selProbeNo, true));
		((PDefaultTableModel) resultModel).setModel(alignInfo);
	}

	public void clearSelection(int blastFor) {
	}

}
