package com.braderen.oligoproject.fret.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/** Report preferences of the FRET assay. */
public class FRETAssayPrintParam extends OligoAssayPrintParam
{
	public FRETAssayPrintParam() { super(new FRETPrintParameters()); }
}
