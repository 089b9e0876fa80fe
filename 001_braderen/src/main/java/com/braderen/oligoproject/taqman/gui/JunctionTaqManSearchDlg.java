package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the TaqMan search with primers or probe across exon junctions. */
public class JunctionTaqManSearchDlg extends SearchParamDlg
{
	public JunctionTaqManSearchDlg(Component owner, int maxRatingCount, Object seqInfoList, String help, String junctionHelp, String advancedHelp,
			Object junctionList)
	{
		super(owner, "TaqMan Junction Search", junctionHelp, new TaqManSearchParameters(1));
		addSearchTypes("Primer on junction", "Probe on junction");
	}
}
