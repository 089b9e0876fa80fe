package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import javax.swing.JLabel;

/** Parameters of the SYBR Green primer search across exon junctions; the exons (int[] {start, end}) go on to the search. */
public class JunctionSYBRPrimerSearchDlg extends SearchParamDlg
{
	private final List itsJunctions;

	public JunctionSYBRPrimerSearchDlg(Component owner, Object junctions, String help, String advancedHelp, String primerHelp, String junctionHelp)
	{
		super(owner, "SYBR Green Junction Primer Search", junctionHelp, new PrimerParameters());
		itsJunctions = (List) junctions;
		addRow("Exon junctions after", new JLabel(Arrays.toString(Junctions.of(itsJunctions))));
	}

	/** The exons whose junctions the primers must span. */
	public List getJunctionList() { return itsJunctions; }
}
