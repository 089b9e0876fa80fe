package com.braderen.oligoproject.report.data;

/** An HTML assay report to write: where it goes and whether reaction conditions and search parameters are included. */
public class Report
{
	private final String itsReportPath;
	private final boolean itsRConditions;
	private final boolean itsSearchParams;

	public Report(String reportPath, boolean rConditions, boolean searchParams)
	{
		itsReportPath = reportPath;
		itsRConditions = rConditions;
		itsSearchParams = searchParams;
	}

	public String getReportPath() { return itsReportPath; }
	public boolean isRConditions() { return itsRConditions; }
	public boolean isSearchParams() { return itsSearchParams; }
}
