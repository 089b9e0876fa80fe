package com.braderen.al.report.gui;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.CDSInfo;
import com.braderen.mlpa.MLPAMenuBundle;
import com.braderen.neat.control.NEATResultsPanel;
import com.braderen.neat.data.NEATSetInfo;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.blast.gui.BlastPanel;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.multiplex.gui.MuxSubStatusPanel;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayGroupSubSeqPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayPanel;
import com.braderen.oligoproject.pamarray.gui.PamArrayProbePanel;
import com.braderen.pp.multiplexing.control.MultiplexSetController;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;
import com.braderen.pp.multiplexing.gui.PPMuxOligoPanel;
import com.braderen.pp.multiplexing.master.ProbeRegion;
import com.braderen.pp.mutation.search.MutationManager;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.PActRegMngr;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/**
 * Top frame for the report window. It adds the Multiplex, Pam Array and NEAT panels and actions,
 * and the table reads that turn selected rows into SeqInfo, PamArraySetInfo or ProbeRegion lists.
 */
public class ALTopFrame extends TopFrame 
{

  public MuxSubStatusPanel itsMuxResultPanel;
  protected Action itsCrossHomologyAction;
  protected Action itsBlastDetailSequence;
  protected Action itsPamArrayExportAction; 
  protected Action itsPamArrayMultiplexProbeAction;
  protected Action itsPamArrayMultiplexPrimerAction;
  protected Action itsPamArrayProbeBlastAction;
  protected Action itsDeletePamArraySetAction; 
  protected Action itsNEATProbeBlastAction;
  protected Action itsTempSecStructDetailsAction;
  protected NEATResultsPanel itsNEATManager;
  MultiplexSetController itsMultiplexManager;
  MutationManager itsPPlexMutationManager;
  protected MultiplexSearchStatusPanel itsMultiplexSearchStatusPanel; //getting the reference of search status panel on Multiplex
  protected MultiplexSetSeqPanel itsMultiplexSetSeqPanel;
  protected PPMuxOligoPanel itsPPMuxOligoPanel;
  protected PamArrayPanel itsPamArrayPanel;
  protected PamArrayProbePanel itsPamArrayProbePanel;
  protected PamArrayGroupSeqPanel itsPamArrayGroupSeqPanel;
  protected PamArrayGroupSubSeqPanel itsPamArrayGroupSubSeqPanel;
  protected BlastPanel itsBlastPanel;
  
  
   /**
   * Enables or disables the Pam Array probe blast action based on the status
   * of the sequences of the set.
   */
  public void setPamArrayProbeBlastAction()
  { 
    // Acts only while the group analysis tab is showing. On any other tab the action keeps its
    // current state.
    if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
     {
       List lSeqs = getPamArraySetSeqInfo();
       Iterator lItr = lSeqs.iterator();
       TableModel lModel = itsPamArrayGroupSubSeqPanel.getTable().getModel(); 
       List lSeqNo = new ArrayList();
       while(lItr.hasNext())
         {
           SeqInfo lSeqInfo = (SeqInfo)lItr.next();
           // The row number comes from getPamArraySetSeqInfo, which uses the model row index, so
           // column 1 of the same table holds that sequence's search status.
           String s = (String)lModel.getValueAt(lSeqInfo.getRowNo(), 1); 
           if(s.equals(GeneralConstants.SEARCH_STATUS[3])) 
             {
               lSeqNo.add(lSeqInfo);
             }
         }
       
       // The action is disabled only when every sequence has status SEARCH_STATUS[3]. An empty set
       // gives 0 == 0, so it is disabled too.
       if(lSeqNo.size() == lSeqs.size()) 
         {
           itsPamArrayProbeBlastAction.setEnabled(false);
         } 
       else
         {
           itsPamArrayProbeBlastAction.setEnabled(true);
         }
     } 
  
  }
  
