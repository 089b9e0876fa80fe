/*
 * Stores, reads, selects and exports capture-probe records for multiplex designs through the query
 * manager and database that PAppDataBase hands out. Most methods fetch a named query from the
 * PPLEXPROBES section, fill its #NAME# tokens from a HashMap of strings, run it, and turn the rows
 * into CaptureProbe objects, Vectors or plain lists. Export methods instead build their SQL text
 * here and either return the open ResultSet or reshape each row. Writes follow fixed orders: probe
 * rows are deleted before error rows, and the current checked rows are cleared before new ones are
 * checked. Error and analysis records are updated first and inserted only when no row changed.
 * Most methods catch SQL failures and print them, then return empty lists, default values or null.
 */
package com.braderen.pp.database;

import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.database.AbstractOligoModule;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.data.PPAlignedSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

/**
 * Declares no fields of its own beyond the inherited itsSectionName, so every call works only
 * through PAppDataBase's shared query manager and database.
 */
public class PPlexProbeModule extends AbstractOligoModule{
	
	public PPlexProbeModule() {
		// Every getQuery(itsSectionName, ...) lookup below is scoped by this section name, so
		// changing it points all named queries at another section.
		itsSectionName = "PPLEXPROBES";
	}
	/**
	 * Removes one sequence's rows matched by DELETE_PROPS_QRY_FOR_SEQ, then its error rows.
	 * Neither step is narrowed by set or feature, and each query gets a fresh key map holding only
	 * #SEQNO#. addAlignedSetInfo calls this for each sequence before it writes new aligned data.
	 */
	public void delete(int seqNo) {
		String query  = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY_FOR_SEQ");
		HashMap key = new HashMap();
		key.put("#SEQNO#",seqNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		key = new HashMap();
		key.put("#SEQNO#",seqNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		
	}
	/**
	 * The probe delete is limited by master set, set and sequence. The error delete that follows
	 * is given only #SEQNO#, so the set arguments do not narrow that second step.
	 */
	public void delete(int masterSetNo,int setNo,int seqNo) {
		String query  = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_QRY");
		HashMap key = new HashMap();
		key.put("#MSETNO#",masterSetNo + "");
		key.put("#SETNO#",setNo+"");
		key.put("#SEQNO#",seqNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);
		
		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_QRY");
		key = new HashMap();
		key.put("#SEQNO#",seqNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);		
		
	}
	/**
	 * Returns the raw ResultSet of GET_ALL_CP_QRY for one master set, set and sequence. Reading it
	 * and closing it are left to the caller.
	 */
	public ResultSet getAllCaptureProbeResultSet(int masterSetNo,int setNo,int seqNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_CP_QRY");
		HashMap key = new HashMap();
		key.put("#MSETNO#", masterSetNo + "");
		key.put("#SETNO#", setNo + "");
		key.put("#SEQNO#", seqNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	/**
	 * Same as the three-key version but runs GET_ALT_PROPS_FEATURE_QRY with the feature number
	 * added as #FEATURENO#.
	 */
	public ResultSet getAllCaptureProbeResultSet(int masterSetNo,int setNo,int seqNo,int featureNo) {
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALT_PROPS_FEATURE_QRY");
		HashMap key = new HashMap();
		key.put("#MSETNO#", masterSetNo + "");
		key.put("#SETNO#", setNo + "");
		key.put("#SEQNO#", seqNo + "");
		key.put("#FEATURENO#", featureNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * Inserts each CaptureProbe with ADD_PROPS_QRY. The master set, set and feature come from the
	 * probe, but the sequence number comes from the argument. A new PreparedStatement is prepared
	 * for every probe. One try wraps the whole loop, so the first exception stops it: probes
	 * before the failure stay written and later ones are skipped. An element that is not a
	 * CaptureProbe ends the loop the same way, through ClassCastException.
	 */
	public void add(List probeList,int seqNo) {
		try {
			for(int ipn=0;ipn<probeList.size();ipn++) {
				CaptureProbe cPb = (CaptureProbe)probeList.get(ipn);		
				
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
				ps.setInt(1, cPb.getMasterSetNo());
				ps.setInt(2, cPb.getSetNo());
				ps.setInt(3, seqNo);
				ps.setInt(4, cPb.getFeatureNo());
				// Parameter 5 is the list position plus one, so list order decides this value. For
				// example, the third probe in the list gets 3.
				ps.setInt(5, ipn+1);
				ps.setInt(6, cPb.getType());
				ps.setInt(7, cPb.getProbeType());
				
				ps.setFloat(8, cPb.getRating());
				ps.setString(9, cPb.getBases());
				ps.setInt(10, cPb.getstartPos());
				ps.setInt(11, cPb.getLength());
				ps.setFloat(12, cPb.getTm());
				ps.setFloat(13, cPb.getGCPer());
				// Only the smaller of the internal and 3'-end hairpin values is stored, and the
				// next line does the same for the dimer values. Example: -3.2 and -1.5 store -3.2.
				// The list readers set both fields from this single column, so after a round trip
				// both read -3.2.
				ps.setFloat(14, Math.min(cPb.getHPDgIntr(),cPb.getHPDg3End()));
				ps.setFloat(15, Math.min(cPb.getDimerDgIntr(),cPb.getDimerDg3End()));
				ps.setInt(16, cPb.getRunLength());
				ps.setString(17, cPb.getStatus());
				// Parameter 18 is fixed at 1 for every row. Parameter 19 carries the probe's own
				// checked flag.
				ps.setInt(18, 1);
				ps.setInt(19, cPb.getChecked());
				ps.setObject(20,cPb.getPrimerIndexSet());
				ps.setInt(21,cPb.getSelectedPrimer());
				ps.setInt(22,cPb.getOriginalPos());
				// Parameters 23 and 24 are -1 here. Only the list-only add fills them, from each
				// probe's master sequence and aligned set numbers.
				ps.setInt(23,-1);
				ps.setInt(24, -1);
				ps.setInt(25, cPb.getOligoStatus());
				ps.executeUpdate();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Writes the probes under the given master set, set, sequence and feature numbers and ignores
	 * the numbers the probes carry. updateProbeRatings runs first and may rewrite each probe's
	 * status in place, so the STATUS stored at parameter 17 can be the derived status rather than
	 * the one the caller set. As in the first overload, one exception ends the loop for all
	 * remaining probes.
	 */
	public void add(List probeList,int masterSetNo,int setNo,int seqNo,int featureNo) {
		probeList = updateProbeRatings(probeList);
		try {
				
				for(int ipn=0;ipn<probeList.size();ipn++) {
				CaptureProbe cPb = (CaptureProbe)probeList.get(ipn);		
				
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
											
				ps.setInt(1, masterSetNo);
				ps.setInt(2, setNo);
				ps.setInt(3, seqNo);
				ps.setInt(4, featureNo);
				ps.setInt(5, ipn+1);
				ps.setInt(6, cPb.getType());
				ps.setInt(7, cPb.getProbeType());
				
				ps.setFloat(8, cPb.getRating());
				ps.setString(9, cPb.getBases());
				ps.setInt(10, cPb.getstartPos());
				ps.setInt(11, cPb.getLength());
				ps.setFloat(12, cPb.getTm());
				ps.setFloat(13, cPb.getGCPer());
				ps.setFloat(14, Math.min(cPb.getHPDgIntr(),cPb.getHPDg3End()));
				ps.setFloat(15, Math.min(cPb.getDimerDgIntr(),cPb.getDimerDg3End()));
				ps.setInt(16, cPb.getRunLength());
				ps.setString(17, cPb.getStatus());
				
				ps.setInt(18, 1);
				ps.setInt(19, cPb.getChecked());
				ps.setObject(20,cPb.getPrimerIndexSet());
				ps.setInt(21,cPb.getSelectedPrimer());
				ps.setInt(22,cPb.getOriginalPos());
				ps.setInt(23,-1);
				ps.setInt(24, -1);
				ps.setInt(25, cPb.getOligoStatus());
				ps.executeUpdate();
				
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Fully probe-driven insert, used by addAlignedSetInfo. Every key comes from each
	 * CaptureProbe, including the master sequence and aligned set numbers at parameters 23 and 24.
	 * The inner try catches per probe, so a failing probe is printed and skipped and the loop goes
	 * on. The outer try only sees failures from the list itself, such as a null list.
	 */
	public void add(List probeList) {
		try {
			for(int ipn=0;ipn<probeList.size();ipn++) {
				try {
				CaptureProbe cPb = (CaptureProbe)probeList.get(ipn);		
				
				String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PROPS_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
				ps.setInt(1, cPb.getMasterSetNo());
				ps.setInt(2, cPb.getSetNo());
				ps.setInt(3, cPb.getSeqNo());
				ps.setInt(4, cPb.getFeatureNo());
				ps.setInt(5, ipn+1);
				ps.setInt(6, cPb.getType());
				ps.setInt(7, cPb.getProbeType());
				ps.setFloat(8, cPb.getRating());
				ps.setString(9, cPb.getBases());
				ps.setInt(10, cPb.getstartPos());
				ps.setInt(11, cPb.getLength());
				ps.setFloat(12, cPb.getTm());
				ps.setFloat(13, cPb.getGCPer());
				float dg = Math.min(cPb.getHPDgIntr(),cPb.getHPDg3End());
				ps.setFloat(14, dg);
				dg = Math.min(cPb.getDimerDgIntr(),cPb.getDimerDg3End());
				ps.setFloat(15, dg);
				ps.setInt(16, cPb.getRunLength());
				ps.setString(17, cPb.getStatus());
				ps.setInt(18, 1);
				ps.setInt(19, cPb.getChecked());
				ps.setObject(20,cPb.getPrimerIndexSet());
				ps.setInt(21,cPb.getSelectedPrimer());
				ps.setInt(22,cPb.getOriginalPos());
				ps.setInt(23,cPb.getMasterSeqNo());
				ps.setInt(24, cPb.getAlignedSetNo());
				ps.setInt(25, cPb.getOligoStatus());
				ps.executeUpdate();
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ResultSet getAlternateRS(int seqNo){
		return PAppDataBase.getDatabase().executeQuery("");
	}
	public Vector getDataVector(int seqNo) {
		return new Vector();
	}
	/**
	 * Builds one 16-value row per probe, passing 1 for #PB_CHECKED#. Positions are fixed: 0
	 * OLIGOTYPE, 1 RATING, 2 PROBEBASES, 3 STARTPOS, 4 LENGTH, 5 TM, 6 GCPERCENT, 7 HAIRPIN, 8
	 * SELFDIMER, 9 RUNLENGTH, 10 a constant 1, 11 SELECTEDPRIMER, 12 SEQNO, 13 MSETNO, 14 SETNO,
	 * 15 OLIGOSTATUS. Any reader of these rows must use this order.
	 */
	public Vector getDataVector(int masterSetNo,int setNo,int seqNo) {
		Vector vector = new Vector();
				
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			key.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			while(rs.next()) {
				Vector row = new Vector();
				row.add(new Integer(rs.getInt("OLIGOTYPE")));
				row.add(new Float(rs.getFloat("RATING")));
				row.add(rs.getString("PROBEBASES"));
				row.add(new Integer(rs.getInt("STARTPOS")));
				row.add(new Integer(rs.getInt("LENGTH")));
				row.add(new Float(rs.getFloat("TM")));
				row.add(new Float(rs.getFloat("GCPERCENT")));
				row.add(new Float(rs.getFloat("HAIRPIN")));
				row.add(new Float(rs.getFloat("SELFDIMER")));
				row.add(new Integer(rs.getInt("RUNLENGTH")));
				// The checked value is written as a constant and not read from the row, matching
				// the 1 passed for #PB_CHECKED# above.
				row.add(new Integer(1));//CHECKED
				row.add(new Integer(rs.getInt("SELECTEDPRIMER")));
				row.add(new Integer(rs.getInt("SEQNO")));
				row.add(new Integer(rs.getInt("MSETNO")));
				row.add(new Integer(rs.getInt("SETNO")));
				row.add(new Integer(rs.getInt("OLIGOSTATUS")));
				vector.add(row);
			}
		}
		catch(SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	
	/**
	 * Collects only the PROBEBASES strings for one feature of a sequence, in result order. It
	 * returns an empty list when no row matches or the query fails.
	 */
	public List getCaptureProbesBasesList(int masterSetNo,int setNo,int seqNo,int featureNo){
		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BASES_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			key.put("#FEATURENO#",featureNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) 
			{	
				list.add(rs.getString("PROBEBASES"));
			}
		}catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Rebuilds CaptureProbe objects from GET_PROPS_QRY rows, with #PB_CHECKED# set to 1.
	 * PRIMERINDEXES is cast straight to TreeSet, matching the setObject write in add. The stored
	 * object must therefore come back as a TreeSet or null; otherwise a ClassCastException
	 * escapes, because only SQLException is caught. FEATURENO, ORIGINALPOS, the checked flag and
	 * the aligned-set numbers are not read, so they keep the defaults of a new CaptureProbe.
	 */
	public List getProbesList(int masterSetNo,int setNo,int seqNo) {
		
		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			key.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				CaptureProbe cProbe = new CaptureProbe();
				cProbe.setType(rs.getInt("SENSETYPE"));
				cProbe.setProbeType(rs.getInt("OLIGOTYPE"));
				cProbe.setProbeNo(rs.getInt("PROBENO"));
				cProbe.setRating(rs.getFloat("RATING"));
				cProbe.setBases(rs.getString("PROBEBASES"));
				cProbe.setStartPos(rs.getInt("STARTPOS"));
				cProbe.setLength(rs.getInt("LENGTH"));
				cProbe.setTm(rs.getFloat("TM"));
				cProbe.setGCPer(rs.getFloat("GCPERCENT"));
				
				// One HAIRPIN value fills both the internal and 3'-end fields because add stores
				// only their minimum. SELFDIMER is handled the same way just below.
				float hpDgVal = rs.getFloat("HAIRPIN");
				cProbe.setHPDgIntr(hpDgVal);
				cProbe.setHPDg3End(hpDgVal);
				
				hpDgVal = rs.getFloat("SELFDIMER");
				cProbe.setDimerDgIntr(hpDgVal);
				cProbe.setDimerDg3End(hpDgVal);
				
				cProbe.setRunLength(rs.getInt("RUNLENGTH"));
				cProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
				cProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
				cProbe.setSeqNo(rs.getInt("SEQNO"));
				cProbe.setMasterSetNo(rs.getInt("MSETNO"));
				cProbe.setSetNo(rs.getInt("SETNO"));
				cProbe.setStatus(rs.getString("STATUS"));
				cProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
				list.add(cProbe);
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Uses the same mapping as getProbesList but selects by aligned set through
	 * GET_PROPS_FOR_ALN_QRY. The masterSeqNo argument fills the #SEQNO# token.
	 */
	public List getAlnProbesList(int masterSetNo,int alignedSetNo,int masterSeqNo) {
		
		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROPS_FOR_ALN_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#ALIGNEDSETNO#",alignedSetNo+"");
			key.put("#SEQNO#",masterSeqNo + "");
			key.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			
			while(rs.next()) {
				CaptureProbe cProbe = new CaptureProbe();
				cProbe.setType(rs.getInt("SENSETYPE"));
				cProbe.setProbeType(rs.getInt("OLIGOTYPE"));
				cProbe.setProbeNo(rs.getInt("PROBENO"));
				cProbe.setRating(rs.getFloat("RATING"));
				cProbe.setBases(rs.getString("PROBEBASES"));
				cProbe.setStartPos(rs.getInt("STARTPOS"));
				cProbe.setLength(rs.getInt("LENGTH"));
				cProbe.setTm(rs.getFloat("TM"));
				cProbe.setGCPer(rs.getFloat("GCPERCENT"));
				
				float hpDgVal = rs.getFloat("HAIRPIN");
				cProbe.setHPDgIntr(hpDgVal);
				cProbe.setHPDg3End(hpDgVal);
				
				hpDgVal = rs.getFloat("SELFDIMER");
				cProbe.setDimerDgIntr(hpDgVal);
				cProbe.setDimerDg3End(hpDgVal);
				
				cProbe.setRunLength(rs.getInt("RUNLENGTH"));
				cProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
				cProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
				cProbe.setSeqNo(rs.getInt("SEQNO"));
				cProbe.setMasterSetNo(rs.getInt("MSETNO"));
				cProbe.setSetNo(rs.getInt("SETNO"));
				cProbe.setStatus(rs.getString("STATUS"));
				cProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
				list.add(cProbe);
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Unlike getProbesList, it passes no #PB_CHECKED# token and reads neither PROBENO nor STATUS,
	 * so those two fields keep CaptureProbe defaults.
	 */
	public List getAllProbesList(int masterSetNo,int setNo,int seqNo) {
		
		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALL_PROBES_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				CaptureProbe cProbe = new CaptureProbe();
				cProbe.setType(rs.getInt("SENSETYPE"));
				cProbe.setProbeType(rs.getInt("OLIGOTYPE"));
				cProbe.setRating(rs.getFloat("RATING"));
				cProbe.setBases(rs.getString("PROBEBASES"));
				cProbe.setStartPos(rs.getInt("STARTPOS"));
				cProbe.setLength(rs.getInt("LENGTH"));
				cProbe.setTm(rs.getFloat("TM"));
				cProbe.setGCPer(rs.getFloat("GCPERCENT"));
				
				float hpDgVal = rs.getFloat("HAIRPIN");
				cProbe.setHPDgIntr(hpDgVal);
				cProbe.setHPDg3End(hpDgVal);
				
				hpDgVal = rs.getFloat("SELFDIMER");
				cProbe.setDimerDgIntr(hpDgVal);
				cProbe.setDimerDg3End(hpDgVal);
				
				cProbe.setRunLength(rs.getInt("RUNLENGTH"));
				cProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
				cProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
				cProbe.setSeqNo(rs.getInt("SEQNO"));
				cProbe.setMasterSetNo(rs.getInt("MSETNO"));
				cProbe.setSetNo(rs.getInt("SETNO"));
				cProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
				list.add(cProbe);
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	public ResultSet getExportRS(List columnSet,List seqNoList) {
		return null;
	}
	
	
	/**
	 * Upserts an error text. A null, empty or all-whitespace error is ignored. Otherwise
	 * UPDATE_ERR_QRY is tried first, matching on sequence, set and feature, and ADD_ERR_QRY
	 * inserts a row only when cnt is still 0. A failed update also leaves cnt at 0 and so falls
	 * through to the insert. The master number is used only by the insert.
	 */
	public void addSearchError(int masterSeqNo,int setNo, int seqNo,int featureNo, String error) {
		
		if(error != null && error.trim().length() != 0) {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_ERR_QRY");
			int cnt = 0;
			try{
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
				pst.setString(1,error);
				pst.setInt(2,seqNo);
				pst.setInt(3,setNo);
				pst.setInt(4, featureNo);
				cnt = PAppDataBase.getDatabase().executeUpdate(pst);
			}catch(SQLException e){
				e.printStackTrace();
			}
			if(cnt == 0) {
				// The insert binds its values in a different order from the update: sequence,
				// feature, master, set, then error. Each parameter list must follow its own query.
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_ERR_QRY");
				try{
					PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
					pst.setInt(1,seqNo);
					pst.setInt(2, featureNo);
					pst.setInt(3,masterSeqNo);
					pst.setInt(4,setNo);
					pst.setString(5,error);
					cnt = PAppDataBase.getDatabase().executeUpdate(pst);
				}catch(SQLException e){
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Moves the checked flag to the given probe numbers for one master set, set and sequence. The
	 * first statement passes 0 as the new flag and 1 as the flag to match, which clears the
	 * current selection. The second then sets 1 on the rows matching the first or second index. A
	 * single number gives a second index of -1, and entries after the second are ignored. An empty
	 * list throws IndexOutOfBoundsException here, which is not caught.
	 */
	public void updateSelectedCaptureProbe(int masterSetNo, int setNo,int seqNo,List cpNos) {
		try {
			int fPIndex = (Integer)cpNos.get(0);
			int sPIndex = -1;
			if (cpNos.size() == 2)
				sPIndex = (Integer)cpNos.get(1);
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_UNCHK_PROBE_QRY");
			
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setInt(1, 0);//UNCHECKED
			ps.setInt(2, masterSetNo);
			ps.setInt(3, setNo);
			ps.setInt(4, seqNo);
			ps.setInt(5, 1);//CHECKED
			ps.executeUpdate();
			
			// The check must run after the uncheck; run the other way round, the clearing step
			// would also reset the new selection.
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROBE_QRY");
			ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setInt(1, 1);//CHECKED
			ps.setInt(2, masterSetNo);
			ps.setInt(3, setNo);
			ps.setInt(4, seqNo);
			ps.setInt(5, fPIndex);
			ps.setInt(6, sPIndex);
			ps.executeUpdate();
			
		}catch(SQLException e) {
			e.printStackTrace();
		}
	}
	
/**
 * Feature-level selection that passes the probe numbers as a comma list in the #PBNOS_STR# token
 * instead of binding them. The uncheck query runs with the map holding the four key numbers;
 * #PP_CHECKED# and the list are then added for the check query. Nothing here catches exceptions,
 * and an element that is not an Integer throws before either update runs.
 */
public void updateSelectedCaptureProbe(int masterSetNo, int setNo,int seqNo,List cpNos,int featureNo) {
		
			String cpNoList = "";
			for(int i =0; i< cpNos.size(); i++) {
				cpNoList = cpNoList + ((Integer)cpNos.get(i)).intValue() + ",";
			}
			
			// Cuts the trailing comma: [3, 7] builds "3,7," and becomes "3,7". An empty list gives
			// "" and substring(0, -1) throws StringIndexOutOfBoundsException, so neither update
			// runs.
			cpNoList = cpNoList.substring(0,cpNoList.length()-1);
			
			HashMap hm = new HashMap();
			hm.put("#MSETNO#",masterSetNo+"");
			hm.put("#SETNO#",setNo + "");
			hm.put("#SEQNO#",seqNo + "");
			hm.put("#FEATURENO#",featureNo + "");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_PROBE_FEATURE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			PAppDataBase.getDatabase().executeUpdate(query);
	
			hm.put("#PP_CHECKED#","1");
			hm.put("#MSETNO#",masterSetNo+"");
			hm.put("#SETNO#",setNo + "");
			hm.put("#SEQNO#",seqNo + "");
			hm.put("#FEATURENO#",featureNo + "");
			hm.put("#PBNOS_STR#",cpNoList + "");
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_CHK_PROBE_FEATURE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			PAppDataBase.getDatabase().executeUpdate(query);
			
		
	}
	
	/**
	 * Reads every row of GET_ERR_QRY and keeps the ERROR of the last one. With no rows the result
	 * is the empty string.
	 */
	public String getErrorMessage(int seqNo) {
		String err = "";
		try{
			HashMap hm = new HashMap();
			hm.put("#SEQNO#",seqNo + "");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				err = rs.getString("ERROR");
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return err;
	}
	
	/**
	 * Returns the PROBENO values of the rows found with #PP_CHECKED# 1, as Integers in result
	 * order. The query runs outside the try, so only failures while reading rows are caught here.
	 */
	public List getProbeNumList(int seqNo,int setNo,int masterSetNo) {
		int mPrimerPairNo = -1;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBENO_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#SETNO#", setNo + "");
		hm.put("#MSETNO#", masterSetNo + "");
		hm.put("#PP_CHECKED#", "1");//CHECKED
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		List list = new ArrayList();

		try {
			while(rs.next()) {	
				int probeNo = rs.getInt("PROBENO");
				list.add(new Integer(probeNo));
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}	
		return list;
	}
	
	/**
	 * Aligned-set counterpart of getProbeNumList, keyed by sequence and aligned set number with
	 * the same checked value.
	 */
	public List getProbeNumListForAln(int seqNo,int alignedSetNo) {
		int mPrimerPairNo = -1;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBENO_FOR_ALN_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#ALIGNEDSETNO#", alignedSetNo + "");
		hm.put("#PP_CHECKED#", "1");//CHECKED
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		List list = new ArrayList();

		try {
			while(rs.next()) {	
				int probeNo = rs.getInt("PROBENO");
				list.add(new Integer(probeNo));
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}	
		return list;
	}
	
	/**
	 * Looks up one probe's bases by probe number and feature. Only the first row is read, and the
	 * empty string comes back when none matches.
	 */
	public String getProbeSeq(int seqNo,int setNo,int masterSetNo,int probeNo,int featureNo) {
		String probeSeq = "";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBE_BASES_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#SETNO#", setNo + "");
		hm.put("#MSETNO#", masterSetNo + "");
		hm.put("#PROBENO#",probeNo+"");
		hm.put("#FEATURENO#",featureNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			if(rs.next()) {	
				probeSeq = rs.getString("PROBEBASES");
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}	
		return probeSeq;
	}
	
	/**
	 * Same lookup by aligned set instead of master set, set and feature. The empty string is
	 * returned when no row matches.
	 */
	public String getProbeSeq(int seqNo,int alignedSetNo,int probeNo) {
		String probeSeq = "";
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBE_BASES_FOR_ALN_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#ALIGNEDSETNO#", alignedSetNo + "");
		hm.put("#PROBENO#",probeNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			if(rs.next()) {	
				probeSeq = rs.getString("PROBEBASES");
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}	
		return probeSeq;
	}
	
	/**
	 * Returns SELECTEDPRIMER of the first matching row, or -1 when no row is found or reading
	 * fails.
	 */
	public int getSelectedPrimerNo(int seqNo,int setNo,int featureNo) {
		int mPrimerPairNo = -1;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SEL_PAIRNO_FEATURE_QRY");
		HashMap hm = new HashMap();
		hm.put("#MSETNO#", setNo + "");
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#FEATURENO#",featureNo+"");
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		try {
			if(rs.next()) {	
				mPrimerPairNo = rs.getInt("SELECTEDPRIMER");
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}	
		return mPrimerPairNo;
	}
	
	
	/**
	 * Export rows that join the sequence, capture-probe, primer-pair and amplicon tables for one
	 * master set and set, all at feature -1. Only probes whose selected primer pair has an
	 * amplicon result of the given search type are kept. The numbers are concatenated into the SQL
	 * text; only the column list goes through the token map.
	 */
	public Vector getDataVectorForExport(List columnSet,int masterSetNo,int setNo,int searchType){
		Vector vector = new Vector();
		try{
			// List.toString gives "[A, B]", and turning both brackets into spaces leaves " A, B ",
			// which reads as a SELECT list. Example: [NSEQUENCE.SEQNO, SENSETYPE, OLIGOTYPE,
			// RATING] becomes " NSEQUENCE.SEQNO, SENSETYPE, OLIGOTYPE, RATING ". Brackets inside
			// an entry are replaced as well.
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			
			String query = "SELECT #COLUMNSSET# "+ " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES , PPLEXAMPLICONRESULT "+
				"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
				"AND AMPPRIMERPROPERTIES.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "+
				"AND AMPPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
				"AND PPLEXAMPLICONRESULT.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "+
				"AND NSEQUENCE.SEQNO = PPLEXAMPLICONRESULT.SEQNO "+
				"AND PPLEXAMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO "+		
				"AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
				"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +
				"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " " +
				"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType + " " +
				"AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND PPLEXAMPLICONRESULT.FEATURENO = -1";				  
				  
				
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				// SENSETYPE is looked for only among the first four columns. If none of them
				// matches, the loop leaves the index at 5 and column 5 is then read as the sense
				// type.
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=4;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				// Columns before SENSETYPE are copied as they are. SENSETYPE and the column after
				// it are merged into one label, and copying resumes two columns past SENSETYPE, so
				// each row has one value fewer than the result has columns.
				for(int i=1;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				// Any sense value other than 0 is labelled AntiSense. The following column gives
				// Capture Probe for 0, Wild Capture Probe for 1 and Mutant Capture Probe for any
				// other value. Example: 1 and 2 give "AntiSense Mutant Capture Probe".
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				
				row.add(pType);
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	/**
	 * Exports probes matched with #PB_CHECKED# 1 at feature -1, without primer or amplicon joins.
	 * Rows are shaped by the same SENSETYPE merge as getDataVectorForExport.
	 */
	public Vector getCPDataVectorForExport(List columnSet,int masterSetNo,int setNo) {
		Vector vector = new Vector();
		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			
			String query = "SELECT  #COLUMNSSET# "+ " FROM NSEQUENCE, CAPTUREPROBEPROPERTIES "+
				"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
				"AND CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# "+				
				"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " "+		
				"AND CAPTUREPROBEPROPERTIES.FEATURENO = -1" ;		
				
				
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			hm.put("#PB_CHECKED#", "1");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=4;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				// Example: columns SEQNO, SENSETYPE, OLIGOTYPE, RATING, TM with values 5, 0, 0,
				// 7.5, 60. SENSETYPE is at 2, so the row becomes [5, "Sense Capture Probe", 7.5,
				// 60].
				for(int i=1;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				
				row.add(pType);
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	/**
	 * Reads the first row of GET_ALN_CP_PROPS_QRY, with #PB_CHECKED# 1, into a CaptureProbe. The
	 * probe is created before the query runs, so when no row matches or an SQLException is caught,
	 * the caller gets a probe holding only CaptureProbe defaults, not null. Unlike the list
	 * readers, it also sets ORIGINALPOS.
	 */
	public CaptureProbe getBestCaptureProbe(int masterSetNo,int setNo,int seqNo,int alignedSetNo) {
		CaptureProbe cProbe=new CaptureProbe();
		try {
			
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALN_CP_PROPS_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			key.put("#ALIGNEDSETNO#", alignedSetNo + "");
			key.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()) {
				
				cProbe.setType(rs.getInt("SENSETYPE"));
				cProbe.setProbeType(rs.getInt("OLIGOTYPE"));
				cProbe.setRating(rs.getFloat("RATING"));
				cProbe.setBases(rs.getString("PROBEBASES"));
				cProbe.setStartPos(rs.getInt("STARTPOS"));
				cProbe.setOriginalPos(rs.getInt("ORIGINALPOS"));
				cProbe.setLength(rs.getInt("LENGTH"));
				cProbe.setTm(rs.getFloat("TM"));
				cProbe.setGCPer(rs.getFloat("GCPERCENT"));
				
				float hpDgVal = rs.getFloat("HAIRPIN");
				cProbe.setHPDgIntr(hpDgVal);
				cProbe.setHPDg3End(hpDgVal);
				
				hpDgVal = rs.getFloat("SELFDIMER");
				cProbe.setDimerDgIntr(hpDgVal);
				cProbe.setDimerDg3End(hpDgVal);
				
				cProbe.setRunLength(rs.getInt("RUNLENGTH"));
				cProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
				cProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
				cProbe.setSeqNo(rs.getInt("SEQNO"));
				cProbe.setMasterSetNo(rs.getInt("MSETNO"));
				cProbe.setSetNo(rs.getInt("SETNO"));
				cProbe.setStatus(rs.getString("STATUS"));
				cProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return cProbe;
	}
	
	/**
	 * Saves an aligned-set result for a master sequence. First each sequence in the set's sequence
	 * list goes through delete(int), clearing the rows its two delete queries match. Then, for
	 * each SetInfo in order, a set row is inserted, its capture probes are written, and any
	 * per-sequence error is stored at feature -1. An SQLException aborts the remaining sets and
	 * leaves the earlier ones stored.
	 */
	public void addAlignedSetInfo(PPAlignedSet alignedSet) {
		try{
			List seqNoList = alignedSet.getSeqList();

			for(int i=0;i<seqNoList.size();i++){
				int seqNo = ((Integer) seqNoList.get(i)).intValue();
				delete(seqNo);
			}
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PPLEX_ALN_SET_DETAILS_QRY");
			// One PreparedStatement serves every set. All six parameters are set again on each
			// pass before executeUpdate.
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			PPAlignedSet.SetInfo setInfo = null;
			for(int asn=0;asn<alignedSet.getSetList().size();asn++) {
				setInfo = (PPAlignedSet.SetInfo) alignedSet.getSetList().get(asn);
				
				ps.setInt(1,alignedSet.getMasterSeqNo());
				ps.setInt(2,setInfo.getSetNo());
				ps.setString(3,setInfo.getSearchStatus());
				ps.setFloat(4,setInfo.getCrossDimer());
				ps.setFloat(5,setInfo.getRating());
				ps.setInt(6,setInfo.getChecked());
				ps.executeUpdate();
				
				// Uses the list-only add, which takes the master sequence and aligned set numbers
				// from each probe, so the probes must already carry them.
				DBModuleFactory.getPPlexProbeModule().add(setInfo.getCaptureProbeList());
				
				//errors
				if(setInfo.getSeqErrorMap().size()!=0){
					
					// The loop walks the sequence list, not the map, so errors keyed by sequences
					// outside the list are not stored. The map keys must equal the list's Integer
					// entries for get to find them, and the stored text is the map value's
					// toString.
					for(int i=0;i<seqNoList.size();i++){
						if(setInfo.getSeqErrorMap().get(seqNoList.get(i)) == null)
							continue;
						addSearchError(alignedSet.getMasterSeqNo(),setInfo.getSetNo(), ((Integer)seqNoList.get(i)).intValue(), -1, setInfo.getSeqErrorMap().get((Integer)seqNoList.get(i)).toString());
					}
				}
				
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the aligned-set rows stored for a master sequence through DEL_ALN_SET_QRY.
	 */
	public void deleteAlnSet(int masterSeqNo) {
		HashMap key = new HashMap();
		key.put("#MSEQNO#",masterSeqNo+"");
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ALN_SET_QRY");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);
			
	}
	
	/**
	 * Upserts the analysis type for a master sequence. UPDATE_PPLEX_ALN_DETAILS_QRY runs first,
	 * and the insert runs only when cnt is still 0, either because no row matched or because the
	 * update threw. The insert binds the two values in the reverse order of the update.
	 */
	public void addAlnAnalysisDetails(int masterSeqNo,int analysisType)
	{
		int cnt = 0;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_PPLEX_ALN_DETAILS_QRY");
		try{
			
			PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
			pst.setInt(1,analysisType);
			pst.setInt(2,masterSeqNo);
			cnt = PAppDataBase.getDatabase().executeUpdate(pst);
		}catch(SQLException e){
			e.printStackTrace();
		}
		
		if(cnt == 0)
		{
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"ADD_PPLEX_ALN_DETAILS_QRY");
			
			try{
				PreparedStatement pst = PAppDataBase.getDatabase().getPreparedStatement(query);
				pst.setInt(1,masterSeqNo);
				pst.setInt(2,analysisType);
				cnt = PAppDataBase.getDatabase().executeUpdate(pst);
			}catch(SQLException e){
				e.printStackTrace();
			}
		}
	}

	/**
	 * Removes the analysis-detail rows of a master sequence through DEL_ALN_ANALYSIS_DETAILS_QRY.
	 */
	public void deleteAlnAnalysisDetails(int masterSeqNo){
			HashMap key = new HashMap();
			key.put("#MSEQNO#",masterSeqNo+"");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DEL_ALN_ANALYSIS_DETAILS_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			PAppDataBase.getDatabase().executeUpdate(query);
		}

	/**
	 * Returns ANALYSISTYPE from the first row for the master sequence, or -1 when there is none or
	 * the read fails.
	 */
	public int getAnalysisType(int masterSeqNo) {
		int analysisType = -1;
		try{
			HashMap hm = new HashMap();
			hm.put("#MSEQNO#",masterSeqNo + "");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ANLAYSIS_TYPE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()) {
				analysisType = rs.getInt("ANALYSISTYPE");
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return analysisType;
	}
	/**
	 * Returns SETNO of the first aligned set matched with #CHECKED# 1 for the master sequence, or
	 * -1 when none is found.
	 */
	public int getselctedAlnSetNo(int masterSeqNo) {
		int alignedSetNo = -1;
		try{
			HashMap hm = new HashMap();
			hm.put("#MSEQNO#",masterSeqNo + "");
			hm.put("#CHECKED#","1");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_SELECTED_ALN_SET_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			if(rs.next()) {
				alignedSetNo = rs.getInt("SETNO");
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return alignedSetNo;
	}
	
	/**
	 * Returns the open ResultSet of GET_ALNSET_QRY for a master sequence. The caller reads and
	 * closes it.
	 */
	public ResultSet getAlnAlternateSetRS(int masterSeqNo){
		HashMap hm = new HashMap();
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALNSET_QRY");
		hm.put("#MSEQNO#",masterSeqNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		return PAppDataBase.getDatabase().executeQuery(query);
	}
	
	/**
	 * Like getProbesList, but it also reads MASTERSEQNO and ALIGNEDSETNO so the probes keep their
	 * aligned-set numbers. It does not read PROBENO.
	 */
	public List getAlnMuxProbeList(int masterSeqNo,int alignedSetNo) {
		
		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALN_MUX_PROBES_QRY");
			HashMap key = new HashMap();
			key.put("#MSEQNO#",masterSeqNo+"");
			key.put("#ALIGNEDSETNO#",alignedSetNo+"");
			key.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				CaptureProbe cProbe = new CaptureProbe();
				cProbe.setType(rs.getInt("SENSETYPE"));
				cProbe.setProbeType(rs.getInt("OLIGOTYPE"));
				cProbe.setRating(rs.getFloat("RATING"));
				cProbe.setBases(rs.getString("PROBEBASES"));
				cProbe.setStartPos(rs.getInt("STARTPOS"));
				cProbe.setLength(rs.getInt("LENGTH"));
				cProbe.setTm(rs.getFloat("TM"));
				cProbe.setGCPer(rs.getFloat("GCPERCENT"));
				
				float hpDgVal = rs.getFloat("HAIRPIN");
				cProbe.setHPDgIntr(hpDgVal);
				cProbe.setHPDg3End(hpDgVal);
				
				hpDgVal = rs.getFloat("SELFDIMER");
				cProbe.setDimerDgIntr(hpDgVal);
				cProbe.setDimerDg3End(hpDgVal);
				
				cProbe.setRunLength(rs.getInt("RUNLENGTH"));
				cProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
				cProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
				cProbe.setSeqNo(rs.getInt("SEQNO"));
				cProbe.setMasterSetNo(rs.getInt("MSETNO"));
				cProbe.setSetNo(rs.getInt("SETNO"));
				cProbe.setMasterSeqNo(rs.getInt("MASTERSEQNO"));
				cProbe.setAlignedSetNo(rs.getInt("ALIGNEDSETNO"));
				cProbe.setStatus(rs.getString("STATUS"));
				cProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
				list.add(cProbe);
				
			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Moves the checked flag to one aligned set of a master sequence: it first sets 0 on the sets
	 * now flagged 1, then flags the given set. Being synchronized, two calls on the same module
	 * object cannot interleave between the two updates. The other methods are not synchronized and
	 * are not held off.
	 */
	public synchronized void updateSelectedAlnMuxSet(int masterSeqNo,int setNo) {
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_UNCHK_ALN_MUX_SET_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setInt(1,0);//UN CHECKED
			ps.setInt(2,masterSeqNo);
			ps.setInt(3,1);//CHECKED
			ps.executeUpdate();

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"UPDATE_CHK_ALN_MUX_SET_QRY");
			ps = PAppDataBase.getDatabase().getPreparedStatement(query);
			ps.setInt(1,1);//CHECKED
			ps.setInt(2,masterSeqNo);
			ps.setInt(3,setNo);
			ps.executeUpdate();

		}catch(SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Collects PROBEBASES for one sequence within a master sequence's aligned set. It returns an
	 * empty list when nothing matches or the query fails.
	 */
	public List getCaptureProbesBasesListForAlnMux(int masterSeqNo,int alignedSetNo,int seqNo){
		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_BASES_ALN_QRY_QRY");
			HashMap key = new HashMap();
			key.put("#MSEQNO#",masterSeqNo + "");
			key.put("#ALIGNEDSETNO#",alignedSetNo + "");
			key.put("#SEQNO#",seqNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next())
			{
				list.add(rs.getString("PROBEBASES"));
			}
		}catch (SQLException e)
		{
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Collects the STATUS text of each probe matched with #PP_CHECKED# 1, in result order. The SQL
	 * is written here, but its tokens still go through the query manager. Any exception returns
	 * the values read so far.
	 */
	public List getRatingList(int masterSetNo,int setNo,int seqNo)	{
		List statusList = new ArrayList();
		try {
			String query = "SELECT STATUS FROM CAPTUREPROBEPROPERTIES WHERE SEQNO = #SEQNO# AND MSETNO = #MSETNO# AND SETNO = #SETNO# AND CHECKED = #PP_CHECKED#" ;
			HashMap hm = new HashMap();
			hm.put("#SEQNO#", seqNo + "");
			hm.put("#SETNO#", setNo + "");
			hm.put("#MSETNO#", masterSetNo + "");
			hm.put("#PP_CHECKED#", "1");//CHECKED
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				statusList.add(rs.getString("STATUS"));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return statusList;
	}
	
	/**
	 * Export for an aligned multiplex set. The MSETNO and SETNO columns are pinned to -1, and the
	 * masterSetNo argument is compared with MASTERSEQNO. Amplicon rows are matched through the
	 * primer pair and the given search type, with no FEATURENO condition.
	 */
	public Vector getDataVectorForExportAlnMuxSet(List columnSet,int masterSetNo,int alignedSetNo,int searchType) {
		Vector vector = new Vector();
		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');

			String query = "SELECT #COLUMNSSET#  "+
				"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES , PPLEXAMPLICONRESULT "+
			"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "+
				"AMPPRIMERPROPERTIES.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND "+
				"AMPPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "+
				"PPLEXAMPLICONRESULT.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND "+
				"NSEQUENCE.SEQNO = PPLEXAMPLICONRESULT.SEQNO AND "+
				"PPLEXAMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO AND "+
				"AMPPRIMERPROPERTIES.MSETNO = -1 AND "+
				"CAPTUREPROBEPROPERTIES.MSETNO = -1 AND "+
				"PPLEXAMPLICONRESULT.MSETNO = -1 AND "+
				"CAPTUREPROBEPROPERTIES.SETNO = -1 AND "+
				"CAPTUREPROBEPROPERTIES.MASTERSEQNO = " + masterSetNo + " " +
				"AND CAPTUREPROBEPROPERTIES.ALIGNEDSETNO = " + alignedSetNo + " " +
				"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;				
				
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();				
				int colCnt = rsmd.getColumnCount();
				// The SQL puts no SEQNO or FEATURENO ahead of the column list, so the four-column
				// SENSETYPE search and the merge work as in getDataVectorForExport.
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=4;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				for(int i=1;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				row.add(pType);
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	/**
	 * Lists the SETNO of each aligned set of a master sequence, in result order. Any exception
	 * returns the numbers read so far.
	 */
	public List getAlnSetNoList(int masterSeqNo) {
		List alnSetNoList = new ArrayList();
		try{
			HashMap hm = new HashMap();
			hm.put("#MSEQNO#",masterSeqNo + "");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALN_SETNO_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				alnSetNoList.add(new Integer(rs.getInt("SETNO")));
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return alnSetNoList;
	}

	/**
	 * Aligned-set counterpart of getCPDataVectorForExport: master set and set are pinned to -1,
	 * and the probes are chosen by MASTERSEQNO and ALIGNEDSETNO with no checked filter.
	 */
	public Vector getCPDataVectorForExportAlnMuxSet(List columnSet,int masterSetNo,int alignedSetNo) {
		Vector vector = new Vector();
		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');			
			
			String query = "SELECT  #COLUMNSSET#  "+ 
				"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES "+
			"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO "+
				"AND CAPTUREPROBEPROPERTIES.MSETNO = -1 " +
			"AND CAPTUREPROBEPROPERTIES.SETNO = -1 " +
			"AND CAPTUREPROBEPROPERTIES.MASTERSEQNO = " + masterSetNo + " " +
			"AND CAPTUREPROBEPROPERTIES.ALIGNEDSETNO = " + alignedSetNo + " ";
		
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=4;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				for(int i=1;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				
				row.add(pType);
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	/**
	 * Copies every column as it is, with ERROR last, for the error rows of a master sequence and
	 * aligned set. The column list is joined into the SQL text directly, and the two numbers go
	 * through #MSETNO# and #SETNO#. Any exception returns the rows gathered so far.
	 */
	public Vector getAlnMuxErrorVector(List columnSet,int masterSeqNo,int alignedSetNo) {
		String columns = columnSet.toString().replace('[',' ').replace(']',' ');
		Vector vector = new Vector();
		try {
			HashMap hm = new HashMap();
			hm.put("#MSETNO#",masterSeqNo + "");
			hm.put("#SETNO#",alignedSetNo + "");
			String query = "SELECT "+ columns +", ERROR FROM PPLEXPROBEERROR, NSEQUENCE WHERE PPLEXPROBEERROR.SEQNO = NSEQUENCE.SEQNO AND MASTERSEQNO = #MSETNO# AND SETNO = #SETNO#";
			query = PAppDataBase.getQueryManager().getQuery(query, hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);			
			int cols = rs.getMetaData().getColumnCount();
			
			while(rs.next()) {
				Vector row = new Vector();
				for(int j=1;j<=cols;j++) {
					row.add(rs.getObject(j));
				}
				vector.add(row);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return vector;
		
	}
	/**
	 * Feature-level counterpart of getProbesList that runs GET_FEATURE_PROPS_QRY and also sets
	 * FEATURENO from each row.
	 */
	public List getProbesList(int masterSetNo,int setNo,int seqNo,int featureNo) {

		List list = new ArrayList();
		try {
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_FEATURE_PROPS_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			key.put("#PB_CHECKED#","1");
			key.put("#FEATURENO#",featureNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				CaptureProbe cProbe = new CaptureProbe();
				cProbe.setType(rs.getInt("SENSETYPE"));
				cProbe.setProbeType(rs.getInt("OLIGOTYPE"));
				cProbe.setProbeNo(rs.getInt("PROBENO"));
				cProbe.setRating(rs.getFloat("RATING"));
				cProbe.setBases(rs.getString("PROBEBASES"));
				cProbe.setStartPos(rs.getInt("STARTPOS"));
				cProbe.setLength(rs.getInt("LENGTH"));
				cProbe.setTm(rs.getFloat("TM"));
				cProbe.setGCPer(rs.getFloat("GCPERCENT"));

				float hpDgVal = rs.getFloat("HAIRPIN");
				cProbe.setHPDgIntr(hpDgVal);
				cProbe.setHPDg3End(hpDgVal);

				hpDgVal = rs.getFloat("SELFDIMER");
				cProbe.setDimerDgIntr(hpDgVal);
				cProbe.setDimerDg3End(hpDgVal);

				cProbe.setRunLength(rs.getInt("RUNLENGTH"));
				cProbe.setSelectedPrimer(rs.getInt("SELECTEDPRIMER"));
				cProbe.setPrimerIndexSet((TreeSet)rs.getObject("PRIMERINDEXES"));
				cProbe.setSeqNo(rs.getInt("SEQNO"));
				cProbe.setFeatureNo(rs.getInt("FEATURENO"));
				cProbe.setMasterSetNo(rs.getInt("MSETNO"));
				cProbe.setSetNo(rs.getInt("SETNO"));
				cProbe.setStatus(rs.getString("STATUS"));
				cProbe.setOligoStatus(rs.getInt("OLIGOSTATUS"));
				
				list.add(cProbe);

			}
		}catch(SQLException e) {
			e.printStackTrace();
		}
		return list;
	}
	/**
	 * Like getErrorMessage(int) but narrowed to one feature. The last row's ERROR wins, and "" is
	 * returned when there are none.
	 */
	public String getErrorMessage(int seqNo,int featureNo) {
		String err = "";
		try{
			HashMap hm = new HashMap();
			hm.put("#SEQNO#",seqNo + "");
			hm.put("#FEATURENO#",featureNo + "");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_FEATURE_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				err = rs.getString("ERROR");
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return err;
	}
	
	/**
	 * The aligned set number fills #SETNO# and the master sequence fills #SEQNO#. The last row's
	 * ERROR is returned, or "" when there is none.
	 */
	public String getAlnErrorMessage(int alignedSetNo,int masterSeqNo) {
		String err = "";
		try{
			HashMap hm = new HashMap();
			hm.put("#SETNO#",alignedSetNo + "");
			hm.put("#SEQNO#",masterSeqNo + "");
			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ERR_ALN_QRY");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				err = rs.getString("ERROR");
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return err;
	}
	
	/**
	 * Removes one feature's probe rows for a master set, set and sequence, then its error rows,
	 * then asks the flex-tag module to delete its SNP data for the same master set, sequence and
	 * feature. The error delete is keyed by sequence and feature only.
	 */
	public void delete(int masterSetNo,int setNo,int seqNo,int featureNo) {
		String query  = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_SEQ_FEATURE_PROPS_QRY");
		HashMap key = new HashMap();
		key.put("#MSETNO#",masterSetNo + "");
		key.put("#SETNO#",setNo+"");
		key.put("#SEQNO#",seqNo+"");
		key.put("#FEATURENO#",featureNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_FEATURENO_QRY");
		key = new HashMap();
		key.put("#SEQNO#",seqNo + "");
		key.put("#FEATURENO#",featureNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);

		DBModuleFactory.getFlexTagModule().deleteWithSNP(masterSetNo,seqNo,featureNo);
	}
	
	/**
	 * Sets status text on the probes in place and returns the same list. A type-1 probe at index i
	 * > 0 closes a run. The average rating of all probes before it, counted from index 0 because
	 * the sum and count are never reset, goes through MultiplexViewUtil.getStatus. The result is
	 * written to every probe from startPos through i. With types 0, 1, 0, 1 the runs are indices
	 * 0–1 and then 1–3, so index 1 ends with the second status. Probes after the last type-1 probe
	 * keep their own status.
	 */
	private List updateProbeRatings(List probeList) {
		int startPos = 0;
		float rValue = 0.0f;
		int cnt = 0;
		String newRating = "";
		for(int i=0;i<probeList.size();i++) {
			
			CaptureProbe probe = (CaptureProbe)probeList.get(i);
			// A type-1 probe at index 0 changes nothing, since no rating has been summed yet and
			// cnt is still 0.
			if(probe.getProbeType() == 1) {
				if(i == 0) {
					;
				}
				else {
					// Example: ratings 2, 4, 6, 8 with types 0, 1, 0, 1. At i = 1 the average is
					// 2/1 = 2.0. At i = 3 it is (2+4+6)/3 = 4.0. The value MultiplexViewUtil.getStatus returns for the
					// average is written as the status.
					newRating = MultiplexViewUtil.getStatus(rValue/cnt);
					for(int j=startPos;j<=i;j++) {
						((Probe)probeList.get(j)).setStatus(newRating);
					}
					// startPos moves to i, not i+1, so each type-1 probe belongs both to the run
					// it closes and to the next one.
					startPos = i;
				}
			}
			rValue = rValue + probe.getRating();
			cnt ++;
		}
		return probeList;
	}
	
	/**
	 * Feature-level delete that is not limited by set. It removes the probe and error rows for the
	 * sequence and feature, then has the flex-tag module delete SNP data with -1 as the master
	 * set.
	 */
	public void delete(int seqNo, int featureNo) {
		String query  = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_PROPS_FEATURE_QRY");
		HashMap key = new HashMap();
		key.put("#SEQNO#",seqNo + "");
		key.put("#FEATURENO#",featureNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);

		query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"DELETE_ERR_FEATURE_QRY");
		key = new HashMap();
		key.put("#SEQNO#",seqNo + "");
		key.put("#FEATURENO#",featureNo + "");
		query = PAppDataBase.getQueryManager().getQuery(query,key);
		PAppDataBase.getDatabase().executeUpdate(query);

		DBModuleFactory.getFlexTagModule().deleteWithSNP(-1,seqNo,featureNo);
	}
	
	/**
	 * Feature-level counterpart of getProbeNumList that adds #FEATURENO# to the tokens. As there,
	 * only reading the rows is inside the try.
	 */
	public List getProbeNumList(int seqNo, int featureNo, int setNo,int masterSetNo) {
		int mPrimerPairNo = -1;
		String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_PROBENO_FEATURE_QRY");
		HashMap hm = new HashMap();
		hm.put("#SEQNO#", seqNo + "");
		hm.put("#FEATURENO#", featureNo + "");
		hm.put("#SETNO#", setNo + "");
		hm.put("#MSETNO#", masterSetNo + "");
		hm.put("#PP_CHECKED#", "1");//CHECKED
		query = PAppDataBase.getQueryManager().getQuery(query,hm);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
		List list = new ArrayList();

		try {
			while(rs.next()) {	
				int probeNo = rs.getInt("PROBENO");
				list.add(new Integer(probeNo));

			}
		}catch(SQLException e) {
			e.printStackTrace();
		}	
		return list;
	}
	
	
	/**
	 * Builds an export ResultSet for one sequence, with master set -1 and amplicon search type 2
	 * fixed locally. Feature -1 uses the general tables with FEATURENO -1 on each. Any other
	 * feature also joins RSMUTATION and matches that feature on every table. Only rows passing the
	 * #PB_CHECKED# 1 condition are exported. Any exception is printed and null is returned, so
	 * callers must check for null.
	 */
	public ResultSet getExportRS(ArrayList columnSet, int seqNo, int featureNo, boolean maskMut) {
		ResultSet rs = null;
		String query = "";
		try {
			

			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
			String seqnoList = "";
			if(featureNo == -1){
				// When maskMut is set, the two mutation columns are replaced by the literal ' ' in
				// a copy, so the caller's list is untouched and the column count and order stay
				// the same. Both entries must be in the list: indexOf gives -1 for a missing one,
				// set(-1, ...) throws, and the catch turns that into a null result. The feature -1
				// FROM list has no RSMUTATION.
				ArrayList colSetClone = (ArrayList)columnSet.clone();
				if(maskMut){
					int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
					colSetClone.set(psBases,"' '");
					colSetClone.set(psStartPos,"' '");
					columns = colSetClone.toString().replace('[',' ').replace(']',' ');
				}
								
				query="SELECT SEQNO, #COLUMNSSET# "+
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT "+
					"WHERE  NSEQUENCE.SEQNO = " + seqNo +
					" AND CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + 
					" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo + 					  
					" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo + 					
					" AND CAPTUREPROBEPROPERTIES.CHECKED = #PB_CHECKED#" +
					" AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + 					
					" AND CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo +
					" AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo +
					" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND PPLEXAMPLICONRESULT.FEATURENO = -1" + 
					" AND AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER" +
					" AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER" + 
					" AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO" + 
					" AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;  
						  
				
					
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			
			}else{
				query = "SELECT SEQNO, #COLUMNSSET# "+ 
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, RSMUTATION, PPLEXAMPLICONRESULT "+
				"WHERE NSEQUENCE.SEQNO = " + seqNo +
				" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo + 
				" AND RSMUTATION.SEQNO = " + seqNo + 
				" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo + 
				" AND CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + 
				" AND AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " "+
				"AND AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " "+
				"AND PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " "+
				"AND RSMUTATION.FEATURENO = " + featureNo + " "+
				"AND CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# "+
				"AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +
				"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;		
				
				
				
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			}

				
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;
		
	}
	
	/**
	 * Same shape as getExportRS, but neither branch has a CHECKED condition, so every stored probe
	 * row for the sequence is exported. Search type 2 and master set -1 are fixed, and maskMut
	 * works the same way, including the null result when an entry is missing.
	 */
	public ResultSet getAllExportRS(ArrayList columnSet, int seqNo, int featureNo,boolean maskMut) {
		ResultSet rs = null;
		String query = "";
		try {
			

			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
			String seqnoList = "";
			if(featureNo == -1){
				ArrayList colSetClone = (ArrayList)columnSet.clone();
				if(maskMut){					
					int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
					colSetClone.set(psBases,"' '");
					colSetClone.set(psStartPos,"' '");
					columns = colSetClone.toString().replace('[',' ').replace(']',' ');
				}
								
				query="SELECT SEQNO, #COLUMNSSET# "+
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT "+
					"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
					" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo + 					  
					" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo +
					" AND NSEQUENCE.SEQNO = " + seqNo +
					" AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + 					
					" AND CAPTUREPROBEPROPERTIES.MSETNO = " + masterSetNo +
					" AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo +
					" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND PPLEXAMPLICONRESULT.FEATURENO = -1" + 					
					" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO" +
					" AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER" + 
					" AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;  
						  
				
					
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);				
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			
			}else{
				query = "SELECT SEQNO, #COLUMNSSET# "+ 
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT, RSMUTATION "+
				"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + 
				" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo + 
				" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo + 
				" AND RSMUTATION.SEQNO = " + seqNo + 
				" AND NSEQUENCE.SEQNO = " + seqNo + 
				" AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
				"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +				
				"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType + " " +
				"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " "+
				"AND AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " "+
				"AND PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " "+
				"AND RSMUTATION.FEATURENO = " + featureNo;
		
				
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			}

				
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;
		
	}
	
/**
 * Export without primer-pair or amplicon tables. Feature -1 uses the stored
 * EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY with tokens for the sequence, checked value 1 and
 * master set -1. Any other feature builds SQL over RSMUTATION, NSEQUENCE and
 * CAPTUREPROBEPROPERTIES for that sequence and feature, limited to checked rows. Any exception
 * returns null.
 */
public ResultSet getExportRSWithOutPrimer(ArrayList columnSet, int seqNo, int featureNo, boolean maskMut) {
		ResultSet rs = null;
		String query = "";
		try {
			

			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			String seqnoList = "";
			if(featureNo == -1){
			ArrayList colSetClone = (ArrayList)columnSet.clone();
			if(maskMut){
				int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
				int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
				colSetClone.set(psBases,"' '");
				colSetClone.set(psStartPos,"' '");
				columns = colSetClone.toString().replace('[',' ').replace(']',' ');
			}
				
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				hm.put("#SEQNO#",seqNo + "");
				hm.put("#MSETNO#","-1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			
			}else{
				query="SELECT SEQNO, #COLUMNSSET# "+
				"FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES "+
				"WHERE CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
				" AND NSEQUENCE.SEQNO = " + seqNo + 
				" AND RSMUTATION.SEQNO = " + seqNo +
				" AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo +
				" AND RSMUTATION.FEATURENO = " + featureNo +
				" AND CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED#";  
								
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				hm.put("#MSETNO#","-1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			}

				
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;
		
	}

/**
 * Variant with no checked condition in either branch. Feature -1 uses
 * EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY. The feature branch pins MSETNO to -1 and
 * groups by sequence, mutation start position and PROBENO, which collapses rows sharing those
 * three values. Any exception returns null.
 */
public ResultSet getAllExportRSWithOutPrimer(ArrayList columnSet, int seqNo, int featureNo, boolean maskMut) {
	ResultSet rs = null;
	String query = "";
	try {
		

		String columns = columnSet.toString().replace('[',' ').replace(']',' ');
		String seqnoList = "";
		if(featureNo == -1){
		ArrayList colSetClone = (ArrayList)columnSet.clone();
		if(maskMut){
			int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
			int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
			colSetClone.set(psBases,"' '");
			colSetClone.set(psStartPos,"' '");
			columns = colSetClone.toString().replace('[',' ').replace(']',' ');
		}
			
			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);				
			hm.put("#SEQNO#",seqNo + "");
			hm.put("#MSETNO#","-1");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		
		}else{
			query="SELECT SEQNO, #COLUMNSSET# FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES "+
					"WHERE CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " "+
					"AND RSMUTATION.SEQNO = " + seqNo + " "+
					"AND NSEQUENCE.SEQNO = " + seqNo + " " +
					"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " "+
					"AND RSMUTATION.FEATURENO = " + featureNo + " "+
					"AND CAPTUREPROBEPROPERTIES.MSETNO = -1 "+
					"GROUP BY NSEQUENCE.SEQNO, RSMUTATION.STARTPOS, PROBENO" ;
				
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);				
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			rs = PAppDataBase.getDatabase().executeQuery(query);
		}

			
	}
	catch(Exception e) {
		e.printStackTrace();
		return null;			
	}
	return rs;
	
}

	/**
	 * Adds tag handling in front of getExportRS. When tagPresent is false, the
	 * FLEXTAGRESULTS.TAGID and FLEXTAGRESULTS.TAGSEQ entries are replaced by ' ' in a copy, and
	 * both must be present or the call returns null. The mutation mask then works on that copy, so
	 * both masks can apply together. Neither SQL statement shown here joins FLEXTAGRESULTS.
	 */
	public ResultSet getExportRS(ArrayList columnSet, int seqNo, int featureNo, boolean maskMut,boolean tagPresent) {
		ResultSet rs = null;
		String query = "";
		try {

			ArrayList colSet = (ArrayList)columnSet.clone();
			if(!tagPresent){
				int psTagId = colSet.indexOf("FLEXTAGRESULTS.TAGID");
				int psTagSeq = colSet.indexOf("FLEXTAGRESULTS.TAGSEQ");
				colSet.set(psTagId,"' '");
				colSet.set(psTagSeq,"' '");
			}
			String columns = colSet.toString().replace('[',' ').replace(']',' ');
			int masterSetNo = -1;
			int searchType = 2;
			String seqnoList = "";
			if(featureNo == -1){
				ArrayList colSetClone = (ArrayList)colSet.clone();
				if(maskMut){
					int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
					colSetClone.set(psBases,"' '");
					colSetClone.set(psStartPos,"' '");
					columns = colSetClone.toString().replace('[',' ').replace(']',' ');
				}
															
				query="SELECT SEQNO, #COLUMNSSET# "+
				"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, PPLEXAMPLICONRESULT "+
				"WHERE CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + 
				" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo +
				" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo +				
				" AND NSEQUENCE.SEQNO = " + seqNo + 
				" AND CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# "+				
				" AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
				"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +	
				" AND AMPPRIMERPROPERTIES.FEATURENO = -1 AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 AND PPLEXAMPLICONRESULT.FEATURENO = -1" +
				" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;
				
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);

			}else{
				query = "SELECT SEQNO, #COLUMNSSET# "+ 
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES, RSMUTATION, PPLEXAMPLICONRESULT WHERE "+
				" CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + 
				" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo +
				" AND RSMUTATION.SEQNO = " + seqNo +
				" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo + 
				" AND NSEQUENCE.SEQNO = " + seqNo + " "+
				"AND AMPPRIMERPROPERTIES.PRIMERPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = CAPTUREPROBEPROPERTIES.SELECTEDPRIMER "+
				"AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
				"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " "+
				"AND AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + " "+
				"AND PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + " "+
				"AND RSMUTATION.FEATURENO = " + featureNo + " "+
				"AND CAPTUREPROBEPROPERTIES.Checked = #PB_CHECKED# "+
				"AND AMPPRIMERPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +
				"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
				"AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;
				
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			}


		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;

	}

	
	/**
	 * Tag-aware form of getExportRSWithOutPrimer: the same tag blanking on a copy, then the same
	 * stored query for feature -1. The feature branch here also pins MSETNO to -1 and keeps only
	 * checked rows.
	 */
	public ResultSet getExportRSWithOutPrimer(ArrayList columnSet, int seqNo, int featureNo, boolean maskMut,boolean tagPresent) {
		ResultSet rs = null;
		String query = "";
		try {

			ArrayList colSet = (ArrayList)columnSet.clone();
			if(!tagPresent){
				int psTagId = colSet.indexOf("FLEXTAGRESULTS.TAGID");
				int psTagSeq = colSet.indexOf("FLEXTAGRESULTS.TAGSEQ");
				colSet.set(psTagId,"' '");
				colSet.set(psTagSeq,"' '");
			}

			String columns = colSet.toString().replace('[',' ').replace(']',' ');
			String seqnoList = "";
			if(featureNo == -1){
				ArrayList colSetClone = (ArrayList)colSet.clone();
				if(maskMut){
					int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
					colSetClone.set(psBases,"' '");
					colSetClone.set(psStartPos,"' '");
					columns = colSetClone.toString().replace('[',' ').replace(']',' ');
				}
				
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				hm.put("#SEQNO#",seqNo + "");
				hm.put("#MSETNO#","-1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			
			}else{
				query="SELECT SEQNO, #COLUMNSSET#  "+
					"FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES  "+
					"WHERE  CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo + " "+
					"AND NSEQUENCE.SEQNO = " + seqNo + " "+
					"AND RSMUTATION.SEQNO = " + seqNo + " "+					
					"AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo + " "+
					"AND RSMUTATION.FEATURENO = " + featureNo + " "+										
					"AND CAPTUREPROBEPROPERTIES.CHECKED = #PB_CHECKED#" + " AND " +
					"CAPTUREPROBEPROPERTIES.MSETNO = -1 ";
				
					
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#PB_CHECKED#","1");
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			}


		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;

	}
	
	
	/**
	 * Error export for one sequence. Feature -1 uses the stored EXPORT_CAPTURE_PROBE_ERROR_QRY
	 * with #SEQNO#. Any other feature joins NSEQUENCE, PPLEXPROBEERROR and RSMUTATION on that
	 * sequence and feature. Any exception returns null.
	 */
	public ResultSet getExportErrorRS(ArrayList columnSet, int seqNo, int featureNo , boolean maskMut) {
		ResultSet rs = null;
		String query = "";
		try {
			

			String columns = columnSet.toString().replace('[',' ').replace(']',' ');			
			
			if(featureNo == -1){
				ArrayList colSetClone = (ArrayList)columnSet.clone();
				if(maskMut){
					int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
					colSetClone.set(psBases,"' '");
					colSetClone.set(psStartPos,"' '");
					columns = colSetClone.toString().replace('[',' ').replace(']',' ');
				}
					
				query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_CAPTURE_PROBE_ERROR_QRY");
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				hm.put("#SEQNO#",seqNo+"");				
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);
			
			}else{
							
				query = "SELECT SEQNO, #COLUMNSSET# "+
					"FROM NSEQUENCE, PPLEXPROBEERROR, RSMUTATION "+ 
				"WHERE NSEQUENCE.SEQNO = " + seqNo + 
				" AND PPLEXPROBEERROR.SEQNO = " + seqNo +
				" AND PPLEXPROBEERROR.FEATURENO = " + featureNo + " "+				
				" AND RSMUTATION.SEQNO = " + seqNo +
				" AND RSMUTATION.FEATURENO = " + featureNo;
		
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				rs = PAppDataBase.getDatabase().executeQuery(query);

			}

				
		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;
		
	}
	
	/**
	 * Exports for several sequences in one query. The list's toString with its brackets turned
	 * into parentheses, for example [4, 9] into "(4, 9)", replaces #SEQNOLIST#, and an empty list
	 * gives "()". With no feature argument, the mutation mask applies whenever maskMut is set.
	 */
	public ResultSet getExportNotPerfRS(ArrayList columnSet, List seqNoList,boolean maskMut) {
		ResultSet rs = null;
		String query = "";
		try {
			String seqNo=seqNoList.toString().replace('[','(').replace(']',')');
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');	
			ArrayList colSetClone = (ArrayList)columnSet.clone();
			if(maskMut){
				int psBases = colSetClone.indexOf("RSMUTATION.BASES MUTANTBASE");
				int psStartPos = colSetClone.indexOf("RSMUTATION.STARTPOS");
				colSetClone.set(psBases,"' '");
				colSetClone.set(psStartPos,"' '");					
				columns = colSetClone.toString().replace('[',' ').replace(']',' ');
			}

			query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"EXPORT_NOTPERF_QRY");
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			hm.put("#SEQNOLIST#",seqNo + "");
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			rs = PAppDataBase.getDatabase().executeQuery(query);


		}
		catch(Exception e) {
			e.printStackTrace();
			return null;			
		}
		return rs;
		
	}
	
	/**
	 * Runs one query per SelectedSeqInfo, each tied to that entry's sequence and feature, and
	 * appends all rows to one Vector in list order. Every element must be a SelectedSeqInfo. An
	 * SQLException stops the loop but keeps the rows from earlier entries.
	 */
	public Vector getDataVectorForExportWithSNP(List columnSet,int masterSetNo,int setNo,List seqNoList,int searchType){
		Vector vector = new Vector();
		try{			
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			
			SelectedSeqInfo selectedSeqInfo = null;
			for(Iterator it = seqNoList.iterator();it.hasNext();){
				selectedSeqInfo = (SelectedSeqInfo) it.next();
				
				String query = "SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# "+
					"FROM NSEQUENCE, RSMUTATION, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES,"+
					" PPLEXAMPLICONRESULT "+
					"WHERE AMPPRIMERPROPERTIES.SEQNO = " + selectedSeqInfo.getSeqNo() + 
					  " AND PPLEXAMPLICONRESULT.SEQNO = " + selectedSeqInfo.getSeqNo()+
					  " AND NSEQUENCE.SEQNO = " + selectedSeqInfo.getSeqNo()+					  
					  " AND RSMUTATION.SEQNO = " + selectedSeqInfo.getSeqNo()+
					  " AND CAPTUREPROBEPROPERTIES.SEQNO = " + selectedSeqInfo.getSeqNo()+
					  				  	
					  " AND CAPTUREPROBEPROPERTIES.FEATURENO = PPLEXAMPLICONRESULT.FEATURENO "+
					  "AND PPLEXAMPLICONRESULT.FEATURENO = RSMUTATION.FEATURENO " +	
					  "AND CAPTUREPROBEPROPERTIES.FEATURENO = RSMUTATION.FEATURENO " +
					  "AND AMPPRIMERPROPERTIES.FEATURENO = RSMUTATION.FEATURENO " +
					  "AND AMPPRIMERPROPERTIES.FEATURENO = PPLEXAMPLICONRESULT.FEATURENO " +
					  "AND RSMUTATION.FEATURENO = "+  selectedSeqInfo.getFeatureNo() +
					  " AND CAPTUREPROBEPROPERTIES.FEATURENO = " + selectedSeqInfo.getFeatureNo() +
					  " AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
					  "AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
					  "AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +							  					  
					  "AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " " +
					  "AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
					  "AND PPLEXAMPLICONRESULT.PPAIRNO = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
					  "AND PPLEXAMPLICONRESULT.SEARCHTYPE = "+ searchType;
				
					HashMap hm = new HashMap();
					hm.put("#COLUMNSSET#", columns);
					query = PAppDataBase.getQueryManager().getQuery(query,hm);
					ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
					while(rs.next()){
						Vector row = new Vector();
						ResultSetMetaData rsmd = rs.getMetaData();
						int colCnt = rsmd.getColumnCount();
						int setSenseTypePos = 1;
						// The SQL puts SEQNO and FEATURENO ahead of the column list, so SENSETYPE
						// is looked for in the first six columns.
						for(;setSenseTypePos<=6;setSenseTypePos++){
							if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
								break;
						}
						// Each row starts with the formatted SNP text from the RS mutation module
						// for its sequence and feature. Copying then starts at column 4, so
						// columns 1 to 3 (SEQNO, FEATURENO and the first chosen column) do not
						// appear as themselves. Example: with SENSETYPE at 5, the row is the SNP
						// text, column 4, the merged label, then columns 7 onward.
						row.add(DBModuleFactory.getRSMutationModule().getFormattedAccSNPString(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
						for(int i=4;i<setSenseTypePos;i++){
							row.add(rs.getObject(i));
						}
						int stype = rs.getInt(setSenseTypePos);
						int ptype = rs.getInt(setSenseTypePos + 1);
						String pType = "";
						if(stype == 0){
							pType = "Sense ";
						}else{
							pType = "AntiSense ";
						}
						if(ptype == 0){
							pType += "Capture Probe";
						}else if(ptype == 1){
							pType += "Wild Capture Probe";
						}else{
							pType += "Mutant Capture Probe";
						}
						
						row.add(pType);
						for(int i=setSenseTypePos+2;i<=colCnt;i++){
							row.add(rs.getObject(i));
						}
						vector.add(row);
					}		
				}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	
	/**
	 * Like getDataVectorForExportWithSNP, with FLEXTAGRESULTS joined on the same sequence,
	 * feature, master set and set. Each tag row is matched to the probe whose PROBENO equals its
	 * OLIGONO. Row shaping, including the SNP text first, is the same.
	 */
	public Vector getDataVectorForExportWithSNPWithTAG(List columnSet,int masterSetNo,int setNo,List seqNoList,int searchType){
		Vector vector = new Vector();
		
		
		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			
			
			SelectedSeqInfo selectedSeqInfo = null;
			for(Iterator it = seqNoList.iterator();it.hasNext();){
				selectedSeqInfo = (SelectedSeqInfo) it.next();
				
				int seqNo = selectedSeqInfo.getSeqNo();	
				int featureNo = selectedSeqInfo.getFeatureNo();
				
				String query = "SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# "+ 
					"FROM NSEQUENCE, RSMUTATION, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES," +
					" PPLEXAMPLICONRESULT "+
					"WHERE CAPTUREPROBEPROPERTIES.SEQNO = " + seqNo +
					" AND NSEQUENCE.SEQNO = " + seqNo +
					" AND RSMUTATION.SEQNO = " + seqNo +
					" AND FLEXTAGRESULTS.SEQNO = " + seqNo +
					" AND AMPPRIMERPROPERTIES.SEQNO = " + seqNo +
					" AND PPLEXAMPLICONRESULT.SEQNO = " + seqNo +
					" AND CAPTUREPROBEPROPERTIES.FEATURENO = " + featureNo +
					" AND FLEXTAGRESULTS.FEATURENO = " + featureNo + 
					" AND RSMUTATION.FEATURENO = " + featureNo+
					" AND AMPPRIMERPROPERTIES.FEATURENO = " + featureNo + 
					" AND PPLEXAMPLICONRESULT.FEATURENO = " + featureNo + 
					" AND AMPPRIMERPROPERTIES.MSETNO = " + masterSetNo + " "+
					"AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
					"AND PPLEXAMPLICONRESULT.MSETNO = " + masterSetNo + " " +
					"AND FLEXTAGRESULTS.MSETNO = " + masterSetNo + " " +
					"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " " +
					"AND FLEXTAGRESULTS.SETNO = " + setNo + " " +
					"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
					"AND PPLEXAMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO "+
					"AND FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO " +
					"AND PPLEXAMPLICONRESULT.SEARCHTYPE =" + searchType;
				
				HashMap hm = new HashMap();
				hm.put("#COLUMNSSET#",columns);
				query = PAppDataBase.getQueryManager().getQuery(query,hm);
				ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
				while(rs.next()) {
					Vector row = new Vector();
					ResultSetMetaData rsmd = rs.getMetaData();
					int colCnt = rsmd.getColumnCount();
					int setSenseTypePos = 1;
					for(;setSenseTypePos<=6;setSenseTypePos++){
						if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
							break;
					}
					row.add(DBModuleFactory.getRSMutationModule().getFormattedAccSNPString(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
					for(int i=4;i<setSenseTypePos;i++){
						row.add(rs.getObject(i));
					}
					int stype = rs.getInt(setSenseTypePos);
					int ptype = rs.getInt(setSenseTypePos + 1);
					String pType = "";
					if(stype == 0){
						pType = "Sense ";
					}else{
						pType = "AntiSense ";
					}
					if(ptype == 0){
						pType += "Capture Probe";
					}else if(ptype == 1){
						pType += "Wild Capture Probe";
					}else{
						pType += "Mutant Capture Probe";
					}
					
					
					row.add(pType);
					
					for(int i=setSenseTypePos+2;i<=colCnt;i++){
						row.add(rs.getObject(i));
					}
					vector.add(row);
				}		
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	
	/**
	 * Feature -1 export with tag results joined by sequence, master set and set, and by OLIGONO
	 * equal to PROBENO. Amplicon rows of the given search type are matched through the primer
	 * pair, and rows use the four-column SENSETYPE search and merge.
	 */
	public Vector getDataVectorForExportWithTAG(List columnSet,int masterSetNo,int setNo,int searchType){
		Vector vector = new Vector();
		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			String query = "SELECT #COLUMNSSET#  "+ 
				"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS, AMPPRIMERPROPERTIES , PPLEXAMPLICONRESULT "+
			"WHERE CAPTUREPROBEPROPERTIES.SEQNO=NSEQUENCE.SEQNO "+
			"AND FLEXTAGRESULTS.SEQNO = NSEQUENCE.SEQNO " +
				"AND CAPTUREPROBEPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO "+
				"AND FLEXTAGRESULTS.SEQNO = PPLEXAMPLICONRESULT.SEQNO "+
				
				"AND AMPPRIMERPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO "+
					"AND AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "+
					"AND AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO "+
					"AND PPLEXAMPLICONRESULT.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO "+
					"AND NSEQUENCE.SEQNO=PPLEXAMPLICONRESULT.SEQNO "+
					"AND PPLEXAMPLICONRESULT.SEQNO = AMPPRIMERPROPERTIES.SEQNO "+
					
					
			"AND AMPPRIMERPROPERTIES.MSETNO="+ masterSetNo + " "+					
					"AND CAPTUREPROBEPROPERTIES.MSETNO="+ masterSetNo + " "+									
					"AND PPLEXAMPLICONRESULT.MSETNO=" + masterSetNo + " " +
					"AND FLEXTAGRESULTS.MSETNO=" + masterSetNo + " " +
					"AND CAPTUREPROBEPROPERTIES.SETNO=" + setNo + " " +
					"AND FLEXTAGRESULTS.SETNO=" + setNo + " " +
						"AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO "+					
					"AND PPLEXAMPLICONRESULT.PPAIRNO=AMPPRIMERPROPERTIES.PRIMERPAIRNO "+	
					"AND PPLEXAMPLICONRESULT.SEARCHTYPE =" + searchType + " " +
					"AND FLEXTAGRESULTS.OLIGONO = CAPTUREPROBEPROPERTIES.PROBENO " +
					
					"AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 " +
					"AND AMPPRIMERPROPERTIES.FEATURENO = -1 " +
					"AND PPLEXAMPLICONRESULT.FEATURENO = -1 " +
					"AND FLEXTAGRESULTS.FEATURENO = -1 ";
			
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#", columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()){
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=4;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				for(int i=1;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
								
				row.add(pType);
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}		
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	/**
	 * Exports capture probes with their tags for every feature of a master set and set. The
	 * feature is matched between probe and tag rows rather than fixed, and there is no checked
	 * filter. Rows get the SNP text first and drop columns 1 to 3, as in the other SNP exports.
	 */
	public Vector getCPWithSNPDataVectorForExportWithTAG(List columnSet,int masterSetNo,int setNo) {
		Vector vector = new Vector();

		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			String query = "SELECT   "+
				"SEQNO, CAPTUREPROBEPROPERTIES.FEATURENO, #COLUMNSSET#  "+ 
				"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS "+
			"WHERE CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
					"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " "+
					"AND FLEXTAGRESULTS.MSETNO = " + masterSetNo + " " +
					"AND FLEXTAGRESULTS.SETNO = " + setNo + " " +
					"AND CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "+
					"CAPTUREPROBEPROPERTIES.SEQNO = FLEXTAGRESULTS.SEQNO AND "+ 				
					"NSEQUENCE.SEQNO = FLEXTAGRESULTS.SEQNO AND "+
					"CAPTUREPROBEPROPERTIES.FEATURENO = FLEXTAGRESULTS.FEATURENO AND "+
					
					"CAPTUREPROBEPROPERTIES.PROBENO = FLEXTAGRESULTS.OLIGONO ";

			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=6;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				row.add(DBModuleFactory.getRSMutationModule().getFormattedAccSNPString(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
				for(int i=4;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				row.add(pType);
				
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	/**
	 * Exports capture probes joined to RSMUTATION on sequence and feature for one master set and
	 * set, with no checked filter. Rows are shaped as in the other SNP exports.
	 */
	public Vector getCPWithSNPDataVectorForExport(List columnSet,int masterSetNo,int setNo) {
		Vector vector = new Vector();

		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			String query = "SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# FROM RSMUTATION, NSEQUENCE, CAPTUREPROBEPROPERTIES WHERE CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND RSMUTATION.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO AND  CAPTUREPROBEPROPERTIES.FEATURENO = RSMUTATION.FEATURENO "+
					" AND CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
					"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo ;					
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=6;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				row.add(DBModuleFactory.getRSMutationModule().getFormattedAccSNPString(rs.getInt("SEQNO"),rs.getInt("FEATURENO")));
				for(int i=4;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				row.add(pType);
				
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}
	
	/**
	 * Exports feature -1 capture probes with tag rows for one master set and set. Tag rows are
	 * joined by sequence, master set and set only, with no OLIGONO or feature condition. Each
	 * probe row is therefore paired with every such tag row of its sequence.
	 */
	public Vector getCPDataVectorForExportWithTAG(List columnSet,int masterSetNo,int setNo) {
		Vector vector = new Vector();
		try{
			String columns = columnSet.toString().replace('[',' ').replace(']',' ');
			String query = "SELECT  #COLUMNSSET# "+ 
				"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, FLEXTAGRESULTS "+
			"WHERE CAPTUREPROBEPROPERTIES.MSETNO = "+ masterSetNo + " "+
					
					"AND FLEXTAGRESULTS.MSETNO = " + masterSetNo + " " +
					"AND CAPTUREPROBEPROPERTIES.SETNO = " + setNo + " "+
					"AND FLEXTAGRESULTS.SETNO = " + setNo + " " +
					"AND CAPTUREPROBEPROPERTIES.FEATURENO = -1 " +
					"AND CAPTUREPROBEPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "+
					"FLEXTAGRESULTS.SEQNO = CAPTUREPROBEPROPERTIES.SEQNO "; 			
			
			HashMap hm = new HashMap();
			hm.put("#COLUMNSSET#",columns);
			query = PAppDataBase.getQueryManager().getQuery(query,hm);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(query);
			while(rs.next()) {
				Vector row = new Vector();
				ResultSetMetaData rsmd = rs.getMetaData();
				int colCnt = rsmd.getColumnCount();
				int setSenseTypePos = 1;
				for(;setSenseTypePos<=4;setSenseTypePos++){
					if(rsmd.getColumnName(setSenseTypePos).equals("SENSETYPE"))
						break;
				}
				for(int i=1;i<setSenseTypePos;i++){
					row.add(rs.getObject(i));
				}
				int stype = rs.getInt(setSenseTypePos);
				int ptype = rs.getInt(setSenseTypePos + 1);
				String pType = "";
				if(stype == 0){
					pType = "Sense ";
				}else{
					pType = "AntiSense ";
				}
				if(ptype == 0){
					pType += "Capture Probe";
				}else if(ptype == 1){
					pType += "Wild Capture Probe";
				}else{
					pType += "Mutant Capture Probe";
				}
				
				row.add(pType);
				for(int i=setSenseTypePos+2;i<=colCnt;i++){
					row.add(rs.getObject(i));
				}
				vector.add(row);
			}
		}catch (SQLException e) {
			e.printStackTrace();
		}
		return vector;
	}


	/**
	 * Runs the same GET_ALN_CP_PROPS_QRY with #ALIGNEDSETNO# fixed at -1 and returns the open
	 * ResultSet instead of a CaptureProbe. Any exception gives null.
	 */
	public ResultSet getBestCaptureProbe(int masterSetNo,int setNo,int seqNo) {

		CaptureProbe cProbe=new CaptureProbe();
		try {

			String query = PAppDataBase.getQueryManager().getQuery(itsSectionName,"GET_ALN_CP_PROPS_QRY");
			HashMap key = new HashMap();
			key.put("#MSETNO#",masterSetNo+"");
			key.put("#SETNO#",setNo+"");
			key.put("#SEQNO#",seqNo + "");
			key.put("#ALIGNEDSETNO#", "-1");
			key.put("#PB_CHECKED#","1");
			query = PAppDataBase.getQueryManager().getQuery(query,key);
			return PAppDataBase.getDatabase().executeQuery(query);
		}catch(Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
