package com.braderen.msa.gui;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

/**
 * Evaluates the stored capture probes on the aligned sequences (Set A) and optionally designs new probes for
 * the sequences the evaluation failed on.
 */
public class MSACaptureProbeEvaluateAndMuxDlg extends MSAAnalysisDlg {
	private final CaptureProbeSearchParameters itsParams = new CaptureProbeSearchParameters();
	private final List itsSeqInfos;
	private final JCheckBox itsDesignChk = new JCheckBox("Design probes for the sequences that fail the evaluation", true);
	private final JCheckBox itsAllChk = new JCheckBox("Design on all sequences when none is selected", false);

	public MSACaptureProbeEvaluateAndMuxDlg(TopFrame frame, boolean keepExistingSet, boolean alignedSeqSelected, int selectedCount,
			int totalCount, String setName, String helpFile, String helpIndex, String constraintName, List seqInfos) {
		super(frame, "Evaluate " + constraintName + (setName == null || setName.length() == 0 ? "" : " - " + setName),
				new MSAAnalysisParameters(), seqInfos, seqInfos, null, 1, helpFile, helpIndex);
		itsSeqInfos = seqInfos == null ? new ArrayList() : seqInfos;
		itsParams.setMSAAnalysisParams(itsMSAParams);
		itsExtraPanel.add(new JLabel(selectedCount + " of " + totalCount + " sequences confirmed"));
		itsExtraPanel.add(itsDesignChk);
		itsExtraPanel.add(itsAllChk);
		buildDialog();
	}

	public boolean isToDesignOnEvalErrorSequences() { return itsDesignChk.isSelected(); }
	public boolean isNo_SelSeq_For_Design() { return itsAllChk.isSelected(); }
	public CaptureProbeSearchParameters getCaptureProbeSearchParameters() { return itsParams; }

	/** The sequences (of those given) that are in Set A and get probes designed. */
	public ArrayList getDesignSeqList() {
		ArrayList l = new ArrayList();
		List a = setA();
		for (Object o : itsSeqInfos) if (a.contains(names(java.util.Collections.singletonList(o)).get(0))) l.add(o);
		return l;
	}

	/** Names of the Set A sequences with the evaluation choices, handed to the design run. */
	public List getSeqAndOligoPropsInfoList_Eval() { return setA(); }
}
