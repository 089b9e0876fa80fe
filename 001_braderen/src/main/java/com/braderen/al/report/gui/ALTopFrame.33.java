package com.braderen.al.report.gui;

import com.braderen.al.manager.BeaconResultManager;
import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.al.manager.SybrGreenPrimerController;
import com.braderen.al.manager.TaqManResultController;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.mlpa.data.MLPASetInfo;
import com.braderen.mlpa.gui.MLPAProbeView;
import com.braderen.mlpa.manager.MLPAManager;
import com.braderen.msa.gui.CombinedOligoTablePanel;
import com.braderen.msa.resources.MsaMessages;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.core.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Top frame that keeps the result actions, status text and result tabs in step with the selection
 * in the sequence, MLPA and PamArray tables.
 */
public class ALTopFrame extends TopFrame
{	
	
	
	/**
	 * Last raw selected row of the aligned sub-sequence table. It can be -1.
	 */
	int itsSelSubSeq = 0;
	
	protected CombinedOligoTablePanel itsOligoTblPanel;
	
	protected Action itsCopyBeacon;
	protected Action itsAltBeaconAction;
	protected Action itsBeaconSecStructAction;
	
	protected Action itsCopyTaqManAction;
	protected Action itsAltAssaysAction;
	protected Action itsTaqManSecStructAction;
	protected Action itsAltTaqManAction;
	
	protected Action itsMLPAShowErrorBtnAction;
	protected Action itsAllCaptureProbeAction;
	protected Action itsPPlexMuxErrorSetAction;
	
	
	protected Action itsCaptureProbeSecStructAction;
	protected Action itsAlternateResultAction; 
	
	protected TaqManResultController itsTaqManManager;
	protected BeaconResultManager itsBeaconManager;
	protected SybrGreenPrimerController itsSYBRGreenManager;
	protected PamArrayAlternateManager itsPamArrayManager;
	
	
	protected PamArrayProbePanel itsPamArrayProbePanel;
	protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
	
	protected BlastPanel itsBlastPanel;
	

	protected MLPAProbeView itsMLPAProbeViewPanel;
	
