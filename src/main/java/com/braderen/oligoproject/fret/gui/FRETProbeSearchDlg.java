package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the FRET probe search on a sequence of the given length. */
public class FRETProbeSearchDlg extends SearchParamDlg
{
	public FRETProbeSearchDlg(Component owner, int seqLength, boolean isSnp, Object oligoSearchParams, Object senseRowLabels,
			Object antisenseRowLabels, Object senseStarts, Object senseLengths, String help, String primerHelp, String probeHelp)
	{
		super(owner, "FRET Probe Search (" + seqLength + " bp" + (isSnp ? ", SNP" : "") + ")", help, new FRETSearchParameters());
	}
}