   /**
    * Enables or disables the NEAT probe blast action based on the status
    * of the sequences of the set.
    */
  public void setNEATProbeBlastAction()
  {
    if(itsSeqInfoTabPane.getSelectedIndex() == itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
     {
       List lSeqs = getNEATSetSeqInfo();
       Iterator lItr = lSeqs.iterator();
       TableModel lModel = itsNEATSetSeqStatusPanel.getTable().getModel(); 
       List lSeqNo = new ArrayList();
       while(lItr.hasNext())
         {
           SeqInfo lSeqInfo = (SeqInfo)lItr.next();
           // The row numbers from getNEATSetSeqInfo are used directly as rows of the NEAT status
           // table, so both must list the sequences in the same order.
           String s = (String)lModel.getValueAt(lSeqInfo.getRowNo(), 1); 
           if(s.equals(GeneralConstants.SEARCH_STATUS[3])) 
             {
               lSeqNo.add(lSeqInfo);
             }
         }
       
       // As for Pam Array: disabled only when all sequences match SEARCH_STATUS[3], including when
       // the set is empty.
       if(lSeqNo.size() == lSeqs.size()) 
         {
           itsNEATProbeBlastAction.setEnabled(false);
         } 
       else
         {
           itsNEATProbeBlastAction.setEnabled(true);
         }  
     } 
    
  }
  
  /**
   * Enables or disables the blast detail, blast result, cross homology and
   * secondary structure detail actions for the selected sequence.
   */
  public void setViewDetailsActionForMLPA()
  {
    if(itsSeqInfoTabPane.getSelectedIndex() == 
        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    {
      List lSelectedSeqInfo = getSelectedSetSeqInfo();
      // With no selection, all four actions keep their previous state. Only the first selected
      // sequence decides them.
      if(lSelectedSeqInfo.size() > 0)
      {
        int seqNo = ((SeqInfo)lSelectedSeqInfo.get(0)).getRowNo();
        TableModel lModel = itsMLPAGroupSubSeqPanel.getTable().getModel();
        // An empty string in column 2 turns off the blast detail, blast result and cross homology
        // actions together.
        String lAccNoBlast = (String)lModel.getValueAt(seqNo,2);
        if(lAccNoBlast.equals(""))
        {
          itsBlastDetailSequence.setEnabled(false);
          itsBlastResultAction.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        }    
        else
        {
          itsBlastDetailSequence.setEnabled(true);
          itsBlastResultAction.setEnabled(true);
          itsCrossHomologyAction.setEnabled(true);
        }
        // Column 3 alone decides the secondary structure details action, apart from column 2.
        String lAccNoMir = (String)lModel.getValueAt(seqNo,3);
        if(lAccNoMir.equals(""))
        {
          itsTempSecStructDetailsAction.setEnabled(false);
        }
        else
        {
          itsTempSecStructDetailsAction.setEnabled(true);
        }
      }  
    }
  }
    
  
    /**
   * Enables or disables the blast detail, blast result, cross homology and
   * secondary structure detail actions for the selected Pam Array sequence.
   */
  public void setViewDetailsActionForPamArray()
  {
    if(itsSeqInfoTabPane.getSelectedIndex() == 
        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    {
      List lSelectedSeqInfo = getPamArraySelectedSetSeqInfo();
      // Same rules as the MLPA version, but the row comes from the Pam Array sub-sequence table.
      if(lSelectedSeqInfo.size() > 0)
      {
        int seqNo = ((SeqInfo)lSelectedSeqInfo.get(0)).getRowNo();
        TableModel lModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
        String lAccNoBlast = (String)lModel.getValueAt(seqNo,2);
        if(lAccNoBlast.equals(""))
        {
          itsBlastDetailSequence.setEnabled(false);
          itsBlastResultAction.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        }    
        else
        {
          itsBlastDetailSequence.setEnabled(true);
          itsBlastResultAction.setEnabled(true);
          itsCrossHomologyAction.setEnabled(true);
        }
        String lAccNoMir = (String)lModel.getValueAt(seqNo,3);
        if(lAccNoMir.equals(""))
        {
          itsTempSecStructDetailsAction.setEnabled(false);
        }
        else
        {
          itsTempSecStructDetailsAction.setEnabled(true);
        }
      }  
    }
  }
  
   /**
   * This method is used to get the list of selected sequence of Multiplex
   *
   * @return List - it returns the List containing the details of sequences
   */
  public List getSelectedMuxSetSeqInfo() {
  int index = 0;
    JTable lSetSeqTable = itsMuxResultPanel.getTable();
    ListSelectionModel lSelModel = lSetSeqTable.getSelectionModel();
    int lRowCount = lSetSeqTable.getRowCount();
    TableModel lModel = itsSearchStatusTbl.getModel();
    // The list is returned empty, not null, when the table has no rows or nothing is selected.
    List lSet = new ArrayList();
    if (lRowCount > 0) {
      int lMin = lSelModel.getMinSelectionIndex();
      int lMax = lSelModel.getMaxSelectionIndex();
       // The loop runs from the lowest to the highest selected index and skips the gaps. For
       // example, selected rows 1 and 4 give i = 1..4, but only 1 and 4 are read.
       for (int i = lMin; i<= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          try {
            // The result table shows a sequence number; getSeqRowNo maps it to the row that holds
            // that sequence in the search status table.
            int lSeqNo = getSeqRowNo(Integer.parseInt((String)lSetSeqTable.getModel().getValueAt(i,TableColumns.SEQ_NO_COL)));
            SeqInfo lSeqInfo;
            String lAccNo = (String)lModel.getValueAt(lSeqNo, TableColumns.ACC_NO_COL);
            Integer lSeqId =(Integer)lModel.getValueAt(lSeqNo,TableColumns.SEQ_ID_COL);
            Integer lGeneId = (Integer) lModel.getValueAt(lSeqNo,TableColumns.GENE_ID_COL);
            Integer lStartPos = (Integer) lModel.getValueAt(lSeqNo,TableColumns.START_POS_COL);
            String lSequence = (String)lModel.getValueAt(lSeqNo,TableColumns.SEQUENCE_COL);
            CDSInfo lCDSInfo;
            lCDSInfo = null;
            // A CDS_INFO_COL of -1 means the table has no CDS column, and the SeqInfo is built
            // with a null CDSInfo.
            if((TableColumns.CDS_INFO_COL)!=-1){
                
                lCDSInfo = (CDSInfo) lModel.getValueAt(lSeqNo,TableColumns.CDS_INFO_COL);
            }
            lSeqInfo = new SeqInfo(lSeqId, lAccNo, lStartPos.intValue(), lGeneId.intValue(), lSeqNo, lSequence,lCDSInfo);
            lSet.add(lSeqInfo);
          }
          catch(Exception lExp) {
            lExp.printStackTrace();
            // If a row fails to read, the sequences collected before it are returned and the
            // remaining selected rows are dropped.
            return lSet;
          }
        }//if Row is selected
      }//for each selected row
      return lSet;
    }//if there are rows in the table
    return lSet;
  }
  
   /**
   * This method get the reference of probe panel on Pam Array
   *
   */
  public PamArrayProbePanel getPamArrayProbePanel()
    {
      return itsPamArrayProbePanel;   
    }

  /**
   * This method get the reference of the pam array panel
   *
   */
  public PamArrayPanel getPamArrayPanel()
    {
      return itsPamArrayPanel;   
    }

  /**
   * This method get the reference of the Group panel on Pam Array
   *
   */
  public PamArrayGroupSeqPanel getPamArrayGroupSeqPanel()
    {
      return itsPamArrayGroupSeqPanel;   
    } 
  
  /**
   * This method get the reference of the subGroup panel on Pam Array
   *
   */
   public PamArrayGroupSubSeqPanel getPamArrayGroupSubSeqPanel()
    {
      return itsPamArrayGroupSubSeqPanel;   
    } 

   
   /**
    * This method get the selected PamArray Set List
    */
   @Override
   public List getSelectedPamArraySetInfo()
  { 
    int index = 0;
    ListSelectionModel lSelModel = itsPamArrayGroupSeqPanel.getTable().getSelectionModel();
    TableModel tableModel = itsPamArrayGroupSeqPanel.getTable().getModel();
    int rowCount = itsPamArrayGroupSeqPanel.getTable().getRowCount();
    List list = new ArrayList();
    if(rowCount > 0){
    int lMin = lSelModel.getMinSelectionIndex();
    int lMax = lSelModel.getMaxSelectionIndex();
    // Column order in the group table: 0 name, 3 set id, 4 start position, 5 max frequency. The
    // row index is stored as the set's row.
    for (int i = lMin; i<= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          // An Integer cast and unbox: a null cell here throws rather than being skipped.
          int lSetID = (Integer)tableModel.getValueAt(i,3);
          String lSetName = (String)tableModel.getValueAt(i,0);
          int lStartPos = (Integer)tableModel.getValueAt(i,4);
          float lMaxFreq = (Float)tableModel.getValueAt(i,5); 
          PamArraySetInfo lPamArraySetInfo = new PamArraySetInfo(lSetID,lSetName,lStartPos,lMaxFreq,i);
          list.add(lPamArraySetInfo);
        }
      }
    return list;
    }
    return list; 
  }
   
   /**
   * This method get the selected PamArray SubSequences List
   */
  public List getPamArraySelectedSetSeqInfo(){
   ListSelectionModel lSelModel = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
   TableModel tableModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
   int rowCount = itsPamArrayGroupSubSeqPanel.getTable().getRowCount();
   List list = new ArrayList();
   if(rowCount > 0){
   int lMin = lSelModel.getMinSelectionIndex();
   int lMax = lSelModel.getMaxSelectionIndex();
   for (int i = lMin; i<= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          // Column 4 holds the sequence id. The selected row index becomes the SeqInfo row number
          // used by the view details checks.
          String lAccnNo = (String)tableModel.getValueAt(i,TableColumns.ACC_NO_COL);
          Integer lSeqId = (Integer)tableModel.getValueAt(i,4);
          SeqInfo lSeqInfo = new SeqInfo(lSeqId,lAccnNo,i);
          list.add(lSeqInfo);
        }
      }
    return list;
    }
    return list; 
  
  }
  
