/*
 * Stores, lists and removes nucleotide sequences and their alignment members in the NSEQUENCE
 * table, along with the per-feature mutant search status rows, on top of the inherited
 * SequenceModule. Inserts go through addSequence: it numbers each sequence, records its features,
 * mutations and exon combinations through DBModuleFactory modules, then fills the 41-parameter
 * ADD_PROPS_QRY, while delete and deleteSubALNSeq clear the same sequence numbers from the other
 * modules. Listing queries are named entries from the query manager whose #...# placeholders are
 * filled according to itsAppMode, so the status columns returned follow the current mode.
 * getALNSeqs sets the two result flags that isPrimerResultExists and isProbeResultExists read, so
 * it has to run before those getters. Most methods print and swallow exceptions and then return
 * null, an empty result or a default value.
 */
package com.braderen.al.database;

import com.braderen.common.general.data.IAppParameters;
import com.braderen.common.general.utility.MultiplexViewUtil;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.NSequence;
import com.braderen.msa.database.MSADBModuleFactory;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.database.PAppDataBase;
import com.braderen.oligoproject.sequence.database.SequenceModule;
import com.braderen.pp.mutation.data.RSMutation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Extends the inherited SequenceModule, using its itsAppMode, itsSectionName, getColumnName,
 * isValidAccnNo, nextSeqNo and nextLocalAccNo.
 */
public class ALSequenceModule extends SequenceModule {

	/**
	 * Shared state between getALNSeqs and isPrimerResultExists: each getALNSeqs call resets it to
	 * false, then sets it to true if any member row's primer status contains SEARCH_STATUS entry
	 * 2, 1 or 4.
	 */
	boolean isALNPrimerResultExists = false;
	/**
	 * Same as the primer flag but for the probe status column; getALNSeqs only updates it when
	 * getAppMode() is not 5.
	 */
	boolean isALNProbeResultExists = false;

	/**
	 * Inserts one sequence if isValidAccnNo accepts its accession number; otherwise writes an
	 * "already exists" line to the application message document and stores nothing. Synchronized
	 * so that two callers cannot interleave numbering and inserting on this module.
	 */
	public synchronized void addSequence(NSequence aSequence) throws SQLException {
		if (isValidAccnNo(aSequence.getAccNo())) {
			// The number is assigned before anything else because the mutation, feature and
			// exon-combination records below are all keyed by it.
			aSequence.setSeqNo(nextSeqNo());
			// A sequence of original format 8 keeps the master sequence number it already carries,
			// while every other format becomes its own master. Parameter 21 stores this value, and
			// getALNSeqs later selects format-8 rows by it.
			if (aSequence.getOriginalFormat() != 8) {
				aSequence.setMasterSeqNo(aSequence.getSeqNo());
			}
			// The boolean returned here decides parameter 41 further down: true stores "Selected",
			// false stores the no-search status.
			boolean isMutationsPresent = DBModuleFactory.getRSMutationModule().add(aSequence.getSeqNo(),
					aSequence.getMutationList());
			// Whether features were added decides parameter 14: the sequence's SNP status when
			// true, the no-search status otherwise.
			boolean isFeatAdded = DBModuleFactory.getSeqFeatureModule().addFeatures(aSequence.getSeqNo(),
					aSequence.getFeatureList());
			DBModuleFactory.getSeqFeatureModule().setDefFeatureSel(aSequence.getSeqNo());
			// Every one of the 41 placeholders must be set before executeUpdate or JDBC rejects
			// the statement, so all of them are assigned below, even the ones holding only the
			// default status. The setter order does not matter.
			String insertQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_PROPS_QRY");
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
			ps.setInt(1, aSequence.getSeqNo());
			ps.setInt(3, aSequence.getOriginalFormat());
			ps.setString(4, aSequence.getDefinition());
			ps.setInt(5, aSequence.getSource());
			// Parameter 6 holds the length of the bases and parameter 8 holds the bases themselves
			// as text.
			ps.setInt(6, aSequence.getBases().length());
			ps.setInt(7, aSequence.getGINo());
			// Format 3 sequences get an accession number generated from their new sequence number;
			// all other formats keep the accession number they were read with.
			if (aSequence.getOriginalFormat() == 3) {
				ps.setString(2, nextLocalAccNo(aSequence.getSeqNo()));
			} else {
				ps.setString(2, aSequence.getAccNo());
			}
			ps.setString(8, aSequence.getBases().toString());
			// SEARCH_STATUS entry 0 is the starting status for every search-status column, so a
			// new row has no search results until a search updates it.
			String noStatus = IAppParameters.SEARCH_STATUS[0];
			ps.setString(9, noStatus);
			ps.setString(10, noStatus);
			ps.setString(11, noStatus);
			ps.setString(12, noStatus);
			ps.setString(13, noStatus);
			ps.setString(15, noStatus);
			ps.setString(16, noStatus);
			ps.setString(17, noStatus);
			ps.setString(18, noStatus);
			ps.setString(19, noStatus);
			ps.setString(20, noStatus);
			ps.setInt(21, aSequence.getMasterSeqNo());
			ps.setString(22, noStatus);
			ps.setString(23, noStatus);
			ps.setString(24, noStatus);
			ps.setString(25, noStatus);
			ps.setString(26, noStatus);
			ps.setString(27, noStatus);
			ps.setString(28, noStatus);
			ps.setString(29, noStatus);
			ps.setString(30, noStatus);
			ps.setString(31, noStatus);
			ps.setString(32, noStatus);
			ps.setString(33, noStatus);
			ps.setString(34, noStatus);
			ps.setString(35, noStatus);
			ps.setString(36, noStatus);
			ps.setString(37, noStatus);
			ps.setString(38, noStatus);
			ps.setString(39, noStatus);
			ps.setString(40, noStatus);
			if (isFeatAdded) {
				ps.setString(14, aSequence.getSnpStatus());
			} else {
				ps.setString(14, noStatus);
			}
			if (isMutationsPresent) {
				ps.setString(41, "Selected");
			} else {
				ps.setString(41, noStatus);
			}
			// The NSEQUENCE row is written before exon combinations are generated; the exon and
			// intron list is then read back for the same sequence number.
			ps.executeUpdate();
			int seqNo = aSequence.getSeqNo();
			List featureList = DBModuleFactory.getExonCombinationModule().getExonsAndIntronsList(seqNo);
			DBModuleFactory.getExonCombinationModule().generateAndAddCombination(seqNo, featureList);
		} else {
			PApplication.itsMessageDoc.insertErrorMsg(
					"Accession Number: " + aSequence.getAccNo() + " already exists." + System.getProperty("line.separator"));
		}

	}

