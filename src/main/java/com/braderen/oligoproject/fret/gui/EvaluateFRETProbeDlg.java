/*
 * Collects the parameters for evaluating FRET probes already on a sequence: the base dialog gets a
 * fresh EvaluateFRETSearchParameters, and getParameters hands that same object back typed.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters for evaluating FRET probes the sequence already has. */
public class EvaluateFRETProbeDlg extends SearchParamDlg
{
	public EvaluateFRETProbeDlg(Component owner, Object oligoSearchParams, String help, String primerHelp, String probeHelp, String fretHelp,
			Object existingProbes)
	{
		super(owner, "Evaluate FRET Probes", help, new EvaluateFRETSearchParameters());
	}

	/**
	 * The cast holds only while itsParams is still the object this constructor gave the base.
	 */
	public EvaluateFRETSearchParameters getParameters() { return (EvaluateFRETSearchParameters) itsParams; }
}
