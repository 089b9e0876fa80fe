/*
 * Stores and reads multiplex master sets: a master row, its numbered sets, one row per set and
 * sequence feature, and per-feature search errors. It also removes these rows together with the
 * matching probe, primer, BLAST and result data. Writing starts at insertMasterSet, which inserts
 * the master row and then runs insertSets and insertSetSequences. insertSets passes each set's
 * oligos to the primer or capture-probe DAO chosen by the group's count, a search-type code from 1
 * to 8, and calls insertSearchErrors for sets that have capture errors. Reads fill stored or
 * inline queries by replacing #NAME# placeholders with values, and return display-row Vectors,
 * single values with defaults, or raw ResultSets. Most methods print and swallow SQL failures, so
 * callers get defaults or partial results rather than exceptions.
 */
package com.braderen.pp.multiplexdb;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.BaseDao;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.captureprobe.data.CaptureProbe;
import com.braderen.pp.multiplexing.master.OligoSequence;
import com.braderen.pp.multiplexing.master.SequenceGroup;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * The read methods that build grid rows are synchronized on the instance; the insert and delete
 * methods are not, so they can run alongside those reads.
 */
public class MultiplexDao extends BaseDao {
	
	/**
	 * moduleName is passed to every getQuery lookup in this class, so it decides which group of
	 * stored queries each key such as ADD_SET_QRY resolves to.
	 */
	public MultiplexDao() {
		moduleName = "PPLEXMULTIPLEX";
	}
	
	/**
	 * Must be the first write for a new group. The group's number must be unused;
	 * getMaxMasterSetNo or nextMasterSetNo gives the next free value.
	 */
	public void insertMasterSet(SequenceGroup sg) {
		PreparedStatement ps = null;
		try {
			String query = Database.getQueryStore().getQuery(moduleName, "ADD_MASTERSET_QRY");
			ps = Database.getDbHandler().prepareStatement(query);
			// Parameter 4 stores how many sequences the group holds. getSequenceCount later reads
			// this value back as SEQUENCECOUNT.
			ps.setInt(1, sg.getNumber());
			ps.setString(2, sg.getName());
			ps.setInt(3, sg.getCount());
			ps.setInt(4, sg.getSeqList().size());
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
			// Returning here skips insertSets and insertSetSequences, so a failed master insert
			// leaves no set or sequence rows behind it.
			return;
		} finally {
			closeStatement(ps);
		}
		// These calls run only when the master row insert succeeded. The sets and their
		// sequences are written after the master row.
		insertSets(sg);
		insertSetSequences(sg);
	}

