package com.braderen.pp.primer.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.multiplexing.data.PPlexSetInfo;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

/** The primer search of the multiplex mode: the primer parameters for designing on the selected sequences. */
public class PPlexPrimerSearchDlg extends EvalPrimerParamDlg {

	/**
	 * isPreviousMultiplexed: the sequences are in a multiplex set already. Mutation flanking primers are proposed for a
	 * relaunch of a mutation flanking set (its kind, 7), and for a new search of sequences that have mutations.
	 */
	public PPlexPrimerSearchDlg(TopFrame frame, boolean isMultiplexSet, boolean isPreviousMultiplexed, int seqCount,
			int eligibleCount, String setName, String helpFile, String advHelpIndex) {
		super(frame, "Primer search (" + eligibleCount + " of " + seqCount + " sequences)", new PPlexPrimerParameters(),
				isMultiplexSet, isMultiplexSet ? ((PPlexSetInfo) ((ALTopFrame) frame).getSelectedPPlexSetInfo().get(0)).getSetType() == 7
				: AppData.getMutationDb().hasMutations(frame.getSelectedSeqInfo()), seqCount, setName, helpFile, advHelpIndex);
		addWindowListener(new PrimerSearchWindowListener(this));
		layoutForm();
	}
}
