/*
 * Stores and reads back NEAT probe search results: master sets, their set entries, probes, probe
 * pairs, search errors and binding-site settings. Writes flow downward. saveMasterSet stores the
 * master set row, then one row per set entry, then, for each set and sequence, the pairs, their
 * probes and any error strings found in the entry's result map. Probe and pair numbers are
 * assigned here by reading the stored maximum and counting up, so probes must be stored before the
 * pairs that list their numbers. Reads rebuild NEATProbePair objects from pair rows and then fetch
 * the probes named in each row's probe-number list. Most SQL comes from named queries whose #KEY#
 * placeholders are filled by text substitution, and most failures are printed and turned into
 * empty or default results.
 */
package com.braderen.neat.query;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.mlpa.data.MlpaVariant;
import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.NEATProbe;
import com.braderen.neat.data.NEATProbePair;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATProbeSet;
import com.braderen.neat.data.NEATProbeSetEntry;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.general.database.CheckedState;
import com.braderen.oligoproject.general.database.DatabaseAccess;
import com.braderen.oligoproject.general.database.QueryBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * NeatQueries reads and writes neat probes to the database.
 */
public class NeatQueries extends QueryBase {
    
    /**
     * Every getQuery call in this class passes queryGroup, so all named queries are looked up
     * under "NEAT".
     */
    public NeatQueries() {
        queryGroup = "NEAT";
    }

    /**
     * Adds to the database the probe, pair and set information related to the sequence.
     * @param seqNo	Sequence number.
     * @param probes	NEATProbes for the sequence
     * @param pairs		NEATProbePairs for the sequence
     */
    public void addProbesAndPairs(int seqNo, List probes, List pairs) {
        // Probes are stored first because addProbes writes each probe's new number back into the
        // probe object, and addPairs then copies those numbers into each pair's probe list. With
        // the calls swapped, pair rows would record the numbers the probes held before saving. The
        // sequence number is passed as the set key of both calls.
        addProbes(probes, seqNo);
        addPairs(seqNo, pairs);
    }
    
    /**
     * Adds probe and pair information to the database
     * @param pair	NEATProbePair to add.
     * @param setNo		Set number.
     */
    public void addPair(int setNo, NEATProbePair pair) {
        // Same order as addProbesAndPairs: the probes get their numbers before addSinglePair
        // records them in the pair row.
        addProbes(pair.getProbesList(), setNo);
        addSinglePair(setNo, pair);
    }
    
    /** Adds to the database the information for the NEAT probes list*/
    public void addProbes(List probes, int setNo) {
        PreparedStatement ps;
        String sql;
        ResultSet rst;
        // Starts at 0, so a set with no stored probes numbers its first probe 1.
        int cnt = 0;
        try {
            sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_MAX_PROBENO_QRY");
            ps = DatabaseAccess.connection().prepare(sql);
            ps.setInt(1, setNo);
            rst = ps.executeQuery();
            // If the max query yields several rows the last one wins. With no row, or an SQL NULL
            // (getInt returns 0), numbering continues from 0.
            while (rst.next()) {
                cnt = rst.getInt(1);
            }
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_PROPS_QRY");
            
            // One prepared statement is reused for every probe, and all 27 parameters are
            // overwritten on each pass, so no value carries over from the previous probe.
            ps = DatabaseAccess.connection().prepare(sql);
            for (int i = 0; i < probes.size(); i++) {
                NEATProbe neatProbe = (NEATProbe) probes.get(i);
                // Parameter 1 takes the setNo argument, while parameter 2 takes the probe's own
                // set number. These can differ, because callers such as addProbesAndPairs pass a
                // sequence number here.
                ps.setInt(1, setNo);
                
                // Pre-increment gives consecutive numbers after the stored maximum. Example:
                // stored max 4 and three probes gives 5, 6 and 7. The number is stored on the
                // probe object itself, which is how pair rows later refer to it.
                neatProbe.setProbeNo(++cnt);
                ps.setInt(2, neatProbe.getSetNo());
                ps.setInt(3, neatProbe.getMasterSetNo());
                ps.setInt(4, neatProbe.getProbeNo());
                ps.setInt(5, neatProbe.getType());
                ps.setInt(6, neatProbe.getProbeType());
                ps.setFloat(7, neatProbe.getRating());
                ps.setString(8, neatProbe.getStatus());
                ps.setString(9, neatProbe.getBases());
                ps.setInt(10, neatProbe.getstartPos());
                ps.setInt(11, neatProbe.getLength());
                ps.setFloat(12, neatProbe.getTm());
                ps.setFloat(13, neatProbe.getGCPer());
                
                // The smaller of the internal and 3'-end HP dG values goes into both columns 14
                // and 15. Example: internal -3.2 and 3'-end -1.5 store -3.2 twice, so the two
                // separate values are not kept in the row.
                float hpdg = Math.min(neatProbe.getHPDgIntr(), neatProbe
                        .getHPDg3End());
                ps.setFloat(14, hpdg);
                ps.setFloat(15, hpdg);
                
                // The larger of the two HP bond counts fills both columns 16 and 17. Example: 4
                // internal and 6 at the 3' end store 6 in each.
                int hpbd = Math.max(neatProbe.getHPBondIntr(), neatProbe
                        .getHPBond3End());
                ps.setInt(16, hpbd);
                ps.setInt(17, hpbd);
                
                // hpdg and hpbd are reused for the dimer values with the same rule: the smaller dG
                // and the larger bond count are each written to two columns.
                hpdg = Math
                        .min(neatProbe.getDimerDgIntr(), neatProbe
                                .getDimerDg3End());
                ps.setFloat(18, hpdg);
                ps.setFloat(19, hpdg);
                
                hpbd = Math.max(neatProbe.getDimerBondIntr(), neatProbe
                        .getDimerBond3End());
                ps.setInt(20, hpbd);
                ps.setInt(21, hpbd);
                
                ps.setInt(22, neatProbe.getRunLength());
                
                ps.setFloat(23, neatProbe.getLigationSiteGCPer());
                ps.setFloat(24, neatProbe.getLigationSiteATPer());
                ps.setFloat(25, neatProbe.getNonLigationSiteGCPer());
                ps.setFloat(26, neatProbe.getNonLigationSiteATPer());
                ps.setString(27, neatProbe.getFormattedBases());
                // Each probe is inserted on its own. Because the catch sits outside the loop, an
                // SQLException stops the remaining probes while the rows already inserted stay.
                ps.executeUpdate();
            }
        } catch (SQLException sqle) {
            // The error is only printed; the caller gets no return value or exception telling it
            // the insert failed.
            sqle.printStackTrace();
        }
    }
    
    /*Adds to the database the information form the list of NEATProbePair.*/
    private void addPairs(int setNo, List pairs) {
        // Pair numbers start at 1 on every call, whatever is already stored for the set, so pairs
        // are numbered 1..n in list order. addSinglePair continues from the stored maximum
        // instead.
        int count = 0;
        try {
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_PAIR_QRY");
            int counter = 1;
            PreparedStatement ps = DatabaseAccess.connection().prepare(sql);
            java.util.Iterator setiter = pairs.iterator();
            while (setiter.hasNext()) {
                // Reset for each pair so its fourteen parameters bind from position 1 again.
                counter = 1;
                NEATProbePair pair = (NEATProbePair) setiter.next();
                ps.setInt(counter++, setNo);
                ps.setInt(counter++, pair.getSetNo());
                ps.setInt(counter++, pair.getMasterSetNo());
                // Example: the third pair in the list gets pair number 3.
                ps.setInt(counter++, ++count);
                ps.setInt(counter++, pair.getMutationNo());
                
                // Collects the numbers the pair's probes received in addProbes. A probe that was
                // not saved first contributes whatever number it already held.
                List setnos = new ArrayList();
                for (int i = 0; i < pair.getProbesList().size(); i++) {
                    setnos.add(new Integer(((NEATProbe) pair.getProbesList()
                            .get(i)).getProbeNo()));
                }
                // The Integer list object is handed to the driver as is. The readers later cast
                // PROBENOSET back to an ArrayList of Integer.
                ps.setObject(counter++, setnos);
                ps.setFloat(counter++, pair.getRating());
                ps.setString(counter++, pair.getStatus());
                ps.setInt(counter++, pair.getChecked());
                ps.setInt(counter++, pair.getType());
                ps.setFloat(counter++, pair.getCDDgInernal());
                ps.setFloat(counter++, pair.getCDDg3End());
                ps.setInt(counter++, pair.getCDBondsInternal());
                ps.setInt(counter++, pair.getCDBonds3End());
                ps.executeUpdate();
            }
        } catch (Exception ex) {
            // Catches Exception, so a ClassCastException from a list entry that is not a
            // NEATProbePair or NEATProbe also ends the loop and is only printed.
            ex.printStackTrace();
        }
    }
    
