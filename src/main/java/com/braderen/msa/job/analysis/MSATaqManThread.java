package com.braderen.msa.job.analysis;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.search.MsaSearchTask;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * TaqMan search on an alignment (mode 1). Code 13 designs probes with the probe design and primers with the
 * primer design; code 14 evaluates the stored probes and primers against the designs.
 */
public class MSATaqManThread extends MsaSearchTask {
	private OligoSearchEngine itsPrimerEngine;
	private final List itsEvaluatedProbes = new ArrayList(), itsEvaluatedPrimers = new ArrayList(), itsUnmatchedOligos = new ArrayList();
	private int itsProbeErrors, itsPrimerErrors;

	public MSATaqManThread(List alignedSeqs, DataSource2 progress, ReactionConditions rc, TableModel statusModel, int code,
			TaqManSearchParameters params) {
		super(alignedSeqs, progress, rc, statusModel, params, code == 14, 1);
		itsMinLen = 20;
		itsMaxLen = 30;
		itsMinTm = 63f;
		itsMaxTm = 72f;
		itsOligoName = "Probe";
	}

	public void setProbeEngine(OligoSearchEngine engine) { setSearchEngine(engine); }
	public void setPrimerEngine(OligoSearchEngine engine) { itsPrimerEngine = engine; }
	public void setSeqNo(int seqNo) { setAlignedSeqNo(seqNo); }

	protected void search() {
		super.search(); // its storeSeqResults lists the given oligos it stores as probes
		if (isEvaluation) {
			List accepted = new ArrayList(itsFound);
			itsProbeErrors = getUnmatched().size();
			if (itsPrimerEngine instanceof ConservedTaxaDesign) {
				evaluate((ConservedTaxaDesign) itsPrimerEngine);
				accepted = new ArrayList(itsFound); // the primers go by the primer design
				itsPrimerErrors = getUnmatched().size();
			}
			// each given oligo once: a probe, else a primer its design accepts, else not matched
			for (Object o : accepted) if (!itsEvaluatedProbes.contains(o)) itsEvaluatedPrimers.add(o);
			for (Object o : itsPrevious) if (!itsEvaluatedProbes.contains(o) && !itsEvaluatedPrimers.contains(o)) itsUnmatchedOligos.add(o);
		}
	}

	/**
	 * The probes the design accepts that have a flanking pair of the primer design in each Set A sequence they detect, as
	 * a TaqMan is its probe with its pair; the primers are found here once for the pairs stored.
	 */
	protected List findHits(ConservedTaxaDesign d) { return flankedHits(super.findHits(d), d, itsPrimerEngine); }

	/**
	 * Every Set A sequence gets the probes of the result sets that detect it at their alignment columns (start = column
	 * + 1, the designed bases), the first one checked; a probe carries its number within its set, and the primer pair
	 * of the primer design nearest around it that detects the sequence too (amplicon up to 250 columns), stored with the
	 * TaqMan primers; a sequence they do not detect (Set B) keeps none. An evaluation
	 * takes its pairs from the given oligos and stores those of them that lie between two others as its probes.
	 */
	protected void storeSeqResults(ConservedTaxaDesign d, List groups) {
		List primerHits = isEvaluation ? new ArrayList() : itsPrimerHits;
		if (isEvaluation) for (Object g : groups) primerHits.addAll((List) g); // the given oligos: primers around the probes
		for (Object o : d.getAlignedSeqs()) {
			if (!(o instanceof AlignedSeqInfo)) continue;
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			List taqMans = new ArrayList(), pairs = new ArrayList();
			for (int g = 0; g < groups.size(); g++) {
				List group = (List) groups.get(g);
				for (int i = 0; i < group.size(); i++) {
					Hit h = (Hit) group.get(i);
					if (!h.cover.contains(a.getSeqName())) continue;
					String bases = h.bases;
					TaqMan t = new TaqMan();
					t.setSeqNo(a.getSeqNo());
					t.setSequence(bases);
					t.setStartPos(h.col + 1);
					t.setLength(bases.length());
					t.setTm(tm(bases));
					t.setGCPer(gc(bases));
					// the hairpin and self dimer dG as the calculator finds them for the bases, as the TaqMan search takes them (DesignTask.probe)
					Probe f = new PCRCalculator(itsConditions).createProbe(bases, true);
					t.setHPDgIntr(f.getHPDgIntr());
					t.setDimerDgIntr(f.getDimerDgIntr());
					t.setSetNo(g + 1);
					// rated by the share of the Set A sequences it detects
					t.setRating(100f * h.cover.size() / Math.max(1, d.getSetA().size()));
					t.getMinimalSetProbeIDMap().put(Integer.valueOf(g + 1), Integer.valueOf(i + 1));
					PrimerPair p = flankingPrimers(a, h, primerHits);
					if (isEvaluation && p == null && group.size() > 2) continue; // a given primer, not a probe
					if (isEvaluation && !itsEvaluatedProbes.contains(oligo(h, i + 1))) itsEvaluatedProbes.add(oligo(h, i + 1));
					if (p != null) {
						p.setPrimerPairNo(pairs.size() + 1);
						p.setChecked(pairs.isEmpty() ? 1 : 0);
						p.setPairRating(t.getRating());
						pairs.add(p);
						t.getPrimerIndexSet().add(Integer.valueOf(p.getPrimerPairNo()));
						t.setSelectedPrimer(p.getPrimerPairNo());
						taqMans.add(t); // a TaqMan is kept with its flanking pair only, as the TaqMan readers take its first pair
					}
				}
			}
			AppData.getTaqmanPrimerDao().savePrimerPairs(a.getSeqNo(), pairs, 0);
			DbManager.getTaqManDb().saveTaqMans(a.getSeqNo(), taqMans, 0, 0, "A", true);
		}
	}

	public int getProbeErrorCount() { return itsProbeErrors; }
	public int getPrimerPairErrorCount() { return itsPrimerErrors; }
	public boolean isCancelled() { return isCancelled || itsProgress.isIntrupted(); }
	public List getEvaluatedProbes() { return itsEvaluatedProbes; }
	public List getEvaluatedPrimerPairs() { return itsEvaluatedPrimers; }
	public List getUnmatchedOligos() { return itsUnmatchedOligos; }
}
