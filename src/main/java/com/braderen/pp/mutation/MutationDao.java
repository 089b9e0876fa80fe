package com.braderen.pp.mutation;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.BaseDao;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * DAO for mutation features stored in RSMUTATION and for their usage entries. tableName is the key
 * that every getQuery lookup uses to find this table's queries.
 */
public class MutationDao extends BaseDao {    
    
    /**
     * Return values of getSelectionState. -1, meaning no active Snp, has no named constant.
     */
    public final static int ALL_SELECTED = 2;
    public final static int PARTIAL_SELECTED = 1;
    
    /**
     * These spellings are the stored FEATURETYPE codes. getTypeLabel and the "Snp" literals across
     * this class match them case-sensitively.
     */
    public final static String[] ALL_TYPES = {"Snp","MNP","DIP","Mixed"};
    /**
     * ALL_TYPES without "Snp"; used to build the quoted IN lists for multi-base mutants.
     */
    public final static String[] MULTI_TYPES = {"MNP","DIP","Mixed"};
    /**
     * Per-instance state written by the hasUsage* methods and read by getUsages, so one instance
     * carries results between calls.
     */
    List usages;   
    
    public MutationDao(){        
        tableName = "RSMUTATION";
    }
    
    /**
     * Usage rows of the sequence are removed before its RSMUTATION rows. The two deletes are
     * separate statements.
     */
    public void deleteBySeqNo(int seqNo){  
        //first delete it from usage
        deleteUsageBySeq(seqNo);
        
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_RSMUTATION_QRY");      
        HashMap vals = new HashMap();
        // Placeholders are replaced as text; seqNo is an int, so only digits are substituted.
        vals.put("#SEQNO#",""+seqNo);
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    /**
     * Saves each MutationFeature in the given list to the database.
     * @param seqNo sequence ID
     * @param proteinFeatures list of MutationFeature objects 
     * @return true if at least one feature was saved, false otherwise.
     */
    public boolean saveMutations(int seqNo, List proteinFeatures){
        
        // get the maximum existing feature number
        int maxFeatureNo = 0;
        boolean b = false;
        String val = "";
        Iterator it = proteinFeatures.iterator();
        HashMap vals = new HashMap();
        
        //get the value of current mutation no. using max function        
        vals.put("#SEQNO#",""+seqNo);        
        String query = Database.getQueryStore().getQuery(tableName, "GET_MAX_MUTATIONNO_QRY");
        query = Database.getQueryStore().replaceParams(query, vals);
        ResultSet rs;
        try{
            rs = Database.getExecutor().executeQuery(query);            
            if(rs.next()) {
                // JDBC getInt returns 0 for SQL NULL, so a sequence with no rows yet (where MAX
                // gives NULL) starts numbering at 1. If the query fails or returns no row,
                // maxFeatureNo also stays 0.
                maxFeatureNo = rs.getInt(1);
            }
        }catch(SQLException sqle){
            sqle.printStackTrace();
        }
                
        // save the feature records
        while(it.hasNext()) {
            MutationFeature mutationFeature = (MutationFeature) it.next();           
            // The number is taken before the insert is tried, so a failed insert leaves a gap:
            // with max 4, if the first of three features fails, the saved ones get 6 and 7.
            maxFeatureNo++;
            mutationFeature.setFeatureNo(maxFeatureNo);
            
            PreparedStatement ps = null;
            try {
                //get prepared statement                    
                query = Database.getQueryStore().getQuery(tableName, "ADD_PROPS_QRY");
                ps = Database.getExecutor().prepareStatement(query);
                
                ps.setInt(1, seqNo);
                ps.setInt(2, mutationFeature.getFeatureNo());
                ps.setString(3, mutationFeature.getFeatureType());
                // The label stored here comes from MenuBundle at save time; an unknown type stores
                // "".
                ps.setString(4, getTypeLabel(mutationFeature.getFeatureType()));
                ps.setInt(5, mutationFeature.getStartPos());
                ps.setInt(6, mutationFeature.getEndPos());                
                
                //blank bases are stored blank, not as the previous feature's
                val = "";
                if(!"".equals(mutationFeature.getMutantString())){
                    val = mutationFeature.getMutantString();
                }
                
                ps.setString(7, val);
                ps.setBoolean(8, mutationFeature.isActive());
                ps.setString(9, mutationFeature.getRawText());  
                ps.setBoolean(10, mutationFeature.isMultipleMutantBases());  
                ps.setObject(11, mutationFeature.getMutantBases());
                ps.executeUpdate();              
                b = true;
                
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ps != null) {
                    try { ps.close(); } catch (SQLException e) { e.printStackTrace(); }
                }
            }
        }
		return b;
    }
    
    /**
     * Maps a stored type code to its label from MenuBundle. Matching is case-sensitive. An unknown
     * code gives "", and a null code throws NullPointerException.
     */
    public String getTypeLabel(String mutType) {
        String mutTypeLabel = "";
        if(mutType.equals("Snp")) {
            mutTypeLabel = MenuBundle.getValue("SNP_MUT");
        } else if(mutType.equals("MNP")) {
            mutTypeLabel = MenuBundle.getValue("MNP_MUT");
        } else if(mutType.equals("DIP")) {
            mutTypeLabel = MenuBundle.getValue("DIP_MUT");
        } else if(mutType.equals("Mixed")) {
            mutTypeLabel = MenuBundle.getValue("MIX_MUT");
        }   
        return mutTypeLabel;
    }
    
