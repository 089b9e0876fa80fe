package com.braderen.oligoproject.sequence.gui;

import com.braderen.common.sequence.data.SequenceExportParameters;
import java.util.HashMap;
import java.util.List;
import javax.swing.JCheckBox;

/** The sequence columns of an export (optionally with the sequence bases and SNP columns). */
public class SequenceExpPanel extends ColumnChoicePanel
{
	private final SequenceExportParameters itsParams;

	public SequenceExpPanel(SequenceExportParameters params, HashMap columns)
	{
		this(params, columns, true, false);
	}

	public SequenceExpPanel(SequenceExportParameters params, HashMap columns, boolean withBases, boolean snpAnalysis)
	{
		super(snpAnalysis ? "Sequence / SNP" : "Sequence", columns);
		itsParams = params;
	}

	public List getSequenceDBColsList() { return getDBColsList(); }
	public SequenceExportParameters getSequenceExpParams() { return itsParams; }
}
