package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters for evaluating the TaqMan probes and primers a sequence already has. */
public class EvaluateTaqManDlg extends SearchParamDlg
{
	public EvaluateTaqManDlg(Component owner, Object primerParams, String seqType, int type, String help, String primerHelp, String taqManHelp,
			String mainHelp, Object primers)
	{
		super(owner, "Evaluate TaqMan", help, new EvaluateTaqManSearchParameters());
	}

	public EvaluateTaqManSearchParameters getParameters() { return (EvaluateTaqManSearchParameters) itsParams; }
}