  /**
   * This method is used to get the SeqInfo list of all the sequences of the Pam Array set.
   *
   * @return - SeqInfo list of all sequences of the Pam Array set.
   */
  @Override
  public List getPamArraySetSeqInfo(){
   ListSelectionModel lSelModel = itsPamArrayGroupSubSeqPanel.getTable().getSelectionModel();
   TableModel tableModel = itsPamArrayGroupSubSeqPanel.getTable().getModel();
   List list = new ArrayList();
   if(tableModel.getRowCount() > 0){
    // Every model row is read whatever the selection. The row number equals the model index, which
    // setPamArrayProbeBlastAction relies on.
    for (int i=0; i < tableModel.getRowCount(); i++) {

          String lAccnNo = (String)tableModel.getValueAt(i,TableColumns.ACC_NO_COL);
          Integer lSeqId = (Integer)tableModel.getValueAt(i,4);
          SeqInfo lSeqInfo = new SeqInfo(lSeqId,lAccnNo,i);
          list.add(lSeqInfo);
        }
      
    return list;
    }
    return list; 
  
  }
    
   /**
    * This method enables or disables all Pam array menu items. 
    * 
    * @param aCallFromSet --> It gets true if enabling set actions
    */
   private void setPamArrayActionsForSet(boolean aCallFromSet)
   {
     // disable the Pam Array actions first, then set the set actions
     setPamArrayAction(false);
     // This runs after setPamArrayAction(false), so these six follow aCallFromSet. In the other
     // order the blanket disable would override them.
     itsDeletePamArraySetAction.setEnabled(aCallFromSet);
     itsPamArrayMultiplexProbeAction.setEnabled(aCallFromSet);    
     itsPamArrayMultiplexPrimerAction.setEnabled(aCallFromSet);
     itsPamArrayProbeBlastAction.setEnabled(aCallFromSet);
     itsPamArrayExportAction.setEnabled(aCallFromSet);
     itsDeleteSequenceAction.setEnabled(aCallFromSet);
     
   }

