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
			List unsearched, List searched) {
		// before any search every sequence is in Set A; after one, the sequences searched (Set A) stay in Set A
		super(frame, "MSA SYBR Green Search", new MSAAnalysisParameters(), union(seqNames, alignedSeqInfos, unsearched, searched),
				searched.isEmpty() ? unsearched : searched, searched.isEmpty() ? searched : unsearched, searchType, helpFile, paramFile);
		itsParams = new MSASYBRGreenSearchParameters();
		itsParams.setMSAAnalysisParams(itsMSAParams);
		buildDialog();
	}

	public Object getParameters() { return itsParams; }
}
