package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.captureprobe.data.EvalCaptureProbeParameters;
import com.braderen.pp.general.gui.EvalOligoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

/**
 * Evaluates given capture probes on the selected sequences and multiplexes them: the user enters
 * a probe per sequence; the search evaluates them, designs probes for the sequences without (or,
 * when asked, with failing) probes, and builds the multiplex sets.
 */
public class CaptureProbeEvaluateAndMuxDlg extends CaptureProbeSearchDlg {
	private final EvalOligoTable itsOligoTable;
	private final JCheckBox itsDesignChk;

	public CaptureProbeEvaluateAndMuxDlg(TopFrame frame, boolean isMultiplexSet, boolean hasMutations, int seqCount,
			int designCount, String setName, String helpFile, String advHelpIndex, String oligoName) {
		super(frame, "Evaluate and multiplex: " + oligoName, isMultiplexSet, hasMutations, setName, helpFile);
		itsOligoTable = new EvalOligoTable(hasMutations ? frame.getSelectedSeqInfo_ForSelectedMutantsOnly() : frame.getSelectedSeqInfo(), new String[] { oligoName });
		addRow(null, new JScrollPane(itsOligoTable));
		itsDesignChk = addCheck("Design probes for sequences whose probes are not given or fail", true);
		layoutForm();
	}

	protected boolean storeValues() {
		if (!super.storeValues()) return false;
		CaptureProbeParameters p = itsParams.getCaptureProbeParameters();
		EvalCaptureProbeParameters eval = new EvalCaptureProbeParameters();
		eval.setMinLength(p.getMinLength());
		eval.setMaxLength(p.getMaxLength());
		eval.setTmTolerance(p.getTmTolerance());
		eval.setMaxBasesFromCenter(p.getMaxBasesFromCenter());
		eval.setMaxMismatchFromCenter(p.getMaxMismatchFromCenter());
		eval.setSequenceType(p.getSequenceType());
		eval.setOutputSenseProbe(itsSenseChk.isSelected());
		eval.setOutputAntiSenseProbe(!itsSenseChk.isSelected());
		eval.setMultiplex(p.isMultiplex());
		eval.setMultiplexSetName(p.getMultiplexSetName());
		eval.setMultiplexDGlimit(p.getMultiplexDGlimit());
		eval.setAlternateOligoCount(p.getAlternateOligoCount());
		eval.setProbeSeqList(itsOligoTable.getOligos(1));
		itsParams.setEvalCaptureProbeParameters(eval);
		return true;
	}

	public CaptureProbeSearchParameters getCaptureProbeSearchParameters() {
		return itsParams;
	}

	/** The run is always made: it evaluates the given probes and multiplexes them. */
	public boolean isToDesignOnEvalErrorSequences() {
		return itsOption == 0;
	}

	/** True when no new probes are to be designed, only the given ones evaluated. */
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
