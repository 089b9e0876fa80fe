/*
 * Collects the FRET search parameters for the exon-junction search in a dialog titled with the
 * sequence length.
 */
package com.braderen.oligoproject.fret.gui;

import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;

/** Parameters of the FRET probe search with primers across exon junctions. */
public class JunctionFRETSearchDlg extends SearchParamDlg
{
	public JunctionFRETSearchDlg(Component owner, int seqLength, boolean isSnp, Object senseStarts, Object senseLengths, String help,
			String junctionHelp, String primerHelp, String probeHelp, Object importedPrimers)
	{
		// A 350 bp SNP sequence gives the title "FRET Junction Search (350 bp, SNP)"; the base
		// receives junctionHelp, not help.
		super(owner, "FRET Junction Search (" + seqLength + " bp" + (isSnp ? ", SNP" : "") + ")", junctionHelp, new FRETSearchParameters());
	}
}
