package com.braderen.oligoproject.fret.data;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import java.util.ArrayList;
import java.util.List;

/** Report preferences of the FRET assay. */
public class FRETAssayPrintParam extends OligoAssayPrintParam
{
	/** The column groups the FRET report reads (FRETResultActions.buildFRETReport): probe, primer and amplicon columns. */
	public static final Integer PROBE_COLUMNS = 2, PRIMER_COLUMNS = 4, AMPLICON_COLUMNS = 3;

	public FRETAssayPrintParam() { super(new FRETPrintParameters()); }

	/**
	 * As for the other assays, with the columns under the FRET report's groups: the sequence columns and then the probe
	 * columns (bases, Tm...) of each probe, and the primer columns of its pair (bases, Tm, product); the product columns
	 * are the primer table's, so the amplicon group adds none.
	 */
	public ReportInfo getReportInfo(int searchParamToInclude, boolean blastParamToInclude)
	{
		ReportInfo info = super.getReportInfo(searchParamToInclude, blastParamToInclude);
		List probe = new ArrayList(info.getColumns(SEQ_IDENTIFIER_COLUMNS));
		probe.addAll(columns(getProbeParameters(), null));
		info.put(PRIMER_COLUMNS, info.getColumns(PRIMER_COMMON_COLUMNS));
		info.put(AMPLICON_COLUMNS, new ArrayList());
		info.put(PROBE_COLUMNS, probe);
		return info;
	}
}
