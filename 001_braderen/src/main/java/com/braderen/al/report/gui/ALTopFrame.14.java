package com.braderen.al.report.gui;

import com.braderen.al.manager.BlastManager;
import com.braderen.al.manager.TaqManMuxController;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.oligoproject.blast.gui.MuxBlastPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxOligoPanel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbeView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Action;

/**
 * Main report frame that holds the actions and panels for the multiplex, BLAST, MLPA and PAM array
 * result views.
 */
public class ALTopFrame extends TopFrame {
    public MuxSubStatusPanel itsMuxResultPanel;
    public MuxOligoPanel itsMuxOligoPanel;
    /**
     * @uml.property  name="itsStrandAction" 
     */
    private Action itsStrandAction;
    /**
     * @uml.property  name="itsBaseGroupAction" 
     */
    private Action itsBaseGroupAction;
    protected Action itsOpenRptAction;
	private Action itsProbeSearchAction;
	private Action itsSpliceVProbeSearchAction;
    Action itsMuxStdPrimerAction;
    Action itsMuxStdProbeAction;
	protected Action itsExportAction;
	
	protected Action itsCrossHomologyAction;
	protected Action itsAddManualPrimerAction;
	protected Action itsPPairBlastAction;
	protected Action itsAmpliconBlastAction;
	protected Action itsProbeBlastAction;	
	protected Action itsBeaconProbeBlastAction;
	protected Action itsTaqManProbeBlastAction;
	protected Action itsFRETProbeBlastAction;
	protected Action itsBlastDetailSequence;
	protected Action itsBlastDetailPrimer;
	protected Action itsBlastDetailAmplicon;
	protected Action itsBlastDetailBeaconProbe;
	protected Action itsBlastDetailTaqManProbe;
	protected Action itsBlastDetailFRETProbe;
	protected Action itsMultiplexBeaconAction;	
	protected Action itsBeaconJunctionSearchAction;
	protected Action itsTaqManJunctionSearchAction;
	protected Action itsSYBRJunctionSearchAction;
	protected Action itsFRETJunctionSearchAction;	 
	private Action itsProbeExportAction;
	private Action itsPrimerExportAction;
	protected Action itsMLPAShowErrorBtnAction;
	protected Action itsPamArrayShowErrorBtnAction;
	protected Action itsTempSecStructDetailsAction;
	protected Action itsErrorTaqManMuxSetAction;
	protected Action itsMuxTaqManSearchAction;

	protected Action itsPPlexPrimerSearchAction;
	protected Action itsCaptureProbeSearchAction;
	protected Action itsASPESearchAction;
	protected Action itsPPlexPrimerExportAction;
	protected Action itsCaptureProbeExportAction;
	protected Action itsAllCaptureProbeAction;
	protected Action itsCaptureProbeSecStructAction;
	protected Action itsAltPPMuxSetAction;
	protected Action itsMuxExportAction;
	protected Action itsDeletePPlexSetAction;
	protected Action itsASPEBlastAction;
	protected Action itsAmpPrimerBlastAction;
	protected Action itsCaptureProbeAmpBlastAction;
	protected Action itsCaptureProbeBlastAction;
	protected Action itsEvaluatePrimerAction;
	protected Action itsEvalASPEAction;
	protected Action itsEvaluateCaptureProbeAction;
	protected Action itsAlternateResultAction;
	protected MLPAProbeView itsMLPAProbeViewPanel;
	protected PamArrayProbeView itsPamArrayProbeViewPanel;
	
	private Action itsAllProbesAction;
	private Action itsProbeStructAction;
	
	protected TaqManMuxController itsMuxTaqManManager;
	public MuxBlastPanel itsMuxBlastPanel;
	protected BlastManager itsMuxBlastManager;
	
