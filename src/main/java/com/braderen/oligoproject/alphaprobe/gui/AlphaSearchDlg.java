package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the AlphaScreen probe search (for the selected sequence or for all). */
public class AlphaSearchDlg extends SearchParamDlg
{
	public AlphaSearchDlg(Component owner, boolean singleSequence, String help)
	{
		super(owner, singleSequence ? "AlphaScreen Probe Search - Selected Sequence" : "AlphaScreen Probe Search", help, new AlphaSearchParameters());
	}
}
