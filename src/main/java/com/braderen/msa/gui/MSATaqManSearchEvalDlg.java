/*
 * Adds two checkboxes, both on at first, for evaluating probes and primer pairs. Their states are
 * copied into the analysis parameters when values are stored.
 */
package com.braderen.msa.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;
import javax.swing.JCheckBox;

/** Evaluation of the stored TaqMan probes and primer pairs against a new Set A / Set B split. */
public class MSATaqManSearchEvalDlg extends MSATaqManSearchDlg {
	/**
	 * Left without initializers because addOptions assigns them during the parent constructor; an
	 * initializer would run later and reset them to null.
	 */
	private JCheckBox itsProbeChk, itsPrimerChk;

	public MSATaqManSearchEvalDlg(TopFrame frame, int maxRatingCount, Object searchParams, List screeningStatus, List runLengths,
			List alignedSeqs, int[] positiveRatings, int[] negativeRatings, String description, String paramFile, String helpFile,
			String advHelpFile, List seqNames, int type, List probeOnlySeqNames, List primerSeqNames) {
		super(frame, maxRatingCount, searchParams, screeningStatus, runLengths, alignedSeqs, positiveRatings, negativeRatings, description,
				paramFile, helpFile, advHelpFile, seqNames, type, probeOnlySeqNames, primerSeqNames);
	}

	protected void addOptions() {
		itsProbeChk = new JCheckBox("Evaluate probes", true);
		itsPrimerChk = new JCheckBox("Evaluate primer pairs", true);
		itsExtraPanel.add(itsProbeChk);
		itsExtraPanel.add(itsPrimerChk);
	}

	protected boolean storeValues() {
		itsMSAParams.setEvalProbe(itsProbeChk.isSelected());
		itsMSAParams.setEvalPrimerPair(itsPrimerChk.isSelected());
		// Both flags are written first. The method returns false only when both boxes are cleared.
		return itsProbeChk.isSelected() || itsPrimerChk.isSelected();
	}
}
