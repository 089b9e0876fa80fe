package com.braderen.oligoproject.blast.gui;

import java.awt.Component;

/** BLAST parameters for the oligos (primers / probes) of the selected sequences. */
public class OligoBlastSearchDlg extends BlastSearchDialog
{
	public OligoBlastSearchDlg(Component owner, String help, String advancedHelp, String localHelp, String localGenomeHelp, String title,
			int blastFor, boolean withThresholds)
	{
		super(owner, help, advancedHelp, localHelp, localGenomeHelp, blastFor, withThresholds);
		setTitle(title);
	}
}
