package com.braderen.pp.primer.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.SearchContext;
import com.braderen.common.general.data.SearchRegion;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoSite;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.search.PrimerPairSearch;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.primer.data.PrimerSite;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Designs PCR primer pairs on a sequence. Every sense and antisense primer of the allowed lengths
 * is rated: each of Tm (against the target and tolerance), base runs, internal and 3' end hairpin
 * and self dimer dG gives a squared weighted term that must stay below 1, and their sum is the
 * primer's demerit; a primer outside the GC % range or with fewer G/C in its last five bases than
 * the GC clamp is rejected. The best primers of each strand are paired by the primer pair search
 * (PrimerPairSearch) and kept when their product has the allowed length; a pair adds the Tm
 * mismatch and cross dimer terms. Around a mutation (sequence type 0)
 * the sense primer must end before it and the antisense primer start after it, both within the
 * allowed distance. In evaluate mode only the given primers are rated. With an allele site (a selected
 * SNP) the pairs are designed twice, with the sense primer's 3' end on the SNP and with the antisense
 * primer's, and the side of the better pair is kept; each pair then carries the mutant primer, that
 * primer with the SNP's other base at its 3' end, rated as the wild one (a primer on the SNP is kept only
 * when its mutant primer passes the checks too). Positions are 1-based; an
 * antisense primer's position is its 5' end, the highest base it covers.
 */
public class PrimerDesigner {
	protected static final float REJECTED = 99.9f;
	private static final int MAX_PER_STRAND = 60;
	private static final Comparator BY_DEMERIT = (a, b) -> Float.compare(((Primer) a).getDemerit(), ((Primer) b).getDemerit());
	protected final String itsSeq;
	protected final MutationFeature itsMutation;
	protected final DataSource itsProgress;
	protected final PrimerParameters itsParams;
	protected final MeltingCalculator itsCalc;
	protected final ReactionConditions itsConditions;
	private final BindingChecker itsChecker;
	protected final int itsSeqNo;
	protected int itsOffset = 0;
	protected int[] itsJunctions;
	protected boolean isProbeMode = false;
	protected boolean isEvaluateOnly = false;
	protected String itsSenseSeq = "";
	protected String itsAntisenseSeq = "";
	protected List itsPairs = new ArrayList();
	protected String itsMessage = "";
	protected int itsErrorCount = 0;
	private int itsReported = 0;
	private int itsRejected, itsFailedRun, itsFailedHpin, itsFailedDimer, itsFailedTm, itsFailedGC, itsFailedClamp, itsFailedAmbig;
	/** the selected SNP (sequence position, 0: none) and its other base; the side whose 3' end is put on it (0 sense, 1 antisense, -1 none) */
	private int itsSnpPos = 0;
	private String itsSnpBase = "";
	private int itsAlleleSide = -1;

	public PrimerDesigner(String seq, MutationFeature mutation, DataSource progress, PrimerParameters params,
			ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker, TemplateStruct templateStruct) {
		itsSeq = seq == null ? "" : seq.toUpperCase();
		itsMutation = mutation == null ? new MutationFeature() : mutation;
		itsProgress = progress;
		itsParams = params;
		itsCalc = new MeltingCalculator(conditions);
		itsConditions = conditions;
		itsChecker = checker;
		if (checker != null) {
			checker.setTarget(itsSeq);
			checker.setRange(itsSeq.length(), 0, 1, 0);
		}
		itsSeqNo = seqInfo == null ? -1 : seqInfo.getSeqNo();
	}

	/** Designs (or, in evaluate mode, rates) the pairs; returns the error count (0 or 1). */
	public int design() {
		itsPairs = new ArrayList();
		itsErrorCount = 0;
		itsMessage = "";
		itsRejected = itsFailedRun = itsFailedHpin = itsFailedDimer = itsFailedTm = itsFailedGC = itsFailedClamp = itsFailedAmbig = 0;
		if (isEvaluateOnly) evaluateGiven();
		else if (itsSnpPos > 0) searchAlleleSpecific();
		else search();
		if (itsPairs.isEmpty()) {
			itsErrorCount = 1;
			// a junction search says so, as the FRET junction search does: a sequence without two exons has no junction to span
			if (itsMessage.length() == 0) itsMessage = failureMessage(itsJunctions == null ? "Primer pair" : "Primer pair spanning an exon junction");
		}
		report(1, 1);
		return itsErrorCount;
	}

