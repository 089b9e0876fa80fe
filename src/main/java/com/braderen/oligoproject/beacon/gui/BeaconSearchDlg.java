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
		super(owner, "Molecular Beacon Search", help, parameters(primersFound));
		if (hasBlastHits)
			addRow("", new javax.swing.JLabel("Regions with BLAST hits are avoided."));
	}

	/** New beacon parameters; the primers are imported when every selected sequence has them (entry 2 of the map). */
	private static BeaconParameters parameters(HashMap primersFound)
	{
		BeaconParameters p = new BeaconParameters();
		p.setImportPrimers(primersFound != null && Boolean.TRUE.equals(primersFound.get(2)));
		return p;
	}
}
