package com.braderen.oligoproject.probe.gui;

import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the expression probe search, for the selected or for all sequences. */
public class ProbeSearchDlg extends SearchParamDlg
{
	public ProbeSearchDlg(Component owner, int rowCount, Object selectedSeqs, boolean searchEnabled, boolean searchSelected, String help, String advancedHelp)
	{
		super(owner, "Probe Search", help, new ProbeParameters());
		addSearchTypes(searchSelected ? new String[] { "Selected", "All" } : new String[] { "All", "Selected" });
	}
}