	private void evaluateGiven() {
		String sense = itsSenseSeq.toUpperCase(), anti = itsAntisenseSeq.toUpperCase();
		int s = itsSeq.indexOf(sense);
		int a = itsSeq.indexOf(reverseComplement(anti));
		if (sense.length() == 0 || anti.length() == 0 || s < 0 || a < 0 || a + anti.length() <= s) {
			itsMessage = "The given primers do not amplify the sequence.";
			return;
		}
		Primer sp = primer(s, sense.length(), 0), ap = primer(a, anti.length(), 1);
		PrimerPair pair = pair(sp, ap, true);
		if (pair != null) itsPairs.add(pair);
		// a given primer whose 3' end sits on the selected SNP gets its mutant primer
		if (pair != null && itsSnpPos > 0 && (s + sense.length() + itsOffset == itsSnpPos || a + 1 + itsOffset == itsSnpPos))
			addMutant(pair, s + sense.length() + itsOffset == itsSnpPos);
	}

	private void search() {
		int minLen = Math.min(itsParams.getMinLength(), itsParams.getMaxLength());
		int maxLen = Math.max(itsParams.getMinLength(), itsParams.getMaxLength());
		int n = itsSeq.length();
		int mStart = itsMutation.getStartPos();
		boolean flank = itsParams.getSequenceType() == 0 && mStart >= 1 && mStart <= n;
		int mEnd = Math.max(mStart, itsMutation.getEndPos());
		int maxFrom = itsParams.getMaxBasesFromEnd();
		// with a primer on the SNP, the other side keeps only primers its product length reaches
		int minProd = Math.min(itsParams.getMinProductLen(), itsParams.getMaxProductLen());
		int maxProd = Math.max(itsParams.getMinProductLen(), itsParams.getMaxProductLen());
		List sense = new ArrayList(), anti = new ArrayList(), senseOnJunction = new ArrayList(), antiOnJunction = new ArrayList();
		for (int s = 0; s + minLen <= n; s++) {
			for (int len = minLen; len <= maxLen && s + len <= n; len++) {
				int first = s + 1, last = s + len;
				if ((!flank || (last < mStart && mStart - last <= maxFrom)) && (itsAlleleSide != 0 || last + itsOffset == itsSnpPos)
						&& (itsAlleleSide != 1 || first + itsOffset >= itsSnpPos + minLen - maxProd && first + itsOffset <= itsSnpPos + maxLen - minProd))
					keep(sense, primer(s, len, 0), senseOnJunction);
				if ((!flank || (first > mEnd && first - mEnd <= maxFrom)) && (itsAlleleSide != 1 || first + itsOffset == itsSnpPos)
						&& (itsAlleleSide != 0 || last + itsOffset >= itsSnpPos - maxLen + minProd && last + itsOffset <= itsSnpPos - minLen + maxProd))
					keep(anti, primer(s, len, 1), antiOnJunction);
			}
			report(s + Math.max(0, itsAlleleSide) * n, itsAlleleSide < 0 ? n : 2 * n);
			if (itsProgress != null && !itsProgress.isRunning()) return;
		}
		// a junction search also pairs the best primers across the junctions
		for (Object o : senseOnJunction) if (!sense.contains(o)) sense.add(o);
		for (Object o : antiOnJunction) if (!anti.contains(o)) anti.add(o);
		int wanted = isProbeMode ? MAX_PER_STRAND : Math.max(5, itsParams.getAlternateOligoCount() + 1);
		// sites of the kept primers (0-based start of the covered sense stretch, length) for the pair search;
		// sense primers must start before the last antisense one
		Map<Long, Primer> senseAt = new HashMap<>(), antiAt = new HashMap<>();
		List<PrimerSite> fwd = new ArrayList<>(), rev = new ArrayList<>();
		int lastRev = -1;
		for (Object o : anti) lastRev = Math.max(lastRev, site((Primer) o, 1, antiAt, rev));
		for (Object o : sense)
			if (((Primer) o).getstartPos() - 1 - itsOffset < lastRev) site((Primer) o, 0, senseAt, fwd);
		DataSource progress = new DataSource(0, 100) {
			public boolean isRunning() { return itsProgress == null || itsProgress.isRunning(); }
		};
		PrimerPairSearch engine = new PrimerPairSearch("" + itsSeqNo, null, new SearchRegion(itsSeq),
				new ManualPrimerParams(itsParams, new String[0]), itsConditions, new SearchContext(progress), new List[] {fwd, rev});
		int offset = engine.search() == 0 ? engine.getRegionOffset() : 0;
		for (int i = 0; i < engine.getPairCount(); i++) {
			OligoSite o = engine.getPairs()[i];
			Primer sp = senseAt.get(key(o.forwardStart + offset, o.forwardLength));
			Primer ap = antiAt.get(key(o.reverseStart + offset, o.reverseLength));
			PrimerPair pair = sp == null || ap == null ? null : pair(sp, ap, false);
			if (pair == null || itsJunctions != null && !onJunction(sp) && !onJunction(ap)) continue;
			pair.setProdTaOpt(round(o.annealingTemp));
			// the search's penalty ranks the pairs when it fits Tm
			if (itsParams.getOptimizeTm()) pair.setPairRating(rating(o.penalty));
			itsPairs.add(pair);
		}
		sortPairs(itsPairs);
		if (itsPairs.size() > wanted) itsPairs = new ArrayList(itsPairs.subList(0, wanted));
	}

