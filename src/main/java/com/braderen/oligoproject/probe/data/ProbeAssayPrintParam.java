package com.braderen.oligoproject.probe.data;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/** Report preferences of the TaqMan / probe assays. */
public class ProbeAssayPrintParam extends OligoAssayPrintParam
{
	/** The column group the TaqMan reports read for the probe columns (TaqManResultController.buildReport). */
	public static final Integer PROBE_COLUMNS = 4;

	public ProbeAssayPrintParam() { super(new ProbePrintParameters()); }

	/** As for the other assays, with the probe columns chosen (none chosen: all of the probe table) under their group. */
	public ReportInfo getReportInfo(int searchParamToInclude, boolean blastParamToInclude)
	{
		ReportInfo info = super.getReportInfo(searchParamToInclude, blastParamToInclude);
		info.put(PROBE_COLUMNS, columns(getProbeParameters(), null));
		return info;
	}
}
