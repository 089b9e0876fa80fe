/*
 * Runs the ASPE oligo search and the evaluate-and-multiplex flow from the main frame. Each flow
 * builds a sequence list, asks the user for parameters in a dialog, and hands the work to an
 * AspeSearchRunner. That runner and a SearchProgressDialog share one DataSource2. runAspeSearch
 * takes its sequences either from the first selected multiplex set on the multiplexed tab or from
 * the current selection. It may delete the old set first, and afterwards selects and scrolls to
 * the result row in the multiplex status table. The frame is cast to ALTopFrame throughout, so
 * both flows need that frame type.
 */
package com.braderen.pp.aspe.search;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.handler.SearchHandler;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.PPMenuBundle;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.aspe.gui.ASPEEvaluateAndMuxDlg;
import com.braderen.pp.aspe.gui.ASPESearchDlg;
import com.braderen.pp.multiplexing.master.ProbeRegion;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

public class AspeSearchHandler extends SearchHandler {

	/**
	 * Reloaded from the frame at the start of each run; its model is handed to each
	 * AspeSearchRunner.
	 */
	protected JTable searchStatusTable;

	public AspeSearchHandler(TopFrame frame) {
		super(frame);
	}

	public void runAspeSearch() {
		searchStatusTable = topFrame.getSearchStatusTable();
		// These defaults stay in place when the multiplexed tab is not selected. The runner then
		// gets -1 for both set values and isEditing false.
		int selectedSetInfo = -1;
		int setStartPos = -1;
		boolean isEditing = false;
		String setLabel = "";
		int mismatches = -1;
		List selectedSeqGroup = null;
		if ((topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame.getSeqInfoTabPane()
				.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))) {
			// Only the first selected set is read, so get(0) needs at least one selected set.
			ProbeRegion probeRegion = (ProbeRegion) ((ALTopFrame) topFrame)
					.getSelectedPPlexSetInfo().get(0);
			mismatches = probeRegion.getMismatches();
			// Any other mismatch value shows a message and ends before the search dialog is built.
			if (!(mismatches == 7 || mismatches == 1 || mismatches == 2)) {
				JOptionPane.showMessageDialog(topFrame, MSGBundle
						.getValue("INVALID_ASPE_SET_MSG"), MSGBundle
						.getValue("INVALID_SET_TYPE_TITLE"),
						JOptionPane.INFORMATION_MESSAGE);
				return;
			}
			selectedSeqGroup = ((ALTopFrame) topFrame)
					.getSetSeqInfo_WithoutMutantionInfo();
			// A value of 7 builds a new set over the region's range (end position as setStartPos,
			// start position as selectedSetInfo). A value of 1 or 2 edits the existing set, its master
			// set number (end position), under its own label, and setStartPos stays -1.
			if (probeRegion.getMismatches() == 7) {
				setStartPos = probeRegion.getEndPos();
				selectedSetInfo = probeRegion.getStartPos();
				isEditing = false;
				setLabel = "";
			} else {
				isEditing = true;
				selectedSetInfo = probeRegion.getEndPos();
				setLabel = probeRegion.getLabel();
			}
			List seqInfoGroup = new ArrayList();
			for (int selectedSeqInfoIndex = 0; selectedSeqInfoIndex < selectedSeqGroup
					.size(); selectedSeqInfoIndex
					++) {
				SeqInfo theSeqInfo = (SeqInfo) selectedSeqGroup
						.get(selectedSeqInfoIndex);
				seqInfoGroup.add(theSeqInfo.getSeqName());
			}
		} else {
			selectedSeqGroup = topFrame.getSelectedSeqInfo();
		}
		// The wait cursor covers the mutant check and the dialog construction, and is reset before
		// the dialog is shown.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean searchForMutants = AppData.getSeqDataManager().hasMutants(selectedSeqGroup);
		ASPESearchDlg aspeSearchDlg = new ASPESearchDlg(topFrame, isEditing,
				searchForMutants, setLabel, FileBundle
				.getValue("ASPE_HELP_INDEX") + ".htm");
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		int maxSearchLen = 17;
		// Everything below runs only on OK; cancel leaves the sets untouched.
		if (aspeSearchDlg.showDlg() == JOptionPane.OK_OPTION) {
			topFrame.getStatusBar().setStatusBarLbl(
					PPMSGBundle.getValue("STATUSBAR_ASPE_SEARCH"));
			String oligoBaseName = PPMenuBundle
					.getValue("SEARCH_PROG_OLIGO_NAME_ASEP");
			ReactionConditions reactionConditions = topFrame.getApp()
					.getReactionConditions();
			// One data source instance goes to both the runner and the progress dialog, linking
			// them.
			DataSource2 searchProgressDataSource = new DataSource2(
					oligoBaseName);
			ALTopFrame altB = (ALTopFrame) topFrame;
			List selectedSeqInfoGroup = altB
					.getFilteredSeqListForAlleleSpecificSearch(true,
							searchForMutants, isEditing, maxSearchLen, selectedSeqGroup);
			// An empty filtered list ends here, before any set is deleted, though the status bar
			// label is already set.
			if (selectedSeqInfoGroup.isEmpty()) {
				return;
			}
			List selectedSeqInfoGroupFiltered;
			// Plain selections use only the selected mutants. From another tab, mismatches is -1
			// and isEditing is false, so this first branch is taken. Edits and value-7 builds
			// instead add mutation info to the filtered list.
			if (!(isEditing || mismatches == 7)) {
				selectedSeqInfoGroupFiltered = altB.getSelectedSeqInfo_ForSelectedMutantsOnly();
			} else {
				selectedSeqInfoGroupFiltered = altB
						.getSetSeqInfo_WithMutantionInfo(selectedSeqInfoGroup);
			}
			if (isEditing) {
				// Answering anything but Yes keeps the old set and returns. Yes deletes the set
				// numbered selectedSetInfo before the runner is built.
				if (JOptionPane.showConfirmDialog(topFrame, MSGBundle
						.getValue("DELETE_OLD_SET_MSG"), PPMenuBundle
						.getValue("PPLEX_MSG"), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
					topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
					return;
				} else {
					AppData.getSetManager().deleteSet(selectedSetInfo);
				}
			}
			// Passes 0 as the final argument, where runEvalAndMux passes 2.
			AspeSearchRunner searchRunner = new AspeSearchRunner(
					selectedSeqInfoGroupFiltered, searchProgressDataSource,
					reactionConditions, searchStatusTable.getModel(),
					(ASPESearchParameters) aspeSearchDlg.getParameters(),
					selectedSetInfo, setStartPos, isEditing, 0);
			SearchProgressDialog searchProgressDialog = new SearchProgressDialog(
					topFrame,
					searchProgressDataSource);
			searchProgressDialog.setUpdateWhileMux(true);
			// The analysis starts before the progress dialog is shown; the table updates below run
			// after showDlg returns.
			searchRunner.analyze();
			searchProgressDialog.showDlg();
			// The tab is checked again here, after the search, to pick how the result row is
			// found.
			if ((topFrame.getSeqInfoTabPane().getSelectedIndex() == topFrame
					.getSeqInfoTabPane().indexOfTab(
							MenuBundle.getValue("MULTIPLEXED_TAB")))) {
				((ALTopFrame) topFrame).getMultiplexManager().refreshSetTable();
				if (isEditing) {
					PDefaultTableModel theModel = ((ALTopFrame) topFrame)
							.getMultiplexSearchStatusPanel().getModel();
					// Finds the row whose column 4 equals selectedSetInfo, selects it and scrolls
					// to it. For example, an edited set with end position 12 matches the row
					// holding 12. With no match, the selection is left as it was.
					for (int i = 0; i < theModel.getRowCount(); i++) {
						if (((Integer) theModel.getValueAt(i,
								4)).intValue() == selectedSetInfo) {
							((ALTopFrame) topFrame).getMultiplexSearchStatusPanel()
									.getTable().getSelectionModel()
									.setSelectionInterval(i, i);
							Rectangle rect = ((ALTopFrame) topFrame)
									.getMultiplexSearchStatusPanel().getTable()
									.getCellRect(i,
											1,
											false);
							((ALTopFrame) topFrame).getMultiplexSearchStatusPanel()
									.getTable().scrollRectToVisible(rect);
							break;
						}
					}
				} else {
					// For a new set, the last row of the status model is selected.
					TableModel theModel = ((ALTopFrame) topFrame)
							.getMultiplexSearchStatusPanel().getModel();
					((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
							.getSelectionModel().setSelectionInterval(
									theModel.getRowCount() - 1,
									theModel.getRowCount() - 1);
					// The rectangle of column 1 in the selected row is scrolled into view.
					Rectangle rect = ((ALTopFrame) topFrame)
							.getMultiplexSearchStatusPanel().getTable()
							.getCellRect(
									((ALTopFrame) topFrame)
											.getMultiplexSearchStatusPanel()
											.getTable().getSelectedRow(),
									1, false);
					((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
							.scrollRectToVisible(rect);
				}
			} else {
				// Switches to tab index 3, then selects and scrolls to the last status row as in
				// the branch above.
				topFrame.getSeqInfoTabPane().setSelectedIndex(3);
				TableModel theModel = ((ALTopFrame) topFrame)
						.getMultiplexSearchStatusPanel().getModel();
				((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
						.getSelectionModel().setSelectionInterval(
								theModel.getRowCount() - 1,
										theModel.getRowCount() - 1);
				Rectangle rect = ((ALTopFrame) topFrame)
						.getMultiplexSearchStatusPanel()
						.getTable()
						.getCellRect(
								((ALTopFrame) topFrame).getMultiplexSearchStatusPanel()
								.getTable().getSelectedRow(),
								1,
								false);
				((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
						.scrollRectToVisible(rect);
			}
			// The overlap check runs on the currently selected sets only when the search
			// parameters ask for it.
			if ((((ASPESearchParameters) aspeSearchDlg.getParameters())
					.isToCheckForOverlapping())) {
				((ALTopFrame) topFrame).getMultiplexManager()
						.checkPLexSetOverlapping(((ALTopFrame) topFrame).getSelectedPPlexSetInfo());
			}
			return;
		}
	}

	/**
	 * This event hook and the ones below it do nothing in this handler.
	 */
	public void onSelectionChanged() {
	}

	public void onWindowClosed() {
	}

	public void onTabChanged() {
	}

	public void onFrameResized() {
	}

	public void onDocumentChanged() {
	}

	public void onFocusGained() {
	}

	public void onInit() {
	}

	public void onDispose() {
	}

	@Override
	public void onSearchStatusChanged(int searchIndex, TableModel searchStatusTableModel) {
	}

	/**
	 * Filters the selected sequences, shows the evaluate dialog and, on OK, may run a new design.
	 * It then always jumps to the last row of the multiplex status table.
	 */
	public void runEvalAndMux() {
		searchStatusTable = topFrame.getSearchStatusTable();
		boolean isEditing = false;
		String setLabel = "";
		topFrame.getSelectedSeqInfo();
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeqGroup = topFrame.getSelectedSeqInfo();
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		boolean searchForMutants = AppData.getSeqDataManager().hasMutants(selectedSeqGroup);
		ALTopFrame altB = (ALTopFrame) topFrame;
		// Filters the same way as a new ASPE search: not editing, with 17 as the maximum search
		// length. An empty result restores the cursor and returns before any dialog appears.
		List selectedSeqInfoGroupFiltered = altB
				.getFilteredSeqListForAlleleSpecificSearch(true,
						searchForMutants, false, 17, selectedSeqGroup);
		if (selectedSeqInfoGroupFiltered.isEmpty()) {
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			return;
		}
		ASPEEvaluateAndMuxDlg dataDlg =  new ASPEEvaluateAndMuxDlg(topFrame, "ASPE", isEditing, searchForMutants, setLabel, FileBundle.getValue("EVAL_ASPE_HELP_FILE") + ".htm");
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (dataDlg.showDlg() == JOptionPane.OK_OPTION) {
			// Starts as a fresh instance and is replaced by the dialog's parameters only when a
			// design is requested. The overlap check below reads whichever object params holds.
			EvalASPEParameters params = new EvalASPEParameters();
			if (dataDlg.isToDesignOnEvalErrorSequences()) {
				params = (EvalASPEParameters) dataDlg.getParameters();
				ArrayList seqInfoList = dataDlg.getDesignSeqList();
				boolean isToUsePredesignedOligos = dataDlg
						.isNo_SelSeq_For_Design();
				String oligoBaseName = PPMenuBundle
						.getValue("SEARCH_PROG_OLIGO_NAME_ASEP");
				ReactionConditions reactionConditions = topFrame.getApp()
						.getReactionConditions();
				DataSource2 searchProgressDataSource = new DataSource2(
						oligoBaseName);
				// Designs on the dialog's sequence list, with -1 for both set values, not editing,
				// and 2 as the final argument.
				AspeSearchRunner searchRunner = new AspeSearchRunner(
						seqInfoList, searchProgressDataSource,
						reactionConditions,
						searchStatusTable.getModel(), params, -1, -1, false, 2);
				// The sequence and oligo properties list and the alternate flag must be set before
				// analyze is called.
				searchRunner.setSeqAndOligoPropsInfoList(dataDlg.getSeqAndOligoPropsInfoList_Eval());
				searchRunner
				.setUseAlternate(isToUsePredesignedOligos);
				SearchProgressDialog searchProgressDialog = new SearchProgressDialog(
						topFrame,
						searchProgressDataSource);
				searchProgressDialog.setUpdateWhileMux(true);
				searchRunner.analyze();
				searchProgressDialog.showDlg();
			}
			// The tab is found by its label and selected, whether or not a design ran.
			int sequenceSearchTabIndex = topFrame.getSeqInfoTabPane().indexOfTab(
					MenuBundle.getValue("MULTIPLEXED_TAB"));
			topFrame.getSeqInfoTabPane().setSelectedIndex(sequenceSearchTabIndex);
			TableModel theModel = ((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getModel();
			((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
			.getSelectionModel().setSelectionInterval(
					theModel.getRowCount() - 1,
					theModel.getRowCount() - 1);
			Rectangle rect = ((ALTopFrame) topFrame)
			.getMultiplexSearchStatusPanel().getTable()
			.getCellRect(
					((ALTopFrame) topFrame).getMultiplexSearchStatusPanel()
					.getTable().getSelectedRow(),
					1,
					false);
			((ALTopFrame) topFrame).getMultiplexSearchStatusPanel().getTable()
			.scrollRectToVisible(rect);
			if ((params.isToCheckForOverlapping())) {
				ALTopFrame altframe = (ALTopFrame)topFrame;
				altframe.getMultiplexManager().checkPLexSetOverlapping(altframe.getSelectedPPlexSetInfo());
			}
			return;
		} else {
			// Cancel only restores the default cursor.
			topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}


	/**
	 * Generic entry point; it runs the ASPE search.
	 */
	public void process() {
		runAspeSearch();
	}

	/** Shows the ASPE results of the selected multiplex set. */
	public void showDetails() {
		((ALTopFrame) topFrame).getMultiplexManager().showSets(((ALTopFrame) topFrame).getSelectedPPlexSetInfo());
	}
}
