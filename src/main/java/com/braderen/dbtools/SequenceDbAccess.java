/*
 * Stores, reads and deletes sequence rows of the NSEQUENCE table and the per-sequence rows tied to
 * them, on top of BaseSequenceDb, whose queryGroup, appType, getStatusColumn and number helpers it
 * uses. Most reads take a named query from Database.getQueries(), fill its #NAME# placeholders
 * with replaceParams and run the resulting text, and the app type picks which status columns those
 * queries expose; most inserts bind their values through PreparedStatement. Deleting a sequence
 * fans out to many AppData stores, and a format 7 sequence first takes the sequences attached to
 * it as master. Two pieces of state are shared between calls: the primer and probe hit flags
 * written by getAlignedSeqStatus and read by their getters, and the current sequence number
 * recorded by getBases and read by getCurrentOrigin and getSelectionStatus.
 */
package com.braderen.dbtools;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.sequence.data.SequenceRecord;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.sequence.db.BaseSequenceDb;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class SequenceDbAccess extends BaseSequenceDb{
	/**
	 * Written only by getAlignedSeqStatus, which resets it to false on every call and sets it when
	 * any returned primer status contains SEARCH_STATUS[1], [2] or [4]; read through getPrimerHit.
	 */
	boolean primerHit = false;
	/**
	 * Probe counterpart of primerHit, written by the same call; when getAppType() is 5 the query
	 * has no probe column, so any returned row sets it.
	 */
	boolean probeHit = false;
	/**
	 * Adds a sequence into the application DB.
	 * @param rec
	 */
	public synchronized void addSequence(SequenceRecord rec) {
		// Any failure, checked or unchecked, leaves through sneakyThrow unchanged, so callers
		// receive the original exception although the method declares none.
		try {
	
			// A duplicate accession is reported to the message document instead of thrown; the
			// record then gets no sequence number and nothing at all is written.
			if(isNewAccession(rec.getAccNo())){				
				// The number is assigned first because the mutation, note, set and NSEQUENCE rows
				// written below are all keyed by it.
				rec.setSeqNo(getNextSeqNo());
				// a sequence that is not aligned is its own master
				if(rec.getOrigFormat() != 8) {
					rec.setMasterSeqNo(rec.getSeqNo()); 
				}
				// The returned flag decides position 41 below: true writes "Selected", false the
				// default status. These rows and the notes that follow are written before the
				// NSEQUENCE insert, so an exception from that insert does not remove them here.
				boolean isSNP = AppData.getRsMutationDb().saveMutations(rec.getSeqNo(),rec.getRsMutations());
				//for note on the fly
				boolean note_on_the_fly = AppData.getNoteDb().saveNotes(rec.getSeqNo(),rec.getNotes());
				AppData.getNoteDb().processNotes(rec.getSeqNo());
				StringBuffer query=new StringBuffer();
				// ADD_PROPS_QRY takes 41 positional parameters and every one is bound below; a
				// change to the query's column list has to be mirrored here and in addSequences.
				query.append(Database.getQueries().getQuery("SEQUENCE", "ADD_PROPS_QRY"));
				
				PreparedStatement prep = Database.getConnection().prepareStatement(query.toString());

				prep.setInt(1, rec.getSeqNo());
				// Positions are set out of numeric order; only the index passed to each set call
				// matters, not the order of the calls.
				prep.setInt(3, rec.getOrigFormat());
				prep.setString(4, rec.getDefinition());
				prep.setInt(5, rec.getSeqLength());
				prep.setInt(6, rec.getOrganism().getCode());
				prep.setInt(7, rec.getMoleculeType());
				// Format 3 records are stored under an accession that createAccNo derives from the
				// new sequence number instead of the one they carry; isNewAccession above checked
				// the carried accession, not the generated one.
				if(rec.getOrigFormat() == 3) {
					prep.setString(2, createAccNo(rec.getSeqNo()));
				} else {
					prep.setString(2, rec.getAccNo());
				}
				prep.setString(8, rec.getSequence()); 	
				// Every status position starts at SEARCH_STATUS[0] except 14, 21 and 41, which are
				// bound separately below.
				prep.setString(9, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(10, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(11, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(12, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(13, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(15, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(16, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(17, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(18, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(19, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(20, GeneralConstants.SEARCH_STATUS[0]);
				// For formats other than 8 this is the record's own new number; a format 8 record
				// keeps the master number it arrived with.
				prep.setInt(21, rec.getMasterSeqNo());
				
				
				prep.setString(22, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(23, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(24, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(25, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(26, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(27, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(28, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(29, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(30, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(31, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(32, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(33, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(34, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(35, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(36, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(37, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(38, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(39, GeneralConstants.SEARCH_STATUS[0]);
				prep.setString(40, GeneralConstants.SEARCH_STATUS[0]);
				
				// Position 14 carries the record's note text only when saveNotes returned true;
				// otherwise it gets the default status like the other columns.
				if(note_on_the_fly){					
					prep.setString(14, rec.getNoteText());
				}
				else{
					prep.setString(14, GeneralConstants.SEARCH_STATUS[0]);
				}
				if(isSNP){
					prep.setString(41, "Selected");
				}
				else{
					prep.setString(41, GeneralConstants.SEARCH_STATUS[0]);
				}
					
				// The statement is closed whether or not the update throws; an exception still
				// reaches the outer catch and is rethrown.
				try { prep.executeUpdate(); } finally { prep.close(); }
				
				int seqNo = rec.getSeqNo();
				// The set lookup runs only after the NSEQUENCE row exists, and the list it returns
				// is passed straight back to addSetsForSeq for the same number.
				List lstSets = AppData.getSetNoteDb().getSetsForSeq(seqNo);
				AppData.getSetNoteDb().addSetsForSeq(seqNo, lstSets);

			}
			else{
				// The platform line separator ends the message so successive duplicate reports
				// appear on separate lines.
				AppContext.itsMessageDoc.insertErrorMsg(
						"Accession Number: " + rec.getAccNo() +
						" already exists." +
						System.getProperty("line.separator"));
			}
		}
		catch(Throwable t) {
			throw sneakyThrow(t);
		}
				
	}
	
	
	/**
	 * Adds sequences into the application DB.
	 * @param listSeq
	 */
	
	public synchronized void addSequences(List listSeq) {
		// Bulk form of addSequence: getNextSeqNo is called once and later numbers are handed out
		// from a local counter. Example: getNextSeqNo returns 10 and the list holds A, a duplicate
		// B and C; A gets 10, B is reported and skipped, C gets 11, since only new accessions
		// advance the counter. Unlike addSequence it saves no RS mutations and copies no set
		// membership.
		try {
			int txnSeqNo = getNextSeqNo();
			Iterator listIterator = listSeq.iterator();
			SequenceRecord rec;		
			
			// The query is looked up and prepared once for the whole list rather than per record.
			String query=Database.getQueries().getQuery("SEQUENCE", "ADD_PROPS_QRY");
			// The same statement serves every record; each one rebinds all 41 positions before
			// executeUpdate, so no value carries over from the previous record.
			PreparedStatement prep = Database.getConnection().prepareStatement(query);
			
			while(listIterator.hasNext()){
				rec =(SequenceRecord) listIterator.next(); 
				// Checked per record before a number is taken, so a skipped accession leaves no
				// gap in the numbering.
				if(isNewAccession(rec.getAccNo())){
					rec.setSeqNo(txnSeqNo++);
					
					// a sequence that is not aligned is its own master
					if(rec.getOrigFormat() != 8) {
						rec.setMasterSeqNo(rec.getSeqNo()); 
					}
					//for note on the fly
					boolean note_on_the_fly = AppData.getNoteDb().saveNotes(rec.getSeqNo(),rec.getNotes());
					AppData.getNoteDb().processNotes(rec.getSeqNo());
					
					prep.setInt(1, rec.getSeqNo());
					prep.setInt(3, rec.getOrigFormat());
					prep.setString(4, rec.getDefinition());
					prep.setInt(5, rec.getSeqLength());
					prep.setInt(6, rec.getOrganism().getCode());
					prep.setInt(7, rec.getMoleculeType());
					if(rec.getOrigFormat() == 3) {
						// Format 3 records get an accession built from the new number, as in
						// addSequence.
						prep.setString(2, createAccNo(rec.getSeqNo()));
					} else {
						prep.setString(2, rec.getAccNo());
					}
					prep.setString(8, rec.getSequence()); 	
					prep.setString(9, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(10, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(11, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(12, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(13, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(15, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(16, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(17, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(18, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(19, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(20, GeneralConstants.SEARCH_STATUS[0]);
					// Master number, which the format 8 branch above leaves as the record supplied
					// it.
					prep.setInt(21, rec.getMasterSeqNo());
					prep.setString(22, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(23, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(24, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(25, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(26, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(27, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(28, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(29, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(30, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(31, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(32, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(33, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(34, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(35, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(36, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(37, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(38, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(39, GeneralConstants.SEARCH_STATUS[0]);
					prep.setString(40, GeneralConstants.SEARCH_STATUS[0]);
					// Always the default status here, since this path saves no RS mutations that
					// could set it to "Selected".
					prep.setString(41, GeneralConstants.SEARCH_STATUS[0]);
					if(note_on_the_fly){
						
						prep.setString(14, rec.getNoteText());
					}
					else{
						prep.setString(14, GeneralConstants.SEARCH_STATUS[0]);
					}
					
					// An exception from any record ends the loop: records already inserted stay,
					// the rest of the list is not processed, and the error is rethrown below.
					prep.executeUpdate();
					
				}
				else{
					AppContext.itsMessageDoc.insertErrorMsg(
							"Accession Number: " + rec.getAccNo() +
							" already exists." +
							System.getProperty("line.separator"));
					
				}	
				
			}
		}
		catch(Throwable t) {
			// Rethrown unchanged through sneakyThrow, like addSequence.
			throw sneakyThrow(t);
		}
				
	}
	
	
	
	
	/**
	 * Returns the sequences aligned to the given primary sequence.
	 * @return the result set, or null on error
	 */
	public ResultSet getSelectedAlignment(int primSeqNo) {
		// Builds GET_SEL_ALN_SEQ_QRY in two passes of replaceParams: first both format
		// placeholders become 8, then the appType branch fills the two status placeholders and
		// #SEQNO#. The result is null when anything throws, so callers must check it before
		// iterating.
		ResultSet rset = null;
		try {
			StringBuffer query=new StringBuffer();
			query.append(Database.getQueries().getQuery("SEQUENCE", "GET_SEL_ALN_SEQ_QRY"));
			HashMap params = new HashMap(); 
			
			// Both format placeholders are 8 here, whereas getAlignedSequences passes 7 and 8;
			// which columns they filter is decided by the query text.
			params.put("#ORIGFORMAT#", "8");
			params.put("#ORIGFORMAT1#", "8");
			
			query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
			// appType chooses the column names that getStatusColumn turns into #PRIMERSTATUS# and
			// #PROBESTATUS#. Types 2, 99, 102 and 107 all use the EXP pair; an appType with no
			// case leaves both status placeholders and #SEQNO# unreplaced in the SQL that is run.
			switch (appType) {
				case 0: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"BEACONSEARCHSTATUS"));
					// The sequence number becomes decimal digits spliced into the query text
					// rather than a bound parameter.
					params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 1: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"TAQMANPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"PROBESEARCHSTATUS"));
					params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 2: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"EXPPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"EXPPROBESEARCHSTATUS"));
					params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 3: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"ALPHAPRIMERSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"ALPHAPROBESTATUS"));
					params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 4: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"FRETPRIMERSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"FRETPROBESTATUS"));
					params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				// Type 108 discards the query built so far and starts again from
				// GET_SEL_PPLEX_ALN_SEQ_QRY, so it has to fill the format placeholders itself,
				// again both 8.
				case 108: {
					StringBuffer pplex_query = new StringBuffer();
					pplex_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_SEL_PPLEX_ALN_SEQ_QRY"));
					
					HashMap pplex_params = new HashMap();
					
					pplex_params.put("#ORIGFORMAT#", "8");
					pplex_params.put("#ORIGFORMAT1#", "8");
					pplex_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PPLEXPRIMERSEARCHSTATUS"));
					pplex_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"CAPTUREPROBESEARCHSTATUS"));
					pplex_params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					pplex_query = new StringBuffer(Database.getQueries().replaceParams(pplex_query.toString(), pplex_params));
					// From here on query holds the pplex text, so the shared executeQuery below
					// runs it.
					query = pplex_query;
					break;
				}
				case 102: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"EXPPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"EXPPROBESEARCHSTATUS"));
					params.put("#SEQNO#",new StringBuilder(String.valueOf(primSeqNo)).toString());
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 107: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#", getStatusColumn(
										0,
										"EXPPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#", getStatusColumn(
										0,
										"EXPPROBESEARCHSTATUS"));
					params.put("#SEQNO#", new StringBuilder(String.valueOf(primSeqNo)).toString());
					query = new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				// Type 5 fills both placeholders from the SYBR primer column, so the probe slot
				// repeats the primer status.
				case 5: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#", 
						getStatusColumn(0,"SYBRPRIMERSTATUS"));
					params.put("#PROBESTATUS#", 
						getStatusColumn(0,"SYBRPRIMERSTATUS"));
					params.put("#SEQNO#", new StringBuilder(String.valueOf(primSeqNo)).toString());
					query = new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 99: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#", 
						getStatusColumn(0,"EXPPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#", 
						getStatusColumn(0,"EXPPROBESEARCHSTATUS"));
					params.put("#SEQNO#", new StringBuilder(String.valueOf(primSeqNo)).toString());
					query = new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
			}
			// The open ResultSet is returned to the caller; this method does not close it.
			rset = Database.getConnection().executeQuery(query.toString());
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return rset;
		
	}	
	
	
	/**
	 * Returns the aligned sequences.
	 * @return the result set, or null on error
	 */
	public ResultSet getAlignedSequences() {
		// Same two-pass build as getSelectedAlignment over GET_ALN_SEQ_QRY, with 7 and 8 for the
		// format placeholders and no #SEQNO# to fill. Returns null when anything throws.
		ResultSet rset = null;
		try {
			StringBuffer query=new StringBuffer();
			query.append(Database.getQueries().getQuery("SEQUENCE", "GET_ALN_SEQ_QRY"));
			HashMap params = new HashMap(); 
			
			params.put("#ORIGFORMAT#", "7");
			params.put("#ORIGFORMAT1#", "8");
			
			query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
			switch (appType) {
				case 0: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"BEACONSEARCHSTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 1: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"TAQMANPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"PROBESEARCHSTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				// Type 2 also fills four BLAST status placeholders. Appending "" makes each
				// getStatusColumn result a String, and a null result becomes the text null.
				case 2: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"EXPPRIMERSEARCHSTATUS") + "");
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"EXPPROBESEARCHSTATUS") + "");
					params.put("#PPBLASTSTATUS#",getStatusColumn(
										0, 
										"PPAIRBLASTSEARCHSTATUS") + "");
					params.put("#PROBEBLASTSTATUS#",getStatusColumn(
							0, 
							"PROBEBLASTSEARCHSTATUS") + "");
					params.put("#AMPLBLASTSTATUS#",getStatusColumn(
							0, 
							"AMPLICONBLASTSEARCHSTATUS") + "");
					params.put("#SEQBLASTSTATUS#",getStatusColumn(
							0, 
							"BLASTSEARCHSTATUS") + "");
					
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 3: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"ALPHAPRIMERSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"ALPHAPROBESTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 4: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"FRETPRIMERSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"FRETPROBESTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				// Types 108, 99, 102 and 107 each replace the query with their own named query and
				// parameter map, passing 7 and 8 for the formats.
				case 108: {
					StringBuffer pplex_query = new StringBuffer();
					pplex_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_PRIMERPLEX_ALN_SEQ_QRY"));
					
					HashMap pplex_params = new HashMap();
					
					pplex_params.put("#ORIGFORMAT#", "7");
					pplex_params.put("#ORIGFORMAT1#", "8");
					pplex_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PPLEXPRIMERSEARCHSTATUS") + "");
					pplex_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"CAPTUREPROBESEARCHSTATUS") + "");
					
					pplex_query = new StringBuffer(Database.getQueries().replaceParams(pplex_query.toString(), pplex_params));
					query = pplex_query;
					break;
				}
				case 5: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#", 
						getStatusColumn(0,"SYBRPRIMERSTATUS"));
					params.put("#PROBESTATUS#", 
						getStatusColumn(0,"SYBRPRIMERSTATUS"));
					query = new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 99: {
					// Types 99, 102 and 107 put one probe column into both status slots, so primer
					// and probe status columns show the same value.
					StringBuffer mlpa_query = new StringBuffer();
					mlpa_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_MLPA_ALN_SEQ_QRY"));
					
					HashMap mlpa_params = new HashMap();
					
					mlpa_params.put("#ORIGFORMAT#", "7");
					mlpa_params.put("#ORIGFORMAT1#", "8");
					mlpa_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"MLPAPROBESEARCHSTATUS") + "");
					mlpa_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"MLPAPROBESEARCHSTATUS") + "");
					
					mlpa_query = new StringBuffer(Database.getQueries().replaceParams(mlpa_query.toString(), mlpa_params));
					query = mlpa_query;
					break;
				}
				case 102: {
					StringBuffer pam_query = new StringBuffer();
					pam_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_PAMARRAY_ALN_SEQ_QRY"));
					
					HashMap pam_params = new HashMap();
					
					pam_params.put("#ORIGFORMAT#", "7");
					pam_params.put("#ORIGFORMAT1#", "8");
					pam_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PAMARRAYPROBESEARCHSTATUS") + "");
					pam_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"PAMARRAYPROBESEARCHSTATUS") + "");
					
					pam_query = new StringBuffer(Database.getQueries().replaceParams(pam_query.toString(), pam_params));
					query = pam_query;
					break;
				}
				case 107: {
					StringBuffer neat_query = new StringBuffer();
					neat_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_NEAT_ALN_SEQ_QRY"));
					
					HashMap neat_params = new HashMap();
					
					neat_params.put("#ORIGFORMAT#", "7");
					neat_params.put("#ORIGFORMAT1#", "8");
					neat_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"NEATPROBESEARCHSTATUS") + "");
					neat_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"NEATPROBESEARCHSTATUS") + "");
					
					neat_query = new StringBuffer(Database.getQueries().replaceParams(neat_query.toString(), neat_params));
					query = neat_query;
					break;
				}
			}
			// Returned open, as in getSelectedAlignment; null only when building or running the
			// query threw.
			rset = Database.getConnection().executeQuery(query.toString());
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return rset;
		
	}	
	
	/**
	 * Like getAlignedSequences, but both format placeholders of GET_ALN_SEQ_QRY are 8. The
	 * branches that switch to their own query (108, 99, 102, 107) still pass 7 and 8, and type 2
	 * names PRIMERSEARCHSTATUS and PROBESEARCHSTATUS rather than the EXP columns and fills no
	 * BLAST placeholders. Returns null when anything throws.
	 */
	public ResultSet getAllAlignedSequences() {
		ResultSet rset = null;
		try {
			StringBuffer query=new StringBuffer();
			query.append(Database.getQueries().getQuery("SEQUENCE", "GET_ALN_SEQ_QRY"));
			HashMap params = new HashMap(); 
			
			params.put("#ORIGFORMAT#", "8");
			params.put("#ORIGFORMAT1#", "8");
			
			query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
			switch (appType) {
				case 0: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"BEACONSEARCHSTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 1: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"TAQMANPRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"PROBESEARCHSTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				// Type 2 here uses the plain primer and probe columns, a different pair from the
				// EXP columns that getAlignedSequences uses for the same type.
				case 2: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PRIMERSEARCHSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"PROBESEARCHSTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 3: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"ALPHAPRIMERSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"ALPHAPROBESTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 4: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"FRETPRIMERSTATUS"));
					params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"FRETPROBESTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 108: {
					StringBuffer pplex_query = new StringBuffer();
					pplex_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_PRIMERPLEX_ALN_SEQ_QRY"));
					
					HashMap pplex_params = new HashMap();
					
					pplex_params.put("#ORIGFORMAT#", "7");
					pplex_params.put("#ORIGFORMAT1#", "8");
					pplex_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PPLEXPRIMERSEARCHSTATUS"));
					pplex_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"CAPTUREPROBESEARCHSTATUS"));
					
					pplex_query = new StringBuffer(Database.getQueries().replaceParams(pplex_query.toString(), pplex_params));
					query = pplex_query;
					break;
				}
				case 5: {
					params = new HashMap();
					params.put("#PRIMERSTATUS#", 
						getStatusColumn(0,"SYBRPRIMERSTATUS"));
					params.put("#PROBESTATUS#", 
						getStatusColumn(0,"SYBRPRIMERSTATUS"));
					query= new StringBuffer(Database.getQueries().replaceParams(query.toString(), params));
					break;
				}
				case 99: {
					StringBuffer mlpa_query = new StringBuffer();
					mlpa_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_MLPA_ALN_SEQ_QRY"));
					
					HashMap mlpa_params = new HashMap();
					
					mlpa_params.put("#ORIGFORMAT#", "7");
					mlpa_params.put("#ORIGFORMAT1#", "8");
					mlpa_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"MLPAPROBESEARCHSTATUS") + "");
					mlpa_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"MLPAPROBESEARCHSTATUS") + "");
					
					mlpa_query = new StringBuffer(Database.getQueries().replaceParams(mlpa_query.toString(), mlpa_params));
					query = mlpa_query;
					break;
				}
				case 102: {
					StringBuffer pam_query = new StringBuffer();
					pam_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_PAMARRAY_ALN_SEQ_QRY"));
					
					HashMap pam_params = new HashMap();
					
					pam_params.put("#ORIGFORMAT#", "7");
					pam_params.put("#ORIGFORMAT1#", "8");
					pam_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"PAMARRAYPROBESEARCHSTATUS") + "");
					pam_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"PAMARRAYPROBESEARCHSTATUS") + "");
					
					pam_query = new StringBuffer(Database.getQueries().replaceParams(pam_query.toString(), pam_params));
					query = pam_query;
					break;
				}
				case 107: {
					StringBuffer neat_query = new StringBuffer();
					neat_query.append(
						Database.getQueries().getQuery("SEQUENCE", "GET_NEAT_ALN_SEQ_QRY"));
					
					HashMap neat_params = new HashMap();
					
					neat_params.put("#ORIGFORMAT#", "7");
					neat_params.put("#ORIGFORMAT1#", "8");
					neat_params.put("#PRIMERSTATUS#",getStatusColumn(
										0, 
										"NEATPROBESEARCHSTATUS") + "");
					neat_params.put("#PROBESTATUS#",getStatusColumn(
										0, 
										"NEATPROBESEARCHSTATUS") + "");
					
					neat_query = new StringBuffer(Database.getQueries().replaceParams(neat_query.toString(), neat_params));
					query = neat_query;
					break;
				}
			}
			// The ResultSet is returned open for the caller to read and close.
			rset = Database.getConnection().executeQuery(query.toString());
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		return rset;
		
	}	
	
	
	/**
	 * Removes every row keyed by seqNo across the AppData stores. The method has no try block, so
	 * an exception from any store propagates and the deletions after it do not run, while those
	 * before it have already been issued.
	 */
	public void deleteSequence(int seqNo) {
		// a master sequence takes its aligned sequences with it
		if (AppContext.itsSeqModule.getOrigFormat(seqNo) == 7){
			deleteAlignedSequences(seqNo);
	    }
		
		//Deleting Sub feature Info
		deleteSubFeatureInfo(seqNo);

  		// Search results of each kind are removed per sequence number, one store per call.
  		AppData.getPrimerSearchDb().deleteBySeqNo(seqNo);
  		AppData.getProbeSearchDb().deleteBySeqNo(seqNo);
  		AppData.getBeaconSearchDb().deleteBySeqNo(seqNo);
  		AppData.getTaqmanSearchDb().deleteBySeqNo(seqNo);
  		AppData.getBlastSearchDb().deleteBySeqNo(seqNo);
  		AppData.getSecStructDb().deleteBySeqNo(seqNo);
  		AppData.getSnpSearchDb().deleteBySeqNo(seqNo);
  		AppData.getRepeatMaskDb().deleteBySeqNo(seqNo);
  		AppData.getExonMutationDb().deleteBySeqNo(seqNo);
  		AppData.getFeatureSelectionDb().deleteBySeqNo(seqNo);
  		AppData.getFeatureLinkDb().deleteBySeqNo(seqNo);
  		AppData.getAnnotationDb().deleteBySeqNo(seqNo);
  		AppData.getRestrictionSiteDb().deleteBySeqNo(seqNo);
  		AppData.getAlphaSearchDb().deleteBySeqNo(seqNo);
  		AppData.getFretSearchDb().deleteBySeqNo(seqNo);
  		AppData.getSybrSearchDb().deleteBySeqNo(seqNo);
  		AppData.getPplexSearchDb().deleteBySeqNo(seqNo);
  		AppData.getNoteDb().deleteBySeqNo(seqNo);
  		// Result links go before the result rows themselves.
  		AppData.getResultDb().deleteLinksBySeqNo(seqNo);
  		AppData.getResultDb().deleteBySeqNo(seqNo);
		
  		// SeqSettingsDb is cleared through three calls: deleteBySeqNo here, then deleteSettings
  		// and deleteDisplaySettings further down.
  		AppData.getSeqSettingsDb().deleteBySeqNo(seqNo);
		
  		AppData.getFeatureDb().deleteBySeqNo(seqNo); 
  		AppData.getSetNoteDb().deleteBySeqNo(seqNo);
		
  		//for delete settings
  		AppData.getSeqSettingsDb().deleteSettings(seqNo);
  		AppData.getSeqSettingsDb().deleteDisplaySettings(seqNo);
    AppData.getMutationDb().deleteBySeqNo(seqNo);
    
    // MasterSetDb is cleared through deleteBySeqNo, deletePplexSetSequences and
    // deleteSetSequences, each with the same number.
    AppData.getMasterSetDb().deleteBySeqNo(seqNo);
    AppData.getMasterSetDb().deletePplexSetSequences(seqNo);
    AppData.getMasterSetDb().deleteSetSequences(seqNo);
    
    AppData.getNeatSetDb().deleteBySeqNo(seqNo);
    AppData.getMlpaSetDb().deleteBySeqNo(seqNo);
    AppData.getProbeSetDb().deleteBySeqNo(seqNo);
    AppData.getMsMasterSeqRefDb().deleteBySeqNo(seqNo);
    // MsAlignmentDb is cleared twice, once by deleteBySeqNo and once by deleteAlignments, both
    // given seqNo.
    AppData.getMsAlignmentDb().deleteBySeqNo(seqNo);
    AppData.getMsAlignmentDb().deleteAlignments(seqNo);
    
    // deleteSnpsForSeq runs before the RsMutationDb rows are removed; it decides from the
    // sequence's RSMUTATIONSTATUS whether to delete SNP rows.
    deleteSnpsForSeq(seqNo);
    
    AppData.getRsMutationDb().deleteBySeqNo(seqNo);
    
    AppData.getMlpaSnpDb().deleteBySeqNo(seqNo);
    
    AppData.getSnpPosAnnotationDb().deleteBySeqNo(seqNo);
	}
	
	/**
	 * This method deletes all the sequences that
	 * are aligned to the selected sequence represented
	 * by masterSeqNo.
	 * @param masterSeqNo
	 */
	public void deleteAlignedSequences(int masterSeqNo) {
		
		// The aligned list comes from AppContext.itsSeqModule, not from this instance's
		// getAlignedSeqInfo.
		List lstAlignedSeqs = AppContext.itsSeqModule.getAlignedSeqInfo(masterSeqNo);
		
		// Each attached sequence is cleared from a subset of the stores deleteSequence uses; the
		// alpha, FRET, SYBR and pplex searches, notes, results, sets and mutation stores are not
		// touched by this loop.
		for(int i =0; i < lstAlignedSeqs.size(); i++) {											
			int seqNo = ((AlignedSeqInfo)lstAlignedSeqs.get(i)).getSeqNo();
		
			deleteSubFeatureInfo(seqNo);
	  		AppData.getSeqSettingsDb().deleteBySeqNo(seqNo); 
	  		
	  		AppData.getFeatureDb().deleteBySeqNo(seqNo); 
	  		
	  		AppData.getPrimerSearchDb().deleteBySeqNo(seqNo);
	  		AppData.getProbeSearchDb().deleteBySeqNo(seqNo);
	  		AppData.getBeaconSearchDb().deleteBySeqNo(seqNo);
	  		AppData.getTaqmanSearchDb().deleteBySeqNo(seqNo);
	  		AppData.getBlastSearchDb().deleteBySeqNo(seqNo);
	  		AppData.getSecStructDb().deleteBySeqNo(seqNo);
	  		AppData.getSnpSearchDb().deleteBySeqNo(seqNo);
	  		AppData.getRepeatMaskDb().deleteBySeqNo(seqNo);
			
	  		AppData.getExonMutationDb().deleteBySeqNo(seqNo);
	  		AppData.getFeatureSelectionDb().deleteBySeqNo(seqNo);
	  		AppData.getFeatureLinkDb().deleteBySeqNo(seqNo);
	  		AppData.getAnnotationDb().deleteBySeqNo(seqNo);
	  		AppData.getRestrictionSiteDb().deleteBySeqNo(seqNo);
	  		
	  		AppData.getMsMasterSeqRefDb().deleteBySeqNo(seqNo);
	  		AppData.getMsAlignmentDb().deleteBySeqNo(seqNo);
	  		AppData.getMlpaSnpDb().deleteBySeqNo(seqNo);
		}
		// After the per-sequence loop, the MSA stores drop everything filed under the master
		// number; the master reference's alignment files and master info are removed last.
		MSADataManager.getAlignmentStore().deleteByMasterSeqNo(masterSeqNo);
		MSADataManager.getSequenceStore().deleteByMasterSeqNo(masterSeqNo);
		MSADataManager.getVariationStore().deleteByMasterSeqNo(masterSeqNo);
		
		AppData.getMsMasterSeqRefDb().deleteAlignmentFiles(masterSeqNo);
		AppData.getMsMasterSeqRefDb().deleteMasterInfo(masterSeqNo);
		
		
	}
	
	
	/**
	 * @return Returns the original format for a sequence
	 */
	@Override
	public int getOrigFormat(int  seqNo) {
		// -1 is returned when the query fails or finds no row: with no row, next() is false and
		// reading ORIGFORMAT throws, and the catch leaves the default in place.
		int iSeqType=-1;
		try {
			// Uses the base class queryGroup, while several other lookups in this class name the
			// SEQUENCE group directly.
			String sql = Database.getQueries().getQuery(queryGroup, "GET_ORIG_FORMAT_QRY");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			String query = Database.getQueries().replaceParams(sql, map);
			ResultSet rset = Database.getConnection().executeQuery(query);
			rset.next();
			iSeqType = rset.getInt("ORIGFORMAT");		
		}
		catch(Exception e) {
			e.printStackTrace();
			
		}
		return iSeqType;
	}
	
	@Override
	public String getOriginalAccNo(int seqNo) {
		// Stays empty when no row matches or the query throws, so callers cannot tell those two
		// cases apart from an empty stored accession.
		String accnNo = "";
		try {
			String query=Database.getQueries().getQuery("SEQUENCE", "GET_ORIGINALACCNO_QRY");
			HashMap map=new HashMap();
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			query=Database.getQueries().replaceParams(query,map);
			ResultSet rset = Database.getConnection().executeQuery(query);
			if(rset.next()) {
				accnNo = rset.getString("ACCNNO");
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			
		}
		return accnNo;
	}

	/**
	 * Builds one table row per format 8 sequence whose master is masterSeqNo: accession, probe
	 * status (left out when getAppType() is 5), primer status, BLAST display text and the sequence
	 * number as an Integer. analysis picks the column names, while getAppType(), not analysis,
	 * decides whether the probe column is selected. Returns null if anything throws.
	 */
	@Override
	public Vector getAlignedSeqStatus(int masterSeqNo, int analysis) {
		Vector accNoSeqNoList;
		// Reset on every call, so an empty result leaves both flags false.
		primerHit = false;
		probeHit = false;
		try {

			String Probe_status = "";
			String PrimerSearchStatus = "";
			
			// analysis values 0, 1, 2, 4, 5 and 108 each name a column pair; 5 uses the SYBR
			// primer column for both.
			switch (analysis) {
				case 1 : {
					Probe_status = "PROBESEARCHSTATUS";
					PrimerSearchStatus = "TAQMANPRIMERSEARCHSTATUS";
					break;
				}
				case 0 : {
					Probe_status = "BEACONSEARCHSTATUS";
					PrimerSearchStatus = "PRIMERSEARCHSTATUS";
					break;
				}
				case 2 : {
					Probe_status = "EXPPROBESEARCHSTATUS";
					PrimerSearchStatus = "EXPPRIMERSEARCHSTATUS";
					break;
				}
				case 4 : {
					Probe_status = "FRETPROBESTATUS";
					PrimerSearchStatus = "FRETPRIMERSTATUS";
					break;
				}
				case 5 : {
					Probe_status = "SYBRPRIMERSTATUS";
					PrimerSearchStatus = "SYBRPRIMERSTATUS";
					break;
				}
				case 108 : {
					Probe_status = "CAPTUREPROBESEARCHSTATUS";
					PrimerSearchStatus = "AMPPRIMERSEARCHSTATUS";
					break;
				}
				
			} 

			String query = "";
			// The type 5 query leaves out the probe column, matching the shorter row built below.
			if(getAppType() != 5) {
				query =
					"SELECT ACCNNO, "
						+ Probe_status
						+ ", "
						+ PrimerSearchStatus
						+ ", BLASTSEARCHSTATUS, SEQNO FROM NSEQUENCE WHERE ORIGFORMAT = "+8+" AND MASTERSEQNO = "
						+ masterSeqNo;
			} else {
				query =
					"SELECT ACCNNO, "
						+ PrimerSearchStatus
						+ ", BLASTSEARCHSTATUS, SEQNO FROM NSEQUENCE WHERE ORIGFORMAT = "+8+" AND MASTERSEQNO = "
						+ masterSeqNo;
			}
			// The master number is spliced into the SQL as digits.
			ResultSet rset = Database.getConnection().executeQuery(query);
			accNoSeqNoList = new Vector();
			Vector accNo;
			while (rset.next()) {

				accNo = new Vector();

				accNo.add(rset.getString("ACCNNO"));
				String sValue = "";

				if(getAppType() != 5) {
					sValue = rset.getString(Probe_status);
					// A status counts as a hit when it contains SEARCH_STATUS[2], [1] or [4]
					// anywhere in its text, since indexOf matches substrings. A null status makes
					// indexOf throw, and the catch then drops the whole list and returns null.
					if ((sValue.indexOf(GeneralConstants.SEARCH_STATUS[2]) > -1) || (sValue.indexOf(GeneralConstants.SEARCH_STATUS[1]) > -1) || (sValue.indexOf(GeneralConstants.SEARCH_STATUS[4]) > -1)) {
						probeHit = true;
					}
					accNo.add(sValue);
				}
				else{
					// With no probe column under type 5, every returned row sets probeHit.
					probeHit = true;
				}
				sValue = rset.getString(PrimerSearchStatus);
				if ((sValue.indexOf(GeneralConstants.SEARCH_STATUS[2]) > -1) || (sValue.indexOf(GeneralConstants.SEARCH_STATUS[1]) > -1) || (sValue.indexOf(GeneralConstants.SEARCH_STATUS[4]) > -1)) {
					primerHit = true;
				}

				accNo.add(sValue);
				sValue = rset.getString("BLASTSEARCHSTATUS");
				// Any BLAST status other than SEARCH_STATUS[0] is shown as underlined HTML
				// "Complete" text; only the default passes through as stored.
				if(!sValue.equals(GeneralConstants.SEARCH_STATUS[0])){
					sValue = "<HTML><U>Complete</U></HTML>";
				}
				
				accNo.add(sValue);
				// The sequence number goes last as an Integer, after the status cells.
				accNo.add(new Integer(rset.getInt("SEQNO")));
				accNoSeqNoList.add(accNo);
				
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return accNoSeqNoList;
		
	}
	
	/**
	 * Returns the info of the sequences aligned to the given master sequence.
	 * @return List of AlignedSeqInfo
	 */
	
	@Override
	public List getAlignedSeqInfo(int masterSeqNo) {
		// Lists the sequences attached to masterSeqNo as AlignedSeqInfo objects in query order,
		// reading columns by position: 1 sequence number, 2 accession, 3 sequence text. An empty
		// list means no match, null means the query threw.
		List lstAlignedInfo;
		try {
			StringBuffer query =new StringBuffer();
			String sv1 =queryGroup;
			query.append(Database.getQueries().getQuery(sv1, "GET_ALN_SEQ_INFO_QRY"));
			
			HashMap hMapPrimer=new HashMap();
			hMapPrimer.put("#MASTERSEQNO#",new StringBuilder(String.valueOf(masterSeqNo)).toString());
			// Both format placeholders are 7 here, unlike the listings that pass 8; what they
			// filter is set by the query text.
			hMapPrimer.put("#ORIGFORMAT#", "7");
			hMapPrimer.put("#ORIGFORMAT1#", "7");
			query=new StringBuffer(Database.getQueries().replaceParams(query.toString(),hMapPrimer)) ;
			
			ResultSet rset = Database.getConnection().executeQuery(query.toString());
			
			lstAlignedInfo = new ArrayList();
			AlignedSeqInfo infoAlignedSeq;
			
			while(rset.next()) {
				
				int iSeqNo=rset.getInt(1);
				String sAccnNo = rset.getString(2);
				String sSeq= rset.getString(3);

				infoAlignedSeq = new AlignedSeqInfo(sAccnNo, sSeq);
				// Column 1 is read a second time rather than reusing iSeqNo; both hold the same
				// value.
				infoAlignedSeq.setSeqNo(rset.getInt(1));
				
				lstAlignedInfo.add(infoAlignedSeq);
			}		
			
		}
		catch(Exception e){
			e.printStackTrace();
			return null;
		}
		return lstAlignedInfo;
		
	}
	
	public ResultSet getSequenceListing() {
		try {
			StringBuffer query = new StringBuffer(); 
			// Lists format 7 rows with two placeholders for the app-dependent status columns.
			String sql = "SELECT NSEQUENCE.ACCNNO, #PRIMERSTATUS#, #PROBESTATUS# , NSEQUENCE.BLASTSEARCHSTATUS, NSEQUENCE.SNPSTATUS, NSEQUENCE.SECSTRUCTSTATUS, NSEQUENCE.DEFINITION, NSEQUENCE.SEQNO,NSEQUENCE.SEQLENGTH, NSEQUENCE.SOURCE FROM NSEQUENCE WHERE NSEQUENCE.ORIGFORMAT = 7";
			
			HashMap map = new HashMap();
			// Only app types 0, 1, 2, 5 and 108 fill the placeholders; any other type sends the
			// #PRIMERSTATUS# and #PROBESTATUS# text to the database as written.
			if(appType == 0) {
			
				map.put("#PRIMERSTATUS#", getStatusColumn(0,"PRIMERSEARCHSTATUS"));
				map.put("#PROBESTATUS#",getStatusColumn(0, "BEACONSEARCHSTATUS"));
				
			} else if (appType == 1) {
				
				map.put("#PRIMERSTATUS#", getStatusColumn(0,"TAQMANPRIMERSEARCHSTATUS"));
				map.put("#PROBESTATUS#", getStatusColumn(0,"PROBESEARCHSTATUS"));
				
			} else if(appType == 2) {
				
				map.put("#PRIMERSTATUS#", getStatusColumn(0,"EXPPRIMERSEARCHSTATUS"));
				map.put("#PROBESTATUS#", getStatusColumn(0,"EXPPROBESEARCHSTATUS"));
			} else if(appType == 5) {
				map.put("#PRIMERSTATUS#", getStatusColumn(0,"SYBRPRIMERSTATUS"));
				map.put("#PROBESTATUS#", getStatusColumn(0,"SYBRPRIMERSTATUS"));
			} else if ( appType == 108 ) {
				map.put("#PRIMERSTATUS#", getStatusColumn(0,"AMPPRIMERSEARCHSTATUS"));
				map.put("#PROBESTATUS#", getStatusColumn(0,"CAPTUREPROBESEARCHSTATUS"));
			} 
			sql = Database.getQueries().replaceParams(sql,map);
			query=query.append(sql);
	
			// Returned open; null comes back only when building or running the query throws.
			return Database.getConnection().executeQuery(query.toString());
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public ResultSet getAccessionNumbers() {
		// No try block here, so a failure propagates to the caller instead of giving null like the
		// other listings.
		String query = "SELECT NSEQUENCE.ACCNNO FROM NSEQUENCE WHERE NSEQUENCE.ORIGFORMAT = 7";
		return Database.getConnection().executeQuery(query);
	}

	
	/**
	 * Duplicates each sequence's feature data onto a partner: seqNos.get(i) is the source and
	 * keptSeqNos.get(i) the target, paired by index. Seven tables are copied in a fixed order
	 * (FEATUREINFO, EXONMUTATIONINFO, MUTATIONINFO, FEATURESSELECTED, MLPASNPINFO, REPEATMASKINFO,
	 * RSMUTATION), then the notes. Any exception is printed and ends the whole copy, keeping the
	 * rows already inserted.
	 */
	public void copySequenceFeatures(List seqNos, List keptSeqNos) {
		try {
			// Either list empty means nothing to do. keptSeqNos needs at least as many entries as
			// seqNos, or get(i) throws when it runs out and the catch ends the copy; extra kept
			// entries are ignored.
			if (seqNos.size() != 0 && keptSeqNos.size() != 0) {
				int seqNoAlign = -1;
				int keptSeqNoAlign = -1;
				for (int i = 0; i < seqNos.size(); i++) {
					// Elements are cast to Integer and unboxed, so the lists must hold Integer
					// objects.
					seqNoAlign = (Integer) seqNos.get(i);
					keptSeqNoAlign = (Integer) keptSeqNos.get(i);
					
					//FEATUREINFO
					String query = "SELECT * FROM FEATUREINFO WHERE SEQNO = " + seqNoAlign;
					// The source number is spliced into each SELECT as digits.
					ResultSet rs = Database.getConnection().executeQuery(query);
					
					// These holders are reused across the tables below; dummyColInt carries the
					// source row's FEATURENO here and SNO in the MLPA block.
					int dummyColInt = -1;
					String dummyColVarchar = "";
					String featureType = "";
					String featureName = "";
					String locationDesc = "";
					int startPos = -1;
					int endPos = -1;
					String bases = "";
					int senseType = 1;
					String description = "";
					boolean status = true;
					
					while(rs.next()) {
						dummyColInt = rs.getInt("FEATURENO");
						featureType = rs.getString("FEATURETYPE");
						featureName = rs.getString("FEATURENAME");
						locationDesc = rs.getString("LOCATIONDESC");
						startPos =  rs.getInt("STARTPOS");
						endPos = rs.getInt("ENDPOS");
						bases = rs.getString("BASES");
						senseType = rs.getInt("SENSETYPE");
						description = rs.getString("DESCRIPTION");
						status = rs.getBoolean("STATUS");
						
						// values are bound so that quotes in the copied text cannot break the statement
						query = "INSERT INTO FEATUREINFO VALUES (?,?,?,?,?,?,?,?,?,?,?)";
						// The insert names no columns, so its eleven values must follow
						// FEATUREINFO's column order: target sequence first, then the source row's
						// feature number and fields unchanged.
						PreparedStatement featurePrep = Database.getConnection().prepareStatement(query);
						featurePrep.setInt(1, keptSeqNoAlign);
						featurePrep.setInt(2, dummyColInt);
						featurePrep.setString(3, featureType);
						featurePrep.setString(4, featureName);
						featurePrep.setString(5, locationDesc);
						featurePrep.setInt(6, startPos);
						featurePrep.setInt(7, endPos);
						featurePrep.setString(8, bases);
						featurePrep.setInt(9, senseType);
						featurePrep.setString(10, description);
						featurePrep.setBoolean(11, status);
						featurePrep.executeUpdate();
						featurePrep.close();
					}
					rs.close();
					
					//EXONMUTATIONINFO
					query = "SELECT * FROM EXONMUTATIONINFO WHERE SEQNO = " + seqNoAlign;
					ResultSet rs1 = Database.getConnection().executeQuery(query);
					
					dummyColInt = -1;
					int mutationNo = -1;
					String featureName1 = "";
					String mutationSite = "";
					boolean isSelected = true;
					
					while(rs1.next()) {
						dummyColInt = rs1.getInt("FEATURENO");
						mutationNo = rs1.getInt("MUTATIONNO");
						featureName1 = rs1.getString("FEATURENAME");
						mutationSite = rs1.getString("MUTATIONSITE");
						isSelected = rs1.getBoolean("ISSELECTED");
						
						// Six positional values, target sequence first, then the source row's
						// numbers, name, site and flag.
						query = "INSERT INTO EXONMUTATIONINFO VALUES (?,?,?,?,?,?)";
						PreparedStatement exonPrep = Database.getConnection().prepareStatement(query);
						exonPrep.setInt(1, keptSeqNoAlign);
						exonPrep.setInt(2, dummyColInt);
						exonPrep.setInt(3, mutationNo);
						exonPrep.setString(4, featureName1);
						exonPrep.setString(5, mutationSite);
						exonPrep.setBoolean(6, isSelected);
						exonPrep.executeUpdate();
						exonPrep.close();
					}
					rs1.close();
					
					//MUTATIONINFO
					query = "SELECT * FROM MUTATIONINFO WHERE SEQNO = " + seqNoAlign;
					ResultSet rs2 = Database.getConnection().executeQuery(query);
					
					dummyColInt = -1;
					mutationNo = -1;
					String OldBases = "";
					String NewBases = "";
					String mutationType = "";
					int startPos1 = -1;
					int endPos1 = -1;
					isSelected = true;
					
					while(rs2.next()) {
						// Each copied mutation draws a fresh id from nextMutationId per row while
						// keeping its feature and mutation numbers, so a copy differs from its
						// source only in id and sequence number.
						int mutationId = AppData.getMutationDb().nextMutationId();
						dummyColInt = rs2.getInt("FEATURENO");
						mutationNo = rs2.getInt("MUTATIONNO");
						mutationType = rs2.getString("MUTATIONTYPE");
						OldBases = rs2.getString("OLDBASES");
						NewBases = rs2.getString("NEWBASES");
						startPos1 =  rs2.getInt("STARTPOSITION");
						endPos1 = rs2.getInt("ENDPOSITION");
						isSelected = rs2.getBoolean("ISSELECTED");
						
						query = "INSERT INTO MUTATIONINFO VALUES (?,?,?,?,?,?,?,?,?,?)";
						PreparedStatement mutationPrep = Database.getConnection().prepareStatement(query);
						// Here the id takes position 1 and the target sequence position 2, unlike
						// the feature insert where the sequence comes first.
						mutationPrep.setInt(1, mutationId);
						mutationPrep.setInt(2, keptSeqNoAlign);
						mutationPrep.setInt(3, dummyColInt);
						mutationPrep.setInt(4, mutationNo);
						mutationPrep.setString(5, mutationType);
						mutationPrep.setString(6, OldBases);
						mutationPrep.setString(7, NewBases);
						mutationPrep.setInt(8, startPos1);
						mutationPrep.setInt(9, endPos1);
						mutationPrep.setBoolean(10, isSelected);
						mutationPrep.executeUpdate();
						mutationPrep.close();
					}
					rs2.close();
					
					//FEATURESSELECTED
					query = "SELECT * FROM FEATURESSELECTED WHERE SEQNO = " + seqNoAlign;
					ResultSet rs3 = Database.getConnection().executeQuery(query);
					
					dummyColInt = -1;
					int mode = -1;
					
					while(rs3.next()) {
						dummyColInt = rs3.getInt("FEATURENO");
						mode = rs3.getInt("MODE");
						
						// FEATURESSELECTED values are all ints and are spliced into the SQL text
						// as digits rather than bound.
						query = "INSERT INTO FEATURESSELECTED VALUES (" 
							+ keptSeqNoAlign + "," 
							+ dummyColInt + ", " 
							+ mode + " )";
						Database.getConnection().executeUpdate(query);
					}
					rs3.close();

					//MLPASNPINFO
					query = "SELECT * FROM MLPASNPINFO WHERE SEQNO = " + seqNoAlign;
					ResultSet rs4 = Database.getConnection().executeQuery(query);

					dummyColInt = -1;
					String oldBase = "";
					String newBase = "";
					startPos = -1;
					isSelected = true;

					while (rs4.next()) {
						dummyColInt = rs4.getInt("SNO");
						oldBase = rs4.getString("OLDBASES");
						newBase = rs4.getString("NEWBASES");
						startPos = rs4.getInt("SNPPOS");
						isSelected = rs4.getBoolean("ISSELECTED");
						
						query = "INSERT INTO MLPASNPINFO VALUES (?,?,?,?,?,?)";
						PreparedStatement snpPrep = Database.getConnection().prepareStatement(query);
						// MLPASNPINFO keeps the source SNO at position 1 and puts the target
						// sequence at position 2.
						snpPrep.setInt(1, dummyColInt);
						snpPrep.setInt(2, keptSeqNoAlign);
						snpPrep.setString(3, oldBase);
						snpPrep.setString(4, newBase);
						snpPrep.setInt(5, startPos);
						snpPrep.setBoolean(6, isSelected);
						snpPrep.executeUpdate();	
						snpPrep.close();
					}
					rs4.close();
					
					//REPEATMASKINFO
					query = "SELECT * FROM REPEATMASKINFO WHERE SEQNO = " + seqNoAlign;
					ResultSet rs5 = Database.getConnection().executeQuery(query);
					
					int colNo = -1;
					int colStart = -1;
					int colEnd = -1;
					
					while(rs5.next()) {
						colNo = rs5.getInt("REPEATNO");
						colStart = rs5.getInt("STARTPOS");
						colEnd = rs5.getInt("ENDPOS");
						
						// Repeat number, target sequence, start and end, all ints spliced into the
						// text in that order.
						query = "INSERT INTO REPEATMASKINFO VALUES (" 
							+ colNo + ","
							+ keptSeqNoAlign + ","
							+ colStart + ","
							+ colEnd + ")";
						Database.getConnection().executeUpdate(query);
					}
					rs5.close();
					
					query = "";
					boolean statusFlag = false;
					Object mutantBasesList = null;
					query = "SELECT * FROM RSMUTATION WHERE SEQNO = " + seqNoAlign;
					ResultSet rsRSMutation = Database.getConnection().executeQuery(query);
					while(rsRSMutation.next()) {
						// The RSMUTATION add query is fetched and prepared anew for each source
						// row.
						query  = Database.getQueries().getQuery("RSMUTATION","ADD_PROPS_QRY");
						PreparedStatement prep = Database.getConnection().prepareStatement(query);

						colNo = rsRSMutation.getInt("FEATURENO");	
						featureType = rsRSMutation.getString("FEATURETYPE");			
						featureName = rsRSMutation.getString("FEATURENAME");
						colStart = rsRSMutation.getInt("STARTPOS");
						colEnd = rsRSMutation.getInt("ENDPOS");
						bases = rsRSMutation.getString("BASES");	
						statusFlag = rsRSMutation.getBoolean("STATUS");
						dummyColVarchar = rsRSMutation.getString("WILDBASES");
						isSelected=rsRSMutation.getBoolean("ISMULTIPLEMUTANTBASES");
						// MUTANTBASESLIST is read and written as a plain Object, so its value
						// passes through without conversion in this method.
						mutantBasesList = rsRSMutation.getObject("MUTANTBASESLIST");
						
						// Eleven positions: target sequence, feature number, type, name, start,
						// end, bases, status, wild bases, multiple-bases flag and bases list.
						prep.setInt(1,keptSeqNoAlign);			
						prep.setInt(2,colNo);
						prep.setString(3,featureType);			
						prep.setString(4,featureName);
						prep.setInt(5,colStart);
						prep.setInt(6,colEnd);
						prep.setString(7,bases);
						prep.setBoolean(8,statusFlag);
						prep.setString(9,dummyColVarchar);
						prep.setBoolean(10,isSelected);
						prep.setObject(11,mutantBasesList);
						prep.executeUpdate();
						prep.close();
					}	
					rsRSMutation.close();
					
					//changes for note on the fly
					List tmp_list=AppData.getSetNoteDb().getNotesForSeq(seqNoAlign);
					AppData.getSetNoteDb().addNotesForSeq(keptSeqNoAlign, tmp_list);
				}
			
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Meaningful only after getAlignedSeqStatus; reflects its most recent call on this instance.
	 */
	public boolean getPrimerHit(){
		return primerHit;
	}
	/**
	 * Same as getPrimerHit, for the probe status of the last getAlignedSeqStatus call.
	 */
	public boolean getProbeHit(){
		return probeHit;
	}
	
	/**
	 * Looks up accession numbers for the given sequence numbers with CHECK_SEQNO_QRY, one entry
	 * per returned row in query order, each stored as the object the driver gives for ACCNNO. The
	 * query runs outside the try, so a failure there propagates; a failure while reading is
	 * printed and the list gathered so far is returned.
	 */
	public List findExistingAccNos(List listInputSeqNo) {
		List listResultAccNo = new ArrayList();
		
		String seqnosin = CellValues.listToString(listInputSeqNo);
		// Square brackets in the list text are swapped for parentheses before the text fills
		// #SEQNOLIST#.
		seqnosin = seqnosin.replace('[', '(');
		seqnosin = seqnosin.replace(']', ')');		
		
		String sql = Database.getQueries().getQuery(queryGroup, "CHECK_SEQNO_QRY");
		HashMap map = new HashMap();
		map.put("#SEQNOLIST#", seqnosin);
		sql = Database.getQueries().replaceParams(sql,map);
		
		ResultSet rs = Database.getConnection().executeQuery(sql);
		
		try {
			while(rs.next()) {
				listResultAccNo.add(rs.getObject("ACCNNO"));
			}			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return listResultAccNo;
	}

	public SequenceRecord getFeatureStatus(int seqNo, int featureNo) {

		// A fresh record is returned even when nothing matches; only the two status fields are
		// ever set on it.
		SequenceRecord rec = new SequenceRecord();
		
		try {
			
			String query=Database.getQueries().getQuery("SEQUENCE", "GET_SEQ_FEATURENO_QRY");
			HashMap map=new HashMap();
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());			
			query=Database.getQueries().replaceParams(query,map);
			
			ResultSet rsFeatureList = Database.getConnection().executeQuery(query);
			// Only the first matching row is used; with no row or an error the record comes back
			// without the statuses set.
			if(rsFeatureList.next()) {
				
				rec.setPrimerSearchStatus(rsFeatureList.getString("PRIMERSEARCHSTATUS"));
				rec.setProbeSearchStatus(rsFeatureList.getString("PROBESEARCHSTATUS"));
				
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return rec;
		
	}
	
	/**
	 * Upsert on the sequence/feature status row: when hasMutantSearch finds one,
	 * UPDATE_FEATURE_STATUS_QRY writes the pair's status into PRIMERSEARCHSTATUS; otherwise
	 * INSERT_INTO_NSNPSEQUENCE_QRY creates the row with the status at position 3 and empty strings
	 * in positions 4 to 9. Exceptions, including those rethrown by hasMutantSearch, are printed
	 * here and not passed on.
	 */
	public void savePrimerStatus(PrimerPair pair, int seqNo, int featureNo){
		String query = null;
		HashMap map = new HashMap();
		try{
			if(hasMutantSearch(seqNo,featureNo)){
				query = Database.getQueries().getQuery(queryGroup, "UPDATE_FEATURE_STATUS_QRY");
				// The column name is spliced into the SQL through #STATUS_COL#; the values are
				// then bound as status, sequence, feature.
				map.put("#STATUS_COL#","PRIMERSEARCHSTATUS");
				query=Database.getQueries().replaceParams(query,map);				
				
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				prep.setString(1, pair.getStatus());
				prep.setInt(2, seqNo);
				prep.setInt(3, featureNo);
				try { prep.executeUpdate(); } finally { prep.close(); }
				}
			else{
				String sDefaultMsg = "";
				
				query=Database.getQueries().getQuery(queryGroup, "INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				
				prep.setInt(1, seqNo);
				prep.setInt(2, featureNo);
				prep.setString(3, pair.getStatus());
				prep.setString(4, sDefaultMsg);
				prep.setString(5, sDefaultMsg);
				prep.setString(6, sDefaultMsg);
				prep.setString(7, sDefaultMsg);
				prep.setString(8, sDefaultMsg);
				prep.setString(9, sDefaultMsg);
				try { prep.executeUpdate(); } finally { prep.close(); }
			}
			
		}catch(Exception ex_now){
			ex_now.printStackTrace();
		}
	}
	
	/**
	 * Same upsert as savePrimerStatus for PROBESEARCHSTATUS; on insert the status takes position 4
	 * and position 3 is left empty.
	 */
	public void saveProbeStatus(Probe probe, int seqNo, int featureNo){
		String query = null;
		HashMap map = new HashMap();
		try{
			if(hasMutantSearch(seqNo,featureNo)){
				query = Database.getQueries().getQuery(queryGroup, "UPDATE_FEATURE_STATUS_QRY");
				map.put("#STATUS_COL#","PROBESEARCHSTATUS");
				query=Database.getQueries().replaceParams(query,map);	
				
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				prep.setString(1, probe.getStatus());
				prep.setInt(2, seqNo);
				prep.setInt(3, featureNo);
				prep.executeUpdate();
			}else{
				String sDefaultMsg = "";
				query=Database.getQueries().getQuery(queryGroup, "INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement prep1 = Database.getConnection().prepareStatement(query);
				
				prep1.setInt(1, seqNo);
				prep1.setInt(2, featureNo);
				prep1.setString(3, sDefaultMsg);
				prep1.setString(4, probe.getStatus());
				prep1.setString(5, sDefaultMsg);
				prep1.setString(6, sDefaultMsg);
				prep1.setString(7, sDefaultMsg);
				prep1.setString(8, sDefaultMsg);
				prep1.setString(9, sDefaultMsg);
				prep1.executeUpdate();	
			}
		}catch(Exception ex_next){
			ex_next.printStackTrace();
		}
	}

	/**
	 * True when SELECT_MUTANT_SEARCH_STATUS returns at least one row for the pair. A failure is
	 * rethrown unchanged through sneakyThrow instead of being read as false.
	 */
	public boolean hasMutantSearch(int seqNo, int featureNo){
		String sQry = null;		
		HashMap map = new HashMap();
		
		boolean result = false;
		try{			
			sQry = Database.getQueries().getQuery(queryGroup, "SELECT_MUTANT_SEARCH_STATUS");
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());
			sQry=Database.getQueries().replaceParams(sQry,map);		
			
			ResultSet rsMutant = Database.getConnection().executeQuery(sQry);
			if(rsMutant.next()){
				result = true;
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
		return result;
	}
	
	/**
	 * An empty string stands for both no row and a null PROBESEARCHSTATUS, so callers cannot tell
	 * them apart; failures are rethrown through sneakyThrow.
	 */
	public String getMutantProbeStatus(int seqNo, int featureNo){
		String query = null;
		HashMap map = new HashMap();
		try{
			query = Database.getQueries().getQuery(queryGroup, "SELECT_MUTANT_SEARCH_PROBE_STATUS");
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			map.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());
			query=Database.getQueries().replaceParams(query,map);				
			ResultSet rsStatus = Database.getConnection().executeQuery(query);
			if(rsStatus.next()){
				if(rsStatus.getString("PROBESEARCHSTATUS") != null){
					return rsStatus.getString("PROBESEARCHSTATUS");
				}else{
					return "";
				}
			}else{
				return "";
			}
			
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
	}
	
	/**
	 * Sequence-wide form of hasMutantSearch: the query gets only #SEQNO#, and any returned row
	 * yields true. Failures are rethrown.
	 */
	public boolean hasMutantSearchForSeq(int seqNo){
		boolean result = false;
		try{
			String query = Database.getQueries().getQuery(queryGroup, "SELECT_MUTANT_SEARCH_STATUS_FOR_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			query=Database.getQueries().replaceParams(query,map);
			
			ResultSet rsCheckMutation = Database.getConnection().executeQuery(query);
			if(rsCheckMutation.next()){
				result = true;
			}
		}catch(Throwable t){
			throw sneakyThrow(t);
		}
		return result;
	}
	
	/**
	 * @return vector of rows about the mutations of the sequence; each row holds
	 * (1) Mutation, (2) Position, (3) Primer Status, (4) Probe Status, (5) SeqNo, (6) Feature No.
	 */
	public Vector getMutationRows(int seqNo) {
		Vector mutationRows = new Vector();
		String primerStatus = "";
		String probeStatus = "";
		int featureNo = -1;
		try{			
			// A sequence with no status rows returns an empty vector without running the remaining
			// queries.
			if(!hasMutantSearchForSeq(seqNo)){
				return mutationRows;
			}
			HashMap map = new HashMap();
			map.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
			String getFeatureNoQuery = Database.getQueries().getQuery("SEQUENCE", "GET_FEATURENO_FROM_NSNPSEQUENCE");
			getFeatureNoQuery = Database.getQueries().replaceParams(getFeatureNoQuery,map);
			
			ResultSet rsFeatureNo = Database.getConnection().executeQuery(getFeatureNoQuery);
			List<String> featureNoList = new ArrayList<String>();
			// Feature numbers are kept as strings so that the list's toString can later form the
			// list placed in #SEQNOS_STR#.
			while(rsFeatureNo.next()){
				featureNoList.add(rsFeatureNo.getString("FEATURENO"));
			}
			for(int i = 0; i < featureNoList.size(); i++){
				featureNo = Integer.valueOf(featureNoList.get(i) + "");
				// A feature number of -1 has no feature to describe, so its rows show "--" for
				// mutation and position and take their statuses straight from
				// SELECT_MUTANT_SEARCH_STATUS.
				if(featureNo == -1){
					// This lookup names the SEQUENCE query group, while hasMutantSearch uses
					// queryGroup.
					String sQry = Database.getQueries().getQuery("SEQUENCE", "SELECT_MUTANT_SEARCH_STATUS");
					HashMap statusMap = new HashMap();
					statusMap.put("#SEQNO#",new StringBuilder(String.valueOf(seqNo)).toString());
					statusMap.put("#FEATURENO#",new StringBuilder(String.valueOf(featureNo)).toString());
					sQry=Database.getQueries().replaceParams(sQry,statusMap);	
					
					ResultSet rsMutant = Database.getConnection().executeQuery(sQry);
					while(rsMutant.next()){						
						Vector mutationCol = new Vector();
						mutationCol.add("--");
						mutationCol.add("--");
						primerStatus = rsMutant.getString("PRIMERSEARCHSTATUS");
						probeStatus = rsMutant.getString("PROBESEARCHSTATUS");
						mutationCol.add(primerStatus);
						mutationCol.add(probeStatus);
						mutationCol.add(new Integer(seqNo));
						mutationCol.add(new Integer(featureNo));								
						mutationRows.add(mutationCol);	
					}
				}				
			}				
			
			// ArrayList.toString gives text such as [-1, 4, 7], which becomes (-1, 4, 7); -1 stays
			// in the list, and which rows the join returns for it is up to the query.
			String featureNoStr = featureNoList.toString().replace('[', '(');
			featureNoStr = featureNoStr.replace(']', ')');			
			String getMutationInfoQuery = Database.getQueries().getQuery("SEQUENCE", "GET_TABLEROW_FROM_NSNPSEQ_AND_FEATUREINFO");
			map.put("#SEQNOS_STR#",featureNoStr);
			// The map still holds #SEQNO# from above, so the query can use it alongside
			// #SEQNOS_STR# and #SEQNOA#.
			map.put("#SEQNOA#",new StringBuilder(String.valueOf(seqNo)).toString());
			getMutationInfoQuery = Database.getQueries().replaceParams(getMutationInfoQuery,map);
			
			ResultSet rsMutationInfo = Database.getConnection().executeQuery(getMutationInfoQuery);
			while(rsMutationInfo.next()){
				Vector mutationCol = new Vector();
				MutationFeature mutation = new MutationFeature();
				mutation.setFeatureNo(rsMutationInfo.getInt("FEATURENO"));
				mutation.setStartPos(rsMutationInfo.getInt("STARTPOS"));
				mutation.setBases(rsMutationInfo.getString("BASES"));
				mutation.setWildBases(rsMutationInfo.getString("WILDBASES"));
				mutation.setFeatureType(rsMutationInfo.getString("FEATURETYPE"));
				// The mutation text and position in each row come from a MutationFeature built
				// from the joined row's feature number, start, bases, wild bases and type.
				mutationCol.add(mutation.getMutationText());
				mutationCol.add(mutation.getPosition()+"");										
				primerStatus = rsMutationInfo.getString("PRIMERSEARCHSTATUS");
				probeStatus = rsMutationInfo.getString("PROBESEARCHSTATUS");
				mutationCol.add(primerStatus);
				mutationCol.add(probeStatus);
				mutationCol.add(new Integer(seqNo));
				featureNo = Integer.parseInt(rsMutationInfo.getString("FEATURENO"));
				mutationCol.add(new Integer(featureNo));
				mutationRows.add(mutationCol);
			}
		}catch(Exception ex){
			// An error is printed and the rows gathered before it are still returned.
			ex.printStackTrace();
		}
		
		return mutationRows;
	}

	/**
	 * Upsert like savePrimerStatus, but the update writes the column named by the caller; the
	 * insert path binds the status at position 3 and leaves positions 4 to 9 empty. Errors are
	 * printed, not thrown.
	 */
	public void saveFeatureStatus(int seqNo, int featureNo, String column, String status) {
		String query = null;
		HashMap map = new HashMap();
		try{
			if(hasMutantSearch(seqNo,featureNo)){
				query = Database.getQueries().getQuery(queryGroup, "UPDATE_FEATURE_STATUS_QRY");
				map.put("#STATUS_COL#",column);
				query=Database.getQueries().replaceParams(query,map);	
				
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				prep.setString(1, status);
				prep.setInt(2, seqNo);
				prep.setInt(3, featureNo);
				prep.executeUpdate();
				}
			else{
				String sDefaultMsg = "";
				
				query=Database.getQueries().getQuery(queryGroup, "INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				
				prep.setInt(1, seqNo);
				prep.setInt(2, featureNo);
				prep.setString(3, status);
				prep.setString(4, sDefaultMsg);
				prep.setString(5, sDefaultMsg);
				prep.setString(6, sDefaultMsg);
				prep.setString(7, sDefaultMsg);
				prep.setString(8, sDefaultMsg);
				prep.setString(9, sDefaultMsg);
				prep.executeUpdate();
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}

	/**
	 * Update only: unlike saveFeatureStatus it never inserts, so it relies on a row for the pair
	 * already existing. Only SQLException is caught; anything else propagates.
	 */
	public void updateFeatureStatus(int seqNo, int featureNo, String column,
			String status) {
		try{
			String query = null;
			HashMap map = new HashMap();
			query = Database.getQueries().getQuery(queryGroup, "UPDATE_FEATURE_STATUS_QRY");
			map.put("#STATUS_COL#",column);
			query=Database.getQueries().replaceParams(query,map);	
			
			PreparedStatement prep = Database.getConnection().prepareStatement(query);
			prep.setString(1, status);
			prep.setInt(2, seqNo);
			prep.setInt(3, featureNo);
			prep.executeUpdate();
		}catch(SQLException ex){
			ex.printStackTrace();
		}		
	}

	/**
	 * Upsert with the caller's column on the update path; on insert the status takes position 4
	 * and position 3 is left empty, as in saveProbeStatus.
	 */
	public void saveBlastFeatureStatus(int seqNo, int featureNo, String column,
			String status) {
		String query = null;
		HashMap map = new HashMap();
		try{
			if(hasMutantSearch(seqNo,featureNo)){
				query = Database.getQueries().getQuery(queryGroup, "UPDATE_FEATURE_STATUS_QRY");
				map.put("#STATUS_COL#",column);
				query=Database.getQueries().replaceParams(query,map);	
				
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				prep.setString(1, status);
				prep.setInt(2, seqNo);
				prep.setInt(3, featureNo);
				prep.executeUpdate();
				}
			else{
				String sDefaultMsg = "";
				query=Database.getQueries().getQuery(queryGroup, "INSERT_INTO_NSNPSEQUENCE_QRY");
				PreparedStatement prep = Database.getConnection().prepareStatement(query);
				
				prep.setInt(1, seqNo);
				prep.setInt(2, featureNo);
				prep.setString(3, sDefaultMsg);
				prep.setString(4, status);
				prep.setString(5, sDefaultMsg);
				prep.setString(6, sDefaultMsg);
				prep.setString(7, sDefaultMsg);
				prep.setString(8, sDefaultMsg);
				prep.setString(9, sDefaultMsg);
				prep.executeUpdate();				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}		
	}

	/**
	 * Reads RSMUTATIONSTATUS for the sequence; when no row comes back the status stays "" and
	 * nothing is deleted. Errors are printed, not thrown.
	 */
	public void deleteSnpsForSeq(int seqNo) {
		try{
			String query = "";
			String rsMutationStatus = "";
			
			query = Database.getQueries().getQuery("SEQUENCE", "GET_MUTATION_STATUS_OF_SEQ");
			HashMap map = new HashMap();
			map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
			query = Database.getQueries().replaceParams(query,map);
			ResultSet rs = Database.getConnection().executeQuery(query);
			if(rs.next()){
				rsMutationStatus = rs.getString("RSMUTATIONSTATUS");
			}
			// only sequences with an RS mutation status have SNPs to delete
			if(!rsMutationStatus.equals("")){
				query = Database.getQueries().getQuery(queryGroup, "DELETE_ALL_SNP_QRY");
				map= new HashMap();			
				map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
				query = Database.getQueries().replaceParams(query,map);
				Database.getConnection().executeUpdate(query);	
				
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
	}

	/**
	 * No try block, so failures reach the caller; both numbers are spliced into the SQL text as
	 * digits.
	 */
	public void deleteSnpForFeature(int seqNo, int featureNo) {
		String query = Database.getQueries().getQuery(queryGroup, "DELETE_SNP_ON_SEQNO_FEATURENO");
		HashMap map = new HashMap();
		map.put("#SEQNO#", new StringBuilder(String.valueOf(seqNo)).toString());
		map.put("#FEATURENO#", new StringBuilder(String.valueOf(featureNo)).toString());
		query = Database.getQueries().replaceParams(query,map);
		Database.getConnection().executeUpdate(query);
	}
	//returns a map from accession number to the names of the sets that contain the sequence
	public HashMap getSetNamesByAccNo(List listSeqNos) {
		
		// Each value is a List of set names for one accession; DISTINCT in the query keeps an
		// accession and set pair from appearing twice, and names are listed in the order the rows
		// arrive.
		HashMap hmSetNamesByAccNo = new HashMap();
		
		String seqnosin = CellValues.listToString(listSeqNos);
		seqnosin = seqnosin.replace('[', '(');
		seqnosin = seqnosin.replace(']', ')');
		
		// The set names come from PPLEXMASTERSETINFO, joined through PPLEXSETSEQUENCEINFO to the
		// sequences in the list.
		String sql = "SELECT DISTINCT B.ACCNNO, PPLEXMASTERSETINFO.MSETNAME FROM PPLEXSETSEQUENCEINFO A, " +
				"NSEQUENCE B, PPLEXMASTERSETINFO WHERE PPLEXMASTERSETINFO.MSETNO=A.MSETNO AND A.SEQNO = B.SEQNO " +
				"AND A.SEQNO IN #SEQNOLIST#";
		
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("#SEQNOLIST#", seqnosin);
		sql = Database.getQueries().replaceParams(sql,map);
		// The query runs outside the try, so a failure there propagates; an error while reading is
		// printed and the map built so far is returned.
		ResultSet resultSet = Database.getConnection().executeQuery(sql);
		try {
			while (resultSet.next()) {
				String setName = resultSet.getString("MSETNAME");
				
				String accnNo = resultSet.getString("ACCNNO");
				
				List setNames;
				// The first row for an accession creates its list and later rows add to it; the
				// put in this branch stores the same list again and changes nothing.
				if(hmSetNamesByAccNo.containsKey(accnNo)){
					setNames = (List) hmSetNamesByAccNo.get(accnNo);
					setNames.add(setName);
					hmSetNamesByAccNo.put(accnNo, setNames);
				}else{
					setNames = new ArrayList();
					setNames.add(setName);
					hmSetNamesByAccNo.put(accnNo, setNames);
				}			
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return hmSetNamesByAccNo;
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so this cast is unchecked and the throwable, checked or not, is thrown as
		// it is. The RuntimeException return type only lets callers write throw sneakyThrow(t) so
		// the compiler sees the path end; the method never returns.
		throw (T) thrown;
	}

	/** The sequence whose bases were read last: the one the running search works on. */
	private int itsCurrentSeqNo = -1;

	/**
	 * Records seqNo before delegating, so getCurrentOrigin and getSelectionStatus later work on
	 * the sequence read most recently; until the first call the field holds -1. Only this method
	 * takes the lock; the readers use the field without it.
	 */
	public synchronized String getBases(int seqNo) {
		itsCurrentSeqNo = seqNo;
		return super.getBases(seqNo);
	}

	/** The original format (ORIGFORMAT) of the current sequence. */
	public int getCurrentOrigin() {
		// Before any getBases call this asks getOrigFormat about sequence -1, which yields -1 when
		// no such row exists.
		return getOrigFormat(itsCurrentSeqNo);
	}

	/** The feature selected for the current sequence in the current mode, -1 when none. */
	public int getSelectionStatus() {
		// The mode comes from getAppMode(); closing the statement at the end of the try also
		// closes its ResultSet.
		try (PreparedStatement ps = Database.getConnection().prepareStatement(
				"SELECT FEATURENO FROM FEATURESSELECTED WHERE SEQNO = ? AND MODE = ?")) {
			ps.setInt(1, itsCurrentSeqNo);
			ps.setInt(2, getAppMode());
			ResultSet rs = ps.executeQuery();
			// When several rows share the sequence and mode, only the first FEATURENO returned
			// counts; -1 means no row, and an SQL error also gives -1.
			return rs.next() ? rs.getInt(1) : -1;
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;
		}
	}

	/** Sets every named status column of the sequence's NSEQUENCE row to one value. */
	public void setStatuses(int seqNo, List columns, String status) {
		// An empty list returns at once; without it the builder would produce an UPDATE with no
		// SET items.
		if (columns.isEmpty()) return;
		StringBuilder sql = new StringBuilder("UPDATE NSEQUENCE SET ");
		// Column names are concatenated into the SQL and only the values are bound. Example:
		// columns [A, B] give UPDATE NSEQUENCE SET A = ?, B = ? WHERE SEQNO = ?, where positions 1
		// and 2 take the status and position 3 the sequence number.
		for (int i = 0; i < columns.size(); i++) sql.append(i == 0 ? "" : ", ").append(columns.get(i)).append(" = ?");
		try (PreparedStatement ps = Database.getConnection().prepareStatement(sql.append(" WHERE SEQNO = ?").toString())) {
			for (int i = 0; i < columns.size(); i++) ps.setString(i + 1, status);
			// The sequence number always takes the position after the last column, so its index
			// moves with the list size.
			ps.setInt(columns.size() + 1, seqNo);
			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public void updateSearchStatus(int seqNo, List columns, String status) {
		// Forwards to setStatuses with the same arguments, so it has the same empty-list and error
		// behaviour.
		setStatuses(seqNo, columns, status);
	}
}
