package com.braderen.oligoproject.beacon.search;

import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.beacon.data.ManualBeaconParameters;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.MeltingCalculator;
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
 * amplicon of the best primer pair designed, else of the sequence's own pair) and closed by the stem arms; a manual
 * beacon is located and rated.
 */
public class BeaconSearchEngine extends DesignTask
{
	private final BeaconParameters itsParams;
	private final PrimerParameters itsPrimerParams;
	private final ManualBeaconParameters itsManual;
	/** The primer pair the beacon of the current sequence was searched between (none when the sequence has its pair). */
	private List itsPrimerPairs = List.of();
	/** True when a primer pair was searched for the current sequence. */
	private boolean itsPairSearched;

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
		itsError = ""; // the reason stored is this sequence's
		if (itsManual != null)
			return locate(template, itsManual.getBeaconSeq().toUpperCase(), itsManual.getStemLen());
		int minLen = Math.max(15, itsParams.getMinLength()), maxLen = Math.max(minLen, itsParams.getMaxLength());
		float target = itsParams.getIdealProbeTm(), tol = Math.max(2f, itsParams.getProbeTmTolerance());
		List<String> stems = new ArrayList<>();
		for (String stem : new String[] { itsParams.getStemSeq5(), itsParams.getStemSeq6(), itsParams.getStemSeq7() })
			if (stem != null && !stem.isEmpty())
				stems.add(stem.toUpperCase());
		if (stems.isEmpty())
			stems.add("CGCGA");
		// over the sequence's selected SNP a wild beacon (the sequence's base) and a mutant beacon (the SNP's base), the SNP in the loop's middle third
		com.braderen.common.snp.data.Snp snp = AppData.getSeqFeatureDB().getSelectedSnp(info.getSeqNo());
		int at = snp.isSet() ? snp.getSNPLocation() - 1 : -1;
		OligoDesigner.Limits l = new OligoDesigner.Limits(itsRConds);
		l.probe = true;
		l.minLen = minLen;
		l.maxLen = maxLen;
		l.minTm = target - tol;
		l.maxTm = target + tol;
		l.maxHairpinStem = 3;
		List<OligoDesigner.Candidate> loops = List.of();
		// a sequence without a primer pair gets one designed, as the beacon multiplex check and export read it; imported primers are the sequence's own pair
		if (itsPairSearched = itsPrimerParams != null && !itsPrimerParams.isImportPrimers() || !hasPrimerPair(info.getSeqNo()))
		{
			List<OligoDesigner.Candidate[]> pairs = primerPairs(template, itsPrimerParams, at < 0 ? 1 : Integer.MAX_VALUE);
			if (pairs.isEmpty())
			{
				itsError = "No primer pair for the beacon";
				return List.of();
			}
			// the first pair whose amplicon holds a loop (over the SNP: the best of those around it)
			itsPrimerPairs = java.util.Collections.singletonList(pairs.get(0));
			for (OligoDesigner.Candidate[] pair : pairs)
				if ((at < 0 || pair[0].start - 1 + pair[0].length < at && at < pair[1].start - 1)
						&& !(loops = loops(template, pair[0].start - 1 + pair[0].length, pair[1].start - 1, l, target, at)).isEmpty())
				{
					itsPrimerPairs = java.util.Collections.singletonList(pair);
					break;
				}
		}
		else
		{
			// between the sequence's own pair: from the sense primer's end to the antisense primer's left end (its position is its right end)
			com.braderen.common.primer.data.PrimerPair own = AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo());
			loops = loops(template, own.getSensePrimer().getstartPos() - 1 + own.getSensePrimer().getLength(),
				own.getAntiSensePrimer().getstartPos() - own.getAntiSensePrimer().getLength(), l, target, at);
		}
		// each loop is closed by the stem whose stem-loop Tm comes nearest the ideal beacon Tm, and rated by that closeness too
		float beaconTarget = itsParams.getIdealBeaconTm(), beaconTol = itsParams.getBeaconTmTolerance();
		List<OligoDesigner.Candidate> out = new ArrayList<>();
		for (OligoDesigner.Candidate loop : loops)
		{
			OligoDesigner.Candidate best = null;
			for (String stem : stems)
			{
				float tm = stemLoopTm(itsRConds, stem, loop.length);
				OligoDesigner.Candidate beacon = new OligoDesigner.Candidate(loop.start, stem + loop.bases + OligoDesigner.reverseComplement(stem), true, loop.tm, loop.gc);
				beacon.rating = Math.max(0, loop.rating - 2 * Math.max(0, Math.abs(tm - beaconTarget) - beaconTol));
				if (best == null || beacon.rating > best.rating)
				{
					best = beacon;
					itsStemLoops.put(beacon, new float[] { stem.length(), tm });
				}
			}
			out.add(best);
			if (at >= 0)
			{
				// the mutant: the same beacon with the SNP's base in place of the sequence's, its loop Tm at the probe concentration
				float[] stemLoop = itsStemLoops.get(best);
				OligoDesigner.Candidate mutant = mutant(loop, snp, target, best.bases.substring(0, (int) stemLoop[0]));
				mutant.rating = Math.max(0, mutant.rating - 2 * Math.max(0, Math.abs(stemLoop[1] - beaconTarget) - beaconTol));
				itsStemLoops.put(mutant, stemLoop);
				itsMutants.put(best, mutant);
			}
			if (out.size() == 100)
				break;
		}
		out.sort((a, b) -> Float.compare(b.rating, a.rating));
		List beacons = new ArrayList();
		for (OligoDesigner.Candidate c : out.subList(0, Math.min(20, out.size())))
		{
			beacons.add(c);
			if (itsMutants.containsKey(c))
				beacons.add(itsMutants.get(c)); // each wild beacon followed by its mutant
		}
		return beacons;
	}

	/** The mutant beacon designed with each wild beacon over the SNP. */
	private final java.util.Map<OligoDesigner.Candidate, OligoDesigner.Candidate> itsMutants = new java.util.IdentityHashMap<>();

	/** The sense loops between from and to (0-based, end exclusive); over a SNP (0-based at, else -1) those holding it in their middle third. */
	private static List<OligoDesigner.Candidate> loops(String template, int from, int to, OligoDesigner.Limits l, float target, int at)
	{
		List<OligoDesigner.Candidate> loops = new ArrayList<>(OligoDesigner.scan(template, true, from, to, l, target));
		if (at >= 0)
			loops.removeIf(c -> at < c.start - 1 + c.length / 3 || at >= c.start - 1 + c.length - c.length / 3);
		return loops;
	}

	/** True when the sequence has a (checked) primer pair of the beacon mode. */
	private static boolean hasPrimerPair(int seqNo)
	{
		com.braderen.common.primer.data.PrimerPair pair = AppData.getBeaconPrimerDao().getPrimerPair(seqNo);
		return pair != null && pair.getSensePrimer() != null && pair.getSensePrimer().getBases() != null && !pair.getSensePrimer().getBases().isEmpty();
	}

	/** Stem length and stem-loop Tm of each beacon designed (a manual beacon: its given stem). */
	private final java.util.Map<OligoDesigner.Candidate, float[]> itsStemLoops = new java.util.IdentityHashMap<>();

	/**
	 * Tm (C) of a beacon's stem-loop (its hairpin): unimolecular, so without initiation and strand concentration terms,
	 * from the nearest-neighbour stacks of the stem with the salt correction of the conditions and the entropy of the
	 * loop closing it (hairpin loop of n bases, SantaLucia and Hicks 2004: dG37 = 4.5 + 1.5 ln(n / 9) kcal/mol beyond 9
	 * bases, taken as entropic).
	 */
	static float stemLoopTm(ReactionConditions rc, String stem, int loopLength)
	{
		double h = 0, s = 0;
		for (int i = 0; i + 1 < stem.length(); i++)
		{
			double[] hs = MeltingCalculator.stack(stem.charAt(i), stem.charAt(i + 1));
			h += hs[0];
			s += hs[1];
		}
		double loopDg = 4.5 + 1.5 * Math.log(Math.max(9, loopLength) / 9.0);
		s += 0.368 * (stem.length() - 1) * Math.log(new MeltingCalculator(rc).sodiumEquivalent()) - 1000 * loopDg / 310.15;
		return (float) (1000 * h / s - 273.15);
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
		float tm = OligoDesigner.tm(loop, itsRConds, true);
		OligoDesigner.Candidate c = new OligoDesigner.Candidate(at + 1, beacon, sense, tm, OligoDesigner.gc(loop));
		c.rating = OligoDesigner.rate(c, tm, OligoDesigner.complementarity(loop, loop), OligoDesigner.hairpinStem(loop));
		itsStemLoops.put(c, new float[] { stemLen, stemLoopTm(itsRConds, beacon.substring(0, stemLen), loop.length()) });
		return List.of(c);
	}

	/** The beacons go to the beacon results the beacon mode reads: the loop as probe bases, the whole beacon and its stem; their primer pair to BEACONPRIMER. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		// the checked pair the beacons lie in: the pair designed with them (stored as number 1), else the sequence's own
		com.braderen.common.primer.data.PrimerPair own = itsPrimerPairs.isEmpty() ? AppData.getBeaconPrimerDao().getPrimerPair(info.getSeqNo()) : null;
		int pairNo = own != null ? own.getPrimerPairNo() : 1;
		OligoDesigner.Candidate[] designed = own == null ? (OligoDesigner.Candidate[]) itsPrimerPairs.get(0) : null;
		boolean withPair = designed != null || hasPrimerPair(info.getSeqNo()); // a sequence may have no pair stored
		// each beacon's cross dimer with the primers of that pair, as Multiplex Beacons finds it: the calculator's dimer dG at the beacon temperature
		MeltingCalculator calc = new MeltingCalculator(itsRConds);
		calc.setTemperature(itsRConds.getBeaconTemperature());
		List beacons = new ArrayList();
		for (Object d : designs)
		{
			OligoDesigner.Candidate c = (OligoDesigner.Candidate) d;
			float[] stemLoop = itsStemLoops.get(c);
			int stemLen = (int) stemLoop[0];
			Beacon b = probe(new Beacon(), c);
			b.setSequence(c.bases.substring(stemLen, c.length - stemLen));
			b.setLength(c.length - 2 * stemLen);
			b.setStartPos(c.sense ? c.start : c.start + b.getLength() - 1); // an antisense loop's position is its right end
			b.setOriginalPos(b.getstartPos());
			b.setBeaconSeq(c.bases);
			b.setStem(c.bases.substring(0, stemLen));
			b.setBeaconTm(stemLoop[1]);
			b.setBeaconRating(c.rating);
			// over a SNP: 2 wild sense, 3 mutant sense, 4 wild antisense, 5 mutant antisense
			boolean mutant = itsMutants.containsValue(c);
			b.setType(mutant || itsMutants.containsKey(c) ? (c.sense ? 2 : 4) + (mutant ? 1 : 0) : c.sense ? 0 : 1);
			b.setSelectedPrimerNo(pairNo);
			if (withPair)
			b.setCrossDimerDg(Math.min(calc.calcDimerDG(c.bases, own != null ? own.getSensePrimer().getBases() : designed[0].bases),
				calc.calcDimerDG(c.bases, own != null ? own.getAntiSensePrimer().getBases() : designed[1].bases)));
			beacons.add(b);
		}
		itsStemLoops.clear();
		itsMutants.clear();
		AppData.getBeaconDB().saveBeacons(info.getSeqNo(), beacons);
		if (beacons.isEmpty())
			AppData.getBeaconDB().saveError(info.getSeqNo(), failure());
		// a manual beacon (Evaluate Beacon) neither imports nor designs a pair: the sequence's pair stays
		if (itsPairSearched)
		{
			savePrimerPairs(AppData.getBeaconPrimerDao(), info, itsPrimerPairs);
			// the primer status of the sequence (status column PRIMER_STATUS), from the pair searched
			saveStatus(info, "PRIMERSEARCHSTATUS", TableColumns.PRIMER_STATUS, itsPrimerPairs.isEmpty() ? com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[3] : com.braderen.common.general.utility.CellValues.getStatus(OligoDesigner.pairRating((OligoDesigner.Candidate[]) itsPrimerPairs.get(0))));
		}
		itsPrimerPairs = List.of();
		itsPairSearched = false;
		AppData.getConditionsDb().add(info.getSeqNo(), 2, itsRConds); // the conditions the beacon views and reports read (2)
		// the search parameters the beacon report offers and lists (mode 0)
		if (itsPrimerParams != null) AppData.getPrimerParamDB().setParameters(info.getSeqNo(), 0, itsPrimerParams);
		if (itsParams != null) AppData.getBeaconParamDB().setParameters(info.getSeqNo(), 0, itsParams);
	}
}
