package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative PAM array probe pair. */
public class PamArrayAlternateProbeDlg extends AlternateDlg
{
	/** Column of the probe pair number in the probe table. */
	public static final int PAMARRAY_PROBE_PAIR_NUM_INDEX = 8;

	public PamArrayAlternateProbeDlg(Component owner, String title, TableModel probes, Object listener, String help, String internalHelp,
			boolean modal, int typeCol, int ratingCol, int mutationNo)
	{
		super(owner, title, probes, null, help, PAMARRAY_PROBE_PAIR_NUM_INDEX, ratingCol);
	}

	public int getNewPamArrayProbeGroupNum() { return getNumber(); }
}
