package com.braderen.oligoproject.beacon.data;

import com.braderen.oligoproject.print.data.PrintParameters;

/** Print parameters of the beacon part of a report. */
public class BeaconPrintParameters extends PrintParameters
{
}
