package com.braderen.oligoproject.probe.gui;

import com.braderen.oligoproject.print.gui.OligoPrintPanel;
import com.braderen.oligoproject.probe.data.ProbePrintParameters;

/** The probe columns of a printed report. */
public class ProbePrintPanel extends OligoPrintPanel
{
	public ProbePrintPanel(ProbePrintParameters params) { super("Probes", params); }
}
