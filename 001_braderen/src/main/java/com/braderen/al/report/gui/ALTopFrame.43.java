package com.braderen.al.report.gui;

import com.braderen.dbtools.SequenceDbAccess;
import com.braderen.common.config.ModuleFlags;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.data.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewLog;
import com.braderen.pp.PPMSGBundle;
import com.braderen.pp.general.gui.MutantSeqSearchStatusPanel;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.mutation.search.MutationManager;
import java.awt.Cursor;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.swing.Action;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

public class ALTopFrame extends TopFrame
{
  private Action itsStrandAction;

  private Action itsBaseGroupAction;

  protected Action itsAddMutationAction;
  protected Action itsDeleteMutationAction;
  protected Action itsPPlexPrimerSearchAction;
  protected Action itsCaptureProbeSearchAction;
  protected Action itsASPESearchAction;
  protected Action itsPPlexPrimerExportAction;
  protected Action itsCaptureProbeExportAction;
  protected Action itsAllCaptureProbeAction;
  protected Action itsCaptureProbeSecStructAction;
  
  protected Action itsMuxExportAction;
  protected Action itsDeletePPlexSetAction;
  protected Action itsEvaluatePrimerAction;
  protected Action itsEvalASPEAction;
  protected Action itsEvaluateCaptureProbeAction;
  
  MutationManager itsPPlexMutationManager;
  protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel;
  protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
  protected Action itsAddFlexTagAction;
  protected Action itsOverlappingAction;
  
  MutantSeqSearchStatusPanel itsMutantSeqSearchStatusPanel;
  JSplitPane aTopSplitPane;
 

  public void setPPlexAction()
  {
    // Project-level states are set first. Each tab branch below then overrides only the actions it
    // names, so the aligned tab keeps the rest from setProjectAction.
    setProjectAction();
    
    if (ModuleFlags.multiplexEnabled)
    {
      // Tabs are matched by title, so renaming a tab title changes which branch runs.
      if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
      {

        itsDeleteSequenceAction.setEnabled(false);
        itsFindAction.setEnabled(false);
        itsMakeDupSeqAction.setEnabled(false);
        itsAddMutationAction.setEnabled(false);
        itsDeleteMutationAction.setEnabled(false);
        itsAdvanceBlastAction.setEnabled(false);
        disableOverlookSnpAction();
        itsCaptureProbeExportAction.setEnabled(false);
        itsPPlexPrimerExportAction.setEnabled(false);
        
        itsEvaluatePrimerAction.setEnabled(false);
        itsEvalASPEAction.setEnabled(false);
        itsEvaluateCaptureProbeAction.setEnabled(false);

        if (itsMultiplexSearchStatusPanel.getTable().getRowCount() > 0)
        {
          itsSelectAllAction.setEnabled(true);

          if (itsMultiplexSearchStatusPanel.getTable().getSelectedRowCount() > 0)
          {
            itsViewSeqAction.setEnabled(true);

            itsDeletePPlexSetAction.setEnabled(true);

            // Set-level searches, export, flex tag and overlap need exactly one selected set.
            // Viewing and deleting work for any number of sets.
            if (itsMultiplexSearchStatusPanel.getTable().getSelectedRowCount() == 1)
            {
              itsCaptureProbeSearchAction.setEnabled(true);
              itsPPlexPrimerSearchAction.setEnabled(true);
              itsASPESearchAction.setEnabled(true);
              itsMuxExportAction.setEnabled(true);
              itsAddFlexTagAction.setEnabled(true);
              itsOverlappingAction.setEnabled(true);
            }
            else
            {
              itsCaptureProbeSearchAction.setEnabled(false);
              itsPPlexPrimerSearchAction.setEnabled(false);
              itsASPESearchAction.setEnabled(false);
              itsMuxExportAction.setEnabled(false);
              itsAddFlexTagAction.setEnabled(false);
              itsOverlappingAction.setEnabled(false);

            }
            itsBaseGroupAction.setEnabled(true);
            itsStrandAction.setEnabled(true);
            
            updatePPlexBlastAction();
          }
          else
          {
            disableCommonActions();
          }
        }
        else
        {
          itsSelectAllAction.setEnabled(false);
          disableCommonActions();
        }
      }
      else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
      {        
        // Export is only switched on here, never off, so with no aligned rows it keeps its earlier
        // state.
        if (itsAlignedSeqPanel.getTable().getRowCount() > 0)
        {
          itsCaptureProbeExportAction.setEnabled(true);
        }
        itsAddMutationAction.setEnabled(false);
        itsDeleteMutationAction.setEnabled(false);
        itsOverlappingAction.setEnabled(false);
        itsAddFlexTagAction.setEnabled(false);
      }
      else
      {
        itsAddFlexTagAction.setEnabled(false);
        if (itsSearchStatusTbl.getRowCount() > 0)
        {
          itsSelectAllAction.setEnabled(true);

          if (itsSearchStatusTbl.getSelectedRowCount() > 0)
          { 

            // Duplicating a sequence and adding a mutation need exactly one selected row.
            if (itsSearchStatusTbl.getSelectedRowCount() == 1)
            {
              itsMakeDupSeqAction.setEnabled(true);
              itsAddMutationAction.setEnabled(true);
            }
            else 
            {
              itsAddMutationAction.setEnabled(false);
              itsMakeDupSeqAction.setEnabled(false);
            }

            itsDeleteSequenceAction.setEnabled(true);
            itsFindAction.setEnabled(true);        
            itsViewSeqAction.setEnabled(true);
            itsCaptureProbeExportAction.setEnabled(true);
            itsPPlexPrimerExportAction.setEnabled(true);
            itsPPlexPrimerSearchAction.setEnabled(true);
            itsCaptureProbeSearchAction.setEnabled(true);
            
            itsEvaluatePrimerAction.setEnabled(true);
            itsEvalASPEAction.setEnabled(true);
            itsEvaluateCaptureProbeAction.setEnabled(true);
            itsASPESearchAction.setEnabled(true);
            itsMuxExportAction.setEnabled(false);
            itsDeletePPlexSetAction.setEnabled(false);
            itsOverlappingAction.setEnabled(false);      
            itsBaseGroupAction.setEnabled(true);
            itsStrandAction.setEnabled(true);
            disableMutation();
            updatePPlexBlastAction();
          }

          // No selected row falls through to disableCommonActions even when rows exist.
          if (itsSearchStatusTbl.getSelectedRowCount() < 1)
          {
            disableCommonActions();
          }
        }
        else
        {
          itsSelectAllAction.setEnabled(false);
          disableCommonActions();
        }
      }
    }
    else
    {
      itsSelectAllAction.setEnabled(false);     
      disableCommonActions();
    }
  }
  protected void setPPlexProbeActions(boolean enabled)
  {
    // Both probe actions are always switched together.
    itsAllCaptureProbeAction.setEnabled(enabled);
    itsCaptureProbeSecStructAction.setEnabled(enabled);
  }