  /**
   * Loads the results of the first selected NEAT set, or clears the results
   * when no set is selected.
   */
    public void loadSeqResultsForSet()
  {
    List lSelectedSets = getSelectedNEATSetInfo();
    // Only the first selected set is loaded. With no selection, the NEAT results and the accession
    // of every detail panel are cleared.
    if(lSelectedSets.size() > 0)
    {
      NEATSetInfo lSetInfo = (NEATSetInfo)lSelectedSets.get(0);
      itsNEATManager.loadSet(lSetInfo.getSetId(),lSetInfo.getSetName());
      itsNEATManager.showResults();
    }  
    else
    {
      itsNEATManager.clearResults();  
      itsNEATProbePanel.setAccessionNumber("");
      itsBlastPanel.setAccessionNumber("");
      itsBlastManager.reset();
      itsFeaturePanel.setAccessionNumber("");
      itsFeatureManager.reset();
      itsMutationPanel.setAccessionNumber("");
      itsMLPAMutationManager.reset();
    }
  }

  public void setViewDetailsActionForNEAT()
  {
    // Same rules as the MLPA version, read from the NEAT status table: an empty column 2 or 3
    // turns its actions off, and no selection changes nothing.
    if(itsSeqInfoTabPane.getSelectedIndex() == 
        itsSeqInfoTabPane.indexOfTab(MenuBundle.getValue("SEQ_GROUP_ANA_TAB")))
    {
      List lSelectedSeqInfo = getSelectedNEATSetSeqInfo();
      if(lSelectedSeqInfo.size() > 0)
      {
        int seqNo = ((SeqInfo)lSelectedSeqInfo.get(0)).getRowNo();
        TableModel lModel = itsNEATSetSeqStatusPanel.getTable().getModel();
        String lAccNoBlast = (String)lModel.getValueAt(seqNo,2);
        if(lAccNoBlast.equals(""))
        {
          itsBlastDetailSequence.setEnabled(false);
          itsBlastResultAction.setEnabled(false);
          itsCrossHomologyAction.setEnabled(false);
        }    
        else
        {
          itsBlastDetailSequence.setEnabled(true);
          itsBlastResultAction.setEnabled(true);
          itsCrossHomologyAction.setEnabled(true);
        }
        String lAccNoMir = (String)lModel.getValueAt(seqNo,3);
        if(lAccNoMir.equals(""))
        {
          itsTempSecStructDetailsAction.setEnabled(false);
        }
        else
        {
          itsTempSecStructDetailsAction.setEnabled(true);
        }
      }  
    }
  }
  
