package com.braderen.oligoproject.probe.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/** Report preferences of the TaqMan / probe assays. */
public class ProbeAssayPrintParam extends OligoAssayPrintParam
{
	public ProbeAssayPrintParam() { super(new ProbePrintParameters()); }
}