	/**
	 * Batch insert: calls nextSeqNo once and numbers the accepted sequences consecutively from
	 * there. For example, if nextSeqNo gives 10 and the second of three sequences is rejected, the
	 * first and third get 10 and 11. Unlike the single-sequence version it records no mutations or
	 * exon combinations, and parameter 41 is always the no-search status.
	 */
	public synchronized void addSequence(List aSeqList) throws SQLException {
		int seqNo = nextSeqNo();
		Iterator aSeqItr = aSeqList.iterator();
		String insertQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "ADD_PROPS_QRY");
		// One prepared statement is reused for the whole list; every parameter is set again on
		// each pass, so no value carries over from the previous sequence.
		PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
		while (aSeqItr.hasNext()) {
			NSequence aSeq = (NSequence) aSeqItr.next();
			// A rejected accession number does not consume a sequence number, because seqNo only
			// advances inside this branch.
			if (isValidAccnNo(aSeq.getAccNo())) {
				aSeq.setSeqNo(seqNo++);
				// Same master rule as the single insert: format 8 keeps its given master number,
				// every other format points at itself.
				if (aSeq.getOriginalFormat() != 8) {
					aSeq.setMasterSeqNo(aSeq.getSeqNo());
				}
				boolean isFeatAdded = DBModuleFactory.getSeqFeatureModule().addFeatures(aSeq.getSeqNo(),
						aSeq.getFeatureList());
				DBModuleFactory.getSeqFeatureModule().setDefFeatureSel(aSeq.getSeqNo());
				ps.setInt(1, aSeq.getSeqNo());
				ps.setInt(3, aSeq.getOriginalFormat());
				ps.setString(4, aSeq.getDefinition());
				ps.setInt(5, aSeq.getSource());
				ps.setInt(6, aSeq.getBases().length());
				ps.setInt(7, aSeq.getGINo());
				if (aSeq.getOriginalFormat() == 3) {
					ps.setString(2, nextLocalAccNo(aSeq.getSeqNo()));
				} else {
					ps.setString(2, aSeq.getAccNo());
				}
				ps.setString(8, aSeq.getBases().toString());
				String noStatus = IAppParameters.SEARCH_STATUS[0];
				ps.setString(9, noStatus);
				ps.setString(10, noStatus);
				ps.setString(11, noStatus);
				ps.setString(12, noStatus);
				ps.setString(13, noStatus);
				ps.setString(15, noStatus);
				ps.setString(16, noStatus);
				ps.setString(17, noStatus);
				ps.setString(18, noStatus);
				ps.setString(19, noStatus);
				ps.setString(20, noStatus);
				ps.setInt(21, aSeq.getMasterSeqNo());
				ps.setString(22, noStatus);
				ps.setString(23, noStatus);
				ps.setString(24, noStatus);
				ps.setString(25, noStatus);
				ps.setString(26, noStatus);
				ps.setString(27, noStatus);
				ps.setString(28, noStatus);
				ps.setString(29, noStatus);
				ps.setString(30, noStatus);
				ps.setString(31, noStatus);
				ps.setString(32, noStatus);
				ps.setString(33, noStatus);
				ps.setString(34, noStatus);
				ps.setString(35, noStatus);
				ps.setString(36, noStatus);
				ps.setString(37, noStatus);
				ps.setString(38, noStatus);
				ps.setString(39, noStatus);
				ps.setString(40, noStatus);
				ps.setString(41, noStatus);
				if (isFeatAdded) {
					ps.setString(14, aSeq.getSnpStatus());
				} else {
					ps.setString(14, noStatus);
				}
				ps.executeUpdate();
			} else {
				// The error is logged and the loop moves on to the next sequence, so one duplicate
				// does not stop the batch.
				PApplication.itsMessageDoc.insertErrorMsg("Accession Number: " + aSeq.getAccNo()
						+ " already exists." + System.getProperty("line.separator"));
			}
		}
	}

	/**
	 * Returns the rows of GET_SEL_ALN_SEQ_QRY for one selected sequence, with both format
	 * placeholders set to 8 and the status columns chosen by itsAppMode. Returns null if building
	 * or running the query throws.
	 */
	public ResultSet getNewNSeqRS(int aSelectedSeqNo) {
		try {
			String getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_SEL_ALN_SEQ_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#ORIGFORMAT#", "8");
			replacePatterns.put("#ORIGFORMAT1#", "8");
			// Fills the format placeholders first; the mode switch then fills the status and
			// sequence-number placeholders on the result.
			getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
			// Each case maps the two generic status placeholders to that mode's primer and probe
			// columns. Modes 2, 99, 102 and 107 all use the EXP columns, and mode 5 uses
			// SYBRPRIMERSTATUS for both placeholders. A mode not listed runs the query with only
			// the format placeholders filled.
			switch (itsAppMode) {
			case 0:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 1:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 2:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 3:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "ALPHAPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "ALPHAPROBESTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 4:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "FRETPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "FRETPROBESTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 5:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 99:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 102:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 107:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			// Mode 108 replaces the query built above with GET_SEL_PPLEX_ALN_SEQ_QRY, so it fills
			// the format placeholders again in its own map.
			case 108:
				String strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_SEL_PPLEX_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "8");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PPLEXPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "CAPTUREPROBESEARCHSTATUS"));
				replacePatterns.put("#SEQNO#", aSelectedSeqNo + "");
				getQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
				break;
			}
			return PAppDataBase.getDatabase().executeQuery(getQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns the sequence list for the current mode: GET_ALN_SEQ_QRY with format placeholders 7
	 * and 8, plus mode-specific status columns. Modes 99, 102, 107 and 108 switch to their own
	 * named queries. Returns null if anything throws.
	 */
	public ResultSet getNSeqRS() {
		try {
			String getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ALN_SEQ_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#ORIGFORMAT#", "7");
			replacePatterns.put("#ORIGFORMAT1#", "8");
			getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
			switch (itsAppMode) {
			case 0:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 1:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			// Only mode 2 fills the four BLAST status placeholders in addition to the primer and
			// probe columns.
			case 2:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PPBLASTSTATUS#", getColumnName(0, "PPAIRBLASTSEARCHSTATUS") + "");
				replacePatterns.put("#PROBEBLASTSTATUS#", getColumnName(0, "PROBEBLASTSEARCHSTATUS") + "");
				replacePatterns.put("#AMPLBLASTSTATUS#", getColumnName(0, "AMPLICONBLASTSEARCHSTATUS") + "");
				replacePatterns.put("#SEQBLASTSTATUS#", getColumnName(0, "BLASTSEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 3:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "ALPHAPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "ALPHAPROBESTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 4:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "FRETPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "FRETPROBESTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 5:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			// For modes 99, 102 and 107 the query built above is discarded and a mode-specific
			// query is loaded, with the formats set again and the same single status column used
			// for both placeholders.
			case 99:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_MLPA_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 102:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_PAMARRAY_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PAMARRAYPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PAMARRAYPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 107:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_NEAT_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "NEATPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "NEATPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			// Mode 108 also loads its own query, but it fills two different columns:
			// PPLEXPRIMERSEARCHSTATUS for primers and CAPTUREPROBESEARCHSTATUS for probes.
			case 108:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_PRIMERPLEX_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PPLEXPRIMERSEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "CAPTUREPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			}
			return PAppDataBase.getDatabase().executeQuery(getQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Variant of getNSeqRS for the file chooser: the base query sets both format placeholders to 8
	 * rather than 7 and 8. Mode 2 maps to PRIMERSEARCHSTATUS and PROBESEARCHSTATUS instead of the
	 * EXP columns. Modes 99 to 108 match getNSeqRS exactly.
	 */
	public ResultSet getNSeqRSForFileChooser() {
		try {
			String getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ALN_SEQ_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#ORIGFORMAT#", "8");
			replacePatterns.put("#ORIGFORMAT1#", "8");
			getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
			switch (itsAppMode) {
			case 0:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 1:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 2:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 3:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "ALPHAPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "ALPHAPROBESTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 4:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "FRETPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "FRETPROBESTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 5:
				replacePatterns = new HashMap();
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			// The mode-specific queries use formats 7 and 8, even though the base query above used
			// 8 and 8.
			case 99:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_MLPA_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "MLPAPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 102:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_PAMARRAY_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PAMARRAYPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PAMARRAYPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 107:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_NEAT_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "NEATPROBESEARCHSTATUS") + "");
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "NEATPROBESEARCHSTATUS") + "");
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			case 108:
				getQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_PRIMERPLEX_ALN_SEQ_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#ORIGFORMAT#", "7");
				replacePatterns.put("#ORIGFORMAT1#", "8");
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PPLEXPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "CAPTUREPROBESEARCHSTATUS"));
				getQry = PAppDataBase.getQueryManager().getQuery(getQry, replacePatterns);
				break;
			}
			return PAppDataBase.getDatabase().executeQuery(getQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Removes a sequence and its records from every module listed here. If its type is 7 (looked
	 * up through the application's shared sequence module), its alignment members and alignment
	 * results are removed first, while the sequence's own row still exists to be read.
	 */
	public void delete(int aSeqNo) {
		if (PApplication.itsSeqModule.getSeqType(aSeqNo) == 7) {
			deleteSubALNSeq(aSeqNo);
		}
		deleteSequence(aSeqNo);
		DBModuleFactory.getBeaconPrimerModule().delete(aSeqNo);
		DBModuleFactory.getTaqManPrimerModule().delete(aSeqNo);
		DBModuleFactory.getAlphaPrimerModule().delete(aSeqNo);
		DBModuleFactory.getFRETPrimerModule().delete(aSeqNo);

		DBModuleFactory.getTaqManModuleInstance().delete(aSeqNo);
		DBModuleFactory.getBeaconModuleInstance().delete(aSeqNo);
		DBModuleFactory.getFRETProbeModuleInstance().delete(aSeqNo);
		DBModuleFactory.getAlphaProbeModuleInstance().delete(aSeqNo);

		DBModuleFactory.getBlastModuleInstance().delete(aSeqNo);
		DBModuleFactory.getTemplateStructModule().delete(aSeqNo);
		DBModuleFactory.getSearchParamsModule().delete(aSeqNo);
		DBModuleFactory.getRCondModuleInstance().delete(aSeqNo);
		DBModuleFactory.getSYBRGreenPrimerModule().delete(aSeqNo);
		DBModuleFactory.getPrimerParameterModule().delete(aSeqNo);
		DBModuleFactory.getBeaconParameterModule().delete(aSeqNo);
		DBModuleFactory.getTaqManParameterModule().delete(aSeqNo);
		DBModuleFactory.getFRETParameterModule().delete(aSeqNo);
		DBModuleFactory.getSeqFeatureModule().delete(aSeqNo);
		// deleteAllUsage runs before delete on the BLAST parameter module, so usage records are
		// cleared before the parameters themselves.
		DBModuleFactory.getBlastParameterModule().deleteAllUsage(aSeqNo);
		DBModuleFactory.getBlastParameterModule().delete(aSeqNo);

		DBModuleFactory.getExpProbeModuleInstance().delete(aSeqNo);
		DBModuleFactory.getExpPrimerModule().delete(aSeqNo);
		DBModuleFactory.getExonCombinationModule().delete(aSeqNo);
		DBModuleFactory.getExpProbeModuleInstance().deleteSpliceResultInfo(aSeqNo);
		DBModuleFactory.getExpProbeModuleInstance().deleteSpliceErrorResult(aSeqNo);
		DBModuleFactory.getMLPAMutationModule().delete(aSeqNo);
		DBModuleFactory.getMLPAProbeModule().delete(aSeqNo);
		DBModuleFactory.getMLPAProbeModule().deleteMLPASnpInfo(aSeqNo);
		DBModuleFactory.getMLPAProbeModule().deleteRepeatMaskInfo(aSeqNo);

		DBModuleFactory.getPamArrayModule().delete(aSeqNo);
		DBModuleFactory.getPamArrayPrimerModule().delete(aSeqNo);
		DBModuleFactory.getNEATProbeModule().deleteSeqProps(aSeqNo);

		DBModuleFactory.getPPlexProbeModule().delete(aSeqNo);
		DBModuleFactory.getPPlexPrimerModule().delete(aSeqNo);
		DBModuleFactory.getPPlexPrimerModule().deletePPlexPrimer(aSeqNo);
		// deleteNSNP only removes mutant search rows when the sequence reports a non-empty
		// mutation status.
		deleteNSNP(aSeqNo);
		DBModuleFactory.getRSMutationModule().delete(aSeqNo);

		DBModuleFactory.getPPlexAmpliconModule().deleteAmpliconForSeq(aSeqNo);
	}

	/**
	 * Removes every member returned by getALNSeqInfoListFromDB for this number, covering the
	 * NSEQUENCE row and the per-sequence records of a subset of the modules that delete uses. It
	 * then clears the alignment-level results, minimal sets, positive sets and PPLEX alignment
	 * data, all keyed by the number passed in.
	 */
	public void deleteSubALNSeq(int aSeqNo) {
		// Read through the application's shared sequence module; the list holds AlignedSeqInfo
		// entries whose sequence number identifies each member.
		List mSeqInfoList = PApplication.itsSeqModule.getALNSeqInfoListFromDB(aSeqNo);
		for (int i = 0; i < mSeqInfoList.size(); i++) {
			AlignedSeqInfo mSeqInfo = (AlignedSeqInfo) mSeqInfoList.get(i);
			int seqNo = mSeqInfo.getSeqNo();
			deleteSequence(seqNo);
			DBModuleFactory.getExpProbeModuleInstance().delete(seqNo);
			DBModuleFactory.getExpPrimerModule().delete(seqNo);

			DBModuleFactory.getBeaconPrimerModule().delete(seqNo);
			DBModuleFactory.getTaqManPrimerModule().delete(seqNo);
			DBModuleFactory.getAlphaPrimerModule().delete(seqNo);
			DBModuleFactory.getFRETPrimerModule().delete(seqNo);

			DBModuleFactory.getTaqManModuleInstance().delete(seqNo);
			DBModuleFactory.getBeaconModuleInstance().delete(seqNo);
			DBModuleFactory.getFRETProbeModuleInstance().delete(seqNo);
			DBModuleFactory.getAlphaProbeModuleInstance().delete(seqNo);

			DBModuleFactory.getBlastModuleInstance().delete(seqNo);
			DBModuleFactory.getTemplateStructModule().delete(seqNo);
			DBModuleFactory.getSearchParamsModule().delete(seqNo);
			DBModuleFactory.getRCondModuleInstance().delete(seqNo);
			DBModuleFactory.getSYBRGreenPrimerModule().delete(seqNo);
			DBModuleFactory.getPPlexProbeModule().delete(seqNo);
			DBModuleFactory.getPPlexPrimerModule().delete(seqNo);
			DBModuleFactory.getPPlexAmpliconModule().deleteAmpliconForSeq(seqNo);
		}
		// These deletions use aSeqNo, not a member number, so they run once after the loop rather
		// than once per member.
		MSADBModuleFactory.getALNResultDetailsModule().deleteALNResults(aSeqNo);
		MSADBModuleFactory.getMinProbeMatrixModuleInstance().deleteAllMinimalSet(aSeqNo);
		MSADBModuleFactory.getPositiveSetSeqInfoModule().deleteAllPositiveSetSeqInfo(aSeqNo);
		DBModuleFactory.getPPlexProbeModule().deleteAlnAnalysisDetails(aSeqNo);
		DBModuleFactory.getPPlexProbeModule().deleteAlnSet(aSeqNo);
	}

	/**
	 * Reads ORIGFORMAT for a sequence through GET_ORIG_FORMAT_QRY. Returns -1 when the query or
	 * the read throws.
	 */
	@Override
	public int getSeqType(int aSeqNo) {
		int orig_Format = -1;
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ORIG_FORMAT_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#SEQNO#", aSeqNo + "");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			// Only the first row is read; the column is taken from it without checking whether
			// next() found one, so a missing row ends in the catch and returns -1.
			rs.next();
			orig_Format = rs.getInt("ORIGFORMAT");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return orig_Format;
	}

	/**
	 * Returns the ACCNNO of the first row from GET_ORIGINALACCNO_QRY, or "" when there is no row
	 * or the query throws.
	 */
	@Override
	public String getAccNo(int aSeqNo) {
		String seqAccNo = "";
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_ORIGINALACCNO_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#SEQNO#", aSeqNo + "");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			if (rs.next()) {
				seqAccNo = rs.getString("ACCNNO");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqAccNo;
	}

	/**
	 * Builds one table row per format-8 sequence whose master is aSeqNo, and sets the two result
	 * flags along the way. aMode chooses the status column names, and getAppMode() decides whether
	 * the probe column is included. Returns null if the query or a read throws.
	 */
	@Override
	public Vector getALNSeqs(int aSeqNo, int aMode) {
		isALNPrimerResultExists = false;
		isALNProbeResultExists = false;
		try {
			String strQry = "";
			String lProbeSearchStatus = "";
			String lPrimerSearchStatus = "";
			// Modes not listed leave both column names empty, so the SELECT text is built with
			// empty column names.
			switch (aMode) {
			case 0:
				lProbeSearchStatus = "BEACONSEARCHSTATUS";
				lPrimerSearchStatus = "PRIMERSEARCHSTATUS";
				break;
			case 1:
				lProbeSearchStatus = "PROBESEARCHSTATUS";
				lPrimerSearchStatus = "TAQMANPRIMERSEARCHSTATUS";
				break;
			case 2:
				lProbeSearchStatus = "EXPPROBESEARCHSTATUS";
				lPrimerSearchStatus = "EXPPRIMERSEARCHSTATUS";
				break;
			case 4:
				lProbeSearchStatus = "FRETPROBESTATUS";
				lPrimerSearchStatus = "FRETPRIMERSTATUS";
				break;
			case 5:
				lProbeSearchStatus = "SYBRPRIMERSTATUS";
				lPrimerSearchStatus = "SYBRPRIMERSTATUS";
				break;
			case 108:
				lProbeSearchStatus = "CAPTUREPROBESEARCHSTATUS";
				lPrimerSearchStatus = "AMPPRIMERSEARCHSTATUS";
				break;
			}
			// In app mode 5 the probe column is left out of the SELECT, so each row has four
			// entries instead of five.
			if (getAppMode()!=5) {
				strQry = "SELECT ACCNNO, " + lProbeSearchStatus + ", " + lPrimerSearchStatus
						+ ", BLASTSEARCHSTATUS, SEQNO FROM NSEQUENCE WHERE "
						+ "ORIGFORMAT = " + 8 + " AND MASTERSEQNO = " + aSeqNo;
			} else {
				strQry = "SELECT ACCNNO, " + lPrimerSearchStatus
						+ ", BLASTSEARCHSTATUS, SEQNO FROM NSEQUENCE WHERE "
						+ "ORIGFORMAT = " + 8 + " AND MASTERSEQNO = " + aSeqNo;
			}
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			Vector probeVector = new Vector();
			while (rs.next()) {
				Vector aVector = new Vector();
				aVector.add(rs.getString("ACCNNO")); // Sequence Acc.No

				if (getAppMode()!=5) {
					String probeStatus = rs.getString(lProbeSearchStatus);
					// A status counts as a result when it contains SEARCH_STATUS entry 2, 1 or 4
					// anywhere in its text. The chain stops at the first match, and any match sets
					// the flag.
					if (probeStatus.indexOf(IAppParameters.SEARCH_STATUS[2]) > -1) {
						isALNProbeResultExists = true;
					} else if (probeStatus.indexOf(IAppParameters.SEARCH_STATUS[1]) > -1) {
						isALNProbeResultExists = true;
					} else if (probeStatus.indexOf(IAppParameters.SEARCH_STATUS[4]) > -1) {
						isALNProbeResultExists = true;
					}
					aVector.add(probeStatus);
				}
				
				String primerStatus = rs.getString(lPrimerSearchStatus);
				if (primerStatus.indexOf(IAppParameters.SEARCH_STATUS[2]) > -1) {
					isALNPrimerResultExists = true;
				} else if (primerStatus.indexOf(IAppParameters.SEARCH_STATUS[1]) > -1) {
					isALNPrimerResultExists = true;
				} else if (primerStatus.indexOf(IAppParameters.SEARCH_STATUS[4]) > -1) {
					isALNPrimerResultExists = true;
				}
				aVector.add(primerStatus);

				String blastSearchStatus = rs.getString("BLASTSEARCHSTATUS");
				// Any BLAST status other than the no-search value is shown as an underlined HTML
				// "Complete"; the no-search value passes through unchanged.
				if (!blastSearchStatus.equals(IAppParameters.SEARCH_STATUS[0])) {
					blastSearchStatus = "<HTML><U>Complete</U></HTML>";
				}
				aVector.add(blastSearchStatus);

				// The sequence number goes last so the table can map a row back to its sequence;
				// rows are accession, probe status (if included), primer status, BLAST status,
				// sequence number.
				aVector.add(new Integer(rs.getInt("SEQNO")));
				probeVector.add(aVector);
			}
			return probeVector;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Reads the aligned members of a master sequence from GET_ALN_SEQ_INFO_QRY, with both format
	 * placeholders set to 7. Column 1 is the sequence number, column 2 the accession number and
	 * column 3 the definition. Returns null if anything throws.
	 */
	@Override
	public List getALNSeqInfoListFromDB (int masterSeq) {
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "GET_ALN_SEQ_INFO_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#MASTERSEQNO#", masterSeq + "");
			replacePatterns.put("#ORIGFORMAT#", "7");
			replacePatterns.put("#ORIGFORMAT1#", "7");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			List seqInfoList = new ArrayList ();
			while (rs.next()) {
				rs.getInt(1);
				String accnNo = rs.getString(2);
				String defn = rs.getString(3);
				// Each entry carries accession number, definition and sequence number;
				// deleteSubALNSeq relies on the sequence number.
				AlignedSeqInfo aseqInfo = new AlignedSeqInfo (accnNo, defn);
				aseqInfo.setSeqNo(rs.getInt(1));
				seqInfoList.add(aseqInfo);
			}
			return seqInfoList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Lists all format-7 sequences with their primer and probe status columns for modes 0, 1, 2, 5
	 * and 108; for other modes the two placeholders stay in the SQL as written. Returns null on
	 * failure.
	 */
	public ResultSet getALNFileNSeqRS() {
		try {
			String strQry = "SELECT NSEQUENCE.ACCNNO, #PRIMERSTATUS#, #PROBESTATUS# , NSEQUENCE.BLASTSEARCHSTATUS, "
					+ "NSEQUENCE.SNPSTATUS, NSEQUENCE.SECSTRUCTSTATUS, NSEQUENCE.DEFINITION, "
					+ "NSEQUENCE.SEQNO,NSEQUENCE.SEQLENGTH, NSEQUENCE.SOURCE FROM NSEQUENCE WHERE "
					+ "NSEQUENCE.ORIGFORMAT = " + 7;
			HashMap replacePatterns = new HashMap();
			if (itsAppMode == 0) {
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "PRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "BEACONSEARCHSTATUS"));
			} else if (itsAppMode == 1) {
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "TAQMANPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "PROBESEARCHSTATUS"));
			} else if (itsAppMode == 2) {
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "EXPPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "EXPPROBESEARCHSTATUS"));
			} else if (itsAppMode == 5) {
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "SYBRPRIMERSTATUS"));
			} else if (itsAppMode == 108) {
				replacePatterns.put("#PRIMERSTATUS#", getColumnName(0, "AMPPRIMERSEARCHSTATUS"));
				replacePatterns.put("#PROBESTATUS#", getColumnName(0, "CAPTUREPROBESEARCHSTATUS"));
			}
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			return PAppDataBase.getDatabase().executeQuery(strQry);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns only the accession numbers of format-7 rows. Unlike the other list queries, it has
	 * no catch.
	 */
	public ResultSet getALNSeqAccNos() {
		String str = "SELECT NSEQUENCE.ACCNNO " + "FROM NSEQUENCE "
				+ "WHERE NSEQUENCE.ORIGFORMAT = " + 7;
		return PAppDataBase.getDatabase().executeQuery(str);
	}

	/**
	 * Copies the stored feature, mutation, selection, SNP, repeat-mask, RS mutation and
	 * exon-combination rows of each old sequence onto the new sequence at the same list index. The
	 * two lists are paired by position, so aNewSeqList must be at least as long as anOldSeqList. A
	 * shorter list, or any failing query, throws into the catch, which ends the whole copy after
	 * printing the trace.
	 */
	public void updateCopiedSeq(List anOldSeqList, List aNewSeqList) {
		try {
			// Nothing is copied when either list is empty.
			if (anOldSeqList.size() == 0)
				return;
			if (aNewSeqList.size() == 0)
				return;
			int oldseqno = -1;
			int newSeqno = -1;
			for (int i = 0; i < anOldSeqList.size(); i++) {
				oldseqno = ((Integer) anOldSeqList.get(i)).intValue();
				newSeqno = ((Integer) aNewSeqList.get(i)).intValue();
				// FEATUREINFO
				String str = "SELECT * FROM FEATUREINFO WHERE SEQNO = " + oldseqno;
				ResultSet rst = PAppDataBase.getDatabase().executeQuery(str);
				int featureNo = -1;
				String featureType = "";
				String featureName = "";
				String locationDesc = "";
				int startPos = -1;
				int endPos = -1;
				String bases = "";
				int senseType = 1;
				String desc = "";
				boolean status = true;
				while (rst.next()) {
					featureNo = rst.getInt("FEATURENO");
					featureType = rst.getString("FEATURETYPE");
					featureName = rst.getString("FEATURENAME");
					locationDesc = rst.getString("LOCATIONDESC");
					startPos = rst.getInt("STARTPOS");
					endPos = rst.getInt("ENDPOS");
					bases = rst.getString("BASES");
					senseType = rst.getInt("SENSETYPE");
					desc = rst.getString("DESCRIPTION");
					status = rst.getBoolean("STATUS");
					// FEATUREINFO rows are copied column for column, with only the sequence number
					// changed to the new one.
					String insertQry = "INSERT INTO FEATUREINFO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
					ps.setInt(1, newSeqno);
					ps.setInt(2, featureNo);
					ps.setString(3, featureType);
					ps.setString(4, featureName);
					ps.setString(5, locationDesc);
					ps.setInt(6, startPos);
					ps.setInt(7, endPos);
					ps.setString(8, bases);
					ps.setInt(9, senseType);
					ps.setString(10, desc);
					ps.setBoolean(11, status);
					ps.executeUpdate();
				}
				// EXONMUTATIONINFO
				str = "SELECT * FROM EXONMUTATIONINFO WHERE SEQNO = " + oldseqno;
				rst = PAppDataBase.getDatabase().executeQuery(str);
				int subFeaturenO = -1;
				int mutationNO = -1;
				String subFeatureName = "";
				String mutationSite = "";
				boolean isSelected = true;
				while (rst.next()) {
					subFeaturenO = rst.getInt("FEATURENO");
					mutationNO = rst.getInt("MUTATIONNO");
					subFeatureName = rst.getString("FEATURENAME");
					mutationSite = rst.getString("MUTATIONSITE");
					isSelected = rst.getBoolean("ISSELECTED");
					String insertQry = "INSERT INTO EXONMUTATIONINFO VALUES (?, ?, ?, ?, ?, ?)";
					PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
					ps.setInt(1, newSeqno);
					ps.setInt(2, subFeaturenO);
					ps.setInt(3, mutationNO);
					ps.setString(4, subFeatureName);
					ps.setString(5, mutationSite);
					ps.setBoolean(6, isSelected);
					ps.executeUpdate();
				}
				// MUTATIONINFO
				str = "SELECT * FROM MUTATIONINFO WHERE SEQNO = " + oldseqno;
				rst = PAppDataBase.getDatabase().executeQuery(str);
				int mutationSerialNo = -1;
				int mutation_SeqNo = -1;
				int mutation_FeatureNo = -1;
				int mutation_Mutationno = -1;
				String mutation_Type = "";
				String mutationPreviousBase = "";
				String mutationChangedBase = "";
				String bases2 = "";
				int mutationDelBases = -1;
				int mutationPosition = -1;
				boolean isSelectedbase = true;
				while (rst.next()) {
					// Each copied MUTATIONINFO row gets a fresh serial number from the MLPA
					// mutation module; the other columns are copied as read, with the new sequence
					// number in position 2.
					mutationSerialNo = DBModuleFactory.getMLPAMutationModule().getNextSerialNo();
					mutation_FeatureNo = rst.getInt("FEATURENO");
					mutation_Mutationno = rst.getInt("MUTATIONNO");
					mutation_Type = rst.getString("MUTATIONTYPE");
					mutationPreviousBase = rst.getString("OLDBASES");
					mutationChangedBase = rst.getString("NEWBASES");
					mutationDelBases = rst.getInt("STARTPOSITION");
					mutationPosition = rst.getInt("ENDPOSITION");
					isSelectedbase = rst.getBoolean("ISSELECTED");
					String insertQry = "INSERT INTO MUTATIONINFO VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
					PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
					ps.setInt(1, mutationSerialNo);
					ps.setInt(2, newSeqno);
					ps.setInt(3, mutation_FeatureNo);
					ps.setInt(4, mutation_Mutationno);
					ps.setString(5, mutation_Type);
					ps.setString(6, mutationPreviousBase);
					ps.setString(7, mutationChangedBase);
					ps.setInt(8, mutationDelBases);
					ps.setInt(9, mutationPosition);
					ps.setBoolean(10, isSelectedbase);
					ps.executeUpdate();
				}
				// FEATURESSELECTED
				str = "SELECT * FROM FEATURESSELECTED WHERE SEQNO = " + oldseqno;
				rst = PAppDataBase.getDatabase().executeQuery(str);
				int fsNo = -1;
				int mode = -1;
				while (rst.next()) {
					fsNo = rst.getInt("FEATURENO");
					mode = rst.getInt("MODE");
					// FEATURESSELECTED rows are inserted as plain SQL text built from the three
					// integer values.
					String insertQry = "INSERT INTO FEATURESSELECTED VALUES (" + newSeqno + "," + fsNo + ", " + mode
							+ " )";
					PAppDataBase.getDatabase().executeUpdate(insertQry);
				}
				// MLPASNPINFO
				str = "SELECT * FROM MLPASNPINFO WHERE SEQNO = " + oldseqno;
				rst = PAppDataBase.getDatabase().executeQuery(str);
				int snpNo = -1;
				String previousBase = "";
				String changeBase = "";
				int snpPosition = -1;
				int strand = 1;
				while (rst.next()) {
					snpNo = rst.getInt("SNO");
					previousBase = rst.getString("OLDBASES");
					changeBase = rst.getString("NEWBASES");
					snpPosition = rst.getInt("SNPPOS");
					// The selection flag variable from the MUTATIONINFO block is reused for each
					// SNP row, and every row overwrites it before use.
					isSelectedbase = rst.getBoolean("ISSELECTED");
					String insertQry = "INSERT INTO MLPASNPINFO VALUES (?, ?, ?, ?, ?, ?)";
					PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
					ps.setInt(1, snpNo);
					ps.setInt(2, newSeqno);
					ps.setString(3, previousBase);
					ps.setString(4, changeBase);
					ps.setInt(5, snpPosition);
					ps.setBoolean(6, isSelectedbase);
					ps.executeUpdate();
				}
				// REPEATMASKINFO
				str = "SELECT * FROM REPEATMASKINFO WHERE SEQNO = " + oldseqno;
				rst = PAppDataBase.getDatabase().executeQuery(str);
				int no = -1;
				int sartPos = -1;
				int endPos2 = -1;
				while (rst.next()) {
					no = rst.getInt("REPEATNO");
					sartPos = rst.getInt("STARTPOS");
					endPos2 = rst.getInt("ENDPOS");
					// REPEATMASKINFO rows keep their repeat number and positions and take the new
					// sequence number in second place.
					String insertQry = "INSERT INTO REPEATMASKINFO VALUES (" + no + "," + newSeqno + ","
							+ sartPos + "," + endPos2 + ")";
					PAppDataBase.getDatabase().executeUpdate(insertQry);
				}
				// RSMutation
				String insertQry = "";
				int seqNo2 = 0;
				Object object = null;
				str = "SELECT * FROM RSMUTATION WHERE SEQNO = " + oldseqno;
				rst = PAppDataBase.getDatabase().executeQuery(str);
				while (rst.next()) {
				    // RS mutation rows use the named ADD_PROPS_QRY of the RSMUTATION section. They
				    // reuse the feature variables from the FEATUREINFO block, which each row here
				    // overwrites.
				    insertQry = PAppDataBase.getQueryManager().getQuery("RSMUTATION", "ADD_PROPS_QRY");
				    PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(insertQry);
	
					featureNo = rst.getInt("FEATURENO");
					featureType = rst.getString("FEATURETYPE");
					featureName = rst.getString("FEATURENAME");
					startPos = rst.getInt("STARTPOS");
					endPos = rst.getInt("ENDPOS");
					bases2 = rst.getString("BASES");
					status = rst.getBoolean("STATUS");
					String wildBases = rst.getString("WILDBASES");
					boolean isMultipleMutantBases = rst.getBoolean("ISMULTIPLEMUTANTBASES");
					// The mutant bases list is read and written as a plain object, so whatever
					// type the driver returns is passed back unchanged.
					Object mutantBasesList = rst.getObject("MUTANTBASESLIST");
					
					ps.setInt(1, newSeqno);
					ps.setInt(2, featureNo);
					ps.setString(3, featureType);
					ps.setString(4, featureName);
					ps.setInt(5, startPos);
					ps.setInt(6, endPos);
					ps.setString(7, bases2);
					ps.setBoolean(8, status);
					ps.setString(9, wildBases);
					ps.setBoolean(10, isMultipleMutantBases);
					ps.setObject(11, mutantBasesList);
					
					ps.executeUpdate();
				}
				// Exon combinations are taken from the old sequence and added under the new number
				// last, after all row tables are copied.
				List newExonCmb = DBModuleFactory.getExonCombinationModule().getAllCombinations(oldseqno);
				DBModuleFactory.getExonCombinationModule().addCombination(newSeqno, newExonCmb);
			}
			return;
		} catch (Exception ex) {
			ex.printStackTrace();
			return;
		}
	}

	/**
	 * Only meaningful after getALNSeqs, which sets this flag; before any call it is false.
	 */
	public boolean isPrimerResultExists() {
		return isALNPrimerResultExists;
	}

	/**
	 * Only meaningful after getALNSeqs; the flag stays false when getAppMode() is 5, because the
	 * probe column is not read then.
	 */
	public boolean isProbeResultExists() {
		return isALNProbeResultExists;
	}

	/**
	 * Returns the accession numbers that CHECK_SEQNO_QRY yields for the given sequence numbers.
	 * The list text has its brackets turned into parentheses to fill an IN clause; for example,
	 * "[4, 7]" becomes "(4, 7)". An error while reading returns whatever was collected so far.
	 */
	public List checkSequenceNos(List aSeqList) {
		List accNoList = new ArrayList();
		String strSeq = MultiplexViewUtil.listToString(aSeqList);
		strSeq = strSeq.replace('[', '(').replace(']', ')');
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "CHECK_SEQNO_QRY");
		HashMap replacePatterns = new HashMap();
		replacePatterns.put("#SEQNOLIST#", strSeq);
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		try {
			while (rs.next()) {
				accNoList.add(rs.getObject("ACCNNO"));
			}
			return accNoList;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return accNoList;
	}

	/**
	 * Returns an NSequence holding only the primer and probe status of one sequence feature from
	 * GET_SEQ_FEATURENO_QRY; the object stays blank when there is no row or the query fails.
	 */
	public NSequence getNSnpSequenceObj(int selectedSeqNo, int featureno) {
		NSequence seqObj = new NSequence();
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_SEQ_FEATURENO_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#SEQNO#", selectedSeqNo + "");
			replacePatterns.put("#FEATURENO#", featureno + "");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			if (rs.next()) {
				seqObj.setPrimerStatus(rs.getString("PRIMERSEARCHSTATUS"));
				seqObj.setProbeStatus(rs.getString("PROBESEARCHSTATUS"));
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return seqObj;
	}

	/**
	 * Upsert for a primer pair's status on one sequence feature. If a mutant search row exists,
	 * only its PRIMERSEARCHSTATUS column is updated. Otherwise a new row is inserted with the
	 * status in parameter 3 and the other six text parameters empty.
	 */
	public void addSnpSeqInNSnpSequence(PrimerPair aPair, int aSeqNo, int featureNo) {
		PrimerPair aPrimerPair = aPair;
		HashMap replacePatterns = new HashMap();
		try {
			if (isMutantSearchStatusExist(aSeqNo, featureNo)) {
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_FEATURE_STATUS_QRY");
				replacePatterns.put("#STATUS_COL#", "PRIMERSEARCHSTATUS");
				String strQuery = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQuery);
				// Parameter order for UPDATE_FEATURE_STATUS_QRY is status, then sequence number,
				// then feature number, and every update in this module follows it.
				ps.setString(1, aPair.getStatus());
				ps.setInt(2, aSeqNo);
				ps.setInt(3, featureNo);
				ps.executeUpdate();
			} else {
				String strRegion = "";
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQry);
				ps.setInt(1, aSeqNo);
				ps.setInt(2, featureNo);
				ps.setString(3, aPrimerPair.getStatus());
				ps.setString(4, "");
				ps.setString(5, "");
				ps.setString(6, "");
				ps.setString(7, "");
				ps.setString(8, "");
				ps.setString(9, "");
				ps.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Probe counterpart of the primer upsert: it updates PROBESEARCHSTATUS on an existing row, or
	 * inserts a new row with the probe status in parameter 4 and parameter 3 left empty.
	 */
	public void addSnpSeqInNSnpSequence(Probe aProbe, int aSeqNo, int featureno) {
		HashMap replacePatterns = new HashMap();
		try {
			if (isMutantSearchStatusExist(aSeqNo, featureno)) {
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_FEATURE_STATUS_QRY");
				replacePatterns.put("#STATUS_COL#", "PROBESEARCHSTATUS");
				String strQuery = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQuery);
				ps.setString(1, aProbe.getStatus());
				ps.setInt(2, aSeqNo);
				ps.setInt(3, featureno);
				ps.executeUpdate();
			} else {
				String rgn = "";
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQry);
				ps.setInt(1, aSeqNo);
				ps.setInt(2, featureno);
				ps.setString(3, "");
				ps.setString(4, aProbe.getStatus());
				ps.setString(5, "");
				ps.setString(6, "");
				ps.setString(7, "");
				ps.setString(8, "");
				ps.setString(9, "");
				ps.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * True when SELECT_MUTANT_SEARCH_STATUS returns at least one row for this sequence and
	 * feature; the upsert methods use it to choose between update and insert. Query errors
	 * propagate to the caller.
	 */
	public boolean isMutantSearchStatusExist(int aSeqNo, int featureno) throws Exception {
		boolean isExists = false;
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "SELECT_MUTANT_SEARCH_STATUS");
		HashMap replacePatterns = new HashMap();
		replacePatterns.put("#SEQNO#", aSeqNo + "");
		replacePatterns.put("#FEATURENO#", featureno + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		if (rs.next()) {
			isExists = true;
		}
		return isExists;
	}

	/**
	 * Returns the probe search status of the first matching row, or "" when there is no row or the
	 * value is null. Errors propagate.
	 */
	public String isMutantSearchStatusProbeExist(int aSeqNo, int featureno) throws Exception {
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"SELECT_MUTANT_SEARCH_PROBE_STATUS");
		HashMap replacePatterns = new HashMap();
		replacePatterns.put("#SEQNO#", aSeqNo + "");
		replacePatterns.put("#FEATURENO#", featureno + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		if (rs.next()) {
			if (rs.getString("PROBESEARCHSTATUS") != null)
				return rs.getString("PROBESEARCHSTATUS");
		}
		return "";
	}

	/**
	 * Sequence-wide form of the existence check: true when any mutant search row exists for the
	 * sequence at all.
	 */
	public boolean isMutantSearchStatusExist(int aSeqNo) throws Exception {
		boolean isExists = false;
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
				"SELECT_MUTANT_SEARCH_STATUS_FOR_SEQ");
		HashMap replacePatterns = new HashMap();
		replacePatterns.put("#SEQNO#", aSeqNo + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		if (rs.next()) {
			isExists = true;
		}
		return isExists;
	}

	/**
	 * Builds the mutant search table for a sequence. Rows for feature -1 carry "--" in place of
	 * bases and start position. The other rows come from a join of the search rows with feature
	 * data, limited to the collected feature numbers. Each row is bases, start position, primer
	 * status, probe status, sequence number, feature number. An empty vector means there are no
	 * rows or an error occurred.
	 */
	public Vector getMutantPrimerSearchDataVector(int aSeqNo) {
		Vector primerSearchVect = new Vector();
		String sqnoList = "";
		String strRegion = "";
		int primerStartPos = -1;
		try {
			boolean isMutantSearchStatusExist = isMutantSearchStatusExist(aSeqNo);
			// Returns before any other query when the sequence has no mutant search rows.
			if (!isMutantSearchStatusExist) {
				return primerSearchVect;
			}
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#SEQNO#", aSeqNo + "");
			String strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"GET_FEATURENO_FROM_NSNPSEQUENCE");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			int lFeatureNo = -1;
			List featureNoList = new ArrayList();
			while (rs.next()) {
				featureNoList.add(rs.getString("FEATURENO"));
			}

			for (int i = 0; i < featureNoList.size(); i++) {
				// Feature numbers are stored as strings and converted here, so a non-numeric value
				// throws into the catch and the rows built so far are returned.
				lFeatureNo = Integer.valueOf((featureNoList.get(i) + "")).intValue();
				if (lFeatureNo == -1) {
					strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
							"SELECT_MUTANT_SEARCH_STATUS");
					HashMap featurePatterns = new HashMap();
					featurePatterns.put("#SEQNO#", aSeqNo + "");
					featurePatterns.put("#FEATURENO#", lFeatureNo + "");
					strQry = PAppDataBase.getQueryManager().getQuery(strQry, featurePatterns);
					rs = PAppDataBase.getDatabase().executeQuery(strQry);
					while (rs.next()) {
						Vector nsnpSeqVect = new Vector();
						nsnpSeqVect.add("--");
						nsnpSeqVect.add("--");
						nsnpSeqVect.add(rs.getString("PRIMERSEARCHSTATUS"));
						nsnpSeqVect.add(rs.getString("PROBESEARCHSTATUS"));
						nsnpSeqVect.add(new Integer(aSeqNo));
						nsnpSeqVect.add(new Integer(lFeatureNo));
						primerSearchVect.add(nsnpSeqVect);
					}
				}
			}

			// The collected feature number strings become the IN list, so ["-1", "3"] turns into
			// "(-1, 3)". replacePatterns still holds #SEQNO#, which is filled along with the two
			// new keys.
			String strNo = featureNoList.toString().replace('[', '(').replace(']', ')');
			strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE",
					"GET_TABLEROW_FROM_NSNPSEQ_AND_FEATUREINFO");
			replacePatterns.put("#SEQNOS_STR#", strNo);
			replacePatterns.put("#SEQNOA#", aSeqNo + "");

			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			rs = PAppDataBase.getDatabase().executeQuery(strQry);
			while (rs.next()) {
				Vector nsnpSeqVect = new Vector();
				// The RSMutation object only holds the values read from this row; the vector gets
				// its bases and start position through its getters.
				RSMutation lRSMutation = new RSMutation();
				lRSMutation.setFeatureNo(rs.getInt("FEATURENO"));
				lRSMutation.setStartPos(rs.getInt("STARTPOS"));
				lRSMutation.setFeatureBases(rs.getString("BASES"));
				lRSMutation.setWildBases(rs.getString("WILDBASES"));
				lRSMutation.setFeatureType(rs.getString("FEATURETYPE"));
				nsnpSeqVect.add(lRSMutation.getFeatureBases());
				nsnpSeqVect.add(lRSMutation.getStartPos() + "");
				nsnpSeqVect.add(rs.getString("PRIMERSEARCHSTATUS"));
				nsnpSeqVect.add(rs.getString("PROBESEARCHSTATUS"));
				nsnpSeqVect.add(new Integer(aSeqNo));
				int fno = Integer.parseInt(rs.getString("FEATURENO"));
				nsnpSeqVect.add(new Integer(fno));
				primerSearchVect.add(nsnpSeqVect);
			}
			return primerSearchVect;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return primerSearchVect;
	}

	/**
	 * Upsert that records a primer status in the caller-chosen column when the row exists. A new
	 * row always stores the status in parameter 3, whatever column name is passed.
	 */
	public void addPrimerErrorInNSnpSequence(int lSerialNo, int mutFeatureNo, String aStatColumn,
			String strMutantPrimerCurrentStatus) {
		HashMap replacePatterns = new HashMap();
		try {
			if (isMutantSearchStatusExist(lSerialNo, mutFeatureNo)) {
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_FEATURE_STATUS_QRY");
				replacePatterns.put("#STATUS_COL#", aStatColumn);
				String strQuery = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQuery);
				ps.setString(1, strMutantPrimerCurrentStatus);
				ps.setInt(2, lSerialNo);
				ps.setInt(3, mutFeatureNo);
				ps.executeUpdate();
			} else {
				String strRegion = "";
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQry);
				ps.setInt(1, lSerialNo);
				ps.setInt(2, mutFeatureNo);
				ps.setString(3, strMutantPrimerCurrentStatus);
				ps.setString(4, "");
				ps.setString(5, "");
				ps.setString(6, "");
				ps.setString(7, "");
				ps.setString(8, "");
				ps.setString(9, "");
				ps.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Updates one status column of an existing row without checking that the row exists, so a
	 * missing row is simply not changed.
	 */
	public void updateSearchStatusNSNPSequence(int lSerialNo, int mutFeatureNo, String aStatCol, String searchStatus) {
		try {
			String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "UPDATE_FEATURE_STATUS_QRY");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#STATUS_COL#", aStatCol);
			String strQuery = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQuery);
			ps.setString(1, searchStatus);
			ps.setInt(2, lSerialNo);
			ps.setInt(3, mutFeatureNo);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Probe-side upsert: it updates the caller-chosen column on an existing row, while a new row
	 * stores the status in parameter 4.
	 */
	public void addProbeErrorInNSnpSequence(int lSerialNo, int mutFeatureNo, String aStatColumn, String probeCurrentStatus) {
		HashMap replacePatterns = new HashMap();
		try {
			if (isMutantSearchStatusExist(lSerialNo, mutFeatureNo)) {
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"UPDATE_FEATURE_STATUS_QRY");
				replacePatterns.put("#STATUS_COL#", aStatColumn);
				String strQuery = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQuery);
				ps.setString(1, probeCurrentStatus);
				ps.setInt(2, lSerialNo);
				ps.setInt(3, mutFeatureNo);
				ps.executeUpdate();
			} else {
				String strRegion = "";
				String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName,
						"INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(strQry);
				ps.setInt(1, lSerialNo);
				ps.setInt(2, mutFeatureNo);
				ps.setString(3, "");
				ps.setString(4, probeCurrentStatus);
				ps.setString(5, "");
				ps.setString(6, "");
				ps.setString(7, "");
				ps.setString(8, "");
				ps.setString(9, "");
				ps.executeUpdate();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Deletes all mutant search rows of a sequence, but only when GET_MUTATION_STATUS_OF_SEQ
	 * returns a non-empty RSMUTATIONSTATUS. With no row the status stays "" and nothing is
	 * deleted.
	 */
	public void deleteNSNP(int aSeqNo) {
		try {
			String lStatus = "";
			String strQry = PAppDataBase.getQueryManager().getQuery("SEQUENCE", "GET_MUTATION_STATUS_OF_SEQ");
			HashMap replacePatterns = new HashMap();
			replacePatterns.put("#SEQNO#", aSeqNo + "");
			strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
			ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
			if (rs.next()) {
				lStatus = rs.getString("RSMUTATIONSTATUS");
			}
			if (!lStatus.equals("")) {
				strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_ALL_SNP_QRY");
				replacePatterns = new HashMap();
				replacePatterns.put("#SEQNO#", aSeqNo + "");
				strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
				PAppDataBase.getDatabase().executeUpdate(strQry);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Deletes the mutant search row of a single sequence feature through
	 * DELETE_SNP_ON_SEQNO_FEATURENO. Errors are not caught here.
	 */
	public void deleteNSNPFeature(int aSeqNo, int fNo) {
		String strQry = PAppDataBase.getQueryManager().getQuery(itsSectionName, "DELETE_SNP_ON_SEQNO_FEATURENO");
		HashMap replacePatterns = new HashMap();
		replacePatterns.put("#SEQNO#", aSeqNo + "");
		replacePatterns.put("#FEATURENO#", fNo + "");
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
		PAppDataBase.getDatabase().executeUpdate(strQry);
	}

	/**
	 * Maps each accession number to the names of the master sets that contain any of the given
	 * sequences. DISTINCT removes repeated accession and set pairs, so each name appears once per
	 * accession. Errors while reading return the partly filled map.
	 */
	public HashMap getMSetAccNoMap(List selSeqList) {
		HashMap accNoMap = new HashMap();
		String strSeq = MultiplexViewUtil.listToString(selSeqList);
		strSeq = strSeq.replace('[', '(').replace(']', ')');
		String strQry = "SELECT DISTINCT B.ACCNNO, PPLEXMASTERSETINFO.MSETNAME FROM PPLEXSETSEQUENCEINFO A, "
				+ "NSEQUENCE B, PPLEXMASTERSETINFO WHERE PPLEXMASTERSETINFO.MSETNO=A.MSETNO AND A.SEQNO = B.SEQNO AND "
				+ "A.SEQNO IN #SEQNOLIST#";
		HashMap replacePatterns = new HashMap();
		replacePatterns.put("#SEQNOLIST#", strSeq);
		strQry = PAppDataBase.getQueryManager().getQuery(strQry, replacePatterns);
		ResultSet rs = PAppDataBase.getDatabase().executeQuery(strQry);
		try {
			while (rs.next()) {
				String msetName = rs.getString("MSETNAME");
				String seqAccNo = rs.getString("ACCNNO");
				// The first set name for an accession creates its list, and later names are
				// appended to the same list.
				if (accNoMap.containsKey(seqAccNo)) {
					List valList = (List) accNoMap.get(seqAccNo);
					valList.add(msetName);
					accNoMap.put(seqAccNo, valList);
				} else {
					List valList = new ArrayList();
					valList.add(msetName);
					accNoMap.put(seqAccNo, valList);
				}
			}
			return accNoMap;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return accNoMap;
	}

	/** Removes the row of the sequence from NSEQUENCE. */
	protected void deleteSequence(int aSeqNo) {
		// Deletes the NSEQUENCE row by sequence number; a database error is printed and not passed
		// on.
		try {
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement("DELETE FROM NSEQUENCE WHERE SEQNO = ?");
			ps.setInt(1, aSeqNo);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}


	/** Gene name (feature name) and marker (description) of a feature of the sequence, from its FEATUREINFO row. */
	public static com.braderen.common.sequence.data.FeatureBean getFeatureBean(int aSeqNo, int aFeatureNo) {
		// The bean always carries the requested sequence and feature numbers. Names stay unset
		// when no FEATUREINFO row matches, and null columns become "".
		com.braderen.common.sequence.data.FeatureBean bean = new com.braderen.common.sequence.data.FeatureBean();
		bean.setSeqNo(aSeqNo);
		bean.setFeatureId(aFeatureNo);
		try {
			PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(
					"SELECT FEATURENAME, DESCRIPTION FROM FEATUREINFO WHERE SEQNO = ? AND FEATURENO = ?");
			ps.setInt(1, aSeqNo);
			ps.setInt(2, aFeatureNo);
			ResultSet rs = ps.executeQuery();
			if (rs.next()) {
				bean.setGeneName(rs.getString(1) == null ? "" : rs.getString(1));
				bean.setMaker(rs.getString(2) == null ? "" : rs.getString(2));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
