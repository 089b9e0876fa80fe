package com.braderen.msa.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.beacon.data.Beacon;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.primer.data.MSASYBRGreenSearchParameters;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.msa.data.AnalysisResult;
import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.design.TaxaMinimalDesign;
import com.braderen.msa.manager.MSADataManager;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * Oligo search on a multiple alignment, run in the background while a progress dialog shows the data
 * source. Windows of the reference (first Set A) row (of each Set A row in a minimal primer search) are scored by
 * length, GC% and Tm and kept when the design accepts them; non-overlapping best oligos form the result set. For
 * minimal designs the oligos (the primer pairs in a primer search) are grouped into the smallest sets that together
 * detect every Set A sequence (several alternative sets).
 * In evaluation mode the oligos loaded for it are checked against the design instead, those it accepts making the
 * result set. Results go to MSADataManager under the aligned (master) sequence and the mode of the search.
 */
public class MsaSearchTask implements Runnable {
	protected final List itsSeqList;
	protected final DataSource itsProgress;
	protected final ReactionConditions itsConditions;
	protected final MeltingCalculator itsCalc;
	protected final TableModel itsStatusModel;
	protected final Object itsSearchParams;
	protected final boolean isEvaluation;
	protected int itsMode = 3, itsAlignedSeqNo = -1;
	protected OligoSearchEngine itsEngine;
	protected MSAAnalysisParameters itsAnalysisParams;
	protected int itsMinLen = 18, itsMaxLen = 24;
	protected float itsMinTm = 55f, itsMaxTm = 65f, itsMinGC = 30f, itsMaxGC = 70f;
	protected String itsOligoName = "Primer";
	/** True while primers are searched: a window may serve as a sense primer or, reverse complemented, as an antisense one. */
	protected boolean isPrimerSearch;
	protected volatile boolean isCancelled;
	protected final List itsFound = new ArrayList(), itsPrevious = new ArrayList(), itsUnmatched = new ArrayList(), itsEvaluated = new ArrayList();
	/** The primers of the primer design, around the expression probes (mode 2) of an analysis. */
	protected List itsPrimerHits = new ArrayList();
	private final List itsNew = new ArrayList(), itsExisting = new ArrayList();
	private final Map itsSeqOligoMap = new LinkedHashMap();

	/** evaluationMode 1 evaluates the oligos loaded for it, 0 searches new ones. */
	public MsaSearchTask(List seqList, DataSource progress, ReactionConditions rc, TableModel statusModel, Object searchParams,
			List maxLifeTimes, List lifeTimes, int evaluationMode) {
		this(seqList, progress, rc, statusModel, searchParams, evaluationMode == 1, 3);
	}

	protected MsaSearchTask(List seqList, DataSource progress, ReactionConditions rc, TableModel statusModel, Object searchParams,
			boolean evaluation, int mode) {
		itsSeqList = seqList == null ? new ArrayList() : seqList;
		itsProgress = progress;
		itsConditions = rc;
		itsCalc = new MeltingCalculator(rc);
		itsStatusModel = statusModel;
		itsSearchParams = searchParams;
		isEvaluation = evaluation;
		itsMode = mode;
		isPrimerSearch = mode == 3;
	}

	public void setSearchEngine(OligoSearchEngine engine) { itsEngine = engine; }
	public void setAnalysisParams(MSAAnalysisParameters params) { itsAnalysisParams = params; }
	public void setAlignedSeqNo(int seqNo) { itsAlignedSeqNo = seqNo; }

	/** Starts the search in the background; the caller shows the progress dialog. */
	public void analyze() {
		Thread t = new Thread(this, "MSA search");
		t.setDaemon(true);
		t.start();
	}

	public void run() {
		try {
			search();
		} catch (RuntimeException e) {
			e.printStackTrace();
			itsProgress.setMessage(String.valueOf(e.getMessage()));
		} finally {
			itsProgress.setDone();
		}
	}