    /*	Adds a single NEATProbePair to the database. Inserts  probe pair	number and probe numbers. */
    private void addSinglePair(int setNo, NEATProbePair pair) {
        // Highest pair number stored so far; the new pair gets the next one
        int count = 0;
        // This lookup has its own try so that a failure here leaves count at 0 and the insert
        // below still runs, numbering the pair 1.
        try {
            ResultSet rst;
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_MAX_PROBEPAIRNO_QRY");
            PreparedStatement ps = DatabaseAccess.connection().prepare(sql);
            ps.setInt(1, setNo);
            rst = ps.executeQuery();
            while (rst.next()) {
                count = rst.getInt(1);
            }
        } catch (Exception ex) {
            // Only a fixed marker line is printed, not the exception.
            System.out.println("GET_MAX_PROBEPAIRNO_QRY)");
        }
        
        // Same column layout and binding order as addPairs, for one pair.
        try {
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_PAIR_QRY");
            int counter = 1;
            PreparedStatement ps = DatabaseAccess.connection().prepare(sql);
            
            ps.setInt(counter++, setNo);
            ps.setInt(counter++, pair.getSetNo());
            ps.setInt(counter++, pair.getMasterSetNo());
            // Example: stored max pair number 3 makes this pair number 4.
            ps.setInt(counter++, ++count);
            ps.setInt(counter++, pair.getMutationNo());
            
            List setnos = new ArrayList();
            for (int i = 0; i < pair.getProbesList().size(); i++) {
                setnos.add(new Integer(((NEATProbe) pair.getProbesList().get(i))
                        .getProbeNo()));
            }
            ps.setObject(counter++, setnos);
            ps.setFloat(counter++, pair.getRating());
            ps.setString(counter++, pair.getStatus());
            ps.setInt(counter++, pair.getChecked());
            ps.setInt(counter++, pair.getType());
            ps.setFloat(counter++, pair.getCDDgInernal());
            ps.setFloat(counter++, pair.getCDDg3End());
            ps.setInt(counter++, pair.getCDBondsInternal());
            ps.setInt(counter++, pair.getCDBonds3End());
            ps.executeUpdate();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /*	Inserts error into the database.
     * @param seqNo	Sequence number.
     * @param setNo	Set number.
     * @param masterSetNo	Master set number.
     * @param err	Error message
     */
    public void saveError(int seqNo, int setNo, int masterSetNo, String err) {
        // Upsert by hand: update the error row for the sequence, set and master set, and insert
        // one only when nothing was updated.
        int recsUpdated = 0;
        String sql = DatabaseAccess.queries().getQuery(queryGroup, "UPDATE_ERR_QRY");
        PreparedStatement ps = null;
        try {
            ps = DatabaseAccess.connection().prepare(sql);
            ps.setString(1, err);
            ps.setInt(2, seqNo);
            ps.setInt(3, setNo);
            ps.setInt(4, masterSetNo);
            // The number of rows changed. It stays 0 when no row matched or when the update threw.
            recsUpdated = ps.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        // Zero covers both a missing row and a failed update, so a failing update is followed by
        // an insert attempt.
        if (recsUpdated == 0) {
            sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_ERR_QRY");
            try {
                ps = DatabaseAccess.connection().prepare(sql);
                ps.setInt(1, seqNo);
                ps.setInt(2, setNo);
                ps.setInt(3, masterSetNo);
                ps.setString(4, err);
                ps.executeUpdate();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
    }
    
    /*	Adds Mutation Search error into database.*/
    public void addMutationSearchError(int seqNo, int setNo, int masterSetNo, int mutationNo, String err) {
        // Inserts without looking for an existing row. Calling it twice for the same keys adds a
        // second row unless the table rejects it, and that rejection is only printed.
        PreparedStatement ps = null;
        String sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_NEATMUTATIONSEARCHRROR_QRY");
        try {
            ps = DatabaseAccess.connection().prepare(sql);
            ps.setInt(1, seqNo);
            ps.setInt(2, setNo);
            ps.setInt(3, masterSetNo);
            ps.setInt(4, mutationNo);
            ps.setString(5, err);
            ps.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**
     * The order matters for readers: the master row first, then its set rows, then the
     * per-sequence pairs and errors that belong to those sets. Each step handles its own errors,
     * so a failure in one does not stop the next.
     */
    public void saveMasterSet(NEATProbeSet set) {
        addMasterSetInfo(set);
        addSets(set);
        addPairsForSets(set);
        
    }
    
    /**  Adds information for the probe master set.
     * @param set NEATProbeSet to save */
    public void addMasterSetInfo(NEATProbeSet set) {
        // Stores the master set number, its name and the number of sequences in its sequence list.
        String sql = "";
        PreparedStatement ps = null;
        try {
            sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_MASTERSET_QRY");
            ps = DatabaseAccess.connection().prepare(sql);
            ps.setInt(1, set.getNumber());
            ps.setString(2, set.getName());
            ps.setInt(3, set.seqListSize());
            ps.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**  Add the NEATProbeSets for the NEATProbeSet.
     * @param set NEATProbeSet to save */
    public void addSets(NEATProbeSet set) {
        String sql = "";
        PreparedStatement ps = null;
        try {
            sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_SET_QRY");
            ps = DatabaseAccess.connection().prepare(sql);
            // For each set
            for (int i = 0; i < set.getSets().size(); i++) {
                // The cast fails with ClassCastException for any other element type, and that is
                // not caught by the SQLException handler.
                NEATProbeSetEntry setEntry = (NEATProbeSetEntry)set.getSets().get(i);
                ps.setInt(1, set.getNumber());
                ps.setInt(2, setEntry.getSeqNo());  // For setno
                ps.setString(3, setEntry.getSearchStatus());
                ps.setFloat(4, setEntry.getRating());
                ps.setInt(5, setEntry.getChecked());
                // Inserted one by one; an exception skips the remaining entries but keeps those
                // already stored.
                ps.executeUpdate();
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**
     * For the given master set, the cycle through all sets.
     * @param set	NEATProbeSet
     */
    public void addPairsForSets(NEATProbeSet set) {
        // The casts require the concrete ArrayList and HashMap types; any other List or Map
        // implementation throws ClassCastException here.
        ArrayList seqList = (ArrayList)set.getSeqList();
        HashMap seqMutationList = (HashMap)set.getMutationMap();
        ArrayList sets = (ArrayList)set.getSets();
        // No sequences to save pairs info for
        if (seqList.size() == 0) {
            // Nothing at all is written in this case, including the set-sequence rows.
            return;
        }
        // For this set do...
        for (int i = 0; i< sets.size(); i++) {
            NEATProbeSetEntry setEntry = (NEATProbeSetEntry)sets.get(i);
            // Maps sequence number to a map from mutation number to result.
            Map seqResultMap =  setEntry.getResultMap();
            // <seqNo, status>
            Map seqStatusMap = (HashMap)setEntry.getPairMap();
            // for each sequence do...
            for (int j = 0;j < seqList.size(); j++) {
                Integer seqNo = (Integer)seqList.get(j);
                // A null resultMap means no results for this sequence in this set. The loop still
                // writes the set-sequence row, and empty pair and probe lists are passed on.
                Map resultMap = (Map)seqResultMap.get(seqNo);
                // A sequence missing from the mutation map gives null and a NullPointerException.
                // An empty list skips the loop, so no set-sequence row is written for that
                // sequence.
                List mutationList = (List)seqMutationList.get(seqNo);
                List pairs = new ArrayList();
                List probes = new ArrayList();
                for (int k = 0; k < mutationList.size(); k++) {
                    Integer mutationNo = (Integer)mutationList.get(k);
                    if (resultMap != null) {
                        Object result = resultMap.get(mutationNo);  
                        // A result is either a pair, which is kept along with its probes, or an
                        // error string. Any other value is ignored.
                        if (result instanceof NEATProbePair) {
                            // Get pair
                            NEATProbePair pair = (NEATProbePair)result;
                            pairs.add((NEATProbePair)result);
                            probes.addAll(pair.getProbesList());
                        }
                        if (result instanceof String) {	  
                            // Add error to appropriate table
                            if (mutationNo.intValue() == -1) {
                                saveError(seqNo.intValue(), setEntry.getSeqNo(), setEntry.getMasterSetNo(), (String)result);
                            } else {
                                addMutationSearchError(seqNo.intValue(), setEntry.getSeqNo(), setEntry.getMasterSetNo(), mutationNo.intValue(), (String)result);
                            }
                        }
                    }
                    // First loop, add set to seq
                    if (k == 0) {
                        // Runs on the first mutation only, so each sequence gets one set-sequence
                        // row per set. The status is null when the pair map has no entry for the
                        // sequence.
                        addSetSequence(setEntry.getMasterSetNo(), setEntry.getSeqNo(), seqNo.intValue(), (String)seqStatusMap.get(seqNo));
                    }
                }
                // All pairs found for this sequence in this set are saved together. Probe numbers
                // continue from the stored maximum, while pair numbers restart at 1 for this call.
                addProbesAndPairs(seqNo.intValue(), probes, pairs);
            }
        }
    }
    
    /**  Map the sequence to the set.
     * @param seqNo	Sequence number.
     * @param setNo Set number.
     * @param masterSetNo Master set number.
     * @param status Probe search status for this sequence. */ 
    public void addSetSequence(int seqNo, int setNo, int masterSetNo, String status) {
        // Inserts one row linking the sequence to a set and master set with the given search
        // status. A failure is printed and the method returns normally.
        PreparedStatement ps = null;
        String sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_SETSEQ_QRY");
        try {
            ps = DatabaseAccess.connection().prepare(sql);
            ps.setInt(1, seqNo);
            ps.setInt(2, setNo);
            ps.setInt(3, masterSetNo);
            ps.setString(4, status);
            ps.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**  Get the next master set number.
     * @return	Next master set number. */ 
    public int nextMasterSetNo() {
        // Returns the stored maximum plus one. Example: a maximum of 7 gives 8. With an empty
        // table, or a NULL maximum that getInt reads as 0, it returns 1. The number is only
        // computed, not recorded.
        int masterSetNo = 0;
        String sql = "";
        ResultSet rst;
        PreparedStatement pstmt = null;
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_MAX_MASTERSETNO_QRY");
        // prepare is called outside the try, so anything it throws reaches the caller.
        pstmt = DatabaseAccess.connection().prepare(sql);
        try {
            // Get the max set no
            rst = pstmt.executeQuery();
            while (rst.next()) {
                masterSetNo = rst.getInt("MSETNO");
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        // Also returns 1 when the query fails, because masterSetNo is still 0.
        return ++masterSetNo;
    }
    
    /**  Get the next set number.
     * @return	Next set number. */ 
    public int nextSetNo() {
        // Same max-plus-one rule as nextMasterSetNo, applied to set numbers.
        int setNo = 0;
        String sql = "";
        ResultSet rst;
        PreparedStatement pstmt = null;
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_MAX_SETNO_QRY");
        pstmt = DatabaseAccess.connection().prepare(sql);
        try {
            rst = pstmt.executeQuery();
            while (rst.next()) {
                setNo = rst.getInt("SETNO");
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return ++setNo;
    }
    
    /**  
     * Get the accession no for the sequence.
     * @param seqNo	Sequence no.
     */ 
    public String getAccNo(int seqNo) {
        String sql = "";
        // Returned unchanged as "" when no row matches or the query fails. With several rows, the
        // last one wins.
        String accno = "";
        ResultSet rst;
        PreparedStatement pstmt = null;
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_ACCNO_QRY");
        HashMap updatemap = new HashMap();
        updatemap.put("#SEQNO#", String.valueOf(seqNo));
        // The sequence number is placed into the SQL text through fillParams rather than bound as
        // a parameter.
        sql = DatabaseAccess.queries().fillParams(sql, updatemap);
        pstmt = DatabaseAccess.connection().prepare(sql);
        try {
            rst = pstmt.executeQuery();
            while (rst.next()) {
                accno = rst.getString("ACCNNO");
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return accno;
    }
    
    /** Delete sequence properties.
     * @param seqNo	Sequence number. */
    public void deleteSeqProps(int seqNo) {
        // Five deletes keyed only by sequence number, so they cover that sequence in every master
        // set. Each runs on its own; a failure in one does not undo the others.
        String sql = "";
        // Delete props in DB
        HashMap map = new HashMap();
        map.put("#SEQNO#", String.valueOf(seqNo));
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_NEATPROBES_PROPS_QRY");
        String sql3 = DatabaseAccess.queries().fillParams(sql, map);
        // The same #SEQNO# map fills each delete template below.
        DatabaseAccess.connection().execute(sql3);
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_NEATPROBESPAIR_PROPS_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().execute(sql3);
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_NEATPROBESERROR_PROPS_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().execute(sql3);
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_NEATMUTATIONSEARCHERROR_PROPS_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().execute(sql3);
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_NEATBINDINGSITEINFO_PROPS_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().execute(sql3);
        
    }
    
    /**  Delete sequence properties.
     * @param seqNo	Sequence number.
     * @param masterSetNo	Master set number. */
    public void deleteSeqMasterSetProps(int seqNo, int masterSetNo) {
        // Like deleteSeqProps, but limited to one master set through #MSETNO#, and each delete is
        // run with executeUpdate.
        String sql = "";
        // Delete props in DB
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_PROPS_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", String.valueOf(seqNo));
        map.put("#MSETNO#", String.valueOf(masterSetNo));
        String sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().executeUpdate(sql3);
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_PAIR_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().executeUpdate(sql3);
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_ERR_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().executeUpdate(sql3);
        
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_MUTATION_ERR_QRY");
        sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().executeUpdate(sql3);
        
        // The BLAST hits of the removed probes go with them (those of the whole sequence, query type 100, stay).
        try (PreparedStatement ps = DatabaseAccess.connection().prepare("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = 107 AND QUERYTYPE <> 100 AND MSETNO = ?")) {
            // The values are bound as parameters here rather than substituted as text. The
            // try-with-resources closes the statement.
            ps.setInt(1, seqNo);
            ps.setInt(2, masterSetNo);
            ps.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**  Delete the master set and all its data.
     * @param masterSetNo		Master set number. */ 
    public void deleteMasterSet(int masterSetNo) {
        // Eight deletes keyed by master set number, run in order inside one try. An exception in
        // any one of them skips all the deletes after it, while those already done stay done.
        String sql = "";
        try {
            HashMap map = new HashMap();
            map.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SET_NEATMASTERSETINFO_QRY");
            String sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SET_PROPS_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SETSEQ_PROP_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SET_NEATPROBES_PROPS_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SET_NEATPROBESPAIR_PROPS_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SET_NEATPROBESERROR_PROPS_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_SET_NEATMUTSEARCHERROR_PROPS_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "DEL_BINDING_SITE_FOR_MSET_PROPS_QRY");
            sql3 = DatabaseAccess.queries().fillParams(sql, map);
            DatabaseAccess.connection().executeUpdate(sql3);
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**  Get the master set information (master set name, search status, sequence count,
     * master set number, set number, rating). 
     * @return 	Vector containing master sets. */
    public Vector getSets() {
        // Each row Vector holds, by index: 0 name, 1 search status, 2 sequence count, 3 master set
        // number, 4 set number, 5 rating. Callers read the values by these positions.
        String sql = "";
        ResultSet rst;
        Vector sets = new Vector();
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_SET_QRY");
        PreparedStatement pstmt = null;
        try {
            pstmt = DatabaseAccess.connection().prepare(sql);
            // The named query takes one parameter, which is given the value 1.
            pstmt.setInt(1, 1);
            rst = pstmt.executeQuery();
            while (rst.next()) {
                Vector row = new Vector();
                row.add(rst.getString("MSETNAME"));
                row.add(rst.getString("SEARCHSTATUS"));
                row.add(new Integer(rst.getInt("SEQUENCECOUNT")));
                row.add(new Integer(rst.getInt("MSETNO")));
                row.add(new Integer(rst.getInt("SETNO")));
                row.add(new Float(rst.getFloat("RATING")));
                sets.add(row);
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return sets;
    }
    
    /** Get the sequences that are part of the set: accession no, probe search status,
     * blast and secondary structure completion, sequence, set and master set numbers.
     * @param setNo	Set number.
     * @param masterSetNo	Master set number.
     * @return Vector containing sequence information. */
    public Vector getSetSequences(int setNo, int masterSetNo) {
        // Each row Vector holds, by index: 0 accession number, 1 probe search status, 2 BLAST
        // marker, 3 secondary structure marker, 4 sequence number, 5 set number, 6 master set
        // number.
        Vector sequences = new Vector();
        String sql = "";
        ResultSet rst;
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_SETSEQ_QRY");
        HashMap map = new HashMap();
        map.put("#SETNO#", String.valueOf(setNo));
        map.put("#MSETNO#", String.valueOf(masterSetNo));
        
        sql = DatabaseAccess.queries().fillParams(sql, map);
        PreparedStatement pstmt = DatabaseAccess.connection().prepare(sql);
        try {
            rst = pstmt.executeQuery();
            while (rst.next()) {
                Vector row = new Vector();
                // Runs one more query per result row to get the accession number, or "" if there
                // is none.
                String accno = getAccNo(rst.getInt("SEQNO"));
                
                row.add(accno);
                row.add(rst.getString("PROBESEARCHSTATUS"));
                
                String s = rst.getString("BLASTSEARCHSTATUS");
                // BLAST shows as complete for any status other than STATUSES[0]. A null status
                // throws NullPointerException, which the SQLException handler does not catch.
                if (!s.equals(GeneralConstants.STATUSES[0])) {
                    row.add("<HTML><U>Complete</U></HTML>");
                } else {
                    row.add("");
                }
                
                s = rst.getString("SECSTRUCTSTATUS");
                // Secondary structure is shown blank for STATUSES[3] or STATUSES[0], and complete
                // for any other value.
                if (s.equals(GeneralConstants.STATUSES[3])
                        || s.equals(GeneralConstants.STATUSES[0])) {
                    row.add("");
                } else {
                    row.add("<HTML><U>Complete</U></HTML>");
                }
                
                row.add(new Integer(rst.getInt("SEQNO")));
                row.add(new Integer(setNo));
                row.add(new Integer(masterSetNo));
                
                sequences.add(row);
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return sequences;
    }
    
    /**  Checks if the NEATMASTERSETINFO table has a record for the given name.
     * @param name Master set name.
     * @return boolean <CODE>true</code> if there is a row for the given name, <CODE>false</code> otherwise. */
    public boolean hasMasterSet(String name) {
        // Reads every name and compares in Java without regard to case. Example: "Set A" matches a
        // stored "set a".
        boolean result = false;
        String sql = "SELECT MSETNAME FROM NEATMASTERSETINFO";
        ResultSet rst;
        try {
            rst = DatabaseAccess.connection().executeQuery(sql);
            while (rst.next()) {
                // A NULL name throws NullPointerException, which is caught below. The result then
                // stays false unless a match was already found.
                if (rst.getString("MSETNAME").equalsIgnoreCase(name)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return result;
    }
    
    /**
     * Returns null; callers get no result set.
     */
    public ResultSet getSeqResultSet(int seqNo) {
        return null;
    }
    
    /**
     * Returns null whatever lists are passed.
     */
    public ResultSet getPairResultSet(List seqList, List mutationNoList) {
        return null;
    }
    
    /**
     * Returns null; none of the filter arguments are used.
     */
    public ResultSet getFilteredResultSet(List seqList, List mutationNoList,
            boolean flag, int filterOption) {
        return null;
    }
    
    /**
     * Returns null for any index.
     */
    public Vector getVectorStub(int i) {
        return null;
    }
    
    /**
     * 	Returns the checked pairs and their probes for the sequence and set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @return 		NEATProbePair list. 
     */
    public List getPairs(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        ArrayList pairs = new ArrayList();
        try {
            // Only pairs marked CHECKED = 1 are returned.
            String sql = "SELECT * FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND CHECKED = 1";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                NEATProbePair pair = new NEATProbePair();
                pair.setSeqNo(seqNo);
                pair.setPairNo(rst.getInt("PAIRNO"));
                pair.setType(rst.getInt("SENSETYPE"));
                pair.setStatus(rst.getString("STATUS"));
                pair.setChecked(rst.getInt("CHECKED"));
                pair.setRating(rst.getFloat("RATING"));
                pair.setCDDgInernal(rst.getFloat("CROSSDGINTR"));
                pair.setCDDg3End(rst.getFloat("CROSSDG3END"));
                pair.setCDBondsInternal(rst.getInt("CROSSBONDSINTR"));
                pair.setCDBonds3End(rst.getInt("CROSSBONDS3END"));
                // Expects the stored probe list to come back as an ArrayList of Integer, the form
                // written by addPairs and addSinglePair.
                List probeNoSet =  (ArrayList)rst.getObject("PROBENOSET");
                int[] probeNoSetArr = new int[probeNoSet.size()];
                for (int i= 0; i < probeNoSet.size() ; i++) {
                    probeNoSetArr[i] = ((Integer)probeNoSet.get(i)).intValue();
                }
                // Runs one probe query per pair. If getProbes throws, the catch below ends the
                // loop and the pairs built so far are returned.
                pair.setProbesList(getProbes(seqNo, setNo, masterSetNo, probeNoSetArr));
                pair.setSetNo(rst.getInt("SETNO"));
                pair.setMasterSetNo(rst.getInt("MSETNO"));
                pair.setMutationNo(rst.getInt("MUTATIONNO"));
                pairs.add(pair);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pairs;
    }
    
    /**
     * Passes the fixed values 107 and 110 along to CheckedState. true sets the checked state and
     * false clears it. Any exception becomes false.
     */
    public boolean updateChecked(int seqNo, int setNo, boolean b) {
        try {
            if(b)
                return CheckedState.getInstance().setChecked(seqNo, 107, 110, setNo, b);
            else
                return	CheckedState.getInstance().clearChecked(seqNo, 107, 110, setNo);
        } catch(Exception ex){
            return false;
        }
    }
    
    public List getProbes(int seqNo, int setNo, int masterSetNo, int[] probeArr) {
        try {
            String sql;
            ArrayList probes = null;
            HashMap hashmap;
            // Builds an SQL list from the numbers. Example: {5, 6, 7} gives "(5,6,7)". With an
            // empty array the text stays "(" with no closing bracket.
            String probeNosStr = "(";
            for (int i = 0; i < probeArr.length; i++) {
                probeNosStr += probeArr[i];
                if (i == probeArr.length -1) {
                    probeNosStr += ")";
                } else {
                    probeNosStr += ",";
                }
            }
            // GET_PROPS_QRY is filled with the sequence, set and master set numbers and the list
            // text for #PBNOS_STR#.
            sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_PROPS_QRY");
            hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            hashmap.put("#PBNOS_STR#", probeNosStr);
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            probes = new ArrayList();
            ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
            
            while (rst.next()) {
                NEATProbe probe = new NEATProbe();
                // The keys come from the arguments, not from the row, so each probe carries the
                // numbers the caller asked for.
                probe.setSeqNo(seqNo);
                probe.setSetNo(setNo);
                probe.setMasterSetNo(masterSetNo);
                probe.setProbeNo(rst.getInt("PROBENO"));
                probe.setType(rst.getInt("SENSETYPE"));
                probe.setProbeType(rst.getInt("PROBETYPE"));
                probe.setRating(rst.getFloat("RATING"));
                probe.setBases(rst.getString("SEQBASE"));
                probe.setStartPos(rst.getInt("STARTPOS"));
                probe.setLength(rst.getInt("LENGTH"));
                probe.setTm(rst.getFloat("TM"));
                probe.setGCPer(rst.getFloat("GCPER"));
                // The internal and 3'-end columns are read into separate fields. addProbes wrote
                // the same combined value into both, so the pair read back holds equal values.
                probe.setHPDgIntr(rst.getFloat("HPDGINTR"));
                probe.setHPDg3End(rst.getFloat("HPDG3END"));
                probe.setHPBondIntr(rst.getInt("HPBONDINTR"));
                probe.setHPBond3End(rst.getInt("HPBOND3END"));
                probe.setDimerDgIntr(rst.getFloat("DIMERDGINTR"));
                probe.setDimerDg3End(rst.getFloat("DIMERDG3END"));
                probe.setDimerBondIntr(rst.getInt("DIMERBONDINTR"));
                probe.setDimerBond3End(rst.getInt("DIMERBOND3END"));
                probe.setRunLength(rst.getInt("RUNLENGTH"));
                probe.setStatus(rst.getString("STATUS"));
                probe.setLigationSiteGCPer(rst.getFloat("LIGATIONSITEGCPER"));
                probe.setLigationSiteATPer(rst.getFloat("LIGATIONSITEATPER"));
                probe.setNonLigationSiteGCPer(rst.getFloat("NONLIGATIONSITEGCPER"));
                probe.setNonLigationSiteATPer(rst.getFloat("NONLIGATIONSITEATPER"));
                probe.setFormattedBases(rst.getString("FORMATTEDBASES"));
                probes.add(probe);
            }
            return probes;
        } catch (Throwable ex) {
            // Rethrows the original exception, checked or not, without wrapping it. Callers
            // catching Exception still receive it.
            throw sneakyThrow(ex);
        }
    }
    
    /**
     * Checks if there is a mutation search error or not for the sequence.
     * @param seqNo	Sequence no.
     * @param setNo Set no.
     * @param masterSetNo	Master set no.
     * @return boolean		True if there are errors form the mutation searches, false otherwise.	
     */
    public boolean hasMutationSearchError(int seqNo, int setNo, int masterSetNo ) {
        ResultSet rst;
        try {
            // The count is the number of mutation search error rows for the three keys.
            String sql = "SELECT COUNT(SEQNO) FROM NEATMUTATIONSEARCHERROR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO#";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            int cnt = 0;
            while(rst.next()) {
                cnt = rst.getInt(1);
            }
            // Any count above zero means there are errors. A failed query returns false.
            if (cnt == 0) {
                return false;
            } else {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }
    
    /**
     * 	Returns the error for the sequence no, set no, and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @return 		String error for the sequence. 
     */
    public String getProbeError(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        String err = "";
        try {
            // The numbers are concatenated straight into the SQL. The last matching row's error is
            // returned, or "" when none matches.
            String sql = "SELECT ERROR FROM NEATPROBESERROR WHERE SEQNO = "
                    + seqNo + " AND SETNO = " + setNo + " AND MSETNO = "
                    + masterSetNo;
            
            rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                err = rst.getString("ERROR");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return err;
    }
    
    /**
     * 	Returns the mutation search errors for the sequence no, set no, and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @return 		List of vectors holding mutation site and error. 
     */
    public List getMutationErrors(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        List error = new ArrayList();
        try {
            // Joins the error table to the mutation table on sequence and mutation number to get
            // each error's mutation site.
            String sql = "SELECT ERROR,MUTATIONSITE FROM NEATMUTATIONSEARCHERROR " +
                    "," +
                    "EXONMUTATIONINFO " +
                    " WHERE EXONMUTATIONINFO.SEQNO = NEATMUTATIONSEARCHERROR.SEQNO " +
                    " AND EXONMUTATIONINFO.MUTATIONNO = NEATMUTATIONSEARCHERROR.MUTATIONNO" +
                    " AND EXONMUTATIONINFO.SEQNO = " + seqNo + " AND SETNO = " + setNo + " AND MSETNO = " + masterSetNo;
            
            rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                Vector err = new Vector();
                String mutationSite = rst.getString("MUTATIONSITE");
                String errStr = rst.getString("ERROR");
                // Each entry is a two-element Vector: index 0 the mutation site, index 1 the error
                // text.
                err.add(mutationSite);
                err.add(errStr);
                error.add(err);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return error;
    }
    
    /**
     * 	Returns the list of pairs for the mutation, sequence, set and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @param mutationNo	Mutation no.
     * @return 		List of NEATProbePairs for the mutation.
     */
    public List getPairsForMutation(int seqNo, int setNo, int masterSetNo, int mutationNo) {
        ResultSet rst;
        ArrayList pairs = new ArrayList();
        try {
            // Only the sequence, set and mutation numbers are substituted into this query.
            // masterSetNo is used for the probe lookups.
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_PROBEPAIRS_PER_SEQ");
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MUTATIONNO#", String.valueOf(mutationNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                NEATProbePair pair = new NEATProbePair();
                pair.setSeqNo(seqNo);
                pair.setPairNo(rst.getInt("PAIRNO"));
                pair.setType(rst.getInt("SENSETYPE"));
                pair.setStatus(rst.getString("STATUS"));
                pair.setChecked(rst.getInt("CHECKED"));
                pair.setRating(rst.getFloat("RATING"));
                pair.setCDDgInernal(rst.getFloat("CROSSDGINTR"));
                pair.setCDDg3End(rst.getFloat("CROSSDG3END"));
                pair.setCDBondsInternal(rst.getInt("CROSSBONDSINTR"));
                pair.setCDBonds3End(rst.getInt("CROSSBONDS3END"));
                List probeNoSet =  (ArrayList)rst.getObject("PROBENOSET");
                int[] probeNoSetArr = new int[probeNoSet.size()];
                for (int i= 0; i < probeNoSet.size() ; i++) {
                    probeNoSetArr[i] = ((Integer)probeNoSet.get(i)).intValue();
                }
                // As in getPairs, one probe query runs per pair, and a failure stops the loop with
                // the pairs built so far.
                pair.setProbesList(getProbes(seqNo, setNo, masterSetNo,  probeNoSetArr));
                pair.setSetNo(rst.getInt("SETNO"));
                // The master set number is not set on these pairs from the row.
                pair.setMutationNo(rst.getInt("MUTATIONNO"));
                pairs.add(pair);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pairs;
    }
    
    /**
     * 	Returns the count of non mutation probes for the sequence, set and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @return 		Count of non mutation pairs.
     */
    public int countNonMutationPairs(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        try {
            // Counts pairs with mutation number -1. Returns 0 when there are none or the query
            // fails.
            String sql = "SELECT COUNT(PAIRNO) FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND MUTATIONNO = -1";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            int cnt = 0;
            while (rst.next()) {
                cnt = rst.getInt(1);
            }
            return cnt;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    public int countMutationPairs(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        try {
            // Counts pairs with mutation number above zero. A pair with mutation number 0 falls in
            // neither this count nor the -1 count.
            String sql = "SELECT COUNT(PAIRNO) FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND MUTATIONNO > 0";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            int cnt = 0;
            while (rst.next()) {
                cnt = rst.getInt(1);
            }
            return cnt;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return 0;
    }

    /**
     * 	Returns the checked pair probe nos for the sequence, set and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @return 		list of probe nos for the pairs.
     */
    public List getCheckedPairProbeNos(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        ArrayList setList = new ArrayList();
        try {
            // Returns only checked pairs' probe lists, each element being the stored list itself.
            String sql = "SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO# AND CHECKED =1";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                setList.add((List)rst.getObject("PROBENOSET"));
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return setList;
    }
    
    /**
     * 	Returns the selected mutation pair properties for the sequence, set and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @param selectedCols Pair columns selected.
     * @param probeNos Probe nos who's pairs have been chekced.
     * @return 		result set of the properties, null on error.
     */
    public ResultSet exportMutationProps(List selectedCols, int seqNo, int setNo, int masterSetNo, List probeNos) {
        try {
            String colNameStr = "";
            // List.toString gives "[A, B]", and replacing the brackets with spaces gives " A, B ",
            // which is used as the select column text.
            colNameStr = selectedCols.toString().replace('[',' ').replace(']',' ');
            
            // The probe numbers go into #PROBENOS# as text through CellValues.toListString.
            String probeNosStr = CellValues.toListString(probeNos);
            
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_MUT_PROPS_QRY");
            HashMap hashmap = new HashMap();
            hashmap.put("#COLUMNSSET#", colNameStr);
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            hashmap.put("#PROBENOS#", probeNosStr);
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            PreparedStatement pstmt = DatabaseAccess.connection().prepare(sql);
            // The same list is also bound as parameter 1, so the filled query needs exactly one ?
            // placeholder, or setObject throws.
            pstmt.setObject(1, probeNos);
            // Query should return result set.
            return pstmt.executeQuery();   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;  
    }
    
    /**
     * 	Returns the selected pair properties for the sequence, set and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @param selectedCols Pair columns selected.
     * @param probeNos Probe nos who's pairs have been chekced.
     * @return 		result set of the properties, null on error.
     */
    public ResultSet exportProps(List selectedCols, int seqNo, int setNo, int masterSetNo, List probeNos) {
        try {
            String colNameStr = "";
            // Get column names for cols..
            colNameStr = selectedCols.toString().replace('[',' ').replace(']',' ');
            
            // The probe numbers are inserted as text, and the same list is bound as parameter 1
            // further down.
            String probeNosStr = CellValues.toListString(probeNos);   
            
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_PROPS_QRY");
            HashMap hashmap = new HashMap();
            hashmap.put("#COLUMNSSET#", colNameStr);
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            hashmap.put("#PROBENOS#", probeNosStr);
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            String sql2 = "";
            // Splits the filled SQL at its first "FROM", ignoring case, into the select part and
            // the rest. A query without FROM gives -1, and substring then throws, which ends in a
            // null return.
            int posOfFrom = sql.toUpperCase().indexOf("FROM");
            sql2 += sql.substring(posOfFrom);   
            String select = sql.substring(0,posOfFrom);
            // Looks for the mutation site column listed after another column. pos2 searches again
            // from pos1+5, which is past the start of the first occurrence's name, so it finds
            // only a later occurrence.
            int pos1 = select.indexOf(", EXONMUTATIONINFO.MUTATIONSITE" );
            int pos2 = select.indexOf("EXONMUTATIONINFO.MUTATIONSITE" , pos1+5);
            // When the column appears twice, the ", column," form is removed first and then the
            // remaining bare mentions, through CellValues.replaceText.
            if (pos1 > -1 && pos2 > -1) {
                // Remove first
                select = CellValues.replaceText(select, ", EXONMUTATIONINFO.MUTATIONSITE,", "");
                select = CellValues.replaceText(select, "EXONMUTATIONINFO.MUTATIONSITE", "");
                sql = select + sql2;
            } else if (pos1 > -1) {
                // Remove it
                select = CellValues.replaceText(select, ", EXONMUTATIONINFO.MUTATIONSITE", "");
                sql = select + sql2;
            }
            PreparedStatement pstmt = DatabaseAccess.connection().prepare(sql);
            pstmt.setObject(1, probeNos);
            // Query should return result set.
            return pstmt.executeQuery();   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;  
    }
    
    /**
     * 	Returns the probe nos of all pairs for the sequence, set and master set no.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @return 		list of probe nos for the pairs.
     */
    public List getPairProbeNos(int seqNo, int setNo, int masterSetNo) {
        ResultSet rst;
        ArrayList setList = new ArrayList();
        try {
            String sql = "SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND SETNO = #SETNO# AND MSETNO = #MSETNO#";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                setList.add((List)rst.getObject("PROBENOSET"));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return setList;
    }
    
    /**
     * 	Returns the props for all pairs.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @param selectedCols Pair columns selected.
     * @param probeNos Probe nos who's pairs have been chekced.
     * @return 		result set of the properties, null on error.
     */
    public ResultSet exportAllProps(List selectedCols, int seqNo, int setNo, int masterSetNo, List probeNos) {
        // Same steps as exportProps, including stripping the mutation site column, but using
        // EXPORT_PROPS_ALL_QRY.
        try {
            String colNameStr = "";
            // Get column names for cols..
            colNameStr = selectedCols.toString().replace('[',' ').replace(']',' ');
            String probeNosStr = CellValues.toListString(probeNos);
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_PROPS_ALL_QRY");
            HashMap hashmap = new HashMap();
            hashmap.put("#COLUMNSSET#", colNameStr);
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            hashmap.put("#PROBENOS#", probeNosStr);
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            String sql2 = "";
            // The select part is cut off at the first "FROM", ignoring case, as in exportProps.
            int posOfFrom = sql.toUpperCase().indexOf("FROM");
            sql2 += sql.substring(posOfFrom);   
            String select = sql.substring(0,posOfFrom);
            int pos1 = select.indexOf(", EXONMUTATIONINFO.MUTATIONSITE" );
            int pos2 = select.indexOf("EXONMUTATIONINFO.MUTATIONSITE" , pos1+5);
            if (pos1 > -1 && pos2 > -1) {
                // Remove first
                select = CellValues.replaceText(select, ", EXONMUTATIONINFO.MUTATIONSITE,", "");
                select = CellValues.replaceText(select, "EXONMUTATIONINFO.MUTATIONSITE", "");
                sql = select + sql2;
            } else if (pos1 > -1) {
                // Remove it
                select = CellValues.replaceText(select, ", EXONMUTATIONINFO.MUTATIONSITE", "");
                sql = select + sql2;
            }
            PreparedStatement pstmt = DatabaseAccess.connection().prepare(sql);
            // Bound as parameter 1 as well as inserted as text, so the query needs one ?
            // placeholder.
            pstmt.setObject(1, probeNos);
            // Query should return result set.
            return pstmt.executeQuery();   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;  
    }
    /**
     * 	Returns the props for all mutation pairs.
     * @param seqNo	Sequence no.
     * @param setNo	Set number
     * @param masterSetNo	Master set no.
     * @param selectedCols Pair columns selected.
     * @param probeNos Probe nos who's pairs have been chekced.
     * @return 		result set of the properties, null on error.
     */
    public ResultSet exportMutationPropsAll(List selectedCols, int seqNo, int setNo, int masterSetNo, List probeNos) {
        // Unlike exportProps, the column text is passed through without removing the mutation site
        // column.
        try {
            String colNameStr = "";
            colNameStr = selectedCols.toString().replace('[',' ').replace(']',' ');
            String probeNosStr = CellValues.toListString(probeNos);    
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_MUT_PROPS_ALL_QRY");
            HashMap hashmap = new HashMap();
            hashmap.put("#COLUMNSSET#", colNameStr);
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            hashmap.put("#PROBENOS#", probeNosStr);
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            PreparedStatement pstmt = DatabaseAccess.connection().prepare(sql);
            pstmt.setObject(1, probeNos);
            // Query should return result set.
            return pstmt.executeQuery();   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;  
    }
    
    
    /**
     * 	Returns the resultset for the errors for the given sequences.
     * @param colNames List of selected columns
     * @param seqList		List of selected sequences.
     * @param setNo		Set no.	
     * @param masterSetNo Master set no.
     * @return ResultSet	 Errors for selected sequences.
     */
    public ResultSet exportMutationErrors(List colNames, List seqList, int setNo, int masterSetNo) {
        try {
            // Column list text as in the export methods, for example " A, B ".
            String colNameStr = colNames.toString().replace('[',' ').replace(']',' ');
            String seqListStr = CellValues.toListString(seqList);    
            // Any square brackets in the sequence list text become parentheses to form an SQL IN
            // list.
            seqListStr = seqListStr.replace('[','(');
            seqListStr = seqListStr.replace(']',')');
            String sql = "";
            // The query is chosen from the first sequence alone: if it has mutation search errors,
            // the mutation error export is used for every sequence. An empty list throws
            // IndexOutOfBoundsException, which ends in a null return.
            if (hasMutationSearchError((((Integer)seqList.get(0)).intValue()), setNo, masterSetNo)) {
                sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_MUTERROR_QRY");
            } else {
                sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_ERROR_QRY");
            }
            HashMap hashmap = new HashMap();
            hashmap.put("#COLUMNSSET#", colNameStr);
            hashmap.put("#SEQNOSET#", seqListStr);
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(masterSetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            // Query should return result set.
            return DatabaseAccess.connection().executeQuery(sql);   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;  
    }
    
    /**
     * 	Returns the resultset for the sequences whose search was not performed.
     * @param colNames List of selected columns
     * @param seqList		List of selected sequences.
     * @return ResultSet	 Rows for selected sequences.
     */
    public ResultSet exportNotPerformed(List colNames, List seqList) {
        try {
            // Same column and sequence list formatting as exportMutationErrors, with no set or
            // master set filter.
            String colNameStr = colNames.toString().replace('[',' ').replace(']',' ');
            String seqListStr = CellValues.toListString(seqList);    
            seqListStr = seqListStr.replace('[','(');
            seqListStr = seqListStr.replace(']',')');
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "EXPORT_NOTPERF_QRY");
            HashMap hashmap = new HashMap();
            hashmap.put("#COLUMNSSET#", colNameStr);
            hashmap.put("#SEQNOSET#", seqListStr);
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            // Query should return result set.
            return DatabaseAccess.connection().executeQuery(sql);   
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;  
    }
    
    /**
     * Adds to the database the primer binding and label binding for the sequence no and master set no.
     * @param searchParam	Search parameters.
     * @param seqNo	Sequence no.
     * @param masterSetNo Master set no.
     * 
     */ 
    public void addBindingSite(NEATSearchParameter searchParam, int seqNo, int masterSetNo) {
        // All per-sequence maps below are keyed by accession number, looked up through getAccNo.
        NEATTagParameters neatTagParameters = searchParam.getNEATTagParameter();
        NEATProbeParameters probeParams = searchParam.getNEATProbeParameter();
        Map rightPrimerSeq = neatTagParameters.getRightPrimerMap();
        Map leftPrimerSeq = neatTagParameters.getLeftPrimerMap();
        Map labelBindingsMap = neatTagParameters.getLabelBindingMap();
        Map arrayBindingsMap = neatTagParameters.getArrayBindingMap();
        int arrayBindingPosition = neatTagParameters.getArrayBindingPos();
        int labelBindingPosition = neatTagParameters.getLabelBindingPos();
        String leftUniversalPrimerSeq = neatTagParameters.getLeftUniversalPrimerSeq();
        String rightUniversalPrimerSeq = neatTagParameters.getRightUniversalPrimerSeq();
        String sql = "";
        try {
            // Delete existing rows for this seqno and master set
            sql = "DELETE FROM NEATBINDINGSITEINFO WHERE SEQNO = " +seqNo + " AND MSETNO = " + masterSetNo;
            DatabaseAccess.connection().execute(sql);
            sql = DatabaseAccess.queries().getQuery(queryGroup, "ADD_NEATBINDINGSITE_QRY");
            PreparedStatement ps = DatabaseAccess.connection().prepare(sql);
            // If no accession is found, "" is used as the key, and every lookup then falls to its
            // default branch unless the maps hold that key.
            String accno = getAccNo(seqNo);
            // For seqno
            ps.setInt(1, seqNo);
            ps.setInt(2, masterSetNo);
            
            // Left primer
            if (leftPrimerSeq.get(accno) !=null &&
                    ((Boolean)leftPrimerSeq.get(accno)).booleanValue()) {
                ps.setString(3, leftUniversalPrimerSeq);
            } else {
                ps.setString(3, "");
            }
            
            // Right primer
            if (rightPrimerSeq.get(accno) !=null &&
                    ((Boolean)rightPrimerSeq.get(accno)).booleanValue()) {
                ps.setString(4, rightUniversalPrimerSeq);
            } else {
                ps.setString(4, "");
            }
            
            // Array binding
            if (arrayBindingsMap.get(accno) != null) {
                // Parameter 15 takes the probe-found flag when array binding info exists. The
                // default branch stores true for it.
                ArrayBindingInfo abs = (ArrayBindingInfo)arrayBindingsMap.get(accno);
                ps.setString(5, abs.getArraySeq());
                ps.setString(6, abs.getArrayId());
                ps.setBoolean(7, abs.isArrayIDSelected());
                ps.setBoolean(15, abs.isProbeFound());
            } else {
                ps.setString(5, "");
                ps.setString(6, "");
                ps.setBoolean(7, false);
                ps.setBoolean(15, true);
            }
            
            // Positions and probe parameters are the same for every sequence of the call.
            ps.setInt(8, arrayBindingPosition);
            
            // Label binding	
            if (labelBindingsMap.get(accno) != null) {
                // Label binding has no counterpart to parameter 15.
                LabelBindingInfo lbs = (LabelBindingInfo)labelBindingsMap.get(accno);
                ps.setString(9, lbs.getLabelSeq());
                ps.setString(10, lbs.getLabelId());
                ps.setBoolean(11, lbs.isLabelIDSelected());
            } else {
                ps.setString(9, "");
                ps.setString(10, "");
                ps.setBoolean(11, false);
            }
            
            ps.setInt(12, labelBindingPosition);
            ps.setBoolean(13, probeParams.isLeftProbeStartWithT());
            ps.setInt(14, probeParams.getDistanceBetweenProbes());
            
            // A failure of the delete or the insert is printed only. If the delete succeeded and
            // the insert failed, the sequence is left with no row.
            ps.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    /**
     * Calls addBindingSite once per sequence, each doing its own delete, accession lookup and
     * insert. Entries must be Integer.
     */
    public void addBindingSites(NEATSearchParameter param, List seqNoList, int masterSetNo) {
        for (int i = 0; i < seqNoList.size(); i++) {
            int seqNo = ((Integer)seqNoList.get(i)).intValue();
            addBindingSite(param, seqNo, masterSetNo);
        }
    }
    
    /** Get the binding sites for the given seqNo and master set no.
     * @return	Result set containing the binding sites. */
    public ResultSet getBindingSites(int seqNo, int masterSetNo) {
        // Returns an open result set with every column for the sequence and master set.
        String sql = " SELECT * FROM NEATBINDINGSITEINFO WHERE SEQNO = " + seqNo + " AND MSETNO = " + masterSetNo;
        return DatabaseAccess.connection().executeQuery(sql);
        
    }
    
    public List getSetNos(int msetNo) {
        String sql = "SELECT SETNO FROM NEATSETINFO WHERE MSETNO = "+ msetNo;
        // The query runs outside the try, so only the row reading is covered by the SQLException
        // handler.
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        List setNoSet = new ArrayList();
        try {
            while (rst.next()) {
                int setNo = rst.getInt("SETNO");
                setNoSet.add(new Integer(setNo));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return setNoSet;
    }
    
    public String getProbeSearchStatus(int seqNo, int setNo, int msetNo) {
        String sql = "SELECT PROBESEARCHSTATUS FROM NEATSETSEQUENCEINFO WHERE SEQNO = " + seqNo + " AND SETNO = " +setNo + " AND MSETNO = " + msetNo;
        String status = "";
        try {
            ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
            // Reads only the first matching row; "" when there is none or the query fails.
            if (rst.next()) {
                status = rst.getString("PROBESEARCHSTATUS");
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return status;
    }
    
    /**
     * Given the sequence, set, master set no and pair no, get the list of probes and pair.
     * @param seqNo	Sequence no.
     * @param setNo	Set number.
     * @param msetNo Master set no.
     * @param pairNo the probe pair no.
     * @return the pair, left empty when no row matches.
     */
    public NEATProbePair getPairOnPairNo(int seqNo, int setNo, int msetNo, int pairNo) {
        // Unlike getPairs, a failure is rethrown through sneakyThrow instead of printed.
        try {
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_PAIR_ON_PNO_QRY");
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(msetNo));
            hashmap.put("#PAIRNO#", String.valueOf(pairNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            NEATProbePair pair = new NEATProbePair();
            ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
            // Only the first matching row is used.
            if (rst.next()) {
                pair.setSeqNo(seqNo);
                pair.setPairNo(rst.getInt("PAIRNO"));
                pair.setType(rst.getInt("SENSETYPE"));
                pair.setStatus(rst.getString("STATUS"));
                pair.setChecked(rst.getInt("CHECKED"));
                pair.setRating(rst.getFloat("RATING"));
                pair.setCDDgInernal(rst.getFloat("CROSSDGINTR"));
                pair.setCDDg3End(rst.getFloat("CROSSDG3END"));
                pair.setCDBondsInternal(rst.getInt("CROSSBONDSINTR"));
                pair.setCDBonds3End(rst.getInt("CROSSBONDS3END"));
                pair.setSetNo(rst.getInt("SETNO"));
                pair.setMutationNo(rst.getInt("MUTATIONNO"));
                List probeNoSet =  (ArrayList)rst.getObject("PROBENOSET");
                int[] probeNoSetArr = new int[probeNoSet.size()];
                for (int i= 0; i < probeNoSet.size() ; i++) {
                    probeNoSetArr[i] = ((Integer)probeNoSet.get(i)).intValue();
                }
                pair.setProbesList(getProbes(seqNo, setNo, msetNo,  probeNoSetArr));
                return pair;
            }
            // Reached when no row matches; the caller gets a new NEATProbePair with no fields
            // filled from the database.
            return pair;
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }
    
    /** Get the list of checked pairs corresponding to the given mutation no and sequence no.
     * @param seqNo	Sequence number.
     * @param mutationNo 	The mutation no.
     * @param setNo	Set number.
     * @param msetNo	Master set number.
     * @return	List of NEATProbePair's. 
     */
    public List getPairsByMutation(int seqNo, int mutationNo, int setNo, int msetNo ) {
        ArrayList pairs = new ArrayList();
        try {
            // Checked pairs only, filtered by mutation as well as sequence, set and master set.
            String sql = "SELECT * FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO = #MUTATIONNO# AND SETNO =#SETNO# AND MSETNO =#MSETNO# AND CHECKED = 1";
            HashMap hashmap = new HashMap();
            hashmap.put("#SEQNO#", String.valueOf(seqNo));
            hashmap.put("#MUTATIONNO#", String.valueOf(mutationNo));
            hashmap.put("#SETNO#", String.valueOf(setNo));
            hashmap.put("#MSETNO#", String.valueOf(msetNo));
            sql = DatabaseAccess.queries().fillParams(sql, hashmap);
            ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
            while(rst.next()) {
                NEATProbePair pair = new NEATProbePair();
                pair.setSeqNo(seqNo);
                pair.setPairNo(rst.getInt("PAIRNO"));
                pair.setType(rst.getInt("SENSETYPE"));
                pair.setStatus(rst.getString("STATUS"));
                pair.setChecked(rst.getInt("CHECKED"));
                pair.setRating(rst.getFloat("RATING"));
                pair.setCDDgInernal(rst.getFloat("CROSSDGINTR"));
                pair.setCDDg3End(rst.getFloat("CROSSDG3END"));
                pair.setCDBondsInternal(rst.getInt("CROSSBONDSINTR"));
                pair.setCDBonds3End(rst.getInt("CROSSBONDS3END"));
                List probeNoSet =  (ArrayList)rst.getObject("PROBENOSET");
                int[] probeNoSetArr = new int[probeNoSet.size()];
                for (int i= 0; i < probeNoSet.size() ; i++) {
                    probeNoSetArr[i] = ((Integer)probeNoSet.get(i)).intValue();
                }
                // One probe query per pair; a failure ends the loop and returns the pairs built so
                // far.
                pair.setProbesList(getProbes(seqNo, setNo, msetNo,  probeNoSetArr));
                pair.setSetNo(rst.getInt("SETNO"));
                pair.setMutationNo(rst.getInt("MUTATIONNO"));
                pairs.add(pair);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return pairs;
    }
    
    /* Check the given pair and uncheck all others */
    public void updateCheckedPair(int seqNo, int setNo, int masterSetNo, int pairNo) {
        // Two updates, unchecking then checking. The values 0 and 1 are the unchecked and checked
        // states that the CHECKED = 1 filters in this class rely on. If the first update throws,
        // the second is not run.
        try {
            PreparedStatement pstmt;
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "UPDATE_UNCHK_PAIR_QRY");
            pstmt = DatabaseAccess.connection().prepare(sql);
            pstmt.setInt(1, 0);
            pstmt.setInt(2, seqNo);
            pstmt.setInt(3, setNo);
            pstmt.setInt(4, 1);
            pstmt.setInt(5, masterSetNo);
            pstmt.executeUpdate();
            
            // Marks the given pair checked for the same sequence, set and master set.
            sql = DatabaseAccess.queries().getQuery(queryGroup, "UPDATE_CHK_PAIR_QRY");
            pstmt = DatabaseAccess.connection().prepare(sql);
            pstmt.setInt(1, 1);
            pstmt.setInt(2, seqNo);
            pstmt.setInt(3, setNo);
            pstmt.setInt(4, pairNo);
            pstmt.setInt(5, masterSetNo);
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        
    }
    
    public ResultSet getSetInfo(int msetNo) {
        ResultSet rst;
        // Returns an open result set of every set row in the master set.
        String sql = "SELECT * FROM NEATSETINFO WHERE MSETNO = "+ msetNo;
        rst = DatabaseAccess.connection().executeQuery(sql);
        return rst;
    } 
    
    /**
     * Same uncheck-then-check pattern as updateCheckedPair, applied to sets of a sequence. The
     * first query is given only the sequence number and the value 1 as a filter.
     */
    public void updateCheckedSet(int seqNo, int setNo ) { 
        try {
            PreparedStatement pstmt;
            String sql = DatabaseAccess.queries().getQuery(queryGroup, "UPDATE_UNCHK_SET_QRY");
            pstmt = DatabaseAccess.connection().prepare(sql);
            pstmt.setInt(1, 0);
            pstmt.setInt(2, seqNo);
            pstmt.setInt(3, 1);
            pstmt.executeUpdate();
            
            sql = DatabaseAccess.queries().getQuery(queryGroup, "UPDATE_CHK_SET_QRY");
            pstmt = DatabaseAccess.connection().prepare(sql);
            pstmt.setInt(1, 1);
            pstmt.setInt(2, seqNo);
            pstmt.setInt(3, setNo);
            
            pstmt.executeUpdate();
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
    }
    
    public String getSeqBase(int seqNo, int probeNo) {
        ResultSet rst;
        // Filtered only by sequence and probe number, not by set. If several rows match, the last
        // one's bases are returned; "" when none match.
        String sql = "SELECT SEQBASE FROM NEATPROBES " +
                "WHERE SEQNO = "+ seqNo + " AND PROBENO = " + probeNo;
        String base = "" ;
        try {
            rst = DatabaseAccess.connection().executeQuery(sql);
            while (rst.next()) {
                base = rst.getString("SEQBASE");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return base;
    }
    
    /**
     * 	Returns the master set nos that have pairs or mutation search errors for the
     * sequence no and mutation nos.
     * @param seqNo	Sequence no.
     * @param mutationNos Mutation nos.
     * @return 		set of master set nos.
     */
    public Set getMasterSetNosForMutations(int seqNo, List mutationNos) {
        ResultSet rst;
        HashMap updatemap = new HashMap();
        Set set =  new  HashSet();
        try {
            // The mutation numbers become list text for the IN clause. The same map fills both
            // queries.
            String mutNoStr = CellValues.toListString(mutationNos);
            String sql = "SELECT DISTINCT(MSETNO) FROM NEATPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
            updatemap.put("#SEQNO#",String.valueOf(seqNo));
            updatemap.put("#MUTNOSTR#", mutNoStr);
            sql = DatabaseAccess.queries().fillParams(sql, updatemap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            // Master set numbers with pairs for those mutations.
            while (rst.next()) {
                int masterSetNo = rst.getInt("MSETNO");
                set.add(new Integer(masterSetNo));
            } 
            sql = "SELECT DISTINCT(MSETNO) FROM NEATMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO IN #MUTNOSTR#";
            sql = DatabaseAccess.queries().fillParams(sql, updatemap);
            rst = DatabaseAccess.connection().executeQuery(sql);
            // Master set numbers with errors for those mutations are added too; the HashSet
            // removes numbers found by both queries.
            while (rst.next()) {
                int masterSetNo = rst.getInt("MSETNO");
                set.add(new Integer(masterSetNo));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return set;
    }
    
    /**
     *	Deletes mutation data. Rows in NEATPROBES, NEATPROBESPAIR, NEATMUTATIONSEARCHERROR for given sequence.
     No checking is done to see if the sequence is part of a profile, or that the profile is being used.
     *   @param seqNo Sequence to delete mutation data for.
     */
    public void deleteMutationData(int seqNo) {
        String sql = "";
        HashMap map = new HashMap();
        map.put("#SEQNO#", String.valueOf(seqNo));
        // The probe lists are read before the pairs are deleted, because the pair rows are the
        // only place that lists which probes belong to mutation pairs.
        sql = "SELECT PROBENOSET FROM NEATPROBESPAIR WHERE SEQNO = #SEQNO# AND MUTATIONNO > 0";
        sql = DatabaseAccess.queries().fillParams(sql, map);
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        try {
            while (rst.next()) {
                String probeNos = CellValues.toListString((ArrayList)rst.getObject("PROBENOSET"));
                String deleteProbes = "DELETE FROM NEATPROBES WHERE SEQNO = #SEQNO# AND PROBENO IN #PROBENOS#";
                // #PROBENOS# is overwritten for each pair, so each delete removes that pair's
                // probes for the sequence in any set or master set.
                map.put("#PROBENOS#", probeNos);
                sql = DatabaseAccess.queries().fillParams(deleteProbes, map);
                DatabaseAccess.connection().execute(sql);
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        // Removes mutation pairs and mutation errors only; rows with mutation number -1 or 0 stay.
        String deletePairs = "DELETE FROM NEATPROBESPAIR WHERE SEQNO =#SEQNO# AND MUTATIONNO > 0";
        deletePairs = DatabaseAccess.queries().fillParams(deletePairs, map);
        DatabaseAccess.connection().execute(deletePairs);
        String deleteMutationError = "DELETE FROM NEATMUTATIONSEARCHERROR WHERE SEQNO =#SEQNO# AND MUTATIONNO >0";
        deleteMutationError = DatabaseAccess.queries().fillParams(deleteMutationError, map);
        DatabaseAccess.connection().execute(deleteMutationError);
        
        // The binding-site rows for the sequence are removed as well.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "DELETE_NEATBINDINGSITEINFO_PROPS_QRY");
        String sql3 = DatabaseAccess.queries().fillParams(sql, map);
        DatabaseAccess.connection().execute(sql3);
    }
    
    public boolean hasSetSequences(int seqNo) {
        boolean result = false;
        // Counts the sequence's set rows with a master set number other than -1; true when there
        // is at least one.
        String sql = "SELECT MSETNO FROM NEATSETSEQUENCEINFO WHERE SEQNO = " + seqNo;
        ResultSet rst;
        int count = 0;
        try {
            rst = DatabaseAccess.connection().executeQuery(sql);
            while (rst.next()) {
                if (rst.getInt("MSETNO") !=-1) {
                    count++;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (count > 0) {
            result = true;
        }
        
        return result;
    }
    
    public int getSeqLength(int seqNo) {
        String sql;
        // Returns 0 when there is no row or the read fails.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_LENGTH_QRY");
        HashMap map = new HashMap();
        map.put("#SEQNO#", String.valueOf(seqNo));
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        int length = 0;
        try {
            if (rst.next()) {
                length = rst.getInt("SEQLENGTH");
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return length;
    }
    
    public Map getSetAbsIds(int setNo) {
        String sql;
        // The argument fills #MSETNO#. The result maps accession number to array binding id, and a
        // later row overwrites an earlier one with the same accession.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_SET_ABSID_QRY");
        HashMap map = new HashMap();
        map.put("#MSETNO#", String.valueOf(setNo));
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map absId = new HashMap();
        try {
            while (rst.next()) {
                absId.put(rst.getString("ACCNNO"), rst.getString("ARRAYBINDINGID"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return absId;
    }
    
    public Map getSeqAbsIds(int msetNo, List seqNos) {
        String sql;
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_SEQ_ABSID_QRY");
        // The sequence numbers become a parenthesised list, for example (3, 8), for the IN clause.
        String seqNosStr = CellValues.toListString(seqNos).replace('[','(').replace(']',')');
        HashMap map = new HashMap();
        map.put("#MSETNO#", String.valueOf(msetNo));
        map.put("#SEQNOLIST#", seqNosStr);
        
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map absId = new HashMap();
        try {
            while (rst.next()) {
                absId.put(rst.getString("ACCNNO"), rst.getString("ARRAYBINDINGID"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return absId;
    }
    
    public Map getNotSelectedAbs(List seqNos, boolean flag) {
        String sql;
        // The flag is inserted as the text "true" or "false".
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_NOT_SELECTED_ABS_QRY");
        String seqNosStr = CellValues.toListString(seqNos).replace('[','(').replace(']',')');
        HashMap map = new HashMap();
        map.put("#SEQNOLIST#", seqNosStr);
        map.put("#ARRAYIDSELECTED#", String.valueOf(flag));
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map absId = new HashMap();
        try {
            while (rst.next()) {
                absId.put(rst.getString("ACCNNO"), rst.getString("ARRAYBINDINGID"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return absId;
    }
    
    public Map getNotSelectedLbs(List seqNos, boolean flag) {
        String sql;
        // Same as getNotSelectedAbs, but for label binding ids.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_NOT_SELECTED_LBS_QRY");
        String seqNosStr = CellValues.toListString(seqNos).replace('[','(').replace(']',')');
        HashMap map = new HashMap();
        map.put("#SEQNOLIST#", seqNosStr);
        map.put("#LABELIDSELECTED#", String.valueOf(flag));
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map lblId = new HashMap();
        try {
            while (rst.next()) {
                lblId.put(rst.getString("ACCNNO"), rst.getString("LABELBINDINGID"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return lblId;
    }
    
    public Map getAssignedAbs(boolean flag) {
        HashMap map = new HashMap();
        // The flag is substituted as "true" or "false"; the map holds accession number to array
        // binding id for every matching row.
        map.put("#ARRAYIDSELECTED#", String.valueOf(flag));
        
        String sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_ASSIGNED_ABS_QRY");
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map absId = new HashMap();
        try {
            while (rst.next()) {
                absId.put(rst.getString("ACCNNO"), rst.getString("ARRAYBINDINGID"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return absId;
    }
    
    public Map getSeqLbsIds(int msetNo, List seqNos) {
        String sql;
        // Returns accession number to label binding id for the given sequences in the master set.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_SEQ_LBSID_QRY");
        String seqNosStr = CellValues.toListString(seqNos).replace('[','(').replace(']',')');
        HashMap map = new HashMap();
        map.put("#MSETNO#", String.valueOf(msetNo));
        map.put("#SEQNOLIST#", seqNosStr);
        
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map lblId = new HashMap();
        try {
            while (rst.next()) {
                lblId.put(rst.getString("ACCNNO"), rst.getString("LABELBINDINGID"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return lblId;
    }
    
    public Map getLeftPrimers(int msetNo, List seqNos) {
        String sql = "";
        // Returns accession number to stored left primer text for the given sequences.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_LEFTPRIMER_QRY");
        String seqNoStr = CellValues.toListString(seqNos).replace('[','(').replace(']',')');
        HashMap map = new HashMap();
        map.put("#MSETNO#", String.valueOf(msetNo));
        map.put("#SEQNOLIST#", seqNoStr);
        
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map leftPrimers = new HashMap();
        try {
            while (rst.next()) {
                leftPrimers.put(rst.getString("ACCNNO"), rst.getString("LEFTPRIMER"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return leftPrimers;
    }
    
    public Map getRightPrimers(int msetNo, List seqList) {
        String sql = "";
        // Returns accession number to stored right primer text for the given sequences.
        sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_RIGHTPRIMER_QRY");
        String seqNoStr = CellValues.toListString(seqList).replace('[','(').replace(']',')');
        HashMap map = new HashMap();
        map.put("#MSETNO#", String.valueOf(msetNo));
        map.put("#SEQNOLIST#", seqNoStr);
        sql = DatabaseAccess.queries().fillParams(sql, map);
        
        ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
        Map rightPrimers = new HashMap();
        try {
            while (rst.next()) {
                rightPrimers.put(rst.getString("ACCNNO"), rst.getString("RIGHTPRIMER"));
            }
        } catch (SQLException sqle) {
            sqle.printStackTrace();  
        }   
        return rightPrimers;
    }
    
    public List getMutationsBySeq(int seqNo) {
        String sql = "";
        List profiles = new ArrayList();
        // Groups variants by feature number. It is a HashMap, so ordering is done separately
        // below.
        Map sortedList = new HashMap();
        try {
            sql = DatabaseAccess.queries().getQuery(queryGroup, "GET_MUT_BY_SEQNO_QRY");
            HashMap map = new HashMap();
            map.put("#SEQNO#", String.valueOf(seqNo));
            sql = DatabaseAccess.queries().fillParams(sql, map);
            ResultSet rst = DatabaseAccess.connection().executeQuery(sql);
            while (rst.next()) {
                MlpaVariant mutationProfile = new MlpaVariant();
                mutationProfile.setSeqNo(rst.getInt("SEQNO"));
                mutationProfile.setMutationNo(rst.getInt("MUTATIONNO"));
                mutationProfile.setFeatureNo(rst.getInt("FEATURENO"));
                rst.getInt("FEATURENO");
                mutationProfile.setOldBases(rst.getString("OLDBASES"));
                mutationProfile.setNewBases(rst.getString("NEWBASES"));
                mutationProfile.setStartPosition(rst.getInt("STARTPOSITION"));
                mutationProfile.setEndPosition(rst.getInt("ENDPOSITION"));
                mutationProfile.setMutationType(rst.getString("MUTATIONTYPE"));
                mutationProfile.setSelected(rst.getBoolean("ISSELECTED"));
                // Rows with the same feature number are appended to one list in row order.
                if (sortedList.get(new Integer(mutationProfile.getFeatureNo())) !=null) {
                    ((ArrayList)sortedList.get(new Integer(mutationProfile.getFeatureNo()))).add(mutationProfile);
                } else {
                    List mutation = new ArrayList();
                    mutation.add(mutationProfile);
                    sortedList.put(new Integer(mutationProfile.getFeatureNo()),mutation);
                }
            }
            
            Set hset = sortedList.keySet();
            // The TreeSet sorts the feature numbers ascending. Example: rows with features 5, 2, 5
            // give [[the feature 2 variant], [both feature 5 variants]].
            TreeSet tree = new TreeSet(hset);
            Iterator iter = tree.iterator();
            while(iter.hasNext()) {
                Object key = iter.next();
                // Get the list
                profiles.add((ArrayList)sortedList.get(key));
            }
            
        } catch (Exception ex) {
            ex.printStackTrace();  
        }   
        return profiles;
    }
    
    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, and the erased cast lets any
        // throwable pass through unchanged. The declared return type lets callers write "throw
        // sneakyThrow(ex)" so the compiler sees the method ending there.
        throw (T) thrown;
    }
    

    /** True when the search left a selected (checked) probe pair for the sequence, set and master set. */
    public boolean isSearchSuccessful(int seqNo, int setNo, int masterSetNo) {
        // True only when the count is above zero. A failed query counts 0 and gives false.
        return count("SELECT COUNT(PAIRNO) FROM NEATPROBESPAIR WHERE SEQNO = ? AND SETNO = ? AND MSETNO = ? AND CHECKED = 1",
                seqNo, setNo, masterSetNo) > 0;
    }

    /** Number of binding-site rows the search stored for the sequence in the master set, one per search (set numbers do not apply to binding sites). */
    public int countLabelSites(int seqNo, int setNo, int masterSetNo) {
        // Returns 0 on a failed query as well as when no rows exist.
        return count("SELECT COUNT(SEQNO) FROM NEATBINDINGSITEINFO WHERE SEQNO = ? AND MSETNO = ?",
                seqNo, masterSetNo);
    }

    /**
     * True when a BLAST of the NEAT probe (mode 107) is stored; forSet tells whether the probe is one of a
     * set's results, which keep their BLAST under the same probe number.
     */
    public boolean isBlastComplete(int seqNo, int probeNo, boolean forSet) {
        // The probe number is matched against OLIGONO. True when at least one stored BLAST row
        // exists.
        return count("SELECT COUNT(SEQNO) FROM BLAST WHERE SEQNO = ? AND MODE = 107 AND OLIGONO = ?", seqNo, probeNo) > 0;
    }

    /** Binding site position (1 or 2) of each of the sequences, by accession number: label sites when label is set, else array sites. */
    public Map getBindingSitePositions(List seqNos, boolean label) {
        // Runs one query per sequence and merges the results. A later sequence with the same
        // accession replaces the earlier value, and the values are strings such as "1".
        Map positions = new HashMap();
        for (Object seqNo : seqNos) positions.putAll(bindingSitePositions(label, ((Integer) seqNo).intValue()));
        return positions;
    }

    /** Binding site position (1 or 2) of every sequence that has a stored binding site, by accession number. */
    public Map getDefaultBindingSitePositions(boolean label) {
        // -1 makes bindingSitePositions leave out the sequence filter and return every stored
        // binding site.
        return bindingSitePositions(label, -1);
    }

    private Map bindingSitePositions(boolean label, int seqNo) {
        // The column name is one of two fixed literals, so only the sequence number is left as a
        // bound parameter.
        String col = label ? "LABELBINDINGSITEPOSITION" : "ARRAYBINDINGSITEPOSITION";
        String sql = "SELECT NSEQUENCE.ACCNNO, NEATBINDINGSITEINFO." + col + " FROM NSEQUENCE, NEATBINDINGSITEINFO WHERE NSEQUENCE.SEQNO = NEATBINDINGSITEINFO.SEQNO"
                + (seqNo < 0 ? "" : " AND NEATBINDINGSITEINFO.SEQNO = ?");
        Map positions = new HashMap();
        try (PreparedStatement ps = DatabaseAccess.connection().prepare(sql)) {
            // Binds only when a sequence filter was appended; a negative seqNo means no ? in the
            // SQL.
            if (seqNo >= 0) ps.setInt(1, seqNo);
            ResultSet rst = ps.executeQuery();
            while (rst.next()) positions.put(rst.getString(1), String.valueOf(rst.getInt(2)));
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return positions;
    }

    /**
     * Binds the integer parameters at positions 1..n in the order given. Returns the first column
     * of the first row, or 0 when no row comes back or the query fails.
     */
    private int count(String sql, int... params) {
        try (PreparedStatement ps = DatabaseAccess.connection().prepare(sql)) {
            for (int i = 0; i < params.length; i++) ps.setInt(i + 1, params[i]);
            ResultSet rst = ps.executeQuery();
            return rst.next() ? rst.getInt(1) : 0;
        } catch (SQLException sqle) {
            sqle.printStackTrace();
        }
        return 0;
    }
}
