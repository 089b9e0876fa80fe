package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the primer search for beacon assays, with search ranges per sequence. */
public class BeaconOptPrimerSearchDlg extends SearchParamDlg
{
	public BeaconOptPrimerSearchDlg(Component owner, int seqCount, Object analyzedSeqColumns, Object accNumColumns, Object analyzedIndexes,
			Object notAnalyzedIndexes, String help, String advancedHelp, String primerHelp)
	{
		super(owner, "Primer Search", help, new PrimerParameters());
		addRanges(seqCount, null, null);
	}
}
