package com.braderen.al.report.gui;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.ProbeManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.msa.data.MsaData;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.probe.gui.ADProbePanel;
import com.braderen.oligoproject.probe.gui.ProbePanel;
import com.braderen.pp.captureprobe.actions.CaptureProbeActions;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.toolkit300.utility.PRadioButtonMenuItem;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;

/**
 * The result frame for aligned sequence sets. It switches the result managers and menu actions by
 * app mode and by the selected tab.
 */
public class ALTopFrame extends TopFrame {

	/**
	 * Refreshed from the sequence module each time MSA results are shown; they decide which BLAST
	 * actions setALNBLASTActions enables.
	 */
	boolean isALNPrimerResultExists = false;
	boolean isALNProbeResultExists = false;

	private JLabel itsTotalNonIdetifySeqLbl;

	private JLabel itsTotalNoSeqLbl;
	private JLabel itsTotalIdetifySeqLbl;

	private int itsUnIdentifiedSeq;

	protected JTable itsMuxStatusTbl;

	public MuxSubStatusPanel itsMuxResultPanel;

	protected CombinedOligoTablePanel itsOligoTblPanel;

	
	protected PRadioButtonMenuItem its3GrpRBtn;
	protected PRadioButtonMenuItem its10GrpRBtn;
	protected PRadioButtonMenuItem itsSingleStrndRBtn;
	protected PRadioButtonMenuItem itsDblStrndRBtn;

	protected Action itsTaqManPrintAction;
	protected Action itsTaqManPrintPreviewAction;

	Action itsMuxStdProbeAction;

	ProbeManager itsProbeManager;

	protected Action itsOverLookSnpAction;

	protected Action itsCrossHomologyAction;

	protected Action itsPPairBlastAction;

	protected Action itsAmpliconBlastAction;

	protected Action itsProbeBlastAction;

	protected Action itsBeaconProbeBlastAction;

	protected Action itsTaqManProbeBlastAction;

	protected Action itsBlastDetailSequence;

	protected Action itsTaqManJunctionSearchAction;

	protected Action itsTaqManSearchAction;

	protected Action itsAltAssaysAction;

	protected Action itsTaqManSecStructAction;

	protected Action itsMultiplexTaqAction;

	protected Action itsManualTaqManAction;

	protected Action itsTaqManMGBAction;

	protected Action itsManualTaqManMGBAction;

	protected Action itsTempSecStructDetailsAction;

	protected Action itsTaqManMuxExportAction;

	protected Action itsDeleteSetAction;

	protected Action itsMuxTaqManSearchAction;

	protected TaqManResultController itsTaqManManager;

	protected BeaconResultManager itsBeaconManager;

	protected SybrGreenPrimerController itsSYBRGreenManager;

	CaptureProbeActions itsCaptureProbeManager;

	protected ProbePanel itsProbePanel;

	private JTable itsMinProbeTbl;

	MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;

	JSplitPane aTopSplitPane;

	public JPanel itsProbeMatrixPanel;

	String TOTAL_SEQ_STR = " Total Sequences: ";
	String IDENTIFIED_STR = "Identified: ";
	String UN_IDENTIFIED = "Un identified: ";

	
	
