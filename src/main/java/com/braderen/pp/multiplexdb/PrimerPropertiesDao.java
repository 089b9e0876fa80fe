/*
 * Stores and reads primer data for sequences and their features: multiplex search primer pairs,
 * amplicon pairs, ASPE primers and error texts, plus column-selected exports. Most methods fetch a
 * named SQL template from the query store under the group set in the constructor, fill its #NAME#
 * placeholders with text values and run it on the shared executor. Inserts and check updates bind
 * prepared statements by position instead. Each pair-saving method also writes the amplified
 * stretch of the sequence to PropsDao through insertProps. Readers map columns onto PrimerPair or
 * ASPEPrimer objects, rows or vectors; on an SQLException they print the trace and return what
 * they hold.
 */
package com.braderen.pp.multiplexdb;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.primer.db.PrimerDb;
import com.braderen.pp.aspe.data.ASPEPrimer;

import lombok.SneakyThrows;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * This class provides the implementation for all the persistence
 * related to storing primer properties.
 *
 */
public class PrimerPropertiesDao extends PrimerDb {

	/**
	 * Every getQuery call in this class reads queryGroup, so this assignment must happen before
	 * any other method runs. Changing the group name points every lookup at a different set of
	 * templates, and each template key used below must exist in that group.
	 */
	public PrimerPropertiesDao() {
		this.queryGroup = "PPLEXPRIMERS";
	}