	/**
	 * The design to use: the engine when it is an alignment design, else one accepting oligos found in any Set A row
	 * (the aligned Set A / Set B sequences of the analysis, else the aligned sequences searched).
	 */
	protected ConservedTaxaDesign design() {
		if (itsEngine instanceof ConservedTaxaDesign) return (ConservedTaxaDesign) itsEngine;
		List rows = new ArrayList(), names = new ArrayList();
		List setB = itsAnalysisParams != null ? itsAnalysisParams.getAlignedSeqInfoListB() : new ArrayList();
		for (Object o : itsAnalysisParams != null ? itsAnalysisParams.getAlignedSeqInfoListA() : itsSeqList) {
			if (o instanceof AlignedSeqInfo) {
				rows.add(o);
				names.add(((AlignedSeqInfo) o).getSeqName());
			}
		}
		rows.addAll(setB);
		return new TaxaMinimalDesign(rows, names, setB, 1);
	}

	protected static float gc(String s) {
		int n = 0;
		for (int i = 0; i < s.length(); i++) if (s.charAt(i) == 'G' || s.charAt(i) == 'C') n++;
		return s.length() == 0 ? 0 : 100f * n / s.length();
	}

	/** Nearest-neighbour Tm at the reaction conditions of the search: a primer's at the oligo concentration, a probe's at the probe concentration. */
	protected float tm(String s) {
		return isPrimerSearch ? itsCalc.calcTm(s) : itsCalc.calcProbeTm(s);
	}

	/**
	 * One accepted oligo: alignment columns, bases (top strand), Tm, the Set A sequences it detects and whether the
	 * design accepts it as a sense primer and as an antisense one (its reverse complement).
	 */
	protected static class Hit {
		public final int col, cols;
		public final String bases;
		public final float tm;
		public final List cover;
		public boolean sense = true, antisense = true;

		Hit(int col, int cols, String bases, float tm, List cover) {
			this.col = col;
			this.cols = cols;
			this.bases = bases;
			this.tm = tm;
			this.cover = cover;
		}
	}

	/** Shortest acceptable oligo starting at each column of the reference row. */
	protected List findHits(ConservedTaxaDesign d) {
		String ref = d.reference();
		List hits = new ArrayList();
		itsProgress.setTotal(Math.max(1, ref.length()));
		float optTm = (itsMinTm + itsMaxTm) / 2;
		for (int col = 0; col < ref.length() && !isCancelled && !itsProgress.isIntrupted(); col++) {
			itsProgress.updateCurrentValue(col);
			if (ref.charAt(col) == '-') continue;
			for (int end = col, bases = 0; end < ref.length() && bases < itsMaxLen; end++) {
				if (ref.charAt(end) != '-') bases++;
				if (bases < itsMinLen || ref.charAt(end) == '-') continue;
				int cols = end - col + 1;
				String s = d.oligoBases(col, cols);
				float t = tm(s), g = gc(s);
				if (!s.matches("[ACGT]+") || t < itsMinTm || t > itsMaxTm || g < itsMinGC || g > itsMaxGC) continue;
				boolean sense = d.accept(col, cols), antisense = isPrimerSearch && d.acceptAntisense(col, cols);
				if (!sense && !antisense) continue;
				Hit h = new Hit(col, cols, s, t, d.coverage(col, cols));
				h.sense = sense;
				h.antisense = antisense;
				hits.add(h);
				break;
			}
		}
		final float opt = optTm;
		Collections.sort(hits, (a, b) -> ((Hit) a).cover.size() != ((Hit) b).cover.size() ? ((Hit) b).cover.size() - ((Hit) a).cover.size()
				: Float.compare(Math.abs(((Hit) a).tm - opt), Math.abs(((Hit) b).tm - opt)));
		return hits;
	}

	/** The hits of each Set A sequence taken as the reference in turn (each once), so a sequence that differs from the others gets its own. */
	protected List carriedHits(ConservedTaxaDesign d) {
		List hits = new ArrayList();
		Set<String> seen = new HashSet<String>();
		for (Object name : d.getSetA()) {
			d.setCarrier((String) name);
			for (Object h : findHits(d)) if (seen.add(((Hit) h).col + " " + ((Hit) h).bases)) hits.add(h);
		}
		d.setCarrier(null);
		return hits;
	}

	/**
	 * A primer pair of a minimal primer search: a sense primer and an antisense one after it, detecting the Set A
	 * sequences both detect; each primer kept in its own role.
	 */
	protected static class Pair extends Hit {
		public final Hit sense, anti;

