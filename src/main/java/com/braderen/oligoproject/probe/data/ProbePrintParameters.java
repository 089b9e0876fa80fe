package com.braderen.oligoproject.probe.data;

import com.braderen.oligoproject.print.data.PrintParameters;

/** Print parameters of the probe (TaqMan) part of a report. */
public class ProbePrintParameters extends PrintParameters
{
}