	/**
	 * The pairs with the sense primer's 3' end on the SNP and those with the antisense primer's (its 3' end
	 * the complement of the SNP base); the side of the better rated pair is kept, and each of its pairs gets
	 * the mutant primer of its primer on the SNP.
	 */
	private void searchAlleleSpecific() {
		itsAlleleSide = 0;
		search();
		List senseSide = itsPairs;
		itsPairs = new ArrayList();
		itsAlleleSide = 1;
		search();
		itsAlleleSide = -1;
		boolean sense = !senseSide.isEmpty()
				&& (itsPairs.isEmpty() || ((PrimerPair) senseSide.get(0)).getPairRating() >= ((PrimerPair) itsPairs.get(0)).getPairRating());
		if (sense) itsPairs = senseSide;
		for (Object o : itsPairs) addMutant((PrimerPair) o, sense);
	}

	/** Gives the pair the mutant primer of its sense (or antisense) primer. */
	private void addMutant(PrimerPair pair, boolean sense) {
		pair.setMutantPrimer(mutant(sense ? pair.getSensePrimer() : pair.getAntiSensePrimer(), sense));
		pair.setSenseMutant(sense);
	}

	/** The mutant primer of a primer on the SNP: its bases with the SNP's other base at the 3' end, rated. */
	private Primer mutant(Primer wild, boolean sense) {
		String bases = wild.getBases().substring(0, wild.getLength() - 1) + (sense ? itsSnpBase : reverseComplement(itsSnpBase));
		Primer mutant = new Primer(bases, wild.getstartPos());
		mutant.setType(wild.getType());
		mutant.setSeqNo(itsSeqNo);
		mutant.setFeatureNo(wild.getFeatureNo());
		mutant.setDemerit(rate(bases, mutant));
		mutant.setRating(round(100 * (1 - (float) Math.sqrt(Math.min(mutant.getDemerit(), 6f) / 6f))));
		return mutant;
	}

	/** Adds the site of p to sites and p to byKey; returns the site's start. */
	private int site(Primer p, int type, Map<Long, Primer> byKey, List<PrimerSite> sites) {
		int start = p.getstartPos() - itsOffset - (type == 0 ? 1 : p.getLength());
		byKey.put(key(start, p.getLength()), p);
		sites.add(new PrimerSite(start, p.getLength()));
		return start;
	}

	private static long key(int start, int len) {
		return (long) start << 16 | len;
	}

	/** Keeps a rated primer as below, and among the best on a junction when the search has junctions. */
	private void keep(List best, Primer p, List bestOnJunction) {
		// a primer on the SNP is kept only when its mutant primer passes the checks too
		if (p.getType() == itsAlleleSide && p.getDemerit() < REJECTED && mutant(p, itsAlleleSide == 0).getDemerit() >= REJECTED) return;
		keep(best, p);
		if (itsJunctions != null && onJunction(p)) keep(bestOnJunction, p);
	}

	/** True when the primer spans one of the junctions (an antisense primer's start is its 3'-most sense position). */
	private boolean onJunction(Primer p) {
		int first = p.getType() == 0 ? p.getstartPos() : p.getstartPos() - p.getLength() + 1;
		return com.braderen.oligoproject.primer.search.Junctions.spans(itsJunctions, first, p.getLength());
	}

	/** Keeps a rated primer among the best MAX_PER_STRAND of its strand. */
	private void keep(List best, Primer p) {
		if (p.getDemerit() >= REJECTED) return;
		best.add(p);
		best.sort(BY_DEMERIT);
		if (best.size() > MAX_PER_STRAND) best.remove(best.size() - 1);
	}