	/**
	 * This does nothing unless an aligned sequence is selected and exactly one row is selected.
	 * Later blocks override earlier ones, so their order matters. The status cells must hold
	 * Strings.
	 */
	final void setALNBLASTActions(int aSelectedRow) {
		if (isAligedSeqSelected()
				&& itsAlignedSeqPanel.getTable().getSelectedRowCount() == 1) {
			// Column holding the design status of the sub sequence
			int aColNo = 3;
			// In mode 5 the status sits in column 2 instead of 3.
			if (getApp().getAppMode() == 5) {
				aColNo = 2;
			}

			JTable aTable = itsAlignedSubSeqPanel
					.getTable();

			if (aTable.equals(itsAlignedSubSeqPanel.getTable())) {
				if (((String) aTable.getValueAt(aSelectedRow, aColNo)).equals(
						"<HTML><U>Complete</U></HTML>")
						|| ((String) aTable.getValueAt(aSelectedRow, aColNo)).equals(
								"Complete")) {
					itsCrossHomologyAction.setEnabled(true);
				} else {
					itsCrossHomologyAction.setEnabled(false);
				}

			}
			
			if(isALNProbeResultExists){				
 			itsProbeBlastAction.setEnabled(true);
			itsBeaconProbeBlastAction.setEnabled(true);
			itsTaqManProbeBlastAction.setEnabled(true);
			if (getApp().getAppMode() == 0
					|| getApp().getAppMode() == 1) {
				itsAmpliconBlastAction.setEnabled(true);
				
			}
			}
			else{
				itsProbeBlastAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsBeaconProbeBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				if (getApp().getAppMode() == 0
						|| getApp().getAppMode() == 1) {
					itsAmpliconBlastAction.setEnabled(false);
					
				}	
			}

				if(isALNPrimerResultExists){
					itsPPairBlastAction.setEnabled(true);
					if (getApp().getAppMode() == 2) {
						itsAmpliconBlastAction.setEnabled(true);
					}
				}else{
					itsPPairBlastAction.setEnabled(false);
					if (getApp().getAppMode() == 2) {
						itsAmpliconBlastAction.setEnabled(false);
					}	
				}

			// This only ever enables the action; it is never disabled here.
			if(isALNProbeResultExists){
				itsMuxStdProbeAction.setEnabled(true);
			}

			// The status is read from model column 1 at the table's current selection, not at
			// aSelectedRow.
			String aSeqDef = (String) aTable.getModel().getValueAt(
					aTable.getSelectedRow(), 1);
			// This check runs after the result flags and overrides them for these four actions. An
			// empty status, STATUS_VALUES[3] or STATUS_VALUES[0] disables them even when results
			// exist.
			if (aSeqDef.length() != 0 && !aSeqDef.equals(GeneralConstants.STATUS_VALUES[3])
					&& !aSeqDef.equals(GeneralConstants.STATUS_VALUES[0])) {
				itsAmpliconBlastAction.setEnabled(true);
				itsTaqManProbeBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsProbeBlastAction.setEnabled(true);

			} else {
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsProbeBlastAction.setEnabled(false);
			}

			// In mode 108, amplicon and primer pair BLAST always end up disabled, whatever the
			// checks above set.
			if (itsApp.getAppMode() == 108) {
				itsAmpliconBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
			}

		}

	}

	private void showResultsForMSA() {

		// The status count below reads the last column by view index, so columns must not be
		// reordered.
		itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);

		List aSelectedSeqList = getSelectedSeqInfo();

		if (aSelectedSeqList.isEmpty()) {
			return;
		}

		SeqInfo aSeqInfo = (SeqInfo) aSelectedSeqList.get(0);

		itsOligoTblPanel.setAccessionNumber(aSeqInfo.getAccessionNo());

