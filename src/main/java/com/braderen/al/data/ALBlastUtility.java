/*
 * Turns a gene ID plus a BlastSearchInfo into the nucleotide text to submit to a BLAST search,
 * chosen by the info's blast-for code. getBasesForBlast serves single-assay designs and
 * getMuxBasesForBlast serves multiplex ones. Each dispatches to a private helper that reads from a
 * DBModuleFactory module or from PApplication.itsSeqModule. A helper returns one of three things:
 * a stored probe or primer sequence, a 'sense;antisense' pair, or an amplicon sliced from the full
 * gene sequence between the primers' start positions. The group and set numbers given to the
 * four-argument constructor are used only by lookups through the TaqMan multiplex module.
 */
package com.braderen.al.data;

import com.braderen.common.blast.data.AbstractBlastUtility;
import com.braderen.common.blast.data.BlastSearchInfo;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.app.PApplication;
import com.braderen.oligoproject.general.database.DBModuleFactory;

import java.util.List;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class ALBlastUtility extends AbstractBlastUtility {

	/**
	 * Set number passed to the TaqMan multiplex module; the two-argument constructor leaves it at
	 * 0.
	 */
	private int itsSetNo;

	/**
	 * Group number for the same multiplex lookups; also 0 unless the four-argument constructor
	 * sets it.
	 */
	private int itsGrpNo;

	/**
	 * Puts entry i of hashkey with entry i of blastinfo into the inherited map. blastinfo needs at
	 * least as many entries as hashkey, and any extra blastinfo entries are ignored.
	 */
	public ALBlastUtility(List hashkey, List blastinfo) {

		for (int i = 0; i < hashkey.size(); i++) {
			super.itsBlastSearchInfoMap.put(hashkey.get(i), blastinfo.get(i));
		}
	}

	/**
	 * Fills the map the same way as the two-argument constructor, and also stores the group and
	 * set numbers that the non-108 multiplex paths hand to the TaqMan multiplex module.
	 */
	public ALBlastUtility(List hashkey, List blastinfo, int itsGrpNo,
			int itsSetNo) {
		this.itsGrpNo = itsGrpNo;
		this.itsSetNo = itsSetNo;

		for (int i = 0; i < hashkey.size(); i++) {
			super.itsBlastSearchInfoMap.put(hashkey.get(i), blastinfo.get(i));
		}
	}

	public String getBasesForBlast(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String bases = "";
		// Code 100 returns the whole gene sequence. Any code not listed, 103 included, falls
		// through to default and returns an empty string.
		switch (blastInfo.getBlastFor()) {
		case 100:
			bases = PApplication.itsSeqModule.getBases(geneID);
			break;
		case 101:
			bases = getBasesForAmplicon(geneID, blastInfo);
			break;
		case 102:
			bases = getBasesForPrimerPair(geneID, blastInfo);
			break;
		case 104:
			bases = getBeaconProbeSeq(geneID, blastInfo);
			break;
		case 105:
			bases = getTaqManSeq(geneID, blastInfo);
			break;
		case 106:
			bases = getFRETSeq(geneID, blastInfo);
			break;
		case 107:
			bases = getProbeSeq(geneID, blastInfo);
			break;
		case 108:
			bases = getMLPAProbeSeq(geneID, blastInfo);
			break;
		case 109:
			bases = getPamArrayProbeSeq(geneID, blastInfo);
			break;
		case 110:
			bases = getNEATProbeSeq(geneID, blastInfo);
			break;
		case 111:
			bases = getPPlexProbeSeq(geneID, blastInfo);
			break;
		case 115:
			bases = getASPEPrimerSeq(geneID, blastInfo);
			break;
		case 116:
			bases = getAmpPrimerPairSeq(geneID, blastInfo);
			break;
		case 117:
			bases = getCaptureProbeAmpliconSeq(geneID, blastInfo);
			break;
		default:
			break;
		}
		return bases;
	}

	private String getBasesForPrimerPair(int geneID, BlastSearchInfo blastInfo) {
		String result = "";
		String sBases = "";
		String aBases = "";

		// The mode picks the design module. Modes 0, 2, 4 and 5 look the pair up by gene alone,
		// mode 1 by gene and pair number, and mode 108 by gene and feature number. Any other mode
		// leaves both halves empty, so the result is just ';'.
		switch (blastInfo.getSelectedMode()) {
		case 0:
			sBases = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(
					geneID).getSensePrimer().getBases();
			aBases = DBModuleFactory.getBeaconPrimerModule().getPrimerPair(
					geneID).getAntiSensePrimer().getBases();
			break;
		case 1:
			Vector primerKeys = new Vector();
			// The TaqMan module takes a list of pair keys. This one-element list makes it return a
			// list whose first element is the wanted pair; if that list is empty, get(0) throws.
			primerKeys.add(new Integer(blastInfo.getPPairNo()));

			PrimerPair prmPair = (PrimerPair) DBModuleFactory
					.getTaqManPrimerModule().getPrimerPair(geneID, 0,
							primerKeys).get(0);
			sBases = prmPair.getSensePrimer().getBases();
			aBases = prmPair.getAntiSensePrimer().getBases();
			break;
		case 2:
			sBases = DBModuleFactory.getExpPrimerModule().getPrimerPair(geneID)
					.getSensePrimer().getBases();
			aBases = DBModuleFactory.getExpPrimerModule().getPrimerPair(geneID)
					.getAntiSensePrimer().getBases();
			break;
		case 4:
			sBases = DBModuleFactory.getFRETPrimerModule().getPrimerPair(geneID)
					.getSensePrimer().getBases();
			aBases = DBModuleFactory.getFRETPrimerModule().getPrimerPair(geneID)
					.getAntiSensePrimer().getBases();
			break;
		case 5:
			sBases = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(
					geneID).getSensePrimer().getBases();
			aBases = DBModuleFactory.getSYBRGreenPrimerModule().getPrimerPair(
					geneID).getAntiSensePrimer().getBases();
			break;
		case 108:
			sBases = DBModuleFactory.getPPlexPrimerModule().getPPlexPrimerPair(
					geneID, blastInfo.getFeatureNo()).getSensePrimer()
					.getBases();
			aBases = DBModuleFactory.getPPlexPrimerModule().getPPlexPrimerPair(
					geneID, blastInfo.getFeatureNo()).getAntiSensePrimer()
					.getBases();
			break;
		}
		// For example, sense ACGT and antisense TTGA give 'ACGT;TTGA'.
		result = sBases + ";" + aBases;
		return result;
	}

	private String getBasesForAmplicon(int geneID, BlastSearchInfo blastInfo)
			throws Exception {

		// Positions read below are 1-based indexes into this full sequence.
		String allBases = PApplication.itsSeqModule.getBases(geneID);
		int startPos = 0;
		int endPos = 0;
		switch (blastInfo.getSelectedMode()) {
		case 0:
			startPos = DBModuleFactory.getBeaconPrimerModule()
					.getPrimerPair(geneID).getSensePrimer().getstartPos();
			endPos = DBModuleFactory.getBeaconPrimerModule()
					.getPrimerPair(geneID).getAntiSensePrimer().getstartPos();
			break;
		case 1:
			Vector primerKeys = new Vector();
			primerKeys.add(new Integer(blastInfo.getPPairNo()));
			PrimerPair prmPair = (PrimerPair) DBModuleFactory
					.getTaqManPrimerModule().getPrimerPair(geneID, 0,
							primerKeys).get(0);
			startPos = prmPair.getSensePrimer().getstartPos();
			endPos = prmPair.getAntiSensePrimer().getstartPos();
			break;
		// Unlike mode 2 in getBasesForPrimerPair, mode 2 here looks up by pair number, the same
		// way as mode 1.
		case 2:
			Vector primerKeys1 = new Vector();
			primerKeys1.add(new Integer(blastInfo.getPPairNo()));
			PrimerPair prmPair1 = (PrimerPair) DBModuleFactory
					.getExpPrimerModule().getPrimerPair(geneID, 0, primerKeys1)
					.get(0);
			startPos = prmPair1.getSensePrimer().getstartPos();
			endPos = prmPair1.getAntiSensePrimer().getstartPos();
			break;
		case 4:
			startPos = DBModuleFactory.getFRETPrimerModule()
					.getPrimerPair(geneID).getSensePrimer().getstartPos();
			endPos = DBModuleFactory.getFRETPrimerModule().getPrimerPair(geneID)
					.getAntiSensePrimer().getstartPos();
			break;
		case 5:
			startPos = DBModuleFactory.getSYBRGreenPrimerModule()
					.getPrimerPair(geneID).getSensePrimer().getstartPos();
			endPos = DBModuleFactory.getSYBRGreenPrimerModule()
					.getPrimerPair(geneID).getAntiSensePrimer().getstartPos();
			break;
		case 108:
			PrimerPair pPair = DBModuleFactory.getPPlexPrimerModule()
					.getPPlexPrimerPair(geneID, blastInfo.getFeatureNo());
			startPos = pPair.getSensePrimer().getstartPos();
			endPos = pPair.getAntiSensePrimer().getstartPos();
			break;
		}

		// A mode not in the switch also leaves startPos at 0, so it too shows the error dialog and
		// returns an empty string.
		if (startPos == 0) {

			// A throwaway frame serves as the dialog parent. showMessageDialog blocks until the
			// user closes it, and only then is the frame disposed.
			JFrame parent = new JFrame();
			JOptionPane.showMessageDialog(parent,
					"Can not perform bast search as amplicon length is zero",
					"Blast Error", JOptionPane.ERROR_MESSAGE);
			parent.dispose();
			return "";
		}

		// The sense start is the first base and the antisense start the last, both inclusive. For
		// example, startPos 5 and endPos 12 give substring(4, 12), the 8 bases at positions 5 to
		// 12. An endPos below startPos - 1, or past the sequence length, throws
		// StringIndexOutOfBoundsException.
		return allBases.substring(startPos - 1, endPos);
	}

	/**
	 * The probe getters from here through getNEATProbeSeq each return the sequence their module
	 * stores for this gene and the info's pair number.
	 */
	private String getTaqManSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";

		return DBModuleFactory.getTaqManModuleInstance().getTaqManSeq(geneID,
				blastInfo.getPPairNo());
	}

	private String getBeaconProbeSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		return DBModuleFactory.getBeaconModuleInstance().getBeaconProbe(geneID,
				blastInfo.getPPairNo());
	}

	private String getFRETSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		return DBModuleFactory.getFRETProbeModuleInstance().getFRETProbe(
				geneID, blastInfo.getPPairNo());
	}

	private String getProbeSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		return DBModuleFactory.getExpProbeModuleInstance().getProbeSeq(geneID,
				blastInfo.getPPairNo());
	}

	private String getMLPAProbeSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		return DBModuleFactory.getMLPAProbeModule().getProbeSeq(geneID,
				blastInfo.getPPairNo());
	}

	private String getPamArrayProbeSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		return DBModuleFactory.getPamArrayModule().getProbeSeq(geneID,
				blastInfo.getPPairNo());
	}

	private String getNEATProbeSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		return DBModuleFactory.getNEATProbeModule().getProbeSeq(geneID,
				blastInfo.getPPairNo());
	}

	private String getPPlexProbeSeqForMux(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		String probe = "";
		// A group number of -1 selects the lookup by gene, set and pair number only. Any other
		// group adds the group and feature numbers, which getPPlexProbeSeq always passes.
		if (blastInfo.getGrpNo() == -1) {
			probe = DBModuleFactory.getPPlexProbeModule().getProbeSeq(geneID,
					blastInfo.getSetNo(), blastInfo.getPPairNo());
		} else {
			probe = DBModuleFactory.getPPlexProbeModule().getProbeSeq(geneID,
					blastInfo.getSetNo(), blastInfo.getGrpNo(),
					blastInfo.getPPairNo(), blastInfo.getFeatureNo());
		}
		return probe;
	}

	private String getPPlexProbeSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		return DBModuleFactory.getPPlexProbeModule().getProbeSeq(geneID,
				blastInfo.getSetNo(), blastInfo.getGrpNo(),
				blastInfo.getPPairNo(), blastInfo.getFeatureNo());
	}

	/**
	 * Multiplex counterpart of getBasesForBlast. Code 103 returns the multiplex TaqMan copy
	 * sequence. Codes 100 and 104 to 107 are not handled here and, like any unlisted code, give an
	 * empty string. Code 111 goes through the group check in getPPlexProbeSeqForMux.
	 */
	public String getMuxBasesForBlast(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String bases = "";
		switch (blastInfo.getBlastFor()) {
		case 101:
			bases = getMuxBasesForAmplicon(geneID, blastInfo);
			break;
		case 102:
			bases = getMuxBasesForPrimerPair(geneID, blastInfo);
			break;
		case 103:
			bases = getMuxTaqManSeq(geneID, blastInfo);
			break;
		case 108:
			bases = getMLPAProbeSeq(geneID, blastInfo);
			break;
		case 109:
			bases = getPamArrayProbeSeq(geneID, blastInfo);
			break;
		case 110:
			bases = getNEATProbeSeq(geneID, blastInfo);
			break;
		case 111:
			bases = getPPlexProbeSeqForMux(geneID, blastInfo);
			break;
		case 115:
			bases = getASPEPrimerSeq(geneID, blastInfo);
			break;
		case 116:
			bases = getAmpPrimerPairSeq(geneID, blastInfo);
			break;
		case 117:
			bases = getCaptureProbeAmpliconSeq(geneID, blastInfo);
			break;
		default:
			break;
		}
		return bases;
	}

	private String getMuxBasesForPrimerPair(int geneID,
			BlastSearchInfo blastInfo) {
		String result = "";
		String sBases = "";
		String aBases = "";

		// Mode 108 reads group, set and feature from blastInfo and takes the first pair in the
		// returned list. Every other mode uses the group and set fields from the constructor. The
		// result has the same 'sense;antisense' form as getBasesForPrimerPair.
		if (blastInfo.getSelectedMode() == 108) {
			List primerPairList = DBModuleFactory.getPPlexPrimerModule()
					.getPrimerPairList(blastInfo.getGrpNo(),
							blastInfo.getSetNo(), geneID,
							blastInfo.getFeatureNo());
			PrimerPair pair = (PrimerPair) primerPairList.get(0);
			sBases = pair.getSensePrimer().getBases();
			aBases = pair.getAntiSensePrimer().getBases();
		} else {
			sBases = DBModuleFactory.getTaqManMultiplexModuleInstance()
					.getMuxPrimerPair(itsGrpNo, itsSetNo, geneID)
					.getSensePrimer().getBases();
			aBases = DBModuleFactory.getTaqManMultiplexModuleInstance()
					.getMuxPrimerPair(itsGrpNo, itsSetNo, geneID)
					.getAntiSensePrimer().getBases();
		}
		result = sBases + ";" + aBases;
		return result;
	}

	private String getMuxBasesForAmplicon(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String allBases = PApplication.itsSeqModule.getBases(geneID);
		int startPos = 0;
		int endPos = 0;
		// Pair selection mirrors getMuxBasesForPrimerPair. With the two-argument constructor, the
		// non-108 lookup runs with group and set both 0.
		if (blastInfo.getSelectedMode() == 108) {
			List primerPairList = DBModuleFactory.getPPlexPrimerModule()
					.getPrimerPairList(blastInfo.getGrpNo(),
							blastInfo.getSetNo(), geneID,
							blastInfo.getFeatureNo());
			PrimerPair pair = (PrimerPair) primerPairList.get(0);
			startPos = pair.getSensePrimer().getstartPos();
			endPos = pair.getAntiSensePrimer().getstartPos();
		} else {
			startPos = DBModuleFactory.getTaqManMultiplexModuleInstance()
					.getMuxPrimerPair(itsGrpNo, itsSetNo, geneID)
					.getSensePrimer().getstartPos();
			endPos = DBModuleFactory.getTaqManMultiplexModuleInstance()
					.getMuxPrimerPair(itsGrpNo, itsSetNo, geneID)
					.getAntiSensePrimer().getstartPos();
		}
		// Same 1-based rule as getBasesForAmplicon. A startPos of 0 returns "" without a dialog.
		if (startPos == 0)
			return "";
		return allBases.substring(startPos - 1, endPos);
	}

	private String getMuxTaqManSeq(int geneID, BlastSearchInfo blastInfo)
			throws Exception {
		String result = "";
		// blastInfo is not read here; the sequence depends only on the gene and on the group and
		// set held by this instance.
		return DBModuleFactory.getTaqManMultiplexModuleInstance()
				.getTaqManCopySeq(itsGrpNo, itsSetNo, geneID);
	}

	private String getASPEPrimerSeq(int geneID, BlastSearchInfo blastInfo) {
		String result = "";
		String seq = "";

		// Returns the module's ASPE primer sequence as it is, with no sense/antisense join.
		seq = DBModuleFactory.getPPlexPrimerModule().getASPEPrimerSeq(geneID,
				blastInfo.getSetNo(), blastInfo.getGrpNo(),
				blastInfo.getPPairNo(), blastInfo.getFeatureNo());
		return seq;
	}

	private String getAmpPrimerPairSeq(int geneID, BlastSearchInfo blastInfo) {
		String result = "";
		String sBases = "";
		String aBases = "";

		// The PPlex lookup is keyed by group, gene, pair and feature number; the set number is not
		// passed. The two halves are joined with ';' as in getBasesForPrimerPair.
		PrimerPair pair = DBModuleFactory.getPPlexPrimerModule()
				.getPrimerPair(blastInfo.getGrpNo(), geneID,
						blastInfo.getPPairNo(), blastInfo.getFeatureNo());
		sBases = pair.getSensePrimer().getBases();
		aBases = pair.getAntiSensePrimer().getBases();
		result = sBases + ";" + aBases;
		return result;
	}

	private String getCaptureProbeAmpliconSeq(int geneID,
			BlastSearchInfo blastInfo) throws Exception {
		String seq = PApplication.itsSeqModule.getBases(geneID).toString();
		int startPos = 0;
		int endPos = 0;

		PrimerPair pair = DBModuleFactory.getPPlexPrimerModule()
				.getPrimerPair(blastInfo.getGrpNo(), geneID,
						blastInfo.getPPairNo(), blastInfo.getFeatureNo());
		// Uses the same lookup as getAmpPrimerPairSeq, so codes 116 and 117 describe one pair: 116
		// gives its primers and 117 its amplicon.
		startPos = pair.getSensePrimer().getstartPos();
		endPos = pair.getAntiSensePrimer().getstartPos();

		// Same 1-based, inclusive slice as the other amplicon paths. A startPos of 0 returns "".
		if (startPos == 0)
			return "";
		return seq.substring(startPos - 1, endPos);
	}

}