	private JTable itsMinProbeTbl;
	private Action itsAllProbesAction;
	private Action itsProbeStructAction;

	
	// Enables or disables the result actions and status fields for the selected sub-sequence.
	public void subTableValueChanged() 
   {
	// The selection list is re-read on every call, so the branches below never see a stale
	// selection.
	itsSelectedSeqInfoList = getSelectedSeqInfoNew();
	List selectedList = itsSelectedSeqInfoList;
	
	int selectedSeqNo = 0 ;
	// With no selection, only the structure and alternate actions are disabled. Copy actions,
	// probe actions and the shown status are left as they were.
	if(selectedList.size() == 0)
    {
		itsBeaconSecStructAction.setEnabled(false);
        itsTaqManSecStructAction.setEnabled(false);
        itsPrimerSecStructAction.setEnabled(false);
        itsCaptureProbeSecStructAction.setEnabled(false);
        
        itsAltBeaconAction.setEnabled(false);
        itsAltAssaysAction.setEnabled(false);
        itsAltPrimerAction.setEnabled(false);
        itsAllCaptureProbeAction.setEnabled(false);
		itsPPlexMuxErrorSetAction.setEnabled(false);

    }
	else
	{
		SeqInfo selectedSeqInfo = (SeqInfo)selectedList.get(0);
		    int applicationMode = AppContext.itsSeqModule.getModuleType( selectedSeqInfo.getSeqId());
        
        // Module type 7 handles the aligned sub-sequence table here. Every other type delegates to
        // loadSelectedTabResults.
        if(applicationMode != 7)
        {
        	  loadSelectedTabResults();
        }
        else
        {
        	// The raw row, which is -1 when nothing is selected, goes to itsSelSubSeq. Only the
        	// local copy is clamped to 0, so the first row is read instead.
        	int selectedRow = itsAlignedSubSeqPanel.getTable().getSelectedRow();
        	itsSelSubSeq = selectedRow;
        	selectedRow = selectedRow < 0 ? 0 : selectedRow ;
        	// An empty table has no row 0, so every status and action update below is skipped.
        	if(itsAlignedSubSeqPanel.getTable().getRowCount() > 0)
        	{
        		itsCopyTaqManAction.setEnabled(false);
        		itsCopyBeacon.setEnabled(false);
        		String strProbAccessionNo = (String)itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 0);
 
        		itsOligoTblPanel.setAccessionNumber(strProbAccessionNo);
        		selectedSeqNo = getALNSelectedSeqNo();
        		String oligoName = (String)itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 1);
        		String errorMessage = "";
        		itsBlastPanel.setAccessionNumber(strProbAccessionNo);
        		
        		// Blast results are refreshed only while the Blast tab is showing. The first
        		// result row is selected only when there is one.
        		if(itsBlastPanel != null && itsTabbedPane != null && itsTabbedPane.getComponentCount() > 0
        				&& itsTabbedPane.getSelectedComponent() != null && itsTabbedPane.getSelectedComponent().equals(itsBlastPanel))
        		{
        		itsBlastManager.refreshResults();
        		if(itsBlastPanel.getModel().getRowCount() > 0)
        			itsBlastPanel.getTable().addRowSelectionInterval(0,0);
        		}
        		
        		
        		// The status is reset first. A name outside the listed texts that is not the [21]
        		// case in mode 108 reaches no setter below and keeps this reset value.
        		itsOligoTblPanel.setOligoStatus("", GeneralConstants.STATUS_TEXTS[0]);
        		if(oligoName.equals(GeneralConstants.STATUS_TEXTS[1]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[2]) || 
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[4]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[6]) || 
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[7]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[8]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[9]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[10]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[11]))
        		{
        		    itsOligoTblPanel.setOligoStatus(errorMessage, oligoName);
        		    
    		    	if(getApp().getAppMode() == 1)
                    {
        	    	    itsAltAssaysAction.setEnabled(true);
        	    	    itsTaqManSecStructAction.setEnabled(true);
                    }
        	    	else if(getApp().getAppMode() == 0)
                    {
        	    	    itsAltBeaconAction.setEnabled(true);
        	    	    itsBeaconSecStructAction.setEnabled(true);
                    }
        	    	else if(getApp().getAppMode() == 108)
        	    	{
        	    		itsPPlexMuxErrorSetAction.setEnabled(false);
        	    	}
        		    
        		    // -1 means the accession is not in the oligo table. Row selection and the
        		    // homology and group checks are then skipped.
        		    int pos = getSelectedSeqIndexInOligoTablePanel(strProbAccessionNo);
        			if(pos != -1)
        			{
        			itsOligoTblPanel.getTable().setRowSelectionInterval(pos, pos);
        			java.awt.Rectangle rect = itsOligoTblPanel.getTable().getCellRect(pos, 1, true);
        			// The cell rectangle is stretched to five times its height so the scroll also
        			// brings the rows below into view; a 16 px row gives an 80 px target.
        			rect.setSize((int)rect.getWidth(),(int)(rect.getHeight() * 5));
        			itsOligoTblPanel.getTable().scrollRectToVisible(rect);
        			
        			List result = new ArrayList();
        			// An exception from the homology or group checks is dropped, and the status
        			// set above stays shown.
        			try
        			{
        				int currentAlnSeqNo = getALNSelectedSeqNo();
        				
        				if(getApp().getAppMode() == 5)
        				{
	        				if(itsSYBRGreenManager.checkPrimerPairBinding(currentAlnSeqNo))
	        				{
	        					itsOligoTblPanel.setHomologusStatusValue(MsaMessages.bundle.getString("PRIMER_FALL_IN_HOMOLOGY"));
	        				}
        				}
        				else if(getApp().getAppMode() == 1)
        				{
        					if(itsTaqManManager.hasValidPrimers(currentAlnSeqNo))
            				{
            					itsOligoTblPanel.setHomologusStatusValue(MsaMessages.bundle.getString("PRIMER_FALL_IN_HOMOLOGY"));
            				}
        				}
        				else if(getApp().getAppMode() == 0)
        				{
        					if(itsBeaconManager.isBeaconInPrimer(currentAlnSeqNo))
        					{
        						itsOligoTblPanel.setHomologusStatusValue(MsaMessages.bundle.getString("PRIMER_FALL_IN_HOMOLOGY"));
        					}
        				}
        				else if(getApp().getAppMode() == 108)
        				{
        					// The group number comes from the selected sequence's id and is
        					// combined with the alignment sequence number to build the status
        					// text.
        					SeqInfo seqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
        					int mappingAlnId = seqInfo.getSeqId();
        					
        					int groupCount = AppData.getPPlexMuxManager().getGroupNo(mappingAlnId);
        					
        					String strText = AppData.getPPlexMuxManager().getStatusText(groupCount, currentAlnSeqNo);
        					itsOligoTblPanel.setOligoStatus(strText, oligoName);
        					
        				}
        				
        			} 
        			catch (Exception exp) 
        			{
        				
        			}
        			}
        		} // IF SELECTED ROW IS A ERROR ROW
        		else if(oligoName.equals(GeneralConstants.STATUS_TEXTS[3]))
        		{
        			String errorText = "";
        			if(getApp().getAppMode() == 1)
        			{
        				itsAltAssaysAction.setEnabled(false);
        				itsAltTaqManAction.setEnabled(false);
        				itsTaqManSecStructAction.setEnabled(false);
        				errorText = AppData.getTaqManManager().getErrorMessage(selectedSeqNo);
        				// A null or empty TaqMan message falls back to the "TaqManError" entry of
        				// the error manager. Modes without a branch here show an empty text.
        				if(errorText == null || errorText.isEmpty())
        				{
        					errorText = AppData.getErrorManager().getErrorMessage("TaqManError", selectedSeqNo);
        				}
        			}
        			else if(getApp().getAppMode() == 0)
        			{
        				itsAltBeaconAction.setEnabled(false);
        				itsBeaconSecStructAction.setEnabled(false);
        				errorText = AppData.getBeaconManager().getErrorMessage(selectedSeqNo);
        			}
        			else if(getApp().getAppMode() == 2)
        			{
        				errorText = AppData.getAutoSNPManager().getErrorMessage(selectedSeqNo);
        			}
        			else if(getApp().getAppMode() == 5)
        			{
        				errorText = AppData.getSYBRGreenManager().getErrorMessage(selectedSeqNo);
        			}
        			else if(getApp().getAppMode() == 108)
        			{
        				itsPPlexMuxErrorSetAction.setEnabled(false);
        				errorText = AppData.getPPlexMuxManager().getErrorMessage(selectedSeqNo);
        			}
        			itsOligoTblPanel.setOligoStatus(errorText, oligoName);
        		}
        		else if(!oligoName.equals(GeneralConstants.STATUS_TEXTS[0])
        				&& !oligoName.equals(GeneralConstants.STATUS_TEXTS[5]))
        		{
        			if(oligoName.equals(GeneralConstants.STATUS_TEXTS[21]) && getApp().getAppMode() == 108)
        			{
        				itsPPlexMuxErrorSetAction.setEnabled(true);
        				SeqInfo seqInfo = (SeqInfo)getSelectedSeqInfo().get(0);
        				int mappingAlnId = seqInfo.getSeqId();
        				
        				int groupCount = AppData.getPPlexMuxManager().getGroupNo(mappingAlnId);
        				
        				String strText = AppData.getPPlexMuxManager().getStatusText(groupCount, selectedSeqNo);
        				itsOligoTblPanel.setOligoStatus(strText, oligoName);
        			}
        		}
        		else
        		{
        			if(getApp().getAppMode() == 1)
        			{
        				itsAltAssaysAction.setEnabled(false);
        				itsAltTaqManAction.setEnabled(false);
        				itsTaqManSecStructAction.setEnabled(false);
        			}
        			else if(getApp().getAppMode() == 0)
        			{
        				itsAltBeaconAction.setEnabled(false);
        				itsBeaconSecStructAction.setEnabled(false);
        			}
        			else if(getApp().getAppMode() == 108)
        			{
        				itsPPlexMuxErrorSetAction.setEnabled(false);
        			}
        			itsOligoTblPanel.setOligoStatus("Not Perform", oligoName);
        		}
    		