		try {

			Vector aSubSeqVector = AppContext.itsSeqModule.getAlignedSubSeqVector(aSeqInfo
					.getSeqNo(), getApp().getAppMode());
			isALNPrimerResultExists = ((SequenceDbAccess)AppContext.itsSeqModule).isPrimerResultExists();
			isALNProbeResultExists = ((SequenceDbAccess)AppContext.itsSeqModule).isProbeResultExists();
			
			// itsALNVector now refers to this same Vector, so the removal below also shortens it,
			// and rows read from it later line up with the table model.
			itsALNVector = aSubSeqVector;
			
			// The old row is read before the model is replaced, because a full data-changed event
			// clears the JTable selection.
			int oldRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
			
			// The last element is dropped before the vector becomes the table model. An empty
			// vector makes remove(-1) throw, and the catch below then skips the rest of the
			// refresh.
			aSubSeqVector.remove(aSubSeqVector.size()-1);
			itsAlignedSubSeqPanel.getModel().setModel(
					aSubSeqVector);
			( (PDefaultTableModel) (itsAlignedSubSeqPanel
					.getTable().getModel())).fireTableDataChanged();
			
			// Keep the previous selection when that row still exists
			if((oldRow >= 0) && (oldRow<itsAlignedSubSeqPanel			.getTable().getRowCount())){
				itsAlignedSubSeqPanel.getTable().addRowSelectionInterval(
						oldRow, oldRow);
			}
			else{
				itsAlignedSubSeqPanel			.getTable().addRowSelectionInterval(0, 0);
			}

			java.util.List aSeqList = AppContext.itsSeqModule
					.getAlignedSeqInfoList(aSeqInfo.getSeqNo());

			Vector aIncludeVector = new Vector();
			Vector aExculdeVector = new Vector();

			AlignedSeqInfo aSubSeqInfo = new AlignedSeqInfo();

			int aTotalSeq = aSeqInfo.getSeqNo();

			int aSeqCount = -1;

			int aAuthoredSeq = 0;

			// App mode maps to the manager's mode: 1 to 1, 2 to 2, 5 to 3, 108 to 4, and any other
			// mode to 0.
			int aApplicationMode = 0;
			if (getApp().getAppMode() == 1) {
				aApplicationMode = 1;
			} else if (getApp().getAppMode() == 2) {
				aApplicationMode = 2;
			} else if (getApp().getAppMode() == 5) {
				aApplicationMode = 3;
			}
			else if (getApp().getAppMode() == 108) {
				aApplicationMode = 4;
			}

			int aSeqStatus = MSADataManager.getInstance().getSetStatus(
					aTotalSeq, aApplicationMode);

			itsSeqDocument.setSeqStatus(aSeqStatus);

			// The last entry of the list is not sorted into the include and exclude lists
			for (int i = 0; i < aSeqList.size() - 1; i++) {
				int aSeqAccNum = ((AlignedSeqInfo) aSeqList
						.get(i)).getSeqNo();

				int aAuthoredStatus = MSADataManager
						.getInstance()
						.getAuthoredStatus(aSeqAccNum, aApplicationMode);

				if (aAuthoredStatus == 8
						|| aAuthoredStatus == 10
						|| aAuthoredStatus == -1) {
					aExculdeVector.add(aSeqList.get(i));
				} else {
					aIncludeVector.add(aSeqList.get(i));
				}

			}

			aSubSeqInfo = (AlignedSeqInfo) aSeqList
					.get(aSeqList.size() - 1);
			if (aSeqList.size() == 0) {
				return;
			}

			itsSeqDocument.setExcludedSeqs(aExculdeVector);
			itsSeqDocument.setIncludedSeqs(aIncludeVector);

			// This must follow setExcludedSeqs, since the width is computed from the excluded list
			// as well as the selected one.
			initSeqIDLen();

			itsSeqDocument.setSubSeqInfo(aSubSeqInfo);
			setDataInSeqDocument(aSeqStatus);
			long aStartTime = System.currentTimeMillis();
			long aEndTime = System.currentTimeMillis();

			// Status 2 or 6 means a minimal set exists. For example, 10 minimal rows with 3 marked
			// "N" show Identified: 7 and Un identified: 3. The total comes from the sub sequence
			// table, not the minimal table.
			if (aSeqStatus == 2
					|| aSeqStatus == 6) {
				itsAltAssaysAction.setEnabled(false);
				itsSeqDocument.setMinimalSetAvailable(true);
				setDataInProbeMatrixPanel();
				itsProbeMatrixPanel.repaint();
				itsProbeMatrixPanel.updateUI();
				int aTotalRow = itsAlignedSubSeqPanel.getTable().getRowCount();
				int aMinRow = (itsMinProbeTbl.getRowCount());
				int aStatus = itsMinProbeTbl.getColumnCount() - 1;
				// Rows marked "N" in the last column are counted as unidentified
				itsUnIdentifiedSeq = 0;
				for (int i = 0; i < aMinRow; i++) {
					if (itsMinProbeTbl.getValueAt(i, aStatus).equals("N")) {
						itsUnIdentifiedSeq = itsUnIdentifiedSeq + 1;
					}
				}
				int aIdentifiedSeq = aMinRow - itsUnIdentifiedSeq;

				itsTotalNoSeqLbl.setText(TOTAL_SEQ_STR + aTotalRow);
				itsTotalIdetifySeqLbl.setText(IDENTIFIED_STR + aIdentifiedSeq);
				itsTotalNonIdetifySeqLbl.setText(UN_IDENTIFIED
						+ itsUnIdentifiedSeq);
				itsAlternateMinSetAction.setEnabled(true);
			} else {
				itsSeqDocument.setMinimalSetAvailable(false);

				itsAltAssaysAction.setEnabled(true);
				itsAlternateMinSetAction.setEnabled(false);
				setDataInProbeMatrixPanel();
			

			
				itsTotalNoSeqLbl.setText(" ");
				itsTotalIdetifySeqLbl.setText(" ");
				itsTotalNonIdetifySeqLbl.setText(" ");
			}

			// The manager is chosen by app mode: 0 beacon, 1 TaqMan, 5 SYBR Green, 108 capture
			// probe, and anything else the generic probe manager.
			java.util.List aMinimalProbeInfoList = new ArrayList();
			if (getApp().getAppMode() == 0) {
				aMinimalProbeInfoList = itsBeaconManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo());
			} else if (getApp().getAppMode() == 1) {
				aMinimalProbeInfoList = itsTaqManManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo(), aSeqStatus);
			} else if (getApp().getAppMode() == 5) {
				aMinimalProbeInfoList = itsSYBRGreenManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo(), aSeqStatus);
			}
			else if (getApp().getAppMode() == 108) {
				aMinimalProbeInfoList = itsCaptureProbeManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo());

			}
			else {
				aMinimalProbeInfoList = itsProbeManager
						.getMinimalProbeInfoList(aSeqInfo.getSeqNo(), aSeqStatus);
			}

			itsSeqDocument.setMinimalProbeInfoList(aMinimalProbeInfoList);

			itsSeqDocument.setSeqStatus(aSeqStatus);

			itsOligoTblPanel.setOligoObjList(aMinimalProbeInfoList);
			itsOligoTblPanel.adjustProbeBtn();
			itsOligoTblPanel.adjustPrimerBtn();

			
			
			setProbeRatingStatus(itsOligoTblPanel.getModel(), itsAlignedSubSeqPanel.getModel());

			// The divider position is re-applied so the right-hand component swap keeps it where
			// it was.
			int i = aTopSplitPane.getDividerLocation();

			aTopSplitPane.setDividerLocation(i);
			aTopSplitPane.setRightComponent(itsAlignedSubSeqPanel);

			itsConsensusViewAction.setEnabled(true);

			// The reference label shows the seq no of the selected sub sequence

			int aRow = itsAlignedSubSeqPanel.getTable()
					.getSelectedRow();

			// With no selection, row 0 is used. An empty sub sequence vector then throws, which is
			// caught below.
			aRow = (aRow < 0) ? 0 : aRow;

			Vector aVector = (Vector) itsALNVector
					.get(aRow);

			Integer aSeqNo = (Integer) aVector
					.get(SEQNO_INDEX_ALN_SUB_SEQ);

			int aSuSeqNo = aSeqNo.intValue();

			String aSeqRef = String.valueOf(aSeqNo.intValue());
			
			itsAccnNumLabel.setText(aSeqRef);

			String aAccessionNumber = (String) itsAlignedSubSeqPanel
					.getTable().getValueAt(aRow, 0);

			itsOligoTblPanel.setAccessionNumber(aAccessionNumber);

			itsAlignedSubSeqPanel.setFirstRowSelected();

			itsAlignedSubSeqPanel.sort();

		} catch (Exception aEx) {
			aEx.printStackTrace();
		}

	}

	/**
	 * The ID column is the longest selected or excluded name plus 4, at least 15. For example, a
	 * longest name of 9 gives 15 and one of 20 gives 24. MsaData.seqIdLen is static, so this width
	 * applies to every user of it.
	 */
	private void initSeqIDLen() {
		int aSeqNameMaxLen = 0;
		// Loop for selected sequences
		for (int i = 0; i < itsSeqDocument.getSelectedSeqs().size(); i++) {
			String aSeqName = ((AlignedSeqInfo) (itsSeqDocument.getSelectedSeqs()
					.get(i))).getSeqName();
			if (aSeqNameMaxLen < aSeqName.length()) {
				aSeqNameMaxLen = aSeqName.length();
			}
		}

		// Loop for excluded sequences
		for (int i = 0; i < itsSeqDocument.getExcludedSeqs().size(); i++) {
			String aSeqName = ((AlignedSeqInfo) (itsSeqDocument.getExcludedSeqs()
					.get(i))).getSeqName();
			if (aSeqNameMaxLen < aSeqName.length()) {
				aSeqNameMaxLen = aSeqName.length();
			}

		}

		MsaData.seqIdLen = aSeqNameMaxLen + 4;
		if (MsaData.seqIdLen < 15) {
			MsaData.seqIdLen = 15;
		}

	}

	

	/**
	 * Sequence type 7 means an aligned sequence. Otherwise the mutant status panel is used only
	 * when not on the multiplexed tab and the BE indicator is non-empty, which can happen only in
	 * mode 108.
	 */
	private void showSelectedSeqResults() {
		List aSelectedSeqList = getSelectedSeqInfo();

		if (aSelectedSeqList.size() == 0) {

			// In mode 2 an empty selection puts a blank panel in place of the exon probe panel.
			if (itsApp.getAppMode() == 2) {

				itsFeaturePanel.addExonProbePanel(new JPanel());

				itsFeaturePanel.updateUI();
			}
			return;

		}

		SeqInfo aSeqInfo = (SeqInfo) aSelectedSeqList.get(0);
		String aAccesionNo = aSeqInfo.getAccessionNo();

		try {

			if (AppContext.itsSeqModule.getSeqType(aSeqInfo
					.getSeqNo()) == 7) {

				isAligedSeqSelected = true;
				loadSelectedTabResults();

			} else {

				isAligedSeqSelected = false;

				String aBEIndicator = "";

				if (itsApp.getAppMode() == 108) {
					// This needs a selected row in the search status table.
					aBEIndicator = ((String) itsSearchStatusTbl.getModel()
							.getValueAt(
									itsSearchStatusTbl.getSelectedRow(),
									TableColumns.BE_INDICATOR_COL)).trim();
				}

				if ((itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
						&& !aBEIndicator.equals("")) {

					updateMutantSeqSearchStatusPanel(aSeqInfo);
					int aSelectedRow = itsMutantSeqSearchStatusPanel
							.getSelectedFeatureNo();
					loadSelectedTabResults(aSelectedRow);

					updateActionState();
					viewSeqDetails(aSelectedRow);
				} else if (itsSeqInfoTabPane.getSelectedIndex() == getSeqInfoTabPane()
						.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB"))) {
					int aSelectedMuxRow = getSelectedMUXSetFeatureNo();
					if (aSelectedMuxRow != -1) {
						loadSelectedTabResults(aSelectedMuxRow);
					} else {
						loadSelectedTabResults();
					}
				} else {
					isAligedSeqSelected = false;
 			    ((ADProbePanel) itsProbePanel).setToolTip(aAccesionNo);
					itsSnpPanel.setToolTip(aAccesionNo);
					((ADProbePanel) itsProbePanel)
							.setAccessionNumber(aAccesionNo);

					itsAccnNumLabel.setText(aSeqInfo.getAccessionNo());
					loadSelectedTabResults();

					itsConsensusViewAction.setEnabled(false);
					viewSeqDetails();

				}

			}

			if (itsApp.getAppMode() == 108) {
				setPPlexAction();
				updatePPlexActionState();
			} else {
				updateActionState();
				setAction();
			}

			// This runs after the general action setup, so the Mux tab restrictions win.
			if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane
					.indexOfTab(MenuBundle.getValue("MULT_TAB"))) {
				setMuxTabAction();
			}
		} catch (Exception aE) {
			aE.printStackTrace();
		}
	}

	// Disables the actions that do not apply on the Mux tab
	public void setMuxTabAction() {

		// With rows present, itsMuxStatusTbl needs a selected row whenever it has rows. Unlike the
		// aligned BLAST check, only an empty status or STATUS_VALUES[3] disables the actions here.
		if (itsMuxResultPanel.getTable().getRowCount() > 0) {
			itsMuxTaqManSearchAction.setEnabled(true);
			String aSeqDef = "";
			if (itsMuxStatusTbl.getRowCount() > 0) {
				aSeqDef = (String) itsMuxStatusTbl.getModel().getValueAt(
						itsMuxStatusTbl.getSelectedRow(), 1);
			}

			if (aSeqDef.length() != 0 && !aSeqDef.equals(GeneralConstants.STATUS_VALUES[3])) {
				itsMultiplexingAction.setEnabled(true);
				itsMultiplexTaqAction.setEnabled(true);
				itsAmpliconBlastAction.setEnabled(true);
				itsTaqManProbeBlastAction.setEnabled(true);
				itsPPairBlastAction.setEnabled(true);
				itsTaqManPrintAction.setEnabled(true);
				itsTaqManPrintPreviewAction.setEnabled(true);
			} else {
				itsMultiplexingAction.setEnabled(false);
				itsMultiplexTaqAction.setEnabled(false);
				itsAmpliconBlastAction.setEnabled(false);
				itsTaqManProbeBlastAction.setEnabled(false);
				itsPPairBlastAction.setEnabled(false);
				itsTaqManPrintAction.setEnabled(false);
				itsTaqManPrintPreviewAction.setEnabled(false);
			}
			itsDeleteSetAction.setEnabled(true);
			itsTaqManMuxExportAction.setEnabled(true);
		} else {
			itsMuxTaqManSearchAction.setEnabled(false);
			itsMultiplexingAction.setEnabled(false);
			itsDeleteSetAction.setEnabled(false);
			itsTaqManMuxExportAction.setEnabled(false);
			itsAmpliconBlastAction.setEnabled(false);
			itsTaqManProbeBlastAction.setEnabled(false);
			itsPPairBlastAction.setEnabled(false);
			itsMultiplexTaqAction.setEnabled(false);
			itsTaqManPrintAction.setEnabled(false);
			itsTaqManPrintPreviewAction.setEnabled(false);
		}

		// These actions are disabled unconditionally, after the row-dependent block.
		itsDeleteSequenceAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		itsTaqManSearchAction.setEnabled(false);
		itsManualTaqManAction.setEnabled(false);
		itsAddSNPAction.setEnabled(false);
		itsAddExonAction.setEnabled(false);
		itsFindAction.setEnabled(false);

		itsTaqManMGBAction.setEnabled(false);
		itsManualTaqManMGBAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);
		itsViewSeqAction.setEnabled(false);
		itsBlastDetailSequence.setEnabled(false);

		itsCrossHomologyAction.setEnabled(false);
		its3GrpRBtn.setEnabled(false);
		its10GrpRBtn.setEnabled(false);
		itsSingleStrndRBtn.setEnabled(false);
		itsDblStrndRBtn.setEnabled(false);

		itsPrimerSecStructAction.setEnabled(false);
		itsTaqManSecStructAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		itsRemoveExonAction.setEnabled(false);
		itsOverLookSnpAction.setEnabled(false);
		itsTempSecStructLoadAction.setEnabled(false);
		itsTempSecStructSearchAction.setEnabled(false);

		itsPerformAlignmentAction.setEnabled(false);
		itsMakeDupSeqAction.setEnabled(false);
	}

	/****************************************************************************************
	 * The method defined in <code>TopFrame.java</code>
	 * @see com.braderen.oligoproject.general.gui.TopFrame#showResultsPerSeq()
	 ****************************************************************************************/
	@Override
	public void showResultsPerSeq() {
		// The wait cursor is shown during the refresh. showSelectedSeqResults catches its own
		// exceptions, so the default cursor below is normally restored.
		Cursor aCurrent = new Cursor(Cursor.WAIT_CURSOR);
		setCursor(aCurrent);

		if (!(getSelectedSeqInfo().isEmpty())) {
			showSelectedSeqResults();
		} else {
			clearPreviousResults();
		}

		aCurrent = new Cursor(Cursor.DEFAULT_CURSOR);
		setCursor(aCurrent);
	}

}
