/*
 * Shows the secondary structures of a PAM array RT-PCR primer by passing every argument straight
 * to ViewSecStructDlg, adding no behaviour of its own.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.oligo.data.SecStructInput;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.gui.ViewSecStructDlg;

/** Secondary structures of a PAM array RT-PCR primer. */
public class PamArrayPrimerSecStructDlg extends ViewSecStructDlg
{
	public PamArrayPrimerSecStructDlg(TopFrame owner, SecStructInput input, int[] types, int mode, String help, String title)
	{
		super(owner, input, types, mode, help, title);
	}
}
