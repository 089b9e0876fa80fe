/*
 * Stores and reads capture-probe rows, probe errors and aligned-set records for multiplex designs,
 * using the shared Database query store and access layer. Many methods load a named query from the
 * group set in the constructor, put values into its #TOKEN# placeholders from a HashMap through
 * fillParams, and run the resulting text. The panel and export methods instead build SQL inline
 * around a column list supplied by the caller. Probe inserts use prepared statements with one
 * 25-parameter layout, and reads either rebuild CaptureProbe beans or produce Vectors of display
 * rows in which the sense and oligo type codes are merged into one label. Some writes depend on
 * order: saveAlignedSet deletes old probes before inserting, the check updates clear flags before
 * setting them, and the feature deletes remove properties, then errors, then dependent results.
 */
package com.braderen.pp.multiplexdb;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.BaseDao;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.master.MultiplexDesign;
import com.braderen.pp.multiplexing.master.PrimerSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Inherits queryGroup from BaseDao. Every getQuery call below looks its query up in that group, so
 * the constructor's assignment must be in place before any method runs.
 */
public class PplexProbeDao extends BaseDao {

	/**
	 * Constructor: Initialise the DAO instance
	 **/
	public PplexProbeDao() {
		// Selects the PPLEXPROBES section of the query store; a different value would make every
		// named query in this class resolve from another group.
		queryGroup="PPLEXPROBES";
	}

	/**
	 * deleteProbesForSeq
	 * This function Deletes the probe details for a Capture sequence from the Database
	 * @param seqNo
	 **/
	public void deleteProbesForSeq(int seqNo){

		//Get the Properties Delete query
		String deletePropQry = Database.getQueries().getQuery(queryGroup, "DELETE_PROPS_QRY_FOR_SEQ");
		// One map holds the #SEQNO# value for both deletes, so a sequence's probe errors are
		// removed together with its probe properties. saveAlignedSet relies on this before it
		// writes fresh probes and errors.
		HashMap propQryParams = new HashMap();
		propQryParams.put("#SEQNO#",seqNo+"");
		deletePropQry = Database.getQueries().fillParams(deletePropQry, propQryParams);
		// The substituted text, not the template, is what runs here.
		Database.getDbAccess().executeUpdate(deletePropQry);

		//Get the Errors delete query and delete the probe error, if any
		String deleteErrorsQry = Database.getQueries().getQuery(queryGroup, "DELETE_ERR_QRY");
		// Only #SEQNO# is supplied to this template, so no set number plays a part in which errors
		// are removed.
		deleteErrorsQry = Database.getQueries().fillParams(deleteErrorsQry, propQryParams);
		Database.getDbAccess().executeUpdate(deleteErrorsQry);
	}

	/**
	 * Delete the Set Properties from the database, based on the set number , seqno
	 * @param setNo
	 * @param seqNo
	 * @sql DELETE_PROPS_QRY
	 * @param masterSetNo
	 **/
	public void deleteProbes(int masterSetNo, int setNo, int seqNo){
		//Get the Properties Delete query
		String deletePropQry = Database.getQueries().getQuery(queryGroup, "DELETE_PROPS_QRY");
		// The property delete receives master set, set and sequence numbers, so it can narrow the
		// rows it removes by all three.
		HashMap propQryParams = new HashMap();
		propQryParams.put("#MSETNO#",masterSetNo+"");
		propQryParams.put("#SETNO#",setNo+"");
		propQryParams.put("#SEQNO#",seqNo+"");
		deletePropQry = Database.getQueries().fillParams(deletePropQry, propQryParams);
		Database.getDbAccess().executeUpdate(deletePropQry);

		//Get the Errors delete query and delete the probe error, if any
		String deleteErrorsQry = Database.getQueries().getQuery(queryGroup, "DELETE_ERR_QRY");
		// The error delete gets a separate map holding only #SEQNO#. Unlike the property delete
		// above, it is not narrowed by masterSetNo or setNo.
		HashMap errQryParams = new HashMap();
		errQryParams.put("#SEQNO#",seqNo+"");
		deleteErrorsQry =Database.getQueries().fillParams(deleteErrorsQry, errQryParams);
		Database.getDbAccess().executeUpdate(deleteErrorsQry);
	}


	/**
	 * Get the capture probe results for a particular sequence
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @return the resultset
	 * @sql GET_ALL_CP_QRY
	 **/
	public ResultSet getAllCaptureProbeResults(int masterSetNo, int setNo, int seqNo){
		// Returns the open ResultSet from executeQuery without reading it; the caller iterates it.
		String getProplubesQry= Database.getQueries().getQuery(queryGroup ,"GET_ALL_CP_QRY");
		HashMap qryParams = new HashMap();
		qryParams.put("#MSETNO#",masterSetNo+"");
		qryParams.put("#SETNO#",setNo+"");
		qryParams.put("#SEQNO#",seqNo+"");
		getProplubesQry=Database.getQueries().fillParams(getProplubesQry,qryParams);
		return Database.getDbAccess().executeQuery(getProplubesQry);
	}

        /**
         * Same pattern as getAllCaptureProbeResults, but GET_ALT_PROPS_FEATURE_QRY also receives a
         * #FEATURENO# value. The open ResultSet is returned unread.
         */
        public ResultSet getAltPropsFeatureResults(int masterSetNo, int setNo, int seqNo, int featureNo){
                String getProplubesQry= Database.getQueries().getQuery(queryGroup ,"GET_ALT_PROPS_FEATURE_QRY");
                HashMap qryParams = new HashMap();
                qryParams.put("#MSETNO#",masterSetNo+"");
                qryParams.put("#SETNO#",setNo+"");
                qryParams.put("#SEQNO#",seqNo+"");
                qryParams.put("#FEATURENO#",featureNo+"");
                getProplubesQry=Database.getQueries().fillParams(getProplubesQry,qryParams);
                return Database.getDbAccess().executeQuery(getProplubesQry);
        }

