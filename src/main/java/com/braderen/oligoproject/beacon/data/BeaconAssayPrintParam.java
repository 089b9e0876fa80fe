package com.braderen.oligoproject.beacon.data;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;

/** Report preferences of the molecular beacon assay. */
public class BeaconAssayPrintParam extends OligoAssayPrintParam
{
	/** The column group the beacon report reads for the beacon columns (BeaconResultManager.buildReportGenerator). */
	public static final Integer BEACON_COLUMNS = 4;

	public BeaconAssayPrintParam() { super(new BeaconPrintParameters()); }

	/** As for the other assays, with the beacon columns chosen (none chosen: all of the beacon table) under their group. */
	public ReportInfo getReportInfo(int searchParamToInclude, boolean blastParamToInclude)
	{
		ReportInfo info = super.getReportInfo(searchParamToInclude, blastParamToInclude);
		info.put(BEACON_COLUMNS, columns(getProbeParameters(), null));
		return info;
	}
}