		Pair(Hit s, Hit a, List both) {
			super(s.col, a.col + a.cols - s.col, s.bases, s.tm, both);
			sense = new Hit(s.col, s.cols, s.bases, s.tm, both);
			sense.antisense = false;
			anti = new Hit(a.col, a.cols, a.bases, a.tm, both);
			anti.sense = false;
		}
	}

	/**
	 * Each sense hit with the nearest antisense hit after it, their product (alignment columns) within the limits, for each
	 * group of Set A sequences both detect, most detected first.
	 */
	protected static List pairs(List hits, int minProd, int maxProd) {
		List byCol = new ArrayList(hits), pairs = new ArrayList();
		Collections.sort(byCol, (x, y) -> ((Hit) x).col - ((Hit) y).col);
		for (Object x : hits) {
			Hit s = (Hit) x;
			if (!s.sense) continue;
			Set seen = new HashSet();
			for (Object y : byCol) {
				Hit a = (Hit) y;
				if (!a.antisense || a.col < s.col + s.cols || a.col + a.cols - s.col < minProd || a.col + a.cols - s.col > maxProd) continue;
				List both = new ArrayList(s.cover);
				both.retainAll(a.cover);
				if (!both.isEmpty() && seen.add(new HashSet(both))) pairs.add(new Pair(s, a, both));
			}
		}
		Collections.sort(pairs, (p, q) -> ((Hit) q).cover.size() - ((Hit) p).cover.size());
		return pairs;
	}

	/** Best non-overlapping hits, at most max; a sense only and an antisense only primer may overlap. */
	protected static List pick(List hits, int max) {
		List picked = new ArrayList();
		for (Object o : hits) {
			Hit h = (Hit) o;
			boolean free = true;
			for (Object p : picked) free &= h.col + h.cols <= ((Hit) p).col || ((Hit) p).col + ((Hit) p).cols <= h.col
					|| h.sense != ((Hit) p).sense && h.antisense != ((Hit) p).antisense;
			if (free) picked.add(h);
			if (picked.size() >= max) break;
		}
		return picked;
	}

	/** Greedy set cover starting with the given hit: the smallest group found that detects all of Set A. */
	protected static List cover(List hits, Hit first, List setA) {
		List group = new ArrayList();
		Set covered = new HashSet(first.cover);
		group.add(first);
		while (!covered.containsAll(setA)) {
			Hit best = null;
			int gain = 0;
			for (Object o : hits) {
				Set s = new HashSet(((Hit) o).cover);
				s.removeAll(covered);
				if (s.size() > gain) {
					gain = s.size();
					best = (Hit) o;
				}
			}
			if (best == null) break;
			group.add(best);
			covered.addAll(best.cover);
		}
		return group;
	}

	protected Oligo oligo(Hit h, int n) {
		for (Object o : isEvaluation ? itsFound : Collections.emptyList())
			if (((Oligo) o).getSequence().equals(h.bases) || ((Oligo) o).getSequence().equals(SequenceUtil.reverseComplement(h.bases))) return (Oligo) o;
		Oligo o = new Oligo();
		o.setName(itsOligoName + " " + n);
		o.setSequence(h.sense ? h.bases : SequenceUtil.reverseComplement(h.bases)); // an antisense only primer as it is used
		o.setAnnotation("Alignment position " + (h.col + 1) + ", Tm " + Math.round(h.tm * 10) / 10f);
		return o;
	}

	protected AnalysisResult result(List group, List setA, int setNo, boolean minimal) {
		AnalysisResult r = new AnalysisResult();
		r.setSetNo(setNo);
		r.setAnalysisNo(setNo);
		int[][] m = new int[group.size()][setA.size()];
		List oligos = new ArrayList(), status = new ArrayList();
		for (int i = 0; i < group.size(); i++) {
			Hit h = (Hit) group.get(i);
			for (int j = 0; j < setA.size(); j++) m[i][j] = h.cover.contains(setA.get(j)) ? 1 : 0;
			oligos.add(oligo(h, i + 1));
			status.add(h.cover.size() == setA.size() ? "Conserved" : h.cover.size() + " of " + setA.size());
		}
		r.setMatrix(m);
		r.setOligos(oligos);
		r.setStatusList(status);
		if (minimal) {
			r.setMinimalSetNo(setNo);
			r.setMinimalSetId(setNo);
		}
		return r;
	}

