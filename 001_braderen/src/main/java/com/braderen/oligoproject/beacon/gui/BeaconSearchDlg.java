package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import java.util.HashMap;

/** Parameters of the molecular beacon search; with primers present the beacons are placed in their amplicons. */
public class BeaconSearchDlg extends SearchParamDlg
{
	public BeaconSearchDlg(Component owner, int seqSelection, Object oligoSearchParams, HashMap primersFound, String help, String advancedHelp, boolean hasBlastHits)
	{
		super(owner, "Molecular Beacon Search", help, new BeaconParameters());
		if (hasBlastHits)
			addRow("", new javax.swing.JLabel("Regions with BLAST hits are avoided."));
	}
}
