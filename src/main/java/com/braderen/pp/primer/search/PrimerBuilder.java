package com.braderen.pp.primer.search;

import com.braderen.common.general.data.ProgressStep;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.util.List;

/**
 * The primer search of one sequence for the primer search task: the design of PrimerDesigner,
 * with its progress on a progress step, a status (0 found, else failed) and an evaluate-only mode
 * for given sense and antisense primers.
 */
public class PrimerBuilder extends PrimerDesigner {
	private final ProgressStep itsStep;
	private boolean isVerbose = false;

	public PrimerBuilder(String seq, MutationFeature mutation, ProgressStep step, PrimerParameters params,
			ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker, TemplateStruct templateStruct) {
		super(seq, mutation, null, params, conditions, seqInfo, checker, templateStruct);
		itsStep = step;
	}

	public int search() {
		int status = design();
		if (isVerbose) System.out.println("PrimerBuilder: " + itsPairs.size() + " pairs " + itsMessage);
		return status;
	}

	protected void report(int done, int total) {
		if (itsStep != null) itsStep.updateCurrentValue((int) ((long) itsStep.getMaxValue() * done / Math.max(1, total)));
	}

	public int getStatus() { return itsErrorCount; }
	public List getAcceptedPairs() { return itsPairs; }
	public void setVerbose(boolean verbose) { isVerbose = verbose; }
	public void setEvaluateOnly(boolean evaluateOnly) { isEvaluateOnly = evaluateOnly; }
	public void setSensePrimerSeq(String seq) { itsSenseSeq = seq == null ? "" : seq; }
	public void setAntisensePrimerSeq(String seq) { itsAntisenseSeq = seq == null ? "" : seq; }
	public MutationFeature getFeature() { return itsMutation; }

	/** The sense primer of the best pair (or the given one). */
	public String getSenseSeq() {
		return itsPairs.isEmpty() ? itsSenseSeq : ((PrimerPair) itsPairs.get(0)).getSensePrimer().getBases();
	}

	/** The antisense primer of the best pair (or the given one). */
	public String getAntisenseSeq() {
		return itsPairs.isEmpty() ? itsAntisenseSeq : ((PrimerPair) itsPairs.get(0)).getAntiSensePrimer().getBases();
	}
}