	/**
	 * Marks Set A sequences with the analysis type and Set B sequences as excluded (8). The search status
	 * columns of the mode (shown in the aligned sub-sequence table) get Best for the Set A sequences the
	 * results detect and Failed for the others, the alignment's own Complete (its link to the full view) when there are results.
	 */
	protected void storeStatus(ConservedTaxaDesign d, int type, List results, List setA) {
		MSADataManager dm = MSADataManager.getInstance();
		if (itsAlignedSeqNo >= 0) dm.setStatus(itsAlignedSeqNo, itsMode, type);
		Set detected = new HashSet();
		for (Object r : results) {
			int[][] m = ((AnalysisResult) r).getMatrix();
			for (int i = 0; m != null && i < m.length; i++) for (int j = 0; j < m[i].length; j++) if (m[i][j] == 1) detected.add(setA.get(j));
		}
		for (Object o : d.getAlignedSeqs()) {
			if (!(o instanceof AlignedSeqInfo)) continue;
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			int status = d.getSetA().contains(a.getSeqName()) ? type : d.getSetB().contains(a.getSeqName()) ? 8 : 10;
			dm.setStatus(a.getSeqNo(), itsMode, status);
			if (itsAlignedSeqNo >= 0) dm.setAlignment(itsAlignedSeqNo, a.getSeqNo(), itsMode);
			if (status == type && !STATUS_COLUMNS[itsMode].isEmpty()) for (String col : STATUS_COLUMNS[itsMode].split(","))
				AppContext.itsSeqModule.updateSearchStatus(a.getSeqNo(), col,
						GeneralConstants.SEARCH_STATUS[detected.contains(a.getSeqName()) ? 1 : 3]);
		}
		// the alignment's own row (the Aligned Sequences table): Complete when the search found a set, else Failed, in the
		// project and in the status table the search started from (its sequence number in model column 7; the
		// columns shown are 1 primer, 2 probe status, of which TaqMan, SYBR Green and the expression probes write both)
		String aligned = GeneralConstants.SEARCH_STATUS[results.isEmpty() ? 3 : 13];
		if (itsAlignedSeqNo >= 0 && !STATUS_COLUMNS[itsMode].isEmpty()) for (String col : STATUS_COLUMNS[itsMode].split(","))
			AppContext.itsSeqModule.updateSearchStatus(itsAlignedSeqNo, col, aligned);
		SwingUtilities.invokeLater(() -> {
			for (int row = 0; itsAlignedSeqNo >= 0 && itsStatusModel != null && row < itsStatusModel.getRowCount(); row++)
				if (String.valueOf(itsAlignedSeqNo).equals(String.valueOf(itsStatusModel.getValueAt(row, 7))))
					for (int col = itsMode == 1 || itsMode == 2 || itsMode == 3 ? 1 : 2; col <= 2; col++) itsStatusModel.setValueAt(aligned, row, col);
		});
	}

	/** Search status columns of the modes 0 beacon, 1 TaqMan (probe, primers), 2 expression probe (probes, primers), 3 SYBR Green, 4 capture probe. */
	static final String[] STATUS_COLUMNS = { "BEACONSEARCHSTATUS", "PROBESEARCHSTATUS,TAQMANPRIMERSEARCHSTATUS", "EXPPROBESEARCHSTATUS,EXPPRIMERSEARCHSTATUS",
			"SYBRPRIMERSTATUS", "CAPTUREPROBESEARCHSTATUS" };

