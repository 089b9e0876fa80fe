package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

/** The primer search of the multiplex mode: the primer parameters for designing on the selected sequences. */
public class PPlexPrimerSearchDlg extends EvalPrimerParamDlg {

	public PPlexPrimerSearchDlg(TopFrame frame, boolean isMultiplexSet, boolean hasMutations, int seqCount,
			int eligibleCount, String setName, String helpFile, String advHelpIndex) {
		super(frame, "Primer search (" + eligibleCount + " of " + seqCount + " sequences)", new PPlexPrimerParameters(),
				isMultiplexSet, hasMutations, seqCount, setName, helpFile, advHelpIndex);
		addWindowListener(new PrimerSearchWindowListener(this));
		layoutForm();
	}
}