	/**
	 * Removes the amplicon primer rows of one sequence across every master set and feature; only
	 * the sequence number is supplied to the template. Nothing is read back, so the caller learns
	 * neither whether rows existed nor how many went.
	 */
	public void deleteAmpPrimerProps(int seqNo) {
		String query = "";
		HashMap values = new HashMap();
		// fillQuery substitutes text, so the number is concatenated onto an empty string first.
		// For example, seqNo 42 becomes "42" and replaces every #SEQNO# in the template.
		values.put("#SEQNO#", "" + seqNo);

		query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_AMPPRIMERPROPS_QRY_FOR_SEQ");
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);
	}

	/**
	 * Two separate deletes share the same value map: the multiplex primer properties of the
	 * sequence go first, then its stored error texts. The map is filled once and reused, because
	 * both templates use only #SEQNO#.
	 */
	public void deletePplexPropsAndErrors(int seqNo) {
		String query = "";
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);

		query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_PPLEXPRIMERPROPERTIES_QRY");
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);

		query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_ERR_QRY");
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);
	}

	/**
	 * Narrower than deleteAmpPrimerProps: only the amplicon rows of the sequence inside the given
	 * master set are targeted. Both keys are handed to the template as text.
	 */
	public void deleteAmpPrimerPropsBySet(int mSetNo, int seqNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_AMPPRIMERPROPS_QRY");
		HashMap values = new HashMap();
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#SEQNO#", "" + seqNo);

		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);

	}

	public void deleteAmpPrimerPropsBySeqList(List seqList) {
		// The list's toString form becomes an SQL value list by swapping the brackets. For
		// example, [3, 7, 12] gives "[3, 7, 12]" and then "(3, 7, 12)". An empty list yields "()".
		// The elements are written exactly as their own toString gives them.
		String seqNos = seqList.toString().replace('[', '(').replace(']', ')');
		String query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_AMPPRIMERPROPS_QRY_FOR_SEQLIST");
		HashMap values = new HashMap();
		values.put("#SEQNOLIST#", seqNos);
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);
	}

	/**
	 * This method saves primer pair objects for a sequence to the database,
	 * replacing the primer properties stored before.
	 * 
	 * @param primers
	 *            a list of PrimerPair objects
	 */
	public void savePrimerPairs(int seqNo, int setNo, int mSetNo, int featureNo, List primers) {

		try {

			// The old rows for exactly this sequence, set, master set and feature are cleared
			// here, and the matching type 1 rows in PropsDao are cleared next. Only then are the
			// new pairs inserted, so the list given replaces rather than adds to what was stored.
			// An empty list therefore leaves the scope with no pairs at all.
			deletePrimerProps(seqNo, setNo, mSetNo, featureNo);

			PropsDao psdb = AppData.getPropsDao();
			// deletePropsFeature takes its keys in the order master set, set, sequence, feature,
			// which differs from deletePrimerProps above. The trailing 1 matches the type passed
			// to insertProps further down, so both calls work on the same group of PropsDao rows.
			psdb.deletePropsFeature(mSetNo, setNo, seqNo, featureNo, 1);

			// Pair numbers come from list position plus one, so the first pair stored is number 1
			// and a list of five gives numbers 1 to 5. Any number the PrimerPair object already
			// carries is ignored here.
			for (int i = 0; i < primers.size(); i++) {
				PrimerPair primerPair = (PrimerPair) primers.get(i);


				// A fresh statement is prepared for every pair from the same ADD_PRIMERPROPS_QRY
				// template that saveAllPrimerPairs binds. The two methods must stay in the same
				// parameter order.
				String query = Database.getQueryStore().getQuery(this.queryGroup, "ADD_PRIMERPROPS_QRY");
				PreparedStatement ps = Database.getExecutor().prepare(query);

				// Set the values of various fields of the database.
				ps.setInt(1, mSetNo);
				// Positions 1 to 5 form the row key: master set, set, sequence, feature and pair
				// number. They come from the method's arguments, not from the PrimerPair, so every
				// pair lands under the caller's scope.
				ps.setInt(2, setNo);
				ps.setInt(3, seqNo);
				ps.setInt(4, featureNo);
				ps.setInt(5, i + 1);
				// Positions 6 to 22 hold the sense primer and 23 to 39 hold the anti-sense primer,
				// in the same field order: rating, bases, start, length, Tm, GC percent, hairpin
				// and dimer values, run length, GC clamp and 3' end value. Positions 40 to 50
				// carry the pair-level values. Moving any one position shifts every later column
				// in the table.
				ps.setFloat(6, primerPair.getSensePrimer().getRating());
				ps.setString(7, primerPair.getSensePrimer().getBases());
				ps.setInt(8, primerPair.getSensePrimer().getstartPos());
				ps.setInt(9, primerPair.getSensePrimer().getLength());
				ps.setFloat(10, primerPair.getSensePrimer().getTm());
				ps.setFloat(11, primerPair.getSensePrimer().getGCPer());
				ps.setFloat(12, primerPair.getSensePrimer().getHPDgIntr());
				ps.setFloat(13, primerPair.getSensePrimer().getHPDg3End());
				ps.setInt(14, primerPair.getSensePrimer().getHPBondIntr());
				ps.setInt(15, primerPair.getSensePrimer().getHPBond3End());
				ps.setFloat(16, primerPair.getSensePrimer().getDimerDgIntr());
				ps.setFloat(17, primerPair.getSensePrimer().getDimerDg3End());
				ps.setInt(18, primerPair.getSensePrimer().getDimerBondIntr());
				ps.setInt(19, primerPair.getSensePrimer().getDimerBond3End());
				
				ps.setInt(20, primerPair
						.getSensePrimer().getRunLength());
				ps.setInt(21, primerPair
						.getSensePrimer().getGCClamp());
				ps.setFloat(22, primerPair
						.getSensePrimer().get3EndDg());				
				
				ps.setFloat(23, primerPair.getAntiSensePrimer().getRating());
				ps.setString(24, primerPair.getAntiSensePrimer().getBases());
				ps.setInt(25, primerPair.getAntiSensePrimer().getstartPos());
				ps.setInt(26, primerPair.getAntiSensePrimer().getLength());
				ps.setFloat(27, primerPair.getAntiSensePrimer().getTm());
				ps.setFloat(28, primerPair.getAntiSensePrimer().getGCPer());
				ps.setFloat(29, primerPair.getAntiSensePrimer().getHPDgIntr());
				ps.setFloat(30, primerPair.getAntiSensePrimer().getHPDg3End());
				ps.setInt(31, primerPair.getAntiSensePrimer().getHPBondIntr());
				ps.setInt(32, primerPair.getAntiSensePrimer().getHPBond3End());
				ps.setFloat(33, primerPair.getAntiSensePrimer().getDimerDgIntr());
				ps.setFloat(34, primerPair.getAntiSensePrimer().getDimerDg3End());
				ps.setInt(35, primerPair.getAntiSensePrimer().getDimerBondIntr());
				ps.setInt(36, primerPair.getAntiSensePrimer().getDimerBond3End());
				
				ps.setInt(37, primerPair
						.getAntiSensePrimer().getRunLength());
				ps.setInt(38, primerPair
						.getAntiSensePrimer().getGCClamp());
				ps.setFloat(39, primerPair
						.getAntiSensePrimer().get3EndDg());				
				
				ps.setString(40, primerPair.getStatus());
				ps.setInt(41, primerPair.getChecked());
				// Position 42 is always bound to the constant 1 here, as it is in
				// saveAllPrimerPairs. The amplicon insert binds the same constant at position 41.
				ps.setInt(42, 1);
				ps.setFloat(43, primerPair.getPairRating());
				ps.setInt(44, primerPair.getProdLength());
				ps.setFloat(45, primerPair.getProdTm());
				ps.setFloat(46, primerPair.getProdTaOpt());
				ps.setFloat(47, primerPair.getCrossDimerDgIntr());
				ps.setFloat(48, primerPair.getCrossDimerDg3End());
				ps.setInt(49, primerPair.getCrossDimerBondsIntr());
				ps.setInt(50, primerPair.getCrossDimerBonds3End());

				ps.executeUpdate();

				// The sequence is looked up by the pair's own seqNo, not by the seqNo argument.
				// Start positions are treated as 1-based: subtracting one from the sense start
				// gives the inclusive begin, and the anti-sense start is the exclusive end. For
				// example, a sense start of 11 and an anti-sense start of 120 give substring(10,
				// 120), which is positions 11 to 120, 110 characters.
				String sequence = psdb.getSequence(primerPair.getSeqNo());
				// Unlike the other two save methods, there is no range guard here. A start
				// position outside the sequence throws inside the loop and lands in the catch
				// below, so pairs already inserted stay while the remaining pairs are skipped.
				psdb.insertProps(mSetNo, setNo, seqNo, featureNo, i + 1, 1, sequence
						.substring(primerPair
								.getSensePrimer().getstartPos() - 1,
								primerPair.getAntiSensePrimer().getstartPos()));

			}

		} catch (Exception e) {
			// Every exception, SQL or not, ends the loop here and is only printed. The caller gets
			// no sign that the save stopped partway through.
			e.printStackTrace();
		}

	}

	/**
	 * This method saves the error text for the given sequence and feature,
	 * adding a new row when no row was updated.
	 * 
	 * @param error
	 *            the error text to be saved.
	 */

	public void saveError(int seqNo, int featureNo, String error) {
		// This is update-then-insert keyed by sequence and feature. An update that touches no row,
		// or that throws before the count is set, leaves updatedRow at 0, and the insert is then
		// tried. The two templates bind in different orders: the update takes error, sequence,
		// feature, while the insert takes sequence, feature, error.
		String query = Database.getQueryStore().getQuery(this.queryGroup, "UPDATE_ERR_QRY");
		int updatedRow = 0;
		try {
			// Initialise the PreparedStatement object with the given query.
			PreparedStatement ps = Database.getExecutor().prepare(query);

			ps.setString(1, error);
			ps.setInt(2, seqNo);
			ps.setInt(3, featureNo);

			updatedRow = ps.executeUpdate();

		} catch (SQLException e) {
			e.printStackTrace();
		}

		// A count of zero means no error row exists yet for this sequence and feature, so one is
		// added. When a row was updated, nothing further happens, and each pair keeps a single
		// error row.
		if (updatedRow == 0) {
			query = Database.getQueryStore().getQuery(this.queryGroup, "ADD_ERR_QRY");
			try {
				PreparedStatement ps = Database.getExecutor().prepare(query);
				ps.setInt(1, seqNo);
				ps.setInt(2, featureNo);
				ps.setString(3, error);

				ps.executeUpdate();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * This method deletes the properties corresponding to the given seqNo,
	 * setNo, mSetNo and featureNo.
	 * 
	 * @param seqNo
	 *            is the sequence number
	 * @param setNo
	 *            is the setNumber.
	 * @param mSetNo
	 *            is the masterSet number
	 * @param featureNo
	 *            is the feature number
	 */
	public void deletePrimerProps(int seqNo, int setNo, int mSetNo, int featureNo) {

		// Only rows matching all four keys are targeted, so other features or sets of the same
		// sequence stay. The matching PropsDao rows are not touched here; savePrimerPairs clears
		// them itself.
		String query = "";
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		values.put("#SETNO#", "" + setNo);
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#FEATURENO#", "" + featureNo);

		query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_PROPS_QRY");
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);

	}

	/**
	 * This method adds list of Aspe primers objects to the database.
	 * 
	 * @param primers
	 *            a List of ASPEPrimer objects to be added
	 */
	public void addAspePrimerProps(List primers) {

		try {
			// primerNo counts from 1 over the whole list and is not taken from the primers. A list
			// of three primers is stored as numbers 1, 2 and 3, even if those primers belong to
			// different sequences. Nothing is deleted first, so calling this twice inserts the
			// rows again.
			int primerNo = 1;
			for (int i = 0; i < primers.size(); i++) {
				ASPEPrimer aspeprimer = (ASPEPrimer) primers.get(i);

				String query = Database.getQueryStore().getQuery(this.queryGroup, "ADD_PROPS_QRY");
				// try-with-resources closes each statement after its single insert. An exception
				// still ends the whole loop through the outer catch, so the primers before it stay
				// stored.
				try (PreparedStatement ps = Database.getExecutor().prepare(query)) {

				// Set the values of various fields of the database.
				ps.setInt(1, aspeprimer.getMSetNo());
				ps.setInt(2, aspeprimer.getSetNo());
				ps.setInt(3, aspeprimer.getSeqNo());
				ps.setInt(4, aspeprimer.getFeatureNo());
				ps.setInt(5, primerNo++);
				ps.setInt(6, aspeprimer.getSenseType());
				ps.setInt(7, aspeprimer.getOligoType());
				ps.setFloat(8, aspeprimer.getRating());
				ps.setString(9, aspeprimer.getBases());
				ps.setInt(10, aspeprimer.getstartPos());
				ps.setInt(11, aspeprimer.getLength());
				ps.setFloat(12, aspeprimer.getTm());					

				ps.setFloat(13, aspeprimer.getGCPer());
				// The intramolecular and 3' end hairpin values are folded into one number, the
				// smaller of the two, and written to both columns 14 and 15. For example, -3.2 and
				// -1.5 store -3.2 twice. getPrimerProps therefore reads back equal HPDgIntr and
				// HPDg3End values.
				float hpdg = Math.min(aspeprimer.getHPDgIntr(), aspeprimer.getHPDg3End());
				ps.setFloat(14, hpdg);
				ps.setFloat(15, hpdg);
				// Bond counts take the larger of the two instead. For example, 4 intramolecular
				// and 6 at the 3' end store 6 in both columns 16 and 17.
				int hpbond = Math.max(aspeprimer.getHPBondIntr(), aspeprimer.getHPBond3End());
				ps.setInt(16, hpbond);
				ps.setInt(17, hpbond);
				// Dimer values follow the same rule as the hairpin: the lower of the two values
				// fills both columns 18 and 19, and the higher bond count fills both 20 and 21.
				float dimerdg = Math.min(aspeprimer.getDimerDgIntr(), aspeprimer.getDimerDg3End());
				ps.setFloat(18, dimerdg);
				ps.setFloat(19, dimerdg);
				int dimerbond = Math.max(aspeprimer.getDimerBondIntr(), aspeprimer.getDimerBond3End());
				ps.setInt(20, dimerbond);				
				ps.setInt(21, dimerbond);
				
				ps.setInt(22, aspeprimer.getRunLength());
				ps.setInt(23, aspeprimer.getChecked());
				ps.setString(24, aspeprimer.getStatus());

				ps.executeUpdate();
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * This method retrieves properties for sense,anti-sense primers from the database
	 * given a sequence number, setnumber
	 * 
	 * @param setNo
	 *            is the setnumber
	 * @return a list holding the best PrimerPair found, which contains details about
	 *         sense and anti-sense primer informations.
	 */
	public List getBestPrimerProps(int mSetNo, int setNo, int seqNo) {

		// The list holds at most one pair, because the result is read with if rather than while;
		// whichever row the template returns first is the one kept. An empty list means no row
		// matched or an SQLException was printed. Feature number and original positions are not
		// set on the pair.
		List primerPairList = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_PRIMERPROPS_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEQNO#", "" + seqNo);

			query = Database.getQueryStore().fillQuery(query, values);

			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				PrimerPair primerPair = new PrimerPair();

				primerPair.setMasterSetNo(result.getInt("MSETNO"));
				primerPair.setSetNo(result.getInt("SETNO"));
				primerPair.setSeqNo(result.getInt("SEQNO"));
				primerPair.setPrimerPairNo(result.getInt("PRIMERPAIRNO"));
				// Columns are read by name, so the template must return these exact labels. Note
				// that the anti-sense GC column is ANTISENSEGCPER, while the other anti-sense
				// fields use the ANTI prefix.
				primerPair.getSensePrimer().setRating(result.getFloat("SENSERATING"));
				primerPair.getSensePrimer().setBases(result.getString("SENSESEQBASE"));
				primerPair.getSensePrimer().setStartPos(result.getInt("SENSEPOS"));
				primerPair.getSensePrimer().setLength(result.getInt("SENSELENGTH"));
				primerPair.getSensePrimer().setTm(result.getFloat("SENSETM"));		

				primerPair.getSensePrimer().setGCPer(result.getFloat("SENSEGCPER"));
				primerPair.getSensePrimer().setHPDgIntr(result.getFloat("SENSEHPDGINTR"));
				primerPair.getSensePrimer().setHPDg3End(result.getFloat("SENSEHPDG3END"));
				primerPair.getSensePrimer().setDimerDgIntr(result.getFloat("SENSEDIMERDGINTR"));
				primerPair.getSensePrimer().setDimerDg3End(result.getFloat("SENSEDIMERDG3END"));
				primerPair.getSensePrimer().setRunLength(result.getInt("SENSERUNLENGTH"));
				primerPair.getSensePrimer().setGCClamp(result.getInt("SENSEGCCLAMP"));
				primerPair.getSensePrimer().set3EndDg(result.getFloat("SENSE3ENDDG"));
				primerPair.getSensePrimer().setHPBondIntr(result.getInt("SENSEHPBONDINTR"));
				primerPair.getSensePrimer().setHPBond3End(result.getInt("SENSEHPBOND3END"));
				primerPair.getSensePrimer().setDimerBondIntr(result.getInt("SENSEDIMERBONDINTR"));
				primerPair.getSensePrimer().setDimerBond3End(result.getInt("SENSEDIMERBOND3END"));
				
				primerPair.getAntiSensePrimer().setRating(result.getFloat("ANTIRATING"));
				primerPair.getAntiSensePrimer().setBases(result.getString("ANTISEQBASE"));
				primerPair.getAntiSensePrimer().setStartPos(result.getInt("ANTIPOS"));
				primerPair.getAntiSensePrimer().setLength(result.getInt("ANTILENGTH"));
				primerPair.getAntiSensePrimer().setTm(result.getFloat("ANTITM"));
				primerPair.getAntiSensePrimer().setGCPer(result.getFloat("ANTISENSEGCPER"));

				primerPair.getAntiSensePrimer().setHPDgIntr(result.getFloat("ANTIHPDGINTR"));
				primerPair.getAntiSensePrimer().setHPDg3End(result.getFloat("ANTIHPDG3END"));
				primerPair.getAntiSensePrimer().setDimerDgIntr(result.getFloat("ANTIDIMERDGINTR"));
				primerPair.getAntiSensePrimer().setDimerDg3End(result.getFloat("ANTIDIMERDG3END"));
				primerPair.getAntiSensePrimer().setRunLength(result.getInt("ANTIRUNLENGTH"));
				primerPair.getAntiSensePrimer().setGCClamp(result.getInt("ANTIGCCLAMP"));
				primerPair.getAntiSensePrimer().set3EndDg(result.getFloat("ANTI3ENDDG"));
				primerPair.getAntiSensePrimer().setHPBondIntr(result.getInt("ANTIHPBONDINTR"));
				primerPair.getAntiSensePrimer().setHPBond3End(result.getInt("ANTIHPBOND3END"));
				primerPair.getAntiSensePrimer().setDimerBondIntr(result.getInt("ANTIDIMERBONDINTR"));
				primerPair.getAntiSensePrimer().setDimerBond3End(result.getInt("ANTIDIMERBOND3END"));

				// The pair-level values come last, and the cross-dimer values are read in a
				// different order from the order in which they are inserted. Reading by name makes
				// that order irrelevant.
				primerPair.setPairRating(result.getFloat("PAIRRATING"));
				primerPair.setProdLength(result.getInt("PRODLENGTH"));
				primerPair.setProdTm(result.getFloat("PRODTM"));
				primerPair.setProdTaOpt(result.getFloat("PRODTAOPT"));
				primerPair.setCrossDimerDgIntr(result.getFloat("CROSSDIMERDGINTR"));
				primerPair.setCrossDimerBondsIntr(result.getInt("CROSSDIMERBONDSINTR"));				
				primerPair.setCrossDimerDg3End(result.getFloat("CROSSDIMERDG3END"));
				primerPair.setCrossDimerBonds3End(result.getInt("CROSSDIMERBONDS3END"));
				
				primerPair.setChecked(result.getInt("CHECKED"));
				primerPair.setStatus(result.getString("STATUS"));

				primerPairList.add(primerPair);

			}

		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		return primerPairList;
	}

	//--------------------------------------------------------------------------
	/**
	 * This method retrieves properties for sense,anti-sense primers from the database
	 * given a sequence number, setnumber
	 * 
	 * @param setNo
	 *            is the setnumber
	 * @return a list of ASPEPrimer objects which contains details about sense and
	 *         anti-sense primer informations.
	 */
	public List getPrimerProps(int mSetNo, int setNo, int seqNo) {
		// Every matching row becomes an ASPEPrimer, in result order. The HAIRPIN and SELFDIMER
		// columns fill the intramolecular hairpin and dimer fields. Feature number, primer number,
		// bond counts, checked flag and status are not read, so they keep whatever ASPEPrimer
		// starts with.
		List primerList = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_PROPS_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEQNO#", "" + seqNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			while (result.next()) {
				ASPEPrimer aspeprimer = new ASPEPrimer();

				aspeprimer.setSenseType(result.getInt("SENSETYPE"));
				aspeprimer.setOligoType(result.getInt("OLIGOTYPE"));
				aspeprimer.setRating(result.getFloat("RATING"));
				aspeprimer.setBases(result.getString("PROBEBASES"));
				aspeprimer.setStartPos(result.getInt("STARTPOS"));
				aspeprimer.setLength(result.getInt("LENGTH"));
				aspeprimer.setTm(result.getFloat("TM"));
				aspeprimer.setGCPer(result.getFloat("GCPERCENT"));
				aspeprimer.setHPDgIntr(result.getFloat("HAIRPIN"));
				aspeprimer.setHPDg3End(result.getFloat("HPDG3END"));
				aspeprimer.setDimerDgIntr(result.getFloat("SELFDIMER"));
				aspeprimer.setDimerDg3End(result.getFloat("DIMERDG3END"));				
				aspeprimer.setRunLength(result.getInt("RUNLENGTH"));
				aspeprimer.setSeqNo(result.getInt("SEQNO"));
				aspeprimer.setMSetNo(result.getInt("MSETNO"));
				aspeprimer.setSetNo(result.getInt("SETNO"));

				primerList.add(aspeprimer);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerList;
	}

	/**
	 * Returns the PROBEBASES text of every matching row, in result order. The list is empty when
	 * nothing matches or when the query fails.
	 */
	public List getPrimerBases(int mSetNo, int setNo, int seqNo, int featureNo) {
		List bases = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BASES_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#FEATURENO#", "" + featureNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			while (result.next()) {
				String base = result.getString("PROBEBASES");
				bases.add(base);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bases;
	}

	/**
	 * Each row adds two entries, sense bases first and then anti-sense bases, so even indexes are
	 * sense and odd indexes are anti-sense. For example, two rows give [s1, a1, s2, a2].
	 */
	public List getAmpPrimerBases(int mSetNo, int seqNo, int primerPairNo, int featureNo) {
		List bases = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_AMP_PRIMERBASES_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#PRIMERPAIRNO#", "" + primerPairNo);
			values.put("#FEATURENO#", "" + featureNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			while (result.next()) {
				String base = result.getString("SENSESEQBASE");
				bases.add(base);
				base = result.getString("ANTISEQBASE");
				bases.add(base);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bases;
	}

	/**
	 * This has the same two-entries-per-row layout as getAmpPrimerBases, but it is read from the
	 * multiplex primer template, keyed by set as well as master set.
	 */
	public List getPplexPrimerBases(int mSetNo, int setNo, int seqNo, int featureNo) {
		List bases = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_PPLEX_PRIMERBASES_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#FEATURENO#", "" + featureNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			while (result.next()) {
				String base = result.getString("SENSESEQBASE");
				bases.add(base);
				base = result.getString("ANTISEQBASE");
				bases.add(base);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return bases;
	}

	/**
	 * This method is used to save all the possible primers into the database.
	 * 
	 * @param primerPairs
	 *            this is the list of PrimerPair.java objects
	 */
	public void saveAllPrimerPairs(List primerPairs, int searchType) {
		// All key values, pair number included, come from each PrimerPair, so pairs from different
		// sequences or sets can be saved in one call. Nothing is deleted first; rows already
		// stored under the same keys stay.
		try {
			for (int i = 0; i < primerPairs.size(); i++) {
				PrimerPair primerPair = (PrimerPair) primerPairs.get(i);

				String query = Database.getQueryStore().getQuery(this.queryGroup, "ADD_PRIMERPROPS_QRY");
				// The statement is closed at the end of each iteration. The PropsDao write that
				// follows happens outside this block, so it runs only after the insert has
				// succeeded.
				try (PreparedStatement ps = Database.getExecutor().prepare(query)) {
				ps.setInt(1, primerPair.getMasterSetNo());
				ps.setInt(2, primerPair.getSetNo());
				ps.setInt(3, primerPair.getSeqNo());
				ps.setInt(4, primerPair.getFeatureNo());
				// Each pair keeps the number it has among its sequence's pairs.
				ps.setInt(5, primerPair.getPrimerPairNo());
				ps.setFloat(6, primerPair.getSensePrimer().getRating());
				ps.setString(7, primerPair.getSensePrimer().getBases());
				ps.setInt(8, primerPair.getSensePrimer().getstartPos());
				ps.setInt(9, primerPair.getSensePrimer().getLength());
				ps.setFloat(10, primerPair.getSensePrimer().getTm());
								

				ps.setFloat(11, primerPair.getSensePrimer().getGCPer());
				ps.setFloat(12, primerPair.getSensePrimer().getHPDgIntr());
				ps.setFloat(13, primerPair.getSensePrimer().getHPDg3End());

				ps.setInt(14, primerPair.getSensePrimer().getHPBondIntr());
				ps.setInt(15, primerPair.getSensePrimer().getHPBond3End());
				ps.setFloat(16, primerPair.getSensePrimer().getDimerDgIntr());
				ps.setFloat(17, primerPair.getSensePrimer().getDimerDg3End());
				
				ps.setInt(18, primerPair.getSensePrimer().getDimerBondIntr());
				ps.setInt(19, primerPair.getSensePrimer().getDimerBond3End());
				ps.setInt(20, primerPair.getSensePrimer().getRunLength());
				ps.setInt(21, primerPair.getSensePrimer().getGCClamp());
				ps.setFloat(22, primerPair.getSensePrimer().get3EndDg());
				
								
				ps.setFloat(23, primerPair.getAntiSensePrimer().getRating());
				ps.setString(24, primerPair.getAntiSensePrimer().getBases());
				ps.setInt(25, primerPair.getAntiSensePrimer().getstartPos());
				ps.setInt(26, primerPair.getAntiSensePrimer().getLength());
				ps.setFloat(27, primerPair.getAntiSensePrimer().getTm());
				
								
				
				ps.setFloat(28, primerPair.getAntiSensePrimer().getGCPer());
				ps.setFloat(29, primerPair.getAntiSensePrimer().getHPDgIntr());
				ps.setFloat(30, primerPair.getAntiSensePrimer().getHPDg3End());				
				ps.setInt(31, primerPair.getAntiSensePrimer().getHPBondIntr());
				ps.setInt(32, primerPair.getAntiSensePrimer().getHPBond3End());
				ps.setFloat(33, primerPair.getAntiSensePrimer().getDimerDgIntr());
				ps.setFloat(34, primerPair.getAntiSensePrimer().getDimerDg3End());				
				ps.setInt(35, primerPair.getAntiSensePrimer().getDimerBondIntr());				
				ps.setInt(36, primerPair.getAntiSensePrimer().getDimerBond3End());
				ps.setInt(37, primerPair.getAntiSensePrimer().getRunLength());
				ps.setInt(38, primerPair.getAntiSensePrimer().getGCClamp());
				ps.setFloat(39, primerPair.getAntiSensePrimer().get3EndDg());
				
				ps.setString(40, primerPair.getStatus());
				ps.setInt(41, primerPair.getChecked());
				ps.setInt(42, 1);
				ps.setFloat(43, primerPair.getPairRating());
				ps.setInt(44, primerPair.getProdLength());
				ps.setFloat(45, primerPair.getProdTm());
				ps.setFloat(46, primerPair.getProdTaOpt());
				ps.setFloat(47, primerPair.getCrossDimerDgIntr());
				ps.setFloat(48, primerPair.getCrossDimerDg3End());
				ps.setInt(49, primerPair.getCrossDimerBondsIntr());
				ps.setInt(50, primerPair.getCrossDimerBonds3End());

				ps.executeUpdate();
				}

				// The sequence is fetched anew for every pair, by that pair's own sequence number.
				PropsDao psdb = AppData.getPropsDao();
				String sequence = psdb.getSequence(primerPair.getSeqNo());
				String seq = "";
				int start = primerPair.getSensePrimer().getstartPos() - 1;
				int end = primerPair.getAntiSensePrimer().getstartPos();
				// A stored start of 0 makes start -1, and an anti-sense start of 0 or -1 makes end
				// invalid. In those cases an empty stretch is stored instead of calling substring.
				// Other out-of-range positions throw, and the inner catch also turns that into an
				// empty string. A bad pair therefore no longer stops the loop. For example, a
				// sense start of 0 gives "".
				if (start == -1 || end == -1 || end == 0) {
					seq = "";
				} else {
					try {
						seq = sequence.substring(start, end);
					} catch (Exception exp) {
						seq = "";
					}
				}
				// Unlike savePrimerPairs, the PropsDao type here is the caller's searchType
				// instead of the constant 1, and the pair's own number is reused as the props
				// index.
				psdb.insertProps(primerPair.getMasterSetNo(), primerPair.getSetNo(), primerPair.getSeqNo(), primerPair.getFeatureNo(), primerPair.getPrimerPairNo(), searchType, seq);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// saves amplicon primer pairs
	public void saveAmpPrimerPairs(List primerPairs, int mSetNo, int seqNo, int featureNo) {
		// A null or empty list returns before anything is deleted, so previously stored amplicon
		// pairs survive a call with nothing to save.
		if (primerPairs == null || primerPairs.size() == 0) {
			return;
		} else {
			PropsDao psdb = AppData.getPropsDao();
			String sequence = psdb.getSequence(seqNo);
			// The type 2 PropsDao rows, with set -1, and the amplicon rows of this master set,
			// sequence and feature are cleared before inserting. A non-empty list therefore
			// replaces the feature's amplicon pairs. The sequence is read once, because every pair
			// belongs to seqNo.
			psdb.deletePropsFeature(mSetNo, -1, seqNo, featureNo, 2);
			deleteAmpPrimerPropsForFeature(mSetNo, seqNo, featureNo);

			try {
				for (int i = 0; i < primerPairs.size(); i++) {
					PrimerPair primerPair = (PrimerPair) primerPairs.get(i);
					// A null entry is skipped, but it still uses up its index, because the pair
					// number is i.
					if (primerPair == null) {
						continue;
					}

					// ADD_AMPPRIMERPROPS_QRY has no set column, so the sense fields start at
					// position 5, one earlier than in the multiplex insert. Positions 50 and 51
					// add the original positions of both primers.
					String query = Database.getQueryStore().getQuery(this.queryGroup, "ADD_AMPPRIMERPROPS_QRY");
					PreparedStatement ps = Database.getExecutor().prepare(query);
					ps.setInt(1, mSetNo);
					ps.setInt(2, seqNo);
					ps.setInt(3, featureNo);
					// Pair numbers here are 0-based list indexes, unlike the i + 1 numbering of
					// savePrimerPairs. Gaps remain where null entries were skipped. For example,
					// [p0, null, p2] stores pairs 0 and 2.
					ps.setInt(4, i);
					ps.setFloat(5, primerPair.getSensePrimer().getRating());
					ps.setString(6, primerPair.getSensePrimer().getBases());
					ps.setInt(7, primerPair.getSensePrimer().getstartPos());
					ps.setInt(8, primerPair.getSensePrimer().getLength());
					ps.setFloat(9, primerPair.getSensePrimer().getTm());
					ps.setFloat(10, primerPair.getSensePrimer().getGCPer());
					ps.setFloat(11, primerPair.getSensePrimer().getHPDgIntr());
					ps.setFloat(12, primerPair.getSensePrimer().getHPDg3End());
					ps.setInt(13, primerPair.getSensePrimer().getHPBondIntr());
					ps.setInt(14, primerPair.getSensePrimer().getHPBond3End());
					ps.setFloat(15, primerPair.getSensePrimer().getDimerDgIntr());
					ps.setFloat(16, primerPair.getSensePrimer().getDimerDg3End());
					ps.setInt(17, primerPair.getSensePrimer().getDimerBondIntr());
					ps.setInt(18, primerPair.getSensePrimer().getDimerBond3End());
					ps.setInt(19, primerPair.getSensePrimer().getRunLength());
					ps.setInt(20, primerPair.getSensePrimer().getGCClamp());
					ps.setFloat(21, primerPair.getSensePrimer().get3EndDg());
					
					ps.setFloat(22, primerPair.getAntiSensePrimer().getRating());
					ps.setString(23, primerPair.getAntiSensePrimer().getBases());
					ps.setInt(24, primerPair.getAntiSensePrimer().getstartPos());
					ps.setInt(25, primerPair.getAntiSensePrimer().getLength());
					ps.setFloat(26, primerPair.getAntiSensePrimer().getTm());

					ps.setFloat(27, primerPair.getAntiSensePrimer().getGCPer());
					ps.setFloat(28, primerPair.getAntiSensePrimer().getHPDgIntr());
					ps.setFloat(29, primerPair.getAntiSensePrimer().getHPDg3End());				
					ps.setInt(30, primerPair.getAntiSensePrimer().getHPBondIntr());
					ps.setInt(31, primerPair.getAntiSensePrimer().getHPBond3End());
					ps.setFloat(32, primerPair.getAntiSensePrimer().getDimerDgIntr());
					ps.setFloat(33, primerPair.getAntiSensePrimer().getDimerDg3End());
					
					ps.setInt(34, primerPair.getAntiSensePrimer().getDimerBondIntr());
					ps.setInt(35, primerPair.getAntiSensePrimer().getDimerBond3End());
					ps.setInt(36, primerPair.getAntiSensePrimer().getRunLength());
					ps.setInt(37, primerPair.getAntiSensePrimer().getGCClamp());
					ps.setFloat(38, primerPair.getAntiSensePrimer().get3EndDg());
					
					ps.setString(39, primerPair.getStatus());
					ps.setInt(40, primerPair.getChecked());
					ps.setInt(41, 1);
					ps.setFloat(42, primerPair.getPairRating());
					ps.setInt(43, primerPair.getProdLength());
					ps.setFloat(44, primerPair.getProdTm());
					ps.setFloat(45, primerPair.getProdTaOpt());
					ps.setFloat(46, primerPair.getCrossDimerDgIntr());
					ps.setFloat(47, primerPair.getCrossDimerDg3End());
					ps.setInt(48, primerPair.getCrossDimerBondsIntr());
					ps.setInt(49, primerPair.getCrossDimerBonds3End());
					ps.setInt(50, primerPair.getSensePrimer().getOriginalPos());
					ps.setInt(51, primerPair.getAntiSensePrimer().getOriginalPos());
					// The update goes through the executor's executeUpdate(ps) rather than calling
					// the statement directly.
					Database.getExecutor().executeUpdate(ps);
					String seq = "";
					int start = primerPair.getSensePrimer().getstartPos() - 1;
					int end = primerPair.getAntiSensePrimer().getstartPos();
					// This uses the same guard and catch-to-empty rule as saveAllPrimerPairs, so a
					// pair with unusable positions still gets a PropsDao row with an empty
					// stretch.
					if (start == -1 || end == -1 || end == 0) {
						seq = "";
					} else {
						try {
							seq = sequence.substring(start, end);
						} catch (Exception exp) {
							seq = "";
						}
					}
					// The set -1 and type 2 here match the deletePropsFeature call above, so the
					// next save of the feature removes exactly these rows.
					psdb.insertProps(mSetNo, -1, seqNo, featureNo, i, 2, seq);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * This method removes dashes from the primer strands.
	 */
	public String stripDashes(String str) {
		// Every '-' is dropped and all other characters are kept in order. For example, "AC-G--T"
		// gives "ACGT". The buffer is sized to the input, which is the largest possible result. A
		// null str throws a NullPointerException at length().
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) != '-') {
				sb.append(str.charAt(i));
			}
		}
		return sb.toString();
	}

	/**
	 * This method gets all the stored properties for a given sequence number.
	 */
	@Override
	public ResultSet getAllProps(int seqNo) {
		// The live ResultSet is handed to the caller, who reads the rows. getAllPrimerPairs runs
		// the same template and maps every row through readPrimerPair.
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ALL_PROPS_QRY");
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		query = Database.getQueryStore().fillQuery(query, values);

		return Database.getExecutor().executeQuery(query);
	}

	@Override
	public Vector getBestPrimerPairRows(int seqNo) {
		// This builds three display rows for the checked pair of the sequence's own search,
		// outside any set: Sense, Anti-sense and Product. Each row has 14 cells, so the columns
		// line up. An empty query result gives an empty Vector.
		String query = "";
		query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_PRIMERPAIR_QRY");
		HashMap values = new HashMap();
		values.put("#MSETNO#", "-1");
		values.put("#SETNO#", "-1");
		values.put("#SEQNO#", "" + seqNo);
		values.put("#PP_CHECKED#", "1");
		query = Database.getQueryStore().fillQuery(query, values);
		Vector rows = new Vector();

		try {
			ResultSet result = Database.getExecutor().executeQuery(query);

			// First find all the data from the database and fill it the Vector.
			if (result.next()) {
				// Rows 0 and 1 are sense and anti-sense. PPMappingDao[i][j] supplies the column
				// for row i and display column j. Each row gets a label, ten mapped values at
				// indexes 1 to 10, two blanks at 11 and 12, and the eleventh mapped value at 13.
				int rowSize = 2;

				Vector[] curRow = new Vector[rowSize];
				curRow[0] = new Vector();
				curRow[1] = new Vector();

				curRow[0].add("Sense");
				curRow[1].add("Anti-sense");

				Object value;
				// Fill first two rows containing information about the
				// properties of the primer pairs.
				for (int i1 = 0; i1 < rowSize; i1++) {

					for (int j1 = 0; j1 < 10; j1++) {
						value = result.getObject(PPMappingDao[i1][j1]);
						curRow[i1].add(CellValues.format(value));
					}

					curRow[i1].add("");
					curRow[i1].add("");
					value = result.getObject(PPMappingDao[i1][10]);
					curRow[i1].add(CellValues.format(value));
					rows.add(curRow[i1]);
				}

				// Cells 7 and 8 of both primer rows are overwritten with the lower of the 3' end
				// and intramolecular values, hairpin at 7 and dimer at 8. For example, a 3' end
				// value of -2.1 and an intramolecular value of -4.0 show -4.0. These columns are
				// read through the column map from getColumnMap(0), not by raw name.
				HashMap preferencemap = getColumnMap(0);
				float f = result.getFloat(getColumn(preferencemap, "SENSEHPDG3END"));
				float fnew = result.getFloat(getColumn(preferencemap, "SENSEHPDGINTR"));
				float freeEnergyHairpin = Math.min(f, fnew);

				curRow[0].set(7, CellValues.formatFloat(freeEnergyHairpin));

				f = result.getFloat(getColumn(preferencemap, "SENSEDIMERDG3END"));
				fnew = result.getFloat(getColumn(preferencemap, "SENSEDIMERDGINTR"));
				float freeEnergyDimer = Math.min(f, fnew);
				curRow[0].set(8, CellValues.formatFloat(freeEnergyDimer));

				f = result.getFloat(getColumn(preferencemap, "ANTIHPDG3END"));
				fnew = result.getFloat(getColumn(preferencemap, "ANTIHPDGINTR"));
				freeEnergyHairpin = Math.min(f, fnew);
				curRow[1].set(7, CellValues.formatFloat(freeEnergyHairpin));

				f = result.getFloat(getColumn(preferencemap, "ANTIDIMERDG3END"));
				fnew = result.getFloat(getColumn(preferencemap, "ANTIDIMERDGINTR"));
				freeEnergyDimer = Math.min(f, fnew);
				curRow[1].set(8, CellValues.formatFloat(freeEnergyDimer));

				// The product row fills the same 14 slots: label at 0, pair rating at 1, blanks at
				// 2 and 3, product length at 4, product Tm at 5, blanks at 6 to 10, optimal Ta at
				// 11, the lower cross-dimer value at 12 and a blank at 13.
				Vector curStrand = new Vector();
				curStrand.add("Product");
				curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PAIRRATING"))));
				curStrand.add("");
				
				curStrand.add("");
				
					curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PRODLENGTH"))));
					curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PRODTM"))));

					curStrand.add("");
					curStrand.add("");
					curStrand.add("");
					curStrand.add("");
					curStrand.add("");
					
					curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PRODTAOPT"))));					
					// display minimum of cross dimer free energy intramolecular and 3' end
					float freeEnergyCrossDimer = Math.min(result.getFloat(getColumn(preferencemap, "CROSSDIMERDGINTR")),
							result.getFloat(getColumn(preferencemap, "CROSSDIMERDG3END")));
					curStrand.add(CellValues.formatFloat(freeEnergyCrossDimer));					
					curStrand.add("");
				// The product row is added after both primer rows, so callers can rely on the row
				// order sense, anti-sense, product.
				rows.add(curStrand);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return rows;

	}

	public ResultSet getRows(List cols, List ids) {
		return null;
	}

	/**
	 * errno is stored as the error text of the sequence's whole-sequence entry, using feature -1.
	 * The same value is written either by the update or by the insert that follows.
	 */
	public void updateOrAddError(int seqNo, String errno) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "UPDATE_ERR_QRY");
		int rows = 0;

		try {
			PreparedStatement ps = Database.getExecutor().prepare(query);
			ps.setString(1, errno);
			ps.setInt(2, seqNo);
			ps.setInt(3, -1);
			// The row count returned by the executor decides whether the insert below runs.
			rows = Database.getExecutor().executeUpdate(ps);
			
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		// Same update-then-insert pattern as saveError, keyed by sequence with feature -1; a failed update
		// also leads to the insert attempt.
		if (rows == 0) {
			query = Database.getQueryStore().getQuery(this.queryGroup, "ADD_ERR_QRY");
			try {
				PreparedStatement ps = Database.getExecutor().prepare(query);
				ps.setInt(1, seqNo);
				ps.setInt(2, -1);
				ps.setString(3, errno);
				Database.getExecutor().executeUpdate(ps);
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		}
	}

	/**
	 * A fresh PrimerPair is returned even when no row matches, so the caller gets an object either
	 * way and must tell an empty result apart by its field values. Only the first row is read. Set
	 * and feature numbers are not filled.
	 */
	public PrimerPair getBestAmpPrimerPair(int msNo, int seqNo, int primerPairNo) {
		PrimerPair primerpair = new PrimerPair();
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_AMPPRIMERPROPS_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + msNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#PRIMERPAIRNO#", "" + primerPairNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {

				primerpair.setMasterSetNo(result.getInt("MSETNO"));
				primerpair.setSeqNo(result.getInt("SEQNO"));
				primerpair.setPrimerPairNo(result.getInt("PRIMERPAIRNO"));
				primerpair.getSensePrimer().setRating(result.getFloat("SENSERATING"));
				primerpair.getSensePrimer().setBases(result.getString("SENSESEQBASE"));
				primerpair.getSensePrimer().setStartPos(result.getInt("SENSEPOS"));
				primerpair.getSensePrimer().setLength(result.getInt("SENSELENGTH"));
				primerpair.getSensePrimer().setTm(result.getFloat("SENSETM"));

				primerpair.getSensePrimer().setGCPer(result.getFloat("SENSEGCPER"));
				primerpair.getSensePrimer().setHPDgIntr(result.getFloat("SENSEHPDGINTR"));
				primerpair.getSensePrimer().setHPDg3End(result.getFloat("SENSEHPDG3END"));
				primerpair.getSensePrimer().setDimerDgIntr(result.getFloat("SENSEDIMERDGINTR"));
				primerpair.getSensePrimer().setDimerDg3End(result.getFloat("SENSEDIMERDG3END"));
				primerpair.getSensePrimer().setRunLength(result.getInt("SENSERUNLENGTH"));
				primerpair.getSensePrimer().setGCClamp(result.getInt("SENSEGCCLAMP"));
				primerpair.getSensePrimer().set3EndDg(result.getFloat("SENSE3ENDDG"));
				primerpair.getSensePrimer().setHPBondIntr(result.getInt("SENSEHPBONDINTR"));
				primerpair.getSensePrimer().setHPBond3End(result.getInt("SENSEHPBOND3END"));
				primerpair.getSensePrimer().setDimerBondIntr(result.getInt("SENSEDIMERBONDINTR"));
				primerpair.getSensePrimer().setDimerBond3End(result.getInt("SENSEDIMERBOND3END"));
				
				primerpair.getAntiSensePrimer().setRating(result.getFloat("ANTIRATING"));
				primerpair.getAntiSensePrimer().setBases(result.getString("ANTISEQBASE"));
				primerpair.getAntiSensePrimer().setStartPos(result.getInt("ANTIPOS"));
				primerpair.getAntiSensePrimer().setLength(result.getInt("ANTILENGTH"));
				primerpair.getAntiSensePrimer().setTm(result.getFloat("ANTITM"));

				primerpair.getAntiSensePrimer().setGCPer(result.getFloat("ANTISENSEGCPER"));
				primerpair.getAntiSensePrimer().setHPDgIntr(result.getFloat("ANTIHPDGINTR"));
				primerpair.getAntiSensePrimer().setHPDg3End(result.getFloat("ANTIHPDG3END"));
				primerpair.getAntiSensePrimer().setDimerDgIntr(result.getFloat("ANTIDIMERDGINTR"));
				primerpair.getAntiSensePrimer().setDimerDg3End(result.getFloat("ANTIDIMERDG3END"));
				primerpair.getAntiSensePrimer().setRunLength(result.getInt("ANTIRUNLENGTH"));
				primerpair.getAntiSensePrimer().setGCClamp(result.getInt("ANTIGCCLAMP"));
				primerpair.getAntiSensePrimer().set3EndDg(result.getFloat("ANTI3ENDDG"));
				primerpair.getAntiSensePrimer().setHPBondIntr(result.getInt("ANTIHPBONDINTR"));
				primerpair.getAntiSensePrimer().setHPBond3End(result.getInt("ANTIHPBOND3END"));
				primerpair.getAntiSensePrimer().setDimerBondIntr(result.getInt("ANTIDIMERBONDINTR"));
				primerpair.getAntiSensePrimer().setDimerBond3End(result.getInt("ANTIDIMERBOND3END"));
				
				primerpair.setPairRating(result.getFloat("PAIRRATING"));
				primerpair.setProdLength(result.getInt("PRODLENGTH"));
				primerpair.setProdTm(result.getFloat("PRODTM"));
				primerpair.setProdTaOpt(result.getFloat("PRODTAOPT"));
				primerpair.setCrossDimerDgIntr(result.getFloat("CROSSDIMERDGINTR"));
				primerpair.setCrossDimerBondsIntr(result.getInt("CROSSDIMERBONDSINTR"));				
				primerpair.setCrossDimerDg3End(result.getFloat("CROSSDIMERDG3END"));
				primerpair.setCrossDimerBonds3End(result.getInt("CROSSDIMERBONDS3END"));
				
				primerpair.setChecked(result.getInt("CHECKED"));
				primerpair.setStatus(result.getString("STATUS"));

			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return primerpair;
	}

	/**
	 * Every row overwrites pNo, so the result is the last row's PRIMERPAIRNO. For example, rows 2
	 * and then 5 give 5. With no rows the result stays -1. Only the checked pair is asked for,
	 * through PP_CHECKED 1.
	 */
	public int getPrimerPairNo(int seqNo, int setNo, int mSetNo) {
		int pNo = -1;
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_PPNO_QRY");
		HashMap values = new HashMap();

		values.put("#SEQNO#", "" + seqNo);
		values.put("#SETNO#", "" + setNo);
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#PP_CHECKED#", "1");

		query = Database.getQueryStore().fillQuery(query, values);

		ResultSet result = Database.getExecutor().executeQuery(query);

		try {
			while (result.next()) {
				pNo = result.getInt("PRIMERPAIRNO");
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return pNo;
	}

	/**
	 * Collects every PRIMERNO of the checked ASPE rows in result order. The list is empty when
	 * none match.
	 */
	public List getAspePrimerNos(int seqNo, int setNo, int mSetNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ASPENO_QRY");
		HashMap values = new HashMap();

		values.put("#SEQNO#", "" + seqNo);
		values.put("#SETNO#", "" + setNo);
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#PP_CHECKED#", "1");

		query = Database.getQueryStore().fillQuery(query, values);

		ResultSet result = Database.getExecutor().executeQuery(query);

		List<Integer> aspeNo = new ArrayList<Integer>();
		try {
			while (result.next()) {
				int pNo = result.getInt("PRIMERNO");
				aspeNo.add(new Integer(pNo));
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return aspeNo;
	}

	/**
	 * Only the first row's PROBEBASES is returned. The empty string stands for no matching row or
	 * a failed read.
	 */
	public String getAspeBases(int seqNo, int setNo, int mSetNo, int primerNo, int featureNo) {
		String aspeBases = "";
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ASPE_BASES_QRY");
		HashMap values = new HashMap();

		values.put("#SEQNO#", "" + seqNo);
		values.put("#SETNO#", "" + setNo);
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#PRIMERNO#", "" + primerNo);
		values.put("#FEATURENO#", "" + featureNo);

		query = Database.getQueryStore().fillQuery(query, values);

		ResultSet result = Database.getExecutor().executeQuery(query);

		try {
			if (result.next()) {
				aspeBases = result.getString("PROBEBASES");
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return aspeBases;
	}

	public Vector exportAspeRows(List colNames, int mSetNo, int setNo) {
		Vector vec = new Vector();
		String query = "";
		try {
			// The column list comes from the list's toString form with the brackets turned into
			// spaces. For example, [A.X, B.Y] becomes " A.X, B.Y ", which then replaces
			// #COLUMNSSET# in the select.
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			// The query text is built here instead of coming from the store, with the master set
			// and set numbers written directly into it. Only #COLUMNSSET# is left for fillQuery.
			// Column 1 is SEQNO, column 2 is FEATURENO, and column 3 onward follow colNames.
			query = "SELECT  SEQNO, ASPEPRIMERPROPERTIES.FEATURENO, #COLUMNSSET# FROM NSEQUENCE, ASPEPRIMERPROPERTIES WHERE  ASPEPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND ASPEPRIMERPROPERTIES.MSETNO = "
					+ mSetNo + " AND " + "ASPEPRIMERPROPERTIES.SETNO = " + setNo;
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", posQuery);
			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);
			ResultSetMetaData mData;
			String senseType = "";

			while (result.next()) {
				Vector row = new Vector();

				mData = result.getMetaData();
				int colCount = mData.getColumnCount();
				int i = 1;
				// i stops at the first of columns 1 to 6 named SENSETYPE. If none of them matches,
				// i ends at 7. That column and the one after it are read as the strand code and
				// the ASPE kind.
				while (i <= 6 && !mData.getColumnName(i).equals("SENSETYPE")) {
					i++;
				}

				// The sequence name from SequenceDao takes the place of the first three columns.
				// Copying then starts at column 4, so column 3, the first entry of colNames, never
				// appears in the row.
				row.add(AppData.getSequenceDao()
						.getSequenceName(result.getInt("SEQNO"), result.getInt("FEATURENO")));
				for (int j = 4; j < i; j++) {
					row.add(result.getObject(j));
				}

				int strndType = result.getInt(i);
				int mutanSenseType = result.getInt(i + 1);
				// Strand 0 reads "Sense "; any other value reads "AntiSense ". The kind is 0 for
				// "ASPE", 1 for "Wild ASPE", and anything else for "Mutant ASPE". For example,
				// strand 1 with kind 2 gives "AntiSense Mutant ASPE", a single cell that stands
				// for both columns.
				if (strndType == 0) {
					senseType = "Sense ";
				} else {
					senseType = "AntiSense ";
				}
				String mutantType = "";
				if (mutanSenseType == 0) {
					mutantType = senseType + "ASPE";
				} else if (mutanSenseType == 1) {
					mutantType = senseType + "Wild ASPE";
				} else {
					mutantType = senseType + "Mutant ASPE";
				}
				row.add(mutantType);
				// The columns after the two coded ones are copied as returned, so the row has one
				// cell fewer than the columns from 4 onward: two codes become one label.
				for (int j = i + 2; j <= colCount; j++) {
					row.add(result.getObject(j));
				}
				vec.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vec;
	}

	@Override
	public PrimerPair getBestPrimerPair(int seqNo) {

		PrimerPair primerpair = new PrimerPair();
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_PROPS_QRY");
			HashMap values = new HashMap();

			values.put("#SEQNO#", "" + seqNo);
			values.put("#SETNO#", "-1");
			values.put("#MSETNO#", "-1");
			values.put("#PP_CHECKED#", "1");

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				primerpair = readPrimerPair(result);
			}

		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return primerpair;
	}

	@SneakyThrows
	protected PrimerPair readPrimerPair(ResultSet result) {
		PrimerPair primerpair = new PrimerPair();

		// Every column name goes through the map from getColumnMap(0), so this reader works for
		// any template whose columns that map resolves. Master set, set, feature and original
		// positions are not read; getPrimerPairsByNos adds the positions itself.
		HashMap preferencemap = getColumnMap(0);

		primerpair.setSeqNo(result.getInt(getColumn(preferencemap, "SEQNO")));
		primerpair.setPrimerPairNo(result.getInt(getColumn(preferencemap, "PRIMERPAIRNO")));
		primerpair.getSensePrimer().setRating(result.getFloat(getColumn(preferencemap, "SENSERATING")));
		primerpair.getSensePrimer().setBases(result.getString(getColumn(preferencemap, "SENSESEQBASE")));
		primerpair.getSensePrimer().setStartPos(result.getInt(getColumn(preferencemap, "SENSEPOS")));
		primerpair.getSensePrimer().setLength(result.getInt(getColumn(preferencemap, "SENSELENGTH")));			
		primerpair.getSensePrimer().setTm(result.getFloat(getColumn(preferencemap, "SENSETM")));
		primerpair.getSensePrimer().setGCPer(result.getFloat(getColumn(preferencemap, "SENSEGCPER")));
		primerpair.getSensePrimer().setHPDgIntr(result.getFloat(getColumn(preferencemap, "SENSEHPDGINTR")));
		primerpair.getSensePrimer().setHPDg3End(result.getFloat(getColumn(preferencemap, "SENSEHPDG3END")));
		primerpair.getSensePrimer().setDimerDgIntr(result.getFloat(getColumn(preferencemap, "SENSEDIMERDGINTR")));			
		primerpair.getSensePrimer().setDimerDg3End(result.getFloat(getColumn(preferencemap, "SENSEDIMERDG3END")));			
		primerpair.getSensePrimer().setRunLength(result.getInt(getColumn(preferencemap, "SENSERUNLENGTH")));
		primerpair.getSensePrimer().setGCClamp(result.getInt(getColumn(preferencemap, "SENSEGCCLAMP")));
		primerpair.getSensePrimer().set3EndDg(result.getFloat(getColumn(preferencemap, "SENSE3ENDDG")));
		primerpair.getSensePrimer().setHPBondIntr(result.getInt(getColumn(preferencemap, "SENSEHPBONDINTR")));			
		primerpair.getSensePrimer().setHPBond3End(result.getInt(getColumn(preferencemap, "SENSEHPBOND3END")));			
		primerpair.getSensePrimer().setDimerBondIntr(result.getInt(getColumn(preferencemap, "SENSEDIMERBONDINTR")));
		primerpair.getSensePrimer().setDimerBond3End(result.getInt(getColumn(preferencemap, "SENSEDIMERBOND3END")));
		
		primerpair.getAntiSensePrimer().setRating(result.getFloat(getColumn(preferencemap, "ANTIRATING")));
		primerpair.getAntiSensePrimer().setBases(result.getString(getColumn(preferencemap, "ANTISEQBASE")));
		primerpair.getAntiSensePrimer().setStartPos(result.getInt(getColumn(preferencemap, "ANTIPOS")));
		primerpair.getAntiSensePrimer().setLength(result.getInt(getColumn(preferencemap, "ANTILENGTH")));
		primerpair.getAntiSensePrimer().setTm(result.getFloat(getColumn(preferencemap, "ANTITM")));
		primerpair.getAntiSensePrimer().setGCPer(result.getFloat(getColumn(preferencemap, "ANTISENSEGCPER")));
		primerpair.getAntiSensePrimer().setHPDgIntr(result.getFloat(getColumn(preferencemap, "ANTIHPDGINTR")));			
		primerpair.getAntiSensePrimer().setHPDg3End(result.getFloat(getColumn(preferencemap, "ANTIHPDG3END")));			
		primerpair.getAntiSensePrimer().setDimerDgIntr(result.getFloat(getColumn(preferencemap, "ANTIDIMERDGINTR")));
		primerpair.getAntiSensePrimer().setDimerDg3End(result.getFloat(getColumn(preferencemap, "ANTIDIMERDG3END")));			
		primerpair.getAntiSensePrimer().setRunLength(result.getInt(getColumn(preferencemap, "ANTIRUNLENGTH")));
		primerpair.getAntiSensePrimer().setGCClamp(result.getInt(getColumn(preferencemap, "ANTIGCCLAMP")));
		primerpair.getAntiSensePrimer().set3EndDg(result.getFloat(getColumn(preferencemap, "ANTI3ENDDG")));
		primerpair.getAntiSensePrimer().setHPBondIntr(result.getInt(getColumn(preferencemap, "ANTIHPBONDINTR")));					
		primerpair.getAntiSensePrimer().setHPBond3End(result.getInt(getColumn(preferencemap, "ANTIHPBOND3END")));				
		primerpair.getAntiSensePrimer().setDimerBondIntr(result.getInt(getColumn(preferencemap, "ANTIDIMERBONDINTR")));
		primerpair.getAntiSensePrimer().setDimerBond3End(result.getInt(getColumn(preferencemap, "ANTIDIMERBOND3END")));
		
		primerpair.setPairRating(result.getFloat(getColumn(preferencemap, "PAIRRATING")));
		primerpair.setProdLength(result.getInt(getColumn(preferencemap, "PRODLENGTH")));
		primerpair.setProdTm(result.getFloat(getColumn(preferencemap, "PRODTM")));
		primerpair.setProdTaOpt(result.getFloat(getColumn(preferencemap, "PRODTAOPT")));
		primerpair.setCrossDimerDgIntr(result.getFloat(getColumn(preferencemap, "CROSSDIMERDGINTR")));
		primerpair.setCrossDimerBondsIntr(result.getInt(getColumn(preferencemap, "CROSSDIMERBONDSINTR")));				
		primerpair.setCrossDimerDg3End(result.getFloat(getColumn(preferencemap, "CROSSDIMERDG3END")));
		primerpair.setCrossDimerBonds3End(result.getInt(getColumn(preferencemap, "CROSSDIMERBONDS3END")));			
		
		primerpair.setChecked(result.getInt(getColumn(preferencemap, "CHECKED")));
		primerpair.setStatus(result.getString(getColumn(preferencemap, "STATUS")));

		return primerpair;
	}

	@Override
	public int getPrimerNo(int seqNo) {
		return -1;
	}

	/**
	 * Only the first row of the checked pair is read. The sense flag picks the sense or anti-sense
	 * bases, and the column name is resolved through getColumnName(0, ...). The empty string is
	 * returned when there is no row.
	 */
	public String getBestBases(int seqNo, boolean sense) {
		String bases = "";
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_BASES_QRY");
			HashMap values = new HashMap();

			values.put("#SEQNO#", "" + seqNo);
			values.put("#PP_CHECKED#", "1");

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				if (sense) {
					bases = result.getString(getColumnName(0,
							"SENSESEQBASE"));
				} else {
					bases = result.getString(getColumnName(0,
							"ANTISEQBASE"));
				}
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		return bases;
	}

	/**
	 * Like getBestBases but narrowed to one feature. It reads the two base columns by their plain
	 * names instead of through the column map.
	 */
	public String getBestFeatureBases(int seqNo, int featureNo, boolean sense) {
		String bases = "";
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_BASES_FEATURE_QRY");
			HashMap values = new HashMap();

			values.put("#SEQNO#", "" + seqNo);
			values.put("#FEATURENO#", "" + featureNo);
			values.put("#PP_CHECKED#", "1");

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				if (sense) {
					bases = result.getString("SENSESEQBASE");
				} else {
					bases = result.getString("ANTISEQBASE");
				}
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		return bases;
	}

	@Override
	public String getError(int seqNo) {
		String error = "";
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ERR_QRY");
			HashMap values = new HashMap();
			values.put("#SEQNO#", "" + seqNo);
			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);
			if (result.next()) {
				error = result.getString("ERROR");
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return error;
	}

	/**
	 * Uses the same template and placeholders as getBestPrimerPairRows. It returns exactly three
	 * objects, sense Tm, anti-sense Tm and optimal Ta, in that order, or an empty list when there
	 * is no checked pair. The objects keep the types the driver returns.
	 */
	public List getBestPrimerTms(int seqNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_PRIMERPAIR_QRY");
		HashMap values = new HashMap();

		values.put("#MSETNO#", "-1");
		values.put("#SETNO#", "-1");
		values.put("#SEQNO#", "" + seqNo);
		values.put("#PP_CHECKED#", "1");

		query = Database.getQueryStore().fillQuery(query, values);
		List tms = new ArrayList();
		try {
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				
				tms.add(result.getObject("SENSETM"));
				tms.add(result.getObject("ANTITM"));
				tms.add(result.getObject("PRODTAOPT"));
			}
		} catch (Exception e1) {
			e1.printStackTrace();

		}
		return tms;
	}

	/**
	 * The same template runs twice with (flag, sequence, pair): first 0 for the old pair, then 1
	 * for the new one. Because clearing comes before setting, passing the same number as old and
	 * new leaves that pair checked. The reverse order would leave it unchecked.
	 */
	public void updateChecked(int seqNo, int oldPrimerPairNo, int newPrimerPairNo) {
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "UPDATE_CHK_PROPS_QRY");
			PreparedStatement ps = Database.getExecutor().prepare(query);
			ps.setInt(1, 0);
			ps.setInt(2, seqNo);
			ps.setInt(3, oldPrimerPairNo);
			ps.executeUpdate();

			ps = Database.getExecutor().prepare(query);
			ps.setInt(1, 1);
			ps.setInt(2, seqNo);
			ps.setInt(3, newPrimerPairNo);

			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/** Makes the pair the checked one of the sequence's own search; its pairs in the multiplex sets keep their checks. */
	@Override
	public void setSelectedPrimerPair(int seqNo, int oldPairNo, int pairNo) {
		// A single statement rewrites every own-search row of the sequence. For example, with
		// pairs 1 to 5 and pairNo 3, pair 3 gets 1 and the others get 0. A pairNo that matches no
		// row clears them all.
		update("UPDATE PPLEXPRIMERPROPERTIES SET CHECKED = CASE WHEN PRIMERPAIRNO = ? THEN 1 ELSE 0 END WHERE SEQNO = ? AND MSETNO = -1 AND SETNO = -1", pairNo, seqNo);
	}

	/**
	 * Every row of the sequence is mapped through readPrimerPair in result order. An SQLException
	 * stops the loop and keeps the pairs already read.
	 */
	public List getAllPrimerPairs(int seqNo) {
		List primerpairs = new ArrayList();
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ALL_PROPS_QRY");
			HashMap values = new HashMap();
			values.put("#SEQNO#", "" + seqNo);
			query = Database.getQueryStore().fillQuery(query, values);

			ResultSet result = Database.getExecutor().executeQuery(query);
			while (result.next()) {
				PrimerPair primerpair = readPrimerPair(result);
				primerpairs.add(primerpair);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return primerpairs;
	}

	public Vector getPrimerPairsByNos(int seqNo, Vector primerPairNos) {
		Vector newPrimerPairs = new Vector();
		try {
			String primerNoStr = new String("");
			// The numbers are joined with a trailing comma and the last comma is cut off. For
			// example, 2, 5 and 9 give "2,5,9,", then "2,5,9". An empty vector leaves "" and no
			// query runs. Each element must be an Integer.
			for (int i = 0; i < primerPairNos.size(); i++) {
				primerNoStr = primerNoStr + ((Integer) primerPairNos.get(i)).intValue() + ",";
			}

			if (primerNoStr.length() > 1) {
				primerNoStr = primerNoStr.substring(0, primerNoStr.lastIndexOf(","));
				String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_PRIMERPAIR_QRY");
				HashMap values = new HashMap();
				values.put("#SEQNO#", "" + seqNo);
				values.put("#PPAIRNOSTR#", "" + primerNoStr);
				query = Database.getQueryStore().fillQuery(query, values);

				ResultSet result = Database.getExecutor().executeQuery(query);
				// Beyond readPrimerPair's fields, the original positions of both primers are read
				// by their plain column names.
				while (result.next()) {
					PrimerPair primerpair = readPrimerPair(result);
					primerpair.getSensePrimer().setOriginalPos(result.getInt("SENSEORIGINALPOS"));
					primerpair.getAntiSensePrimer().setOriginalPos(result.getInt("ANTISENSEORIGINALPOS"));					
					newPrimerPairs.add(primerpair);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return newPrimerPairs;
	}

	/**
	 * This works like getBestPrimerProps, with at most one pair from the first row. The feature
	 * number set on the pair is the argument, not a column value.
	 */
	public List getBestPrimerPropsForFeature(int mSetNo, int setNo, int seqNo, int featureNo) {

		List primerPairList = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_PRIMERPROPS_FOR_FEATURENO_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#FEATURENO#", "" + featureNo);

			query = Database.getQueryStore().fillQuery(query, values);

			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				PrimerPair primerPair = new PrimerPair();

				primerPair.setMasterSetNo(result.getInt("MSETNO"));
				primerPair.setSetNo(result.getInt("SETNO"));
				primerPair.setSeqNo(result.getInt("SEQNO"));
				primerPair.setPrimerPairNo(result.getInt("PRIMERPAIRNO"));
				primerPair.getSensePrimer().setRating(result.getFloat("SENSERATING"));
				primerPair.getSensePrimer().setBases(result.getString("SENSESEQBASE"));
				primerPair.getSensePrimer().setStartPos(result.getInt("SENSEPOS"));
				primerPair.getSensePrimer().setLength(result.getInt("SENSELENGTH"));
				primerPair.getSensePrimer().setTm(result.getFloat("SENSETM"));
				primerPair.getSensePrimer().setGCPer(result.getFloat("SENSEGCPER"));
				primerPair.getSensePrimer().setHPDgIntr(result.getFloat("SENSEHPDGINTR"));
				primerPair.getSensePrimer().setHPDg3End(result.getFloat("SENSEHPDG3END"));
				primerPair.getSensePrimer().setDimerDgIntr(result.getFloat("SENSEDIMERDGINTR"));
				primerPair.getSensePrimer().setDimerDg3End(result.getFloat("SENSEDIMERDG3END"));
				primerPair.getSensePrimer().setRunLength(result.getInt("SENSERUNLENGTH"));
				primerPair.getSensePrimer().setGCClamp(result.getInt("SENSEGCCLAMP"));
				primerPair.getSensePrimer().set3EndDg(result.getFloat("SENSE3ENDDG"));
				primerPair.getSensePrimer().setHPBondIntr(result.getInt("SENSEHPBONDINTR"));
				primerPair.getSensePrimer().setHPBond3End(result.getInt("SENSEHPBOND3END"));
				primerPair.getSensePrimer().setDimerBondIntr(result.getInt("SENSEDIMERBONDINTR"));
				primerPair.getSensePrimer().setDimerBond3End(result.getInt("SENSEDIMERBOND3END"));

				primerPair.getAntiSensePrimer().setRating(result.getFloat("ANTIRATING"));
				primerPair.getAntiSensePrimer().setBases(result.getString("ANTISEQBASE"));
				primerPair.getAntiSensePrimer().setStartPos(result.getInt("ANTIPOS"));
				primerPair.getAntiSensePrimer().setLength(result.getInt("ANTILENGTH"));
				primerPair.getAntiSensePrimer().setTm(result.getFloat("ANTITM"));
				primerPair.getAntiSensePrimer().setGCPer(result.getFloat("ANTISENSEGCPER"));
				primerPair.getAntiSensePrimer().setHPDgIntr(result.getFloat("ANTIHPDGINTR"));
				primerPair.getAntiSensePrimer().setHPDg3End(result.getFloat("ANTIHPDG3END"));
				primerPair.getAntiSensePrimer().setDimerDgIntr(result.getFloat("ANTIDIMERDGINTR"));
				primerPair.getAntiSensePrimer().setDimerDg3End(result.getFloat("ANTIDIMERDG3END"));
				primerPair.getAntiSensePrimer().setRunLength(result.getInt("ANTIRUNLENGTH"));
				primerPair.getAntiSensePrimer().setGCClamp(result.getInt("ANTIGCCLAMP"));
				primerPair.getAntiSensePrimer().set3EndDg(result.getFloat("ANTI3ENDDG"));
				primerPair.getAntiSensePrimer().setHPBondIntr(result.getInt("ANTIHPBONDINTR"));
				primerPair.getAntiSensePrimer().setHPBond3End(result.getInt("ANTIHPBOND3END"));
				primerPair.getAntiSensePrimer().setDimerBondIntr(result.getInt("ANTIDIMERBONDINTR"));
				primerPair.getAntiSensePrimer().setDimerBond3End(result.getInt("ANTIDIMERBOND3END"));

				primerPair.setPairRating(result.getFloat("PAIRRATING"));
				primerPair.setProdLength(result.getInt("PRODLENGTH"));
				primerPair.setProdTm(result.getFloat("PRODTM"));
				primerPair.setProdTaOpt(result.getFloat("PRODTAOPT"));
				primerPair.setCrossDimerDgIntr(result.getFloat("CROSSDIMERDGINTR"));
				primerPair.setCrossDimerBondsIntr(result.getInt("CROSSDIMERBONDSINTR"));
				primerPair.setCrossDimerDg3End(result.getFloat("CROSSDIMERDG3END"));
				primerPair.setCrossDimerBonds3End(result.getInt("CROSSDIMERBONDS3END"));

				primerPair.setChecked(result.getInt("CHECKED"));
				primerPair.setStatus(result.getString("STATUS"));
				primerPair.setFeatureNo(featureNo);

				primerPairList.add(primerPair);
			}

		} catch (SQLException e1) {
			e1.printStackTrace();
		}

		return primerPairList;
	}

	/**
	 * Returns at most one amplicon pair, from the first row. Here the feature number is read from
	 * the FEATURENO column. Set number and original positions stay unset.
	 */
	public List getBestAmpPrimerPropsForFeature(int msNo, int seqNo, int primerPairNo, int featureNo) {
		PrimerPair primerpair = new PrimerPair();
		List primerPairList = new ArrayList();
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_AMPPRIMERPROPS_FEATURE_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + msNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#PRIMERPAIRNO#", "" + primerPairNo);
			values.put("#FEATURENO#", "" + featureNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				primerpair.setMasterSetNo(result.getInt("MSETNO"));
				primerpair.setSeqNo(result.getInt("SEQNO"));
				primerpair.setPrimerPairNo(result.getInt("PRIMERPAIRNO"));
				primerpair.setFeatureNo(result.getInt("FEATURENO"));
				primerpair.getSensePrimer().setRating(result.getFloat("SENSERATING"));
				primerpair.getSensePrimer().setBases(result.getString("SENSESEQBASE"));
				primerpair.getSensePrimer().setStartPos(result.getInt("SENSEPOS"));
				primerpair.getSensePrimer().setLength(result.getInt("SENSELENGTH"));
				primerpair.getSensePrimer().setTm(result.getFloat("SENSETM"));
				primerpair.getSensePrimer().setGCPer(result.getFloat("SENSEGCPER"));
				primerpair.getSensePrimer().setHPDgIntr(result.getFloat("SENSEHPDGINTR"));
				primerpair.getSensePrimer().setHPDg3End(result.getFloat("SENSEHPDG3END"));
				primerpair.getSensePrimer().setDimerDgIntr(result.getFloat("SENSEDIMERDGINTR"));
				primerpair.getSensePrimer().setDimerDg3End(result.getFloat("SENSEDIMERDG3END"));
				primerpair.getSensePrimer().setRunLength(result.getInt("SENSERUNLENGTH"));
				primerpair.getSensePrimer().setGCClamp(result.getInt("SENSEGCCLAMP"));
				primerpair.getSensePrimer().set3EndDg(result.getFloat("SENSE3ENDDG"));
				primerpair.getSensePrimer().setHPBondIntr(result.getInt("SENSEHPBONDINTR"));
				primerpair.getSensePrimer().setHPBond3End(result.getInt("SENSEHPBOND3END"));
				primerpair.getSensePrimer().setDimerBondIntr(result.getInt("SENSEDIMERBONDINTR"));
				primerpair.getSensePrimer().setDimerBond3End(result.getInt("SENSEDIMERBOND3END"));

				primerpair.getAntiSensePrimer().setRating(result.getFloat("ANTIRATING"));
				primerpair.getAntiSensePrimer().setBases(result.getString("ANTISEQBASE"));
				primerpair.getAntiSensePrimer().setStartPos(result.getInt("ANTIPOS"));
				primerpair.getAntiSensePrimer().setLength(result.getInt("ANTILENGTH"));
				primerpair.getAntiSensePrimer().setTm(result.getFloat("ANTITM"));
				primerpair.getAntiSensePrimer().setGCPer(result.getFloat("ANTISENSEGCPER"));
				primerpair.getAntiSensePrimer().setHPDgIntr(result.getFloat("ANTIHPDGINTR"));
				primerpair.getAntiSensePrimer().setHPDg3End(result.getFloat("ANTIHPDG3END"));
				primerpair.getAntiSensePrimer().setDimerDgIntr(result.getFloat("ANTIDIMERDGINTR"));
				primerpair.getAntiSensePrimer().setDimerDg3End(result.getFloat("ANTIDIMERDG3END"));
				primerpair.getAntiSensePrimer().setRunLength(result.getInt("ANTIRUNLENGTH"));
				primerpair.getAntiSensePrimer().setGCClamp(result.getInt("ANTIGCCLAMP"));
				primerpair.getAntiSensePrimer().set3EndDg(result.getFloat("ANTI3ENDDG"));
				primerpair.getAntiSensePrimer().setHPBondIntr(result.getInt("ANTIHPBONDINTR"));
				primerpair.getAntiSensePrimer().setHPBond3End(result.getInt("ANTIHPBOND3END"));
				primerpair.getAntiSensePrimer().setDimerBondIntr(result.getInt("ANTIDIMERBONDINTR"));
				primerpair.getAntiSensePrimer().setDimerBond3End(result.getInt("ANTIDIMERBOND3END"));

				primerpair.setPairRating(result.getFloat("PAIRRATING"));
				primerpair.setProdLength(result.getInt("PRODLENGTH"));
				primerpair.setProdTm(result.getFloat("PRODTM"));
				primerpair.setProdTaOpt(result.getFloat("PRODTAOPT"));
				primerpair.setCrossDimerDgIntr(result.getFloat("CROSSDIMERDGINTR"));
				primerpair.setCrossDimerBondsIntr(result.getInt("CROSSDIMERBONDSINTR"));
				primerpair.setCrossDimerDg3End(result.getFloat("CROSSDIMERDG3END"));
				primerpair.setCrossDimerBonds3End(result.getInt("CROSSDIMERBONDS3END"));

				primerpair.setChecked(result.getInt("CHECKED"));
				primerpair.setStatus(result.getString("STATUS"));

				primerPairList.add(primerpair);
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return primerPairList;
	}

	/**
	 * This method retrieves the ASPE primer properties from the database
	 * given a sequence number, setnumber and feature number
	 * 
	 * @param setNo
	 *            is the setnumber
	 * @return a list of ASPEPrimer objects which contains details about sense and
	 *         anti-sense primer informations.
	 */
	public List getBestAspePrimerPropsForFeature(int mSetNo, int setNo, int seqNo, int featureNo) {

		List primerList = new ArrayList();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_ASPEPRIMERPROPS_FEATURE_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#FEATURENO#", "" + featureNo);

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			while (result.next()) {
				ASPEPrimer aspeprimer = new ASPEPrimer();

				aspeprimer.setSenseType(result.getInt("SENSETYPE"));
				aspeprimer.setOligoType(result.getInt("OLIGOTYPE"));
				aspeprimer.setRating(result.getFloat("RATING"));
				aspeprimer.setBases(result.getString("PROBEBASES"));
				aspeprimer.setStartPos(result.getInt("STARTPOS"));
				aspeprimer.setLength(result.getInt("LENGTH"));
				aspeprimer.setTm(result.getFloat("TM"));
				aspeprimer.setGCPer(result.getFloat("GCPERCENT"));
				aspeprimer.setHPDgIntr(result.getFloat("HAIRPIN"));
				aspeprimer.setHPDg3End(result.getFloat("HPDG3END"));
				aspeprimer.setDimerDgIntr(result.getFloat("SELFDIMER"));
				aspeprimer.setDimerDg3End(result.getFloat("DIMERDG3END"));
								
				aspeprimer.setRunLength(result.getInt("RUNLENGTH"));
				aspeprimer.setSeqNo(result.getInt("SEQNO"));
				aspeprimer.setFeatureNo(result.getInt("FEATURENO"));
				aspeprimer.setMSetNo(result.getInt("MSETNO"));
				aspeprimer.setSetNo(result.getInt("SETNO"));

				aspeprimer.setPrimerNo(result.getInt("PRIMERNO"));

				primerList.add(aspeprimer);
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerList;
	}

	/**
	 * This method deletes the amplicon primer properties for the given master set,
	 * sequence and feature.
	 * 
	 * @param seqNo
	 *            is the sequence number
	 */
	public void deleteAmpPrimerPropsForFeature(int mSetNo, int seqNo, int featureNo) {

		// saveAmpPrimerPairs calls this before inserting, so a feature's amplicon pairs in a
		// master set are replaced rather than added to.
		String query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_AMPPRIMERPROPS_FEATURE_QRY");
		HashMap values = new HashMap();
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + featureNo);

		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);

	}

	/**
	 * This method gets the table rows of the best primer pair for a given
	 * sequence number and feature number.
	 */
	@Override
	public Vector getBestFeaturePrimerPairRows(int seqNo, int featureNo) {
		// This has the same three-row, 14-cell layout and the same min-of-two cells 7, 8 and 12 as
		// getBestPrimerPairRows. It reads from the feature template, so the rows describe the
		// feature's checked pair.
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_FEATURE_PROPS_QRY");
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		values.put("#PP_CHECKED#", "1");
		values.put("#FEATURENO#", featureNo + "");
		query = Database.getQueryStore().fillQuery(query, values);
		Vector rows = new Vector();

		try {
			ResultSet result = Database.getExecutor().executeQuery(query);

			// First find all the data from the database and fill it the Vector.
			if (result.next()) {
				int rowSize = 2;

				Vector[] row = new Vector[rowSize];
				row[0] = new Vector();
				row[1] = new Vector();

				row[0].add("Sense");
				row[1].add("Anti-sense");

				Object value;
				// Fill first two rows containing information about the
				// properties of the primer pairs.
				for (int i = 0; i < rowSize; i++) {

					for (int j = 0; j < 10; j++) {
						value = result.getObject(PPMappingDao[i][j]);
						row[i].add(CellValues.format(value));
					}
					row[i].add("");
					row[i].add("");
					value = result.getObject(PPMappingDao[i][10]);
					row[i].add(CellValues.format(value));
					rows.add(row[i]);
				}

				HashMap preferencemap = getColumnMap(0);

				float f = result.getFloat(getColumn(preferencemap, "SENSEHPDG3END"));
				float fnew = result.getFloat(getColumn(preferencemap, "SENSEHPDGINTR"));
				float freeEnergyHairpin = Math.min(f, fnew);
				row[0].set(7, CellValues.formatFloat(freeEnergyHairpin));

				f = result.getFloat(getColumn(preferencemap, "SENSEDIMERDG3END"));
				fnew = result.getFloat(getColumn(preferencemap, "SENSEDIMERDGINTR"));
				float freeEnergyDimer = Math.min(f, fnew);
				row[0].set(8, CellValues.formatFloat(freeEnergyDimer));

				f = result.getFloat(getColumn(preferencemap, "ANTIHPDG3END"));
				fnew = result.getFloat(getColumn(preferencemap, "ANTIHPDGINTR"));
				freeEnergyHairpin = Math.min(f, fnew);
				row[1].set(7, CellValues.formatFloat(freeEnergyHairpin));

				f = result.getFloat(getColumn(preferencemap, "ANTIDIMERDG3END"));
				fnew = result.getFloat(getColumn(preferencemap, "ANTIDIMERDGINTR"));
				freeEnergyDimer = Math.min(f, fnew);
				row[1].set(8, CellValues.formatFloat(freeEnergyDimer));

				Vector curStrand = new Vector();
				curStrand.add("Product");

				curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PAIRRATING"))));
					curStrand.add("");
					curStrand.add("");
					
					curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PRODLENGTH"))));
					curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PRODTM"))));
					
					curStrand.add("");
					curStrand.add("");
					curStrand.add("");
					curStrand.add("");
					curStrand.add("");
					curStrand.add(CellValues.format(result.getObject(getColumn(preferencemap, "PRODTAOPT"))));
					
					// display minimum of cross dimer free energy intramolecular and 3'
					// end
					float freeEnergyCrossDimer = Math.min(result.getFloat(getColumn(preferencemap, "CROSSDIMERDGINTR")), result.getFloat(getColumn(
							preferencemap, "CROSSDIMERDG3END")));
					curStrand.add(CellValues.formatFloat(freeEnergyCrossDimer));					
					curStrand.add("");
				rows.add(curStrand);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return rows;

	}

	/**
	 * The feature's checked pair is read through readPrimerPair. A fresh PrimerPair is returned
	 * when there is none, which getPrimerValuesList and getFeaturePrimerData rely on to return
	 * something either way.
	 */
	public PrimerPair getBestFeaturePrimerPair(int seqNo, int featureNo) {
		PrimerPair primerpair = new PrimerPair();

		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_FEATURE_PROPS_QRY");
			HashMap values = new HashMap();

			values.put("#SEQNO#", "" + seqNo);
			values.put("#PP_CHECKED#", "1");
			values.put("#FEATURENO#", "" + featureNo);
			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				primerpair = readPrimerPair(result);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}

		return primerpair;
	}

	@Override
	public String getFeatureError(int seqNo, int featureNo) {
		String error = "";
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ERR_FEATURE_QRY");
			HashMap values = new HashMap();
			values.put("#SEQNO#", "" + seqNo);
			values.put("#FEATURENO#", "" + featureNo);
			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);
			if (result.next()) {
				error = result.getString("ERROR");
			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return error;
	}

	/**
	 * Returns the same three values as getBestPrimerTms, sense Tm, anti-sense Tm and optimal Ta,
	 * for the feature's checked pair, or an empty list.
	 */
	public List getBestFeatureTms(int seqNo, int featureNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_FEATURE_PROPS_QRY");
		HashMap values = new HashMap();

		values.put("#SEQNO#", "" + seqNo);
		values.put("#PP_CHECKED#", "1");
		values.put("#FEATURENO#", "" + featureNo);

		query = Database.getQueryStore().fillQuery(query, values);
		List bestTms = new ArrayList();
		try {
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {				
				
				bestTms.add(result.getObject("SENSETM"));
				bestTms.add(result.getObject("ANTITM"));
				bestTms.add(result.getObject("PRODTAOPT"));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return bestTms;
	}

	@Override
	public ResultSet getAllFeatureProps(int seqNo, int colSetId) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ALL_PROPS_FEATURE_QRY");
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + colSetId);
	
		query = Database.getQueryStore().fillQuery(query, values);

		return Database.getExecutor().executeQuery(query);
	}

	/**
	 * Uses the same clear-then-set order as updateChecked, with the feature as the fourth
	 * parameter. Equal old and new numbers therefore leave that pair checked.
	 */
	public void updateCheckedFeature(int seqNo, int featureNo, int oldPrimerPairNo, int newPrimerPairNo) {
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "UPDATE_CHK_PROPS_QRY_FEATURE");
			PreparedStatement ps = Database.getExecutor().prepare(query);

			ps.setInt(1, 0);
			ps.setInt(2, seqNo);
			ps.setInt(3, oldPrimerPairNo);
			ps.setInt(4, featureNo);
			ps.executeUpdate();

			ps = Database.getExecutor().prepare(query);
			ps.setInt(1, 1);
			ps.setInt(2, seqNo);
			ps.setInt(3, newPrimerPairNo);
			ps.setInt(4, featureNo);

			ps.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same template as getBestAmpPrimerPropsForFeature but returns the pair itself, a
	 * fresh one when no row matches.
	 */
	public PrimerPair getBestAmpPrimerPairForFeature(int msNo, int seqNo, int primerPairNo, int featureNo) {
		PrimerPair primerpair = new PrimerPair();
		try {
			String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_BEST_AMPPRIMERPROPS_FEATURE_QRY");
			HashMap values = new HashMap();

			values.put("#MSETNO#", "" + msNo);
			values.put("#SEQNO#", "" + seqNo);
			values.put("#PRIMERPAIRNO#", "" + primerPairNo);
			values.put("#FEATURENO#", featureNo + "");

			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);

			if (result.next()) {
				primerpair.setMasterSetNo(result.getInt("MSETNO"));
				primerpair.setSeqNo(result.getInt("SEQNO"));
				primerpair.setPrimerPairNo(result.getInt("PRIMERPAIRNO"));
				primerpair.setFeatureNo(result.getInt("FEATURENO"));
				primerpair.getSensePrimer().setRating(result.getFloat("SENSERATING"));
				primerpair.getSensePrimer().setBases(result.getString("SENSESEQBASE"));
				primerpair.getSensePrimer().setStartPos(result.getInt("SENSEPOS"));
				primerpair.getSensePrimer().setLength(result.getInt("SENSELENGTH"));
				primerpair.getSensePrimer().setTm(result.getFloat("SENSETM"));

				primerpair.getSensePrimer().setGCPer(result.getFloat("SENSEGCPER"));
				primerpair.getSensePrimer().setHPDgIntr(result.getFloat("SENSEHPDGINTR"));
				primerpair.getSensePrimer().setHPDg3End(result.getFloat("SENSEHPDG3END"));
				primerpair.getSensePrimer().setDimerDgIntr(result.getFloat("SENSEDIMERDGINTR"));
				primerpair.getSensePrimer().setDimerDg3End(result.getFloat("SENSEDIMERDG3END"));
				primerpair.getSensePrimer().setRunLength(result.getInt("SENSERUNLENGTH"));
				primerpair.getSensePrimer().setGCClamp(result.getInt("SENSEGCCLAMP"));
				primerpair.getSensePrimer().set3EndDg(result.getFloat("SENSE3ENDDG"));
				primerpair.getSensePrimer().setHPBondIntr(result.getInt("SENSEHPBONDINTR"));
				primerpair.getSensePrimer().setHPBond3End(result.getInt("SENSEHPBOND3END"));
				primerpair.getSensePrimer().setDimerBondIntr(result.getInt("SENSEDIMERBONDINTR"));
				primerpair.getSensePrimer().setDimerBond3End(result.getInt("SENSEDIMERBOND3END"));
				
				primerpair.getAntiSensePrimer().setRating(result.getFloat("ANTIRATING"));
				primerpair.getAntiSensePrimer().setBases(result.getString("ANTISEQBASE"));
				primerpair.getAntiSensePrimer().setStartPos(result.getInt("ANTIPOS"));
				primerpair.getAntiSensePrimer().setLength(result.getInt("ANTILENGTH"));
				primerpair.getAntiSensePrimer().setTm(result.getFloat("ANTITM"));

				primerpair.getAntiSensePrimer().setGCPer(result.getFloat("ANTISENSEGCPER"));
				primerpair.getAntiSensePrimer().setHPDgIntr(result.getFloat("ANTIHPDGINTR"));
				primerpair.getAntiSensePrimer().setHPDg3End(result.getFloat("ANTIHPDG3END"));
				primerpair.getAntiSensePrimer().setDimerDgIntr(result.getFloat("ANTIDIMERDGINTR"));
				primerpair.getAntiSensePrimer().setDimerDg3End(result.getFloat("ANTIDIMERDG3END"));
				primerpair.getAntiSensePrimer().setRunLength(result.getInt("ANTIRUNLENGTH"));
				primerpair.getAntiSensePrimer().setGCClamp(result.getInt("ANTIGCCLAMP"));
				primerpair.getAntiSensePrimer().set3EndDg(result.getFloat("ANTI3ENDDG"));
				primerpair.getAntiSensePrimer().setHPBondIntr(result.getInt("ANTIHPBONDINTR"));
				primerpair.getAntiSensePrimer().setHPBond3End(result.getInt("ANTIHPBOND3END"));
				primerpair.getAntiSensePrimer().setDimerBondIntr(result.getInt("ANTIDIMERBONDINTR"));
				primerpair.getAntiSensePrimer().setDimerBond3End(result.getInt("ANTIDIMERBOND3END"));
				
				primerpair.setPairRating(result.getFloat("PAIRRATING"));
				primerpair.setProdLength(result.getInt("PRODLENGTH"));
				primerpair.setProdTm(result.getFloat("PRODTM"));
				primerpair.setProdTaOpt(result.getFloat("PRODTAOPT"));
				primerpair.setCrossDimerDgIntr(result.getFloat("CROSSDIMERDGINTR"));
				primerpair.setCrossDimerBondsIntr(result.getInt("CROSSDIMERBONDSINTR"));				
				primerpair.setCrossDimerDg3End(result.getFloat("CROSSDIMERDG3END"));
				primerpair.setCrossDimerBonds3End(result.getInt("CROSSDIMERBONDS3END"));
				
				primerpair.setChecked(result.getInt("CHECKED"));
				primerpair.setStatus(result.getString("STATUS"));

			}
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		return primerpair;
	}

	/**
	 * Only sequence and feature are supplied, so the delete is not limited to one master set.
	 */
	public void deleteAmpPrimerPropsBySeqFeature(int seqNo, int featureNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_AMPPRIMERPROPS_SEQNO_FEATURENO_QRY");
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + featureNo);

		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);
	}

	public ResultSet exportPrimerProps(ArrayList colNames, int seqNo, int featureNo, boolean masterFasta) {
		String query = "";
		ResultSet result = null;
		try {

			// The column list is turned into select text by replacing the brackets with spaces, as
			// in the other exports.
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			query = "";
			// A feature number other than -1 uses the feature template. -1 uses the whole-sequence
			// template. Both ask only for the checked pair, through PP_CHECKED 1.
			if (featureNo != -1) {

				query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_PROPS_FEATURE_QRY");
				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				values.put("#PP_CHECKED#", "1");
				values.put("#SEQNO#", "" + seqNo);
				values.put("#FEATURENO#", featureNo + "");
				query = Database.getQueryStore().fillQuery(query, values);
				result = Database.getExecutor().executeQuery(query);
			} else {

				// The list is cloned so that the caller's colNames keep their entries. In the
				// clone, the two RSMUTATION entries become the literal ' ', so the column count
				// stays the same while those columns come out blank. For example, [N.NAME,
				// RSMUTATION.STARTPOS] gives " N.NAME, ' ' ". If either entry is missing, set(-1)
				// throws and the method returns null.
				ArrayList arrayClone = (ArrayList) colNames.clone();
				if (masterFasta) {
					int primerIndex = arrayClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int posIndex = arrayClone.indexOf("RSMUTATION.STARTPOS");
					arrayClone.set(primerIndex, "' '");
					arrayClone.set(posIndex, "' '");
					posQuery = arrayClone.toString().replace('[', ' ').replace(']', ' ');
				}
				query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_PPLEXPRIMER_PROPS_QRY");

				HashMap values = new HashMap();

				values.put("#COLUMNSSET#", posQuery);
				values.put("#PP_CHECKED#", "1");
				values.put("#SEQNO#", "" + seqNo);

				query = Database.getQueryStore().fillQuery(query, values);
				result = Database.getExecutor().executeQuery(query);
			}

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure returns null rather than an empty result, so callers must check for
			// null.
			return null;
		}
	}

	/**
	 * Follows the same branch and column rules as exportPrimerProps but without the PP_CHECKED
	 * value, so the templates used here select every pair, not only the checked one. The ResultSet
	 * returned is the one from the final executeQuery.
	 */
	public ResultSet exportAllPrimerProps(ArrayList colNames, int seqNo, int featureNo, boolean masterFasta) {
		String query = "";
		try {

			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			query = "";
			if (featureNo != -1) {
				query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_PROPS_ALL_FEATURE_QRY");
				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				values.put("#SEQNO#", "" + seqNo);
				values.put("#FEATURENO#", "" + featureNo);
				query = Database.getQueryStore().fillQuery(query, values);
				Database.getExecutor().executeQuery(query);
			} else {
				ArrayList arrayClone = (ArrayList) colNames.clone();
				if (masterFasta) {
					int primerIndex = arrayClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int posIndex = arrayClone.indexOf("RSMUTATION.STARTPOS");
					arrayClone.set(primerIndex, "' '");
					arrayClone.set(posIndex, "' '");
					posQuery = arrayClone.toString().replace('[', ' ').replace(']', ' ');
				}
				query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_PPLEXPRIMER_PROPS_ALL_QRY");
				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				values.put("#SEQNO#", "" + seqNo);
				query = Database.getQueryStore().fillQuery(query, values);
				Database.getExecutor().executeQuery(query);
			}

			return Database.getExecutor().executeQuery(query);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Follows the same branch rules as exportPrimerProps, but with the error templates. The
	 * masterFasta blanking again applies only when featureNo is -1.
	 */
	public ResultSet exportErrors(ArrayList colNames, int seqNo, int featureNo, boolean masterFasta) {
		String query = "";
		ResultSet result = null;
		try {
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			query = "";
			if (featureNo != -1) {
				query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_ERROR_FEATURENO_QRY");
				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				values.put("#SEQNO#", "" + seqNo);
				values.put("#FEATURENO#", "" + featureNo);
				query = Database.getQueryStore().fillQuery(query, values);
				result = Database.getExecutor().executeQuery(query);
			} else {

				ArrayList arrayClone = (ArrayList) colNames.clone();
				if (masterFasta) {
					int primerIndex = arrayClone.indexOf("RSMUTATION.BASES MUTANTBASE");
					int posIndex = arrayClone.indexOf("RSMUTATION.STARTPOS");
					arrayClone.set(primerIndex, "' '");
					arrayClone.set(posIndex, "' '");
					posQuery = arrayClone.toString().replace('[', ' ').replace(']', ' ');
				}
				query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_PPLEXPRIMER_ERROR_QRY");
				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				values.put("#SEQNO#", "" + seqNo);
				query = Database.getQueryStore().fillQuery(query, values);
				result = Database.getExecutor().executeQuery(query);
			}

			return result;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public ResultSet exportNotPerformed(ArrayList colNames, List failedSeq, boolean masterFasta) {
		try {
			// The failed sequence numbers become an SQL value list. For example, [4, 9] becomes
			// "(4, 9)". The masterFasta blanking here applies without any feature check.
			String seqList = failedSeq.toString().replace('[', '(').replace(']', ')');
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			ArrayList arrayClone = (ArrayList) colNames.clone();
			if (masterFasta) {
				int primerIndex = arrayClone.indexOf("RSMUTATION.BASES MUTANTBASE");
				int posIndex = arrayClone.indexOf("RSMUTATION.STARTPOS");
				arrayClone.set(primerIndex, "' '");
				arrayClone.set(posIndex, "' '");
				posQuery = arrayClone.toString().replace('[', ' ').replace(']', ' ');
			}
			String query = Database.getQueryStore().getQuery(this.queryGroup, "EXPORT_NOTPERF_QRY");
			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", posQuery);
			values.put("#SEQNOLIST#", "" + seqList);
			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);
			return result;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * One query runs per SeqInfo, and each is built with that entry's sequence and feature numbers
	 * joined across the ASPE, multiplex, amplicon and FlexTag tables. The score value filters the
	 * amplicon search type. Rows of all entries are appended in list order, each with the same
	 * name, strand and kind layout as exportAspeRows.
	 */
	public Vector exportAspeFlexTagRows(List colNames, int mSetNo, int setNo, List seqInfoList, int score) {
		Vector vec = new Vector();
		String query = "";
		try {
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');

			// The list is cast to SeqInfo elements without a check, so any other element type
			// fails with a ClassCastException at this loop.
			for (SeqInfo seqInfo : (List<SeqInfo>) seqInfoList) {
				int seqNo = seqInfo.getSeqNo();
				int fNo = seqInfo.getFeatureNo();

				query = "SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# FROM NSEQUENCE, RSMUTATION, ASPEPRIMERPROPERTIES, PPLEXPRIMERPROPERTIES, PPLEXAMPLICONRESULT, FLEXTAGRESULTS WHERE NSEQUENCE.SEQNO = "
						+ seqNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.SEQNO = "
						+ seqNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.SEQNO = "
						+ seqNo
						+ " AND "
						+ "RSMUTATION.SEQNO = "
						+ seqNo
						+ " AND "
						+ "FLEXTAGRESULTS.SEQNO = "
						+ seqNo
						+ " AND "
						+ "RSMUTATION.FEATURENO = " + fNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.FEATURENO = "
						+ fNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.FEATURENO = "
						+ fNo
						+ " AND "
						+ "FLEXTAGRESULTS.FEATURENO = "
						+ fNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "PPLEXAMPLICONRESULT.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "FLEXTAGRESULTS.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.SETNO = "
						+ setNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.SETNO = "
						+ setNo
						+ " AND "
						+ "PPLEXAMPLICONRESULT.SETNO = "
						+ setNo
						+ " AND "
						+ "FLEXTAGRESULTS.SETNO = "
						+ setNo
						+ " AND "
						+ "PPLEXAMPLICONRESULT.PPAIRNO = PPLEXPRIMERPROPERTIES.PRIMERPAIRNO AND "
						+ "ASPEPRIMERPROPERTIES.PRIMERNO = FLEXTAGRESULTS.OLIGONO AND "
						+ "PPLEXAMPLICONRESULT.SEARCHTYPE = " + score;

				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				query = Database.getQueryStore().fillQuery(query, values);
				ResultSet result = Database.getExecutor().executeQuery(query);
				ResultSetMetaData mData;
				String senseType = "";

				while (result.next()) {
					Vector row = new Vector();

					mData = result.getMetaData();
					int colCount = mData.getColumnCount();
					int i = 1;
					// The same SENSETYPE search applies: i stops at the first of columns 1 to 6
					// named SENSETYPE, or ends at 7.
					while (i <= 6 && !mData.getColumnName(i).equals("SENSETYPE")) {
						i++;
					}

					row.add(AppData.getSequenceDao()
							.getSequenceName(result.getInt("SEQNO"), result.getInt("FEATURENO")));
					for (int j = 4; j < i; j++) {
						row.add(result.getObject(j));
					}

					int strndType = result.getInt(i);
					int mutanSenseType = result.getInt(i + 1);
					if (strndType == 0) {
						senseType = "Sense ";
					} else {
						senseType = "AntiSense ";
					}
					String mutantType = "";
					if (mutanSenseType == 0) {
						mutantType = senseType + "ASPE";
					} else if (mutanSenseType == 1) {
						mutantType = senseType + "Wild ASPE";
					} else {
						mutantType = senseType + "Mutant ASPE";
					}
					row.add(mutantType);
					for (int j = i + 2; j <= colCount; j++) {
						row.add(result.getObject(j));
					}
					vec.add(row);
				}
			}

		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vec;
	}

	public Vector exportFlexTagAspeRowsByFeature(List colNames, int mSetNo, int setNo) {
		Vector vec = new Vector();
		String query = "";
		try {
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			// ASPE and FlexTag rows are paired by feature and by primer number equal to oligo
			// number, for one master set and set. Only #COLUMNSSET# is filled afterwards.
			query = "SELECT SEQNO, ASPEPRIMERPROPERTIES.FEATURENO, #COLUMNSSET# FROM NSEQUENCE, ASPEPRIMERPROPERTIES, FLEXTAGRESULTS WHERE ASPEPRIMERPROPERTIES.FEATURENO = FLEXTAGRESULTS.FEATURENO AND ASPEPRIMERPROPERTIES.PRIMERNO = FLEXTAGRESULTS.OLIGONO AND ASPEPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "
					+ "FLEXTAGRESULTS.SEQNO = ASPEPRIMERPROPERTIES.SEQNO AND "
					+ "NSEQUENCE.SEQNO = FLEXTAGRESULTS.SEQNO AND " + "ASPEPRIMERPROPERTIES.MSETNO = " + mSetNo + " AND "
					+ "FLEXTAGRESULTS.MSETNO = " + mSetNo + " AND " + "ASPEPRIMERPROPERTIES.SETNO = " + setNo + " AND "
					+ "FLEXTAGRESULTS.SETNO = " + setNo;

			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", posQuery);
			query = Database.getQueryStore().fillQuery(query, values);
			ResultSet result = Database.getExecutor().executeQuery(query);
			ResultSetMetaData mData;
			String senseType = "";

			while (result.next()) {
				Vector row = new Vector();

				mData = result.getMetaData();
				int colCount = mData.getColumnCount();
				int i = 1;
				while (i <= 6 && !mData.getColumnName(i).equals("SENSETYPE")) {
					i++;
				}

				// Rows are laid out as in exportAspeRows: sequence name, columns 4 up to
				// SENSETYPE, one combined strand and kind label, then the rest.
				row.add(AppData.getSequenceDao()
						.getSequenceName(result.getInt("SEQNO"), result.getInt("FEATURENO")));
				for (int j = 4; j < i; j++) {
					row.add(result.getObject(j));
				}

				int strndType = result.getInt(i);
				int mutanSenseType = result.getInt(i + 1);
				if (strndType == 0) {
					senseType = "Sense ";
				} else {
					senseType = "AntiSense ";
				}
				String mutantType = "";
				if (mutanSenseType == 0) {
					mutantType = senseType + "ASPE";
				} else if (mutanSenseType == 1) {
					mutantType = senseType + "Wild ASPE";
				} else {
					mutantType = senseType + "Mutant ASPE";
				}
				row.add(mutantType);
				for (int j = i + 2; j <= colCount; j++) {
					row.add(result.getObject(j));
				}
				vec.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vec;
	}

	public Vector exportPplexRsMutationRows(List colNames, int mSetNo, int setNo, int score) {
		Vector vec = new Vector();
		String query = "";
		try {
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			// Here the master set, set and search type are placeholders filled by fillQuery along
			// with #COLUMNSSET#, rather than being concatenated into the text.
			query = "SELECT SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# FROM RSMUTATION, NSEQUENCE, PPLEXPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE "
					+ "PPLEXPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "
					+ "RSMUTATION.SEQNO = NSEQUENCE.SEQNO AND "
					+ "PPLEXPRIMERPROPERTIES.MSETNO = "
					+ "#MSETNO#"
					+ " AND "
					+ "PPLEXPRIMERPROPERTIES.SETNO = "
					+ "#SETNO#"
					+ " AND "
					+ "PPLEXAMPLICONRESULT.MSETNO = PPLEXPRIMERPROPERTIES.MSETNO AND PPLEXAMPLICONRESULT.SETNO = PPLEXPRIMERPROPERTIES.SETNO AND "
					+ "PPLEXAMPLICONRESULT.SEQNO = PPLEXPRIMERPROPERTIES.SEQNO AND "
					+ "PPLEXAMPLICONRESULT.PPAIRNO = PPLEXPRIMERPROPERTIES.PRIMERPAIRNO AND "
					+ "PPLEXAMPLICONRESULT.FEATURENO = PPLEXPRIMERPROPERTIES.FEATURENO AND "
					+ "PPLEXPRIMERPROPERTIES.FEATURENO = RSMUTATION.FEATURENO AND PPLEXAMPLICONRESULT.SEARCHTYPE = " + "#SEARCHTYPE#";

			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", posQuery);
			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEARCHTYPE#", score + "");
			query = Database.getQueryStore().fillQuery(query, values);

			ResultSet result = Database.getExecutor().executeQuery(query);
			while (result.next()) {
				Vector row = new Vector();
				ResultSetMetaData mData = result.getMetaData();
				int colCount = mData.getColumnCount();
				int j = 1;
				// Columns 1 and 2 are read as Integer objects and turned into the sequence name.
				// Copying starts at column 4, so column 3, the first colNames entry, is left out.
				// No strand or kind column is decoded here.
				int seqNo = (Integer) result.getObject(j);
				j++;
				int feaNo = (Integer) result.getObject(j);
				row.add(AppData.getSequenceDao().getSequenceName(seqNo, feaNo));
				for (int i = 4; i <= colCount; i++) {
					row.add(result.getObject(i));
				}
				vec.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vec;
	}

	/**
	 * Only whole-sequence rows, with feature -1 in both tables, are selected. Every column is
	 * copied as returned, with no sequence name added and none skipped.
	 */
	public Vector exportPplexResults(List colNames, int mSetNo, int setNo, int score) {
		Vector vec = new Vector();
		String query = "";
		try {
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			query = "SELECT #COLUMNSSET# FROM NSEQUENCE, PPLEXPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE "
					+ "PPLEXPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "
					+ "PPLEXPRIMERPROPERTIES.MSETNO = "
					+ "#MSETNO#"
					+ " AND "
					+ "PPLEXPRIMERPROPERTIES.SETNO = "
					+ "#SETNO#"
					+ " AND "
					+ "PPLEXAMPLICONRESULT.MSETNO = PPLEXPRIMERPROPERTIES.MSETNO AND PPLEXAMPLICONRESULT.SETNO = PPLEXPRIMERPROPERTIES.SETNO AND "
					+ "PPLEXAMPLICONRESULT.SEQNO = PPLEXPRIMERPROPERTIES.SEQNO AND "
					+ "PPLEXAMPLICONRESULT.PPAIRNO = PPLEXPRIMERPROPERTIES.PRIMERPAIRNO AND "
					+ "PPLEXPRIMERPROPERTIES.FEATURENO = -1 AND PPLEXAMPLICONRESULT.FEATURENO = -1 AND PPLEXAMPLICONRESULT.SEARCHTYPE = "
					+ "#SEARCHTYPE# ";

			HashMap values = new HashMap();
			values.put("#COLUMNSSET#", posQuery);
			values.put("#MSETNO#", "" + mSetNo);
			values.put("#SETNO#", "" + setNo);
			values.put("#SEARCHTYPE#", score + "");

			query = Database.getQueryStore().fillQuery(query, values);

			ResultSet result = Database.getExecutor().executeQuery(query);
			while (result.next()) {
				Vector row = new Vector();
				ResultSetMetaData mData = result.getMetaData();
				int colCount = mData.getColumnCount();
				for (int i = 1; i <= colCount; i++) {
					row.add(result.getObject(i));
				}
				vec.add(row);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vec;

	}

	/**
	 * Like exportAspeFlexTagRows, but without FlexTag. One query runs per SeqInfo, and the search
	 * type in the text is fixed at 3.
	 */
	public Vector exportAspeRsMutationRows(List colNames, int mSetNo, int setNo, List seqInfoList, int score) {
		Vector vec = new Vector();
		String query = "";
		try {
			String posQuery = colNames.toString().replace('[', ' ').replace(']', ' ');
			query = "";
			for (SeqInfo seqInfo : (List<SeqInfo>) seqInfoList) {
				int seqNo = seqInfo.getSeqNo();
				int fNo = seqInfo.getFeatureNo();
				query = "SELECT  SEQNO, RSMUTATION.FEATURENO, #COLUMNSSET# FROM NSEQUENCE, RSMUTATION, ASPEPRIMERPROPERTIES, PPLEXPRIMERPROPERTIES, PPLEXAMPLICONRESULT WHERE ASPEPRIMERPROPERTIES.SEQNO = NSEQUENCE.SEQNO AND "
						+ "RSMUTATION.SEQNO = NSEQUENCE.SEQNO AND "
						+ "PPLEXPRIMERPROPERTIES.SEQNO = RSMUTATION.SEQNO AND "
						+ "PPLEXPRIMERPROPERTIES.SEQNO = ASPEPRIMERPROPERTIES.SEQNO AND "
						+ "PPLEXAMPLICONRESULT.SEQNO = ASPEPRIMERPROPERTIES.SEQNO AND "
						+ "ASPEPRIMERPROPERTIES.FEATURENO = RSMUTATION.FEATURENO AND "
						+ "ASPEPRIMERPROPERTIES.SEQNO = "
						+ seqNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.SEQNO = "
						+ seqNo
						+ " AND "
						+ "RSMUTATION.SEQNO = "
						+ seqNo
						+ " AND "
						+ "RSMUTATION.FEATURENO = "
						+ fNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.FEATURENO = "
						+ fNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.FEATURENO = "
						+ fNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "PPLEXAMPLICONRESULT.MSETNO = "
						+ mSetNo
						+ " AND "
						+ "ASPEPRIMERPROPERTIES.SETNO = "
						+ setNo
						+ " AND "
						+ "PPLEXPRIMERPROPERTIES.SETNO = "
						+ setNo
						+ " AND "
						+ "PPLEXAMPLICONRESULT.SETNO = "
						+ setNo
						+ " AND "
						+ "PPLEXAMPLICONRESULT.PPAIRNO = PPLEXPRIMERPROPERTIES.PRIMERPAIRNO AND PPLEXAMPLICONRESULT.SEARCHTYPE = 3";

				HashMap values = new HashMap();
				values.put("#COLUMNSSET#", posQuery);
				query = Database.getQueryStore().fillQuery(query, values);

				ResultSet result = Database.getExecutor().executeQuery(query);
				ResultSetMetaData mData;
				String senseType = "";

				while (result.next()) {
					Vector row = new Vector();

					mData = result.getMetaData();
					int colCount = mData.getColumnCount();
					int i = 1;
					// The same SENSETYPE search and row layout apply as in exportAspeRows: i stops
					// at the first of columns 1 to 6 named SENSETYPE, or ends at 7.
					while (i <= 6 && !mData.getColumnName(i).equals("SENSETYPE")) {
						i++;
					}

					row.add(AppData.getSequenceDao()
							.getSequenceName(result.getInt("SEQNO"), result.getInt("FEATURENO")));
					for (int j = 4; j < i; j++) {
						row.add(result.getObject(j));
					}

					int strndType = result.getInt(i);
					int mutanSenseType = result.getInt(i + 1);
					if (strndType == 0) {
						senseType = "Sense ";
					} else {
						senseType = "AntiSense ";
					}
					String mutantType = "";
					if (mutanSenseType == 0) {
						mutantType = senseType + "ASPE";
					} else if (mutanSenseType == 1) {
						mutantType = senseType + "Wild ASPE";
					} else {
						mutantType = senseType + "Mutant ASPE";
					}
					row.add(mutantType);
					for (int j = i + 2; j <= colCount; j++) {
						row.add(result.getObject(j));
					}
					vec.add(row);
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return vec;
	}

	/**
	 * Two deletes run for the same sequence and feature, first the property rows and then the
	 * error rows. A fresh map is built for the second, with the same two values.
	 */
	public void deleteSeqFeature(int seqNo, int fNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_SEQ_FEATURENO_QRY");
		HashMap values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + fNo);
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);

		query = Database.getQueryStore().getQuery(this.queryGroup, "DELETE_SEQ_FEATURE_MODE_ERR_QRY");
		values = new HashMap();
		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + fNo);
		query = Database.getQueryStore().fillQuery(query, values);
		Database.getExecutor().execute(query);
	}

	/**
	 * This is the feature version of getPrimerPairNo: it keeps the last checked row's
	 * PRIMERPAIRNO, or returns -1 when there is none.
	 */
	public int getPrimerPairNoForFeature(int seqNo, int featureNo, int setNo, int mSetNo) {
		int pNo = -1;
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_PPNO_FEATURE_QRY");
		HashMap values = new HashMap();

		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + featureNo);
		values.put("#SETNO#", "" + setNo);
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#PP_CHECKED#", "1");

		query = Database.getQueryStore().fillQuery(query, values);
		ResultSet result = Database.getExecutor().executeQuery(query);

		try {
			while (result.next()) {
				pNo = result.getInt("PRIMERPAIRNO");
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pNo;
	}

	/**
	 * Collects every checked ASPE primer number of the feature in this set and master set, in
	 * result order.
	 */
	public List getAspeNosForFeature(int seqNo, int fNo, int setNo, int mSetNo) {
		String query = Database.getQueryStore().getQuery(this.queryGroup, "GET_ASPENO_FEATURE_QRY");
		HashMap values = new HashMap();

		values.put("#SEQNO#", "" + seqNo);
		values.put("#FEATURENO#", "" + fNo);
		values.put("#SETNO#", "" + setNo);
		values.put("#MSETNO#", "" + mSetNo);
		values.put("#PP_CHECKED#", "1");

		query = Database.getQueryStore().fillQuery(query, values);
		ResultSet result = Database.getExecutor().executeQuery(query);

		List<Integer> aspeNo = new ArrayList<Integer>();
		try {
			while (result.next()) {
				int pNo = result.getInt("PRIMERNO");
				aspeNo.add(new Integer(pNo));
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return aspeNo;
	}

	// the primers of a mutation feature that is removed, and the amplicon primers used for it
	public void deleteOligoFeature(int seqNo, int featureNo) { deleteSeqFeature(seqNo, featureNo); }
	/**
	 * Removes the amplicon pair rows of the feature across all master sets, through
	 * deleteAmpPrimerPropsBySeqFeature.
	 */
	public void deleteOligoFeatureUsage(int seqNo, int featureNo) { deleteAmpPrimerPropsBySeqFeature(seqNo, featureNo); }

	/** Text lines (one per pair) describing the feature's best primer pair, or all its pairs. */
	public List getFeaturePrimerData(int seqNo, int featureNo, boolean bestOnly) {
		// With bestOnly, the list always has exactly one line, even when the feature has no
		// checked pair, because the fresh PrimerPair is printed then. Otherwise each row of
		// getAllFeatureProps is mapped through readPrimerPair and printed, and an SQLException
		// keeps the lines already added.
		List lines = new ArrayList();
		if (bestOnly)
			lines.add(getBestFeaturePrimerPair(seqNo, featureNo).toString());
		else
			try {
				ResultSet result = getAllFeatureProps(seqNo, featureNo);
				while (result.next())
					lines.add(readPrimerPair(result).toString());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		return lines;
	}

	/** The number of the pair of the sequence's feature in the master set (-1: any), -1 when it has none (main window). */
	public int findPrimerPair(int seqNo, int mSetNo, int featureNo) { return AppData.getPPlexMuxManager().findPrimerPair(seqNo, mSetNo, featureNo); }

	// the primer search's results of a sequence feature (set and master set -1 outside a set)
	public void storePrimerPairs(int seqNo, int setNo, int mSetNo, int featureNo, List pairs) { savePrimerPairs(seqNo, setNo, mSetNo, featureNo, pairs); }
	/**
	 * Removes only this class's rows for the scope, not the PropsDao rows that storePrimerPairs
	 * also writes.
	 */
	public void deletePrimerPairs(int seqNo, int setNo, int mSetNo, int featureNo) { deletePrimerProps(seqNo, setNo, mSetNo, featureNo); }
	/**
	 * Passes straight to saveError, so an existing error for the sequence and feature is
	 * overwritten and a missing one is added.
	 */
	public void storeFailureMessage(int seqNo, int featureNo, String message) { saveError(seqNo, featureNo, message); }
	/** The amplification pair of that number of the sequence in the master set. */
	public PrimerPair getPrimerPair(int mSetNo, int seqNo, int pairNo) { return getBestAmpPrimerPair(mSetNo, seqNo, pairNo); }
	/** The checked pairs of the sequence in the set. */
	public List getPrimerPairs(int mSetNo, int setNo, int seqNo) { return getBestPrimerProps(mSetNo, setNo, seqNo); }

	/**
	 * The sense and anti-sense ratings of the feature's checked pair and the lowest acceptable
	 * rating (PrimerConstants.SCORE_LOW_THRESHOLD); empty when the feature has no checked pair.
	 */
	public List getPrimerValuesList(int seqNo, int featureNo) {
		// The list has either three entries, sense rating, anti-sense rating and threshold, or
		// none. A pair missing the sequence of either primer, as the fresh PrimerPair returned for
		// no row can be, yields the empty list. The ratings are added as boxed Float values.
		List values = new ArrayList();
		PrimerPair pair = getBestFeaturePrimerPair(seqNo, featureNo);
		if (pair.getSensePrimer().getSequence() != null && pair.getAntiSensePrimer().getSequence() != null) {
			values.add(pair.getSensePrimer().getRating());
			values.add(pair.getAntiSensePrimer().getRating());
			values.add(com.braderen.common.general.data.PrimerConstants.SCORE_LOW_THRESHOLD);
		}
		return values;
	}

	/** The values the primer warning of a multiplex primer search compares (see getPrimerValuesList). */
	public List getPrimerConcentrations(int seqNo, int featureNo) { return getPrimerValuesList(seqNo, featureNo); }
}
