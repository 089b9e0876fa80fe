package com.braderen.oligoproject.fret.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.fret.FRETMenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.sequence.gui.TwoStructureInput;

/**
 * Secondary structures of the two FRET probes (sensor and anchor, or probe 1 and 2) under their names; of a group of three
 * (types 2-5 the sensors) the sensor's oligos are named wild and mutant sensor, the anchor's oligo (by its strand) the anchor.
 */
public class FRETSecStructDlg extends ViewSecStructDlg
{
	public FRETSecStructDlg(TopFrame owner, SecStructInput first, SecStructInput second, int[] types, int mode, String[] names, String help, String title)
	{
		super(owner, new TwoStructureInput(types.length == 3 ? names[0] + " (Oligo 1 " + FRETMenuBundle.getValue("WILD_SENSOR") + ", Oligo 2 "
				+ FRETMenuBundle.getValue("MUTANT_SENSOR") + ")" : names[0], first,
				types.length == 3 ? names[1] + " (Oligo " + (types[2] + 1) + " " + FRETMenuBundle.getValue("ANCHOR") + ")" : names[1], second), types, mode, help, title);
	}
}