   /**
    * In modes 1 and 2 the email is read from the stored file. In other modes it is the "PIEmail"
    * entry of the security response.
    */
   final String getEmailIDOfUser()
  {
    String emailId = "";
    try
    {
        if (Application.MODE == 1 || Application.MODE == 2)
        {
            final PActRegMngr actRegMngr = PActRegMngr.getInstance(1);
            emailId = actRegMngr.getEmailStoredInFile();
        }
        else
        {
            emailId = (String)PActRegMngr.getInstance().getManagerForSecurity().getResponse().get("PIEmail");
        }
    }
    catch(Exception aExp) {
      // Any failure is printed and swallowed, and the method returns whatever emailId held,
      // starting from an empty string.
      aExp.printStackTrace();
    }
    return emailId;
  }
  
  /**
   * Gets Map containing Registration Info
   * 
   * @return Map containing Registration Info
   */
  public static Map getRegistrationInfoMap()
  {
    // Unlike getEmailIDOfUser, exceptions from the registration manager pass to the caller here.
    Map lMap = new HashMap();
    if (Application.MODE == 1 || Application.MODE == 2)
    {
        final PActRegMngr actRegMngr = PActRegMngr.getInstance(1);
        lMap.put("PIEmail", actRegMngr.getEmailStoredInFile());
        // In modes 1 and 2 the map is built here with only PIEmail and an empty RegNo. In other
        // modes the security response map is returned as given.
        lMap.put("RegNo", "");
    }
    else
    {
        lMap = PActRegMngr.getInstance().getManagerForSecurity().getResponse();
    }
    return lMap;
  }

