package com.braderen.oligoproject.fret.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.sequence.gui.TwoStructureInput;

/** Secondary structures of the two FRET probes (sensor and anchor, or probe 1 and 2) under their names. */
public class FRETSecStructDlg extends ViewSecStructDlg
{
	public FRETSecStructDlg(TopFrame owner, SecStructInput first, SecStructInput second, int[] types, int mode, String[] names, String help, String title)
	{
		super(owner, new TwoStructureInput(names[0], first, names[1], second), types, mode, help, title);
	}
}
