/*
 * Wraps the shared alignment analysis dialog for the expression probe search. The reference names
 * become the sequence list, the included names become Set A and the other names Set B, and the
 * search type goes to the parent. The probe parameters are given the parent's analysis parameters
 * before the dialog is built.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.probe.data.MSAProbeSearchParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** Expression probe search on an alignment: Set A / Set B split and analysis options (search type 0 taxa, 1 species, 2 cross species). */
public class MSAProbeSearchDlg extends MSAAnalysisDlg {
	private final MSAProbeSearchParameters itsParams;

	public MSAProbeSearchDlg(TopFrame frame, int alignedSeqCount, Object searchParams, List featureInfo, List setAData, List alignedSeqs,
			int[] setARows, int[] setBRows, String helpFile, String advHelpFile, String helpFile2, String advHelpFile2, List refNames,
			int searchType, List otherSeqNames, List includedSeqNames) {
		super(frame, "MSA Probe Search", new MSAAnalysisParameters(), refNames, includedSeqNames, otherSeqNames, searchType, helpFile, advHelpFile);
		itsParams = new MSAProbeSearchParameters();
		itsParams.setMSAAnalysisParams(itsMSAParams);
		buildDialog();
	}

	public Object getParameters() { return itsParams; }
}