  public void setStatusForBlastSearchOnProbe()
  {
    JTable lProbeTable = getMLPAProbePanel().getTable();
    int lRowCount = lProbeTable.getRowCount();
    // An empty probe table returns early and leaves any error text as it was.
    if(lRowCount == 0)
    {
      return;
    }  
    int i;
    for(i= 0; i <lRowCount;i++)
    {
      // Column 10 must hold exactly this HTML text for a blast search to count as complete. Plain
      // "Complete" would not match.
      String lText =(String)lProbeTable.getValueAt(i, 10);
      if(lText.equals("<HTML><U>Complete</U></HTML>"))
      {
        itsMLPAProbePanel.setError("");
        break;
      }  
    }
    // The loop breaks on the first completed row, so i reaches lRowCount only when no probe has
    // completed.
    if(i == lRowCount)
    {
      itsMLPAProbePanel.setError(MLPAMenuBundle.getValue("BLAST_SEARCH_ON_PROBES"));
    }  
  }
  
  /**
   * Used to delete the file from machine.
   * 
   * @param aFileName file Name
   */
  public void deleteFile(String aFileName)
  {
    File lFile = new File(aFileName);
    // The result of delete is ignored; a file that cannot be removed stays silently.
    if(lFile.exists())
    {
      lFile.delete();
    }  
  }
  
  
/**
 * This method is used to return the details of selected rows of the
 * Multiplex search status table.
 *
 * @return List - returns the ProbeRegion list
 * 
 */
public List getSelectedPPlexSetInfo() {
  int index = 0;
  ListSelectionModel lSelModel = itsMultiplexSearchStatusPanel.getTable().getSelectionModel();
  TableModel tableModel = itsMultiplexSearchStatusPanel.getTable().getModel();
  int rowCount = itsMultiplexSearchStatusPanel.getTable().getRowCount();
  List list = new ArrayList();
  if(rowCount > 0){
  int lMin = lSelModel.getMinSelectionIndex();
  int lMax = lSelModel.getMaxSelectionIndex();
  for (int i = lMin; i<= lMax; i++) {
    if (lSelModel.isSelectedIndex(i)) {
      // Columns read: 0 matched chromosome, 4 start, 5 end, 7 mismatches. The end position is
      // passed before the start.
      int lStartPos = ((Integer)tableModel.getValueAt(i,4)).intValue();
      int lEndPos = ((Integer)tableModel.getValueAt(i,5)).intValue();
      String lMatchedChr =(String) tableModel.getValueAt(i,0);
      int lMisMatch =((Integer) tableModel.getValueAt(i,7)).intValue();
      ProbeRegion lPRegion = new ProbeRegion(
          lEndPos,lStartPos,i,lMatchedChr,lMisMatch);
      list.add(lPRegion);
    }
  }
  return list;
  }
  return list;
}

  
  /**
   * This method is used to get the details of selected sequences for a
   * Multiplex Set.
   *
   * @return List - returns the SeqInfo list
   */
 
  public List getSelectedPPlexSetSeqInfo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    PDefaultTableModel lModel = (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();
    int lRowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
    List lSet = new ArrayList();
    if (lRowCount > 0) {
      int lMin = lSelModel.getMinSelectionIndex();
      int lMax = lSelModel.getMaxSelectionIndex();
      for (int i = lMin; i <= lMax; i++) {
        if (lSelModel.isSelectedIndex(i)) {
          // Column 5 holds the sequence id, and the sequence text and definition line are looked
          // up by that id.
          Integer lSeqId = (Integer) lModel.getValueAt(i, 5);
          String lSequence = AppContext.itsSeqModule.getSequence(lSeqId.intValue());
          String lDefLine = itsPPlexMutationManager.getDefLine(lSeqId.intValue());
          // The accession number is set to the definition line, not read from the table.
          String lAccNo = lDefLine;
          int lSeqNo =
              itsSeqManager.getSeqNo(lSeqId);
          // Column 9 holds the mutant type. A null cell throws on unboxing.
          int lMutantType =(Integer) lModel.getValueAt(i, 9);
          
          SeqInfo lSeqInfo = new SeqInfo(lSeqId, lSequence, i,lDefLine,lSeqNo);
          lSeqInfo.setAccNo(lAccNo);
          lSeqInfo.setMutantType(lMutantType);
          lSet.add(lSeqInfo);
        }
      }//for each selected row
      return lSet;
    }//if there are rows in the table
    return lSet;
  }
  
