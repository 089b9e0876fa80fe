/*
 * Capture probe search over the pathogen alignment whose setters map this manager's names onto the
 * MSACaptureProbeSearch ones. The master sequence number becomes the aligned sequence number. The
 * oligo verifier becomes the search engine only when it is an OligoSearchEngine.
 */
package com.braderen.msa.captureprobe.manager;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.msa.verifier.IMSAOligoVerifier;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.msa.search.probe.MSACaptureProbeSearch;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import java.util.List;
import javax.swing.table.TableModel;

/** Capture probe search on the pathogen alignment, with the oligo verifier as the design. */
public class CaptureProbePathogenAnaMng extends MSACaptureProbeSearch {
	/**
	 * -1 until setMasterSeqTableIndex is called; nothing in this class reads it.
	 */
	private int itsMasterSeqTableIndex = -1;

	public CaptureProbePathogenAnaMng(List seqs, SearchProgressModel progress, ReactionConditions rc, TableModel statusModel,
			int searchKind, CaptureProbeSearchParameters params, boolean multiplex, int masterSetNo, boolean evaluation) {
		super(seqs, progress, rc, statusModel, searchKind, params, multiplex, masterSetNo, evaluation);
	}

	public void setMasterSeqTableIndex(int index) { itsMasterSeqTableIndex = index; }
	public void setNo_SelSequences_To_Design(boolean b) { setNoSelSeqForDesign(b); }
	public void setSeqAndOligoPropsInfoList_Eval(List list) { setSeqAndOligoPropsInfoList(list); }
	public void setMasterSeqNo(int seqNo) { setAlignedSeqNo(seqNo); }

	public void setOligoVarifier(IMSAOligoVerifier verifier) {
		// A verifier that is not an OligoSearchEngine leaves the current engine unchanged.
		if (verifier instanceof OligoSearchEngine) setSearchEngine((OligoSearchEngine) verifier);
	}
}
