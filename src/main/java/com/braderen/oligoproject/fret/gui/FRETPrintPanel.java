package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.fret.data.FRETPrintParameters;
import com.braderen.oligoproject.print.gui.OligoPrintPanel;

/** The FRET probe columns of a printed report. */
public class FRETPrintPanel extends OligoPrintPanel
{
	public FRETPrintPanel(FRETPrintParameters params) { super("FRET Probes", params); }
}
