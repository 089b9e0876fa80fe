/*
 * Builds the beacon search dialog on the shared alignment analysis dialog. The constructor hands
 * the sequence lists and beacon type to the parent, gives the beacon parameters the parent's
 * analysis parameters, and only then builds the dialog. Callers read the result through
 * getBeaconSearchParams.
 */
package com.braderen.msa.gui;

import com.braderen.common.beacon.data.BeaconSearchParameters;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** Molecular beacon search on an alignment: Set A (normal sequences) / Set B (special sequences) and analysis options. */
public class MSABeaconSearchDlg extends MSAAnalysisDlg {
	protected final BeaconSearchParameters itsParams = new BeaconSearchParameters();

	public MSABeaconSearchDlg(TopFrame frame, String beaconParFile, String primerParFile, Object searchParams, String helpFile,
			String advHelpFile, List alignedSeqs, int beaconType, List specialSeqNames, List normalSeqNames, List seqInfos) {
		this(frame, helpFile, advHelpFile, alignedSeqs, beaconType, specialSeqNames, normalSeqNames, seqInfos);
	}

	protected MSABeaconSearchDlg(TopFrame frame, String helpFile, String advHelpFile, List alignedSeqs, int beaconType,
			List specialSeqNames, List normalSeqNames, List seqInfos) {
		// The normal sequence names are passed as Set A and the special ones as Set B, in that
		// argument order.
		super(frame, "MSA Beacon Search", new MSAAnalysisParameters(), union(alignedSeqs, seqInfos), normalSeqNames, specialSeqNames,
				beaconType, helpFile, advHelpFile);
		// Done before buildDialog, so the beacon parameters hold the analysis parameters before
		// the dialog is laid out.
		itsParams.setMSAAnalysisParams(itsMSAParams);
		buildDialog();
	}

	public BeaconSearchParameters getBeaconSearchParams() { return itsParams; }
}
