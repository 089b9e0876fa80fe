package com.braderen.oligoproject.taqman.gui;

import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import javax.swing.JLabel;

/** Parameters of the TaqMan search with primers or probe across exon junctions; the exons (int[] {start, end}) go on to the search. */
public class JunctionTaqManSearchDlg extends SearchParamDlg
{
	public static final String PRIMER_ON_JUNCTION = "Primer on junction", PROBE_ON_JUNCTION = "Probe on junction";
	private final List itsJunctions;

	public JunctionTaqManSearchDlg(Component owner, int maxRatingCount, Object seqInfoList, String help, String junctionHelp, String advancedHelp,
			Object junctionList)
	{
		super(owner, "TaqMan Junction Search", junctionHelp, new TaqManSearchParameters(1));
		itsJunctions = (List) junctionList;
		addRow("Exon junctions after", new JLabel(Arrays.toString(Junctions.of(itsJunctions))));
		addSearchTypes(PRIMER_ON_JUNCTION, PROBE_ON_JUNCTION);
	}

	/** The exons whose junctions the primer (or probe) must span. */
	public List getJunctionList() { return itsJunctions; }
}
