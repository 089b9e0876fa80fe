package com.braderen.al.report.gui;

import com.braderen.al.manager.ProbeManager;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.base.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import java.util.List;

import javax.swing.Action;

public class ALTopFrame extends TopFrame {
  protected Action itsBeaconPrintAction, itsTaqManPrintAction, itsFretPrintAction,itsSYBRGreenPrintAction, itsMicroPrintAction;
  private Action itsSpliceVProbeSearchAction;
  ProbeManager itsProbeManager;
  protected Action  itsCrossHomologyAction, itsPPairBlastAction , itsAmpliconBlastAction , itsProbeBlastAction;
  protected Action  itsBeaconProbeBlastAction;
  protected Action  itsTaqManProbeBlastAction;
  protected Action  itsFRETProbeBlastAction;
  protected Action  itsBlastDetailSequence, itsBlastDetailPrimer, itsBlastDetailAmplicon,
                      itsBlastDetailBeaconProbe, itsBlastDetailTaqManProbe, itsBlastDetailFRETProbe;
  protected Action itsMultiplexBeaconAction, itsMultiplexTaqAction, itsTempSecStructDetailsAction, itsMuxTaqManSearchAction;
  protected BlastPanel itsBlastPanel;

 private Action itsAllProbesAction, itsProbeStructAction, itsCopyProbeAction,itsShowErrorBtnAction;

  MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;

  /**
   * Recomputes the enabled state of menu and toolbar actions from the selected tab, the selected
   * sequences and the status columns of the selected row. Every early return leaves the remaining
   * actions exactly as the previous call set them.
   */
  private void updateActionState(){
    
    //If the current tab is Aligned sequence then disable printing actions
    if(itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab("Aligned Sequences")){
      // There is no return here; every later step still runs for the selected row.
      itsBeaconPrintAction.setEnabled(false);
      itsTaqManPrintAction.setEnabled(false);
      itsFretPrintAction.setEnabled(false);
      itsSYBRGreenPrintAction.setEnabled(false);
        itsMicroPrintAction.setEnabled(false);
    }
    // With nothing selected, the accession label and all other actions keep their previous state.
    List selSeqInfoLst = getSelectedSeqInfo();
    //If no sequences selected, then return
    if(selSeqInfoLst.isEmpty())
      return;
    //For  displaying Accession number in tool bar
    SeqInfo dispSeqInfo = (SeqInfo)selSeqInfoLst.get(0);
    itsAccnNumLabel.setText(dispSeqInfo.getAccessionNumber());
    int appMode = itsApp.getAppMode();
    // This single selected row supplies every status column read below.
    int row = itsSearchStatusTbl.getSelectedRow();
    String primerSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                 TableColumns.PRIMER_STATUS_COL);
    // A null primer status stops here, before the probe, blast and mode-specific actions are
    // touched.
    if (primerSearchStatus == null) return;
    if (primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
        primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
      // Statuses [0] and [3] are treated alike here. Printing mode 1 is used only when exactly one
      // row is selected.
      setPrimerCopyAction(false);
      setPrintingActions(0);
    }
    else {
      setPrimerCopyAction(true);
      int selFRows = itsSearchStatusTbl.getSelectedRowCount();
      if (selFRows == 1)
        setPrintingActions(1);
      else
        setPrintingActions(0);
    }

