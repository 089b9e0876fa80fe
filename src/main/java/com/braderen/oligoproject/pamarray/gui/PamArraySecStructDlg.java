package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.sequence.gui.TwoStructureInput;

/** Secondary structures of the two ligation probes of a PAM array probe pair. */
public class PamArraySecStructDlg extends ViewSecStructDlg
{
	public PamArraySecStructDlg(TopFrame owner, SecStructInput first, SecStructInput second, int[] strands, int mode, String[] titles, String help, String title)
	{
		super(owner, new TwoStructureInput(titles[0], first, titles[1], second), strands, mode, help, title);
	}
}