	/** The primer on [start, start+len) (0-based) of the given strand (0 sense, 1 antisense), rated. */
	protected Primer primer(int start, int len, int type) {
		String window = itsSeq.substring(start, start + len);
		String bases = type == 0 ? window : reverseComplement(window);
		Primer p = new Primer(bases, (type == 0 ? start + 1 : start + len) + itsOffset);
		p.setType(type);
		p.setSeqNo(itsSeqNo);
		p.setFeatureNo(itsMutation.getFeatureNo());
		p.setDemerit(rate(bases, p));
		// a designed primer on a region (or sequence) the checker holds is rejected
		if (!isEvaluateOnly && itsChecker != null && itsChecker.isBinding(start, len)) p.setDemerit(REJECTED);
		p.setRating(round(100 * (1 - (float) Math.sqrt(Math.min(p.getDemerit(), 6f) / 6f))));
		return p;
	}

	/** Fills the properties of the bases into p; returns the demerit, or REJECTED when a term reaches 1. */
	private float rate(String bases, Primer p) {
		if (!bases.matches("[ACGT]+")) {
			itsFailedAmbig++;
			itsRejected++;
			return REJECTED;
		}
		int run = 1, longest = 1;
		for (int i = 1; i < bases.length(); i++) {
			run = bases.charAt(i) == bases.charAt(i - 1) ? run + 1 : 1;
			longest = Math.max(longest, run);
		}
		String end = bases.substring(Math.max(0, bases.length() - 5));
		float tm = itsCalc.calcTm(bases);
		MeltingCalculator.Dimer hp = itsCalc.findHairpin(bases, false), hp3 = itsCalc.findHairpin(bases, true);
		MeltingCalculator.Dimer sd = itsCalc.findDimer(bases, bases, false), sd3 = itsCalc.findDimer(bases, bases, true);
		p.setRunLength(longest);
		p.setTm(round(tm));
		p.setGCPer(round(100f * MeltingCalculator.gcCount(bases) / bases.length()));
		p.setGCClamp(MeltingCalculator.gcCount(end));
		p.setHPDgIntr(dg(hp));
		p.setHPDg3End(dg(hp3));
		p.setHPBondsIntr(hp == null ? 0 : hp.getBonds());
		p.setHPBonds3End(hp3 == null ? 0 : hp3.getBonds());
		p.setDimerDgIntr(dg(sd));
		p.setDimerDg3End(dg(sd3));
		p.setDimerBondsIntr(sd == null ? 0 : sd.getBonds());
		p.setDimerBonds3End(sd3 == null ? 0 : sd3.getBonds());
		p.setEndStability(round(itsCalc.calcEndStability(bases)));
		float demr = sq((longest - 1f) / itsParams.getMaxRunLen());
		float demh = sq(-dg(hp) / itsParams.getHairpinInternalDG()) + sq(-dg(hp3) / itsParams.getHairpin3EndDG());
		float demd = sq(-dg(sd) / itsParams.getSelfDimerInternalDG()) + sq(-dg(sd3) / itsParams.getSelfDimer3EndDG());
		float demt = sq((tm - itsParams.getIdealTm()) / itsParams.getTmTolerance());
		boolean ok = true;
		if (longest > itsParams.getMaxRunLen()) { itsFailedRun++; ok = false; }
		else if (sq(-dg(hp) / itsParams.getHairpinInternalDG()) >= 1 || sq(-dg(hp3) / itsParams.getHairpin3EndDG()) >= 1) { itsFailedHpin++; ok = false; }
		else if (sq(-dg(sd) / itsParams.getSelfDimerInternalDG()) >= 1 || sq(-dg(sd3) / itsParams.getSelfDimer3EndDG()) >= 1) { itsFailedDimer++; ok = false; }
		else if (demt >= 1) { itsFailedTm++; ok = false; }
		else if (p.getGCPer() < itsParams.getMinGCPer() || p.getGCPer() > itsParams.getMaxGCPer()) { itsFailedGC++; ok = false; }
		else if (p.getGCClamp() < itsParams.getMinGCClamp()) { itsFailedClamp++; ok = false; }
		if (!ok) {
			itsRejected++;
			return REJECTED;
		}
		return demr + demh + demd + demt;
	}