    // A null probe status also stops here, so the blast and mode actions below keep their previous
    // state.
    String probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                TableColumns.PROBE_STATUS_COL);
    if (probeSearchStatus == null) return;
    if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
        probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsCopyProbeAction.setEnabled(false);
    }
    else {
        itsCopyProbeAction.setEnabled(true);
    }
    String blastSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                TableColumns.BLAST_STATUS_COL);
    // Status [0] disables blast details, results and cross homology. Any other status enables all
    // three.
    if (blastSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])) {
      itsBlastDetailSequence.setEnabled(false);
      itsBlastResultAction.setEnabled(false);
      itsCrossHomologyAction.setEnabled(false );
    }
    else {
      itsBlastDetailSequence.setEnabled(true);
      itsBlastResultAction.setEnabled(true);
      if (blastSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsCrossHomologyAction.setEnabled(true);
      }
      else {
        itsCrossHomologyAction.setEnabled(true);
      }

    }
      String secStruc = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                                                                                   TableColumns.SEC_STRUCT_STATUS_COL);
    // Secondary structure details are disabled only for status [0].
    if (secStruc.equals(GeneralConstants.SEARCH_STATUS[0])) {
        itsTempSecStructDetailsAction.setEnabled(false);
   
    }else{
        itsTempSecStructDetailsAction.setEnabled(true);
    }

    // The primer pair, amplicon, probe, beacon and TaqMan blast actions end up enabled on every
    // path through this block. Only the FRET probe blast differs: it needs a single selected
    // sequence, a primer status other than [0] or [3], and a FRET status other than [0] or [3].
    if (!primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) &&
        !primerSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) &&
        selSeqInfoLst.size() == 1) {

      itsPPairBlastAction.setEnabled(true);
      itsAmpliconBlastAction.setEnabled(true);
      itsProbeBlastAction.setEnabled(true);

      row = itsSearchStatusTbl.getSelectedRow();
      String ampSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
          TableColumns.BEACON_STATUS_COL);
      if (ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
          ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsBeaconProbeBlastAction.setEnabled(true);
      }
      else {
        itsBeaconProbeBlastAction.setEnabled(true);
      }

      ampSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row, TableColumns.TAQMAN_STATUS_COL);
      if (ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
          ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsTaqManProbeBlastAction.setEnabled(true);
      }
      else {
        itsTaqManProbeBlastAction.setEnabled(true);
      }

      ampSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
          TableColumns.FRET_STATUS_COL);
      if (ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
          ampSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
          itsFRETProbeBlastAction.setEnabled(false);
      }
      else {
          itsFRETProbeBlastAction.setEnabled(true);
      }
    }
    else {
      itsPPairBlastAction.setEnabled(true);
      itsAmpliconBlastAction.setEnabled(true);
      itsProbeBlastAction.setEnabled(true);
      itsBeaconProbeBlastAction.setEnabled(true);
      itsTaqManProbeBlastAction.setEnabled(true);
      itsFRETProbeBlastAction.setEnabled(false);
    }

    SeqInfo firstSeqInfo = (SeqInfo)getSelectedSeqInfo().get(0);

    // Blast results are refreshed only while the blast panel is the selected tab.
    if (itsBlastPanel != null && itsTabbedPane.getSelectedComponent() != null &&
        itsTabbedPane.getSelectedComponent().equals(itsBlastPanel) ) {
        String mutantName="";
        // In mode 108 the mutant-specific result is shown only off the multiplexed tab and when
        // the trimmed mutant name is non-empty. A blank or whitespace-only name falls back to the
        // whole-sequence result.
        if(itsApp.getAppMode() == 108) {
            mutantName = ((String)itsSearchStatusTbl.getModel().getValueAt(itsSearchStatusTbl.getSelectedRow(),
                        TableColumns.MUTANT_NAME_COL)).trim();
            if ( (itsSeqInfoTabPane.getSelectedIndex() != getSeqInfoTabPane().indexOfTab(MenuBundle.
                    getValue("MULTIPLEXED_TAB"))) &&
                    !mutantName.equals("")) {
                int mutantFeatureNo = itsMutantSeqSearchStatusPanel.getSelectedFeatureNo();
                itsBlastManager.showMutantBlastResult(mutantFeatureNo);
            }
            else {
               itsBlastManager.showBlastResult();
            }
        }
        else{
             itsBlastManager.showBlastResult();
        }


       // After the results are reloaded, the first row is preselected, but only when at least one
       // row exists.
       if(itsBlastPanel.getModel().getRowCount() >0){

      itsBlastPanel.getTable().addRowSelectionInterval(0, 0);
  }
    }
    // These are all reset before the scan below, so an action stays enabled only if its header row
    // is present this time.
    itsBlastDetailPrimer.setEnabled( false );
    itsBlastDetailAmplicon.setEnabled( false );
    itsBlastDetailBeaconProbe.setEnabled( false );
    itsBlastDetailTaqManProbe.setEnabled( false );
    itsBlastDetailFRETProbe.setEnabled( false );


    // Each detail action is enabled only if the blast table has a row whose first column matches
    // its header, ignoring case and with more than one character.
    for (int i = 0; i < itsBlastPanel.getTable().getModel().getRowCount(); i++) {
     String rowHeader = itsBlastPanel.getTable().getModel().getValueAt(i, 0).toString();
      if ((rowHeader.length() > 1) &&
              (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PRIMERPAIR_BLAST_ROW_HEADER")))) {
       itsBlastDetailPrimer.setEnabled( true );
      }
      if ((rowHeader.length() > 1) &&
              (rowHeader.equalsIgnoreCase(MenuBundle.getValue("AMPLICON_BLAST_ROW_HEADER")))) {
      itsBlastDetailAmplicon.setEnabled( true );
      }
      if ((rowHeader.length() > 1) &&
              (rowHeader.equalsIgnoreCase(MenuBundle.getValue("SEQ_BLAST_ROW_HEADER")))) {
          itsBlastDetailSequence.setEnabled(true);
      }
     
      // The same PROBE_BLAST_ROW_HEADER row enables a different detail action per mode: 0 enables
      // beacon, 1 enables TaqMan and 4 enables FRET.
      if(appMode == 0 ){
        if ((rowHeader.length() > 1) &&
                (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) {
       
        itsBlastDetailBeaconProbe.setEnabled( true );
      }
      }
    if(appMode == 1 ){
        if ((rowHeader.length() > 1) &&
                (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) {
      itsBlastDetailTaqManProbe.setEnabled( true );
      }
    }
        if(appMode == 4){
            if ((rowHeader.length() > 1) &&
                    (rowHeader.equalsIgnoreCase(MenuBundle.getValue("PROBE_BLAST_ROW_HEADER")))) {
                itsBlastDetailFRETProbe.setEnabled( true );
            }
        }

  }

    // Modes 0 and 1 also treat status [5] as unusable. Modes 99, 102 and 107 instead treat an
    // empty status string as unusable.
    switch (appMode) {
      case 1:
        probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.TAQMAN_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[5])) {
          setTaqManAction(false);
        }
        else {
          setTaqManAction(true);
        }

        // Tab index 2 is matched by position, not by title. There the probe actions follow column
        // 1 of the row, replacing the decision just made, and alignment is disabled. Otherwise
        // alignment needs more than one selected sequence, and multiplex TaqMan search needs 2 to
        // 5. For example, 3 selected enables both, while 6 enables alignment only.
        if (getSeqInfoTabPane().getSelectedIndex() == 2) {
          String primerPrimerScreen = (String)itsSearchStatusTbl.getModel().getValueAt(row,
              1);
          if (primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[0]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[3]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[5])) {
            setTaqManAction(false);
          }
          else {
            setTaqManAction(true);
          }
          itsPerformAlignmentAction.setEnabled(false);
        }
        else {
          if(getSelectedSeqInfo().size()>1){
          itsPerformAlignmentAction.setEnabled(true);
          if(getSelectedSeqInfo().size()<=5){
              itsMuxTaqManSearchAction.setEnabled(true);
          }
          else{
               itsMuxTaqManSearchAction.setEnabled(false);
          }
          }
          else{
            itsPerformAlignmentAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
          }
          itsMultiplexTaqAction.setEnabled(true);
        }
        break;
      case 0:
        probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.BEACON_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[5])) {
          setBeaconAction(false);
        }
        else {
          setBeaconAction(true);
        }

        if (getSeqInfoTabPane().getSelectedIndex() == 2) {
          String primerPrimerScreen = (String)itsSearchStatusTbl.getModel().getValueAt(row,
              1);
          if (primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[0]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[3]) ||
              primerPrimerScreen.equals(GeneralConstants.SEARCH_STATUS[5])) {
            setBeaconAction(false);
          }
          else {
            setBeaconAction(true);
          }
          itsPerformAlignmentAction.setEnabled(false);
        }
        else {
          if(getSelectedSeqInfo().size()>1){
          itsPerformAlignmentAction.setEnabled(true);
          if(getSelectedSeqInfo().size()<=5){
              itsMuxTaqManSearchAction.setEnabled(true);
          }
          else{
               itsMuxTaqManSearchAction.setEnabled(false);
          }
          }
          else{
            itsPerformAlignmentAction.setEnabled(false);
            itsMuxTaqManSearchAction.setEnabled(false);
          }
          itsMultiplexBeaconAction.setEnabled(true);
        }
        break;
      case 99:
        probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.PROBE_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.length() == 0) {
          setMLPAAction(false);
        }
        else {
          setMLPAAction(true);
        }
          // On the group analysis tab, the tab-change handler runs with false right after the
          // probe actions are set.
          if (itsSeqInfoTabPane.getSelectedIndex() ==
                  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
              setActionOnMLPATabChange(false);
          }
          break;
      case 102:    
          probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.PROBE_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
            probeSearchStatus.length() == 0) {
          setPamArrayAction(false);
        }
        else {
          setPamArrayAction(true);
        }
          if (itsSeqInfoTabPane.getSelectedIndex() ==
                  itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
              setActionOnPamArrayTabChange(false);
          }
      
          break;
      case 3:
          probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.ALPHA_STATUS_COL);
        if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
          setAlphaProbeAction(false);
        }
        else {
          setAlphaProbeAction(true);
        }
          break;

      case 4:
          probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.FRET_STATUS_COL);
          if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
          setFRETAction(false);
        }
        else {
          setFRETAction(true);
        }
          break;
        case 5:
            probeSearchStatus = (String) itsSearchStatusTbl.getModel().getValueAt(row,
                    TableColumns.BEACON_STATUS_COL);
            if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0])
                    || probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
                setSYBRGreenAction(false);
            } else {
                setSYBRGreenAction(true);
            }
            break;
            
        case 107:
            probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
                    TableColumns.PROBE_STATUS_COL);
            if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
                    probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3]) ||
                    probeSearchStatus.length() == 0) {
                setNEATAction(false);
            } else {
                setNEATAction(true);
            }
            if (itsSeqInfoTabPane.getSelectedIndex() ==
                    itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))) {
                setActionOnNEATTabChange(false);
            }
            break;
        case 2:
            // On tab 2 the break skips the exon combination checks, so those two actions keep
            // their previous state.
            if(getSeqInfoTabPane().getSelectedIndex() == 2){
                itsPerformAlignmentAction.setEnabled(false);
                break;
            }
            if(getSelectedSeqInfo().size()>1){
                itsPerformAlignmentAction.setEnabled(true);
                if(getSelectedSeqInfo().size()<=5){
                    itsMuxTaqManSearchAction.setEnabled(true);
                }
                else{
                    itsMuxTaqManSearchAction.setEnabled(false);
                }
            }
            else{
                itsPerformAlignmentAction.setEnabled(false);
                itsMuxTaqManSearchAction.setEnabled(false);
            }

            SeqInfo seqInfo = (SeqInfo) getSelectedSeqInfo().get(0);
            // Exon combinations can only be viewed when the sequence has some
            if(AppData.getInstance().getExonCombinations(seqInfo.getSequenceId()).isEmpty()){
                itsSpliceVProbeSearchAction.setEnabled(true);
                itsViewExonCombinationAction.setEnabled(false);
            }else{
                itsSpliceVProbeSearchAction.setEnabled(true);
                itsViewExonCombinationAction.setEnabled(true);
            }
            break;
        default:
            break;

    }
    // These run for every mode, after the switch.
    disableSnp(); 
    updateOverLookSnpActionState();

    // JTable returns -1 when no aligned subsequence row is selected.
    int selectedRowNum = itsAlignedSubSeqPanel.getTable().getSelectedRow();
    setALNBLASTActions(selectedRowNum);
    probeSearchStatus = (String)itsSearchStatusTbl.getModel().getValueAt(row,
            TableColumns.PROBE_STATUS_COL);
    
    // A null probe status skips the probe list, structure and error button updates as well as the
    // final tab-change calls.
    if (probeSearchStatus == null) return;
    
    // The error button depends on the status. Status [0] always disables it. Status [3], like any
    // usable status, enables it only when the probe manager reports errors.
    if (probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[0]) ||
            probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])) {
        itsAllProbesAction.setEnabled(false);
        itsProbeStructAction.setEnabled(false);
        if(probeSearchStatus.equals(GeneralConstants.SEARCH_STATUS[3])){
            if(itsProbeManager.hasErrors())
                itsShowErrorBtnAction.setEnabled(true);
                else
                itsShowErrorBtnAction.setEnabled(false);
        }else
        itsShowErrorBtnAction.setEnabled(false);
    }
    else {
        itsAllProbesAction.setEnabled(true);
        itsProbeStructAction.setEnabled(true);
        if(itsProbeManager.hasErrors())
            itsShowErrorBtnAction.setEnabled(true);
        else
            itsShowErrorBtnAction.setEnabled(false);
    }
    
    // These repeat the tab-change calls made in the switch. They run after the probe-status block,
    // so their settings are the last applied for modes 102, 99 and 107 on the group analysis tab.
    if(itsApp.getAppMode() == 102 &&
        itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
        setActionOnPamArrayTabChange(false);
        
        
    }
     if(itsApp.getAppMode() == 99 &&
        itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
        setActionOnMLPATabChange(false);
        
        
    }    
    if(itsApp.getAppMode() == 107 &&
        itsSeqInfoTabPane.getSelectedIndex()==itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB"))){
        setActionOnNEATTabChange(false);
    }      
  }

}
