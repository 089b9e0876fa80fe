package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative PAM array set: the alternative sets and the probes of the chosen one. */
public class PamArrayAlternateSetDlg extends AlternateDlg
{
	public static final int PAMARRAY_SET_NUM_INDEX = 0;
	public static final int PAMARRAY_SEQ_NUM_INDEX = 1;
	public static final int PAMARRAY_PROBE_PAIR_NUM_INDEX = 2;

	public PamArrayAlternateSetDlg(Component owner, String title, TableModel sets, TableModel probes, Object listener, String help,
			String internalHelp, boolean modal, boolean mutation)
	{
		super(owner, title, sets, probes, help, PAMARRAY_SET_NUM_INDEX, 3);
	}

	public int getNewSetNum() { return getNumber(); }
}
