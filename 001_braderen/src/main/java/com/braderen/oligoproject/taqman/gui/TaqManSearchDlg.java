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
		super(owner, "TaqMan Search", help, new TaqManSearchParameters(1));
		addSearchTypes("Standard", "Selected Sequences");
	}
}
