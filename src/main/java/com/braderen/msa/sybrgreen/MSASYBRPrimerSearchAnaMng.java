package com.braderen.msa.sybrgreen;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.MSASYBRGreenSearchParameters;
import com.braderen.msa.search.MsaSearchTask;
import java.util.List;
import java.util.Map;
import javax.swing.table.TableModel;

/** SYBR Green primer search (mode 3) checked by a primer verifier; evaluation mode (1) reports the primers loaded for it. */
public class MSASYBRPrimerSearchAnaMng extends MsaSearchTask {

	public MSASYBRPrimerSearchAnaMng(List seqs, SearchProgressModel progress, ReactionConditions rc, TableModel statusModel,
			MSASYBRGreenSearchParameters params, List maxLifeTimes, List lifeTimes, int evaluationMode) {
		super(seqs, progress, rc, statusModel, params, evaluationMode == 1, 3);
	}

	public void setMSAPrimerVarifier(IMSAOligoVerifier verifier) {
		if (verifier instanceof OligoSearchEngine) setSearchEngine((OligoSearchEngine) verifier);
	}

	public void setMSAAnalysisParam(MSAAnalysisParameters params) { setAnalysisParams(params); }
	public void setMasterSeqNo(int seqNo) { setAlignedSeqNo(seqNo); }

	/** Number of primers evaluated (found again) in evaluation mode. */
	public int getEvaluatedPPCount() { return itsFound.size(); }
	/** Primers found (search) or evaluated (evaluation). */
	public List getPropertiesList() { return itsFound; }
	/** Sequence name to the evaluated primers that detect it. */
	public Map getSeqOligoMap() { return getSeqOligoMapInternal(); }
}