	protected void search() {
		ConservedTaxaDesign d = design();
		MSADataManager dm = MSADataManager.getInstance();
		itsPrevious.clear();
		AnalysisResult old = dm.getResult(itsAlignedSeqNo, itsMode);
		if (isEvaluation) itsPrevious.addAll(dm.getLoadedOligos(itsAlignedSeqNo, itsMode)); // the oligos loaded for it
		else if (old != null) itsPrevious.addAll(old.getOligos());
		if (isEvaluation) evaluate(d);
		List hits = isEvaluation ? new ArrayList(itsEvaluated) : d.isMinimal() && isPrimerSearch ? carriedHits(d) : findHits(d);
		if (isCancelled || itsProgress.isIntrupted()) return; // an interrupted search keeps the stored results
		List setA = new ArrayList(), results = new ArrayList(), groups = new ArrayList();
		for (Object o : d.getAlignedSeqs()) {
			if (o instanceof AlignedSeqInfo && d.getSetA().contains(((AlignedSeqInfo) o).getSeqName())) setA.add(((AlignedSeqInfo) o).getSeqName());
		}
		if (d.isMinimal() && !isEvaluation) { // an evaluation keeps the given oligos as one set
			Set<String> seen = new HashSet<String>();
			List sets = isPrimerSearch ? pairs(hits, minProduct(), maxProduct()) : hits; // a primer search groups primer pairs
			for (int i = 0; i < sets.size() && results.size() < 5; i++) {
				List group = cover(sets, (Hit) sets.get(i), setA);
				if (isPrimerSearch) {
					List primers = new ArrayList();
					for (Object p : group) Collections.addAll(primers, ((Pair) p).sense, ((Pair) p).anti);
					group = primers;
				}
				StringBuilder k = new StringBuilder();
				for (Object h : group) k.append(((Hit) h).col).append(((Hit) h).sense ? '+' : '-').append(',');
				if (seen.add(k.toString())) {
					results.add(result(group, setA, results.size() + 1, true));
					groups.add(group);
				}
			}
		} else if (!hits.isEmpty()) {
			groups.add(isEvaluation ? hits : pick(hits, 20));
			results.add(result((List) groups.get(0), setA, 1, false));
			if (!d.isMinimal()) ((AnalysisResult) results.get(0)).setAnalysisNo(0); // its pairs are stored for feature 0
		}
		storeSeqResults(d, groups);
		if (!isEvaluation) { // an evaluation keeps the given oligos it found
			itsFound.clear();
			for (Object r : results) itsFound.addAll(((AnalysisResult) r).getOligos());
			if (results.size() > 1) itsFound.retainAll(((AnalysisResult) results.get(0)).getOligos());
		}
		PositiveSetSeqInfoData sets = new PositiveSetSeqInfoData(setA, d.getSetB());
		List infos = new ArrayList(), nos = new ArrayList();
		for (Object o : d.getAlignedSeqs()) {
			if (o instanceof AlignedSeqInfo && setA.contains(((AlignedSeqInfo) o).getSeqName())) {
				infos.add(o);
				nos.add(Integer.valueOf(((AlignedSeqInfo) o).getSeqNo()));
			}
		}
		sets.setSeqInfoList(infos);
		sets.setSeqNos(nos);
		if (!isEvaluation || !results.isEmpty()) dm.putResults(itsAlignedSeqNo, itsMode, results, sets); // the results before stay when none passes
		int type = itsAnalysisParams != null ? itsAnalysisParams.getSelectedAnalysisType() : d.isMinimal() ? 6 : 1;
		storeStatus(d, results.isEmpty() ? 10 : type, results, setA);
		if (results.isEmpty()) itsProgress.setMessage("No oligos found for the selected sequences.");
	}