	/** The pair of two primers when their product has an allowed length (always in evaluate mode), rated. */
	private PrimerPair pair(Primer sense, Primer anti, boolean always) {
		int first = sense.getstartPos() - itsOffset, last = anti.getstartPos() - itsOffset;
		int prodLen = last - first + 1;
		int minProd = Math.min(itsParams.getMinProductLen(), itsParams.getMaxProductLen());
		int maxProd = Math.max(itsParams.getMinProductLen(), itsParams.getMaxProductLen());
		if (!always && (prodLen < minProd || prodLen > maxProd)) return null;
		MeltingCalculator.Dimer cross = itsCalc.findDimer(sense.getBases(), anti.getBases(), false);
		MeltingCalculator.Dimer cross3 = itsCalc.findDimer(sense.getBases(), anti.getBases(), true);
		float demm = sq((sense.getTm() - anti.getTm()) / itsParams.getMaxTmMismatch());
		float demc = sq(-dg(cross) / itsParams.getCrossDimerInternalDG()) + sq(-dg(cross3) / itsParams.getCrossDimer3EndDG());
		if (!always && (demm >= 1 || demc >= 2)) return null;
		float dem = Math.min(sense.getDemerit(), 6f) / 2 + Math.min(anti.getDemerit(), 6f) / 2 + demm + demc;
		String product = itsSeq.substring(Math.max(0, first - 1), Math.min(itsSeq.length(), last));
		float prodTm = itsCalc.calcProductTm(product);
		PrimerPair pair = new PrimerPair();
		pair.setSensePrimer(sense);
		pair.setAntiSensePrimer(anti);
		pair.setSeqNo(itsSeqNo);
		pair.setFeatureNo(itsMutation.getFeatureNo());
		pair.setProdLength(prodLen);
		pair.setProdTm(round(prodTm));
		pair.setProdTaOpt(round(0.3f * Math.min(sense.getTm(), anti.getTm()) + 0.7f * prodTm - 14.9f));
		pair.setCrossDimerDgIntr(dg(cross));
		pair.setCrossDimerDg3End(dg(cross3));
		pair.setCrossDimerBondsIntr(cross == null ? 0 : cross.getBonds());
		pair.setCrossDimerBonds3End(cross3 == null ? 0 : cross3.getBonds());
		pair.setPairRating(rating(dem));
		return pair;
	}

	private static float rating(float demerit) {
		return round(Math.max(0, 100 * (1 - (float) Math.sqrt(Math.min(Math.max(demerit, 0), 6f) / 6f))));
	}

	/** Best rated pairs first. */
	public void sortPairs(List pairs) {
		pairs.sort((a, b) -> Float.compare(((PrimerPair) b).getPairRating(), ((PrimerPair) a).getPairRating()));
	}

	private String failureMessage(String oligo) {
		StringBuilder msg = new StringBuilder(" No ").append(oligo).append(" found");
		if (itsRejected > 0)
			msg.append(": ").append(itsRejected).append(" rejected (").append(itsFailedRun).append(" run, ")
					.append(itsFailedHpin).append(" hairpin, ").append(itsFailedDimer).append(" dimer, ").append(itsFailedTm)
					.append(" Tm, ").append(itsFailedGC).append(" GC, ").append(itsFailedClamp).append(" GC clamp, ")
					.append(itsFailedAmbig).append(" ambiguous )");
		return msg.toString();
	}

	/** Reports that done of total steps are made. */
	protected void report(int done, int total) {
		if (itsProgress == null) return;
		int value = (int) ((long) itsProgress.getMaxValue() * done / Math.max(1, total));
		// a DataSource2 counts the steps it is told of, other sources take the value reached
		itsProgress.updateCurrentValue(itsProgress instanceof DataSource2 ? value - itsReported : value);
		itsReported = value;
	}

	private static float dg(MeltingCalculator.Dimer d) {
		return d == null ? 0 : round(Math.min(0, d.deltaG));
	}

	private static float sq(float x) {
		return x * x;
	}

	protected static float round(float x) {
		return Math.round(x * 10) / 10f;
	}

	public static String reverseComplement(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = s.length() - 1; i >= 0; i--) {
			char c = s.charAt(i);
			b.append(c == 'A' ? 'T' : c == 'T' ? 'A' : c == 'G' ? 'C' : c == 'C' ? 'G' : c);
		}
		return b.toString();
	}

	public List getPrimerPairs() { return itsPairs; }
	public int getErrorCount() { return itsErrorCount; }
	public String getMessage() { return itsMessage; }
	public void setOffset(int offset) { itsOffset = offset; }
	/** Junctions (see Junctions, sequence positions) one primer of each pair must span; null: none. */
	public void setJunctions(int[] junctions) { itsJunctions = junctions; }
	/** A selected SNP: its sequence position (1-based, as the primers' positions) and its other base. */
	public void setAlleleSite(int snpPos, String snpBase) { itsSnpPos = snpPos; itsSnpBase = snpBase == null ? "" : snpBase.toUpperCase(); }
	/** Primers for capture probes: more pairs are kept, for grouping with the probes. */
	public void setProbeMode(boolean probeMode) { isProbeMode = probeMode; }
}
