package com.braderen.pp.primer.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.tempstruct.data.TemplateStruct;
import com.braderen.pp.mutation.data.RSMutation;
import com.braderen.pp.primer.search.PrimerDesigner;

import java.util.List;

/**
 * The primer analysis of one sequence in the multiplex mode: the design of PrimerDesigner around
 * the sequence's mutation (or evaluation of a given primer pair), with its result list and error
 * message as the search managers read them.
 */
public class PPlexPrimerAnalysis extends PrimerDesigner {
	private List itsPrimerResultList;

	public PPlexPrimerAnalysis(String seq, RSMutation mutation, SearchProgressModel progress, PrimerParameters params,
			ReactionConditions conditions, SelectedSeqInfo seqInfo, AvoidRegions avoidRegions, TemplateStruct templateStruct) {
		super(seq, mutation, progress, params, conditions, seqInfo, (BindingChecker) avoidRegions, templateStruct);
	}

	/** Designs (or evaluates) the pairs; returns the number of error messages. */
	public int search() {
		design();
		itsPrimerResultList = itsPairs;
		return itsErrorCount;
	}

	/** The pairs found, best first. */
	public List genResultData() { return itsPairs; }
	public List getPrimerResultList() { return itsPrimerResultList; }
	public void setPrimerResultList(List list) { itsPrimerResultList = list; }
	public String getErrorMsg() { return itsMessage; }
	public int getNumErrorMsg() { return itsErrorCount; }
	public RSMutation getMutation() { return (RSMutation) itsMutation; }
	public void setIsEvalAnalysis(boolean isEval) { isEvaluateOnly = isEval; }
	public void setEvalSensePrimerBases(String bases) { itsSenseSeq = bases == null ? "" : bases; }
	public String getEvalSensePrimerBases() { return itsSenseSeq; }
	public void setEvalAntiSensePrimerBases(String bases) { itsAntisenseSeq = bases == null ? "" : bases; }
	public String getEvalAntiSensePrimerBases() { return itsAntisenseSeq; }
	public void setPrimerForCaptureProbe(boolean forProbe) { setProbeMode(forProbe); }
	public void setOrgSeq_Modified_SubStringOffset(int offset) { setOffset(offset); }
}
