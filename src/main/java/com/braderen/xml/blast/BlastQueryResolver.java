/*
 * Turns a uid and a BlastQueryField into query text by picking a data module from AppData or
 * AppContext according to the field's query type and, for primer lookups, its primer type.
 * resolveField and resolvePrimerField are the two entry points; they share several codes but send
 * 101, 102 and 111 to different helpers, some primer-side ones reading the primer table and column
 * ids fixed at construction. Primer bases come back as sense and antisense joined by a semicolon,
 * and amplicons are cut from the uid's full sequence between the two primers' start positions.
 */
package com.braderen.xml.blast;

import com.braderen.common.blast.data.AbstractBlastQueryResolver;
import com.braderen.common.blast.data.BlastQueryField;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;

import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BlastQueryResolver extends AbstractBlastQueryResolver {
  
  /**
   * Pairs keys and values by position into the inherited valueMap: values needs at least as many
   * entries as keys, extra values are ignored, and a repeated key keeps its last value. With this
   * constructor primerTableId and primerColumnId stay 0.
   */
  public BlastQueryResolver (List keys, List values) {
    for (int i = 0; i<keys.size(); i++){
      valueMap.put(keys.get(i), values.get(i));
    }
  }
  /**
   * Read only by the primer column module lookups in getTablePrimerBases, getTableAmplicon and
   * getTableValueByIndex.
   */
  private int primerTableId;
  private int primerColumnId;
  public BlastQueryResolver (List keys, List values,int primerTableId, int primerColumnId) {
    this.primerTableId = primerTableId;
    this.primerColumnId= primerColumnId;
    for (int i = 0; i<keys.size(); i++){
      valueMap.put(keys.get(i), values.get(i));
    }
  }
  /**
   * A query type not listed leaves retStr as "", and 100 returns the uid's whole sequence without
   * consulting the field.
   */
  public String resolveField (int uid, BlastQueryField queryField) {
    String retStr = "";
    switch (queryField.getQueryType()) {
      case 105: retStr = getTableValue(uid, queryField); break;
      case 104: retStr = getFieldValue(uid, queryField); break;
      case 106: retStr = getRecordValue(uid, queryField); break;
      case 111: retStr = getRangeSequence(uid, queryField); break;
      case 107: retStr = getIndexedValue(uid, queryField); break;
      case 108: retStr = getNamedValue(uid, queryField);break;
      case 109: retStr = getIdValue(uid, queryField);break;
      case 101: retStr = getAmpliconSequence(uid, queryField); break;
      case 110: retStr = getEntryValue(uid, queryField);break;
      case 100: retStr = AppContext.itsSeqModule.getSequence(uid); break;
      case 102: retStr = getPrimerPairBases(uid, queryField); break;
      case 115: 
        retStr = getPrimerRangeValue(uid,queryField);break;
      case 116: 
        retStr = getPrimerPairBasesValue(uid,queryField);break;
      case 117:
        retStr = getPrimerAmplicon(uid,queryField);break;
    }
    
    return retStr;
  }
  /**
   * The primer type picks the module, and the pair's bases are joined as sense;antisense; a primer
   * type not listed leaves both parts empty and gives ";".
   */
  private String getPrimerPairBases(int uid, BlastQueryField queryField){
    String sensePrimerBases = "";
    String antiSensePrimerBases = "";
    switch (queryField.getPrimerType()){
      case 0: {
        sensePrimerBases = AppData.getSimplePrimerModule().getPrimerPair(uid).getSensePrimer().getBases();
        antiSensePrimerBases = AppData.getSimplePrimerModule().getPrimerPair(uid).getAntiSensePrimer().getBases();
        break;
      }
      case 4: {
        sensePrimerBases = AppData.getOgsPrimerModule().getPrimerPair(uid).getSensePrimer().getBases();
        antiSensePrimerBases = AppData.getOgsPrimerModule().getPrimerPair(uid).getAntiSensePrimer().getBases();
        break;
      }
      case 5: {
        sensePrimerBases = AppData.getOsfPrimerModule().getPrimerPair(uid).getSensePrimer().getBases();
        antiSensePrimerBases = AppData.getOsfPrimerModule().getPrimerPair(uid).getAntiSensePrimer().getBases();
        break;
      }
      case 2: {
        sensePrimerBases = AppData.getOsPrimerModule().getPrimerPair(uid).getSensePrimer().getBases();
        antiSensePrimerBases = AppData.getOsPrimerModule().getPrimerPair(uid).getAntiSensePrimer().getBases();
        break;
      }
      case 108:{
        sensePrimerBases = AppData.getTablePrimerModule().getPrimerPair(uid,queryField.getParameter()).getSensePrimer().getBases();
        antiSensePrimerBases = AppData.getTablePrimerModule().getPrimerPair(uid,queryField.getParameter()).getAntiSensePrimer().getBases();
        break;
      }
      // Asks the ranked module for uid's pairs filtered to the single field id and takes the
      // first; an empty result makes get(0) throw.
      case 1: {
        Vector filteredPrimerIds = new Vector();
        filteredPrimerIds.add(new Integer(queryField.getFieldId()));
        PrimerPair bestPrimerPair = (PrimerPair)AppData.getRankedPrimerModule().getPrimerPairs(uid, 0, filteredPrimerIds).get(0);
        sensePrimerBases = bestPrimerPair.getSensePrimer().getBases();
        antiSensePrimerBases = bestPrimerPair.getAntiSensePrimer().getBases();
        break;
      }
    }
    return sensePrimerBases+";"+antiSensePrimerBases;
  }
  /**
   * Cuts the amplicon from the full sequence with 1-based inclusive positions: the sense primer's
   * start opens it and the antisense primer's start closes it.
   */
  private String getAmpliconSequence(int uid, BlastQueryField queryField) {
   String retStr = "";
   String completeSequence = "";
   completeSequence = AppContext.itsSeqModule.getSequence(uid);  
   String ampliconSequence = "";
   int startPos = 0;
   int  endPos  = 0;
   switch (queryField.getPrimerType()) {
     case 0: {
       startPos = AppData.getSimplePrimerModule().getPrimerPair(uid).getSensePrimer().getstartPos();
       endPos = AppData.getSimplePrimerModule().getPrimerPair(uid).getAntiSensePrimer().getstartPos();
       break;
     }
     case 4: {
       startPos = AppData.getOgsPrimerModule().getPrimerPair(uid).getSensePrimer().getstartPos();
       endPos = AppData.getOgsPrimerModule().getPrimerPair(uid).getAntiSensePrimer().getstartPos();
       break;
     }
     case 5: {
       startPos = AppData.getOsfPrimerModule().getPrimerPair(uid).getSensePrimer().getstartPos();
       endPos = AppData.getOsfPrimerModule().getPrimerPair(uid).getAntiSensePrimer().getstartPos();
       break;
     }
     // Primer type 2 here takes the first pair from getPrimerPairs filtered to the field id, the
     // same way case 1 does with the ranked module.
     case 2: {
       Vector filteredPrimerIds = new Vector();
       filteredPrimerIds.add(new Integer(queryField.getFieldId()));
       PrimerPair primerPair = (PrimerPair)AppData.getOsPrimerModule().getPrimerPairs(uid, 0, filteredPrimerIds).get(0);
       startPos = primerPair.getSensePrimer().getstartPos();
       endPos = primerPair.getAntiSensePrimer().getstartPos();
       break;
     }
     case 108:{
       PrimerPair primerPair = AppData.getTablePrimerModule().getPrimerPair(uid,queryField.getParameter());
       startPos = primerPair.getSensePrimer().getstartPos();
       endPos = primerPair.getAntiSensePrimer().getstartPos();
       break;
     }
     case 1: {
       Vector filteredPrimerIds = new Vector();
       filteredPrimerIds.add(new Integer(queryField.getFieldId()));
       PrimerPair bestPrimerPair = (PrimerPair)AppData.getRankedPrimerModule().getPrimerPairs(uid, 0, filteredPrimerIds).get(0);
       startPos = bestPrimerPair.getSensePrimer().getstartPos();
       endPos = bestPrimerPair.getAntiSensePrimer().getstartPos();
       break;
     }
   }
   // A start of 0, which also results when the primer type matches no case, shows a modal error
   // dialog on a throwaway frame, disposes that frame and returns "" instead of cutting.
   if(startPos == 0){
     JFrame parent = new JFrame();
     JOptionPane.showMessageDialog(parent,"Can not perform bast search as amplicon length is zero", "Blast Error",JOptionPane.ERROR_MESSAGE);
     parent.dispose();
     return "";
   }
   // Example: sense start 3 and antisense start 8 give substring(2, 8), the six characters at
   // positions 3 to 8; endPos must not exceed the sequence length nor fall below startPos - 1, or
   // substring throws.
   ampliconSequence = completeSequence.substring(startPos-1, endPos);
   retStr = ampliconSequence;
   return retStr;
  }
  /**
   * This and the next six helpers each pass uid and the field id to one AppData module's getValue.
   */
  private String getTableValue (int uid, BlastQueryField queryField) {
    String retStr = "";
    retStr = AppData.getTableModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }
  private String getFieldValue (int uid, BlastQueryField queryField) {
    String retStr = "";
    retStr = AppData.getFieldModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }
  private String getRecordValue (int uid, BlastQueryField queryField){
    String retStr = "";
    retStr = AppData.getRecordModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }

  private String getIndexedValue (int uid, BlastQueryField queryField) {
    String retStr = ""; 
    retStr = AppData.getIndexedModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }
  private String getNamedValue (int uid, BlastQueryField queryField){
    String retStr = "";
    retStr = AppData.getNamedModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }
  private String getIdValue (int uid, BlastQueryField queryField) {
    String retStr = "";
    retStr = AppData.getIdModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }
  private String getEntryValue (int uid, BlastQueryField queryField) {
    String retStr = "";
    retStr = AppData.getEntryModule().getValue(uid, queryField.getFieldId());
    return retStr;
  }
  /**
   * A table index of -1 reads the plain value by table and field id, dropping index and parameter;
   * any other index asks for the range value with all of them. Only resolvePrimerField calls this,
   * while resolveField's code 111 goes to getRangeSequence, which has no -1 case.
   */
  private String getRangeValue (int uid, BlastQueryField queryField){
    String retStr = "";
    if (queryField.getTableIndex()==-1) {
      retStr = AppData.getRangeModule().getValue(uid, queryField.getTableId(),queryField.getFieldId() );
    }
    else {
      retStr = AppData.getRangeModule().getRangeValue(uid, queryField.getTableId(),queryField.getTableIndex(), queryField.getFieldId(), queryField.getParameter());
    }
    return retStr;
  }
  
  private String getRangeSequence (int uid, BlastQueryField queryField){
    String retStr = "";
    retStr = AppData.getRangeModule().getRangeValue(uid, queryField.getTableId(),queryField.getTableIndex(), queryField.getFieldId(), queryField.getParameter());
    return retStr;
  }
  
  /**
   * Code 103 exists only here, and 100 and 104 to 107 only in resolveField; unlisted codes return
   * "".
   */
  public String resolvePrimerField (int uid, BlastQueryField queryField) {
    String retStr = "";
    switch (queryField.getQueryType()) {
      case 111: retStr = getRangeValue(uid, queryField); break;
      case 103: retStr = getTableValueByIndex(uid, queryField); break;
      case 108: retStr = getNamedValue(uid, queryField);break;
      case 109: retStr = getIdValue(uid, queryField);break;
      case 101: retStr = getTableAmplicon(uid, queryField); break;
      case 110: retStr = getEntryValue(uid, queryField);break;
      case 102: retStr = getTablePrimerBases(uid, queryField); break;
      case 115: 
        retStr = getPrimerRangeValue(uid,queryField);break;
      case 116: 
        retStr = getPrimerPairBasesValue(uid,queryField);break;
      case 117:
        retStr = getPrimerAmplicon(uid,queryField);break; 
    }
    return retStr;
  }
  private String getTablePrimerBases(int uid, BlastQueryField queryField){
    String sensePrimerBases = "";
    String antiSensePrimerBases = "";
    // Primer type 108 takes the first pair the table primer module returns for the field's table
    // index, table id, uid and parameter; any other type reads the pair in the column chosen at
    // construction.
    if(queryField.getPrimerType() == 108){
      PrimerPair primerPair = (PrimerPair)AppData.getTablePrimerModule().getPrimerPairs(queryField.getTableIndex(),queryField.getTableId(),uid,queryField.getParameter()).get(0);
      sensePrimerBases = primerPair.getSensePrimer().getBases();
      antiSensePrimerBases = primerPair.getAntiSensePrimer().getBases();
    } else{
      sensePrimerBases = AppData.getPrimerColumnModule().getPrimerPair(this.primerTableId, this.primerColumnId, uid).getSensePrimer().getBases();
      antiSensePrimerBases = AppData.getPrimerColumnModule().getPrimerPair(this.primerTableId, this.primerColumnId, uid).getAntiSensePrimer().getBases();
    }
    return sensePrimerBases+";"+antiSensePrimerBases;
  }
  /**
   * Same 1-based inclusive cut as getAmpliconSequence. Here a start of 0 returns "" without a
   * dialog instead of cutting.
   */
  private String getTableAmplicon(int uid, BlastQueryField queryField){
   String completeSequence = AppContext.itsSeqModule.getSequence(uid);
   String retStr = "";
   String ampliconSequence = "";
   int startPos = 0;
   int  endPos  = 0;
   // Same choice of pair as getTablePrimerBases, so with the two-argument constructor the column
   // lookup uses table and column id 0.
   if(queryField.getPrimerType() == 108){
     PrimerPair primerPair = (PrimerPair)AppData.getTablePrimerModule().getPrimerPairs(queryField.getTableIndex(),queryField.getTableId(),uid,queryField.getParameter()).get(0);
     startPos = primerPair.getSensePrimer().getstartPos();
     endPos = primerPair.getAntiSensePrimer().getstartPos();
   } else{
     startPos = AppData.getPrimerColumnModule().getPrimerPair(this.primerTableId, this.primerColumnId, uid).getSensePrimer().getstartPos();
     endPos = AppData.getPrimerColumnModule().getPrimerPair(this.primerTableId, this.primerColumnId, uid).getAntiSensePrimer().getstartPos();
   }
   
   if(startPos == 0){
     return "";
   }
   ampliconSequence = completeSequence.substring(startPos-1, endPos);
   retStr = ampliconSequence;
   return retStr;
  }
  /**
   * Ignores queryField: the value comes only from the construction-time primer table and column
   * for uid.
   */
  private String getTableValueByIndex(int uid, BlastQueryField queryField){
    String retStr = "";
    retStr = AppData.getPrimerColumnModule().getValue(this.primerTableId, this.primerColumnId, uid);
    return retStr;
  }
  /**
   * Code 115 in both dispatchers; it reads the range from the table primer module rather than the
   * range module.
   */
  private String getPrimerRangeValue(int uid, BlastQueryField queryField){
    String retStr = "";
    retStr = AppData.getTablePrimerModule().getRangeValue(uid,queryField.getTableId(),queryField.getTableIndex(),queryField.getFieldId(),queryField.getParameter());
    return retStr;
  }
  /**
   * Code 116 in both dispatchers; findPrimerPair locates the pair by table index, uid, field id
   * and parameter, and the result keeps the sense;antisense form of the other base lookups.
   */
  private String getPrimerPairBasesValue(int uid, BlastQueryField queryField){
    String retStr = "";
    String sensePrimerBases = "";
    String antiSensePrimerBases = "";
    PrimerPair primerPair = AppData.getTablePrimerModule().findPrimerPair(queryField.getTableIndex(),uid,queryField.getFieldId(),queryField.getParameter());
    sensePrimerBases = primerPair.getSensePrimer().getBases();
    antiSensePrimerBases = primerPair.getAntiSensePrimer().getBases();
    return sensePrimerBases+";"+antiSensePrimerBases;
  }
  /**
   * Code 117 in both dispatchers: same pair lookup as getPrimerPairBasesValue and the same 1-based
   * inclusive cut as getAmpliconSequence, but a start of 0 returns "" without a dialog.
   */
  private String getPrimerAmplicon(int uid, BlastQueryField queryField){
   String completeSequence = AppContext.itsSeqModule.getSequence(uid).toString();
   String retStr = "";
   String ampliconSequence = "";
   int startPos = 0;
   int  endPos  = 0;
   PrimerPair primerPair = AppData.getTablePrimerModule().findPrimerPair(queryField.getTableIndex(),uid,queryField.getFieldId(),queryField.getParameter());
   startPos = primerPair.getSensePrimer().getstartPos();
   endPos = primerPair.getAntiSensePrimer().getstartPos();
   
   if(startPos == 0){
     return "";
   }
   ampliconSequence = completeSequence.substring(startPos-1, endPos);
   retStr = ampliconSequence;
   return retStr;
  }
  
}