    /**
     * Reads the row the cursor already points at and never calls next(), so the caller must. A
     * null result set gives an empty feature. WILDBASES goes into raw text and BASES into the
     * mutant string. On an error the partly filled feature is still returned.
     */
    public MutationFeature readMutation(ResultSet rs) {
        
        HashMap fieldMap = getFieldMap(0);
        MutationFeature mutationFeature = new MutationFeature();        
        try {
            if (rs != null) {
                
                mutationFeature.setStatus(rs.getBoolean(getFieldName(fieldMap, "STATUS")));                
                mutationFeature.setFeatureName(rs.getString(getFieldName(fieldMap, "FEATURENAME")));
                mutationFeature.setRawText(rs.getString(getFieldName(fieldMap, "WILDBASES")));
                mutationFeature.setMutantString(rs.getString(getFieldName(fieldMap, "BASES")));
                mutationFeature.setMutantBases((List) rs.getObject(getFieldName(fieldMap, "MUTANTBASESLIST")));
                mutationFeature.setStartPos(rs.getInt(getFieldName(fieldMap, "STARTPOS")));
                mutationFeature.setEndPos(rs.getInt(getFieldName(fieldMap, "ENDPOS")));
                mutationFeature.setFeatureType(rs.getString(getFieldName(fieldMap, "FEATURETYPE")));
                mutationFeature.setFeatureNo(rs.getInt(getFieldName(fieldMap, "FEATURENO")));
                mutationFeature.setSeqNo(rs.getInt(getFieldName(fieldMap, "SEQNO")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mutationFeature;
    }
    
    /**
     * This method queries the RSMUTATION table and returns a result set for the given mutation feature.
     * @param seqNo sequence ID
     * @param featureNo feature number
     * @return Returns the ResultSet corresponding to the given mutation feature parameters.
     */
    public ResultSet queryByFeature(int seqNo, int featureNo){        
        String query = "";
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_RESULT_ON_SEQNO_ON_FEATURENO_QRY");        
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#FEATURENO#",""+featureNo);
            query = Database.getQueryStore().replaceParams(query, vals);
            
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return Database.getExecutor().executeQuery(query);        
    }    
    
    /**
     * @param seqNo sequence ID
     * @param featureNo feature number
     * @return Returns a mutation feature object corresponding to the given mutation feature parameters.
     */
    public MutationFeature loadMutation(int seqNo, int featureNo){
        ResultSet rs = queryByFeature(seqNo, featureNo);
        MutationFeature mutationFeature = new MutationFeature();
        try{
            if(rs.next()){
                mutationFeature = readMutation(rs);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return mutationFeature;
    }    
    
    /**
     * Checks the selection state of snp features for the specified sequence.
     * @param seqNo sequence no
     * @return PARTIAL_SELECTED if partial selection of snps present 
     * in database table, ALL_SELECTED if all snps in database table have status 
     * true, -1 if there are no selected snps in the database table, respectively.
     */
    public int getSelectionState(int seqNo){
        List allSnps = getSelectedFeatures(seqNo, "Snp");
        List activeSnps = getActiveSnps(seqNo);
        int state = -1;
        
        if(!activeSnps.isEmpty()){
            if(activeSnps.size() == allSnps.size()){
                state = ALL_SELECTED;
            }else{
                state = PARTIAL_SELECTED;
            }
        }
        return state;
    }
    
    private List getActiveSnps(int seqNo){        
        List activeSnps = new ArrayList();
        List allSnps = getSelectedFeatures(seqNo, "Snp");
        
        for(int i =0; i < allSnps.size(); i++) {
            MutationFeature mutationFeature = (MutationFeature) allSnps.get(i);
            
            if( mutationFeature.isActive() == true ){
                activeSnps.add(mutationFeature);
            }
        }
        return activeSnps;
    }
    /**
    This method queries the database and formats the selected Accession No with feature type and start position. If no value is 
    found it returns accession number only
    @param seqNo sequence no.
    @param featureNo feature no.
    @return returns the formatted accession no. as string
    */
    public String getFormattedAccNo(int seqNo, int featureNo){
        
        String accFormat = "";
        String query = Database.getQueryStore().getQuery(tableName, "GET_FORMATTED_ACCNO_ON_SEQNO_FEATURENO_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#FEATURENO#",""+featureNo);
        query = Database.getQueryStore().replaceParams(query, vals);
        
        try{
            ResultSet rs = Database.getExecutor().executeQuery(query);            
            
            if(rs.next()) {
                accFormat = rs.getString("ACCNNO") + " [" + rs.getString("FEATURE_BASES") +  ": " + rs.getInt("STARTPOS") + "]";
            }else{
                accFormat = AppData.getInstance().getAccNo(seqNo);
            }
            rs = null;
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return accFormat;
    }
    
    /**
     * Returns true if there are any snps for the given sequence in the database.
     * @param seqNo sequence no.
     * @return Returns true if there are any snps for the given sequence in the
     * database.
     */
    public boolean hasSnps(int seqNo){   
        boolean hasSNPS = false;
        
        if(getSelectedFeatures(seqNo, "Snp").isEmpty() == false){
            hasSNPS = true;
        }
        return hasSNPS;
    }
    
    /**
     * Resets the status of each feature corresponding to the parameter
     * @param seqNo sequence index
     */
    public void resetStatus(int seqNo) {
        String query = Database.getQueryStore().getQuery(tableName, "UPDATE_MULTIPLE_MUTANT_STATUS");
        HashMap vals = new HashMap();
        vals.put("#STATUS#", "false");
        vals.put("#SEQNO#",""+seqNo);        
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    /**
     Iterates through all the sequences in the parameter and checks whether
      any of them has more than one selected snp.
     @param SequenceInfos list of SequenceInfo objects.
     @return returns true if a sequence with more than one selected snp is found.
    */
    public boolean hasMultiple(List SequenceInfos){
        boolean hasMultiple = false;
        List multipleMuts = null;
        for(SeqInfo sequenceInfo: (List<SeqInfo>)SequenceInfos) {
            multipleMuts = getSelectedSnpsOnSeq(sequenceInfo.getSeqNo());
            
            if(multipleMuts.size() > 1){
                hasMultiple = true;
                break;
            }
        }
        return hasMultiple;
    }    
    
    private List getSelectedSnpsOnSeq(int seqNo){        
        
        List selectedFeatures = new ArrayList();        
        String query = "";
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_SELECTED_SINGLE_MUTATIONS_RS_ON_SEQNO_QRY");
            
            // A single quoted type in the same IN-list form that the joined type lists produce.
            String mutationTypes = "'Snp'";
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#STATUS#", "TRUE");
            vals.put("#MUTATIONTYPE#", mutationTypes);
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
            HashMap fieldMap = getFieldMap(0);
            
            while (rs.next()) {                 
                MutationFeature mutationFeature = new MutationFeature();                    
                mutationFeature.setSeqNo(seqNo);
                mutationFeature.setFeatureNo(rs.getInt(getFieldName(fieldMap, "FEATURENO")));
                mutationFeature.setFeatureName(rs.getString(getFieldName(fieldMap,"FEATURENAME")));
                mutationFeature.setMutantString(rs.getString(getFieldName(fieldMap, "BASES")));
                mutationFeature.setStartPos(rs.getInt(getFieldName(fieldMap, "STARTPOS")));
                mutationFeature.setEndPos(rs.getInt(getFieldName(fieldMap, "ENDPOS")));
                mutationFeature.setFeatureType(rs.getString(getFieldName(fieldMap, "FEATURETYPE")));
                mutationFeature.setMultipleMutantBases(rs.getBoolean(getFieldName(fieldMap, "ISMULTIPLEMUTANTBASES")));
                selectedFeatures.add(mutationFeature);                    
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return selectedFeatures;
    }
    
    /**
     * This method fetches the status of the features corresponding to a given 
     * seqNo and featureType.
     * @param seqNo sequence index.
     * @param featureType feature type.
     * @return A list of MutationFeatureObjects populated from the query result.
     */
    public List getSelectedFeatures(int seqNo, String featureType){           
        List selectedFeatures = new ArrayList();
        String query = "";
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_SELECTED_FEATURE_ON_SEQNO_QRY");
                        
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#FEATURETYPE#", featureType);
            vals.put("#STATUS#", "TRUE");
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);                          
            while (rs.next()) {                    
                MutationFeature mutationFeature = new MutationFeature();                    
                mutationFeature.setSeqNo(rs.getInt("SEQNO"));
                mutationFeature.setFeatureNo(rs.getInt("FEATURENO"));
                mutationFeature.setFeatureType(rs.getString("FEATURETYPE"));
                mutationFeature.setFeatureName(rs.getString("FEATURENAME"));
                mutationFeature.setStartPos(rs.getInt("STARTPOS"));
                mutationFeature.setEndPos(rs.getInt("ENDPOS"));
                mutationFeature.setRawText(rs.getString("WILDBASES"));
                mutationFeature.setMutantString(rs.getString("BASES"));
                mutationFeature.setActive(rs.getBoolean("STATUS"));
                mutationFeature.setMutantBases((List) rs.getObject("MUTANTBASESLIST"));
                selectedFeatures.add(mutationFeature);                    
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }        
        return selectedFeatures;
    }
    
    /**
     This method queries the database, takes the resultset, loads the MutationFeature object
     and returns a copy of the first MutationFeature object corresponding to the parameter. If the resultset
     returned is empty a new empty MutationFeature is returned.
     @param seqNo index.    
     @return returns a copy of the first mutationFeature corresponding to the seqNo
     */
    public MutationFeature getFirstMutation(int seqNo){
        MutationFeature firstMutation = new MutationFeature(); 
        
        List allMutations = getSelectedMutations(seqNo);        
        if(!allMutations.isEmpty()){
            MutationFeature emptyFeature = new MutationFeature();
            MutationFeature selected = (MutationFeature) allMutations.get(0);
            firstMutation = new MutationFeature(selected);
        }
        return firstMutation;        
    }    
    
    public boolean hasSelectedMutations(int seqNo){
        if(getSelectedMutations(seqNo).isEmpty()){
            return false;
        }else{
            return true;
        }
    }
    
    /**    
     This method queries the database, takes the resultset returned after executing
     the query and inserts the MutationFeature object in a list.
     @param seqNo index.
     @return returns the features inserted in a list.
     */
    public List getSelectedMutations(int seqNo){           
        List selectedFeatures = new ArrayList();        
        String query = "";
        
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");                       
            // The list starts with a space and ends up as " 'Snp','MNP','DIP','Mixed'" once the
            // trailing comma is cut. Stored FEATURETYPE values must match these spellings exactly.
            String mutationTypes = " "; 
            
            //get all mutation types 
            for(int i = 0; i < ALL_TYPES.length; i++){
                mutationTypes += "'" + ALL_TYPES[i] + "',";
            }
            //remove last comma
            mutationTypes = mutationTypes.substring(0, mutationTypes.length()-1);
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#STATUS#", "TRUE");
            vals.put("#MUTATIONTYPE#", mutationTypes);
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);            
            HashMap fieldMap = getFieldMap(0);
            
            while (rs.next()) {                 
                MutationFeature mutationFeature = new MutationFeature();                    
                mutationFeature.setSeqNo(seqNo);
                mutationFeature.setFeatureNo(rs.getInt(getFieldName(fieldMap, "FEATURENO")));
                mutationFeature.setFeatureName(rs.getString(getFieldName(fieldMap, "FEATURENAME")));
                mutationFeature.setStartPos(rs.getInt(getFieldName(fieldMap, "STARTPOS")));
                mutationFeature.setEndPos(rs.getInt(getFieldName(fieldMap, "ENDPOS")));
                // BASES fills both the base and the mutant string, and STATUS fills both active
                // and status.
                mutationFeature.setBase(rs.getString(getFieldName(fieldMap, "BASES")));
                mutationFeature.setRawText(rs.getString(getFieldName(fieldMap, "WILDBASES")));
                mutationFeature.setMutantString(rs.getString(getFieldName(fieldMap, "BASES")));
                mutationFeature.setFeatureType(rs.getString(getFieldName(fieldMap, "FEATURETYPE")));
                mutationFeature.setMultipleMutantBases(rs.getBoolean(getFieldName(fieldMap, "ISMULTIPLEMUTANTBASES")));  
                mutationFeature.setActive(rs.getBoolean(getFieldName(fieldMap, "STATUS")));
                mutationFeature.setStatus(rs.getBoolean(getFieldName(fieldMap, "STATUS")));
                selectedFeatures.add(mutationFeature);                    
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }        
        return selectedFeatures;
    }

    /**
     * This method fetches the features corresponding to a given 
     * seqNo and featureType.
     * @param seqNo sequence index.
     * @param featureTypes String array of feature types.
     * @return A list of MutationFeatureObjects populated from the query result.
     */
    public List getFeaturesByTypes(int seqNo, String[] featureTypes){
        List queryList = new ArrayList();
        String query = "";
        
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_FEATURE_ON_SEQNO_TYPE_QRY");
            
            // Each type is wrapped in single quotes as given. With an empty array, the substring
            // cuts off the leading space and the placeholder gets "".
            String types = " ";
            for(int i =0 ; i< featureTypes.length ; i++){
                types+= "'" + featureTypes[i] + "',";
            }
            types = types.substring(0,types.length()-1);
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#FEATURETYPE#", types);
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
            while (rs.next()) {                    
                MutationFeature mutationFeature = new MutationFeature();                    
                // Columns are read by position (1 to 7 and 9; 8 is skipped), so this depends on
                // the column order of GET_FEATURE_ON_SEQNO_TYPE_QRY.
                mutationFeature.setSeqNo(rs.getInt(1));
                mutationFeature.setFeatureNo(rs.getInt(2));
                mutationFeature.setFeatureType(rs.getString(3));
                mutationFeature.setFeatureName(rs.getString(4));                
                mutationFeature.setStartPos(rs.getInt(5));
                mutationFeature.setEndPos(rs.getInt(6));
                mutationFeature.setRawText(rs.getString(9));
                mutationFeature.setMutantString(rs.getString(7));
                queryList.add(mutationFeature);                    
            }
        }catch(Exception ex){
            ex.printStackTrace();
        } 
        return queryList;
    }
    
    /**
     * Acts as an existence check: the loop breaks on the first selected MNP, DIP or Mixed row. No
     * row, or an error, gives false.
     */
    public boolean hasSelectedMulti(int seqNo){
        boolean flag = false;
        String query = "";
        
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
            
            String mutTypes = " ";
            for(int i = 0; i < MULTI_TYPES.length; i++){
                mutTypes += "'" + MULTI_TYPES[i] + "',";
            }            
            mutTypes = mutTypes.substring(0, mutTypes.length()-1);
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#STATUS#", "TRUE");
            vals.put("#MUTATIONTYPE#", mutTypes);
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
                        
            while(rs.next()){                    
                 flag = true;
                 break;
            }            
        }catch(Exception ex){
            ex.printStackTrace();
        } 
        return flag;
    }
    
    /**
     * Row layout: status as Boolean, then the type label, mutant string, start position, sequence
     * no and feature no, the last three as Strings. Callers read the columns by index, so the
     * order is fixed.
     */
    public Vector getSnpTableRows(int seqNo) {
        
        Vector ret = new Vector();
        
        String query = Database.getQueryStore().getQuery(tableName, "GET_SNP_PROPS_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#FEATURETYPE#", "Snp");
        query = Database.getQueryStore().replaceParams(query, vals);   
        
        ResultSet rs;
        try{
            rs = Database.getExecutor().executeQuery(query);
            while(rs.next()) {
                MutationFeature mutationFeature = readMutation(rs);
                Vector row = new Vector();
                row.add(new Boolean(mutationFeature.getStatus()));
                row.add(getTypeLabel(mutationFeature.getFeatureType()));
                row.add(mutationFeature.getMutantString());
                row.add((new Integer(mutationFeature.getStartPos())).toString());
                row.add((new Integer(mutationFeature.getSeqNo())).toString());
                row.add((new Integer(mutationFeature.getFeatureNo())).toString());
                ret.add(row);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }        
        return ret;
    }
    
    /**    
     This method returns table rows of status, mutation type, bases, start position,
     sequence no. and feature no. of the MNP, DIP and Mixed mutants.
     @param seqNo index.
     */
    public Vector getMutantTableRows(int seqNo) {
        
        Vector ret = new Vector();
        ResultSet rs = queryMutantsByMultiType(seqNo);        
        try {
            while(rs.next()) {
                MutationFeature mutationFeature = readMutation(rs); 
                Vector row = new Vector();
                row.add(new Boolean(mutationFeature.getStatus()));
                row.add(mutationFeature.getFeatureType());
                row.add(mutationFeature.getMutantString());
                row.add((new Integer(mutationFeature.getStartPos())).toString());
                row.add((new Integer(mutationFeature.getSeqNo())).toString());
                row.add((new Integer(mutationFeature.getFeatureNo())).toString());
                ret.add(row);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return ret;
    }
    
    /**
     * An empty type array leaves the #MUTATIONTYPE# placeholder as "".
     */
    public ResultSet queryMutantsByTypes(int seqNo, String[] mutationTypes) {        
        
        String query = "";
        
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");            
            String mutTypes = " ";
            for(int i = 0; i < mutationTypes.length; i++){
                mutTypes += "'" + mutationTypes[i] + "',";
            }            
            mutTypes = mutTypes.substring(0, mutTypes.length()-1);
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#MUTATIONTYPE#", mutTypes);
            query = Database.getQueryStore().replaceParams(query, vals);
        }catch(Exception ex){
            ex.printStackTrace();
        } 
        return Database.getExecutor().executeQuery(query);
    }
    
    /**    
     This method queries the database and returns a result set with the MNP, DIP and Mixed mutants of the sequence.
     @param seqNo index.    
     @return Returns the ResultSet of the mutants, or null on error.
     */
    public ResultSet queryMutantsByMultiType(int seqNo) {    
        
        ResultSet rs = null;
        String query = "";
        
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_MUTANT_ON_SEQNO_MUTANT_TYPE_QRY");
            
            String mutTypes = " ";
            for(int i = 0; i < MULTI_TYPES.length; i++){
                mutTypes += "'" + MULTI_TYPES[i] + "',";
            }            
            mutTypes = mutTypes.substring(0, mutTypes.length()-1);
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#MUTATIONTYPE#", mutTypes);
            query = Database.getQueryStore().replaceParams(query, vals);
            
            return Database.getExecutor().executeQuery(query);
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return rs;
    }    
        
    /**    
     This method queries the database for the last selected feature of the sequence.
     @param seqNo index.    
     @return returns the last selected feature, or null if none is found.
     */
    public MutationFeature getLastSelectedFeature(int seqNo){
        HashMap vals = new HashMap();
        HashMap fieldMap = getFieldMap(0);
        String query = Database.getQueryStore().getQuery(tableName, "GET_LAST_SELECTED_FEATURE_QRY");
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#STATUS#", "TRUE");
        query = Database.getQueryStore().replaceParams(query, vals);
        ResultSet rs = Database.getExecutor().executeQuery(query);
        
        MutationFeature mutationFeature = null;
        try{                 
            if(rs != null && rs.next()) {                 
                mutationFeature = new MutationFeature();
                mutationFeature.setSeqNo(seqNo);
                mutationFeature.setFeatureNo(rs.getInt(getFieldName(fieldMap, "FEATURENO")));
                mutationFeature.setFeatureName(rs.getString(getFieldName(fieldMap, "FEATURENAME")));
                mutationFeature.setRawText(rs.getString(getFieldName(fieldMap, "WILDBASES")));
                mutationFeature.setMutantString(rs.getString(getFieldName(fieldMap, "BASES")));
                mutationFeature.setStartPos(rs.getInt(getFieldName(fieldMap, "STARTPOS")));
                mutationFeature.setEndPos(rs.getInt(getFieldName(fieldMap, "ENDPOS")));
                mutationFeature.setStatus(rs.getBoolean(getFieldName(fieldMap, "STATUS")));
            } 
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return mutationFeature;
    }
    
    /**    
     This method updates the status of all snp features of the sequence to the given status value.
     @param seqNo index.        
     @param status true (selected) or false(unselected).
     */
    public void setAllSnpStatus(int seqNo, boolean status) {
        try {
            //get prepared statement
            String query = Database.getQueryStore().getQuery(tableName, "UPDATE_ALL_SNPINFO_STATUS_QRY");            
            PreparedStatement ps = Database.getExecutor().prepareStatement(query);
            // Parameter order is status, seqNo, type; it must match the order of the placeholders
            // in UPDATE_ALL_SNPINFO_STATUS_QRY.
            ps.setBoolean(1, status);
            ps.setInt(2, seqNo);
            ps.setString(3, "Snp");
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }  
    
    /**    
     This method checks the mutation type and updates the status accordingly.
     @param seqNo index.        
     @param featureNo feature number.
     @param oldFeatureNo not used
     */    
    public void updateFeatureStatus(int seqNo, int featureNo, int oldFeatureNo) {
        
        try {
            MutationFeature mut = loadMutation(seqNo, featureNo);
            // trim() keeps the comparison with "Snp" working when the stored type carries trailing
            // spaces.
            String mutType = mut.getFeatureType().trim();
            if(mutType.equals("Snp") && hasSelectedMulti(seqNo) == false){
                setFeatureStatus(seqNo, featureNo, true);
            }else{
				setFeatureStatus(seqNo, featureNo, false);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }        
    }    
    /**    
     This method updates the status of the mutation feature to given status.
     @param seqNo index.        
     @param featureNo feature number.
     @param status true (selected) or false(unselected).
     */   
    public void setFeatureStatus(int seqNo, int featureNo, boolean status) {
        try {
            //get prepared statement
            String query = Database.getQueryStore().getQuery(tableName, "UPDATE_FEATUREINFO_STATUS_QRY");            
            PreparedStatement ps = Database.getExecutor().prepareStatement(query);
            // Parameter order is status, seqNo, featureNo, matching UPDATE_FEATUREINFO_STATUS_QRY.
            ps.setBoolean(1, status);
            ps.setInt(2, seqNo);
            ps.setInt(3, featureNo);
            ps.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /** 
     This method queries the database and retrieves the features corresponding to a given 
     seqNo and featureType.    
     @param seqNo index.
     @param featureType type of feature.
     @return returns a list containing the features which are queried.
     */
    public List getFeaturesOfType(int seqNo, String featureType) {
        List queryList = new ArrayList();
        String query = ""; 
        
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_FEATURE_ON_SEQNO_QRY");                        
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#FEATURETYPE#", featureType);            
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            while (rs.next()) {                    
                MutationFeature mutationFeature = new MutationFeature();                    
                mutationFeature.setSeqNo(rs.getInt("SEQNO"));
                mutationFeature.setFeatureNo(rs.getInt("FEATURENO"));
                mutationFeature.setFeatureType(rs.getString("FEATURETYPE"));
                mutationFeature.setFeatureName(rs.getString("FEATURENAME"));
                mutationFeature.setStartPos(rs.getInt("STARTPOS"));
                mutationFeature.setEndPos(rs.getInt("ENDPOS"));
                mutationFeature.setRawText(rs.getString("WILDBASES"));
                mutationFeature.setMutantString(rs.getString("BASES"));
                queryList.add(mutationFeature);                    
            }            
        }catch(Exception ex){
			 ex.printStackTrace();
        }       
        return queryList;
    }   
    
    /**
     * Applies only to the MNP, DIP and Mixed rows of the sequence; status is substituted as the
     * text true or false.
     */
    public void setAllOtherMutationStatus(int seqNo, boolean status){
        String mutTypes = " ";
        for(int i = 0; i < MULTI_TYPES.length; i++){
            mutTypes += "'" + MULTI_TYPES[i] + "',";
        }            
        mutTypes = mutTypes.substring(0, mutTypes.length()-1);
        
        String query = Database.getQueryStore().getQuery(tableName, "UPDATE_ALL_OTHER_MUTATION_STATUS_QRY");
        HashMap  vals = new HashMap();            
        vals.put("#STATUS#", ""+status);
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#MUTATIONTYPE#",mutTypes);
        query = Database.getQueryStore().replaceParams(query, vals);        
        
        Database.getExecutor().executeUpdate(query);        
    }
    
    public List getSelectedMultiMutations(int seqNo){           
        List selectedFeatures = new ArrayList();
        String query = "";
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_SELECTED_MUTATIONS_RS_ON_SEQNO_QRY");
                        
            String mutationTypes = " ";            
            for(int i = 0; i < MULTI_TYPES.length; i++){
                mutationTypes += "'" + MULTI_TYPES[i] + "',";
            }            
            mutationTypes = mutationTypes.substring(0, mutationTypes.length()-1);
            
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#STATUS#", "TRUE");
            vals.put("#MUTATIONTYPE#", mutationTypes);
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);            
            HashMap fieldMap = getFieldMap(0);
            
            while (rs.next()) {                 
                MutationFeature mutationFeature = new MutationFeature();                    
                mutationFeature.setSeqNo(seqNo);
                mutationFeature.setFeatureNo(rs.getInt(getFieldName(fieldMap, "FEATURENO")));
                mutationFeature.setFeatureName(rs.getString(getFieldName(fieldMap, "FEATURENAME")));
                mutationFeature.setRawText(rs.getString(getFieldName(fieldMap, "WILDBASES")));
                mutationFeature.setMutantString(rs.getString(getFieldName(fieldMap, "BASES")));
                mutationFeature.setStartPos(rs.getInt(getFieldName(fieldMap, "STARTPOS")));
                mutationFeature.setEndPos(rs.getInt(getFieldName(fieldMap, "ENDPOS")));
                mutationFeature.setFeatureType(rs.getString(getFieldName(fieldMap, "FEATURETYPE")));
                mutationFeature.setMultipleMutantBases(rs.getBoolean(getFieldName(fieldMap, "ISMULTIPLEMUTANTBASES")));
                selectedFeatures.add(mutationFeature);                    
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }        
        return selectedFeatures;            
    }    
    
    
    /**    
     This method updates the mutation status of the sequence  
     @param seqInfo SeqInfo object.        
     @param status status value.
     */
    public void updateMutationStatus(SeqInfo seqInfo, String status){
        
        int knownSeqNo = seqInfo.getSeqNo();
        try{
            String query = "";            
            HashMap vals = new HashMap();            
            // The status text is wrapped in single quotes before substitution.
            vals.put("#STATUS_COL#","'"+status+"'");
            vals.put("#SEQNO#",""+knownSeqNo);            
            query = Database.getQueryStore().getQuery(tableName, "UPDATE_RSMUTATIONSTATUS_NSEQUENCE_QRY");
            query = Database.getQueryStore().replaceParams(query, vals);
            
            Database.getExecutor().execute(query);            
        }catch (Exception ex){
            ex.printStackTrace();
        }           
    }
    
    /**    
     This method queries the database and returns the status of mutation 
     @param seqNo index.    
     @return returns the status of the mutation
     */    
    public String getMutationStatus(int seqNo) {
        
        String rsMutationStatus = "";
        try {
            String query = Database.getQueryStore().getQuery(tableName, "GET_MUTATIONSTATUS_QRY");                        
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);            
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);            
            if(rs.next()) {
                rsMutationStatus = rs.getString("RSMUTATIONSTATUS");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return rsMutationStatus;
    }
    
    /**
     * This checks whether a mutant set is being used on the given sequence. This method will
     * return true if the sql query returns more than one row.
     * @param setNo mutant set no.
     * @param seqNo sequence no.
     * @returns a boolean indicating whether the mutant set is used on the given sequence.
     */
    public boolean hasUsage(int setNo, int seqNo){
        boolean hasUsage = false;
        try{
            String query = Database.getQueryStore().getQuery(tableName, "GET_RESULTSET_FROM_FEATUREUSEDINFO_ONMSET_ONSEQ");
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#MSETNO#",""+setNo);            
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
                     
            // Both next() calls must succeed, so the result is true only when the query returns at
            // least two rows. One row gives false, as does no row.
            if(rs.next() && rs.next()){
               hasUsage =  true;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return hasUsage;
    }
    
    //Usage count methods
    
    /**    
     This method adds a usage entry for the feature in the given mode. 
     @param seqNo index.        
     @param featureNo feature number in the sequence.
     @param approvedMode usage mode
     */
    public void addUsage(int seqNo, int featureNo, int approvedMode){            
        // -1 fills both the usedFor and the set slots. getFeatureNosByUsage passes the same -1 for
        // its #SETNO# and #MSETNO# placeholders.
        saveUsage(seqNo, featureNo, -1, -1, approvedMode);
    }
    
    /**
     * Any matching entry is deleted first, so saving the same five values twice leaves one entry,
     * not two. The delete and the insert are separate statements; if the insert fails, the old
     * entry is already gone.
     */
    public void saveUsage(int seqNo, int featureNo, int usedFor, int setNo, int mode) {
        deleteUsageInfo(seqNo, featureNo, usedFor, setNo, mode);
        try {
            String query = Database.getQueryStore().getQuery(tableName, "ADD_USAGE_INFO_QRY");
            PreparedStatement ps = Database.getExecutor().prepareStatement(query);
            
            ps.setInt(1, seqNo);
            ps.setInt(2, featureNo);
            ps.setInt(3, usedFor);
            ps.setInt(4, setNo);
            ps.setInt(5, mode);
            ps.executeUpdate();
           
        } catch (Exception e) {
            e.printStackTrace();           
        }        
    } 
    
    /** 
     * This method deletes the usage status of the mutation feature 
     * @param seqNo sequence no. 
     * @param featureNo feature no. 
     * @param setNo mutant set no. 
     */
    public void deleteUsageInfo(int seqNo, int featureNo, int usedFor, int setNo, int mode){
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_FEATURE_INFO_USAGE_QRY_SET_MSET");
        HashMap vals = new HashMap();
        
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#FEATURENO#",""+featureNo);
        // usedFor fills the #SETNO# placeholder and setNo fills #MSETNO#; the parameter names
        // differ from the placeholder names.
        vals.put("#SETNO#", ""+usedFor);
        vals.put("#MSETNO#", ""+setNo);
        vals.put("#MODE#", ""+mode);

        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    /**
     * This method deletes all UsageInfo entries of the given mutant set.
     * @param setNo mutant set no. 
     **/
    public void deleteUsageByMset(int setNo){
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_FEATURE_INFO_USAGE_MSET_QRY");
        HashMap vals = new HashMap();
        vals.put("#MSETNO#", ""+setNo);
        
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    public void deleteUsageBySeq(int seqNo){
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_FEATURE_INFO_USAGE_SEQ_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#", ""+seqNo);
        
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    public void deleteUsageBySeqFeature(int seqNo, int featureNo){
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_FEATURE_INFO_USAGE_SEQ_FEATURE_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#", ""+seqNo);
        vals.put("#FEATURENO#", ""+featureNo);
        
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    /**
     * Copies only seqNo, featureNo, start position, raw text and mutant string; type, name, end
     * position and status are left unset. Elements are cast to SeqFeature.
     */
    public List getSnpCopies(int seqNo){
        MutationFeature mutBase = new MutationFeature();
        List seqSnps   = new ArrayList();
        List snpCopies = new ArrayList();      
        seqSnps =  getSelectedFeatures(seqNo, "Snp");
        
        for(int i=0; i < seqSnps.size(); i++){
            MutationFeature snpBase = new MutationFeature();
            SeqFeature seqFeature = (SeqFeature) seqSnps.get(i);
            
            snpBase.setSeqNo(seqFeature.getSeqNo());
            snpBase.setFeatureNo(seqFeature.getFeatureNo());
            snpBase.setStartPos(seqFeature.getStartPos());
            snpBase.setRawText(seqFeature.getRawText());
            snpBase.setMutantString(seqFeature.getMutantString());
            
            snpCopies.add(snpBase);    
        }
        return snpCopies;
    }
    
    /**
     * mode goes into #USEDFOR#, and both set placeholders are fixed at -1. Feature numbers are
     * returned as Integers in query order.
     */
    public List getFeatureNosByUsage(int seqNo, int mode){
        String query = "";
        List features = new ArrayList();
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_FEATURENO_ON_SEQNO_USEDFOR_QRY");
            HashMap vals = new HashMap();
            vals.put("#SETNO#", "-1");
            vals.put("#MSETNO#", "-1");
            vals.put("#SEQNO#",""+seqNo);
            vals.put("#USEDFOR#",""+mode);
            
            query = Database.getQueryStore().replaceParams(query, vals);
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            while(rs.next()) {
                features.add(new Integer(rs.getInt(1)));
            }   
        }catch(Exception ex){
            ex.printStackTrace();
        }         
        return features;
    }
    
    /**
     * Copies a subset of the loaded feature; end position, name and status are not carried. When
     * nothing matches, this copies the empty feature from loadMutation.
     */
    public MutationFeature getMutationOnFeature(int seqNo, int featureNo){
        MutationFeature mutationFeature = new MutationFeature();        
        SeqFeature feature = loadMutation(seqNo,featureNo);
        
        mutationFeature.setSeqNo(feature.getSeqNo());
        mutationFeature.setFeatureNo(feature.getFeatureNo());
        mutationFeature.setStartPos(feature.getStartPos());
        mutationFeature.setMutantString(feature.getMutantString());
        mutationFeature.setRawText(feature.getRawText());
        mutationFeature.setFeatureType(feature.getFeatureType());
                
        return mutationFeature;        
    }
    
    /**
     * This checks whether a feature is being used on the given sequence and
     * stores the mutations of the found usages, see getUsages().
     * @param seqNo sequence no.
     * @param featureNo feature no.
     * @returns a boolean indicating whether the feature is used.
     */
    public boolean hasUsageOnFeature(int seqNo, int featureNo){
        String query = Database.getQueryStore().getQuery(tableName, "GET_USAGE_ON_SEQNO_ON_FEATURENO_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#FEATURENO#",""+featureNo);            
        query = Database.getQueryStore().replaceParams(query, vals);
        
        usages = new ArrayList();
        
        try{
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            if(rs != null) {
                
                List queryList = new ArrayList();
                HashMap fieldMap = getFieldMap(1);
                boolean b = false;
                
                while (rs.next()) {
                    queryList.add(new Integer(rs.getInt(getFieldName(fieldMap, "FEATURENO"))));
                    b = true;
                }
                
                for(int i = 0; i < queryList.size(); i++) {                
                    int fNo = ((Integer) queryList.get(i)).intValue();
                    usages.add(loadMutation(seqNo, fNo));                                
                }                
                return b;
                
            } else {
                return false;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    
    /**
     * Deletes the SNP and shifts feature numbers of following SNPS by one.
     * @param seqNo sequence no.
     * @param featureNo feature no.
     */
    public void deleteFeatureAndShift(int seqNo, int featureNo){
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_FEATURE_USAGE_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#", ""+seqNo);
        vals.put("#FEATURENO#", ""+featureNo);
        
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
        
        query = Database.getQueryStore().getQuery(tableName, "DELETE_PROPS_QRY");
        vals = new HashMap();
        vals.put("#SEQNO#", ""+seqNo);
        vals.put("#FEATURENO#", ""+featureNo);
        query = Database.getQueryStore().replaceParams(query, vals);
        
        Database.getExecutor().executeUpdate(query);
        try{
            // The ">=" also covers featureNo itself, but that row was deleted just above, so in
            // practice only higher numbers are found.
            query = "SELECT FEATURENO FROM RSMUTATION" +
                    " WHERE SEQNO = " + seqNo +
                    " AND FEATURENO >= " + featureNo 
                    + " ORDER BY FEATURENO";
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            // Rows are renumbered one at a time, in ascending FEATURENO order, and each update
            // matches a single exact number. Ascending order matters. After feature 3 is deleted
            // from 1..5, row 4 becomes 3 (3 is free), then row 5 becomes 4 (4 was just freed). In
            // descending order, 5 would become 4 while 4 still exists, and the next update for
            // FEATURENO=4 would then move both rows to 3.
            while(rs.next()) {
                query = " UPDATE RSMUTATION" +
                        " SET FEATURENO = FEATURENO-1" +
                        " WHERE SEQNO = " + seqNo +
                        " AND FEATURENO=" + rs.getInt("FEATURENO");
                Database.getExecutor().executeUpdate(query);
            }
            // The usage rows of the following features take the same new numbers.
            PreparedStatement ps = Database.getExecutor().prepareStatement(
                    "UPDATE FEATUREUSEDINFO SET FEATURENO = FEATURENO-1 WHERE SEQNO = ? AND FEATURENO > ?");
            ps.setInt(1, seqNo);
            ps.setInt(2, featureNo);
            ps.executeUpdate();
            ps.close();
        }catch(Exception ex){
            ex.printStackTrace();
        }
        
       
    }
    
    public void setSeqStatus(int seqNo, String status){
        // The status column is written through the sequence module, not through this DAO's own
        // queries.
        String column = AppContext.itsSeqModule.getColumnName(0, "RSMUTATIONSTATUS");
        AppContext.itsSeqModule.updateColumn(seqNo, column, status);
    }
    
    /**
     * Checks whether a mutation is being used on the given sequence and
     * stores the mutations of the found usages, see getUsages().
     * @param seqNo sequence no.
     * @returns a boolean indicating whether the mutation is used.
     */
    public boolean hasUsageOnSeq(int seqNo) {
        String query = Database.getQueryStore().getQuery(tableName, "GET_USAGE_ON_SEQNO_QRY");
        HashMap vals = new HashMap();            
        vals.put("#SEQNO#",""+seqNo);
        
        query = Database.getQueryStore().replaceParams(query, vals);
        
        usages = new ArrayList();
        
        try{
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            if(rs != null) {
                
                List queryList = new ArrayList();
                HashMap fieldMap = getFieldMap(1);
                boolean b = false;
                
                while (rs.next()) {
                    queryList.add(new Integer(rs.getInt(getFieldName(fieldMap, "FEATURENO"))));
                    b = true;
                }
                
                for(int i = 0; i < queryList.size(); i++) {                
                    int fNo = ((Integer) queryList.get(i)).intValue();
                    usages.add(loadMutation(seqNo, fNo));                               
                }                
                return b;
            } else {
                return false;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return false;
    }
    
    /**
     * Returns the list filled by the last hasUsageOnFeature or hasUsageOnSeq call. It is null
     * until one of them has run.
     */
    public List getUsages(){
        return usages;
    }
    
    /**
     * Deletes all entries from UsageInfo that correspond to the given sequence
     * and the props of the given feature type.
     * @param seqNo sequence no.
     * @param feature feature type.
     */
    public void deleteAllUsage(int seqNo, String feature) {
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_ALL_USAGE_QRY");
        HashMap vals = new HashMap();
        vals.put("#SEQNO#",""+seqNo);
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
        
        //delete from props
        query = Database.getQueryStore().getQuery(tableName, "DELETE_ALL_FEATURETYPE_PROPS_QRY");
        vals = new HashMap();
        vals.put("#SEQNO#",""+seqNo);
        // The type is quoted here, unlike the #FEATURETYPE# values passed unquoted elsewhere.
        vals.put("#FEATURETYPE#","'" + feature + "'");
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    public List getMutationList(int seqNo) {
        List mutationList = new ArrayList();
        try {
            mutationList = getSelectedMutations(seqNo);
        }catch(Exception ex){
            ex.printStackTrace();
        }
 
        return mutationList;
    }
    
    /**    
     This method deletes the features corresponding to a given seqNo and featurenO.
     @param seqNo index    
     @param featureNo feature number.
     */
    public void deleteProps(int seqNo, int featureNo){
        String query = Database.getQueryStore().getQuery(tableName, "DELETE_PROPS_QRY");            
        HashMap vals = new HashMap();
        vals.put("#SEQNO#",""+seqNo);
        vals.put("#FEATURENO#",""+featureNo);         
        query = Database.getQueryStore().replaceParams(query, vals);
        Database.getExecutor().executeUpdate(query);
    }
    
    /**
      * Returns the feature nos corresponding to the given mutant set no.
      * @param seqNo sequence no.
      * @param setNo mutant set no.
      */
    public List getFeatureNosByMset(int seqNo, int setNo){
        String query = "";
        List features = new ArrayList();
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_FEATURENO_ON_SEQNO_MSETNO_USEDFOR_QRY");
            HashMap vals = new HashMap();
            vals.put("#MSETNO#", ""+setNo);
            vals.put("#SEQNO#",""+seqNo);
            query = Database.getQueryStore().replaceParams(query, vals);
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            while(rs.next()) {
                features.add(new Integer(rs.getInt(1)));
            }
        }catch(Exception ex){
            ex.printStackTrace();
        } 
        return features;
    }
    
    /**
     This method queries the database and adds all features corresponding to a sequence number to a list.    
     @param seqNo index
     @returns ah list containing all the features which are queried.     
     */
    public List getAllFeatures(int seqNo){
        String query = "";         
        List queryList = new ArrayList();
        try{
            query = Database.getQueryStore().getQuery(tableName, "GET_ALL_FEATURE_ON_SEQNO_QRY");                     
            HashMap vals = new HashMap();
            vals.put("#SEQNO#",""+seqNo);            
            query = Database.getQueryStore().replaceParams(query, vals);
            
            ResultSet rs = Database.getExecutor().executeQuery(query);
            
            while (rs.next()) {                    
                MutationFeature mutationFeature = new MutationFeature();                    
                // Read by position like getFeaturesByTypes, so the column order of
                // GET_ALL_FEATURE_ON_SEQNO_QRY must stay the same.
                mutationFeature.setSeqNo(rs.getInt(1));
                mutationFeature.setFeatureNo(rs.getInt(2));
                mutationFeature.setFeatureType(rs.getString(3));
                mutationFeature.setFeatureName(rs.getString(4));                
                mutationFeature.setStartPos(rs.getInt(5));
                mutationFeature.setEndPos(rs.getInt(6));
                mutationFeature.setRawText(rs.getString(9));
                mutationFeature.setMutantString(rs.getString(7));
                queryList.add(mutationFeature);                    
            }   
        }catch(Exception ex){
            ex.printStackTrace();
        }        
        return queryList;        
    }
    
    /**
     * Reads FEATUREINFO rows of the given type plus the sequence's own BASES from NSEQUENCE, and
     * builds "wild/mutant" strings. STARTPOS is 1-based. With bases "ACGT", STARTPOS 3 and BASES
     * "T", the raw text is "G" and the mutant string is "G/T".
     */
    public List getFeaturesWithBases(int seqNo, String featureType){
        String wildBases = "";
        List featuresWithBases = new ArrayList();
        try{
            String query = "Select * from FEATUREINFO where FEATURETYPE = ?"
            + "  and SEQNO = " + seqNo + " ";
            
            PreparedStatement ps = Database.getExecutor().prepareStatement(query);
            ps.setString(1, featureType);
            ResultSet rs = ps.executeQuery();                    
            
            String wildBasesQuery = "SELECT BASES FROM NSEQUENCE WHERE SEQNO = " + seqNo                     
            ;                        
            ResultSet rsWildBases = Database.getExecutor().executeQuery(wildBasesQuery);                   
            
            // If the sequence has no NSEQUENCE row, next() is false and the getString below
            // throws. The catch then returns an empty list.
            rsWildBases.next();
            wildBases = rsWildBases.getString("BASES");                                   
            
            while (rs.next()) {                 
                MutationFeature mutationFeature = new MutationFeature();
                int startPos = rs.getInt("STARTPOS");
                // A STARTPOS of 0, or one beyond the sequence length, throws
                // StringIndexOutOfBoundsException. The catch then returns only the features
                // collected before that row.
                String base = wildBases.substring(startPos - 1, startPos);
                String mutantBases = rs.getString("BASES");
                String wildAndMutantBases = base + "/" + mutantBases;
                
                mutationFeature.setSeqNo(rs.getInt("SEQNO"));
                mutationFeature.setFeatureNo(rs.getInt("FEATURENO"));
                mutationFeature.setFeatureType(rs.getString("FEATURETYPE"));
                mutationFeature.setFeatureName(rs.getString("FEATURENAME"));                     
                mutationFeature.setStartPos(startPos);            
                mutationFeature.setEndPos(rs.getInt("ENDPOS"));
                mutationFeature.setRawText(base);
                mutationFeature.setMutantString(wildAndMutantBases); 
                mutationFeature.setStatus(rs.getBoolean("STATUS"));
                featuresWithBases.add(mutationFeature);                    
            }              
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return featuresWithBases;        
    }
    
    

    public MutationFeature getMutationFeature(int seqNo, int featureNo) {
        return loadMutation(seqNo, featureNo);
    }

    /** The selected mutations of the sequence. */
    public List getFeatures(int seqNo) {
        return getSelectedMutations(seqNo);
    }

    /** Accession no. with the feature's bases and start, e.g. "NM_1 [A/G: 15]". */
    public String getAccessionNo(int seqNo, int featureNo) {
        return getFormattedAccNo(seqNo, featureNo);
    }

    /** A selected snp on the sequence. */
    public boolean hasMutation(int seqNo) {
        return hasSnps(seqNo);
    }

    /** A selected MNP, DIP or mixed mutation on the sequence. */
    public boolean hasOtherMutation(int seqNo) {
        return hasSelectedMulti(seqNo);
    }

    /** 2 when every selected snp has multiple mutant bases, 1 when some have, -1 when none has. */
    public int getMultiMutantStatus(int seqNo) {
        int all = getSelectedFeatures(seqNo, "Snp").size(), multi = all - getSelectedSnpsOnSeq(seqNo).size();
        return multi == 0 ? -1 : multi == all ? 2 : 1;
    }

    public boolean hasMultipleMutants(List seqInfos) {
        return hasMultiple(seqInfos);
    }

    /** Clears the selection of the sequence's multiple mutants. */
    public void updateMutantSelection(int seqNo) {
        resetStatus(seqNo);
    }

    /** Records that the feature was searched in the given mode. */
    public void updateSearchState(int seqNo, int featureNo, int mode) {
        addUsage(seqNo, featureNo, mode);
    }
}