	/**
	 * addProbes
	 * Add the selected Probes to the Probe bag, DB
	 * @param probesList List of probes, determined by the probe panel selection
	 * @param seqNo
	 */
	public void addProbes(List probesList, int seqNo){
		// A single try surrounds the whole loop. An exception on one probe stops the remaining
		// inserts, while rows already inserted stay in place. The exception is only printed, so
		// the caller gets no signal.
		try {
			/*
			 * This function inserts all the probes in the selected probes list to the
			 * Probes table in the database. It iterates through all the probes, reads
			 * all the probe properties using the corresponding getter fuctions and add the
			 * values to the table, using Insert query.
			 */
			for ( int i=0; i < probesList.size(); i++) {
				// Every element must be a CaptureProbe. Any other type raises ClassCastException,
				// which ends the loop through the outer catch.
				CaptureProbe currentProbe = (CaptureProbe) probesList.get(i);
				// The query text is fetched and a new statement is prepared on each pass.
				// try-with-resources closes that statement before the next probe.
				String propsInsertQry = Database.getQueries().getQuery(queryGroup,"ADD_PROPS_QRY");
				try (PreparedStatement pst = Database.getDbAccess().prepareStatement(propsInsertQry)) {
				// Parameters 1 to 4 key the row by master set, set, sequence and feature. Here the
				// sequence comes from the argument, and the other three keys come from the bean.
				pst.setInt(1,currentProbe.getMasterSetNo());
				pst.setInt(2,currentProbe.getSetNo());
				pst.setInt(3,seqNo);
				pst.setInt(4, currentProbe.getFeatureNo());
				// The probe number is the list position plus one, so the first probe in probesList
				// is stored as 1 and the second as 2. Reordering the list renumbers the stored
				// probes.
				pst.setInt(5,i+1);
				pst.setInt(6,currentProbe.getType());
				pst.setInt(7,currentProbe.getProbeType());
				pst.setFloat(8,currentProbe.getRating());
				pst.setString(9,currentProbe.getBases());
				pst.setInt(10,currentProbe.getstartPos());
				pst.setInt(11,currentProbe.getLength());
				pst.setFloat(12,currentProbe.getTm());
				pst.setFloat(13,currentProbe.getGCPer());
				// Stores the smaller of getHPDgIntr and getHPDg3End; for example, -4.1 and -2.3
				// store -4.1. The readers below copy that single value back into both fields, so
				// the two values no longer differ after a round trip.
				pst.setFloat(14,Math.min(currentProbe.getHPDgIntr(), currentProbe.getHPDg3End()));
				// Same reduction for the dimer pair: getDimerDgIntr -1.0 and getDimerDg3End -5.5
				// store -5.5.
				pst.setFloat(15,Math.min(currentProbe.getDimerDgIntr(), currentProbe.getDimerDg3End()));
				pst.setInt(16,currentProbe.getRunLength());
				pst.setString(17,currentProbe.getStatus());
				// Parameter 18 is the constant 1 for every inserted probe, whatever the bean
				// holds.
				pst.setInt(18, 1);
				pst.setInt(19,currentProbe.getChecked());
				// The TreeSet from getPrimerIndexSet is passed to the driver as an object. The
				// readers cast PRIMERINDEXES back to TreeSet, so the column must return that type.
				pst.setObject(20,currentProbe.getPrimerIndexSet());
				pst.setInt(21,currentProbe.getSelectedPrimer());
				pst.setInt(22, currentProbe.getOriginalPos());
				// Parameters 23 and 24 are -1 here and in addProbesWithIds; only addProbesBySeq
				// fills them from the bean.
				pst.setInt(23,-1);
				pst.setInt(24,-1);
				pst.setInt(25,currentProbe.getOligoStatus());
				pst.executeUpdate();
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts probes for one feature, taking the keys from the arguments instead of the beans.
	 * Group statuses are computed first, so parameter 17 carries them.
	 */
	public void addProbesWithIds(List probesList, int masterSetNo, int setNo, int seqNo, int featureNo){

	    // setGroupStatuses changes the beans in place and returns the same list, so the caller's
	    // probe objects also carry the new statuses afterwards.
	    probesList = setGroupStatuses(probesList);
	    
		try {
		    // probeId rises by one per probe and matches i on each pass, so the first probe gets
		    // number 1. A failure ends the loop, so the inserted rows are numbered from 1 without
		    // gaps.
		    int probeId = 0;

		    for (int i=0; i < probesList.size(); i++) {
				CaptureProbe currentProbe = (CaptureProbe) probesList.get(i);
			    String propsInsertQry = Database.getQueries().getQuery(queryGroup,"ADD_PROPS_QRY");
				try (PreparedStatement pst = Database.getDbAccess().prepareStatement(propsInsertQry)) {
				// The four key parameters come from the arguments. A bean's own getMasterSetNo,
				// getSetNo and getFeatureNo are therefore not used here.
				pst.setInt(1,masterSetNo);
				pst.setInt(2,setNo);
				pst.setInt(3,seqNo);
				pst.setInt(4, featureNo);
				pst.setInt(5,probeId + 1);
				pst.setInt(6,currentProbe.getType());
				pst.setInt(7,currentProbe.getProbeType());
				pst.setFloat(8,currentProbe.getRating());
				pst.setString(9,currentProbe.getBases());
				pst.setInt(10,currentProbe.getstartPos());
				pst.setInt(11,currentProbe.getLength());
				pst.setFloat(12,currentProbe.getTm());
				pst.setFloat(13,currentProbe.getGCPer());
				pst.setFloat(14,Math.min(currentProbe.getHPDgIntr(), currentProbe.getHPDg3End()));
				pst.setFloat(15,Math.min(currentProbe.getDimerDgIntr(), currentProbe.getDimerDg3End()));
				pst.setInt(16,currentProbe.getRunLength());
				pst.setString(17,currentProbe.getStatus());
				pst.setInt(18, 1);
				pst.setInt(19,currentProbe.getChecked());
				pst.setObject(20,currentProbe.getPrimerIndexSet());
				pst.setInt(21,currentProbe.getSelectedPrimer());
				pst.setInt(22, currentProbe.getOriginalPos());
				pst.setInt(23,-1);
				pst.setInt(24,-1);
				pst.setInt(25,currentProbe.getOligoStatus());
				pst.executeUpdate();
				}
				probeId++;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * addProbesBySeq
	 * Add the selected Probes to the Probe bag, DB, the add method that uses the sequence number from the bean
	 * @param probesList List of probes, determined by the probe panel selection
	 */
	public void addProbesBySeq(List probesList){
		// Inserts probes taking every key from the bean, including master sequence and aligned set
		// numbers. saveAlignedSet calls a method of this name through AppData.getOligoDao() with
		// each aligned set's oligo list.
		try {
		    for (int i=0; i < probesList.size(); i++) {
				CaptureProbe currentProbe = (CaptureProbe) probesList.get(i);
			    String propsInsertQry = Database.getQueries().getQuery(queryGroup,"ADD_PROPS_QRY");
				try (PreparedStatement pst = Database.getDbAccess().prepareStatement(propsInsertQry)) {
				pst.setInt(1,currentProbe.getMasterSetNo());
				pst.setInt(2,currentProbe.getSetNo());
				// The sequence number comes from the bean, so one call can insert probes of
				// several sequences. Numbering at parameter 5 still runs over the whole list:
				// three probes of sequence 10 followed by two of sequence 11 are numbered 1 to 5.
				pst.setInt(3,currentProbe.getSeqNo());
				pst.setInt(4, currentProbe.getFeatureNo());
				pst.setInt(5,i+1);
				pst.setInt(6,currentProbe.getType());
				pst.setInt(7,currentProbe.getProbeType());
				pst.setFloat(8,currentProbe.getRating());
				pst.setString(9,currentProbe.getBases());
				pst.setInt(10,currentProbe.getstartPos());
				pst.setInt(11,currentProbe.getLength());
				pst.setFloat(12,currentProbe.getTm());
				pst.setFloat(13,currentProbe.getGCPer());
				pst.setFloat(14,Math.min(currentProbe.getHPDgIntr(), currentProbe.getHPDg3End()));
				pst.setFloat(15,Math.min(currentProbe.getDimerDgIntr(), currentProbe.getDimerDg3End()));
				pst.setInt(16,currentProbe.getRunLength());
				pst.setString(17,currentProbe.getStatus());
				pst.setInt(18, 1);
				pst.setInt(19,currentProbe.getChecked());
				pst.setObject(20,currentProbe.getPrimerIndexSet());
				pst.setInt(21,currentProbe.getSelectedPrimer());
				pst.setInt(22, currentProbe.getOriginalPos());
				// Unlike the other two inserts, parameters 23 and 24 carry the bean's master
				// sequence and aligned set numbers.
				pst.setInt(23,currentProbe.getMasterSeqNo());
				pst.setInt(24,currentProbe.getAlignedSetNo());
				pst.setInt(25, currentProbe.getOligoStatus());
				pst.executeUpdate();
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getEmptyResultSet
	 *
	 * @param seqNo
	 */
	public ResultSet getEmptyResultSet(int seqNo){
		return Database.getDbAccess().executeQuery("");
	}

	/**
	 * getNoProbeRows
	 *
	 * @param seqNo
	 */
	public Vector getNoProbeRows(int seqNo){
		// Ignores seqNo and returns a new empty Vector on each call, so each caller gets its own
		// instance to fill.
		return new Vector();
	}

	/**
	 * Get the Probe properties rows for the display panel. This
	 * will be a vector of Vectors . Each element of this vector will be a Vector of row records
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @return Vector of probe property rows
	 **/
	public Vector getProbeProps(int masterSetNo, int setNo, int seqNo){
		// Builds one 16-element Vector per row returned by GET_PROPS_QRY, with #PB_CHECKED# filled
		// with 1. An SQLException during reading returns the rows built so far.
		Vector rows = new Vector();
		try{
	    	String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_PROPS_QRY");
	    	HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#SETNO#", setNo+"");
    		params.put("#SEQNO#", seqNo+"");
    		params.put("#PB_CHECKED#", 1+"");
			getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
	    	while(rs.next()){
		    	Vector probeProps = new Vector();
		    	// Element order is OLIGOTYPE, RATING, PROBEBASES, STARTPOS, LENGTH, TM, GCPERCENT,
		    	// HAIRPIN, SELFDIMER, RUNLENGTH, a constant, SELECTEDPRIMER, SEQNO, MSETNO, SETNO,
		    	// OLIGOSTATUS. Code that reads these rows by position would shift if an element
		    	// were inserted.
		    	probeProps.add(new Integer(rs.getInt("OLIGOTYPE")));
		    	probeProps.add(new Float(rs.getFloat("RATING")));
		    	probeProps.add(rs.getString("PROBEBASES"));
		    	probeProps.add(new Integer(rs.getInt("STARTPOS")));
		    	probeProps.add(new Integer(rs.getInt("LENGTH")));
		    	probeProps.add(new Float(rs.getFloat("TM")));
		    	probeProps.add(new Float(rs.getFloat("GCPERCENT")));
		    	probeProps.add(new Float(rs.getFloat("HAIRPIN")));
		    	probeProps.add(new Float(rs.getFloat("SELFDIMER")));
		    	probeProps.add(new Integer(rs.getInt("RUNLENGTH")));
		    	// Element 10 is the constant 1, not a stored column; it matches the value passed
		    	// for #PB_CHECKED#.
		    	probeProps.add(new Integer(1));
		    	probeProps.add(new Integer(rs.getInt("SELECTEDPRIMER")));
		    	probeProps.add(new Integer(rs.getInt("SEQNO")));
		    	probeProps.add(new Integer(rs.getInt("MSETNO")));
		    	probeProps.add(new Integer(rs.getInt("SETNO")));
		    	probeProps.add(new Integer(rs.getInt("OLIGOSTATUS")));
		    	rows.add(probeProps);
	    	}
			return rows;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return rows;
	}

	/**
	 * get the list of probe bases
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 */
	public List getProbeBasesList(int masterSetNo, int setNo, int seqNo, int featureNo){
		// Collects the PROBEBASES value of each row from GET_BASES_QRY in the order the query
		// returns them. An SQLException leaves the strings read so far.
		List probeBasesList = new ArrayList();
		try{
		String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_BASES_QRY");
    	HashMap params = new HashMap();
		params.put("#MSETNO#",masterSetNo+"");
		params.put("#SETNO#", setNo+"");
		params.put("#SEQNO#", seqNo+"");
		params.put("#FEATURENO#", featureNo+"");
    	getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
    	while(rs.next()){
	    	probeBasesList.add(rs.getString("PROBEBASES"));
    	}
    	return probeBasesList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeBasesList;
	}

	/**
	 * get the capture probe List
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 */
	public List getCaptureProbes(int masterSetNo, int setNo, int seqNo){
		// Rebuilds CaptureProbe beans from GET_PROPS_QRY rows with #PB_CHECKED# filled with 1.
		// Unlike getAllProbes, it also restores the probe number and status.
		List probeList = new ArrayList();
		try{
			String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#SETNO#", setNo+"");
    		params.put("#SEQNO#", seqNo+"");
    		params.put("#PB_CHECKED#", 1+"");
			getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
        	while(rs.next()){
        	    // Each row gets a fresh bean. Fields that no column sets here, such as feature
        	    // number and original position, keep whatever the CaptureProbe constructor gives
        	    // them.
        	    CaptureProbe currentProbe = new CaptureProbe();
        	    currentProbe.setType(rs.getInt("SENSETYPE"));
        	    currentProbe.setProbeType(rs.getInt("OLIGOTYPE"));
        	    currentProbe.setProbeNo(rs.getInt("PROBENO"));
        		currentProbe.setRating(rs.getFloat("RATING"));
        		currentProbe.setBases(rs.getString("PROBEBASES"));
        		currentProbe.setStartPos(rs.getInt("STARTPOS"));
        		currentProbe.setLength(rs.getInt("LENGTH"));
        		currentProbe.setTm(rs.getFloat("TM"));
        		currentProbe.setGCPer(rs.getFloat("GCPERCENT"));
        		// HAIRPIN holds one value, the minimum written by the inserts, so both bean fields
        		// get the same number. SELFDIMER is handled the same way below.
        		float tempProp = rs.getFloat("HAIRPIN");
        		currentProbe.setHPDgIntr(tempProp);
        		currentProbe.setHPDg3End(tempProp);
        		tempProp = rs.getFloat("SELFDIMER");
        		currentProbe.setDimerDgIntr(tempProp);
        		currentProbe.setDimerDg3End(tempProp);
        		currentProbe.setRunLength(rs.getInt("RUNLENGTH"));
        		currentProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
        		// The column object must be a TreeSet. Otherwise the cast throws
        		// ClassCastException, which the SQLException catch does not handle, so the
        		// exception leaves the method.
        		currentProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
        		currentProbe.setSeqNo(rs.getInt("SEQNO"));
        		currentProbe.setMasterSetNo(rs.getInt("MSETNO"));
        		currentProbe.setSetNo(rs.getInt("SETNO"));
        		currentProbe.setStatus(rs.getString("STATUS"));
        		currentProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
        		probeList.add(currentProbe);
	    	}
			return probeList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeList;
	}

	/**
	 * get the capture probes properties for an aligned set no
	 *
	 * @param masterSetNo
	 * @param alignedSetNo
	 * @param seqNo
	 */
	public List getCaptureProbesForAln(int masterSetNo, int alignedSetNo, int seqNo){
		// Same mapping as getCaptureProbes, but GET_PROPS_FOR_ALN_QRY is keyed by #ALIGNEDSETNO#
		// in place of #SETNO#.
		List probeList = new ArrayList();
		try{
	    	String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_PROPS_FOR_ALN_QRY");
	    	HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#ALIGNEDSETNO#", alignedSetNo+"");
    		params.put("#SEQNO#", seqNo+"");
    		params.put("#PB_CHECKED#", 1+"");
			getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
        	while(rs.next()){
        	    CaptureProbe currentProbe = new CaptureProbe();
        	    currentProbe.setType(rs.getInt("SENSETYPE"));
        	    currentProbe.setProbeType(rs.getInt("OLIGOTYPE"));
        	    currentProbe.setProbeNo(rs.getInt("PROBENO"));
        		currentProbe.setRating(rs.getFloat("RATING"));
        		currentProbe.setBases(rs.getString("PROBEBASES"));
        		currentProbe.setStartPos(rs.getInt("STARTPOS"));
        		currentProbe.setLength(rs.getInt("LENGTH"));
        		currentProbe.setTm(rs.getFloat("TM"));
        		currentProbe.setGCPer(rs.getFloat("GCPERCENT"));
        		float tempProp = rs.getFloat("HAIRPIN");
        		currentProbe.setHPDgIntr(tempProp);
        		currentProbe.setHPDg3End(tempProp);
        		tempProp = rs.getFloat("SELFDIMER");
        		currentProbe.setDimerDgIntr(tempProp);
        		currentProbe.setDimerDg3End(tempProp);
        		currentProbe.setRunLength(rs.getInt("RUNLENGTH"));
        		currentProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
        		currentProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
        		currentProbe.setSeqNo(rs.getInt("SEQNO"));
        		currentProbe.setMasterSetNo(rs.getInt("MSETNO"));
        		currentProbe.setSetNo(rs.getInt("SETNO"));
        		currentProbe.setStatus(rs.getString("STATUS"));
        		currentProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
        		probeList.add(currentProbe);
	    	}
			return probeList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeList;
	}

	/**
	 * get all the capture probes properties for a sequence
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 */
	public List getAllProbes(int masterSetNo, int setNo, int seqNo){
		// Reads through GET_ALL_PROBES_QRY without a #PB_CHECKED# value. Probe number and status
		// are left unset on the beans.
		List probeList = new ArrayList();
		try{
	    	String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_ALL_PROBES_QRY");
	    	HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#SETNO#", setNo+"");
    		params.put("#SEQNO#", seqNo+"");
			getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
        	while(rs.next()){
        	    CaptureProbe currentProbe = new CaptureProbe();
        	    currentProbe.setType(rs.getInt("SENSETYPE"));
        	    currentProbe.setProbeType(rs.getInt("OLIGOTYPE"));
        		currentProbe.setRating(rs.getFloat("RATING"));
        		currentProbe.setBases(rs.getString("PROBEBASES"));
        		currentProbe.setStartPos(rs.getInt("STARTPOS"));
        		currentProbe.setLength(rs.getInt("LENGTH"));
        		currentProbe.setTm(rs.getFloat("TM"));
        		currentProbe.setGCPer(rs.getFloat("GCPERCENT"));
        		float tempProp = rs.getFloat("HAIRPIN");
        		currentProbe.setHPDgIntr(tempProp);
        		currentProbe.setHPDg3End(tempProp);
        		tempProp = rs.getFloat("SELFDIMER");
        		currentProbe.setDimerDgIntr(tempProp);
        		currentProbe.setDimerDg3End(tempProp);
        		currentProbe.setRunLength(rs.getInt("RUNLENGTH"));
        		currentProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
        		currentProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
        		currentProbe.setSeqNo(rs.getInt("SEQNO"));
        		currentProbe.setMasterSetNo(rs.getInt("MSETNO"));
        		currentProbe.setSetNo(rs.getInt("SETNO"));
        		currentProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
        		probeList.add(currentProbe);
	    	}
			return probeList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeList;
	}

	/**
	 * Always returns null
	 *
	 * @param stubInfoList
	 * @param seqInfoList
	 */
	public ResultSet getStubResultSet(List stubInfoList, List seqInfoList) {
		return null;
	}

	/**
	 * save error
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 * @param errorString
	 */
	public void saveError(int masterSetNo, int setNo, int seqNo, int featureNo, String errorString){
		// Null, empty or whitespace-only text writes nothing; for example, "  " trims to length 0
		// and the method returns.
		if(errorString == null || errorString.trim().length() == 0) {
			return;
		}
		// Updates first and inserts when nothing was updated. The update is keyed by sequence, set
		// and feature, so masterSetNo is used only when a new row has to be inserted.
		String updateQry = Database.getQueries().getQuery(queryGroup,"UPDATE_ERR_QRY");
		int rowsAffected =0;
		try (PreparedStatement pst = Database.getDbAccess().prepareStatement(updateQry)) {
			pst.setString(1, errorString);
			pst.setInt(2, seqNo);
			pst.setInt(3, setNo);
			pst.setInt(4, featureNo);
			// executeStatement returns the affected row count. If the update throws, rowsAffected
			// stays 0 and the insert below is tried instead.
			rowsAffected = Database.getDbAccess().executeStatement(pst);
		}catch (SQLException e){
			e.printStackTrace();
		}
		if(rowsAffected == 0){
			updateQry = Database.getQueries().getQuery(queryGroup,"ADD_ERR_QRY");
			try (PreparedStatement pst = Database.getDbAccess().prepareStatement(updateQry)) {
				// The insert's parameter order differs from the update's: sequence, feature,
				// master set, set, then the text.
				pst.setInt(1,seqNo);
				pst.setInt(2, featureNo);
				pst.setInt(3, masterSetNo);
				pst.setInt(4, setNo);
				pst.setString(5, errorString);
				rowsAffected = Database.getDbAccess().executeStatement(pst);
			}catch (SQLException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * update the unchecked probes
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param probeNoList
	 */
	public void updateUncheckedProbes(int masterSetNo, int setNo, int seqNo, List probeNoList){
		try{
			// At least one number is required. An empty list throws IndexOutOfBoundsException,
			// which is not an SQLException, so it propagates to the caller.
			int oligoNo1 = ((Integer)probeNoList.get(0)).intValue();
			int oligoNo2 = -1;
			// oligoNo2 stays -1 unless the list holds exactly two numbers; with three or more,
			// only the first is used.
			if(probeNoList.size() == 2)
				oligoNo2 = ((Integer)probeNoList.get(1)).intValue();
			String updateUncheckedQry = Database.getQueries().getQuery(queryGroup, "UPDATE_UNCHK_PROBE_QRY");
			try (PreparedStatement pst = Database.getDbAccess().prepareStatement(updateUncheckedQry)) {
			// Parameter 1 is the new flag value 0 and parameter 5 is 1. This clearing step runs
			// before the check update below, so the chosen probes are not cleared again
			// afterwards.
			pst.setInt(1, 0);
			pst.setInt(2, masterSetNo);
			pst.setInt(3, setNo);
			pst.setInt(4, seqNo);
			pst.setInt(5, 1);
			pst.executeUpdate();
			}

			// Then passes the flag value 1 with the keys and the chosen probe numbers; with a
			// single number, -1 fills the second slot.
			String updateCheckedQry = Database.getQueries().getQuery(queryGroup, "UPDATE_CHK_PROBE_QRY");
			try (PreparedStatement pst = Database.getDbAccess().prepareStatement(updateCheckedQry)) {
			pst.setInt(1, 1);
			pst.setInt(2, masterSetNo);
			pst.setInt(3, setNo);
			pst.setInt(4, seqNo);
			pst.setInt(5, oligoNo1);
			pst.setInt(6, oligoNo2);
			pst.executeUpdate();
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * update the unchecked probes for the feature
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param pbNoList
	 * @param featureNo
	 */
	public void updateProbeFeatureChecks(int masterSetNo, int setNo, int seqNo, List pbNoList, int featureNo){
		// Joins the numbers with commas for #PBNOS_STR#. For example, [3, 7, 12] builds "3,7,12,"
		// and becomes "3,7,12" after the trailing comma is cut.
		String pbNos ="";
		for(int i=0; i < pbNoList.size(); i++){
			pbNos +=  ((Integer)pbNoList.get(i)).intValue() + "," ;
		}
		// An empty pbNoList makes substring(0, -1) throw StringIndexOutOfBoundsException before
		// any update runs, so the list must not be empty.
		pbNos = pbNos.substring(0,pbNos.length()-1);
		HashMap params  = new HashMap();
		params.put("#MSETNO#", masterSetNo+"");
		params.put("#SETNO#", setNo+"");
		params.put("#SEQNO#", seqNo+"");
		params.put("#FEATURENO#", featureNo+"");
		// The clearing query gets only the four keys and runs first, so the following update
		// decides which probes of the feature end up checked.
		String updateUncheckedQry  = Database.getQueries().getQuery(queryGroup, "UPDATE_UNCHK_PROBE_FEATURE_QRY");
		updateUncheckedQry  = Database.getQueries().fillParams(updateUncheckedQry, params);
		Database.getDbAccess().executeUpdate(updateUncheckedQry);

		params  = new HashMap();
		params.put("#PP_CHECKED#", 1+"");
		params.put("#MSETNO#", masterSetNo+"");
		params.put("#SETNO#", setNo+"");
		params.put("#SEQNO#", seqNo+"");
		params.put("#FEATURENO#", featureNo+"");
		params.put("#PBNOS_STR#",pbNos+"");
		String updateQry  = Database.getQueries().getQuery(queryGroup, "UPDATE_CHK_PROBE_FEATURE_QRY");
		updateQry  = Database.getQueries().fillParams(updateQry, params);
		Database.getDbAccess().executeUpdate(updateQry);
	}

	/**
	 * get the error based on the sequence number
	 *
	 * @param seqNo
	 */
	public String getError(int seqNo){
		// Returns the ERROR of the last row read, or the starting value if GET_ERR_QRY returns no
		// rows. Any exception is printed and the value held so far is returned.
		String errorString="";
		try{
	    	HashMap params = new HashMap();
			params.put("#SEQNO#",seqNo+"");
			String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_ERR_QRY");
			getPropsQry = Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
	    	while(rs.next()){
	    		errorString = rs.getString("ERROR");
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
    	return errorString;

	}

	/**
	 * Get the probe no associated with the given seq no for the result to be exported
	 *
	 * @param seqNo
	 * @sql GET_PROBENO_QRY
	 */
	public List getProbeNosForSeq(int seqNo, int setNo, int masterSetNo){
		// Reads PROBENO for each row of GET_PROBENO_QRY, with #PP_CHECKED# filled with "1", in the
		// order the query returns them. probeNo only carries each row's value into the list.
		int probeNo = -1;
		String getProbenosQry= Database.getQueries().getQuery(queryGroup, "GET_PROBENO_QRY");
    	HashMap params = new HashMap();
    	params.put("#SEQNO#", new Integer(seqNo).toString());
    	params.put("#SETNO#", new Integer(setNo).toString());
    	params.put("#MSETNO#", new Integer(masterSetNo).toString());
    	params.put("#PP_CHECKED#", "1");
    	getProbenosQry=  Database.getQueries().fillParams(getProbenosQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getProbenosQry);
       	List probeNononList = new ArrayList();
       try{
	       	while(rs.next()){
	       	    probeNo = rs.getInt("PROBENO");
	       	    probeNononList.add(new Integer(probeNo));
	       	}
	    	return probeNononList;
       }catch(SQLException e){
       	e.printStackTrace();
       }
		return probeNononList;
	}

	/**
	 * Get the probe no associated with the given seq no for the result to be exported
	 *
	 * @param seqNo
	 * @param alignedSetNo
	 * @sql GET_PROBENO_FOR_ALN_QRY
	 **/
	public List getProbeNosForAln(int seqNo, int alignedSetNo){
		// Same as getProbeNosForSeq, but keyed by sequence and aligned set through
		// GET_PROBENO_FOR_ALN_QRY.
		int probeNo = -1;
    	HashMap params = new HashMap();
		params.put("#SEQNO#", new Integer(seqNo).toString());
    	params.put("#ALIGNEDSETNO#", new Integer(alignedSetNo).toString());
    	params.put("#PP_CHECKED#", "1");
    	String getProbenosQry= Database.getQueries().getQuery(queryGroup, "GET_PROBENO_FOR_ALN_QRY");
    	getProbenosQry=  Database.getQueries().fillParams(getProbenosQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getProbenosQry);
	   	List probeNononList = new ArrayList();
	   try{
	   	    while(rs.next()){
	   	        probeNo = rs.getInt("PROBENO");
	   	        probeNononList.add(new Integer(probeNo));
	   	    }
	    	return probeNononList;
       }catch(SQLException e){
       	e.printStackTrace();
       }
		return probeNononList;
	}

	/**
	 * Get the probe bases associated with the given probe no for the result to be exported
	 *
	 * @param seqNo
	 * @param masterSetNo
	 * @param probeNo
	 * @sql GET_PROBE_BASES_QRY
	 **/
	public String getProbeBases(int seqNo, int setNo, int masterSetNo, int probeNo, int featureNo){
		// Only the first row is read; if there is none, the starting value is returned.
		String probeBases = "";
    	String getProbeBasesQry= Database.getQueries().getQuery(queryGroup, "GET_PROBE_BASES_QRY");
    	HashMap params = new HashMap();
    	params.put("#SEQNO#", new Integer(seqNo).toString());
    	params.put("#SETNO#", new Integer(setNo).toString());
    	params.put("#MSETNO#", new Integer(masterSetNo).toString());
    	params.put("#PROBENO#", new Integer(probeNo).toString());
    	params.put("#FEATURENO#", new Integer(featureNo).toString());
    	getProbeBasesQry=  Database.getQueries().fillParams(getProbeBasesQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getProbeBasesQry);
       try{
	       	if(rs.next()){
	       		probeBases = rs.getString("PROBEBASES");
	       	}
	    	return probeBases;
       }catch(SQLException e){
       	e.printStackTrace();
       }
		return probeBases;
	}

	/**
	 * Get the probe bases associated with the given probe no for the result to be exported
	 *
	 * @param seqNo
	 * @param probeNo
	 * @sql GET_PROBE_BASES_FOR_ALN_QRY
	 **/
	public String getProbeBasesForAln(int seqNo, int setNo, int probeNo){
		// The setNo argument fills #ALIGNEDSETNO#, so callers must pass an aligned set number
		// here.
		String probeBases = "";
    	String getProbeBasesQry= Database.getQueries().getQuery(queryGroup, "GET_PROBE_BASES_FOR_ALN_QRY");
    	HashMap params = new HashMap();
    	params.put("#SEQNO#", new Integer(seqNo).toString());
    	params.put("#ALIGNEDSETNO#", new Integer(setNo).toString());
    	params.put("#PROBENO#", new Integer(probeNo).toString());
    	getProbeBasesQry=  Database.getQueries().fillParams(getProbeBasesQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getProbeBasesQry);
       try{
	       	if(rs.next()){
	       		probeBases = rs.getString("PROBEBASES");
	       	}
	    	return probeBases;
       }catch(SQLException e){
       	e.printStackTrace();
       }
		return probeBases;
	}

	/**
	 * get the selected primer pair no for the feature
	 *
	 * @param seqNo
	 * @param masterSetNo
	 * @param featureNo
	 */
	public int getSelectedPairNoForFeature(int seqNo, int masterSetNo, int featureNo){
		// Returns -1 when GET_SEL_PAIRNO_FEATURE_QRY yields no row; otherwise the first row's
		// SELECTEDPRIMER. No set number takes part in the lookup.
		int primerNo = -1;
    	String getPairNoQry= Database.getQueries().getQuery(queryGroup, "GET_SEL_PAIRNO_FEATURE_QRY");
    	HashMap params = new HashMap();
    	params.put("#MSETNO#",	masterSetNo+"");
    	params.put("#SEQNO#",	seqNo+"");
    	params.put("#FEATURENO#", featureNo+"");
    	getPairNoQry=  Database.getQueries().fillParams(getPairNoQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getPairNoQry);
	   try{
	       	if(rs.next()){
	       	    primerNo = rs.getInt("SELECTEDPRIMER");
	       	}
	    	return primerNo;
       }catch(SQLException e){
       	e.printStackTrace();
       }
		return primerNo;
	}

	/**
	 * Get the aligned capture probe rows
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 * @param searchType
	 */
	public Vector getAlignedProbeRows(List columns, int masterSetNo, int setNo, int searchType){
    	// Joins the sequence, capture probe, amplicon primer and amplicon result tables on
    	// sequence number and on the selected primer pair. It is restricted to FEATURENO -1 and to
    	// the given master set, set and search type.
    	Vector records = new Vector();
    	try{
        	// List.toString gives "[A, B]", and replacing the brackets with spaces yields " A, B
        	// ", which becomes the column list for #COLUMNSSET#. Entries enter the SQL unchanged,
        	// so each must be a valid column expression for these tables.
        	String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');
			String selectQry ="SELECT #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES , " +
			"PPLEXAMPLICONRESULT WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
			"AND AMPPRIMERPROPERTIES.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "+
			"AND AMPPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
			"AND PPLEXAMPLICONRESULT.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "+
			"AND NSEQUENCE.SEQNO = PPLEXAMPLICONRESULT.SEQNO "+
			"AND PPLEXAMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO "+
			"AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
			"AND CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " "+
			"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " "+
			"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " "+
			"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
			"AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
			"AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
			"AND PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType + " "+
			"AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 "+
			"AND AMPPRIMERPROPERTIES.FEATURENO = -1 "+
			"AND PPLEXAMPLICONRESULT.FEATURENO = -1" ;
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columnsString);
			selectQry = Database.getQueries().fillParams(selectQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    	while(rs.next()){
	    		Vector row = new Vector();
	    		// Metadata is fetched for every row, although it is the same for the whole result.
	    		// The column layout decides where the type label goes.
	    		ResultSetMetaData meta = rs.getMetaData();
	    		int colCount = meta.getColumnCount();
	    		int index =1;
	    		// Finds SENSETYPE among the first four columns by exact, case-sensitive name. For
	    		// example, NAME, PROBENO, SENSETYPE, OLIGOTYPE, TM give index 3. With no match,
	    		// index ends at 5, and column 5 is then read as the sense type.
	    		while(index<=4){
	    			if(meta.getColumnName(index).equals("SENSETYPE"))
	    				break;
	    			index++;
	    		}
	    		// Columns before SENSETYPE are copied unchanged and in order.
	    		for(int i=1 ; i< index ; i++){
	    			row.add(rs.getObject(i));
	    		}

	    		// Sense code 0 gives "Sense " and any other value gives "AntiSense ". Oligo code 0
	    		// gives "Capture Probe", 1 gives "Wild Capture Probe", and anything else gives
	    		// "Mutant Capture Probe". For example, codes 1 and 2 produce "AntiSense Mutant
	    		// Capture Probe".
	    		String senseType = "";
	    		String oligoType = "";
	    		// SENSETYPE and the column right after it are read as the two type codes, so the
	    		// caller's list must put the oligo type immediately after SENSETYPE.
	    		int senseTypeVal = rs.getInt(index);
	    		int oligoTypeVal = rs.getInt(index+1);
	    		//get the strand type
	    		if(senseTypeVal==0){
	    			senseType = "Sense ";
	    		}else{
	    			senseType = "AntiSense ";
	    		}
	    		if(oligoTypeVal==0){
	    			oligoType = "Capture Probe";
	    		}else if(oligoTypeVal == 1){
	    			oligoType = "Wild Capture Probe";
	    		} else{
	    		    oligoType = "Mutant Capture Probe";
	    		}

	    		// The two type columns collapse into one cell, so each row has one element fewer
	    		// than the result has columns. In the example above, the row is NAME, PROBENO, the
	    		// label, TM.
	    		row.add(senseType+oligoType);
	    		// Columns after the oligo type are appended unchanged.
	    		for(int i=index+2 ; i<= colCount ; i++){
	    			row.add(rs.getObject(i));
	    		}
				records.add(row);
	    	}
			return records;

	    }catch(SQLException e){
	    	e.printStackTrace();
	    }
	    return records;
}

	/**
	 * Get the capture probe rows
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 */
	public Vector getCaptureProbeRows(List columns, int masterSetNo, int setNo){
    	// Like getAlignedProbeRows, but without the primer and amplicon tables. It selects only
    	// probes of the master set and set with FEATURENO -1 whose checked flag equals
    	// #PB_CHECKED#, which is filled with "1".
    	Vector records = new Vector();
    	try{
        String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');
			String selectQry = "SELECT  #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES " +
					"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND " +
					"CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND " +
					"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
					"CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " " +
					"AND CAPTUREPROBEPROPERTIES.FEATURENO = -1";
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columnsString);
			params.put("#PB_CHECKED#", "1");
			selectQry = Database.getQueries().fillParams(selectQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    	while(rs.next()){
	    			Vector row = new Vector();
	    			ResultSetMetaData meta = rs.getMetaData();
	    			int colCount = meta.getColumnCount();
	    			// Same SENSETYPE search over columns 1 to 4 and the same label merging as
	    			// getAlignedProbeRows.
	    			int index =1;
	    			while(index<=4){
	    				if(meta.getColumnName(index).equals("SENSETYPE"))
	    					break;
	    				index++;
	    			}
	    			for(int i=1 ; i< index ; i++){
	    				row.add(rs.getObject(i));
	    			}
	    			String senseType = "";
	    			String oligoType = "";
	    			int senseTypeVal = rs.getInt(index);
	    			int oligoTypeVal = rs.getInt(index+1);
	    			//get the strand type
	    			if(senseTypeVal==0){
	    				senseType = "Sense ";
	    			}else{
	    				senseType = "AntiSense ";
	    			}
	    			if(oligoTypeVal==0){
	    				oligoType = "Capture Probe";
	    			} else if (oligoTypeVal==1){
	    			    oligoType = "Wild Capture Probe";
	    			} else {
	    			    oligoType =  "Mutant Capture Probe";
	    			}
					row.add(senseType+oligoType);
	    			for(int i=index+2 ; i<= colCount ; i++){
	    				row.add(rs.getObject(i));
	    			}
				records.add(row);
			}
			return records;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Get the aligned probe props
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param alignedSetNo
	 */
	public CaptureProbe getAlnCaptureProbe(int masterSetNo, int setNo, int seqNo, int alignedSetNo){
		// Returns a bean even when GET_ALN_CP_PROPS_QRY finds nothing, so callers get default
		// field values rather than null. Only the first row is used.
		CaptureProbe currentProbe = new CaptureProbe();
		try{
			String selectQry = Database.getQueries().getQuery(queryGroup, "GET_ALN_CP_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#SETNO#", setNo+"");
    		params.put("#SEQNO#", seqNo+"");
    		params.put("#ALIGNEDSETNO#",  alignedSetNo+"");
			params.put("#PB_CHECKED#", 1+"");
			selectQry =  Database.getQueries().fillParams(selectQry, params);
		    ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			// Unlike getCaptureProbes, this mapping reads ORIGINALPOS but not PROBENO.
			if(rs.next()){
				currentProbe.setType(rs.getInt("SENSETYPE"));
    	   	    currentProbe.setProbeType(rs.getInt("OLIGOTYPE"));
        			currentProbe.setRating(rs.getFloat("RATING"));
        			currentProbe.setBases(rs.getString("PROBEBASES"));
        			currentProbe.setStartPos(rs.getInt("STARTPOS"));
        			currentProbe.setOriginalPos(rs.getInt("ORIGINALPOS"));
        			currentProbe.setLength(rs.getInt("LENGTH"));
        			currentProbe.setTm(rs.getFloat("TM"));
        			currentProbe.setGCPer(rs.getFloat("GCPERCENT"));
        			float tempProp = rs.getFloat("HAIRPIN");
        			currentProbe.setHPDgIntr(tempProp);
        			currentProbe.setHPDg3End(tempProp);
        			tempProp = rs.getFloat("SELFDIMER");
        			currentProbe.setDimerDgIntr(tempProp);
        			currentProbe.setDimerDg3End(tempProp);
        			currentProbe.setRunLength(rs.getInt("RUNLENGTH"));
        			currentProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
        			currentProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
        			currentProbe.setSeqNo(rs.getInt("SEQNO"));
        			currentProbe.setMasterSetNo(rs.getInt("MSETNO"));
        			currentProbe.setSetNo(rs.getInt("SETNO"));
        			currentProbe.setStatus(rs.getString("STATUS"));
        			currentProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
			}
			return currentProbe;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return currentProbe;
	}

	/**
	 * Save the details of the aligned sets to DB
	 *
	 * @param multiplexDesign
	 */
	public void saveAlignedSet(MultiplexDesign multiplexDesign){
		// Replaces the stored probes for every sequence of the design. It first deletes, then for
		// each aligned set writes the set row, its oligos and any sequence errors. An SQLException
		// stops the remaining steps and leaves the completed ones in place.
		try{
			// The sequence list holds Integer sequence numbers. The same objects are used as keys
			// into each set's error map below.
			List seqInfoList   = multiplexDesign.getSeqList();
			for(int i=0 ; i < seqInfoList.size(); i++){
				//delete the existing capture probe props of each sequence
				int seqNo = ((Integer)seqInfoList.get(i)).intValue();
				// deleteProbesForSeq also removes the sequence's errors, so the saveError calls
				// below write into a cleared table for these sequences.
				deleteProbesForSeq(seqNo);
			}
			String alignedSetInsertQry = Database.getQueries().getQuery(queryGroup,"ADD_PPLEX_ALN_SET_DETAILS_QRY");
			// One prepared statement is reused for every aligned set; all six parameters are
			// overwritten on each pass before executeUpdate.
			PreparedStatement pst = Database.getDbAccess().prepareStatement(alignedSetInsertQry);
			//first insert all the details of the aligned set
			for(int i=0 ; i< multiplexDesign.getSetList().size() ; i++){

				PrimerSet  alignedSet = (PrimerSet  )multiplexDesign.getSetList().get(i);
				// The design number goes in as the first key of the set row; saveError below
				// receives the same number as masterSetNo.
				pst.setInt(1,multiplexDesign.getNumber());
				pst.setInt(2,alignedSet.getSetNo());
				pst.setString(3,alignedSet.getSearchStatus());
				pst.setFloat(4,alignedSet.getCrossDimerDG());
				pst.setFloat(5,alignedSet.getRating());
				pst.setInt(6,alignedSet.getChecked());
				// After the set row is written, the set's oligo list is inserted with keys taken
				// from each bean, through addProbesBySeq on AppData.getOligoDao().
				pst.executeUpdate();
				//insert the oligo details of the aligned set
				AppData.getOligoDao().addProbesBySeq(alignedSet.getOligoList());
				//save the sequence errors, if any
				if(alignedSet.getSeqErrorMap().size() !=0){
					// Errors are saved only for sequences in the design's list that have an entry
					// in the set's error map. They use feature number -1 and the entry's toString
					// as text, and saveError itself skips blank text.
					for(int j=0; j < seqInfoList.size(); j++){
						if(alignedSet.getSeqErrorMap().get(seqInfoList.get(j)) != null)
						this.saveError(multiplexDesign.getNumber(), alignedSet.getSetNo(), ((Integer)seqInfoList.get(j)).intValue(), -1,
								alignedSet.getSeqErrorMap().get(seqInfoList.get(j)).toString());
					}
				}
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * delete the aligned sets for a master Seq No
	 *
	 * @param masterSeqNo
	 */
	public void deleteAlnSet(int masterSeqNo){
	    //delete the aligned sets for the selected analysis
		HashMap params  = new HashMap();
		// DEL_ALN_SET_QRY receives only #MSEQNO#, so the aligned sets removed are selected by
		// master sequence alone.
		params.put("#MSEQNO#", masterSeqNo+"");
		String deleteQry  = Database.getQueries().getQuery(queryGroup, "DEL_ALN_SET_QRY");
		deleteQry = Database.getQueries().fillParams(deleteQry, params);
		Database.getDbAccess().executeUpdate(deleteQry);
	}

	/**
	 * save the aligned details for the sequence
	 *
	 * @param seqNo
	 * @param alignedSetNo
	 */
	public void saveAlnDetails(int seqNo, int alignedSetNo){
		// Update-then-insert, as in saveError. The update writes the aligned set number for the
		// sequence, and a new row is added only when the update touched no row or failed.
		String updateQry = Database.getQueries().getQuery(queryGroup,"UPDATE_PPLEX_ALN_DETAILS_QRY");
		int rowsAffected =0;
		try {
			PreparedStatement pst = Database.getDbAccess().prepareStatement(updateQry);
			pst.setInt(1, alignedSetNo);
			pst.setInt(2, seqNo);
			rowsAffected = Database.getDbAccess().executeStatement(pst);
		}catch (SQLException e){
			e.printStackTrace();
		}
		if(rowsAffected == 0){
			updateQry = Database.getQueries().getQuery(queryGroup,"ADD_PPLEX_ALN_DETAILS_QRY");
			try {
				PreparedStatement pst = Database.getDbAccess().prepareStatement(updateQry);
				// Insert order is sequence then aligned set, the reverse of the update's parameter
				// order.
				pst.setInt(1, seqNo);
				pst.setInt(2, alignedSetNo);
				rowsAffected = Database.getDbAccess().executeStatement(pst);
			}catch (SQLException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * delete the aligned analysis details, if any
	 *
	 * @param masterSeqNo
	 */
	public void deleteAlnAnalysisDetails(int masterSeqNo){
	    //delete the aligned analysis details for the selected analysis
		HashMap params  = new HashMap();
		params.put("#MSEQNO#", masterSeqNo+"");
		String deleteQry  = Database.getQueries().getQuery(queryGroup, "DEL_ALN_ANALYSIS_DETAILS_QRY");
		deleteQry = Database.getQueries().fillParams(deleteQry, params);
		Database.getDbAccess().executeUpdate(deleteQry);
	}

	/**
	 * get the analysis type value, based on the mastersequence number
	 *
	 * @param masterSeqNo
	 */
	public int getAnalysisType(int masterSeqNo){
		// Returns -1 when no row matches or after an SQLException; otherwise the first row's
		// ANALYSISTYPE.
		int analysisType = -1;
		try{
			HashMap params  = new HashMap();
			params.put("#MSEQNO#", masterSeqNo+"");
			String getAnalysisTypeQry  = Database.getQueries().getQuery(queryGroup, "GET_ANLAYSIS_TYPE_QRY");
			getAnalysisTypeQry = Database.getQueries().fillParams(getAnalysisTypeQry, params);
			ResultSet rs = Database.getDbAccess().executeQuery(getAnalysisTypeQry);
			if(rs.next()){
				analysisType = rs.getInt("ANALYSISTYPE");
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return analysisType;
	}

	/**
	 * get the selected aligned set no for the master sequence
	 *
	 * @param masterSeqNo
	 */
	public int getSelectedSetNo(int masterSeqNo){
		// Returns the SETNO of the first row found with #CHECKED# filled with "1", or -1 when
		// there is none or the query fails.
		int setNo = -1;
		try{
			HashMap params  = new HashMap();
			params.put("#MSEQNO#", masterSeqNo+"");
			params.put("#CHECKED#", "1");
			String getSetNoQry  = Database.getQueries().getQuery(queryGroup, "GET_SELECTED_ALN_SET_QRY");
			getSetNoQry = Database.getQueries().fillParams(getSetNoQry, params);
			ResultSet rs = Database.getDbAccess().executeQuery(getSetNoQry);
			if(rs.next()){
				setNo = rs.getInt("SETNO");
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
		return setNo;
	}

	/**
	 * get the aligned sets
	 *
	 * @param masterSeqNo
	 */
	public ResultSet getAlnSets(int masterSeqNo){
		// Returns GET_ALNSET_QRY's open ResultSet for the master sequence without reading it.
		HashMap params  = new HashMap();
		String getAlnSetNoQry  = Database.getQueries().getQuery(queryGroup, "GET_ALNSET_QRY");
		params.put("#MSEQNO#", masterSeqNo+"");
		getAlnSetNoQry = Database.getQueries().fillParams(getAlnSetNoQry, params);
		return Database.getDbAccess().executeQuery(getAlnSetNoQry);
	}

	/**
	 * get the aligned capture probes for an aligned sets for multiplexing
	 *
	 * @param masterSeqNo
	 * @param alignedSetNo
	 */
	public List getAlnMuxProbes(int masterSeqNo, int alignedSetNo){
		// Rebuilds beans for one aligned set of a master sequence, with #PB_CHECKED# filled with
		// 1.
		List probeList = new ArrayList();
		try{
			String getPropsQry	= Database.getQueries().getQuery(queryGroup, "GET_ALN_MUX_PROBES_QRY");
	    	HashMap params = new HashMap();
			params.put("#MSEQNO#",masterSeqNo	+"");
			params.put("#ALIGNEDSETNO#",alignedSetNo+"");
    		params.put("#PB_CHECKED#", 1+"");
			getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
        	while(rs.next()){
        	    CaptureProbe currentProbe = new CaptureProbe();
        	    currentProbe.setType(rs.getInt("SENSETYPE"));
        	    currentProbe.setProbeType(rs.getInt("OLIGOTYPE"));
        		currentProbe.setRating(rs.getFloat("RATING"));
        		currentProbe.setBases(rs.getString("PROBEBASES"));
        		currentProbe.setStartPos(rs.getInt("STARTPOS"));
        		currentProbe.setLength(rs.getInt("LENGTH"));
        		currentProbe.setTm(rs.getFloat("TM"));
        		currentProbe.setGCPer(rs.getFloat("GCPERCENT"));
        		float tempProp = rs.getFloat("HAIRPIN");
        		currentProbe.setHPDgIntr(tempProp);
        		currentProbe.setHPDg3End(tempProp);
        		tempProp = rs.getFloat("SELFDIMER");
        		currentProbe.setDimerDgIntr(tempProp);
        		currentProbe.setDimerDg3End(tempProp);
        		currentProbe.setRunLength(rs.getInt("RUNLENGTH"));
        		currentProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
        		currentProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
        		currentProbe.setSeqNo(rs.getInt("SEQNO"));
        		currentProbe.setMasterSetNo(rs.getInt("MSETNO"));
        		currentProbe.setSetNo(rs.getInt("SETNO"));
        		// Beyond the fields the other readers restore, these two columns put the master
        		// sequence and aligned set numbers back on the bean.
        		currentProbe.setMasterSeqNo(rs.getInt("MASTERSEQNO"));
        		currentProbe.setAlignedSetNo(rs.getInt("ALIGNEDSETNO"));
        		currentProbe.setStatus(rs.getString("STATUS"));
				currentProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
        		probeList.add(currentProbe);
	    	}
			return probeList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeList;
	}

	/**
	 * update the aligned multiplex set
	 *
	 * @param seqNo
	 * @param alignedSetNo
	 */
	public synchronized void updateAlnMuxSet	(int seqNo, int alignedSetNo){
		// The method is synchronized on this DAO instance, so two callers sharing the instance
		// cannot interleave their clear and set steps and leave the wrong aligned set checked.
		try{
			String updateUncheckedQry = Database.getQueries().getQuery(queryGroup, "UPDATE_UNCHK_ALN_MUX_SET_QRY");
			try (PreparedStatement pst = Database.getDbAccess().prepareStatement(updateUncheckedQry)) {
			// Parameter 1 is the new flag value 0 and parameter 3 is 1. This runs before the set
			// step below, so the chosen set is not cleared afterwards.
			pst.setInt(1, 0);
			pst.setInt(2, seqNo);
			pst.setInt(3, 1);
			pst.executeUpdate();
			}

			// Then passes the flag value 1 with the sequence and the chosen aligned set number.
			String updateCheckedQry = Database.getQueries().getQuery(queryGroup, "UPDATE_CHK_ALN_MUX_SET_QRY");
			try (PreparedStatement pst = Database.getDbAccess().prepareStatement(updateCheckedQry)) {
			pst.setInt(1, 1);
			pst.setInt(2, seqNo);
			pst.setInt(3, alignedSetNo);
			pst.executeUpdate();
			}
		}catch(SQLException e){
			e.printStackTrace();
		}
	}

	/**
	 * get the list of probe bases based on masterSeqNo and AlignedNo
	 *
	 * @param masterSeqNo
	 * @param alignedSetNo
	 * @param seqNo
	 */
	public List getAlnBases(int masterSeqNo, int alignedSetNo, int seqNo){
		// Returns the bases of the GET_BASES_ALN_QRY_QRY rows for the master sequence, aligned set
		// and sequence, in the order the query returns them.
		List probeBasesList = new ArrayList();
		try{
			String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_BASES_ALN_QRY_QRY");
	    	HashMap params = new HashMap();
			params.put("#MSEQNO#",masterSeqNo+"");
			params.put("#ALIGNEDSETNO#", alignedSetNo+"");
    		params.put("#SEQNO#", seqNo+"");
	    	getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
	    	while(rs.next()){
		    	probeBasesList.add(rs.getString("PROBEBASES"));
	    	}
	    	return probeBasesList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeBasesList;
	}

	/**
	 * gets the probe statuses for a particular sequence number
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 */
	public List getProbeStatuses(int masterSetNo, int setNo, int seqNo) {
		// Returns the STATUS of each row matching the sequence, set, master set and checked value
		// 1. Any exception is printed and the statuses read so far are returned.
		List statuses = new ArrayList();
		// The query text is built here rather than taken from the query group, but it still goes
		// through fillParams for its four placeholders.
		String getStatusQry ="SELECT STATUS FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = #SEQNO# " +
				"AND MSETNO = #MSETNO# AND SETNO = #SETNO# AND CHECKED = #PP_CHECKED#";
		try{
			HashMap params = new HashMap();
			params.put("#SEQNO#",seqNo+"");
			params.put("#SETNO#",setNo+"");
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#PP_CHECKED#", 1+"");

			getStatusQry = Database.getQueries().fillParams(getStatusQry, params);
        	ResultSet rs = Database.getDbAccess().executeQuery(getStatusQry);
        	while(rs.next()){
        		statuses.add(rs.getString("STATUS"));
        	}
        	return statuses;
		}catch(Exception e){
			e.printStackTrace();
		}
		return statuses;
	}

	/**
	 * Get the aligned probe rows for a particular master seqNo for the result table in the bean
	 *
	 * @param columns
	 * @param masterSeqNo
	 * @param alignedSetNo
	 * @param searchType
	 */
	public Vector getAlnRowsByMaster(List columns, int masterSeqNo, int alignedSetNo, int searchType){
	    // Same join as getAlignedProbeRows, but for aligned-set probes: rows with MSETNO and SETNO
	    // of -1, selected by MASTERSEQNO and ALIGNEDSETNO. There are no FEATURENO filters in this
	    // query.
	    Vector alignedRows = new Vector();
    	try{
    		String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');
	    	String selectQry ="SELECT #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES , PPLEXAMPLICONRESULT " +
					"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
					"AND AMPPRIMERPROPERTIES.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "+
					"AND AMPPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
					"AND PPLEXAMPLICONRESULT.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "+
					"AND NSEQUENCE.SEQNO = PPLEXAMPLICONRESULT.SEQNO "+
					"AND PPLEXAMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO "+
					"AND AMPPRIMERPROPERTIES.MSETNO = -1 "+
					"AND CAPTUREPROBEPROPERTIES.MSETNO = -1 "+
					"AND PPLEXAMPLICONRESULT.MSETNO = -1 "+
					"AND CAPTUREPROBEPROPERTIES.SETNO = -1 " +
					"AND CAPTUREPROBEPROPERTIES.MASTERSEQNO = " + masterSeqNo + " "+
					"AND CAPTUREPROBEPROPERTIES.ALIGNEDSETNO = " + alignedSetNo + " "+
					"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
					"AND PPLEXAMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
					"AND PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columnsString);
			selectQry = Database.getQueries().fillParams(selectQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
		    while(rs.next()){
		    		Vector row = new Vector();
		    		ResultSetMetaData meta = rs.getMetaData();
		    		int colCount = meta.getColumnCount();
		    		// Same four-column SENSETYPE search and label merging as getAlignedProbeRows.
		    		int index =1;
		    		while(index<=4){
		    			if(meta.getColumnName(index).equals("SENSETYPE"))
		    				break;
		    			index++;
		    		}
		    		for(int i=1 ; i< index ; i++){
		    			row.add(rs.getObject(i));
		    		}
		    		String senseType = "";
		    		String oligoType = "";
		    		int senseTypeVal = rs.getInt(index);
		    		int oligoTypeVal = rs.getInt(index+1);
		    		//get the strand type
		    		if(senseTypeVal==0){
		    			senseType = "Sense ";
		    		}else{
		    			senseType = "AntiSense ";
		    		}
		    		if(oligoTypeVal==0){
		    			oligoType = "Capture Probe";
		    		}
		    		else if(oligoTypeVal == 1){
		    		    oligoType = "Wild Capture Probe";
		    		}

		    		else{
		    		    oligoType = "Mutant Capture Probe";
		    		}

		    		row.add(senseType+oligoType);
		    		for(int i=index+2 ; i<= colCount ; i++){
		    			row.add(rs.getObject(i));
		    		}
			    	alignedRows.add(row);
		    	}
	        return alignedRows;
	    }catch(SQLException e){
        e.printStackTrace();
    }
    return alignedRows;
	}

	/**
	 * Gets all the aligned set nos. for a master sequence
	 *
	 * @param masterSeqNo
	 */
	public List getAlnSetNos(int masterSeqNo){
	    // The list is created at the start of the try, so a failure after that point still returns
	    // the numbers read so far.
	    List alignedSetList = null;
	    try{
	    	alignedSetList = new ArrayList();
			HashMap params  = new HashMap();
			params.put("#MSEQNO#", masterSeqNo+"");
			String getAlignedSetNoQry   = Database.getQueries().getQuery(queryGroup, "GET_ALN_SETNO_QRY");
			getAlignedSetNoQry = Database.getQueries().fillParams(getAlignedSetNoQry, params);
		    ResultSet rs = Database.getDbAccess().executeQuery(getAlignedSetNoQry);
	        while(rs.next()){
	        	alignedSetList.add(new Integer(rs.getInt("SETNO")));
	        }
	        return alignedSetList;
	    }catch(Exception e){
	        e.printStackTrace();
	    }
	    return alignedSetList;
	}

	/**
	 * getUnalignedRows
	 *
	 * @param columns
	 * @param masterSeqNo
	 * @param alignedSetNo
	 */
	public Vector getUnalignedRows(List columns, int masterSeqNo, int alignedSetNo){
        // Reads the probe rows of an aligned set without joining primer or amplicon tables, so
        // rows are returned whatever their SELECTEDPRIMER value is.
        Vector unalignedRows  = new Vector();
        try{
            String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');

    		String selectQry ="SELECT  #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES " +
        			"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
        			"AND CAPTUREPROBEPROPERTIES.MSETNO = -1 "+
        			"AND CAPTUREPROBEPROPERTIES.SETNO = -1 "+
        			"AND CAPTUREPROBEPROPERTIES.MASTERSEQNO = " + masterSeqNo + " "+
        			"AND CAPTUREPROBEPROPERTIES.ALIGNEDSETNO = " + alignedSetNo;


			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columnsString);
			selectQry = Database.getQueries().fillParams(selectQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
		    while(rs.next()){
		    		Vector row = new Vector();
		    		ResultSetMetaData meta = rs.getMetaData();
		    		int colCount = meta.getColumnCount();
		    		int index =1;
		    		// Same label merging as getAlignedProbeRows, applied to the unaligned rows.
		    		while(index<=4){
		    			if(meta.getColumnName(index).equals("SENSETYPE"))
		    				break;
		    			index++;
		    		}
		    		for(int i=1 ; i< index ; i++){
		    			row.add(rs.getObject(i));
		    		}
		    		String senseType = "";
		    		String oligoType = "";
		    		int senseTypeVal = rs.getInt(index);
		    		int oligoTypeVal = rs.getInt(index+1);
		    		//get the strand type
		    		if(senseTypeVal==0){
		    			senseType = "Sense ";
		    		}else{
		    			senseType = "AntiSense ";
		    		}
		    		if(oligoTypeVal==0){
		    			oligoType = "Capture Probe";
		    		}
		    		else if(oligoTypeVal == 1){
		    		    oligoType = "Wild Capture Probe";
		    		}

		    		else{
		    		    oligoType = "Mutant Capture Probe";
		    		}

		    		row.add(senseType+oligoType);
		    		for(int i=index+2 ; i<= colCount ; i++){
		    			row.add(rs.getObject(i));
		    		}
			    	unalignedRows.add(row);
		    	}
               return unalignedRows;
               }catch(SQLException e){
            	   e.printStackTrace();
               }
        return unalignedRows;
	}

	/**
	 * gets the error rows for the panel based on the set no
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 */
	public Vector getErrorRows(List columns, int masterSetNo, int setNo){
    	// The query appends ERROR after the caller's columns, so each row holds the caller's
    	// values followed by the error text.
    	Vector rows = new Vector();
     	String columnString = columns.toString();
    	columnString = columnString.replace('[',' ');
    	columnString = columnString.replace(']',' ');
        try{
    		HashMap params = new HashMap();
    		params.put("#MSETNO#",masterSetNo + "");
    		params.put("#SETNO#",setNo + "");
            // masterSetNo fills #MSETNO#, which this text compares with the MASTERSEQNO column.
            String getPropsQry= "SELECT "+columnString+", ERROR FROM PPLEXPROBEERROR, NSEQUENCE " +
					"WHERE PPLEXPROBEERROR.SEQNO = NSEQUENCE.SEQNO AND MASTERSEQNO = #MSETNO# AND SETNO = #SETNO#";
            getPropsQry  = Database.getQueries().fillParams(getPropsQry, params);
			ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
			// The column count is read once, and every column, ERROR included, is copied unchanged
			// with no label merging.
			int colcount = rs.getMetaData().getColumnCount();
			while(rs.next()){
		    	Vector row = new Vector();
		    	for(int i=1 ; i<= colcount; i++){
		    		row.add(rs.getObject(i));
		    	}
		    	rows.add(row);
	    	}
	    	return rows;
        }catch(Exception e){
            e.printStackTrace();
        }
        return rows;
    }

	/**
	 * get the capture probes for a specific feature
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 */
	public List getFeatureProbes(int masterSetNo, int setNo, int seqNo, int featureNo){
		// Same mapping as getCaptureProbes plus FEATURENO, read from GET_FEATURE_PROPS_QRY with
		// #PB_CHECKED# filled with 1 and the feature number.
		List probeList = new ArrayList();
		try{
			String getPropsQry = Database.getQueries().getQuery(queryGroup, "GET_FEATURE_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo + "");
			params.put("#SETNO#", setNo+"");
			params.put("#SEQNO#", seqNo+"");
			params.put("#PB_CHECKED#", 1+"");
			params.put("#FEATURENO#", featureNo+"");
			getPropsQry =  Database.getQueries().fillParams(getPropsQry, params);
			ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
        	while(rs.next()){
        	    CaptureProbe currentProbe = new CaptureProbe();
        	    currentProbe.setType(rs.getInt("SENSETYPE"));
        	    currentProbe.setProbeType(rs.getInt("OLIGOTYPE"));
        	    currentProbe.setProbeNo(rs.getInt("PROBENO"));
        		currentProbe.setRating(rs.getFloat("RATING"));
        		currentProbe.setBases(rs.getString("PROBEBASES"));
        		currentProbe.setStartPos(rs.getInt("STARTPOS"));
        		currentProbe.setLength(rs.getInt("LENGTH"));
        		currentProbe.setTm(rs.getFloat("TM"));
        		currentProbe.setGCPer(rs.getFloat("GCPERCENT"));
        		float tempProp = rs.getFloat("HAIRPIN");
        		currentProbe.setHPDgIntr(tempProp);
        		currentProbe.setHPDg3End(tempProp);
        		tempProp = rs.getFloat("SELFDIMER");
        		currentProbe.setDimerDgIntr(tempProp);
        		currentProbe.setDimerDg3End(tempProp);
        		currentProbe.setRunLength(rs.getInt("RUNLENGTH"));
        		currentProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
        		currentProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
        		currentProbe.setSeqNo(rs.getInt("SEQNO"));
        		currentProbe.setFeatureNo(rs.getInt("FEATURENO"));
        		currentProbe.setMasterSetNo(rs.getInt("MSETNO"));
        		currentProbe.setSetNo(rs.getInt("SETNO"));
        		currentProbe.setStatus(rs.getString("STATUS"));
        		currentProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
        		probeList.add(currentProbe);
	    	}
			return probeList;
		}catch(SQLException e){
			e.printStackTrace();
		}
		return probeList;
	}


	/**
	 *	This method returns the error for the feature
	 *
	 * @param seqNo
	 * @param featureNo
	 **/
	public String getFeatureError(int seqNo, int featureNo){
		// Same as getError, but GET_ERR_FEATURE_QRY is keyed by sequence and feature; the last
		// row's ERROR is returned.
		String errorString="";
		try{
	    	HashMap params = new HashMap();
			params.put("#SEQNO#",seqNo+"");
			params.put("#FEATURENO#",featureNo+"");
			String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_ERR_FEATURE_QRY");
			getPropsQry = Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
	    	while(rs.next()){
	    		errorString = rs.getString("ERROR");
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
    	return errorString;
	}

	/**
	 *	This method returns error for an aligned set
	 *
	 * @param setNo
	 * @param seqNo
	 */
	public String getAlnError(int setNo, int seqNo){
		// Same as getError, keyed by set and sequence through GET_ERR_ALN_QRY.
		String errorString="";
		try{
	    	HashMap params = new HashMap();
			params.put("#SETNO#",setNo+"");
			params.put("#SEQNO#",seqNo+"");
			String getPropsQry= Database.getQueries().getQuery(queryGroup, "GET_ERR_ALN_QRY");
			getPropsQry = Database.getQueries().fillParams(getPropsQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(getPropsQry);
	    	while(rs.next()){
	    		errorString = rs.getString("ERROR");
	    	}
		}catch(Exception e){
			e.printStackTrace();
		}
    	return errorString;
	}

	/**
	 * deletes the rows from both the probe rsults table and the error table
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 * @param featureNo
	 */
	public void deleteSeqFeatureProps(int masterSetNo, int setNo, int seqNo, int featureNo){
		//Get the Properties Delete query
		String deletePropQry = Database.getQueries().getQuery(queryGroup, "DELETE_SEQ_FEATURE_PROPS_QRY");
		// Three deletes run in order: properties for the feature in the master set and set, errors
		// for the sequence's feature, then dependent results through AppData.getResultDao(). None
		// is caught here, so an exception from one skips the later ones.
		HashMap propQryParams = new HashMap();
		propQryParams.put("#MSETNO#",masterSetNo+"");
		propQryParams.put("#SETNO#",setNo+"");
		propQryParams.put("#SEQNO#",seqNo+"");
		propQryParams.put("#FEATURENO#",featureNo+"");
		deletePropQry = Database.getQueries().fillParams(deletePropQry, propQryParams);
		Database.getDbAccess().executeUpdate(deletePropQry);

		//Get the Errors delete query and delete the probe error, if any
		String deleteErrorsQry = Database.getQueries().getQuery(queryGroup, "DELETE_ERR_FEATURENO_QRY");
		// The error delete is keyed only by sequence and feature, not by set numbers.
		HashMap errQryParams = new HashMap();
		errQryParams.put("#SEQNO#",seqNo+"");
		errQryParams.put("#FEATURENO#",featureNo+"");
		deleteErrorsQry =Database.getQueries().fillParams(deleteErrorsQry, errQryParams);
		// Runs before the dependent results are removed with the same masterSetNo, seqNo and
		// featureNo.
		Database.getDbAccess().executeUpdate(deleteErrorsQry);

		//Remove the dependent feature results
		AppData.getResultDao().deleteResults(masterSetNo, seqNo, featureNo) ;
	}

	// Sets the running average rating as status on the probes of each completed group
	private List setGroupStatuses(List probeList){
	 	// Walks the list once. A probe whose getProbeType is 1, other than the first, closes a
	 	// group, and the probes from the group's start through it get the formatted average rating
	 	// of all probes before it; the totals are never reset. Example ratings: 4 (type 1), 2, 6
	 	// (type 1), 3. At index 2 the average is (4+2)/2 = 3, so indices 0 to 2 get
	 	// CellValues.format(3), and index 3 gets no status here.
	 	int start = 0;
	 	float totalRating = 0;
	 	int setSize = 0;
	 	String setRating = "";
	 	for(int i=0; i< probeList.size(); i++){
	 	    CaptureProbe currentProbe = (CaptureProbe)probeList.get(i);
	 	    // Index 0 is excluded, so setSize is at least 1 whenever the division runs.
	 	    if((currentProbe.getProbeType()==1) && (i != 0)){
	 	        setRating = CellValues.format(totalRating/setSize);
	 	        // The range includes i, so the probe that closes one group also starts the next.
	 	        // Its status is overwritten if a later group closes.
	 	        for(int j =start; j <= i ; j++){
	 	            ((Probe)probeList.get(j)).setStatus(setRating);
	 	        }
	 	        start = i;
	 	    }
	 	    // Ratings are added after the group check, so the probe that closes a group counts
	 	    // only in later averages.
	 	    totalRating +=  currentProbe.getRating();
	 	    setSize++;
	 	}
	 	return probeList;
	 }

	/**
	 * Deletes the capture probe props
	 *
	 * @param seqNo
	 * @param featureNo
	 **/
	public void deleteFeatureProps(int seqNo, int featureNo){
		//Get the Properties Delete query
		String deletePropQry = Database.getQueries().getQuery(queryGroup, "DELETE_PROPS_FEATURE_QRY");
		// Like deleteSeqFeatureProps, but the property delete is keyed only by sequence and
		// feature, and results are removed with -1 as the master set number.
		HashMap propQryParams = new HashMap();
		propQryParams.put("#SEQNO#",seqNo+"");
		propQryParams.put("#FEATURENO#",featureNo+"");
		deletePropQry = Database.getQueries().fillParams(deletePropQry, propQryParams);
		Database.getDbAccess().executeUpdate(deletePropQry);

		//Get the Errors delete query and delete the probe error, if any
		String deleteErrorsQry = Database.getQueries().getQuery(queryGroup, "DELETE_ERR_FEATURE_QRY");
		HashMap errQryParams = new HashMap();
		errQryParams.put("#SEQNO#",seqNo+"");
		errQryParams.put("#FEATURENO#",featureNo+"");
		deleteErrorsQry =Database.getQueries().fillParams(deleteErrorsQry, errQryParams);
		Database.getDbAccess().executeUpdate(deleteErrorsQry);

		//	Remove the dependent feature results
		AppData.getResultDao().deleteResults(-1, seqNo, featureNo);
	}

	/**
	 * get the capture probe's and their numbers for the feature
	 *
	 * @param seqNo
	 * @param featureNo
	 * @param setNo
	 * @param masterSetNo
	 * @sqlquery	GET_PROBENO_FEATURE_QRY
	 */
	public List getFeatureProbeNos(int seqNo, int featureNo, int setNo, int masterSetNo) {
    	// Returns the probe numbers for the feature in the master set and set, with #PP_CHECKED#
    	// filled with "1", in the order the query returns them.
    	int probeNo = -1;
    	String getProbenosQry= Database.getQueries().getQuery(queryGroup, "GET_PROBENO_FEATURE_QRY");
    	HashMap params = new HashMap();
    	params.put("#SEQNO#", new Integer(seqNo).toString());
    	params.put("#FEATURENO#", new Integer(featureNo).toString());
    	params.put("#SETNO#", new Integer(setNo).toString());
    	params.put("#MSETNO#", new Integer(masterSetNo).toString());
    	params.put("#PP_CHECKED#", "1");
    	getProbenosQry=  Database.getQueries().fillParams(getProbenosQry, params);
    	ResultSet rs = Database.getDbAccess().executeQuery(getProbenosQry);
       	List probeNononList = new ArrayList();
       try{
	       	while(rs.next()){
	       	    probeNo = rs.getInt("PROBENO");
	       	    probeNononList.add(new Integer(probeNo));
	       	}
	    	return probeNononList;
       }catch(SQLException e){
       	e.printStackTrace();
       }
		return probeNononList;
	}

	/**
	 * exportFeatureProbes
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 */
	public ResultSet exportFeatureProbes(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns){
	    // Returns an open ResultSet for exporting one sequence's checked probes with their primer
	    // and amplicon data, or null after a printed exception.
	    try{
			String columnsString = columns.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
			// Master set -1 and search type 2 are fixed, so the export reads only rows stored
			// under those values.
			int masterSetNo = -1;
			int searchType = 2;
		    String selectQry = "";

			//if the selected feature no is not -1, then the feature number is selected and specific results are required
			if(featureNo != -1){
				// For a specific feature, RSMUTATION is joined on the sequence and feature, so its
				// columns can stay in the list and be filled.
				selectQry = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
				"AMPPRIMERPROPERTIES, RSMUTATION, PPLEXAMPLICONRESULT WHERE " +
				"NSEQUENCE.SEQNO = " + seqNo + " AND " +
				"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
				"RSMUTATION.SEQNO = " + seqNo + " AND " +
				"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
				"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
				"AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
				"PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
				"PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
				"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
				"AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " AND " +
				"PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " AND " +
				"RSMUTATION.FEATURENO = " + featureNo + " AND " +
				"CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND " +
				"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
				"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
				"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
				"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    		return rs;
			}
			//for the export of all feature results, remove the mutant col string as it needn't be filled.
			else{
				// featureNo -1 selects the all-feature export. The list is cloned, so blanking
				// entries does not alter the caller's list; a shallow clone is enough because
				// entries are replaced, not modified.
				ArrayList clonCols = (ArrayList) columns.clone();
				if (removeMutColumns){
					// Both entries must be present when removeMutColumns is true. indexOf returns
					// -1 for a missing one, set(-1, ...) then throws IndexOutOfBoundsException,
					// and the catch makes the method return null.
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					// Each entry becomes the SQL literal ' ', so the result keeps the same number
					// and order of columns with blank mutation values; for example, [NAME,
					// RSMUTATION.STARTPOS, TM] becomes [NAME, ' ', TM].
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				// The all-feature query omits RSMUTATION and restricts the probe, primer and
				// amplicon tables to FEATURENO -1.
				selectQry = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
						"AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE  " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
						"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
						"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
						"CAPTUREPROBEPROPERTIES.CHECKED = #PB_CHECKED# AND " +
						"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
						"AMPPRIMERPROPERTIES.FEATURENO = -1 AND " +
						"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND " +
						"PPLEXAMPLICONRESULT.FEATURENO = -1 AND " +
						"AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
						"PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
						"PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
						"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;

				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			    return rs;
		    }
		}
		catch(Exception e){
		    e.printStackTrace();
		}
		// Reached only after a caught exception, so callers must handle null.
		return null;
	}

	/**
	 * exportFeatureProbes
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 **/
	public ResultSet exportFeatureProbesAlt(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns){
	    // Variant of exportFeatureProbes whose queries have no checked filter, so unchecked probes
	    // are exported as well.
	    try{
			String columnsString = columns.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
		    String selectQry = "";
			//if the selected feature no is not -1, then the feature number is selected and specific results are required
			if(featureNo != -1){
				selectQry = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
						"AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT, RSMUTATION WHERE  " +
						"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
						"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
						"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
						"RSMUTATION.SEQNO = " + seqNo + " AND " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
						"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
						"PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
						"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType + " AND " +
						"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
						"AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " AND " +
						"PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " AND " +
						"RSMUTATION.FEATURENO = " + featureNo;

				// No #PB_CHECKED# is set, since neither query in this method contains that
				// placeholder.
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);

				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
		    	return rs;
			}
			//for the export of all feature results, remove the mutant col string as it needn't be filled.
			else{
				// Blanks the mutation entries as in exportFeatureProbes, with the same requirement
				// that both entries exist.
				ArrayList clonCols = (ArrayList) columns.clone();
				if (removeMutColumns){
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				selectQry = "SELECT SEQNO,#COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
						"AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE  " +
						"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
						"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
						"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
						"AMPPRIMERPROPERTIES.FEATURENO = -1 AND "+
						"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND "+
						"PPLEXAMPLICONRESULT.FEATURENO = -1 AND "+
						"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
						"PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND "+
						"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;

				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			    return rs;
		    }
		}
		catch(Exception e){
		    e.printStackTrace();
		}
		return null;

	}

	/**
	 * exportCaptureProbeProps
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 * @sql EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY
	 **/
	public ResultSet exportCaptureProbeProps(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns){
		// Exports checked probe properties without primer data. The feature branch builds its SQL
		// here, while the all-feature branch uses EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY.
		try{
			String columnsString = columns.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
		    String selectQry = "";
			if(featureNo != -1){
					// Joins RSMUTATION by sequence and feature and keeps only probes whose checked
					// flag equals #PB_CHECKED#.
					selectQry = "SELECT SEQNO, #COLUMNSSET#  FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES WHERE " +
						"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"RSMUTATION.SEQNO = " + seqNo + " AND " +
						"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
						"RSMUTATION.FEATURENO = " + featureNo + " AND " +
						"CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED#";
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				params.put("#MSETNO#", "-1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    		return rs;
			}
			else{
				ArrayList clonCols = (ArrayList) columns.clone();
				if (removeMutColumns){
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				// The template receives the column list, the checked value "1", the sequence and
				// "-1" for #MSETNO#.
				selectQry = Database.getQueries().getQuery(queryGroup, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				params.put("#SEQNO#", seqNo+"");
				params.put("#MSETNO#", "-1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			    return rs;
			}
		}catch(Exception e){
		   e.printStackTrace();
		}
		return null;
	}

	/**
	 * Get all the probe records, checked and unchecked for a particular sequence
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 * @sqlquery:	For the all features case: EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY
	 */
	public ResultSet exportAllCaptureProbeProps(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns){
		// Exports checked and unchecked probes alike. The feature query is limited to MSETNO -1
		// and grouped by sequence, mutation start and probe number.
		try{
			String columnsString = columns.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
		    String selectQry = "";
			if(featureNo != -1){
				selectQry = "SELECT SEQNO, #COLUMNSSET# FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES WHERE " +
				"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
				"RSMUTATION.SEQNO = " + seqNo + " AND " +
				"NSEQUENCE.SEQNO = " + seqNo + " AND " +
				"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
				"RSMUTATION.FEATURENO = " + featureNo + " AND " +
				"CAPTUREPROBEPROPERTIES.MSETNO = -1 " +
				"GROUP BY NSEQUENCE.SEQNO, RSMUTATION.STARTPOS, PROBENO";
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    		return rs;
			}
			else{
				ArrayList clonCols = (ArrayList) columns.clone();
				if (removeMutColumns){
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				// The all-feature template gets no #PB_CHECKED# value, only the columns, the
				// sequence and "-1" for #MSETNO#.
				selectQry = Database.getQueries().getQuery(queryGroup, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#SEQNO#", seqNo+"");
				params.put("#MSETNO#", "-1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			    return rs;
			}
		}catch(Exception e){
		   e.printStackTrace();
		}
		return null;
	}

	/**
	 * exportFeatureProbes with the flex tag columns blanked unless requested
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 * @param includeTags
	 */
	public ResultSet exportFeatureProbesWithTags(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns, boolean includeTags){
	    // Adds tag blanking to exportFeatureProbes: when includeTags is false, the two
	    // FLEXTAGRESULTS entries become ' ', and both must then be present in the list.
	    try{
			// Cloned so the caller's list keeps its original entries.
			ArrayList tagCols = (ArrayList) columns.clone();
			if (!includeTags){
				int tagIdIndex = tagCols.indexOf("FLEXTAGRESULTS.TAGID");
				int tagSeqIndex = tagCols.indexOf("FLEXTAGRESULTS.TAGSEQ");
				tagCols.set(tagIdIndex, "' '");
				tagCols.set(tagSeqIndex, "' '");
			}
			// The column string is built from tagCols, so tag blanking applies in both branches.
			String columnsString = tagCols.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
		    String selectQry = "";
			//if the selected feature no is not -1, then the feature number is selected and specific results are required
			if(featureNo != -1){
				selectQry = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
				"AMPPRIMERPROPERTIES, RSMUTATION, PPLEXAMPLICONRESULT WHERE " +
				"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
				"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
				"RSMUTATION.SEQNO = " + seqNo + " AND " +
				"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
				"NSEQUENCE.SEQNO = " + seqNo + " AND " +
				"AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
				"PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND " +
				"PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
				"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
				"AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " AND " +
				"PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " AND " +
				"RSMUTATION.FEATURENO = " + featureNo + " AND " +
				"CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND " +
				"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
				"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
				"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
				"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    		return rs;
			}
			//for the export of all feature results, remove the mutant col string as it needn't be filled.
			else{
				// Cloned from tagCols rather than columns, so the two kinds of blanking combine:
				// with includeTags false and removeMutColumns true, all four entries become ' '.
				ArrayList clonCols = (ArrayList) tagCols.clone();
				if (removeMutColumns){
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				selectQry = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, " +
						"AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE " +
						"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
						"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
						"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# AND " +
						"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
						"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
						"AMPPRIMERPROPERTIES.FEATURENO = -1 AND "+
						"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND "+
						"PPLEXAMPLICONRESULT.FEATURENO = -1 AND "+
						"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
						"PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND "+
						"PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER AND "+
						"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;

				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			    return rs;
		    }
		}
		catch(Exception e){
		    e.printStackTrace();
		}
		return null;
	}

	/**
	 * exportCaptureProbeProps with the flex tag columns blanked unless requested
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 * @param includeTags
	 * @sql EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY
	 */
	public ResultSet exportCaptureProbePropsWithTags(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns, boolean includeTags){
		// Tag-blanking counterpart of exportCaptureProbeProps. Unlike that method, the feature
		// branch here also requires MSETNO -1 in its own text.
		try{
			ArrayList tagCols = (ArrayList) columns.clone();
			if (!includeTags){
				int tagIdIndex = tagCols.indexOf("FLEXTAGRESULTS.TAGID");
				int tagSeqIndex = tagCols.indexOf("FLEXTAGRESULTS.TAGSEQ");
				tagCols.set(tagIdIndex, "' '");
				tagCols.set(tagSeqIndex, "' '");
			}
			String columnsString = tagCols.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
		    String selectQry = "";
			if(featureNo != -1){
				selectQry = "SELECT SEQNO, #COLUMNSSET#  FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES  WHERE  " +
						"CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"RSMUTATION.SEQNO = " + seqNo + " AND " +
						"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
						"RSMUTATION.FEATURENO = " + featureNo + " AND " +
						"CAPTUREPROBEPROPERTIES.CHECKED = #PB_CHECKED# AND " +
						"CAPTUREPROBEPROPERTIES.MSETNO = -1 ";
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    		return rs;
			}
			else{
				// Mutation blanking on top of the tag-blanked list, with the same presence
				// requirement for both entries.
				ArrayList clonCols = (ArrayList) tagCols.clone();
				if (removeMutColumns){
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				selectQry = Database.getQueries().getQuery(queryGroup, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#PB_CHECKED#",  "1");
				params.put("#SEQNO#", seqNo+"");
				params.put("#MSETNO#", "-1");
				selectQry = Database.getQueries().fillParams(selectQry, params);
				ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
			    return rs;
			}
		}catch(Exception e){
		   e.printStackTrace();
		}
		return null;
	}

	/**
	 * get the error rows
	 *
	 * @param columns
	 * @param seqNo
	 * @param featureNo
	 * @param removeMutColumns
	 */
	public ResultSet exportCaptureProbeErrors(ArrayList columns, int seqNo, int featureNo, boolean removeMutColumns){
		// Exports error rows for the sequence. Here the all-feature branch comes first and uses
		// EXPORT_CAPTURE_PROBE_ERROR_QRY, while a specific feature joins PPLEXPROBEERROR with
		// RSMUTATION by sequence and feature.
		try{
			String columnsString = columns.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
		    String selectQry = "";
			ResultSet rs;
			if(featureNo == -1){
				ArrayList clonCols = (ArrayList) columns.clone();
				if (removeMutColumns){
					int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
					int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
					clonCols.set(mutantBaseIndex, "' '");
					clonCols.set(muatntStartIndex, "' '");
					columnsString = clonCols.toString();
					columnsString  = columnsString.replace('[',' ');
					columnsString  = columnsString.replace(']',' ');
				}
				// The template receives only the column list and #SEQNO#.
				String getErrorQry = Database.getQueries().getQuery(queryGroup ,"EXPORT_CAPTURE_PROBE_ERROR_QRY");
				HashMap  params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				params.put("#SEQNO#", seqNo + "");
				getErrorQry = Database.getQueries().fillParams(getErrorQry, params);
				rs = Database.getDbAccess().executeQuery(getErrorQry);
				return rs;
			}
			else{
			    // No mutation blanking is applied in this branch, because RSMUTATION is joined and
			    // its columns can be filled.
			    String getErrorQry = "SELECT SEQNO, #COLUMNSSET# FROM NSEQUENCE, PPLEXPROBEERROR, RSMUTATION WHERE " +
						"NSEQUENCE.SEQNO = " + seqNo + " AND " +
						"PPLEXPROBEERROR.SEQNO = " + seqNo + " AND " +
						"PPLEXPROBEERROR.FEATURENO = " + featureNo + " AND " +
						"RSMUTATION.SEQNO = " + seqNo + " AND " +
						"RSMUTATION.FEATURENO = " + featureNo;
				HashMap params = new HashMap();
				params.put("#COLUMNSSET#", columnsString);
				getErrorQry = Database.getQueries().fillParams(getErrorQry,params);
				rs = Database.getDbAccess().executeQuery(getErrorQry);
				return rs;
			}
		}catch(Exception e){
		   e.printStackTrace();
		}
		return null;
	}


	/**
	 * Function: exportNotPerformed
	 * @param columns
	 * @param seqNoList
	 * @param removeMutColumns
	 */
	public ResultSet exportNotPerformed(ArrayList columns, List seqNoList, boolean removeMutColumns){
		// Exports rows for a list of sequences through EXPORT_NOTPERF_QRY, passing the sequence
		// numbers as one parenthesised group.
		try{
			// For example, [12, 15, 20] becomes "(12, 15, 20)" for #SEQNOLIST#.
			String seqNoListString = seqNoList.toString();
			seqNoListString  = seqNoListString.replace('[','(');
			seqNoListString  = seqNoListString.replace(']',')');

			String columnsString = columns.toString();
			columnsString  = columnsString.replace('[',' ');
			columnsString  = columnsString.replace(']',' ');
			// Blanking is done on a clone before the query is loaded, with the same requirement
			// that both mutation entries exist when removeMutColumns is true.
			ArrayList clonCols = (ArrayList) columns.clone();
			if (removeMutColumns){
				int mutantBaseIndex = clonCols.indexOf("RSMUTATION.BASES MUTANTBASE");
				int muatntStartIndex = clonCols.indexOf("RSMUTATION.STARTPOS");
				clonCols.set(mutantBaseIndex, "' '");
				clonCols.set(muatntStartIndex, "' '");
				columnsString = clonCols.toString();
				columnsString  = columnsString.replace('[',' ');
				columnsString  = columnsString.replace(']',' ');
			}
			String selectQry = Database.getQueries().getQuery(queryGroup, "EXPORT_NOTPERF_QRY");
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columnsString);
			params.put("#SEQNOLIST#", seqNoListString +"");

			selectQry = Database.getQueries().fillParams(selectQry, params);
			ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
		    return rs;
		}catch(Exception e){
		   e.printStackTrace();
		}
		return null;
	}

	/**
	 * Builds display rows for each SeqInfo in turn, running one query per sequence and feature and
	 * appending rows in list order. Each row starts with a feature name looked up for that row.
	 */
	public Vector getAlignedRowsForSeqs(List columns, int masterSetNo, int setNo, List seqInfoList, int searchType){
    	Vector records = new Vector();
    	try{
    		String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');

    		for(int j=0; j < seqInfoList.size() ; j++){
    			SeqInfo alignedProbeSeq = (SeqInfo) seqInfoList.get(j);
    			// SEQNO and RSMUTATION.FEATURENO are selected ahead of the caller's columns so the
    			// feature name can be looked up. All five tables are tied to the SeqInfo's feature
    			// through FEATURENO conditions.
    			String selectQry ="SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# " +
    					"FROM NSEQUENCE, RSMUTATION, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT " +
    					"WHERE AMPPRIMERPROPERTIES.SEQNO = " + alignedProbeSeq.getSeqNo() + " AND " +
    					"PPLEXAMPLICONRESULT.SEQNO = " + alignedProbeSeq.getSeqNo() + " AND " +
    					"NSEQUENCE.SEQNO = " + alignedProbeSeq.getSeqNo() + " AND " +
    					"RSMUTATION.SEQNO = " + alignedProbeSeq.getSeqNo() + " AND " +
    					"CAPTUREPROBEPROPERTIES.SEQNO = " + alignedProbeSeq.getSeqNo() + " AND " +
    					"CAPTUREPROBEPROPERTIES.FEATURENO = PPLEXAMPLICONRESULT.FEATURENO AND " +
    					"PPLEXAMPLICONRESULT.FEATURENO = RSMUTATION.FEATURENO AND " +
    					"CAPTUREPROBEPROPERTIES.FEATURENO = RSMUTATION.FEATURENO AND " +
    					"AMPPRIMERPROPERTIES.FEATURENO = RSMUTATION.FEATURENO AND " +
    					"AMPPRIMERPROPERTIES.FEATURENO = PPLEXAMPLICONRESULT.FEATURENO AND " +
    					"RSMUTATION.FEATURENO = " + alignedProbeSeq.getFeatureNo() + " AND " +
    					"CAPTUREPROBEPROPERTIES.FEATURENO = " + alignedProbeSeq.getFeatureNo() + " AND " +
    					"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
    					"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
    					"PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
    					"PPLEXAMPLICONRESULT.SEARCHTYPE = " + searchType;
    			HashMap params= new HashMap();
    			params.put("#COLUMNSSET#", columnsString);
    			selectQry = Database.getQueries().fillParams(selectQry, params);
    			ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
    	    	while(rs.next()){
    		    		Vector row = new Vector();
    		    		ResultSetMetaData meta = rs.getMetaData();
    		    		int colCount = meta.getColumnCount();
    		    		int index =1;
    		    		// SENSETYPE is searched up to column 6 because two key columns precede the
    		    		// caller's list; with no match, index ends at 7.
    		    		while(index<=6){
    		    			if(meta.getColumnName(index).equals("SENSETYPE"))
    		    				break;
    		    			index++;
    		    		}
    		    		// The row begins with the name from AppData.getSeqDao().getSeqFeatureName
    		    		// for this row's SEQNO and FEATURENO, both read by label.
    		    		row.add(AppData.getSeqDao().getSeqFeatureName(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
    		    		// Copying starts at column 4, so columns 1 to 3 are not copied, and the
    		    		// feature name fills the first slot instead. For example, SEQNO,
    		    		// FEATURENO, NAME, PROBENO, SENSETYPE, OLIGOTYPE, TM gives name, PROBENO,
    		    		// label, TM.
    		    		for(int i=4 ; i< index ; i++){
    		    			row.add(rs.getObject(i));
    		    		}
    		    		String senseType = "";
    		    		String oligoType = "";
    		    		int senseTypeVal = rs.getInt(index);
    		    		int oligoTypeVal = rs.getInt(index+1);
    		    		if(senseTypeVal==0){
    		    			senseType = "Sense ";
    		    		} else{
    		    			senseType = "AntiSense ";
    		    		}
    		    		if(oligoTypeVal==0){
    		    			oligoType = "Capture Probe";
    		    		}
    		    		else if(oligoTypeVal == 1){
    		    		    oligoType = "Wild Capture Probe";
    		    		} else{
    		    		    oligoType = "Mutant Capture Probe";
    		    		}
    		    		row.add(senseType+oligoType);
    		    		for(int i=index+2 ; i<= colCount ; i++){
    		    			row.add(rs.getObject(i));
    		    		}
    			    	records.add(row);
    		    	}
    			}
	        return records;
	    }catch(SQLException e){
        e.printStackTrace();
    }
    return records;
	}

	/**
	 * get the flextag aligned rows for the given sequences
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 * @param seqInfoList
	 * @param searchType
	 */
	public Vector getFlexTagAlnRows(List columns, int masterSetNo, int setNo, List seqInfoList, int searchType){
    	// Like getAlignedRowsForSeqs, with FLEXTAGRESULTS joined on sequence, feature, master set,
    	// set and OLIGONO = PROBENO, so only probes with a matching tag row appear.
    	Vector records = new Vector();
    	try{
    		String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');

    		for(int j=0; j < seqInfoList.size() ; j++){
    			SeqInfo alignedProbeSeq = (SeqInfo) seqInfoList.get(j);
    			int seqNo	= alignedProbeSeq.getSeqNo();
    			int featureNo = alignedProbeSeq.getFeatureNo();
    			String selectQry ="SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# " +
    					"FROM NSEQUENCE, RSMUTATION, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT " +
    					"WHERE CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " AND " +
    					"NSEQUENCE.SEQNO = " + seqNo + " AND " +
    					"RSMUTATION.SEQNO = " + seqNo + " AND " +
    					"FLEXTAGRESULTS.SEQNO = " + seqNo + " AND " +
    					"AMPPRIMERPROPERTIES.SEQNO = " + seqNo + " AND " +
    					"PPLEXAMPLICONRESULT.SEQNO = " + seqNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " AND " +
    					"FLEXTAGRESULTS.FEATURENO = " + featureNo + " AND " +
    					"RSMUTATION.FEATURENO = " + featureNo + " AND " +
    					"AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " AND " +
    					"PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " AND " +
    					"AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
    					"PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " AND " +
    					"FLEXTAGRESULTS.MSETNO = " + masterSetNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " AND " +
    					"FLEXTAGRESULTS.SETNO = " + setNo + " AND " +
    					"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
    					"PPLEXAMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
    					"FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND " +
    					"PPLEXAMPLICONRESULT.SEARCHTYPE =" + searchType;
    			HashMap params= new HashMap();
    			params.put("#COLUMNSSET#", columnsString);
    			selectQry = Database.getQueries().fillParams(selectQry, params);
    			ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
    	    	while(rs.next()){
    		    		Vector row = new Vector();
    		    		ResultSetMetaData meta = rs.getMetaData();
    		    		int colCount = meta.getColumnCount();
    		    		int index =1;
    		    		// Same layout as getAlignedRowsForSeqs: two leading key columns, feature
    		    		// name first, copying from column 4.
    		    		while(index<=6){
    		    			if(meta.getColumnName(index).equals("SENSETYPE"))
    		    				break;
    		    			index++;
    		    		}
    		    		row.add(AppData.getSeqDao().getSeqFeatureName(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
    		    		for(int i=4 ; i< index ; i++){
    		    			row.add(rs.getObject(i));
    		    		}
    		    		String senseType = "";
    		    		String oligoType = "";
    		    		int senseTypeVal = rs.getInt(index);
    		    		int oligoTypeVal = rs.getInt(index+1);
    		    		if(senseTypeVal==0){
    		    			senseType = "Sense ";
    		    		} else {
    		    			senseType = "AntiSense ";
    		    		}

    		    		if(oligoTypeVal==0){
    		    			oligoType = "Capture Probe";
    		    		} else if (oligoTypeVal == 1){
    		    		    oligoType = "Wild Capture Probe";
    		    		} else{
    		    		    oligoType = "Mutant Capture Probe";
    		    		}
    		    		row.add(senseType+oligoType);
    		    		for(int i=index+2 ; i<= colCount ; i++){
    		    			row.add(rs.getObject(i));
    		    		}
    			    	records.add(row);
    		    	}
    			}
	        return records;
	    }catch(SQLException e){
        e.printStackTrace();
    }
    return records;
	}

	/**
	 * get the flextag rows for the panel
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 * @param searchType
	 */
	public Vector getFlexTagRows(List columns, int masterSetNo, int setNo, int searchType){
    	// Panel rows for tagged probes of the set, with FEATURENO -1 in the probe, primer,
    	// amplicon and tag tables, and tags matched to probes by OLIGONO = PROBENO.
    	Vector records = new Vector();
    	try{
    		String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');
    		String selectQry ="SELECT #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES , " +
					"PPLEXAMPLICONRESULT WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"FLEXTAGRESULTS.SEQNO = NSEQUENCE.SEQNO AND " +
					"CAPTUREPROBEPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND " +
					"FLEXTAGRESULTS.SEQNO = PPLEXAMPLICONRESULT.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND " +
					"PPLEXAMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"NSEQUENCE.SEQNO=PPLEXAMPLICONRESULT.SEQNO AND " +
					"PPLEXAMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND " +
					"AMPPRIMERPROPERTIES.MSETNO=" + masterSetNo + " AND " +
					"CAPTUREPROBEPROPERTIES.MSETNO=" + masterSetNo + " AND " +
					"PPLEXAMPLICONRESULT.MSETNO=" + masterSetNo + " AND " +
					"FLEXTAGRESULTS.MSETNO=" + masterSetNo + " AND " +
					"CAPTUREPROBEPROPERTIES.SETNO=" + setNo + " AND " +
					"FLEXTAGRESULTS.SETNO=" + setNo + " AND " +
					"CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"PPLEXAMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO AND " +
					"PPLEXAMPLICONRESULT.SEARCHTYPE =" + searchType + " AND " +
					"FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO AND " +
					"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND " +
					"AMPPRIMERPROPERTIES.FEATURENO = -1 AND " +
					"PPLEXAMPLICONRESULT.FEATURENO = -1 AND " +
					"FLEXTAGRESULTS.FEATURENO = -1 ";
			HashMap params = new HashMap();
			params.put("#COLUMNSSET#", columnsString);
			selectQry = Database.getQueries().fillParams(selectQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
		    while(rs.next()){
		    		Vector row = new Vector();
		    		ResultSetMetaData meta = rs.getMetaData();
		    		int colCount = meta.getColumnCount();
		    		int index =1;
		    		// Same four-column SENSETYPE search and label merging as getAlignedProbeRows.
		    		while(index<=4){
		    			if(meta.getColumnName(index).equals("SENSETYPE"))
		    				break;
		    			index++;
		    		}
		    		for(int i=1 ; i< index ; i++){
		    			row.add(rs.getObject(i));
		    		}
		    		String senseType = "";
		    		String oligoType = "";
		    		int senseTypeVal = rs.getInt(index);
		    		int oligoTypeVal = rs.getInt(index+1);
		    		//get the strand type
		    		if(senseTypeVal==0){
		    			senseType = "Sense ";
		    		}else{
		    			senseType = "AntiSense ";
		    		}
		    		if(oligoTypeVal==0){
		    			oligoType = "Capture Probe";
		    		}
		    		else if(oligoTypeVal == 1){
		    		    oligoType = "Wild Capture Probe";
		    		}

		    		else{
		    		    oligoType = "Mutant Capture Probe";
		    		}

		    		row.add(senseType+oligoType);
		    		for(int i=index+2 ; i<= colCount ; i++){
		    			row.add(rs.getObject(i));
		    		}
			    	records.add(row);
		    	}
	        return records;
	    }catch(SQLException e){
        e.printStackTrace();
    }
    return records;
	}

	/**
	 * get flextag aligned set rows
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 */
	public Vector getFlexTagAlnSetRows(List columns, int masterSetNo, int setNo){
    	// Rows for all features of the set. FEATURENO is not fixed here but matched between the
    	// probe and tag tables, and there is no primer or search type condition.
    	Vector records = new Vector();
        try{
        	    String columnsString = columns.toString();
        		columnsString  = columnsString.replace('[',' ');
        		columnsString  = columnsString.replace(']',' ');
        		String selectQry =
        			"SELECT   SEQNO, CAPTUREPROBEPROPERTIES.FEATURENO, #COLUMNSSET#  FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS " +
        			"WHERE CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
        			"CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " AND " +
        			"FLEXTAGRESULTS.MSETNO = " + masterSetNo + " AND " +
        			"FLEXTAGRESULTS.SETNO = " + setNo + " AND " +
        			"CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND " +
        			"CAPTUREPROBEPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND " +
        			"NSEQUENCE.SEQNO = FLEXTAGRESULTS.SEQNO AND " +
        			"CAPTUREPROBEPROPERTIES.FEATURENO = FLEXTAGRESULTS.FEATURENO AND " +
        			"CAPTUREPROBEPROPERTIES.PROBENO = FLEXTAGRESULTS.OLIGONO ";

        		HashMap params = new HashMap();
        		params.put("#COLUMNSSET#", columnsString);
        		selectQry = Database.getQueries().fillParams(selectQry, params);
        		ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
    	    	while(rs.next()){
    		    		Vector row = new Vector();
    		    		ResultSetMetaData meta = rs.getMetaData();
    		    		int colCount = meta.getColumnCount();
    		    		int index =1;
    		    		// Six-column search, because SEQNO and FEATURENO precede the caller's
    		    		// columns.
    		    		while(index<=6){
    		    			if(meta.getColumnName(index).equals("SENSETYPE"))
    		    				break;
    		    			index++;
    		    		}
    		    		// Feature name first; columns 1 to 3 are then skipped by copying from
    		    		// column 4.
    		    		row.add(AppData.getSeqDao().getSeqFeatureName(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
    		    		for(int i=4 ; i< index ; i++){
    		    			row.add(rs.getObject(i));
    		    		}
    		    		String senseType = "";
    		    		String oligoType = "";
    		    		int senseTypeVal = rs.getInt(index);
    		    		int oligoTypeVal = rs.getInt(index+1);
    		    		if(senseTypeVal==0){
    		    			senseType = "Sense ";
    		    		} else  {
    		    			senseType = "AntiSense ";
    		    		}
    		    		if(oligoTypeVal==0){
    		    			oligoType = "Capture Probe";
    		    		}
    		    		else if(oligoTypeVal == 1){
    		    		    oligoType = "Wild Capture Probe";
    		    		} else {
    		    		    oligoType = "Mutant Capture Probe";
    		    		}
    		    		row.add(senseType+oligoType);
    		    		for(int i=index+2 ; i<= colCount ; i++){
    		    			row.add(rs.getObject(i));
    		    		}
    			    	records.add(row);
    		    	}
        	return records;
        }catch(SQLException e){
            e.printStackTrace();
        }
        return records;
	}

	/**
	 * get the feature rows for the panel
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 */
	public Vector getFeatureRows(List columns, int masterSetNo, int setNo){
    	// Joins RSMUTATION on sequence and feature for the master set and set. There is no checked
    	// condition, so every stored probe of those features appears.
    	Vector records = new Vector();
        try{
	    	String columnsString = columns.toString();
	    	columnsString  = columnsString.replace('[',' ');
	    	columnsString  = columnsString.replace(']',' ');
	    	String selectQry ="SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# " +
					"FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES " +
					"WHERE CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND " +
					"RSMUTATION.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"CAPTUREPROBEPROPERTIES.FEATURENO = RSMUTATION.FEATURENO AND " +
					"CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
					"CAPTUREPROBEPROPERTIES.SETNO = " + setNo;
	    	HashMap params = new HashMap();
	    	params.put("#COLUMNSSET#", columnsString);
	    	selectQry = Database.getQueries().fillParams(selectQry, params);
	    	ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    	while(rs.next()){
	    			Vector row = new Vector();
	    			ResultSetMetaData meta = rs.getMetaData();
	    			int colCount = meta.getColumnCount();
	    			int index =1;
	    			// Same two-key-column layout as getAlignedRowsForSeqs.
	    			while(index<=6){
	    				if(meta.getColumnName(index).equals("SENSETYPE"))
	    					break;
	    				index++;
	    			}
	    			// Column 3 is left out in favour of the feature name, as in
	    			// getAlignedRowsForSeqs.
	    			row.add(AppData.getSeqDao().getSeqFeatureName(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
	    			for(int i=4 ; i< index ; i++){
	    				row.add(rs.getObject(i));
	    			}
	    			String senseType = "";
	    			String oligoType = "";
	    			int senseTypeVal = rs.getInt(index);
	    			int oligoTypeVal = rs.getInt(index+1);
	    			//get the strand type
	    			if(senseTypeVal==0){
	    				senseType = "Sense ";
	    			}else{
	    				senseType = "AntiSense ";
	    			}

	    			if(oligoTypeVal==0){
	    				oligoType = "Capture Probe";
	    			} else if (oligoTypeVal == 1){
	    			    oligoType = "Wild Capture Probe";
	    			} else {
	    			    oligoType = "Mutant Capture Probe";
	    			}
	    			row.add(senseType+oligoType);
	    			for(int i=index+2 ; i<= colCount ; i++){
	    				row.add(rs.getObject(i));
	    			}
	    			records.add(row);
    		}
    		return records;
        }catch(SQLException e){
            e.printStackTrace();
        }
        return records;
	}

	/**
	 * get the capture probe rows for the flextagresults set alignment
	 *
	 * @param columns
	 * @param masterSetNo
	 * @param setNo
	 */
	public Vector getFlexTagSetRows(List columns, int masterSetNo, int setNo){
    	// Joins probes at FEATURENO -1 with tag results of the same sequence, master set and set.
    	// Tag rows are not matched by OLIGONO or feature here, so each probe row pairs with every
    	// such tag row.
    	Vector records = new Vector();
        try{
        	String columnsString = columns.toString();
    		columnsString  = columnsString.replace('[',' ');
    		columnsString  = columnsString.replace(']',' ');
    		String selectQry =
    			"SELECT  #COLUMNSSET# FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS " +
    			"WHERE CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo + " AND " +
    			"FLEXTAGRESULTS.MSETNO = " + masterSetNo + " AND " +
    			"CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " AND " +
    			"FLEXTAGRESULTS.SETNO = " + setNo + " AND " +
    			"CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND " +
    			"CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND " +
    			"FLEXTAGRESULTS.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO";

    		HashMap params = new HashMap();
    		params.put("#COLUMNSSET#", columnsString);
    		selectQry = Database.getQueries().fillParams(selectQry, params);
    		ResultSet rs = Database.getDbAccess().executeQuery(selectQry);
	    	while(rs.next()){
	    		Vector row = new Vector();
	    		ResultSetMetaData meta = rs.getMetaData();
	    		int colCount = meta.getColumnCount();
	    		int index =1;
	    		// Four-column SENSETYPE search, since no key columns are prepended in this query.
	    		while(index<=4){
	    			if(meta.getColumnName(index).equals("SENSETYPE"))
	    				break;
	    			index++;
	    		}
	    		for(int i=1 ; i< index ; i++){
	    			row.add(rs.getObject(i));
	    		}
	    		String senseType = "";
	    		String oligoType = "";
	    		int senseTypeVal = rs.getInt(index);
	    		int oligoTypeVal = rs.getInt(index+1);
	    		//get the strand type
	    		if(senseTypeVal==0){
	    			senseType = "Sense ";
	    		}else{
	    			senseType = "AntiSense ";
	    		}
	    		if(oligoTypeVal==0){
	    			oligoType = "Capture Probe";
	    		}
	    		else if(oligoTypeVal == 1){
	    		    oligoType = "Wild Capture Probe";
	    		} else {
	    		    oligoType = "Mutant Capture Probe";
	    		}
	    		row.add(senseType+oligoType);
	    		for(int i=index+2 ; i<= colCount ; i++){
	    			row.add(rs.getObject(i));
	    		}
		    	records.add(row);
	    	}
        	return records;
        }catch(SQLException e){
            e.printStackTrace();
        }
        return records;
	}

	/**
	 * get the aligned probe props resulset value
	 *
	 * @param masterSetNo
	 * @param setNo
	 * @param seqNo
	 */
	public ResultSet getAlnCaptureProbeResultSet(int masterSetNo, int setNo, int seqNo){
		// Runs GET_ALN_CP_PROPS_QRY with #ALIGNEDSETNO# filled with "-1" and #PB_CHECKED# with 1,
		// and returns its open ResultSet, or null after a printed exception.
		CaptureProbe currentProbe = new CaptureProbe();
		try{
			String selectQry = Database.getQueries().getQuery(queryGroup, "GET_ALN_CP_PROPS_QRY");
			HashMap params = new HashMap();
			params.put("#MSETNO#",masterSetNo+"");
			params.put("#SETNO#", setNo+"");
    		params.put("#SEQNO#", seqNo+"");
    		params.put("#ALIGNEDSETNO#", "-1");
			params.put("#PB_CHECKED#", 1+"");
			selectQry =  Database.getQueries().fillParams(selectQry, params);
		    return Database.getDbAccess().executeQuery(selectQry);
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	/** Removes the flex tags given to the oligos of that kind (1: capture probes) of the sequence's feature in the set. */
	public void deleteOligos(int masterSetNo, int setNo, int seqNo, int featureNo, int oligoKind) {
		// Removes tag rows matching all five keys; oligoKind is compared with the SEARCHTYPE
		// column.
		try (PreparedStatement ps = Database.getDbAccess().prepareStatement(
				"DELETE FROM FLEXTAGRESULTS WHERE MSETNO = ? AND SETNO = ? AND SEQNO = ? AND FEATURENO = ? AND SEARCHTYPE = ?")) {
			ps.setInt(1, masterSetNo);
			ps.setInt(2, setNo);
			ps.setInt(3, seqNo);
			ps.setInt(4, featureNo);
			ps.setInt(5, oligoKind);
			ps.executeUpdate();
		} catch (SQLException e) {
			// Unlike the other methods here, an SQLException is rethrown wrapped in
			// IllegalStateException, so the caller sees the failure.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Delegates to deleteFeatureProps, which removes properties, errors and the dependent results
	 * stored with master set -1.
	 */
	public void deleteProbeFeature(int seqNo, int featureNo) { deleteFeatureProps(seqNo, featureNo); }
}