        		errorMessage = "";
        		
        		// Mode 5 reads the primer from column 1, the same cell as oligoName. Other modes
        		// read it from column 2.
        		String strTaqmanPrimerName = "";
        		
        		if(getApp().getAppMode() == 5)
        		{
        			strTaqmanPrimerName =(String) itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 1);
        		}
        		else
        		{
        			strTaqmanPrimerName =(String) itsAlignedSubSeqPanel.getTable().getValueAt(selectedRow, 2);
        		}	
        		
        		
        		// Primer structure needs a primer cell that is not empty and not [3], [0] or [5].
        		// Even then, modes 0 and 2 keep alternate primers disabled.
        		if(!strTaqmanPrimerName.equals(GeneralConstants.STATUS_TEXTS[3])
	    			   && !strTaqmanPrimerName.equals(GeneralConstants.STATUS_TEXTS[0])
	    			   && !strTaqmanPrimerName.equals(GeneralConstants.STATUS_TEXTS[5]) 
	    					&& !strTaqmanPrimerName.equals(""))
	    		   {
	    			   itsPrimerSecStructAction.setEnabled(true);
	    			   if(getApp().getAppMode() == 0
							|| getApp().getAppMode() == 2)
	    				   itsAltPrimerAction.setEnabled(false);
	    			   else
	    				   itsAltPrimerAction.setEnabled(true);
	    		   }
	    		   else 
	    		   {
	    			   if(getApp().getAppMode() == 1)
		    			   itsAltAssaysAction.setEnabled(false);
	    			   
	    			   itsPrimerSecStructAction.setEnabled(false);
	    			   itsAltPrimerAction.setEnabled(false);
	    		   }
        		
        		// The probe actions follow the same rule as the primer actions above, applied to
        		// oligoName.
        		if(!(oligoName.equals(GeneralConstants.STATUS_TEXTS[3]) ||
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[0]) || 
        				oligoName.equals(GeneralConstants.STATUS_TEXTS[5])) &&
        				!oligoName.equals("") )
				{
        			itsProbeStructAction.setEnabled(true);
        			itsAllProbesAction.setEnabled(true);
				}
				else
				{
					itsProbeStructAction.setEnabled(false);
					itsAllProbesAction.setEnabled(false);
				}
        	
        		// The capture-probe and alternate-result actions depend on the parent row in
        		// itsAlignedSeqPanel, clamped to 0 like the sub-row. They are enabled only for
        		// status [13].
        		if(getApp().getAppMode() == 108)
        		{ 
        			int selectedSubSeqNo = itsAlignedSeqPanel.getTable().getSelectedRow();
        			selectedSubSeqNo = selectedSubSeqNo < 0 ? 0 : selectedSubSeqNo ;
        			String strPrimerStatus = itsAlignedSeqPanel.getTable().getModel().getValueAt(selectedSubSeqNo, 1).toString();
        			if(strPrimerStatus.equals(GeneralConstants.STATUS_TEXTS[13]))
        			{
        				itsAllCaptureProbeAction.setEnabled(true);
        				itsAlternateResultAction.setEnabled(true);
        			}
        			else
        			{
        				itsAllCaptureProbeAction.setEnabled(false);
        				itsAlternateResultAction.setEnabled(false);
        			}
        		}
        	}
        }
		
    }
	
	}

	
	/**
	 * Loads the chosen MLPA set's sequences and enables its actions from the set status. With no
	 * set selected, it clears the sub-sequence tables and the accession.
	 */
	public void seqTableValueChangedForMLPA()
    {
    	List selectedList = getSelectedMLPASetInfo();
    	if(selectedList.size()  > 0)
    	{
    		MLPASetInfo selectedSetInfo = (MLPASetInfo)selectedList.get(0);
    		itsMLPAManager.loadSetSequences(selectedSetInfo.getSetId());
    		itsMLPAManager.refreshTable();
    		setStatusForBlastSearchOnProbe();
    		// The status is read at the set's stored row number in column 1, not at the table's
    		// selected row. A set in error state [3] disables the MLPA actions.
    		String strStatus = (String)(itsMLPAGroupSeqPanel.getTable().getModel().getValueAt(selectedSetInfo.getRowNo(), 1));
    		if(strStatus.equals(GeneralConstants.STATUS_TEXTS[3]))
	       {
	    		setMLPAAction(false);
	       }
    		else
    		{
    			setMLPAAction(true);
    		}
    	}
    	else
    	{
    	    itsMLPAManager.clearSubSeqTables();
    	    itsMLPAProbePanel.setAccessionNumber("");
    	}
    	
    }
    
   /**
    * Shows the selected sequence's results in whichever tab is active. It returns at once when no
    * sequence is selected, but it needs at least one selected MLPA set.
    */
   final void showResultsForSelectedSeqInMLPAGroupSubSeqPanel() {

        itsMinProbeTbl.getTableHeader().setReorderingAllowed(false);
        List selectedSeqList = getSelectedSetSeqInfo();
        if (selectedSeqList.isEmpty()) {
            return;
        }


        int tabIndex = itsTabbedPane.getSelectedIndex();
        SeqInfo selectedSeqInfo = (SeqInfo) selectedSeqList.get(0);


        String selectedSeqAccessonNo = selectedSeqInfo.getAccessionNo();
        int selectedId = selectedSeqInfo.getSeqId();

        List mlpaSetInfoList = getSelectedMLPASetInfo();
        int selectedMLPASetId = ((MLPASetInfo) mlpaSetInfoList.get(0)).getSetId();

        switch (tabIndex) {
            case 0:
                itsMLPAProbePanel.setAccessionNumber(selectedSeqAccessonNo);
                itsMLPAManager.loadProbes(selectedId, selectedMLPASetId);
        if(itsMLPAManager.hasErrors(selectedId, selectedMLPASetId))
        {
        itsMLPAShowErrorBtnAction.setEnabled(true);
        } else {
        itsMLPAShowErrorBtnAction.setEnabled(false);
        }
                // Select the probe row of the chosen sequence and scroll it into view
                TableModel tblModel = itsMLPAProbePanel.getTable().getModel();
                for (int row = 0; row < tblModel.getRowCount(); row++) {
                    // The first row whose Integer in SEQ_ID_COL equals the sequence id is
                    // selected. When none match, the selection is left unchanged.
                    if (((Integer) tblModel.getValueAt(row, MLPAManager.SEQ_ID_COL)).intValue() == selectedId) {
                        itsMLPAProbePanel.getTable().getSelectionModel().setSelectionInterval(row, row);
                        Rectangle rect = itsMLPAProbePanel.getTable().getCellRect(itsMLPAProbePanel.getTable().getSelectedRow(), 1, false);
                        itsMLPAProbePanel.getTable().scrollRectToVisible(rect);
                        break;
                    }
                }
                break;
            case 1:
                itsBlastPanel.setAccessionNumber(selectedSeqAccessonNo);
                itsBlastManager.refreshResults();
                break;
            case 2:
                itsFeaturePanel.setAccessionNumber(selectedSeqAccessonNo);
                itsFeatureManager.loadFeatures();
                break;
            case 3:
                itsMutationPanel.setAccessionNumber(selectedSeqAccessonNo);
                itsMLPAMutationManager.loadMutations();
                break;
                case 4:
                // Stays -1 when no MLPA set is selected.
                int selectedSetId = -1;

                List setInfoList = getSelectedMLPASetInfo();
                if (setInfoList.size() == 0) {
                    selectedSetId = -1;
                } else {
                    MLPASetInfo selectedSetInfo = (MLPASetInfo) setInfoList.get(0);
                    selectedSetId = selectedSetInfo.getSetId();
                }
                itsMLPAProbeViewPanel.setMLPAProbePairList(itsMLPAManager.getProbePairList(selectedSeqInfo.getSeqId()));
                itsMLPAProbeViewPanel.setSNPWiseProbeListMap(itsMLPAManager.getSNPWiseProbeListMap(selectedSeqInfo.getSeqId()));
                itsMLPAProbeViewPanel.setSNPList(itsMLPAManager.getSNPList(selectedSeqInfo.getSeqId()));
                itsMLPAProbeViewPanel.setSeqInfo(selectedSeqInfo.getAccessionNo(), selectedSeqInfo.getSeqId(), itsMLPAManager.getSequence(selectedSeqInfo.getSeqId()));

                // Minimized search (2) takes precedence over SNP search (1). Neither gives 3.
                int searchType = 0;

                if (itsMLPAManager.usesMinimizedSearch(selectedSeqInfo.getSeqId(), selectedSetId)) {
                    searchType = 2;
                } else {
                    if (itsMLPAManager.usesSNPSearch(selectedSeqInfo.getSeqId(), selectedSetId)) {
                        searchType = 1;
                    } else {
                        searchType = 3;
                    }
                }

                itsMLPAProbeViewPanel.setSearchType(searchType);
                // Called after all the setters above, so the view is built from the current
                // sequence's data.
                itsMLPAProbeViewPanel.getMLPAProbeView();
                break;

            default:
                itsMLPAProbePanel.setAccessionNumber(selectedSeqAccessonNo);
               
        }
        // Runs for every tab, including the default branch.
        setViewDetailsActionForMLPA();
    }

   /**
    * Refreshes the PamArray sub-sequence tables for the selected set. Set-level actions are
    * enabled before the set status, read from column 1 at the set's row number, decides the probe
    * actions. With no set selected, everything is disabled and cleared.
    */
   public void seqTableValueChangedForPamArray() {
	   List selectedList = getSelectedPamArraySetInfo();
	   if(selectedList.size() > 0) {
		   PamArraySetInfo selectedSetInfo = (PamArraySetInfo) selectedList.get(0);
		   itsPamArrayManager.refreshSubSeqTable(selectedSetInfo.getSetId());
		   itsPamArrayManager.refreshTable();
		   setPamArrayActionsForSet(true);
		   String strStatus = (String) (itsPamArrayGroupSeqPanel.getTable().getModel().getValueAt(selectedSetInfo.getRowNo(),1));
		   if(strStatus.equals(GeneralConstants.STATUS_TEXTS[3])) {
			   setPamArrayAction(false);
		   }
		   else {
			   setPamArrayAction(true);
		   }
	   }
	   else {
		   setPamArrayActionsForSet(false);
		   itsPamArrayManager.clearSubSeqTables();
		   itsPamArrayProbePanel.setAccessionNumber("");
	   }
   }
}
