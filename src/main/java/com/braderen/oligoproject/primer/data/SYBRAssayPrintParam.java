package com.braderen.oligoproject.primer.data;

import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.print.data.OligoAssayPrintParam;
import java.util.ArrayList;
import java.util.List;

/** Report preferences of the SYBR Green primer assay (no probe part). */
public class SYBRAssayPrintParam extends OligoAssayPrintParam
{
	/** The mutant primer columns the report adds (group 28): the MUTANT column of each sense primer column chosen, filled for pairs designed on a selected SNP. */
	public ReportInfo getReportInfo(int searchParamToInclude, boolean blastParamToInclude)
	{
		ReportInfo info = super.getReportInfo(searchParamToInclude, blastParamToInclude);
		List mutant = new ArrayList();
		for (Object c : info.getColumnList(PRIMER_COMMON_COLUMNS))
		{
			String col = String.valueOf(c);
			int name = col.lastIndexOf('.') + 1;
			if (col.startsWith("SENSE", name) && !col.startsWith("SENSEORIGINAL", name))
				mutant.add(col.substring(0, name) + "MUTANT" + col.substring(name + 5));
		}
		info.put(Integer.valueOf(28), mutant);
		return info;
	}
}