	/**
	 * Stores the oligos of each result set (group i is set i + 1) with every Set A sequence they detect, in the
	 * result store the aligned view of the mode reads for that sequence, in place of the pairs of earlier searches; a
	 * sequence they do not detect (Set B) keeps none.
	 */
	protected void storeSeqResults(ConservedTaxaDesign d, List groups) {
		// beacons (mode 0) and expression probes (mode 2): each at its alignment columns (start = column + 1, the designed
		// bases and probe Tm), numbered by its set (SETNO), the first one checked, where the beacon and probe modes read them;
		// an expression probe carries the number of the primer pair of the primer design around it (stored with the
		// expression probe primers, the first one checked), as the TaqMan species search's probes do
		for (Object o : itsMode == 0 || itsMode == 2 ? d.getAlignedSeqs() : Collections.emptyList()) {
			if (!(o instanceof AlignedSeqInfo)) continue;
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			List probes = new ArrayList(), pairs = new ArrayList();
			for (int g = 0; g < groups.size(); g++) for (Object x : (List) groups.get(g)) {
				Hit h = (Hit) x;
				if (!h.cover.contains(a.getSeqName())) continue;
				Probe p = itsMode == 0 ? new Beacon() : new Probe();
				p.setSeqNo(a.getSeqNo()); p.setSequence(h.bases); p.setStartPos(h.col + 1); p.setLength(h.bases.length());
				p.setTm(h.tm); p.setGCPer(gc(h.bases)); p.setSetNo(g + 1);
				p.setRating(100f * h.cover.size() / Math.max(1, d.getSetA().size())); // by the share of the Set A sequences it detects
				PrimerPair pair = itsMode == 2 ? flankingPrimers(a, h, itsPrimerHits) : null;
				if (pair != null) {
					pair.setPrimerPairNo(pairs.size() + 1);
					pair.setChecked(pairs.isEmpty() ? 1 : 0);
					pair.setPairRating(p.getRating());
					pairs.add(pair);
					p.setSelectedPrimer(pair.getPrimerPairNo());
				}
				probes.add(p);
			}
			if (itsMode == 0) AppData.getBeaconDB().saveBeacons(a.getSeqNo(), probes);
			else AppData.getProbeStore().saveProbes(a.getSeqNo(), probes);
			if (itsMode == 2) AppData.getExpPrimerDao().savePrimerPairs(a.getSeqNo(), pairs, 0);
		}
		if (itsMode != 3) return;
		// SYBR Green: in alignment order, an oligo accepted as an antisense primer pairs with the nearest unpaired sense one before it
		// whose product is within the limits
		for (Object o : d.getAlignedSeqs()) {
			if (!(o instanceof AlignedSeqInfo)) continue;
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			// the pairs of an earlier search (its checked one read by the view) give way to the new sets, also to none (an
			// evaluation that finds none keeps them, as it keeps its results)
			if (!isEvaluation || !groups.isEmpty()) AppData.getPrimerPropertiesDao().deletePplexPropsAndErrors(a.getSeqNo());
			int pairNo = 0; // a pair's number is its own among all the sequence's pairs, as the export reads it by pair and sequence
			for (int g = 0; g < groups.size(); g++) {
				List pairs = new ArrayList();
				List group = new ArrayList((List) groups.get(g));
				Collections.sort(group, (x, y) -> ((Hit) x).col - ((Hit) y).col);
				List senses = new ArrayList();
				for (Object x : group) {
					Hit anti = (Hit) x, sense = null;
					if (!anti.cover.contains(a.getSeqName())) continue;
					for (Object y : senses) {
						int len = basesOf(a, ((Hit) y).col, anti.col + anti.cols - ((Hit) y).col).length();
						if (((Hit) y).col + ((Hit) y).cols <= anti.col && len >= minProduct() && len <= maxProduct()) sense = (Hit) y;
					}
					if (sense == null || !anti.antisense) {
						if (anti.sense) senses.add(anti);
						continue;
					}
					senses.remove(sense);
					PrimerPair p = pairOf(a, sense, anti);
					p.setPrimerPairNo(++pairNo);
					p.setFeatureNo(d.isMinimal() ? g + 1 : 0);
					p.setMasterSetNo(-1);
					p.setSetNo(-1);
					p.setChecked(pairs.isEmpty() && g == 0 ? 1 : 0);
					// rated by the share of the Set A sequences both primers detect
					Set both = new HashSet(sense.cover);
					both.retainAll(anti.cover);
					p.setPairRating(100f * both.size() / Math.max(1, d.getSetA().size()));
					pairs.add(p);
				}
				// the primer properties, where the SYBR Green primer search keeps its pairs too
				AppData.getPropsDao().deletePropsFeature(-1, -1, a.getSeqNo(), d.isMinimal() ? g + 1 : 0, 1);
				AppData.getPrimerPropertiesDao().saveAllPrimerPairs(pairs, 1);
			}
		}
	}

	/**
	 * The primers of the primer design (18-24 bases, Tm 55-65 at the oligo concentration, as the TaqMan species search takes
	 * them): those of a design on the alignment, else (primers on the sequence only) those each Set A sequence carries
	 * itself, whatever the other sequences hold.
	 */
	protected List primerHits(OligoSearchEngine engine, ConservedTaxaDesign d) {
		MsaSearchTask primers = new MsaSearchTask(itsSeqList, itsProgress, itsConditions, null, itsSearchParams, false, 3);
		return engine instanceof ConservedTaxaDesign ? primers.findHits((ConservedTaxaDesign) engine)
				: primers.carriedHits(new TaxaMinimalDesign(d.getAlignedSeqs(), d.getSetA(), new ArrayList(), 1));
	}

