package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the SYBR Green primer search across exon junctions. */
public class JunctionSYBRPrimerSearchDlg extends SearchParamDlg
{
	public JunctionSYBRPrimerSearchDlg(Component owner, Object junctions, String help, String advancedHelp, String primerHelp, String junctionHelp)
	{
		super(owner, "SYBR Green Junction Primer Search", junctionHelp, new PrimerParameters());
	}
}
