package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.EvalOligoTable;
import com.braderen.pp.primer.data.EvalPrimerParameters;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

/**
 * Evaluates given primer pairs on the selected sequences and multiplexes them: the user enters a
 * sense and an antisense primer per sequence; the search evaluates them, designs primers for the
 * sequences without (or, when asked, with failing) primers, and builds the multiplex sets.
 */
public class PrimerEvaluateAndMuxDlg extends EvalPrimerParamDlg {
	private final EvalOligoTable itsOligoTable;
	private final JCheckBox itsDesignChk;

	/** title is the kind of primers the sequence filter chose: "Mutation Flanking Primers" or "Primers". */
	public PrimerEvaluateAndMuxDlg(TopFrame frame, boolean isMultiplexSet, boolean hasMultipleMutants, int seqCount,
			int eligibleCount, String setName, String helpFile, String advHelpIndex, String title) {
		super(frame, "Evaluate and multiplex: " + title, new EvalPrimerParameters(), isMultiplexSet, "Mutation Flanking Primers".equals(title), seqCount,
				setName, helpFile, advHelpIndex);
		itsOligoTable = new EvalOligoTable(frame.getSelectedSeqInfo(), new String[] { "Sense primer", "Antisense primer" });
		addRow(null, new JScrollPane(itsOligoTable));
		itsDesignChk = addCheck("Design primers for sequences whose primers are not given or fail", true);
		itsMultiplexChk.setSelected(true);
		layoutForm();
	}

	protected boolean storeValues() {
		if (!super.storeValues()) return false;
		EvalPrimerParameters params = (EvalPrimerParameters) itsPrimerSearchParams;
		params.setSensePrimerSeqList(itsOligoTable.getOligos(1));
		params.setAntisensePrimerSeqList(itsOligoTable.getOligos(2));
		return true;
	}

	/** The run is always made: it evaluates the given primers and multiplexes them. */
	public boolean isToDesignOnEvalErrorSequences() {
		return itsOption == 0;
	}

	/** True when no new primers are to be designed, only the given ones evaluated. */
	public boolean isNo_SelSeq_For_Design() {
		return !itsDesignChk.isSelected();
	}

	public ArrayList getDesignSeqList() {
		return itsOligoTable.getSeqInfos();
	}

	/** The given oligos per sequence (one entry per row); the search evaluates them and adds its outcome. */
	public List getSeqAndOligoPropsInfoList_Eval() {
		return itsOligoTable.getSeqAndOligoPropsInfoList();
	}
}