	/** The hits that the primers of the primer design (primerHits) flank on each aligned sequence they detect. */
	protected List flankedHits(List hits, ConservedTaxaDesign d, OligoSearchEngine primerEngine) {
		itsPrimerHits = primerHits(primerEngine, d);
		for (java.util.Iterator i = hits.iterator(); i.hasNext();) {
			Hit h = (Hit) i.next();
			for (Object a : d.getAlignedSeqs())
				if (a instanceof AlignedSeqInfo && h.cover.contains(((AlignedSeqInfo) a).getSeqName()) && flankingPrimers((AlignedSeqInfo) a, h, itsPrimerHits) == null) {
					i.remove();
					break;
				}
		}
		return hits;
	}

	/**
	 * The primers that detect the sequence nearest before (a sense one) and after the probe (an antisense one, as its
	 * reverse complement), the product up to 250 columns, as the TaqMan species search pairs them;
	 * null when none fit.
	 */
	protected PrimerPair flankingPrimers(AlignedSeqInfo a, Hit probe, List primerHits) {
		Hit sense = null, anti = null;
		for (Object o : primerHits) {
			Hit h = (Hit) o;
			if (!h.cover.contains(a.getSeqName())) continue;
			if (h.sense && h.col + h.cols <= probe.col && (sense == null || h.col > sense.col)) sense = h;
			if (h.antisense && h.col >= probe.col + probe.cols && (anti == null || h.col < anti.col)) anti = h;
		}
		return sense == null || anti == null || anti.col + anti.cols - sense.col > 250 ? null : pairOf(a, sense, anti);
	}

	/** The pair of the two primers on the aligned sequence: the antisense one as the reverse complement, its product rated at the reaction conditions. */
	private PrimerPair pairOf(AlignedSeqInfo a, Hit sense, Hit anti) {
		PrimerPair p = new PrimerPair();
		p.setSeqNo(a.getSeqNo());
		primer(p.getSensePrimer(), sense.bases, sense.col + 1);
		primer(p.getAntiSensePrimer(), SequenceUtil.reverseComplement(anti.bases), anti.col + anti.cols);
		String product = basesOf(a, sense.col, anti.col + anti.cols - sense.col);
		p.setProdLength(product.length());
		p.setProdTm(itsCalc.calcProductTm(product)); // at the reaction conditions, as the primer search's products
		p.setProdTaOpt(0.3f * Math.min(p.getSensePrimer().getTm(), p.getAntiSensePrimer().getTm()) + 0.7f * p.getProdTm() - 14.9f); // as the primer search's pairs (DesignTask.primerPairs)
		crossDimers(p);
		return p;
	}

	/** Shortest and longest product of a pair searched, from the primer parameters the search is given; a pair evaluated is taken as given. */
	protected int minProduct() {
		return isEvaluation || !(itsSearchParams instanceof MSASYBRGreenSearchParameters) ? 0
				: ((MSASYBRGreenSearchParameters) itsSearchParams).getPrimerParams().getMinProductLen();
	}

	protected int maxProduct() {
		return isEvaluation || !(itsSearchParams instanceof MSASYBRGreenSearchParameters) ? Integer.MAX_VALUE
				: ((MSASYBRGreenSearchParameters) itsSearchParams).getPrimerParams().getMaxProductLen();
	}

	protected void primer(Primer p, String bases, int startPos) {
		p.setSequence(bases);
		p.setStartPos(startPos);
		p.setLength(bases.length());
		p.setTm(itsCalc.calcTm(bases)); // a primer's at the oligo concentration
		p.setGCPer(gc(bases));
		// hairpins, self dimers, run and GC clamp as the calculator finds them for the bases, and the rating, as the primer search
		// takes them (DesignTask.primer), its target Tm the middle of the aligned primer searches' Tm window (55-65)
		Primer f = new PCRCalculator(itsConditions).createPrimer(bases, true);
		p.setHPDgIntr(f.getHPDgIntr()); p.setHPDg3End(f.getHPDg3End()); p.setHPBondIntr(f.getHPBondIntr()); p.setHPBond3End(f.getHPBond3End());
		p.setDimerDgIntr(f.getDimerDgIntr()); p.setDimerDg3End(f.getDimerDg3End()); p.setDimerBondIntr(f.getDimerBondIntr()); p.setDimerBond3End(f.getDimerBond3End());
		p.setRunLength(f.getRunLength()); p.setGCClamp(f.getGCClamp()); p.setEndStability(f.getEndStability());
		p.setRating(OligoDesigner.rate(new OligoDesigner.Candidate(startPos, bases, true, p.getTm(), p.getGCPer()), 60f, OligoDesigner.complementarity(bases, bases), OligoDesigner.hairpinStem(bases)));
	}

