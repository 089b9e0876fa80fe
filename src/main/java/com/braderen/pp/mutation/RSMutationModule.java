/*
 * Stores, reads and updates the mutation features of a sequence, coded "Snp", "MNP", "DIP" or
 * "Mixed", together with usage records that tie a feature to a set, a multiplex set and a usage
 * mode. Nearly every method fetches an SQL template by key from the query manager's section held
 * in itsSectionName, then fills its #NAME# tokens with text or binds values through a prepared
 * statement, and hands it to the shared database. Selection is kept in each row's STATUS column,
 * and a SNP is only selected while no other mutation type is selected for that sequence.
 * isFeatureUsed fills the shared itsFeatureUsedList, which getFeatureUsageList returns afterwards.
 * Deletes remove usage rows before property rows, and deleteFeature then renumbers the features
 * that follow.
 */
package com.braderen.pp.mutation;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.mutation.data.RSMutation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class RSMutationModule extends AbstractDataModule {
	public static final int SELECTION_TBL_INDEX = 2;

    /**
     * Column-map index passed to getColNamesMap when isFeatureUsed reads the usage result, while
     * the property reads use index 0.
     */
    public static final int USED_TBL_INDEX = 1;
    
	/**
	 * Type codes exactly as written to and matched against the FEATURETYPE column; getFeatureName
	 * and addFeatureSelection compare "Snp" with this exact case. The list-building loops turn
	 * this array into the SQL fragment " 'Snp','MNP','DIP','Mixed'".
	 */
	public final static String[] ALL_MUTATIONTYPE_ARR = new String[]{"Snp",
																	"MNP",
																	"DIP",
																	"Mixed"};
	
	/**
	 * Every code in ALL_MUTATIONTYPE_ARR except "Snp". It is turned into " 'MNP','DIP','Mixed'" to
	 * query, update or test the non-SNP mutations as one group.
	 */
	public final static String[] OTHER_MUTATIONTYPE_ARR = new String[]{"MNP",
																	   "DIP",
																	   "Mixed"};
	
	/**
	 * Holds the features found by the most recent isFeatureUsed call and is replaced by a new list
	 * on each such call. It stays null until isFeatureUsed has run once, so getFeatureUsageList
	 * returns null before that.
	 */
	List itsFeatureUsedList;
	  /**
	   * Sets the section name used in every query-manager lookup in this class, so all query keys
	   * below must exist under the RSMUTATION section.
	   */
	  public RSMutationModule()
	  {
	    itsSectionName = "RSMUTATION";
	  }
	  
	  /**
	   * Removes every mutation of a sequence. Its usage rows go first and the property rows after,
	   * so no usage record is left for a deleted feature.
	   */
	  public void delete(int seqNo)
	  {
	    deleteMutationUsageInfoSeq(seqNo);
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_RSMUTATION_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
		
	  }
	  
	  /**
	   * Appends the given RSMutation objects to a sequence. Each one is numbered after the current
	   * highest feature number, and that number is also written back into the object. Returns true
	   * when at least one insert succeeded; an empty list gives false.
	   */
	  public boolean add(int seqNo, List featuresList)
	  {
	    boolean result = false;
	    
	    int featureNo = 0;
	    String bases = "";
	    Iterator featureIter = featuresList.iterator();
	    
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    // If the sequence has no features, featureNo stays 0 (or JDBC's getInt gives 0 for a NULL
	    // maximum), so the first feature becomes 1. With an existing maximum of 4, a list of two
	    // becomes 5 and 6.
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MAX_MUTATIONNO_QRY");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    try
	    {
	      ResultSet rsPropsMax = PAppDataBase.getDatabase().executeQuery(query);
	      if (rsPropsMax.next()) {
	        featureNo = rsPropsMax.getInt(1);
	      }
	    }
	    catch (SQLException e)
	    {
	      e.printStackTrace();
	    }
	    // A failing insert is printed and the loop goes on, but featureNo has already advanced, so
	    // the next feature skips that number.
	    while (featureIter.hasNext())
	    {
	      RSMutation rsMutation = (RSMutation)featureIter.next();
		    
	      featureNo++;
	      rsMutation.setFeatureNo(featureNo);
	      try
	      {
	        // A new prepared statement is built for every feature; the eleven parameters follow
	        // the column order of ADD_PROPS_QRY.
	        PreparedStatement propsPStmt = 
	          PAppDataBase.getDatabase().getPreparedStatement(
	          PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY"));
	        propsPStmt.setInt(1, seqNo);
	        propsPStmt.setInt(2, rsMutation.getFeatureNo());
	        propsPStmt.setString(3, rsMutation.getFeatureType());
	        // The stored name is the localized label for the type code, not a name carried by the
	        // object.
	        propsPStmt.setString(4, getFeatureName(rsMutation.getFeatureType()));
	        propsPStmt.setInt(5, rsMutation.getStartPos());
	        propsPStmt.setInt(6, rsMutation.getEndPos());
	        bases = "";
	        if (!"".equals(rsMutation.getFeatureBases())) {
	          bases = rsMutation.getFeatureBases();
	        }
	        propsPStmt.setString(7, bases);
	        propsPStmt.setBoolean(8, rsMutation.getChecked());
	        propsPStmt.setString(9, rsMutation.getWildBases());
	        propsPStmt.setBoolean(10, rsMutation.isMultipleMutantBases());
	        // The mutant-base list is stored as a Java object and read back with getObject and a
	        // List cast in getSelectedFeatureList.
	        propsPStmt.setObject(11, rsMutation.getMutantBasesList());
 			
	        propsPStmt.executeUpdate();
	        result = true;
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	    }
	    return result;
	  }
	  
	  /**
	   * Maps a type code to its label from MenuBundle. A code not in ALL_MUTATIONTYPE_ARR gives
	   * "", and a null code throws NullPointerException at the first equals call.
	   */
	  public String getFeatureName(String propsType)
	  {
	    String propsName = "";
	    if (propsType.equals("Snp")) {
	    	propsName = MenuBundle.getValue("SNP_MUT");
	    } else if (propsType.equals("MNP")) {
	    	propsName = MenuBundle.getValue("MNP_MUT");;
	    } else if (propsType.equals("DIP")) {
	    	propsName = MenuBundle.getValue("DIP_MUT");;
	    } else if (propsType.equals("Mixed")) {
	    	propsName = MenuBundle.getValue("MIX_MUT");;
	    }
	    return propsName;
	  }
	  
	  /**
	   * Copies the row under the result set's current cursor into a new RSMutation, so the caller
	   * must already have called next(). Column names are looked up through the table-0 column
	   * map. A null result set gives an object with no fields set, and a failing read returns the
	   * object filled up to that point.
	   */
	  public RSMutation getFeatureObject(ResultSet rs)
	  {
	    HashMap colNamesMap = getColNamesMap(0);
	    RSMutation rsMutation = new RSMutation();
	    try
	    {
	      if (rs != null)
	      {
	        rsMutation.setStatus(rs.getBoolean(getColumnName(colNamesMap,"STATUS")));
	        rsMutation.setFeatureName(rs.getString(getColumnName(colNamesMap,"FEATURENAME")));
	        rsMutation.setWildBases(rs.getString(getColumnName(colNamesMap,"WILDBASES")));
	        rsMutation.setFeatureBases(rs.getString(getColumnName(colNamesMap,"BASES")));
	        rsMutation.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
	        rsMutation.setEndPos(rs.getInt(getColumnName(colNamesMap,"ENDPOS")));
	        rsMutation.setFeatureType(rs.getString(getColumnName(colNamesMap,"FEATURETYPE")));
	        rsMutation.setFeatureNo(rs.getInt(getColumnName(colNamesMap,"FEATURENO")));
	        rsMutation.setSeqNo(rs.getInt(getColumnName(colNamesMap,"SEQNO")));
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return rsMutation;
	  }
	  
	  /**
	   * Builds and runs the single-feature lookup for one sequence and feature number, and returns
	   * the open result set positioned before its row.
	   */
	  public ResultSet getFeatureRS(int seqNo, int featureNo)
	  {
	    String query = "";
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");
	      HashMap qryHTable = new HashMap();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#FEATURENO#",featureNo+"");
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	    return rs;
	  }
	  
	  /**
	   * Returns the feature as an RSMutation, or a new empty one when no row matches, so the
	   * result is never null. Compare getLastSelectedFeature, which returns null in that case.
	   */
	  public RSMutation getFeatureObject(int seqNo, int featureNo)
	  {
	    ResultSet rs = getFeatureRS(seqNo, featureNo);
	    RSMutation rsMutation = new RSMutation();
	    try
	    {
	      if (rs.next()) {
	        rsMutation = getFeatureObject(rs);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return rsMutation;
	  }
	  
	  /**
	   * Returns -1 when no selected SNP has several mutant bases, 2 when every selected SNP has
	   * them, and 1 when only some do. With three selected SNPs of which one is multiple, the
	   * sizes are 1 and 3, so the result is 1.
	   */
	  public int getMultipleMutantFlag(int seqNo)
	  {
	    int result = -1;
	    List selectedSNPList = getSelectedFeatureList(seqNo, "Snp");
	    List snpList = getSelectedFeaturesWithMultipleMutants_SNP(seqNo);
	    if (!snpList.isEmpty())
	    {
	      if (snpList.size() == selectedSNPList.size()) {
	        result = 2;
	      } else {
	        result = 1;
	      }
	    }
	    return result;
	  }
	  
	  /**
	   * Filters the selected SNPs of the sequence down to those flagged as having several mutant
	   * bases.
	   */
	  private List getSelectedFeaturesWithMultipleMutants_SNP(int seqNo)
	  {
	    List tempSNPList = new ArrayList();
	    List selectedFeatureList = getSelectedFeatureList(seqNo, "Snp");
	    for (int i = 0; i < selectedFeatureList.size(); i++)
	    {
	      RSMutation rsMutation = (RSMutation)selectedFeatureList.get(i);
	      if (rsMutation.isMultipleMutantBases()) {
	        tempSNPList.add(rsMutation);
	      }
	    }
	    return tempSNPList;
	  }
	  
	  /**
	   * Builds a label such as "ABC1 [A/G: 120]" from the accession, the feature bases and the
	   * start position. The msetNo argument is bound to the #FEATURENO# token. With no matching
	   * row, the multiplex module's accession for the sequence is used alone.
	   */
	  public String getFormattedAccSNPString(int seqNo, int msetNo)
	  {
	    String resultStr = "";
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_FORMATTED_ACCNO_ON_SEQNO_FEATURENO_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",msetNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    try
	    {
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	      if (rs.next()) {
	        resultStr = rs.getString("ACCNNO") + " [" + rs.getString("FEATURE_BASES") + ": " + rs.getInt("STARTPOS") + "]";
	      } else {
	        resultStr = DBModuleFactory.getPPlexMultiplexModule().getAccNo(seqNo);
	      }
	      rs = null;
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return resultStr;
	  }
	  
	  /**
	   * True when at least one SNP of the sequence has STATUS true.
	   */
	  public boolean isAnySnpSelected(int seqNo)
	  {
	    boolean result = false;
	    List selectedFeatureList = getSelectedFeatureList(seqNo, "Snp");
	    if (!selectedFeatureList.isEmpty()) {
	      result = true;
	    }
	    return result;
	  }
	  
	  /**
	   * Writes false into the multiple-mutant status through the UPDATE_MULTIPLE_MUTANT_STATUS
	   * template for every matching row of the sequence.
	   */
	  public void updateMulipleMutantFeatureStatus(int seqNo)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_MULTIPLE_MUTANT_STATUS");
	    
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#STATUS#","false");
	    qryHTable.put("#SEQNO#",seqNo+"");
	    
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Stops at the first sequence that has more than one selected SNP and returns true. An empty
	   * list, or sequences with at most one selected SNP each, give false.
	   */
	  public boolean isMultipleSnpSelected(List selectedSeqList)
	  {
	    boolean result = false;
	    Iterator iterator = selectedSeqList.iterator();
	    List snpList = null;
	    Iterator iterator2 = null;
	    while (iterator.hasNext())
	    {
	      SelectedSeqInfo selSeqInfo = (SelectedSeqInfo)iterator.next();
	      snpList = getSelectedMutationsList_SNPSingleMutants(selSeqInfo.getSeqNo());
	      if (snpList.size() > 1)
	      {
	        result = true;
	        break;
	      }
	    }
	    return result;
	  }
	  
	  /**
	   * Reads the selected SNP rows of one sequence with the column map and sets each object's
	   * sequence number from the argument instead of the row.
	   */
	  private List getSelectedMutationsList_SNPSingleMutants(int seqNo)
	  {
		  List tempMutationList = new ArrayList();
		  
		  String query = "";
		  ResultSet rs = null;
		  HashMap<String, String> qryHTable = null;
		  HashMap colNamesMap = new HashMap();
		  
		  try
		  {
		    query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_SINGLE_MUTATIONS_RS_ON_SEQNO_QRY");
		    
		    // The type is quoted here because the token is replaced as plain text inside the SQL.
		    String mutationTypeStr = "'Snp'";
		    qryHTable = new HashMap<String, String>();
		    qryHTable.put("#SEQNO#",seqNo+"");
		    qryHTable.put("#STATUS#","TRUE");
		    qryHTable.put("#MUTATIONTYPE#",mutationTypeStr);
		    
		    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
		    rs = PAppDataBase.getDatabase().executeQuery(query);
		    
		    colNamesMap = getColNamesMap(0);
		    
		    while (rs.next())
		    {
		      RSMutation rsMutation = new RSMutation();
		      rsMutation.setSeqNo(seqNo);
		      rsMutation.setFeatureNo(rs.getInt(getColumnName(colNamesMap,"FEATURENO")));
		      rsMutation.setFeatureName(rs.getString(getColumnName(colNamesMap,"FEATURENAME")));
		      rsMutation.setFeatureBases(rs.getString(getColumnName(colNamesMap,"BASES")));
		      rsMutation.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
		      rsMutation.setEndPos(rs.getInt(getColumnName(colNamesMap,"ENDPOS")));
		      rsMutation.setFeatureType(rs.getString(getColumnName(colNamesMap,"FEATURETYPE")));
		      rsMutation.setIsMultipleMutantBases(rs.getBoolean(getColumnName(colNamesMap,"ISMULTIPLEMUTANTBASES")));
		      tempMutationList.add(rsMutation);
		    }
		  }
		  catch (Exception e)
		  {
		    e.printStackTrace();
		  }
		  return tempMutationList;
	  }
	  
	  /**
	   * Returns the selected (STATUS true) features of one sequence and type, reading columns by
	   * literal name rather than through the column map. STATUS fills the checked flag, and
	   * MUTANTBASESLIST is cast back to the List stored by add. Errors are printed and the rows
	   * read so far are returned.
	   */
	  public List getSelectedFeatureList(int seqNo, String typeOfMutation)
	  {
	    List tempFeatureList = new ArrayList();
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_FEATURE_ON_SEQNO_QRY");
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#FEATURETYPE#",typeOfMutation);
	      qryHTable.put("#STATUS#","TRUE");
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        rsMutation.setSeqNo(rs.getInt("SEQNO"));
	        rsMutation.setFeatureNo(rs.getInt("FEATURENO"));
	        rsMutation.setFeatureType(rs.getString("FEATURETYPE"));
	        rsMutation.setFeatureName(rs.getString("FEATURENAME"));
	        rsMutation.setStartPos(rs.getInt("STARTPOS"));
	        rsMutation.setEndPos(rs.getInt("ENDPOS"));
	        rsMutation.setWildBases(rs.getString("WILDBASES"));
	        rsMutation.setFeatureBases(rs.getString("BASES"));
	        rsMutation.setChecked(rs.getBoolean("STATUS"));
	        rsMutation.setMutantBasesList((List)rs.getObject("MUTANTBASESLIST"));
	        rsMutation.setIsMultipleMutantBases(rs.getBoolean("ISMULTIPLEMUTANTBASES"));
	        tempFeatureList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempFeatureList;
	  }
	  
	  /**
	   * Returns a copy, made with the copy constructor, of the first selected mutation of any
	   * type, or a new empty RSMutation when none is selected. Which row comes first depends on
	   * the ordering in the query.
	   */
	  public RSMutation getSNPResult(int seqNo)
	  {
	    RSMutation resultRSMutation = new RSMutation();
	    
	    List tempFeatureList = getSelectedMutationsList_All(seqNo);
	    if (!tempFeatureList.isEmpty())
	    {
	      RSMutation rsMutation = new RSMutation();
	      rsMutation = (RSMutation)tempFeatureList.get(0);
	      resultRSMutation = new RSMutation(rsMutation);
	    }
	    return resultRSMutation;
	  }
	  
	  /**
	   * True when any mutation type has a selected row for the sequence.
	   */
	  public boolean isAnyMutationSelected(int seqNo)
	  {
		    List selectedMutationList = getSelectedMutationsList_All(seqNo);
		    if (selectedMutationList.isEmpty()) {
		      return false;
		    }
		    return true;
	  }
	  
	  /**
	   * Lists the selected mutations of all four types for one sequence. BASES fills both the
	   * mutation site and the feature bases, and STATUS fills both the checked and the status
	   * flags, so either getter gives the same value.
	   */
	  public List getSelectedMutationsList_All(int seqNo)
	  {
	    List tempMutationList = new ArrayList();
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    HashMap colNamesMap = new HashMap();
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
	      
	      // Starting with a space and cutting the last character leaves "
	      // 'Snp','MNP','DIP','Mixed'", with no trailing comma, for the IN-style token.
	      String mutationTypeListStr = " ";
	      for (int i = 0; i < ALL_MUTATIONTYPE_ARR.length; i++) {
	        mutationTypeListStr = mutationTypeListStr + "'" + ALL_MUTATIONTYPE_ARR[i] + "',";
	      }
	      mutationTypeListStr = mutationTypeListStr.substring(0, mutationTypeListStr.length() - 1);
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#STATUS#","TRUE");
	      qryHTable.put("#MUTATIONTYPE#",mutationTypeListStr);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      
	      colNamesMap = getColNamesMap(0);
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        rsMutation.setSeqNo(seqNo);
	        rsMutation.setFeatureNo(rs.getInt(getColumnName(colNamesMap,"FEATURENO")));
	        rsMutation.setFeatureName(rs.getString(getColumnName(colNamesMap,"FEATURENAME")));
	        rsMutation.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
	        rsMutation.setEndPos(rs.getInt(getColumnName(colNamesMap,"ENDPOS")));
	        rsMutation.setMutationSite(rs.getString(getColumnName(colNamesMap,"BASES")));
	        rsMutation.setWildBases(rs.getString(getColumnName(colNamesMap,"WILDBASES")));
	        rsMutation.setFeatureBases(rs.getString(getColumnName(colNamesMap,"BASES")));
	        rsMutation.setFeatureType(rs.getString(getColumnName(colNamesMap,"FEATURETYPE")));
	        rsMutation.setIsMultipleMutantBases(rs.getBoolean(getColumnName(colNamesMap,"ISMULTIPLEMUTANTBASES")));
	        rsMutation.setChecked(rs.getBoolean(getColumnName(colNamesMap,"STATUS")));
	        rsMutation.setStatus(rs.getBoolean(getColumnName(colNamesMap,"STATUS")));
  			
	        tempMutationList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempMutationList;
	  }
	  
	  /**
	   * Lists every feature of the given types for a sequence, reading columns by position.
	   * Indexes 1 to 7 and 9 depend on the column order of GET_FEATURE_ON_SEQNO_TYPE_QRY, and
	   * column 8 is not read. An empty array makes the type fragment "" (substring(0, 0) of " ").
	   */
	  public List getFeatureList(int seqNo, String[] typeArr)
	  {
	    List tempFeatureList = new ArrayList();
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_FEATURE_ON_SEQNO_TYPE_QRY");
	      
	      String featureTypeListStr = " ";
	      for (int i = 0; i < typeArr.length; i++) {
	        featureTypeListStr = featureTypeListStr + "'" + typeArr[i] + "',";
	      }
	      featureTypeListStr = featureTypeListStr.substring(0, 
	        featureTypeListStr.length() - 1);
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#FEATURETYPE#",featureTypeListStr);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        rsMutation.setSeqNo(rs.getInt(1));
	        rsMutation.setFeatureNo(rs.getInt(2));
	        
	        rsMutation.setFeatureType(rs.getString(3));
	        rsMutation.setFeatureName(rs.getString(4));
	        rsMutation.setStartPos(rs.getInt(5));
	        rsMutation.setEndPos(rs.getInt(6));
	        rsMutation.setWildBases(rs.getString(9));
	        rsMutation.setFeatureBases(rs.getString(7));
	        tempFeatureList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempFeatureList;
	  }
	  
	  /**
	   * Checks only whether at least one selected MNP, DIP or Mixed row exists;
	   * addFeatureSelection relies on it to keep SNP selection exclusive.
	   */
	  public boolean isAnyOtherMutationSelected(int seqNo)
	  {
	    
	    boolean result = false;
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
	      
	      String mutationTypeListStr = " ";
	      for (int i = 0; i < OTHER_MUTATIONTYPE_ARR.length; i++) {
	        mutationTypeListStr = mutationTypeListStr + "'" + OTHER_MUTATIONTYPE_ARR[i] + "',";
	      }
	      mutationTypeListStr = mutationTypeListStr.substring(0, mutationTypeListStr.length() - 1);
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#STATUS#","TRUE");
	      qryHTable.put("#MUTATIONTYPE#",mutationTypeListStr);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      if (rs.next()) {
	        result = true;
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return result;
	  }
	  
	  /**
	   * Builds table rows for the SNPs of a sequence. Each row holds six cells: the status as a
	   * Boolean, the localized type label, the bases, then the start position, sequence number and
	   * feature number as strings.
	   */
	  public Vector getDataVector(int seqNo)
	  {
	    Vector dataVec = new Vector();
	    
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SNP_PROPS_QRY");
	    
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURETYPE#","Snp");
	    
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    try
	    {
	      ResultSet rsSnp = PAppDataBase.getDatabase().executeQuery(query);
	      while (rsSnp.next())
	      {
	        RSMutation rsMutation = getFeatureObject(rsSnp);
	        Vector tempVec = new Vector();
	        tempVec.add(new Boolean(rsMutation.getStatus()));
	        tempVec.add(getFeatureName(rsMutation.getFeatureType()));
	        tempVec.add(rsMutation.getFeatureBases());
	        tempVec.add(new Integer(rsMutation.getStartPos()).toString());
	        tempVec.add(new Integer(rsMutation.getSeqNo()).toString());
	        tempVec.add(new Integer(rsMutation.getFeatureNo()).toString());
	        dataVec.add(tempVec);
	      }
	      rsSnp = null;
	    }
	    catch (Exception exception)
	    {
	      exception.printStackTrace();
	    }
	    return dataVec;
	  }
	  
	  /**
	   * Same six-cell rows as getDataVector, but for MNP, DIP and Mixed, with the raw type code in
	   * the second cell instead of the label. If getMutationRS returns null, next() throws, the
	   * catch prints it, and an empty vector is returned.
	   */
	  public Vector getOtherMutationDataVector(int seqNo)
	  {
		  Vector dataVec = new Vector();
		  ResultSet rs = getMutationRS(seqNo);
		  try
		  {
			  while (rs.next()) {
				  RSMutation rsMutation = getFeatureObject(rs);
				  Vector tempVec = new Vector();
				  tempVec.add(new Boolean(rsMutation.getStatus()));
				  tempVec.add(rsMutation.getFeatureType());
				  tempVec.add(rsMutation.getFeatureBases());
				  tempVec.add(new Integer(rsMutation.getStartPos()).toString());
				  tempVec.add(new Integer(rsMutation.getSeqNo()).toString());
				  tempVec.add(new Integer(rsMutation.getFeatureNo()).toString());
				  dataVec.add(tempVec);
			  }
		  }
		  catch (Exception exception)
		  {
			  exception.printStackTrace();
		  }
		  return dataVec;
	  }
	    	  
	  /**
	   * Runs the mutant-by-type query for any given type list and returns the open result set; the
	   * fragment is built the same way as in getSelectedMutationsList_All.
	   */
	  public ResultSet getMutationRS(int seqNo, String[] typeArr)
	  {
	    String query = "";
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
	      
	      String mutationTypeListStr = " ";
	      for (int i = 0; i < typeArr.length; i++) {
	        mutationTypeListStr = mutationTypeListStr + "'" + typeArr[i] + "',";
	      }
	      mutationTypeListStr = mutationTypeListStr.substring(0, mutationTypeListStr.length() - 1);
	      
	      HashMap qryHTable = new HashMap();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#MUTATIONTYPE#",mutationTypeListStr);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    ResultSet rsOSNP = PAppDataBase.getDatabase().executeQuery(query);
	    return rsOSNP;
	  }
	  
	  /**
	   * Same query fixed to OTHER_MUTATIONTYPE_ARR. Unlike the two-argument form, it returns null
	   * when building or running the query throws.
	   */
	  public ResultSet getMutationRS(int seqNo)
	  {
		 String query = "";
		 ResultSet rsOSNP = null;
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
	      
	      String mutationTypeListStr = " ";
	      for (int i = 0; i < OTHER_MUTATIONTYPE_ARR.length; i++) {
	        mutationTypeListStr = mutationTypeListStr + "'" + OTHER_MUTATIONTYPE_ARR[i] + "',";
	      }
	      mutationTypeListStr = mutationTypeListStr.substring(0, mutationTypeListStr.length() - 1);
	      
	      HashMap qryHTable = new HashMap();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#MUTATIONTYPE#",mutationTypeListStr);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rsOSNP = PAppDataBase.getDatabase().executeQuery(query);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return rsOSNP;
	  }
	  
	  /**
	   * Returns the row chosen by GET_LAST_SELECTED_FEATURE_QRY among the selected features of a
	   * sequence, or null when there is none, so callers must check for null. The feature type and
	   * the multiple-mutant flag are not filled.
	   */
	  public RSMutation getLastSelectedFeature(int seqNo)
	  {
	    String query = "";
	    RSMutation rsMutation = null;
	    HashMap qryHTable = new HashMap();
	    HashMap colNamesMap = getColNamesMap(0);
	    query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_LAST_SELECTED_FEATURE_QRY");
	    
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#STATUS#","TRUE");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	    try
	    {
	      if (rs != null) {
	        if (rs.next())
	        {
	          rsMutation = new RSMutation();
	          rsMutation.setSeqNo(seqNo);
	          rsMutation.setFeatureNo(rs.getInt(getColumnName(colNamesMap,"FEATURENO")));
	          rsMutation.setFeatureName(rs.getString(getColumnName(colNamesMap,"FEATURENAME")));
	          rsMutation.setWildBases(rs.getString(getColumnName(colNamesMap,"WILDBASES")));
	          rsMutation.setFeatureBases(rs.getString(getColumnName(colNamesMap,"BASES")));
	          rsMutation.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
	          rsMutation.setEndPos(rs.getInt(getColumnName(colNamesMap,"ENDPOS")));
	          rsMutation.setStatus(rs.getBoolean(getColumnName(colNamesMap,"STATUS")));
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return rsMutation;
	  }
	  
	  /**
	   * Writes one status into every SNP row of the sequence; the parameters are bound in the
	   * order status, sequence number, type code.
	   */
	  public void updateSnpMutationStatus(int seqNo, boolean valueToBeSet)
	  {
	    try
	    {
	      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ALL_SNPINFO_STATUS_QRY");
	      
	      PreparedStatement updatePStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
	      updatePStmt.setBoolean(1, valueToBeSet);
	      updatePStmt.setInt(2, seqNo);
	      updatePStmt.setString(3, "Snp");
	      updatePStmt.executeUpdate();
	    }
	    catch (SQLException e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Selects the feature only when it is a SNP and no MNP, DIP or Mixed mutation is selected
	   * for the sequence. Any other case, including a non-SNP feature, writes false into its
	   * STATUS. The setNo argument is not used by the code here.
	   */
	  public void addFeatureSelection(int seqNo, int msetNo, int setNo)
	  {
	    try
	    {
	      RSMutation rsMutation = getFeatureObject(seqNo, msetNo);
	      if ((rsMutation.getFeatureType().trim().equals("Snp")) && (!isAnyOtherMutationSelected(seqNo))) {
	        updateFeatureSel(seqNo, msetNo, true);
	      } else {
	        updateFeatureSel(seqNo, msetNo, false);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Sets STATUS for a single feature, identified by sequence and feature number.
	   */
	  public void updateFeatureSel(int seqNo, int featureNo, boolean statusFlag)
	  {
	    try
	    {
	      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_FEATUREINFO_STATUS_QRY");
	      
	      PreparedStatement updatePStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
	      updatePStmt.setBoolean(1, statusFlag);
	      updatePStmt.setInt(2, seqNo);
	      updatePStmt.setInt(3, featureNo);
	      updatePStmt.executeUpdate();
	    }
	    catch (SQLException e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Lists all features of one type for a sequence with every STATUS value, reading columns by
	   * name; the type is passed unquoted, so the template must supply the quotes.
	   */
	  public List getFeatureList(int seqNo, String featureType)
	  {
	    List tempFeatureList = new ArrayList();
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_FEATURE_ON_SEQNO_QRY");
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#FEATURETYPE#",featureType);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        rsMutation.setSeqNo(rs.getInt("SEQNO"));
	        rsMutation.setFeatureNo(rs.getInt("FEATURENO"));
	        rsMutation.setFeatureType(rs.getString("FEATURETYPE"));
	        rsMutation.setFeatureName(rs.getString("FEATURENAME"));
	        rsMutation.setStartPos(rs.getInt("STARTPOS"));
	        rsMutation.setEndPos(rs.getInt("ENDPOS"));
	        rsMutation.setWildBases(rs.getString("WILDBASES"));
	        rsMutation.setFeatureBases(rs.getString("BASES"));
	        
	        tempFeatureList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempFeatureList;
	  }
	  
	  /**
	   * Sets STATUS for every MNP, DIP and Mixed row of the sequence at once. The boolean becomes
	   * the text "true" or "false" in the query.
	   */
	  public void updateAllOtherMuationStatus(int seqNo, boolean valueToSet)
	  {
	    String mutationTypeListStr = " ";
	    for (int i = 0; i < OTHER_MUTATIONTYPE_ARR.length; i++) {
	      mutationTypeListStr = mutationTypeListStr + "'" + OTHER_MUTATIONTYPE_ARR[i] + "',";
	    }
	    mutationTypeListStr = mutationTypeListStr.substring(0, mutationTypeListStr.length() - 1);
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ALL_OTHER_MUTATION_STATUS_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#STATUS#",valueToSet+"");
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#MUTATIONTYPE#",mutationTypeListStr);
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Same selected-row query as getSelectedMutationsList_All, limited to the non-SNP types, and
	   * it fills fewer fields: no status, checked or mutation site.
	   */
	  public List getSelectedMutationsList_Other(int seqNo)
	  {
	    List tempMutationList = new ArrayList();
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    HashMap colNamesMap = new HashMap();
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
	      
	      String mutationTypeListStr = " ";
	      for (int i = 0; i < OTHER_MUTATIONTYPE_ARR.length; i++) {
	        mutationTypeListStr = mutationTypeListStr + "'" + OTHER_MUTATIONTYPE_ARR[i] + "',";
	      }
	      mutationTypeListStr = mutationTypeListStr.substring(0, mutationTypeListStr.length() - 1);
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#STATUS#","TRUE");
	      qryHTable.put("#MUTATIONTYPE#",mutationTypeListStr);
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      
	      colNamesMap = getColNamesMap(0);
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        rsMutation.setSeqNo(seqNo);
	        rsMutation.setFeatureNo(rs.getInt(getColumnName(colNamesMap,"FEATURENO")));
	        rsMutation.setFeatureName(rs.getString(getColumnName(colNamesMap,"FEATURENAME")));
	        rsMutation.setWildBases(rs.getString(getColumnName(colNamesMap,"WILDBASES")));
	        rsMutation.setFeatureBases(rs.getString(getColumnName(colNamesMap,"BASES")));
	        rsMutation.setStartPos(rs.getInt(getColumnName(colNamesMap,"STARTPOS")));
	        rsMutation.setEndPos(rs.getInt(getColumnName(colNamesMap,"ENDPOS")));
	        rsMutation.setFeatureType(rs.getString(getColumnName(colNamesMap,"FEATURETYPE")));
	        rsMutation.setIsMultipleMutantBases(rs.getBoolean(getColumnName(colNamesMap,"ISMULTIPLEMUTANTBASES")));
	        tempMutationList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempMutationList;
	  }
	  
	  /**
	   * Stores a sequence-level mutation status, which getMutationStatus reads back as
	   * RSMUTATIONSTATUS.
	   */
	  public void updateMutationStatusNSequence(SelectedSeqInfo selectedSeqInfo, String status)
	  {
	    int seqNo = selectedSeqInfo.getSeqNo();
	    try
	    {
	      HashMap qryHTable = new HashMap();
	      String query = null;
	      
	      // The status is wrapped in single quotes because the token is replaced as plain text in
	      // the SQL.
	      status = "'" + status + "'";
	      qryHTable.put("#STATUS_COL#",status);
	      qryHTable.put("#SEQNO#",seqNo+"");
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_RSMUTATIONSTATUS_NSEQUENCE_QRY");
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      
	      PAppDataBase.getDatabase().execute(query);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Returns the sequence's RSMUTATIONSTATUS, or "" when no row is found or the query fails.
	   */
	  public String getMutationStatus(int seqNo)
	  {
	    String status = "";
	    try
	    {
	      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_MUTATIONSTATUS_QRY");
	      HashMap qryHTable = new HashMap();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	      if (rs.next()) {
	        status = rs.getString("RSMUTATIONSTATUS");
	      }
	    }
	    catch (SQLException e)
	    {
	      e.printStackTrace();
	    }
	    return status;
	  }
	  
	  /**
	   * Calling next() twice makes the result true only when the sequence has at least two usage
	   * rows in that multiplex set; zero or one row gives false.
	   */
	  public boolean isMultipleSNPUsedInMuxSeq(int msetNo, int seqNo)
	  {
	    boolean result = false;
	    try
	    {
	      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_RESULTSET_FROM_FEATUREUSEDINFO_ONMSET_ONSEQ");
	      HashMap qryHTable = new HashMap();
		  qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#MSETNO#",msetNo+"");
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	      if ((rs.next()) && (rs.next())) {
	        result = true;
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return result;
	  }
	  
	  /**
	   * Records usage with -1 as both set and multiplex-set number, the same values
	   * getFeaturesListUsedForAssay searches for.
	   */
	  public void addMutationUsageInfo(int seqNo, int mutationNo, int mode)
	  {
	    addMutationUsageInfo(seqNo, mutationNo, -1, -1, mode);
	  }
	  
	  /**
	   * Deletes any usage row with the same five values before inserting, so calling it twice for
	   * one key leaves one row. A failing insert is printed, and the old row is already gone.
	   */
	  public void addMutationUsageInfo(int seqNo, int mutationNo, int setNo, int msetNo, int mode)
	  {
		    deleteMutationUsageInfo(seqNo, mutationNo, setNo, msetNo, mode);
		    try
		    {
		      String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_USAGE_INFO_QRY");
		      
		      PreparedStatement propsUsagePStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
		      propsUsagePStmt.setInt(1, seqNo);
		      propsUsagePStmt.setInt(2, mutationNo);
		      propsUsagePStmt.setInt(3, setNo);
		      propsUsagePStmt.setInt(4, msetNo);
		      propsUsagePStmt.setInt(5, mode);
		      propsUsagePStmt.executeUpdate();
		    }
		    catch (Exception e)
		    {
		      e.printStackTrace();
		    }
	  }
	  
	  /**
	   * Removes the usage row that matches all five values exactly; the -1 set and multiplex
	   * numbers match only rows stored with -1.
	   */
	  public void deleteMutationUsageInfo(int seqNo, int mutationNo, int setNo, int msetNo, int mode)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_FEATURE_INFO_USAGE_QRY_SET_MSET");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",mutationNo+"");
	    qryHTable.put("#SETNO#",setNo+"");
	    qryHTable.put("#MSETNO#",msetNo+"");
	    qryHTable.put("#MODE#",mode+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Removes all usage rows of one multiplex set, across every sequence.
	   */
	  public void deleteMutationUsageInfoMSet(int msetNo)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_FEATURE_INFO_USAGE_MSET_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#MSETNO#",msetNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Removes all usage rows of a sequence; delete runs this before removing the property rows.
	   */
	  public void deleteMutationUsageInfoSeq(int seqNo)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_FEATURE_INFO_USAGE_SEQ_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Removes the usage rows of one feature of a sequence without touching its property row.
	   */
	  public void deleteMutationUsageInfoSeqFeature(int seqNo, int featureNo)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_FEATURE_INFO_USAGE_SEQ_FEATURE_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",featureNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Returns reduced copies of the selected SNPs holding only sequence number, feature number,
	   * start position, wild bases and feature bases. The cast to SeqFeature works because the
	   * list holds RSMutation objects, which getSNPResult(int, int) shows to be assignable to
	   * SeqFeature.
	   */
	  public List getSNPResultList(int seqNo)
	  {
	    RSMutation resultRSMutation = new RSMutation();
	    List tempSNPList = new ArrayList();
	    List selectedSNPList = getSelectedFeatureList(seqNo, "Snp");
	    for (int i = 0; i < selectedSNPList.size(); i++)
	    {
	      RSMutation rsMutation = new RSMutation();
	      SeqFeature snpFeature = (SeqFeature)selectedSNPList.get(i);
	      rsMutation.setSeqNo(snpFeature.getSeqNo());
	      rsMutation.setFeatureNo(snpFeature.getFeatureNo());
	      rsMutation.setStartPos(snpFeature.getStartPos());
	      rsMutation.setWildBases(snpFeature.getWildBases());
	      rsMutation.setFeatureBases(snpFeature.getFeatureBases());
	      
	      tempSNPList.add(rsMutation);
	    }
	    return tempSNPList;
	  }
	  
	  /**
	   * Returns, as Integers, the feature numbers used by a sequence in the given category outside
	   * any set or multiplex set (both fixed to -1).
	   */
	  public List getFeaturesListUsedForAssay(int seqNo, int category)
	  {
	    String query = "";
	    List exonList = new ArrayList();
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");
	      
	      HashMap qryHTable = new HashMap();
	      qryHTable.put("#SETNO#","-1");
	      qryHTable.put("#MSETNO#","-1");
	      qryHTable.put("#SEQNO#",seqNo+"");
	      qryHTable.put("#USEDFOR#",category+"");
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	      while (rs.next()) {
	        exonList.add(new Integer(rs.getInt(1)));
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return exonList;
	  }
	  
	  /**
	   * Copies six fields of the stored feature into a new RSMutation. With no matching row, the
	   * fields come from the empty object returned by getFeatureObject.
	   */
	  public RSMutation getSNPResult(int seqNo, int mutationNo)
	  {
	    RSMutation resultRSMutation = new RSMutation();
	    SeqFeature resultFeature = getFeatureObject(seqNo, mutationNo);
	    resultRSMutation.setSeqNo(resultFeature.getSeqNo());
	    resultRSMutation.setFeatureNo(resultFeature.getFeatureNo());
	    resultRSMutation.setStartPos(resultFeature.getStartPos());
	    resultRSMutation.setFeatureBases(resultFeature.getFeatureBases());
	    resultRSMutation.setWildBases(resultFeature.getWildBases());
		resultRSMutation.setFeatureType(resultFeature.getFeatureType());  
	    return resultRSMutation;
	  }
	  
	  /**
	   * Returns true when the feature has at least one usage row. It first replaces
	   * itsFeatureUsedList, then loads the full feature object for each used feature number found,
	   * for getFeatureUsageList to return. On an error it returns false, with the list possibly
	   * partly filled.
	   */
	  public boolean isFeatureUsed(int seqNo, int featureNo)
	  {
	    boolean featureUsageFlag = false;
	    
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",featureNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    
	    ResultSet featureRS = null;
	    // Reset before the query, so a call that finds nothing leaves an empty list rather than
	    // the previous result.
	    itsFeatureUsedList = new ArrayList();
	    try
	    {
	      featureRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(query);
	      if (featureRS != null)
	      {
	        List usedFeatureList = new ArrayList();
	        HashMap colNamesMap = getColNamesMap(USED_TBL_INDEX);
	        while (featureRS.next())
	        {
	          usedFeatureList.add(new Integer(featureRS.getInt(getColumnName(colNamesMap,"FEATURENO"))));
	          featureUsageFlag = true;
	        }
	        for (int i = 0; i < usedFeatureList.size(); i++) {
	          itsFeatureUsedList.add(getFeatureObject(seqNo, ((Integer)usedFeatureList.get(i)).intValue()));
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      return false;
	    }
	    return featureUsageFlag;
	  }
	  
	  /**
	   * Removes a feature's usage rows and then its property row, then closes the gap in numbering
	   * so that the feature numbers of the sequence stay contiguous.
	   */
	  public void deleteFeature(int seqNo, int featureNo)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_FEATURE_USAGE_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",featureNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	    
	    query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
	    qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",featureNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	    
	    // Shift the numbers of the following features down by one
	    try
	    {
	      // The deleted row no longer exists, so ">=" picks up only the later features. Ascending
	      // order moves each into the number just freed: deleting 3 from 1 to 5 turns 4 into 3 and
	      // then 5 into 4. Usage rows are not renumbered here.
	      String sqlQuery = "SELECT FEATURENO FROM RSMUTATION WHERE SEQNO = " + seqNo + " AND FEATURENO >= " + featureNo + " ORDER BY FEATURENO";
	      
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(sqlQuery);
	      while (rs.next())
	      {
	        String query1 = " UPDATE RSMUTATION SET FEATURENO = FEATURENO-1 WHERE SEQNO = " + seqNo + " AND FEATURENO=" + rs.getInt("FEATURENO");
	        
	        PAppDataBase.getDatabase().executeUpdate(query1);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	  }
	  
	  /**
	   * Delegates to the sequence module, resolving the RSMUTATIONSTATUS column name through its
	   * table-0 column map.
	   */
	  public void updateSnpStatus(int seqNo, String valueToBeSet)
	  {
	    String columnName = PApplication.itsSeqModule.getColumnName(0,"RSMUTATIONSTATUS");
	    PApplication.itsSeqModule.updateSearchStatus(
	      seqNo, columnName, valueToBeSet);
	  }
	  
	  /**
	   * Same as the two-argument isFeatureUsed, but for any feature of the sequence; it also
	   * replaces itsFeatureUsedList with the used features found.
	   */
	  public boolean isFeatureUsed(int seqNo)
	  {
	    boolean featureUsageFlag = false;
	    
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_USAGE_ON_SEQNO_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    
	    ResultSet featureRS = null;
	    itsFeatureUsedList = new ArrayList();
	    try
	    {
	      featureRS = (ResultSet)PAppDataBase.getDatabase().executeQuery(query);
	      if (featureRS != null)
	      {
	        List usedFeatureList = new ArrayList();
	        HashMap colNamesMap = getColNamesMap(USED_TBL_INDEX);
	        while (featureRS.next())
	        {
	          usedFeatureList.add(new Integer(featureRS.getInt(getColumnName(colNamesMap,"FEATURENO"))));
	          featureUsageFlag = true;
	        }
	        for (int i = 0; i < usedFeatureList.size(); i++) {
	          itsFeatureUsedList.add(getFeatureObject(seqNo, ((Integer)usedFeatureList.get(i)).intValue()));
	        }
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      return false;
	    }
	    return featureUsageFlag;
	  }
	  
	  /**
	   * Returns the list built by the latest isFeatureUsed call, or null if none has run.
	   */
	  public List getFeatureUsageList()
	  {
	    return itsFeatureUsedList;
	  }
	  
	  /**
	   * The usage delete is keyed by sequence number only, while the property delete also filters
	   * by the quoted type.
	   */
	  public void deleteAllFeatureType(int seqNo, String featureType)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ALL_USAGE_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query, qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	    
	    query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ALL_FEATURETYPE_PROPS_QRY");
	    qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURETYPE#","'" + featureType + "'");
	    query = PAppDataBase.getQueryManager().getQuery(query, qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Returns getSelectedMutationsList_All for the sequence, or an empty list if that call
	   * throws.
	   */
	  public List getSelectedFeatures(int seqNo)
	  {
	    List tempMutationList = new ArrayList();
	    List selectedMutationLst = new ArrayList();
	    try
	    {
	    	tempMutationList = getSelectedMutationsList_All(seqNo);
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	      return selectedMutationLst;
	    }
	    return tempMutationList;
	  }
	  
	  /**
	   * Deletes only the property row; unlike deleteFeature, it leaves usage rows and does not
	   * renumber later features.
	   */
	  public void deleteMutationInfo(int seqNo, int featureNo)
	  {
	    String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
	    HashMap qryHTable = new HashMap();
	    qryHTable.put("#SEQNO#",seqNo+"");
	    qryHTable.put("#FEATURENO#",featureNo+"");
	    query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	    PAppDataBase.getDatabase().executeUpdate(query);
	  }
	  
	  /**
	   * Returns, as Integers, the feature numbers recorded as used for a sequence in one multiplex
	   * set.
	   */
	  public List getFeaturesListUsedForAssay_Mux(int seqNo, int msetNo)
	  {
	    String query = "";
	    List exonList = new ArrayList();
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_FEATURENO_ON_SEQNO_MSETNO_USEDFOR_QRY");
	      
	      HashMap qryHTable = new HashMap();
	      qryHTable.put("#MSETNO#",msetNo+"");
	      qryHTable.put("#SEQNO#",seqNo+"");
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
	      while (rs.next()) {
	        exonList.add(new Integer(rs.getInt(1)));
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return exonList;
	  }
	  
	  /**
	   * Lists every feature of a sequence, regardless of type or status, with the same positional
	   * column mapping as getFeatureList(int, String[]).
	   */
	  public List getFeatureList(int seqNo)
	  {
	    List tempFeatureList = new ArrayList();
	    
	    String query = "";
	    ResultSet rs = null;
	    HashMap<String, String> qryHTable = null;
	    try
	    {
	      query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_FEATURE_ON_SEQNO_QRY");
	      
	      qryHTable = new HashMap<String, String>();
	      qryHTable.put("#SEQNO#",seqNo+"");
	      
	      query = PAppDataBase.getQueryManager().getQuery(query,qryHTable);
	      rs = PAppDataBase.getDatabase().executeQuery(query);
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        rsMutation.setSeqNo(rs.getInt(1));
	        rsMutation.setFeatureNo(rs.getInt(2));
	        
	        rsMutation.setFeatureType(rs.getString(3));
	        rsMutation.setFeatureName(rs.getString(4));
	        rsMutation.setStartPos(rs.getInt(5));
	        rsMutation.setEndPos(rs.getInt(6));
	        rsMutation.setWildBases(rs.getString(9));
	        rsMutation.setFeatureBases(rs.getString(7));
	        tempFeatureList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempFeatureList;
	  }
	  
	  /**
	   * Reads the FEATUREINFO rows of one type and sequence, and builds feature bases as
	   * "wild/mutant". Example: sequence bases "ACGT" and STARTPOS 3 give wild base "G", so a
	   * BASES value of "T" becomes "G/T".
	   */
	  public List getFeatureListFromFeatureInfo(int seqNo, String featureType)
	  {
	    String query = "";
	    List tempFeatureList = new ArrayList();
	    try
	    {
	      query = "Select * from FEATUREINFO where FEATURETYPE = ?  and SEQNO = ? ";
	      PreparedStatement featurePStmt = PAppDataBase.getDatabase().getPreparedStatement(query);
	      featurePStmt.setString(1, featureType);
	      featurePStmt.setInt(2, seqNo);
	      ResultSet rs = featurePStmt.executeQuery();
	      query = "SELECT BASES FROM NSEQUENCE WHERE SEQNO = " + seqNo;
	      // When the sequence has no NSEQUENCE row, next() is false and getString throws, so the
	      // catch returns an empty list.
	      ResultSet rsSeq = PAppDataBase.getDatabase().executeQuery(query);
	      rsSeq.next();
	      String wild = rsSeq.getString("BASES");
	      while (rs.next())
	      {
	        RSMutation rsMutation = new RSMutation();
	        int startpos = rs.getInt("STARTPOS");
	        // Wild-type base at the (1-based) mutation position
	        String wildbase = wild.substring(startpos - 1, startpos);
	        String base = rs.getString("BASES");
	        // A STARTPOS of 0, or one past the sequence length, throws
	        // StringIndexOutOfBoundsException, and only the rows built before it are returned.
	        String basenew = wildbase + "/" + base;
	        rsMutation.setSeqNo(rs.getInt("SEQNO"));
	        rsMutation.setFeatureNo(rs.getInt("FEATURENO"));
	        
	        rsMutation.setFeatureType(rs.getString("FEATURETYPE"));
	        rsMutation.setFeatureName(rs.getString("FEATURENAME"));
	        rsMutation.setStartPos(startpos);
	        rsMutation.setEndPos(rs.getInt("ENDPOS"));
	        rsMutation.setWildBases(wildbase);
	        rsMutation.setFeatureBases(basenew);
	        rsMutation.setStatus(rs.getBoolean("STATUS"));
	        tempFeatureList.add(rsMutation);
	      }
	    }
	    catch (Exception e)
	    {
	      e.printStackTrace();
	    }
	    return tempFeatureList;
	  }
}
