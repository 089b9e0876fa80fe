package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import javax.swing.JTextField;

/**
 * Parameters for evaluating a TaqMan probe and primers the user gives (type 0 standard, 1 MGB): the oligos, whether the
 * primer pair and the probe are evaluated (the rest is designed), and the search parameters.
 */
public class EvaluateTaqManDlg extends SearchParamDlg
{
	public EvaluateTaqManDlg(Component owner, Object primerParams, String seqType, int type, String help, String primerHelp, String taqManHelp,
			String mainHelp, Object primers)
	{
		super(owner, type == 1 ? "Evaluate TaqMan MGB" : "Evaluate TaqMan", help, new EvaluateTaqManSearchParameters(1, type));
		final JTextField sense = addText("Sense primer", "");
		final JTextField antisense = addText("Antisense primer", "");
		final JTextField probe = addText("TaqMan probe", "");
		onApply(() -> getParameters().setGivenOligos(sense.getText(), antisense.getText(), probe.getText()));
	}

	public EvaluateTaqManSearchParameters getParameters() { return (EvaluateTaqManSearchParameters) itsParams; }
}
