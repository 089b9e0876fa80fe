package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.TableModel;

/** Choice of an alternative PAM array mRNA probe pair and RT-PCR primer pair. */
public class PamArrayAlternatemRNAProbeDlg extends AlternateDlg
{
	public PamArrayAlternatemRNAProbeDlg(Component owner, String title, TableModel probes, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int typeCol, int ratingCol, int mutationNo)
	{
		super(owner, title, PamArrayAlternateProbeDlg.withPairs(probes, owner, listener, mutationNo), primers, help, PamArrayAlternateProbeDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX, ratingCol);
	}

	public int getNewPamArrayProbeGroupNum() { return getNumber(); }
}
