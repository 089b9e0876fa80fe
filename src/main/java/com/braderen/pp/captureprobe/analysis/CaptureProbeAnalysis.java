package com.braderen.pp.captureprobe.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.binding.DefaultBindingChecker;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.pp.captureprobe.data.CaptureProbeInfo;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.ProbeLists;
import com.braderen.pp.captureprobe.search.CaptureProbeDesigner;
import com.braderen.pp.multiplexing.algo.MultiplexingOligoAlgo;
import com.braderen.pp.mutation.data.RSMutation;

import java.util.List;

/**
 * The capture probe analysis of one sequence in the multiplex mode: the design of
 * CaptureProbeDesigner (around the sequence's mutation, along the whole sequence, or the
 * evaluation of a given probe), with its results as CaptureProbeInfo and its messages as the
 * search managers read them.
 */
public class CaptureProbeAnalysis {
	private final CaptureProbeDesigner itsDesigner;
	private final RSMutation itsMutation;
	private boolean isEvalAnalysis = false;
	private String itsEvalProbeBases = "";

	public CaptureProbeAnalysis(String seq, RSMutation mutation, SearchProgressModel progress, CaptureProbeParameters params,
			ReactionConditions conditions, SelectedSeqInfo seqInfo, AvoidRegions avoidRegions) {
		itsMutation = mutation;
		itsDesigner = new CaptureProbeDesigner(seq, mutation, MultiplexingOligoAlgo.steps(progress), params, conditions,
				seqInfo, new DefaultBindingChecker());
	}

	/** Runs the design (or, for an evaluation, rates the given probe); returns its status. */
	public int search() {
		itsDesigner.setMutantSearch(isEvalAnalysis);
		if (isEvalAnalysis) itsDesigner.setTarget(itsEvalProbeBases);
		return itsDesigner.runSearch();
	}

	/** Collects the probes found (wild probes with their mutants for a mutation). */
	public void createCaptureProbeObjects() {
		itsDesigner.storeResults();
	}

	/** Takes the given wild probes of the strand (0 sense, 1 antisense) and builds their mutants. */
	public void createCaptureProbeObjects(int oligoType, List wildProbes) {
		itsDesigner.storeResultsFrom(oligoType, wildProbes);
	}

	/** Collects the probes found per probe length, for multiplexing. */
	public void createCaptureProbeObjectsForMux() {
		itsDesigner.setProbeResultsOfIndex();
	}

	public CaptureProbeInfo getCaptureProbeInfoObj() {
		return new CaptureProbeInfo(itsDesigner.getProbeResult());
	}

	public CaptureProbeInfo[] getCaptureProbeInfoArray() {
		ProbeLists[] lists = itsDesigner.getProbeResults();
		CaptureProbeInfo[] infos = new CaptureProbeInfo[lists.length];
		for (int i = 0; i < lists.length; i++) infos[i] = new CaptureProbeInfo(lists[i]);
		return infos;
	}

	public String getErrorMsg() { return itsDesigner.getMessage(); }
	public void setErrorMsg(String msg) { itsDesigner.setMessage(msg); }
	public int getNumErrorMsg() { return itsDesigner.getErrorCount(); }
	public RSMutation getMutation() { return itsMutation; }
	public boolean isEvalAnalysis() { return isEvalAnalysis; }
	public void setIsEvalAnalysis(boolean isEval) { isEvalAnalysis = isEval; }
	public String getEvalProbeBases() { return itsEvalProbeBases; }
	public void setEvalProbeBases(String bases) { itsEvalProbeBases = bases == null ? "" : bases; }
	/** False when the evaluated probe does not cover the mutation, so no mutant can be built. */
	public boolean isMutantProbeEvalPossible() { return itsDesigner.isValid(); }
	public void setOrgSeq_Modified_SubStringOffset(int offset) { itsDesigner.setOffset(offset); }
}
