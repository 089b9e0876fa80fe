package com.braderen.oligoproject.primer.data;

import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/** Report preferences of the SYBR Green primer assay (no probe part). */
public class SYBRAssayPrintParam extends OligoAssayPrintParam
{
}
