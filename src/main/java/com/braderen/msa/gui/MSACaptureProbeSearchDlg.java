/*
 * Sets up the capture probe search dialog on the shared alignment analysis dialog, with the
 * accession in the title and the caller's Set A and Set B lists passed through. When values are
 * stored, the search range runs from position 1 to the length of the longest aligned sequence, so
 * the design spans the whole alignment.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import java.util.List;

/** Capture probe search on an alignment: Set A / Set B split and analysis options; the design range is the whole alignment. */
public class MSACaptureProbeSearchDlg extends MSAAnalysisDlg {
	private final CaptureProbeSearchParameters itsParams = new CaptureProbeSearchParameters();
	private final List itsSeqs;

	public MSACaptureProbeSearchDlg(TopFrame frame, String accession, List statusValues, List seqInfos, String probeParFile,
			String primerParFile, String primerParFile2, String helpIndex, int searchKind, List setA, List setB) {
		super(frame, "MSA Capture Probe Search - " + accession, new MSAAnalysisParameters(), seqInfos, setA, setB, searchKind,
				probeParFile, helpIndex);
		itsSeqs = seqInfos;
		itsParams.setMSAAnalysisParams(itsMSAParams);
		buildDialog();
	}

	protected boolean storeValues() {
		int len = 0;
		// Only AlignedSeqInfo entries count toward the longest bases string. For lengths 120 and
		// 118 the end position becomes 120.
		for (Object o : itsSeqs) if (o instanceof AlignedSeqInfo) len = Math.max(len, ((AlignedSeqInfo) o).getSeqBases().toString().length());
		itsParams.setSequenceStartPos(1);
		// With no aligned sequences, len stays 0 and the end position is left unchanged.
		if (len > 0) itsParams.setSequenceEndPos(len);
		return true;
	}

	public Object getParameters() { return itsParams; }
}
