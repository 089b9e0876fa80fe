package com.braderen.pp.aspe.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.aspe.data.EvalASPEParameters;
import com.braderen.pp.general.gui.EvalOligoTable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

/**
 * Evaluates given ASPE primers on the selected sequences and multiplexes them: the user enters a
 * primer per sequence; the search evaluates them, designs primers for the sequences without (or,
 * when asked, with failing) primers, and builds the multiplex sets.
 */
public class ASPEEvaluateAndMuxDlg extends ASPESearchDlg {
	private final EvalOligoTable itsOligoTable;
	private final JCheckBox itsDesignChk;

	public ASPEEvaluateAndMuxDlg(TopFrame frame, String oligoName, boolean isEditing, boolean searchForMutants, String setLabel, String helpFile) {
		super(frame, "Evaluate and multiplex: " + oligoName, new EvalASPEParameters(), isEditing, setLabel, helpFile);
		// a primer per selected mutation of the sequences, as the ASPE search takes them
		itsOligoTable = new EvalOligoTable(isEditing ? frame.getSelectedSeqInfo() : frame.getSelectedSeqInfo_ForSelectedMutantsOnly(), new String[] { oligoName + " primer" });
		addRow(null, new JScrollPane(itsOligoTable));
		itsDesignChk = addCheck("Design primers for sequences whose primers are not given or fail", true);
		itsMultiplexChk.setSelected(true);
		layoutForm();
	}

	protected boolean storeValues() {
		if (!super.storeValues()) return false;
		((EvalASPEParameters) itsParams).setASPEList(itsOligoTable.getOligos(1));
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