  private List getSeqsWithResults(List seqs, int actionId)
  {
    List filteredSelections = new ArrayList();

    // Only sequences whose search status is neither empty nor the default no-search text are kept.
    // The comparison trims and upper-cases in the English locale, so case differences do not
    // matter.
    if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("MULTIPLEXED_TAB")))
    {

      // Requires at least one selected multiplex set; only the first set's start/end bound the
      // status lookup.
      ProbeRegion probeRegion = (ProbeRegion) getSelectedPPlexSetInfo().get(0);

      int endPos = probeRegion.getEndPos();
      int startPos = probeRegion.getStartPos();
      String statusName = "";
      // An action id not listed leaves statusName empty, and the lookup then runs with an empty
      // status name.
      switch (actionId)
      {
      case 101:
      case 102:
      case 116:
      case 117:
      {
        statusName = "PRIMERSEARCHSTATUS";
        break;
      }

      case 103:
      {
        statusName = "CAPTUREPROBESEARCHSTATUS";
        break;
      }

      case 115:
      {
        statusName = "ASPESEARCHSTATUS";
        break;
      }
      }
      // to display the status of search
      String noSearchDoneMsg = GeneralConstants.DEFAULTS[3].toUpperCase(Locale.ENGLISH);
      String searchNotDoneMsg = "";
      for (int i = 0; i < seqs.size(); i++)
      {


        SeqInfo seqInfo = (SeqInfo) seqs.get(i);
        int seqNo = seqInfo.getSeqNo();
        int featureNo = seqInfo.getFeatureNo();
        String statusMsg = (AppData.getMultiplexData().getSearchStatus(statusName, seqNo, featureNo, startPos, endPos)).toUpperCase(Locale.ENGLISH);
        if (!(statusMsg.trim().equals(noSearchDoneMsg)) && !(statusMsg.trim().equals(searchNotDoneMsg)))
        {
          filteredSelections.add(seqInfo);
        }

      }
    }
    else if (itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab("Aligned Sequences"))
    { 
      String statusName = "";
      switch (actionId)
      {
      case 103:
      {
        statusName = "CAPTUREPROBESEARCHSTATUS";
        break;
      }
      case 116:
      case 117:
      {
        statusName = "AMPPRIMERSEARCHSTATUS";
        break;
      }
      }

      String noSearchDoneMsg = GeneralConstants.DEFAULTS[3].toUpperCase(Locale.ENGLISH);
      String searchNotDoneMsg = "";
      for (int i = 0; i < seqs.size(); i++)
      {
        SeqInfo seqInfo = (SeqInfo)seqs.get(i);
        int seqNo = seqInfo.getSeqNo();
        String statusMsg = (AppContext.itsSeqModule.getSeqStatus(seqNo, statusName)).toUpperCase(Locale.ENGLISH);
        if (!(statusMsg.trim().equals(noSearchDoneMsg)) && !(statusMsg.trim().equals(searchNotDoneMsg)))
        {
          filteredSelections.add(seqInfo);
        }        
      }
    }
    else
    {
      // An action id not listed leaves selType at -1, so no sequence is kept on this tab.
      int selType = -1;
      switch (actionId)
      {
      case 101:
      case 102:
      {
        selType = 1;
        break;
      }
      case 103:
      case 116:
      case 117:
      {
        selType = 2;
        break;
      }
      }

      for (int i = 0; i < seqs.size(); i++)
      {
        SeqInfo seqInfo = (SeqInfo) seqs.get(i);
        String primerSeq = seqInfo.getPrimerSeq();
        String probeSeq = seqInfo.getProbeSeq();

        if (selType == 1)
        {
          if (!primerSeq.trim().equals("") && !primerSeq.equals(GeneralConstants.DEFAULTS[3]))
          {
            filteredSelections.add(seqInfo);

          }
        }
        else if (selType == 2)
        {
          if (actionId == 117
              || actionId == 116)
          {
            int seqNo = seqInfo.getSeqNo();
            int featureNo = seqInfo.getFeatureNo();

            // -1 means no primer pair exists for this sequence and feature, so the sequence is
            // skipped.
            if (AppData.getPrimerData().findPrimerPair(seqNo, -1, featureNo) != -1)

            {
              filteredSelections.add(seqInfo);
            }
          }
          else if (actionId == 103 && !probeSeq.trim().equals("") && !primerSeq.equals(GeneralConstants.DEFAULTS[3]))
          {
            filteredSelections.add(seqInfo);

          }
        }

      }
    }
    return filteredSelections;

  }

  @Override
  public List getSelectedSeqInfo_ForSelectedMutantsOnly()
  {
    List results = new ArrayList();

    String outofRangeMsg = "";
    String invalidSelectionmsg = "";
    ListSelectionModel listSelectionModel = itsSearchStatusTbl.getSelectionModel();
    TableModel tableModel = itsSearchStatusTbl.getModel();

    // With no selection both indices are -1, and isSelectedIndex(-1) is false, so the result is
    // empty.
    if (tableModel.getRowCount() > 0)
    {
      int from = listSelectionModel.getMinSelectionIndex();
      int to = listSelectionModel.getMaxSelectionIndex();

      for (int selectedRow = from; selectedRow <= to; selectedRow++)
      {
        // Min..max can include unselected rows, so each row is checked individually.
        if (listSelectionModel.isSelectedIndex(selectedRow))
        {
          String accName = ((String) tableModel.getValueAt(selectedRow, TableColumns.NAME_COL));

          Integer seqNo = ((Integer) tableModel.getValueAt(selectedRow, TableColumns.SEQ_NO_COL));
          Integer endPos = ((Integer) tableModel.getValueAt(selectedRow, TableColumns.END_COL));
          Integer startPos = ((Integer) tableModel.getValueAt(selectedRow, TableColumns.START_COL));
          // Both offsets are always 0 for these entries.
          Integer startOffset = new Integer(0);
          Integer endOffset = new Integer(0);
          String description = ((String) tableModel.getValueAt(selectedRow, TableColumns.DESCRIPTION_COL));
          String selectedTag = ((String) tableModel.getValueAt(selectedRow, TableColumns.TAG_COL));
          String remarks = "";
          String accNo = "";
          Integer featureNo = new Integer(-1);

          // Rows with an empty tag contribute nothing. A tagged row yields one SeqInfo per feature
          // of its sequence, all sharing the row's position, description and tag.
          if (!selectedTag.trim().equals(""))
          {
            // Selected tag is not empty
            Iterator seqFeatureIter = AppData.getMutationDao().getFeatures(seqNo.intValue()).iterator();

            while (seqFeatureIter.hasNext())
            {

              featureNo = new Integer(((SeqFeature) seqFeatureIter.next()).getFeatureNo());
              accNo = AppData.getMutationDao().getAccessionNo(seqNo.intValue(), featureNo.intValue());
              // Fetch sequence and label using featureNo
              SequenceRecord theSequenceRecord = ((SequenceDbAccess)AppContext.itsSeqModule).getFeatureStatus(seqNo.intValue(), featureNo.intValue());
              String sequence = theSequenceRecord.getSequence();
              String qualifier = theSequenceRecord.getQualifier();
              // CDSInfo stays null when there is no CDS column
              CDSInfo cdsInfo = null;
              // CDS_COL is -1 when the table has no CDS column.
              if (TableColumns.CDS_COL != -1)
              {
                cdsInfo = (CDSInfo) tableModel.getValueAt(selectedRow, TableColumns.CDS_COL);
              }

              SeqInfo seqInfo = new SeqInfo(seqNo, accName, startPos.intValue(), endPos.intValue(), selectedRow,
                  description, cdsInfo, startOffset.intValue(), endOffset.intValue(), qualifier, sequence,
                  featureNo.intValue(), selectedTag);
              seqInfo.setAccNo(accNo);
              results.add(seqInfo);
              seqInfo = null;
              theSequenceRecord = null;
            }// while
            System.gc();
          }
        }
      }

      return (results);

    }
    else
    {   
      return (results);
    }
  }

  public List getSetSeqFeatureNoList()
  {
    JTable setSeqTable = itsMultiplexSetSeqPanel.getTable();
    ListSelectionModel listSelectionModel = setSeqTable.getSelectionModel();
    TableModel tableModel = setSeqTable.getModel();
    int rowCount = setSeqTable.getRowCount();
    List setFeatureSeqNoList = new ArrayList();

    if (rowCount > 0)
    {
      for (int i = 0; i < rowCount; i++)
      {
        // Reads model column index 9 for every row. All rows are read, not only selected ones, and
        // an empty table gives an empty list.
        Integer featureSeqNo = ((Integer) tableModel.getValueAt(i, 9));
        setFeatureSeqNoList.add(featureSeqNo);
      }
 
      return (setFeatureSeqNoList);
    } 
    else
    {     
      return (setFeatureSeqNoList);
    }
  }
  /*
   * Returns the selected candidate sequences for allele specific search after showing a message
   * for the sequences that are left out.
   * @param actionId  - indicates the current action
   * @param seqInfos  - List of candidates sequences to be considered for search
   */
  public List getFilteredSeqListForAlleleSpecificSearch(boolean multimode, boolean fromAlignFile, boolean actionResumed, int actionId,
      List seqInfos)
  {
    List selectedSeqList = new ArrayList();
    List unSelectedSeqList = new ArrayList();
    List otherMutantsList = new ArrayList();
    List multiMutantsList2 = new ArrayList();
    List multiMutantsList = new ArrayList();

    MutationDao mutationDB = AppData.getMutationDao();

    if (multimode)
    {
      for (int i = 0; i < seqInfos.size(); i++)
      {
        SeqInfo seqInfo = ((SeqInfo) seqInfos.get(i));

        // The other-mutation test comes first, so a sequence with both kinds of mutation goes to
        // otherMutantsList, not selectedSeqList. Selected sequences with no mutation at all count
        // as unselected here.
        if (seqInfo.getSelectionStatus().equals("Selected") && (mutationDB.hasOtherMutation(seqInfo.getSeqNo())))
        {
          otherMutantsList.add(seqInfo);
        }
        else if (seqInfo.getSelectionStatus().equals("Selected")
            && (mutationDB.hasMutation(seqInfo.getSeqNo())))
        {
          selectedSeqList.add(seqInfo);
        }
        else
        {
          unSelectedSeqList.add(seqInfo);
        }
      }

      // For action ids 1, 2 and 17, status 2 sequences are dropped from the result. Status 1
      // sequences stay but are still listed in the message.
      if (actionId == 2 || actionId == 17
          || actionId == 1)
      {
        for (int i = 0; i < selectedSeqList.size(); i++)
        {
          SeqInfo seqInfo = ((SeqInfo) selectedSeqList.get(i));
          int status = mutationDB.getMultiMutantStatus(seqInfo.getSeqNo());

          if (status == 2)
          {
            multiMutantsList2.add(seqInfo);
          }
          else if ((status == 1))
          {
            multiMutantsList.add(seqInfo);
          }
        }
        selectedSeqList.removeAll(multiMutantsList2);               
      } 
    }
    else
    {
      for (int i = 0; i < seqInfos.size(); i++)
      {
        SeqInfo seqInfo = ((SeqInfo) seqInfos.get(i));

        if (seqInfo.getSelectionStatus().equals("Selected"))
        {
          selectedSeqList.add(seqInfo);
        }
        else
        {
          unSelectedSeqList.add(seqInfo);
        }
      }
    }

    if ((!otherMutantsList.isEmpty()) || (!unSelectedSeqList.isEmpty()) || (!multiMutantsList.isEmpty()) || (!multiMutantsList2.isEmpty()))
    {

      String dialogMsg = "";
      String unselectedMsg = "";
      String selectedSingleMsg = "";
      String snpMsg = "";
      String multiMsg = "";

      if (unSelectedSeqList.size() > 0)
      {
        if (multimode)
        {         
          unselectedMsg = MSGBundle.getValue("NO_SNP_INFO1");        
        }
        else
        {
          unselectedMsg = MSGBundle.getValue("NO_SNP_INFO2");
        }
        for (int i = 0; i < unSelectedSeqList.size(); i++)
        {
          unselectedMsg = unselectedMsg + (i + 1) + ". " + ((SeqInfo) unSelectedSeqList.get(i)).getAccessionNumber() + " \n";
        }
        unselectedMsg = unselectedMsg + "\n";
      }
      if (otherMutantsList.size() > 0)
      {
        if (actionId == 17)
        {
          selectedSingleMsg = MSGBundle.getValue("ASPE_REMUX_OTHER_MUTATION_ERROR_MSG");
        }
        else
        {
          selectedSingleMsg = MSGBundle.getValue("OTHER_MUTATION_MSG") + "\n";
        }
        for (int i = 0; i < otherMutantsList.size(); i++)
        {
          selectedSingleMsg = selectedSingleMsg + (i + 1) + ". "
              + ((SeqInfo) otherMutantsList.get(i)).getAccessionNumber() + " \n";
        }
        selectedSingleMsg = selectedSingleMsg + "\n";
      }  

      if (!(multiMutantsList.isEmpty()) || (!multiMutantsList2.isEmpty()))
      {
        multiMsg = MSGBundle.getValue("MULTIPLE_MUTANTS_SNP_MSG") + "\n";

        for (int i = 0; i < multiMutantsList.size(); i++)
        {
          multiMsg = multiMsg + (i + 1) + ". " + ((SeqInfo) multiMutantsList.get(i)).getAccessionNumber() + " \n";
        }
        
        // Numbering restarts at 1 for the second list, so the message can show two entries
        // numbered 1.
        for (int i = 0; i < multiMutantsList2.size(); i++)
        {
          multiMsg = multiMsg + (i + 1) + ". " + ((SeqInfo) multiMutantsList2.get(i)).getAccessionNumber() + " \n";
        }
      }
      
      // The extra SNP hint is added only in multi mode, not from an align file, with at most one
      // usable sequence and no multiple mutants among them.
      if (!((selectedSeqList.size() > 1) || fromAlignFile || (mutationDB.hasMultipleMutants(selectedSeqList)) || !multimode))
      {
        snpMsg = MSGBundle.getValue("NO_SNP_INFO");
      }

      dialogMsg = unselectedMsg + selectedSingleMsg + multiMsg + snpMsg;
      AppContext.itsMessageDoc.clear();
      AppContext.itsMessageDoc.insertNormalMsg(dialogMsg);
      ViewLog viewLog = new ViewLog(this);
      viewLog.setTitle(AppContext.APP_TITLE);
      viewLog.pack(350, 220, false);

      // Ask whether to continue only when some selected sequences remain usable
      if ((unSelectedSeqList.size() != seqInfos.size())
          && ((selectedSeqList.size() > 1) || fromAlignFile || !multimode))
      {
        viewLog.setOkCancelBtnTxt("Yes", "No");
        viewLog.setMessageOptions(PPMSGBundle.getValue("MSG_FOR_CONT_SEARCH"));
        int viewType = viewLog.showLog(true);

        // Any answer other than 1 counts as continuing: status-1 multi-mutant sequences get their
        // mutant selection updated and stay in the result. Answer 1 clears the result and resets
        // cursor and status bar.
        if ((viewType != 1) || (viewType == 0))
        {
          for (int i = 0; i < multiMutantsList.size(); i++)
          {
            mutationDB.updateMutantSelection(((SeqInfo) multiMutantsList.get(i)).getSeqNo());
          }
        }
        else if (viewType == 1)
        {
          this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
          this.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
          selectedSeqList.clear();
        }
      }
      else
      {
        viewLog.setOkCancelBtnTxt("Close", "Cancel");
        viewLog.setMessageOptions("");
        viewLog.showLog(false);
        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        this.getStatusBar().setStatusBarLbl(MSGBundle.getValue("READY"));
        selectedSeqList.clear();
      }
    }   

    if (!selectedSeqList.isEmpty())
    {
     // When the action is resumed, the table selection is left as it was.
     if ( !actionResumed)
      // Updating the SearchStatusTable to the remaining selected sequences
      updateRowSelection(selectedSeqList);
    }

    return selectedSeqList;
  }

  public void updateRowSelection(List filtedSelectedSeqLst)
  {

    getSearchStatusTable().clearSelection();
    // Requires a non-empty list ordered by row index, because the first and last entries bound the
    // range. Example: rows 2, 5, 7 select 2..7, then rows 3, 4 and 6 are removed. The loop stops
    // before end because end itself is always selected.
    getSearchStatusTable().getSelectionModel().setSelectionInterval(
        ((SeqInfo) filtedSelectedSeqLst.get(0)).getRowIndex(),
        ((SeqInfo) filtedSelectedSeqLst.get(filtedSelectedSeqLst.size() - 1)).getRowIndex());

    int start = ((SeqInfo) filtedSelectedSeqLst.get(0)).getRowIndex();
    int end = ((SeqInfo) filtedSelectedSeqLst.get(filtedSelectedSeqLst.size() - 1)).getRowIndex();

    List lstS = new ArrayList();
    for (int i = 0; i < filtedSelectedSeqLst.size(); i++)
    {
      lstS.add(new Integer(((SeqInfo) filtedSelectedSeqLst.get(i)).getRowIndex()));
    }

    for (int i = start; i < end; i++)
    {
      if (!(lstS.contains(new Integer(i))))
      {
        getSearchStatusTable().getSelectionModel().removeSelectionInterval(i, i);
      }
    }
  }
  private void updateMutantSeqSearchStatusPanel(SeqInfo seqInfos)
  {
    // The previous row is reused when it still exists in the new data, otherwise row 0 is used. No
    // selection (-1) maps to 0. Example: row 3 was selected and the new sequence has 2 mutations,
    // so row 0 is selected.
    int seqFeatureNo = Math.max(itsMutantSeqSearchStatusPanel.getTable().getSelectedRow(), 0);
    int seqNo = seqInfos.getSeqNo();
    Vector pplexdata = new Vector();
    pplexdata = ((SequenceDbAccess)AppContext.itsSeqModule).getMutationRows(seqNo);

    itsPPlexMutationManager.setMutationData(pplexdata);
    itsMutantSeqSearchStatusPanel.setAccessionNumber(seqInfos.getAccessionNumber());
    // With no mutation rows, nothing is selected.
    if (!pplexdata.isEmpty())
    {
      if (pplexdata.size() <= seqFeatureNo)
      {
        seqFeatureNo = 0;
      }
      itsMutantSeqSearchStatusPanel.getTable().getSelectionModel().setSelectionInterval(seqFeatureNo,
          seqFeatureNo);
    }
    // The panel is placed and the divider set before the blast panel is updated from the selected
    // feature.
    aTopSplitPane.setRightComponent(itsMutantSeqSearchStatusPanel);
    aTopSplitPane.setDividerLocation(CellValues.getDividerLocation(0.5, false));
    updateBlastPanel(itsMutantSeqSearchStatusPanel.getSelectedFeatureNo());
  }
  public Vector getMutantSearchStatusPanelColNames()
  {
    Vector columnNames = new Vector();

    columnNames.add("Mutation ");
    columnNames.add("Mutation Position");
    columnNames.add("");
    columnNames.add("");

    return columnNames;
  }
}
