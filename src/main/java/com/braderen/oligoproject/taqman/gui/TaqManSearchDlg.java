package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the TaqMan assay search. */
public class TaqManSearchDlg extends SearchParamDlg
{
	public TaqManSearchDlg(Component owner, int maxRatingCount, Object primerParams, Object screeningStatus, Object highlightedStatus,
			Object seqInfoList, Object positiveSetRatings, Object negativeSetRatings, Object home, String help, String advancedHelp)
	{
		// home 1 is the MGB search of the main window, 0 the standard one; the parameters carry it as the TaqMan type
		super(owner, Integer.valueOf(1).equals(home) ? "TaqMan MGB Search" : "TaqMan Search", help, new TaqManSearchParameters(1, Integer.valueOf(1).equals(home) ? 1 : 0));
		addSearchTypes("Standard", "Selected Sequences");
	}
}