	/**
	 * Writes one set row per entry of the group's set list, then saves that set's oligos through
	 * another DAO. The same prepared statement is rebound and executed once per set, so a failure
	 * partway through keeps the rows already written.
	 */
	public void insertSets(SequenceGroup sg) {
		PreparedStatement ps = null;
		try {
			String query = Database.getQueryStore().getQuery(moduleName, "ADD_SET_QRY");
			ps = Database.getDbHandler().prepareStatement(query);
			// The loop index i is the set's position in the list, which can differ from
			// os.getSetNo(). Only the stored SETNO column uses getSetNo().
			for (int i = 0; i < sg.getSetList().size(); i++) {
				OligoSequence os = (OligoSequence) sg.getSetList().get(i);
				ps.setInt(1, sg.getNumber());
				ps.setInt(2, os.getSetNo());
				ps.setString(3, os.getStatus());
				ps.setFloat(4, os.getCrossDimerDG());
				ps.setFloat(5, os.getRating());
				ps.setInt(6, os.getChecked());
				ps.setInt(7, os.getMaxSeqsPassed());
				ps.executeUpdate();
				
				// The group's count picks the store. 1 or 2 saves the ASPE primer properties from
				// getOligoList(). 3 to 6 save the capture probes from getOligoListAlt(). 7 or 8
				// save the primer pairs from getOligoListCopy(). Any other count writes only the
				// set row.
				if (sg.getCount() == 1 || sg.getCount() == 2)
					AppData.getPrimerDao().addAspePrimerProps(os.getOligoList());
				else if (sg.getCount() == 5 || sg.getCount() == 6|| 
						sg.getCount() == 3|| sg.getCount() == 4)
					AppData.getCaptureProbeDao().addProbesBySeq(os.getOligoListAlt());
				else if (sg.getCount() == 7|| sg.getCount() == 8)
					AppData.getPrimerDao().saveAllPrimerPairs(os.getOligoListCopy(), 1);
				
				// Passes the list position i. insertSearchErrors uses its second argument as an
				// index into getSetList(), not as a stored set number.
				if (os.getCaptureMap().size() != 0)
					insertSearchErrors(sg, i);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeStatement(ps);
		}
	}

	/**
	 * Writes one row for every pairing of a set with a sequence feature. With 3 sets and 4
	 * features this makes 12 inserts. Columns 5 to 7 depend on the group's count, and column 8
	 * holds the orientation from the set's extra map.
	 */
	public void insertSetSequences(SequenceGroup sg) {
		PreparedStatement ps = null;
		String query = Database.getQueryStore().getQuery(moduleName, "ADD_SETSEQ_QRY");
		try {
			ps = Database.getDbHandler().prepareStatement(query);
			// isInserted limits saveAnalysisType to the first set of the list. Every set covers
			// the same sequences, so the type is saved once per sequence feature and not once per
			// set.
			boolean isInserted = false;
			int analysisType = -1;
			for (int i = 0; i < sg.getSetList().size(); i++) {
				OligoSequence os = (OligoSequence) sg.getSetList().get(i);
				for (int j = 0; j < sg.getSeqList().size(); j++) {
                    // getSeqList() and getSeqFeaturesList() are read in parallel by position j, so
                    // they must have the same length. Each map lookup below uses the key seqno +
                    // "_" + featureno, for example sequence 12 without a feature gives "12_-1".
                    int seqno = ((Integer) sg.getSeqList().get(j)).intValue();
                    int featureno = ((Integer) sg.getSeqFeaturesList().get(j)).intValue();
					ps.setInt(1, sg.getNumber());
					ps.setInt(2, os.getSetNo());
					ps.setInt(3, seqno);
					ps.setInt(4, featureno);
					
					// Count 1 or 2 stores the primer text in column 5, the first search status in
					// column 6 and the sequence's error in column 7, and records analysis type 17.
					if (sg.getCount() == 1 || sg.getCount() == 2) {
						String error = (String) os.getSeqErrorMap().get(seqno + "_" + featureno);
						ps.setString(5, (String) os.getPrimerMap().get(seqno	+ "_" + featureno));
						ps.setString(6, GeneralConstants.SEARCH_STATUS[0]);
						ps.setString(7, error);
						analysisType = 17;
					}else if (sg.getCount() == 3 || sg.getCount() == 4 ||
							  sg.getCount() == 5 || sg.getCount() == 6) {
						// Count 3 to 6 stores the primer in column 5, the probe in column 6 and
						// the first search status in column 7, and records analysis type 2.
						String probe = (String) os.getProbeMap().get(seqno + "_" + featureno);
						ps.setString(5, (String) os.getPrimerMap().get(seqno + "_" + featureno));
						ps.setString(6, probe);
						ps.setString(7, GeneralConstants.SEARCH_STATUS[0]);
						analysisType = 2;
					}if (sg.getCount() == 7 || sg.getCount() == 8) {
						ps.setString(5, (String) os.getPrimerMap().get(seqno	+ "_" + featureno));
						ps.setString(6, GeneralConstants.SEARCH_STATUS[0]);
						ps.setString(7, GeneralConstants.SEARCH_STATUS[0]);
						analysisType = 1;
					}
					// The extra map must hold an Integer for every sequence-feature key of every
					// set. Unboxing a missing entry throws a NullPointerException, which the
					// SQLException handler does not catch.
					Integer orient = (Integer) os.getExtraMap()
							.get(seqno + "_" + featureno);
					ps.setInt(8, orient.intValue());
					ps.executeUpdate();
					// the analysis type is stored only while handling the first set
					if (!isInserted){
						AppData.getSequenceDao().saveAnalysisType(seqno, featureno, os.getSetNo(),
										sg.getNumber(), analysisType);
					}
				}
				// This is set after the whole inner loop, so every sequence of set 0 is saved
				// before the flag turns on.
				isInserted = true;
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeStatement(ps);
		}
	}

	/**
	 * setNo is a position in sg.getSetList(), not a stored set number. The SETNO column written
	 * below comes from the OligoSequence found at that position.
	 */
	public void insertSearchErrors(SequenceGroup sg, int setNo) {
		PreparedStatement ps = null;
		String query = Database.getQueryStore().getQuery(moduleName, "ADD_SEARCHERROR_QRY");
		try {
			ps = Database.getDbHandler().prepareStatement(query);
			OligoSequence os = (OligoSequence) sg.getSetList().get(setNo);
			for (int j = 0; j < sg.getSeqList().size(); j++) {
                int seqno = ((Integer) sg.getSeqList().get(j)).intValue();
                int featureno = ((Integer) sg.getSeqFeaturesList().get(j)).intValue();
				// Features with no entry in the capture map are skipped, and so are those whose
				// error is empty or only whitespace. Only real messages become error rows.
				if ((String) os.getCaptureMap().get(seqno + "_" + featureno) == null)
					continue;
				String error = (String) os.getCaptureMap().get(seqno + "_" + featureno);
				if (error.trim().length() == 0)
					continue;
				ps.setInt(1, sg.getNumber());
				ps.setInt(2, os.getSetNo());
				ps.setInt(3, seqno);
				ps.setInt(4, featureno);
				ps.setString(5, error);
				ps.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeStatement(ps);
		}
	}

	/**
	 * Removes a master set by running the stored delete queries one after another with the same
	 * #MSETNO# value, then the sequence, BLAST and result cleanup. All steps share one try block,
	 * so an exception in any of them skips every later step.
	 */
	public void deleteMasterSet(int mSetNo) {
		try {
			HashMap valueMap = new HashMap();
			String query = Database.getQueryStore().getQuery(moduleName, "DEL_MASTERSETINFO_QRY");
			// A single map serves all the delete queries, since each of them only needs #MSETNO#.
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_SETINFO_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_SETSEQUENCEINFO_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_CAPTUREPROBE_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_CPPRIMERPAIR_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_PRIMERPAIR_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_ASPEPRIMER_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_ERR_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_PROPS_QRY_FOR_SET");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			// These three calls run after this DAO's own tables are cleared. deleteBlastResults
			// still finds its ids by master set number at this point, through getBlastIds.
			AppData.getSequenceDao().deleteMasterSet(mSetNo);
			deleteBlastResults(mSetNo);
			AppData.getResultDao().deleteMasterSet(mSetNo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the BLAST results by id first and then the primer BLAST rows by master set number.
	 * The ids are read from the database before either delete runs. It has no catch block, so
	 * failures reach the caller, which is deleteMasterSet.
	 */
	public void deleteBlastResults(int mSetNo) {
		String query = "";
		HashMap valueMap = new HashMap();
		// The id list is turned into text by CellValues.toParenthesizedList, and its parentheses
		// are replaced by spaces. Only the items between them are substituted for #BLASTID#.
		valueMap.put("#BLASTID#", CellValues.toParenthesizedList(getBlastIds(mSetNo))
                .replace('(', ' ').replace(')', ' '));
		query = Database.getQueryStore().getQuery(moduleName, "DELETE_BLASTRESULT_QRY");
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		Database.getDbHandler().executeUpdate(query);
		// A new map is used here so that the second query gets only #MSETNO# and not the id list.
		valueMap = new HashMap();
		valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
		query = Database.getQueryStore().getQuery(moduleName, "DEL_PRIMERBLASTINFO_QRY");
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		Database.getDbHandler().executeUpdate(query);
	}

	/**
	 * Returns the BLASTID of every row the query yields, in result order, or an empty list when
	 * there are none or the query fails.
	 */
	protected List getBlastIds(int mSetNo) {
		List blastList = new ArrayList();
		ResultSet blastRS = null;
		int blastId = -1;
		String query = Database.getQueryStore().getQueryText(moduleName, "GET_BLASTIDS_ON_MSETNO_QRY");
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		try {
			blastRS = Database.getDbHandler().executeQuery(query);
			// The update clause runs after each body, so every fetched BLASTID is added once.
			// Three rows with 4, 9 and 11 give the list [4, 9, 11].
			for (; blastRS.next(); blastList.add(new Integer(blastId)))
				blastId = blastRS.getInt("BLASTID");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blastList;
	}

	public void deleteSearchData(int mSetNo) {
		try {
			HashMap valueMap = new HashMap(); valueMap.put("#MSETNO#", String.valueOf(mSetNo));
			String query = Database.getQueryStore().getQuery(moduleName, "DEL_CAPTUREPROBE_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_PRIMERPAIR_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_ASPEPRIMER_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_ERR_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The loop keeps the MSETNO of the last row read, so the query decides which value counts as
	 * the highest. The statement is prepared outside the try, so a failure there is not caught
	 * here.
	 */
	public int getMaxMasterSetNo() {
		String query = Database.getQueryStore().getQuery(moduleName, "GET_MAX_MASTERSETNO_QRY");
		PreparedStatement ps = Database.getDbHandler().prepareStatement(query);
		int mSetNo = 0;
		try {
			for (ResultSet rs = ps.executeQuery(); rs.next();)
				mSetNo = rs.getInt("MSETNO");
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Returns one more than the value found. If the largest MSETNO is 7, the result is 8. If
		// no row is returned the result is 1, and if the query fails the result is also 1.
		return ++mSetNo;
	}

	public void discardSelection(List list, int mSetNo) {
	}

	/**
	 * Returns the open ResultSet unchanged; reading and closing it is up to the caller.
	 */
	public ResultSet getAltSets(int mSetNo) {
		String query = "";
		HashMap valueMap = new HashMap();
		query = Database.getQueryStore().getQuery(moduleName, "GET_ALTSET_QRY");
		valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		return Database.getDbHandler().executeQuery(query);
	}

	public Vector getAltSetList(int masterSetNo) {
		Vector altSetList = new Vector();
		return altSetList;
	}

	public ResultSet getEmptyResult(List propColumns, List seqNumbers) {
		String query = "";
		return Database.getDbHandler().executeQuery(query);
	}

	/**
	 * Builds one display row per master-set row. Each row holds: the name, a search-type label,
	 * the rating, a " a/b" text made from result columns 7 and 4, MSETNO, SETNO, CROSSDIMERDG and
	 * the raw search type.
	 */
	public synchronized Vector getMasterSets() {
		Vector result = new Vector();
		try {
			String query = Database.getQueryStore().getQuery(moduleName, "GET_MASTERSET_QRY");
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			while (rs.next()) {
				Vector row = new Vector();
				row.add(rs.getString("MSETNAME"));
				int searchType = rs.getInt("SEARCHTYPE");
				String stype = "";
				// The codes map to labels in pairs: 1 and 2 to ASPE, 5 and 6 to Capture Probe, 3
				// and 4 to Mutation Specific Capture Probe, 8 to Primers and 7 to Mutation
				// Flanking Primers. Any other code gives an empty label.
				if (searchType == 2)
					stype = "ASPE";
				else if (searchType == 1)
					stype = "ASPE";
				else if (searchType == 6)
					stype = "Capture Probe";
				else if (searchType == 5)
					stype = "Capture Probe";
				else if (searchType == 4)
					stype = "Mutation Specific Capture Probe";
				else if (searchType == 3)
					stype = "Mutation Specific Capture Probe";
				else if (searchType == 8)
					stype = "Primers";
				else if (searchType == 7)
					stype = "Mutation Flanking Primers";
				row.add(stype);
				row.add(new Float(rs.getFloat("RATING")));
				// Reads result columns by position, so the stored query's column order matters. If
				// column 7 is 3 and column 4 is 5, the text is " 3/5".
				row.add((new StringBuilder( " ")).append(
						rs.getInt(7)).append("/").append(rs.getInt(4)).toString());
				row.add(new Integer(rs.getInt("MSETNO")));
				row.add(new Integer(rs.getInt("SETNO")));
				row.add(new Float(rs.getFloat("CROSSDIMERDG")));
				row.add(new Integer(searchType));
				result.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the rows of one set of a master set, in the layout produced by rowsFromResultSet.
	 */
	public synchronized Vector getMasterSet(int mSetNo, int setNo) {
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
		valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
		String query = Database.getQueryStore().getQuery(moduleName, "GET_MASTERSET_ON_MSETNO_QRY");
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		ResultSet rs = Database.getDbHandler().executeQuery(query);
		return rowsFromResultSet(rs);
	}

	/**
	 * Returns the rows of every set of the master set, in the layout produced by
	 * rowsFromResultSet.
	 */
	public synchronized Vector getAllMuxSets(int mSetNo) {
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
		String query = Database.getQueryStore().getQuery(moduleName, "GET_ALL_MUXSETS_ON_MSETNO_QRY");
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		ResultSet rs = Database.getDbHandler().executeQuery(query);
		return rowsFromResultSet(rs);
	}

	/**
	 * Uses the same row layout and search-type labels as getMasterSets, but starts each row with a
	 * running number and a Boolean true instead of the set name. The rows from getMasterSet and
	 * getAllMuxSets therefore have the same shape.
	 */
	private Vector rowsFromResultSet(ResultSet rs) {
		Vector result = new Vector();
		int counter = 0;
		try {
			while (rs.next()) {
				counter++;
				Vector row = new Vector();
				// The counter starts at 1 and counts the rows read from this result, so the
				// numbers stay 1, 2, 3 and so on, whatever the set numbers are.
				row.add(new Integer(counter));
				row.add(new Boolean(true));
				int searchType = rs.getInt("SEARCHTYPE");
				String stype = "";
				if (searchType == 2)
					stype = "ASPE";
				else if (searchType == 1)
					stype = "ASPE";
				else if (searchType == 6)
					stype = "Capture Probe";
				else if (searchType == 5)
					stype = "Capture Probe";
				else if (searchType == 4)
					stype = "Mutation Specific Capture Probe";
				else if (searchType == 3)
					stype = "Mutation Specific Capture Probe";
				else if (searchType == 8)
					stype = "Primers";
				else if (searchType == 7)
					stype = "Mutation Flanking Primers";
				row.add(stype);
				row.add(new Float(rs.getFloat("RATING")));
				row.add((new StringBuilder( " ")).append(
						rs.getInt(7)).append("/").append(rs.getInt(4)).toString());
				row.add(new Integer(rs.getInt("MSETNO")));
				row.add(new Integer(rs.getInt("SETNO")));
				row.add(new Float(rs.getFloat("CROSSDIMERDG")));
				row.add(new Integer(searchType));
				result.add(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Builds one row per sequence entry of the master set, in this order: accession, capture-probe
	 * status, primer status, ASPE status, BLAST status for display, SEQNO, the master set number,
	 * SETNO, raw BLAST status and FEATURENO.
	 */
	public synchronized Vector getSetRows(int mSetNo) {
		Vector result = new Vector();
		try {
			Vector row;
			String query = Database.getQueryStore().getQuery(moduleName, "GET_SET_QRY");
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			for (; rs.next(); result.add(row)) {
				row = new Vector();
				int seqNo = rs.getInt("SEQNO");
				int featureNo = rs.getInt("FEATURENO");
				String accn;
				// FEATURENO -1 marks an entry for a whole sequence. Such entries get their
				// accession from this class's getAccession; any other number asks the sequence DAO
				// for the feature's accession.
				if (featureNo != -1)
					accn = AppData.getSequenceDao().getFeatureAccession(seqNo, featureNo);
				else
					accn = getAccession(seqNo);
				row.add(accn);
				row.add(rs.getString("CAPTUREPROBESEARCHSTATUS"));
				row.add(rs.getString("PRIMERSEARCHSTATUS"));
				row.add(rs.getString("ASPESEARCHSTATUS"));
				String blaststatus = rs.getString("BLASTSEARCHSTATUS");
				// Any BLAST status other than the first search status is shown as an underlined
				// HTML "Complete". The raw status is still added at position 8, so callers can
				// test it without parsing HTML.
				if (!blaststatus.equals(GeneralConstants.SEARCH_STATUS[0]))
					row.add("<HTML><U>Complete</U></HTML>");
				else
					row.add(GeneralConstants.SEARCH_STATUS[0]);
				row.add(new Integer(seqNo));
				row.add(new Integer(mSetNo));
				row.add(new Integer(rs.getInt("SETNO")));
				row.add(blaststatus);
				row.add(new Integer(featureNo));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the ACCNNO of the last matching row, or an empty string when there is none or the
	 * query fails. The statement is closed in every case.
	 */
	public String getAccession(int seqNo) {
		int i = 0;
		String accn = "";
		String query = Database.getQueryStore().getQuery(moduleName, "GET_ACCNO_QRY");
		HashMap valueMap = new HashMap();
		valueMap.put("#SEQNO#", (new StringBuilder( String.valueOf(seqNo))).toString());
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		PreparedStatement ps = Database.getDbHandler().prepareStatement(query);
		try {
			ResultSet rs = ps.executeQuery();
			while (rs.next())
				accn = rs.getString("ACCNNO");
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			closeStatement(ps);
		}
		return accn;
	}

	/**
	 * The null check lets callers call this in a finally block even when prepareStatement was
	 * never reached. A failing close is only printed, so it cannot hide the method's result.
	 */
	private void closeStatement(PreparedStatement ps) {
		if (ps == null)
			return;
		try {
			ps.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every stored name and compares it without case, so "Panel1" matches "PANEL1". The scan
	 * stops at the first match. A query failure gives false.
	 */
	public boolean masterSetExists(String mSetName) {
		boolean result = false;
		try {
			String query = Database.getQueryStore().getQuery(moduleName, "GET_MSETNAME_QRY");
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			while (rs.next())
				if (rs.getString("MSETNAME").equalsIgnoreCase(mSetName)) {
					result = true;
					break;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns the ERROR of the last matching row for the sequence in that set, or an empty string
	 * when there is none.
	 */
	public String getSeqError(int mSetNo, int setNo, int seqNo) {
		List l = new ArrayList();
		String error = "";
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
			valueMap.put("#SEQNO#", (new StringBuilder( String.valueOf(seqNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_ERR_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			while (rs.next())
				error = rs.getString("ERROR");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Selects the requested columns plus ERROR for the set's error rows, joined with NSEQUENCE.
	 * The column list is substituted as is into the SELECT clause.
	 */
	public Vector getSetErrorRows(List propColumns, int mSetNo, int setNo) {
		// List.toString gives "[SEQNO, LENGTH]". Replacing the brackets with spaces gives " SEQNO,
		// LENGTH ", which is ready to paste into the SELECT.
		String cols = propColumns.toString().replace('[', ' ').replace(']', ' ');
		Vector errorList = new Vector();
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
			String query = (new StringBuilder("SELECT ")).append(cols).append(" , ERROR FROM " +
					"PPLEXERRORINFO, NSEQUENCE WHERE PPLEXERRORINFO.SEQNO = NSEQUENCE.SEQNO" +
					" AND MSETNO=#MSETNO# AND SETNO=#SETNO#").toString();
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			ResultSetMetaData rsm = rs.getMetaData();
			int colCount = rsm.getColumnCount();
			// Copies every column of each row into a row Vector. Any column whose metadata name is
			// SEQNO is replaced by its accession, which runs one extra query per row.
			while (rs.next()) {
				Vector row = new Vector();
				Object rowObj = null;
				// SEQNO columns are shown as accession numbers
				for (int i = 1; i <= colCount; i++)
					if (rsm.getColumnName(i).equalsIgnoreCase("SEQNO"))
						row.add(getAccession(rs.getInt(i)));
					else
						row.add(rs.getObject(i));
				errorList.add(row);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errorList;
	}

	/**
	 * Runs two updates in a fixed order. The first binds 0, the master set number and 1. The
	 * second binds 1, the master set number and the chosen set number. Each update's SQL comes
	 * from the query store.
	 */
	public synchronized void updateCheckedMuxSet(int mSetNo, int setNo) {
		try {
			String query = Database.getQueryStore().getQuery(moduleName, "UPDATE_UNCHK_MUX_SET_QRY");
			PreparedStatement ps = null;
			ps = Database.getDbHandler().prepareStatement(query);
			int bool = 0;
			ps.setInt(1, bool);
			ps.setInt(2, mSetNo);
			ps.setInt(3, 1);
			ps.executeUpdate();
			// This update runs second, so whatever the first update changed, the chosen set's
			// value of 1 is the one that stays.
			query = Database.getQueryStore().getQuery(moduleName, "UPDATE_CHK_MUX_SET_QRY");
			ps = Database.getDbHandler().prepareStatement(query);
			bool = 1;
			ps.setInt(1, bool);
			ps.setInt(2, mSetNo);
			ps.setInt(3, setNo);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the SETNO of every row in result order. It returns an empty list when there are none
	 * or the query fails.
	 */
	public List getSetNumbers(int mSetNo) {
		List setNosList = new ArrayList();
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_SETNO_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			while (rs.next()){
				setNosList.add(new Integer(rs.getInt("SETNO")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return setNosList;
	}

	/**
	 * The column name is substituted as is for #COLUMNNAME#, so the caller chooses which status
	 * column is read. The method returns the first column of the first row, or an empty string.
	 */
	public String getSeqStatus(String columnName, int seqNo, int setNo, int mSetNo) {
		String probeStatus = "";
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
		valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
		valueMap.put("#SEQNO#", (new StringBuilder( String.valueOf(seqNo))).toString());
		// All four placeholders are filled before the query text is fetched. The map is applied in
		// a single replacePlaceholders call.
		valueMap.put("#COLUMNNAME#", columnName);
		String query = Database.getQueryStore().getQuery(moduleName, "GET_STATUS_QRY");
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		try {
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			if (rs.next())
				probeStatus = rs.getString(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return probeStatus;
	}

	/**
	 * Returns SEQNO, SETNO and the requested columns for the checked capture probes of one set.
	 * Each probe is joined to the amplification primer pair it selected, and only the given
	 * sequence numbers are included. It returns null on any failure.
	 */
	public ResultSet getCaptureProbeProps(List propColumns, List seqNos,
			int mSetNo, int setNo) {
		try {
			String cols = propColumns.toString().replace('[', ' ').replace(']', ' ');
			// The list's brackets become parentheses for the IN clause, so [3, 5, 9] becomes (3,
			// 5, 9). An empty list gives "()".
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');
			// The master and set numbers are appended directly into the text. Only #COLUMNSSET#,
			// #PB_CHECKED# and #SEQNOSET# are placeholders. #PB_CHECKED# is always filled with 1.
			String query = (new StringBuilder("SELECT SEQNO, CAPTUREPROBEPROPERTIES.SETNO, #COLUMNSSET#  " +
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES WHERE  CAPTUREPROBEPROPERTIES." +
					"SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND  CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# " +
					"AND SEQNO IN  #SEQNOSET# AND AMPPRIMERPROPERTIES.MSETNO=")).append(mSetNo).append
					(" AND CAPTUREPROBEPROPERTIES.MSETNO=").append(mSetNo).append
					(" AND CAPTUREPROBEPROPERTIES.SETNO=").append(setNo).append
					(" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO").toString();
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#", cols);
			valueMap.put("#PB_CHECKED#", "1");
			valueMap.put("#SEQNOSET#", seqSet);
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			return Database.getDbHandler().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same query as getCaptureProbeProps but with no set-number filter, so it covers the checked
	 * probes of every set of the master set. SETNO is returned to tell them apart.
	 */
	public ResultSet getCaptureProbePropsWithPrimer(List propColumns,
			List seqNos, int mSetNo) {
		try {
			String cols = propColumns.toString().replace('[', ' ').replace(']', ' ');
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');
			String query = (new StringBuilder("SELECT SEQNO,CAPTUREPROBEPROPERTIES.SETNO, #COLUMNSSET#  " +
					"FROM NSEQUENCE, CAPTUREPROBEPROPERTIES, AMPPRIMERPROPERTIES WHERE  CAPTUREPROBEPROPERTIES." +
					"SEQNO=NSEQUENCE.SEQNO AND AMPPRIMERPROPERTIES.SEQNO=CAPTUREPROBEPROPERTIES.SEQNO AND " +
					"AMPPRIMERPROPERTIES.SEQNO=NSEQUENCE.SEQNO AND  CAPTUREPROBEPROPERTIES.Checked =#PB_CHECKED# " +
					"AND SEQNO IN  #SEQNOSET# AND AMPPRIMERPROPERTIES." +
					"MSETNO=")).append(mSetNo).append(" AND CAPTUREPROBEPROPERTIES.MSETNO=").append(mSetNo).append
					(" AND CAPTUREPROBEPROPERTIES.SELECTEDPRIMER = AMPPRIMERPROPERTIES.PRIMERPAIRNO").toString();
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#", cols);
			valueMap.put("#PB_CHECKED#", "1");
			valueMap.put("#SEQNOSET#", seqSet);
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			return Database.getDbHandler().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Uses the same column and sequence-list rules as getCaptureProbeProps, but the SQL comes from
	 * the query store. Its master and set numbers are passed as #MSETNO# and #SETNO# placeholders.
	 */
	public ResultSet exportCaptureProbeProps(List propColumns, List seqNos,
			int mSetNo, int setNo) {
		try {
			String cols = propColumns.toString().replace
							
                                                        ('[', ' ').replace(']', ' ');
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');
			String query = Database.getQueryStore().getQuery
                                                       (moduleName, "EXPORT_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#", cols);
			valueMap.put("#PB_CHECKED#", "1");
			valueMap.put("#SEQNOSET#", seqSet);
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			return Database.getDbHandler().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * This version takes the SQL from the store, fills only columns, sequences and #MSETNO#, and
	 * sets no checked flag or set number. It returns null on failure.
	 */
	public ResultSet exportAllCaptureProbeProps(List propColumns, List seqNos, int mSetNo) {
		try {
			String cols = propColumns.toString().replace('[', ' ').replace(']', ' ');
			String seqSet = seqNos.toString().replace('[', '(').replace(']', ')');
			String query = Database.getQueryStore().getQuery(moduleName, "EXPORT_ALL_CAPTURE_PROBE_PROPS_WITHOUT_PRIMER_QRY");
			HashMap valueMap = new HashMap();
			valueMap.put("#COLUMNSSET#", cols);
			valueMap.put("#SEQNOSET#", seqSet);
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			return Database.getDbHandler().executeQuery(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the sequence count stored by insertMasterSet, taken from the last matching row, or
	 * -1 when the master set has no row or the query fails.
	 */
	public int getSequenceCount(int masterSetNo) {
		int sequencecount = -1;
		try {
			String query = (new StringBuilder ( "SELECT SEQUENCECOUNT FROM PPLEXMASTERSETINFO WHERE MSETNO = ")).
							append(masterSetNo).toString();
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			while (rs.next())
				sequencecount = rs.getInt(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sequencecount;
	}

	/**
	 * The table name is substituted for #TABLENAME#, so one stored query serves several tables.
	 * The result is the first row's SENSETYPE, or -1 when there is none.
	 */
	public int getSenseType(String tablename, int mSetNo, int setNo, int seqNo, int featureNo) {
		int senseType = -1;
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#TABLENAME#", tablename);
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
			valueMap.put("#SEQNO#", (new StringBuilder( String.valueOf(seqNo))).toString());
			valueMap.put("#FEATURENO#", (new StringBuilder( String.valueOf(featureNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_SENSETYPE_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			if (rs.next())
				senseType = rs.getInt("SENSETYPE");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return senseType;
	}

	/**
	 * Rebuilds a SequenceGroup with one set from stored rows. The group's count is the search
	 * type, and its sequence and feature lists come from the set's stored entries. Each entry's
	 * oligos are loaded into the list that insertSets reads for the same type.
	 */
	public SequenceGroup createMasterSet(String mSetName, int mSetNo, int setNo, int searchType) {
		SequenceGroup sg = new SequenceGroup(mSetNo, mSetName);
		int setno = setNo;
		OligoSequence os = new OligoSequence(sg, setno);
		int count = searchType;
		sg.setCount(count);
		List seqList = new ArrayList();
		List featureList = new ArrayList();
		List mutprobeList = new ArrayList();
		List blastList = new ArrayList();
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder ( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder ( String.valueOf(setNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_SEQ_AND_FEATURE_NO_QUERY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			// Each loop pass adds SEQNO in the body and then FEATURENO in the update clause, so
			// the two lists grow in step. If the query fails, both lists stay empty and an empty
			// set is still returned.
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			for (; rs.next(); featureList.add(new Integer(rs.getInt("FEATURENO"))))
				seqList.add(new Integer(rs.getInt("SEQNO")));

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The group's lists are filled from the same local lists that the loop below walks, so
		// position i means the same entry in both.
		sg.getSeqList().addAll(seqList);
		sg.getSeqFeaturesList().addAll(featureList);
		for (int i = 0; i < seqList.size(); i++) {
			int seqNo = ((java.lang.Integer) seqList.get(i)).intValue();
			int featureNo = ((java.lang.Integer) featureList.get(i)).intValue();
			// Type 7 adds the primer properties one by one to getOligoListCopy(), making one flat
			// list for all sequences.
			if (searchType == 7) {
				List oligoCopyList = AppData.getPrimerDao().getBestPrimerPropsForFeature(mSetNo, setNo, seqNo, featureNo);
				os.getOligoListCopy().addAll(oligoCopyList);
			} else if (searchType == 4) {
				List mutList = AppData.getCaptureProbeDao().getFeatureProbes(mSetNo, setNo, seqNo, featureNo);
				os.getOligoListAlt().add(mutList);
			} else if (searchType == 3) {
				List mutSpecificPrbList = AppData.getCaptureProbeDao().getFeatureProbes(mSetNo, setNo, seqNo, featureNo);
				os.getOligoListAlt().add(mutSpecificPrbList);
				List ampprimerList = new ArrayList();
				if (!mutSpecificPrbList.isEmpty()) {
					int selprimerpairNo = ((CaptureProbe) mutSpecificPrbList.get(0)).getSelectedPrimer();
					ampprimerList = AppData.getPrimerDao().getBestAmpPrimerPropsForFeature(mSetNo, seqNo, selprimerpairNo, featureNo);
				} else {
					// A feature with no probes adds a single null primer entry, so it still has an
					// entry in getCaptureProbePrimerList().
					ampprimerList.add(null);
				}
				os.getCaptureProbePrimerList().addAll(ampprimerList);
			} else if (searchType == 2 || searchType == 1) {
				List primerList = AppData.getPrimerDao().getBestAspePrimerPropsForFeature(mSetNo, setNo, seqNo, featureNo);
				os.getOligoList().add(primerList);
			}
		}
		// The returned group always holds exactly one set, numbered setNo.
		List setSubList = new ArrayList();
		setSubList.add(os);
		sg.getSetList().addAll(setSubList);
		return sg;
	}

	/**
	 * Clears one set's rows with the per-set delete queries, using both #MSETNO# and #SETNO#. The
	 * master row, BLAST data and result data stay. An exception skips the remaining deletes.
	 */
	public void deleteSet(int mSetNo, int setNo) {
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder( String.valueOf(setNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "DEL_SETINFO_SET_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_SETSEQUENCEINFO_SET_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_CAPTUREPROBE_SET_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_PRIMERPAIR_SET_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_ASPEPRIMER_SET_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_ERR_SET_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
			query = Database.getQueryStore().getQuery(moduleName, "DEL_PROPS_QRY_FOR_SET_MSET");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			Database.getDbHandler().executeUpdate(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the ERROR of the last row for that sequence feature in the set, or an empty string
	 * when there is none.
	 */
	public String getFeatureError(int mSetNo, int setNo, int seqNo, int featureNo) {
		String error = "";
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder ( String.valueOf(mSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder ( String.valueOf(setNo))).toString());
			valueMap.put("#SEQNO#", (new StringBuilder ( String.valueOf(seqNo))).toString());
			valueMap.put("#FEATURENO#", (new StringBuilder ( String.valueOf(featureNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_ERR_FEATURE_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			for (ResultSet rs = Database.getDbHandler().executeQuery(query); rs.next();)
				error = rs.getString("ERROR");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return error;
	}

	/**
	 * Returns the type stored by insertSetSequences: 17, 2, 1, or -1 for other counts. It returns
	 * 0 when no row matches or the query fails.
	 */
	public int getAnalysisType(int masterSetNo, int setNo, int seqNo, int featureNo) {
		int analysisType = 0;
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder ( String.valueOf(masterSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder ( String.valueOf(setNo))).toString());
			valueMap.put("#SEQNO#", (new StringBuilder ( String.valueOf(seqNo))).toString());
			valueMap.put("#FEATURENO#", (new StringBuilder ( String.valueOf(featureNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_SET_SEQ_ANALYSIS_TYPE_QUERY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			if (rs.next()) {
				analysisType = rs.getInt("ANALYSISTYPE");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return analysisType;
	}

	/**
	 * Works like getSeqStatus but also filters on the feature number. It returns the first column
	 * of the first row, or an empty string.
	 */
	public String getFeatureStatus(String columnName, int seqNo, int featureNo, int setNo, int mSetNo) {
		String probeStatus = "";
		HashMap valueMap = new HashMap();
		valueMap.put("#MSETNO#", (new StringBuilder ( String.valueOf(mSetNo))).toString());
		valueMap.put("#SETNO#", (new StringBuilder ( String.valueOf(setNo))).toString());
		valueMap.put("#SEQNO#", (new StringBuilder ( String.valueOf(seqNo))).toString());
		valueMap.put("#FEATURENO#", (new StringBuilder ( String.valueOf(featureNo))).toString());
		valueMap.put("#COLUMNNAME#", columnName);
		String query = Database.getQueryStore().getQuery(moduleName, "GET_STATUS_FEATURE_QRY");
		query = Database.getQueryStore().replacePlaceholders(query, valueMap);
		try {
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			if (rs.next())
				probeStatus = rs.getString(1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return probeStatus;
	}

	/**
	 * Lists every error row of the set as a pair of accession and error. Each accession is looked
	 * up through the sequence DAO, whatever the feature number is, with one extra query per row.
	 */
	public Vector getSetErrors(int masterSetNo, int setNo) {
		Vector errorList = new Vector();
		String query = "";
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder ( String.valueOf(masterSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder ( String.valueOf(setNo))).toString());
			query = Database.getQueryStore().replacePlaceholders("SELECT ERROR,SEQNO,FEATURENO FROM PPLEXERRORINFO WHERE MSETNO=#MSETNO# AND SETNO=#SETNO#", valueMap);
			for (ResultSet rs = Database.getDbHandler().executeQuery(query); rs.next();) {
				Vector err = new Vector();
				int seqNo = rs.getInt("SEQNO");
				int featureNo = rs.getInt("FEATURENO");
				err.add(AppData.getSequenceDao().getFeatureAccession(seqNo, featureNo));
				err.add(rs.getString("ERROR"));
				errorList.add(err);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errorList;
	}

	/**
	 * Only rows with FEATURENO -1 are read, which are errors for whole sequences. Their accessions
	 * come from this class's getAccession, as in getSetRows.
	 */
	public Vector getSeqErrors(int masterSetNo, int setNo) {
		Vector errorList = new Vector();
		String query = "";
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder ( String.valueOf(masterSetNo))).toString());
			valueMap.put("#SETNO#", (new StringBuilder ( String.valueOf(setNo))).toString());
			query = Database.getQueryStore().replacePlaceholders("SELECT ERROR,SEQNO FROM PPLEXERRORINFO WHERE MSETNO=#MSETNO# AND SETNO=#SETNO# AND FEATURENO = -1", valueMap);
			for (ResultSet rs = Database.getDbHandler().executeQuery(query); rs.next();) {
				Vector err = new Vector();
				int seqNo = rs.getInt("SEQNO");
				err.add(getAccession(seqNo));
				err.add(rs.getString("ERROR"));
				errorList.add(err);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return errorList;
	}

	/**
	 * Returns the SETNO of the first row, so the stored query's order decides which set counts as
	 * best. It returns 0 when there is none.
	 */
	public int getBestSetNo(int mSetNo) {
		int setNo = 0;
		try {
			HashMap valueMap = new HashMap();
			valueMap.put("#MSETNO#", (new StringBuilder( String .valueOf(mSetNo))).toString());
			String query = Database.getQueryStore().getQuery(moduleName, "GET_BEST_SETNO_QRY");
			query = Database.getQueryStore().replacePlaceholders(query, valueMap);
			ResultSet rs = Database.getDbHandler().executeQuery(query);
			if (rs.next())
				setNo = rs.getInt("SETNO");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return setNo;
	}

	/** The search status (status column) of the sequence's feature (main window). */
	public String getSearchStatus(String column, int seqNo, int featureNo, int startPos, int endPos) { return com.braderen.oligoproject.general.db.AppData.getPPlexMuxManager().getSearchStatus(column, seqNo, featureNo, startPos, endPos); }

	// the master sets as the primer search and the overlapping-sets dialog keep and read them
	public int nextMasterSetNo() { return getMaxMasterSetNo(); }
	/**
	 * Inserts the master row, then the sets and their sequences, in the same order as
	 * insertMasterSet.
	 */
	public void storeMasterSet(SequenceGroup sg) { insertMasterSet(sg); }
	/**
	 * Returns rows in the rowsFromResultSet layout for a single set.
	 */
	public Vector getSetData(int mSetNo, int setNo) { return getMasterSet(mSetNo, setNo); }
	/**
	 * Returns rows in the rowsFromResultSet layout for every set of the master set.
	 */
	public Vector getGroupSetData(int mSetNo) { return getAllMuxSets(mSetNo); }
	/**
	 * Returns the per-sequence status rows from getSetRows, including the HTML BLAST column and
	 * the raw BLAST column.
	 */
	public Vector getSetSeqData(int mSetNo) { return getSetRows(mSetNo); }
	/** Makes the set the checked (current) one of its master set. */
	public void retrieveSet(int mSetNo, int setNo) { updateCheckedMuxSet(mSetNo, setNo); }
	/**
	 * Returns an empty string when the feature has no stored error.
	 */
	public String getErrorMessage(int mSetNo, int setNo, int seqNo, int featureNo) { return getFeatureError(mSetNo, setNo, seqNo, featureNo); }
	/** The set of the master set that holds the sequence's feature, -1 when none does. */
	public int getKey(int mSetNo, int setNo, int seqNo, int featureNo) { return AppData.getSetHandler().getSetNo(mSetNo, setNo, seqNo, featureNo); }
}
