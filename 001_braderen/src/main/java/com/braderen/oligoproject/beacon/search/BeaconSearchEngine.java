package com.braderen.oligoproject.beacon.search;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * Molecular beacon search: the loop (probe) part is designed on the template within the beacon parameters (in the
 * amplicon of the best primer pair when primers are designed too) and closed by the stem arms; a manual beacon is
 * located and rated.
 */
public class BeaconSearchEngine extends DesignTask
{
	private final BeaconParameters itsParams;
	private final PrimerParameters itsPrimerParams;
	private final ManualBeaconParameters itsManual;
	private int itsStemLen;
	/** The primer pair the beacon of the current sequence was searched between (none without primer parameters). */
	private List itsPrimerPairs = List.of();

	public BeaconSearchEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, BeaconParameters params)
	{
		this(seqs, progress, rc, model, type, params, null, null);
	}

	public BeaconSearchEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, BeaconParameters params,
			PrimerParameters primerParams, HashMap importedSeqs)
	{
		super(seqs, progress, rc, model, type);
		itsParams = params;
		itsPrimerParams = primerParams;
		itsManual = null;
	}

	public BeaconSearchEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, ManualBeaconParameters manual,
			PrimerParameters primerParams)
	{
		super(seqs, progress, rc, model, type);
		itsParams = null;
		itsPrimerParams = primerParams;
		itsManual = manual;
	}

	protected String kind() { return "BEACON"; }
	protected String statusField() { return "BEACONSEARCHSTATUS"; }
	protected int statusColumn() { return TableColumns.BEACON_STATUS_COL; }

	/** The beacon status as the result views read it (GeneralConstants.SEARCH_STATUS) from the best beacon's rating. */
	protected String status(List designs) { return designs.isEmpty() ? com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[3] : com.braderen.common.general.utility.CellValues.getStatus(rating(designs.get(0))); }

	protected List design(SeqInfo info, String template)
	{
		itsStemLen = itsManual != null ? itsManual.getStemLen() : 0;
		if (itsManual != null)
			return locate(template, itsManual.getBeaconSeq().toUpperCase(), itsManual.getStemLen());
		int minLen = Math.max(15, (int) itsParams.getMinLength()), maxLen = Math.max(minLen, (int) itsParams.getMaxLength());
		float target = (float) itsParams.getIdealProbeTm(), tol = Math.max(2f, (float) itsParams.getProbeTmTolerance());
		String stem = String.valueOf(itsParams.getStemSeq5());
		if (stem.isEmpty() || "null".equals(stem))
			stem = "CGCGA";
		itsStemLen = stem.length();
		int from = 0, to = template.length();
		if (itsPrimerParams != null)
		{
			List<OligoDesigner.Candidate[]> pairs = primerPairs(template, itsPrimerParams, 1);
			if (pairs.isEmpty())
			{
				itsError = "No primer pair for the beacon";
				return List.of();
			}
			itsPrimerPairs = pairs;
			from = pairs.get(0)[0].start - 1 + pairs.get(0)[0].length;
			to = pairs.get(0)[1].start - 1;
		}
		OligoDesigner.Limits l = new OligoDesigner.Limits();
		l.minLen = minLen;
		l.maxLen = maxLen;
		l.minTm = target - tol;
		l.maxTm = target + tol;
		l.maxHairpinStem = 3;
		List out = new ArrayList();
		for (OligoDesigner.Candidate loop : OligoDesigner.scan(template, true, from, to, l, target))
		{
			OligoDesigner.Candidate beacon = new OligoDesigner.Candidate(loop.start, stem + loop.bases + OligoDesigner.reverseComplement(stem), true, loop.tm, loop.gc);
			beacon.rating = loop.rating;
			out.add(beacon);
			if (out.size() == 20)
				break;
		}
		return out;
	}

	/** Finds the loop of a manual beacon (bases between the stems) on the template and rates it. */
	private List locate(String template, String beacon, int stemLen)
	{
		if (beacon.length() <= 2 * stemLen)
			return List.of();
		String loop = beacon.substring(stemLen, beacon.length() - stemLen);
		int at = template.indexOf(loop);
		boolean sense = at >= 0;
		if (!sense)
			at = template.indexOf(OligoDesigner.reverseComplement(loop));
		if (at < 0)
		{
			itsError = "The beacon loop does not bind the sequence.";
			return List.of();
		}
		OligoDesigner.Limits l = new OligoDesigner.Limits();
		float tm = OligoDesigner.tm(loop, l.naMilliMolar, l.oligoNanoMolar);
		OligoDesigner.Candidate c = new OligoDesigner.Candidate(at + 1, beacon, sense, tm, OligoDesigner.gc(loop));
		c.rating = OligoDesigner.rate(c, tm, OligoDesigner.complementarity(loop, loop), OligoDesigner.hairpinStem(loop));
		return List.of(c);
	}

	/** The beacons go to the beacon results the beacon mode reads: the loop as probe bases, the whole beacon and its stem; their primer pair to BEACONPRIMER. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List beacons = new ArrayList();
		for (Object d : designs)
		{
			OligoDesigner.Candidate c = (OligoDesigner.Candidate) d;
			Beacon b = probe(new Beacon(), c);
			b.setSequence(c.bases.substring(itsStemLen, c.length - itsStemLen));
			b.setLength(c.length - 2 * itsStemLen);
			b.setBeaconSeq(c.bases);
			b.setStem(c.bases.substring(0, itsStemLen));
			b.setBeaconTm(c.tm);
			b.setBeaconRating(c.rating);
			b.setType(c.sense ? 0 : 1);
			beacons.add(b);
		}
		AppData.getBeaconDB().saveBeacons(info.getSeqNo(), beacons);
		if (itsPrimerParams != null)
			savePrimerPairs(AppData.getBeaconPrimerDao(), info, itsPrimerPairs);
		itsPrimerPairs = List.of();
		AppData.getConditionsDb().add(info.getSeqNo(), 2, itsRConds); // the conditions the beacon views and reports read (2)
	}
}