  /**
   * This method is used to get all the sequences of a  ProbeWayMultiplex set.
   *
   * @return List - SeqInfo list containing all the sequences of the set
   * 
   */
  
  public List getPPlexSetSeqInfo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    TableModel lModel = itsMultiplexSetSeqPanel.getTable().getModel();
    int lRowCount = itsMultiplexSetSeqPanel.getTable().getRowCount();
    List lSet = new ArrayList();
    if (lRowCount > 0) {

      // Reads every row regardless of selection, with the same column rules as
      // getSelectedPPlexSetSeqInfo.
      for (int i = 0; i < lRowCount; i++) {
        Integer lSeqId = (Integer) lModel.getValueAt(i, 5);
        String lSequence = AppContext.itsSeqModule.getSequence(lSeqId.intValue());
        String lDefLine = itsPPlexMutationManager.getDefLine(lSeqId.intValue());
        String lAccNo = itsPPlexMutationManager.getDefLine(lSeqId.intValue());
        int lSeqNo =
            itsSeqManager.getSeqNo(lSeqId);
        int lMutantType =(Integer) lModel.getValueAt(i, 9);
        SeqInfo lSeqInfo = new SeqInfo(lSeqId, lSequence, i,lDefLine,lSeqNo);
        lSeqInfo.setAccNo(lAccNo);
        lSeqInfo.setMutantType(lMutantType);
        lSet.add(lSeqInfo);
       
      }//for each row
      return lSet;
    }//if there are rows in the table
    return lSet;
  }
    
  /**
   * This method is used to get the AccessionNumber of selected sequence.
   *
   * @return String - Accession Number of selected sequence.
   * 
   */
  public String getSelectedMuxSetSeqAccNo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    PDefaultTableModel lModel = (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();
    // Only the first selected row is read, so the caller must have a row selected.
    int lMin = lSelModel.getMinSelectionIndex();
    String lAccNo = (String) lModel.getValueAt(lMin, TableColumns.ACC_NO_COL);
    Integer lSeqId = (Integer) lModel.getValueAt(lMin, 5);
    return lAccNo;
  }

  public int getSelectedMuxSetSeqNo() {
    ListSelectionModel lSelModel = itsMultiplexSetSeqPanel.getTable().getSelectionModel();
    PDefaultTableModel lModel = (PDefaultTableModel)itsMultiplexSetSeqPanel.getTable().getModel();
    // The value returned is the Integer from column 5, unboxed.
    int lMin = lSelModel.getMinSelectionIndex();
    String lAccNo = (String) lModel.getValueAt(lMin, TableColumns.ACC_NO_COL);
    Integer lSeqId = (Integer) lModel.getValueAt(lMin, 5);
    return lSeqId;
  }
  
 /**
   * Makes the synchronisation between Multiplex set and Sequence result table
   *
   * @param aRow - selected row index
   */
  public void seqTableValueChangedForMultiplexSet(int aRow) {

    // A negative row, as when the selection is cleared, leaves the current results untouched.
    if (aRow >= 0) {
      // The row must be loaded before refreshResults, which shows what was loaded.
      itsMultiplexManager.loadSeqRow(aRow);

      itsMultiplexManager.refreshResults();
    }
  }


/** clears results for GroupAnalysis feature.
   */
      
  public void clearResultsForSets()
  {
    // Resets the accession label, the feature, blast and multiplex managers, and the detail panels
    // so that no earlier set's data stays visible.
    itsAccnNumLabel.setText("");
    itsFeatureManager.reset();
    itsBlastManager.reset();
    itsMultiplexManager.reset();
    itsPPMuxOligoPanel.setSetName("");
    itsSnpPanel.setAccessionNumber("");
    itsBlastPanel.setAccessionNumber("");

  } 

}