	/** The cross dimers of a pair's primers (anywhere and at a 3' end) under the search's conditions, as the primer search's pairs (DesignTask.primerPairs). */
	protected void crossDimers(PrimerPair p) {
		MeltingCalculator.Dimer cd = itsCalc.findDimer(p.getSensePrimer().getBases(), p.getAntiSensePrimer().getBases(), false),
				cd3 = itsCalc.findDimer(p.getSensePrimer().getBases(), p.getAntiSensePrimer().getBases(), true);
		p.setCrossDimerDgIntr(cd == null ? 0 : Math.min(0, cd.deltaG)); p.setCrossDimerBondsIntr(cd == null ? 0 : cd.getBonds());
		p.setCrossDimerDg3End(cd3 == null ? 0 : Math.min(0, cd3.deltaG)); p.setCrossDimerBonds3End(cd3 == null ? 0 : cd3.getBonds());
	}

	/** The bases of the aligned sequence under alignment columns [col, col + cols), without gaps. */
	protected static String basesOf(AlignedSeqInfo a, int col, int cols) {
		StringBuffer s = a.getSeqBases();
		return s.substring(Math.min(col, s.length()), Math.min(col + cols, s.length())).replace("-", "");
	}

	/**
	 * Checks the loaded oligos against the design: those found in the alignment (an antisense one as its reverse
	 * complement) that the design accepts are evaluated, the rest unmatched.
	 */
	protected void evaluate(ConservedTaxaDesign d) {
		itsFound.clear();
		itsUnmatched.clear();
		itsEvaluated.clear();
		itsSeqOligoMap.clear();
		String ref = d.reference().replace("-", "");
		itsProgress.setTotal(Math.max(1, itsPrevious.size()));
		for (int i = 0; i < itsPrevious.size(); i++) {
			itsProgress.updateCurrentValue(i);
			Oligo o = (Oligo) itsPrevious.get(i);
			String row = d.reference();
			boolean antisense = ref.indexOf(o.getSequence()) < 0; // given as its reverse complement
			String bases = antisense ? SequenceUtil.reverseComplement(o.getSequence()) : o.getSequence();
			int pos = ref.indexOf(bases);
			int col = -1, seen = 0;
			for (int c = 0; pos >= 0 && c < row.length() && col < 0; c++) if (row.charAt(c) != '-' && seen++ == pos) col = c;
			int cols = 0;
			for (int c = col, b = 0; col >= 0 && c < row.length() && b < o.getSequence().length(); c++, cols++) if (row.charAt(c) != '-') b++;
			if (col >= 0 && (antisense ? d.acceptAntisense(col, cols) : d.accept(col, cols))) {
				itsFound.add(o);
				Hit h = new Hit(col, cols, bases, tm(bases), d.coverage(col, cols));
				h.sense = !antisense;
				h.antisense = antisense;
				itsEvaluated.add(h);
				for (Object name : d.coverage(col, cols)) {
					List l = (List) itsSeqOligoMap.get(name);
					if (l == null) itsSeqOligoMap.put(name, l = new ArrayList());
					l.add(o);
				}
			} else {
				itsUnmatched.add(o);
			}
		}
	}

	/** Splits the oligos of the last run into new ones and ones already stored before. */
	public void collectResults() {
		itsNew.clear();
		itsExisting.clear();
		Set<String> before = new HashSet<String>();
		for (Object o : itsPrevious) before.add(((Oligo) o).getSequence());
		for (Object o : itsFound) (before.contains(((Oligo) o).getSequence()) ? itsExisting : itsNew).add(o);
	}

	public List getNewPrimers() { return itsNew; }
	public List getExistingPrimers() { return itsExisting; }
	protected List getUnmatched() { return itsUnmatched; }
	protected Map getSeqOligoMapInternal() { return itsSeqOligoMap; }
}
