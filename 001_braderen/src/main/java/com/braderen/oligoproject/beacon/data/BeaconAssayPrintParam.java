package com.braderen.oligoproject.beacon.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/** Report preferences of the molecular beacon assay. */
public class BeaconAssayPrintParam extends OligoAssayPrintParam
{
	public BeaconAssayPrintParam() { super(new BeaconPrintParameters()); }
}
