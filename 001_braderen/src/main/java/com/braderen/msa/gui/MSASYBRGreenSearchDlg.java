package com.braderen.msa.gui;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.primer.data.MSASYBRGreenSearchParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** SYBR Green primer search on an alignment: Set A / Set B split and analysis options. */
public class MSASYBRGreenSearchDlg extends MSAAnalysisDlg {
	protected final MSASYBRGreenSearchParameters itsParams;

	public MSASYBRGreenSearchDlg(TopFrame frame, int seqCount, Object searchParams, List statusRows, List alignedSeqInfos, List seqList,
			int[] rows, int[] cols, String helpFile, String paramFile, String helpFile2, String paramFile2, List seqNames, int searchType,
			List setA, List setB) {
		super(frame, "MSA SYBR Green Search", new MSAAnalysisParameters(), union(seqNames, alignedSeqInfos, setA, setB), setA, setB,
				searchType, helpFile, paramFile);
		itsParams = new MSASYBRGreenSearchParameters();
		itsParams.setMSAAnalysisParams(itsMSAParams);
		buildDialog();
	}

	public Object getParameters() { return itsParams; }
}
