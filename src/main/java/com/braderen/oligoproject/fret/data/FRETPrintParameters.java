package com.braderen.oligoproject.fret.data;

import com.braderen.oligoproject.print.data.PrintParameters;

/** Print parameters of the FRET probe part of a report. */
public class FRETPrintParameters extends PrintParameters
{
}