	protected Action itsAddFlexTagAction;
	protected Action itsOverlappingAction;
	/**
	 * Turns off every action this frame owns and empties the MLPA and PAM array probe views. Every
	 * field used here must already be set, or the first null one throws and the actions after it
	 * stay enabled.
	 */
	private void disableCommonActions(){
		setAllBeaconAction(false);
		setAllTaqManAction(false);			
		setAllAlphaProbeAction(false);
		setAllFRETAction(false);
		setAllSYBRGreenAction(false);	
		setAllMLPAAction(false);
		setAllPamArrayAction(false);
		setAllNEATAction(false);
		
		itsDeleteSequenceAction.setEnabled(false);
		itsFindAction.setEnabled(false);
		itsFeatureManager.setActionsEnabled(false);
		itsBlastDetailSequence.setEnabled(false);
		itsBlastDetailAmplicon.setEnabled(false);
		itsBlastDetailPrimer.setEnabled(false);
		itsBlastDetailBeaconProbe.setEnabled(false);
		itsBlastDetailTaqManProbe.setEnabled(false);
		itsBlastDetailFRETProbe.setEnabled(false);
		itsViewSeqAction.setEnabled(false);
		itsExportAction.setEnabled(false);
		
		itsOpenRptAction.setEnabled(false);
		itsBaseGroupAction.setEnabled(false);
		itsStrandAction.setEnabled(false);
		
		itsPPairBlastAction.setEnabled(false);
		itsAmpliconBlastAction.setEnabled(false);		
		itsProbeBlastAction.setEnabled(false);		
		itsBeaconProbeBlastAction.setEnabled(false);
		itsTaqManProbeBlastAction.setEnabled(false);
		itsFRETProbeBlastAction.setEnabled(false);
		itsBlastResultAction.setEnabled(false);
		
		itsTempSecStructSearchAction.setEnabled(false);
		itsTempSecStructLoadAction.setEnabled(false);
		itsTempSecStructDetailsAction.setEnabled(false);
		
		setPrimerCopyAction(false);
		
		itsMutationPanel.setSelectButton(false);
		itsMutationPanel.setCancelButton(false);
		
		itsMLPASnpPanel.setSelectButton(false);
		itsMLPASnpPanel.setCancelButton(false);
		
		itsAddManualPrimerAction.setEnabled(false);
		itsPrimerSearchAction.setEnabled(false);
		
		itsOpenRptAction.setEnabled(false);
		
		itsMultiplexingAction.setEnabled(false);
		itsMultiplexBeaconAction.setEnabled(false);
		
		itsAddSNPAction.setEnabled(false);
		itsAddExonAction.setEnabled(false);
		itsDeleteSNPAction.setEnabled(false);
		disableOverlookSnpAction();
		setPrintingActions(0);
		
		itsBeaconJunctionSearchAction.setEnabled(false);
		itsTaqManJunctionSearchAction.setEnabled(false);
		itsFRETJunctionSearchAction.setEnabled(false);
		itsSYBRJunctionSearchAction.setEnabled(false);
		setPathogenSearchAction(false);
		itsPamArrayShowErrorBtnAction.setEnabled(false);
		itsMLPAShowErrorBtnAction.setEnabled(false);
		
		itsProbeStructAction.setEnabled(false);
		itsAllProbesAction.setEnabled(false);

		itsCrossHomologyAction.setEnabled(false);
		itsProbeSearchAction.setEnabled(false);
		itsSpliceVProbeSearchAction.setEnabled(false);
		itsViewExonCombinationAction.setEnabled(false);
		
		itsPrimerExportAction.setEnabled(false);
		itsProbeExportAction.setEnabled(false);
		itsAdvanceBlastAction.setEnabled(false);
		
		itsMakeDupSeqAction.setEnabled(false);
		
		itsMuxStdPrimerAction.setEnabled(false);
		itsMuxStdProbeAction.setEnabled(false);
		
		itsPerformAlignmentAction.setEnabled(false);
		itsMuxTaqManSearchAction.setEnabled(false);
		
		// The view gets fresh empty collections and an empty sequence rather than null, so any
		// later redraw sees empty data instead of failing.
		itsPamArrayProbeViewPanel.setPamArrayProbePairList(new ArrayList());
		itsPamArrayProbeViewPanel.setMutationWiseProbeListMap(new HashMap());
		itsPamArrayProbeViewPanel.setMutationList(new ArrayList());
		itsPamArrayProbeViewPanel.setSeq("");
		// The return value is ignored. This is called only after all four setters, so it works
		// from the emptied data.
		itsPamArrayProbeViewPanel.getPamArrayProbeView();
		
		itsMLPAProbeViewPanel.setMLPAProbePairList(new ArrayList());
		itsMLPAProbeViewPanel.setSNPWiseProbeListMap(new HashMap());
		itsMLPAProbeViewPanel.setSNPList(new ArrayList());
		itsMLPAProbeViewPanel.setSeq("");
		itsMLPAProbeViewPanel.getMLPAProbeView();
		
		
		itsPPlexPrimerSearchAction.setEnabled(false);
		itsCaptureProbeSearchAction.setEnabled(false);
		itsASPESearchAction.setEnabled(false);
		itsPPlexPrimerExportAction.setEnabled(false);
		itsCaptureProbeExportAction.setEnabled(false);
		itsAllCaptureProbeAction.setEnabled(false);
		itsCaptureProbeSecStructAction.setEnabled(false);
		itsAltPPMuxSetAction.setEnabled(false);
		itsMuxExportAction.setEnabled(false);
		itsDeletePPlexSetAction.setEnabled(false);
		itsASPEBlastAction.setEnabled(false);
		itsAmpPrimerBlastAction.setEnabled(false);
		itsCaptureProbeAmpBlastAction.setEnabled(false);
		itsCaptureProbeBlastAction.setEnabled(false);
		itsEvaluatePrimerAction.setEnabled(false);
		itsEvalASPEAction.setEnabled(false);
		itsEvaluateCaptureProbeAction.setEnabled(false);
		
		itsAddFlexTagAction.setEnabled(false);
		itsOverlappingAction.setEnabled(false);
		itsAlternateResultAction.setEnabled(false);
	}
	/**
	 * Fills the result, oligo and BLAST panels for the selected multiplex set, or clears all three
	 * when nothing is selected.
	 */
	public void loadSelectedSetResults(){
		List muxSelectedGroupInfo = getMuxSelectedGroupInfo();
		if (muxSelectedGroupInfo.size()>0){
			// The result panel is loaded before the oligo panel. The BLAST table is refreshed only
			// after both panels have the new set name.
			itsMuxTaqManManager.loadResultPanel();
			// Only the first selected group's set name is used. The list is fetched again here, so
			// that call must also return a non-empty list.
			itsMuxOligoPanel.setSetName(((MuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getSetName());
			itsMuxBlastPanel.setSetName(((MuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getSetName());
			itsMuxBlastManager.refreshMuxGroupTable();
			itsMuxTaqManManager.loadOligoPanel();
		}
		
		// With no selection, the tables, status message and set names are cleared so no panel
		// keeps showing the previous set.
		if(muxSelectedGroupInfo.size()==0){
			((PDefaultTableModel) itsMuxResultPanel.getTable().getModel()).deleteAllRows();
			((PDefaultTableModel) itsMuxOligoPanel.getTable().getModel()).deleteAllRows();
			itsMuxOligoPanel.setStatusMsg("");
			itsMuxOligoPanel.setSetName("");
			((PDefaultTableModel) itsMuxBlastPanel.getTable().getModel()).deleteAllRows();
			itsMuxBlastPanel.setSetName("");
		}
	}
	
	/**
	 * Enables the error action only when the selected result row's status is exactly "Not
	 * Multiplexed". An empty table, no selected row or any other status disables it.
	 */
	public void loadSelectedSetDetailResults(){
		String status = "";
		// A selected group is expected whenever the table has rows. Otherwise get(0) on the empty
		// selected-group list throws.
		if(itsMuxResultPanel.getTable().getRowCount()>0) { 
			int row = itsMuxResultPanel.getTable().getSelectedRow();
			((MuxGroupInfo)getMuxSelectedGroupInfo().get(0)).getStatus();
			// The error status and oligo selection are synced before the status is read. This
			// happens even when no row is selected.
			itsMuxTaqManManager.showErrorStatus();
			itsMuxTaqManManager.syncOligoSelection();
			// column 1 of the result model holds the set's multiplexing status
			if(row != -1)
				status = (String)itsMuxResultPanel.getModel().getValueAt(row, 1);
			// The status starts as "" and stays so when no row is selected (row -1), which leaves
			// the action disabled. The match is case-sensitive.
			if (status.equals("Not Multiplexed"))
				itsErrorTaqManMuxSetAction.setEnabled(true);
			else
				itsErrorTaqManMuxSetAction.setEnabled(false);			
		}
		else
			itsErrorTaqManMuxSetAction.setEnabled(false);
		
	}
}
