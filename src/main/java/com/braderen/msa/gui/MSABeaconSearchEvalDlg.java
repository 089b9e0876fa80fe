package com.braderen.msa.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** Evaluation of the stored beacons against a new Set A / Set B split. */
public class MSABeaconSearchEvalDlg extends MSABeaconSearchDlg {
	public MSABeaconSearchEvalDlg(TopFrame frame, String beaconParFile, String primerParFile, String helpFile, String advHelpFile,
			List alignedSeqs, int beaconType, List specialSeqNames, List normalSeqNames, List seqInfos) {
		super(frame, helpFile, advHelpFile, alignedSeqs, beaconType, specialSeqNames, normalSeqNames, seqInfos);
		setTitle("MSA Beacon Evaluation");
	}
}
