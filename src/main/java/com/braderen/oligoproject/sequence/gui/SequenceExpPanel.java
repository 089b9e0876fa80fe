package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.sequence.data.SequenceExportParameters;
import com.braderen.oligoproject.general.db.TableDef;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.JCheckBox;

/** The sequence columns of an export (optionally with the sequence bases and SNP columns), each ticked as last saved. */
public class SequenceExpPanel extends ColumnChoicePanel
{
	private final SequenceExportParameters itsParams;

	public SequenceExpPanel(SequenceExportParameters params, HashMap columns)
	{
		this(params, columns, true, false);
	}

	public SequenceExpPanel(SequenceExportParameters params, HashMap columns, boolean withBases, boolean snpAnalysis)
	{
		super(snpAnalysis ? "Sequence / SNP" : "Sequence", exportColumns(columns, snpAnalysis));
		itsParams = params;
		keepTicks(params.getUntickedColumns());
	}

	/**
	 * A table's column map (it names its table under TABLENAME) offers the sequence's accession, definition, length
	 * and bases (the primer export reads them), qualified by the table, and with an SNP analysis the mutation's mutant
	 * base and position, as the export queries join them; any other map is offered as given.
	 */
	private static Map exportColumns(HashMap columns, boolean snpAnalysis)
	{
		if (columns == null || !columns.containsKey(TableDef.TABLENAME)) return columns;
		Map chosen = new LinkedHashMap();
		for (String col : new String[] { "ACCNNO", "DEFINITION", "SEQLENGTH", "BASES" })
			chosen.put(columns.get(TableDef.TABLENAME) + "." + col, columns.get(col));
		if (snpAnalysis)
		{
			chosen.put("RSMUTATION.BASES MUTANTBASE", "Mutant base");
			chosen.put("RSMUTATION.STARTPOS", "Mutation position");
		}
		return chosen;
	}

	public List getSequenceDBColsList() { return getDBColsList(); }
	public SequenceExportParameters getSequenceExpParams() { return itsParams; }
}
