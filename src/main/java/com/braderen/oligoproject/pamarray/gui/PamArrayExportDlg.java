package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.sequence.gui.ExportChoiceDlg;
import java.awt.Component;

/** Export of PAM array results: sequence and probe pair columns. */
public class PamArrayExportDlg extends ExportChoiceDlg
{
	public static final int SEQ_PARAM = 1;
	public static final int PAMARRAY_PARAM = 2;

	public PamArrayExportDlg(Component owner, String help)
	{
		super(owner, "Export PAM Array Results", help);
		addGroup(SEQ_PARAM, "Sequence", qualified("NSEQUENCE", java.util.List.of("ACCNNO", "DEFINITION", "SEQLENGTH", "PAMARRAYPROBESEARCHSTATUS")));
		addGroup(PAMARRAY_PARAM, "PAM Array Probes", qualified("PAMARRAYPROBES", java.util.List.of("PROBETYPE", "SEQBASE", "STARTPOS", "LENGTH", "PROBETM", "GCPER",
				"HPDGINTR", "DIMERDGINTR", "RUNLENGTH", "RATING", "STUFFERSEQUENCE", "NUCLEOTIDE")));
	}

	/** The columns as TABLE.COLUMN, headed by their names: the export joins the sequence table with the result tables. */
	static java.util.Map qualified(String table, java.util.Collection columns)
	{
		java.util.Map map = new java.util.LinkedHashMap();
		for (Object c : columns)
			map.put(table + "." + c, c);
		return map;
	}
}
