package com.braderen.oligoproject.print.data;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.general.data.ReportInfo;
import com.braderen.oligoproject.general.db.TableDef;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Report preferences of one assay type, saved to a file between sessions: sequence, oligo and primer print parameters,
 * the advanced layout, which search parameters and whether BLAST data are included, and the project line.
 */
public class OligoAssayPrintParam implements Serializable
{
	// above the numbers of the column groups (SEQ_IDENTIFIER_COLUMNS, PRIMER_COMMON_COLUMNS)
	public static final Integer PROJECT_NAME_KEY = 101;
	public static final Integer DESCRIPTION_KEY = 102;
	public static final Integer APP_NAME_KEY = 103;
	public static final Integer ASSAY_TYPE_KEY = 104;
	public static final Integer SEARCH_PARAM_KEY = 105;
	public static final Integer BLAST_PARAM_KEY = 106;
	public static final Integer SEQ_COLUMNS_KEY = 110;
	public static final Integer PROBE_COLUMNS_KEY = 111;
	public static final Integer PROBE_PARAM_COLUMNS_KEY = 112;
	public static final Integer PRIMER_COLUMNS_KEY = 113;
	public static final Integer PRIMER_PARAM_COLUMNS_KEY = 114;
	public static final Integer ADV_PRINT_KEY = 115;
	/** The column groups the report builders read (ReportInfo.getColumnList): the sequence columns and the primer columns. */
	public static final Integer SEQ_IDENTIFIER_COLUMNS = 2;
	public static final Integer PRIMER_COMMON_COLUMNS = 3;
	/** The sequence columns chosen, by name; the sequence's SNP column (SNPSTATUS) as "SNP", for which the report builders attach the selected SNP. */
	public static final Integer SEQ_PARAM_COLUMNS = 50;

	private PrintParameters itsSeqParams = new PrintParameters();
	private PrintParameters itsPrimerParams = new PrintParameters();
	private PrintParameters itsProbeParams;
	private AdvPrintParameters itsAdvParams;
	private int itsSearchParamToInclude;
	private boolean itsBlastParamToInclude;
	private PrintInfo itsPrintInfo;
	private String itsAssayType = "";

	public OligoAssayPrintParam() { this(new PrintParameters()); }

	protected OligoAssayPrintParam(PrintParameters probeParams) { itsProbeParams = probeParams; }

	public PrintParameters getSeqPrintParameters() { return itsSeqParams; }
	public PrintParameters getPrimerParameters() { return itsPrimerParams; }
	public PrintParameters getProbeParameters() { return itsProbeParams; }
	public AdvPrintParameters getAdvancePrintParam() { return itsAdvParams; }
	public void setAdvPrintParameters(AdvPrintParameters params) { itsAdvParams = params; }
	public int getSearchParamToInclude() { return itsSearchParamToInclude; }
	public void setSearchParamToInclude(int value) { itsSearchParamToInclude = value; }
	public boolean getIsBlastParamToInclude() { return itsBlastParamToInclude; }
	public void setIsBlastParamToInclude(boolean value) { itsBlastParamToInclude = value; }

	public void setProjectPrintInfo(PrintInfo info, String assayType)
	{
		itsPrintInfo = info;
		itsAssayType = assayType;
	}

	public PrintInfo getProjectPrintInfo() { return itsPrintInfo; }

	/** Everything a report of this assay needs, under the keys above plus the entries of the primer report data. */
	public ReportInfo getReportInfo(int searchParamToInclude, boolean blastParamToInclude)
	{
		ReportInfo info = new ReportInfo();
		if (itsPrimerParams.getReportInfo() instanceof Map m)
			for (Object e : m.entrySet())
				info.put(((Map.Entry) e).getKey(), ((Map.Entry) e).getValue());
		if (itsPrintInfo != null)
		{
			info.put(PROJECT_NAME_KEY, itsPrintInfo.getProjectName());
			info.put(DESCRIPTION_KEY, itsPrintInfo.getDescription());
			info.put(APP_NAME_KEY, itsPrintInfo.getAppName());
		}
		info.put(ASSAY_TYPE_KEY, itsAssayType);
		info.put(SEARCH_PARAM_KEY, Integer.valueOf(searchParamToInclude));
		info.put(BLAST_PARAM_KEY, Boolean.valueOf(blastParamToInclude));
		info.put(SEQ_COLUMNS_KEY, itsSeqParams.getColNamesHashMap());
		info.put(PROBE_COLUMNS_KEY, itsProbeParams.getColNamesHashMap());
		info.put(PROBE_PARAM_COLUMNS_KEY, itsProbeParams.getParamColNamesHashMap());
		info.put(PRIMER_COLUMNS_KEY, itsPrimerParams.getColNamesHashMap());
		info.put(PRIMER_PARAM_COLUMNS_KEY, itsPrimerParams.getParamColNamesHashMap());
		if (itsAdvParams != null)
			info.put(ADV_PRINT_KEY, itsAdvParams);
		info.put(SEQ_IDENTIFIER_COLUMNS, columns(itsSeqParams, "ACCNNO"));
		info.put(PRIMER_COMMON_COLUMNS, columns(itsPrimerParams, null));
		List seqParams = new ArrayList();
		for (Object c : columns(itsSeqParams, "ACCNNO"))
		{
			String name = String.valueOf(c).substring(String.valueOf(c).lastIndexOf('.') + 1);
			seqParams.add(name.equals("SNPSTATUS") ? "SNP" : name);
		}
		info.put(SEQ_PARAM_COLUMNS, seqParams);
		return info;
	}

	/**
	 * The columns chosen in the preferences as TABLE.COLUMN; none chosen: the fallback column, else every column of
	 * the table.
	 */
	protected static List columns(PrintParameters params, String fallback)
	{
		Map names = params.getColNamesHashMap();
		Object table = names.get(TableDef.TABLENAME);
		List chosen = !params.getSelectedColumns().isEmpty() ? params.getSelectedColumns()
			: fallback != null ? List.of(fallback) : new ArrayList(names.keySet());
		List columns = new ArrayList();
		for (Object c : chosen)
			if (!TableDef.TABLENAME.equals(c))
				columns.add(table == null || String.valueOf(c).contains(".") ? c : table + "." + c);
		return columns;
	}
}
