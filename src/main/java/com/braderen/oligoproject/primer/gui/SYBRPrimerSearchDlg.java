package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the SYBR Green primer search, with a search range per sequence. */
public class SYBRPrimerSearchDlg extends SearchParamDlg
{
	public SYBRPrimerSearchDlg(Component owner, int seqCount, Object templateNotDone, Object blastNotDone, int[] starts, int[] ends, String help,
			String advancedHelp, String primerHelp)
	{
		super(owner, "SYBR Green Primer Search", help, new PrimerParameters());
		addRanges(seqCount, null, null); // the int arrays are status table rows, not ranges: whole sequences by default
	}
}
