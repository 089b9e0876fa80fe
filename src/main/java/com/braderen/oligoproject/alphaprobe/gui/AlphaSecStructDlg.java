/*
 * Shows the secondary structures of two AlphaScreen primer sets, labelled Selected and Searched.
 * It wraps them in one TwoStructureInput and hands that, with the types, mode, help and title, to
 * ViewSecStructDlg.
 */
package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;
import com.braderen.oligoproject.sequence.gui.TwoStructureInput;

/** Secondary structures of the selected AlphaScreen primers and of the searched ones. */
public class AlphaSecStructDlg extends ViewSecStructDlg
{
	public AlphaSecStructDlg(TopFrame owner, SecStructInput selected, SecStructInput searched, int[] types, int mode, String help, String title)
	{
		super(owner, new TwoStructureInput("Selected", selected, "Searched", searched), types, mode, help, title);
	}
}
