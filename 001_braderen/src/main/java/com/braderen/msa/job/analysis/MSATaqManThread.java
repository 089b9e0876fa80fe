package com.braderen.msa.job.analysis;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.taqman.data.TaqMan;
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
		super.search();
		if (isEvaluation) {
			itsEvaluatedProbes.addAll(itsFound);
			itsProbeErrors = getUnmatched().size();
			itsUnmatchedOligos.addAll(getUnmatched());
			if (itsPrimerEngine instanceof ConservedTaxaDesign) {
				evaluate((ConservedTaxaDesign) itsPrimerEngine);
				itsEvaluatedPrimers.addAll(itsFound);
				itsPrimerErrors = getUnmatched().size();
				for (Object o : getUnmatched()) if (!itsUnmatchedOligos.contains(o)) itsUnmatchedOligos.add(o);
			}
		}
	}

	/**
	 * Every aligned sequence gets the probes of the result sets at their alignment columns (start = column + 1,
	 * its own bases there), the first one checked; a probe carries its number within its set.
	 */
	protected void storeSeqResults(ConservedTaxaDesign d, List groups) {
		for (Object o : d.getAlignedSeqs()) {
			if (!(o instanceof AlignedSeqInfo)) continue;
			AlignedSeqInfo a = (AlignedSeqInfo) o;
			List taqMans = new ArrayList();
			for (int g = 0; g < groups.size(); g++) {
				List group = (List) groups.get(g);
				for (int i = 0; i < group.size(); i++) {
					Hit h = (Hit) group.get(i);
					String bases = basesOf(a, h.col, h.cols);
					TaqMan t = new TaqMan();
					t.setSeqNo(a.getSeqNo());
					t.setSequence(bases);
					t.setStartPos(h.col + 1);
					t.setLength(bases.length());
					t.setTm(tm(bases));
					t.setGCPer(gc(bases));
					t.setSetNo(g + 1);
					t.getMinimalSetProbeIDMap().put(Integer.valueOf(g + 1), Integer.valueOf(i + 1));
					taqMans.add(t);
				}
			}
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
