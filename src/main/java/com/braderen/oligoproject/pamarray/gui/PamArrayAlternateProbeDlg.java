/*
 * Builds the dialog for picking another probe pair of the selected sequence. Before the base
 * dialog is built, withPairs fills an empty DefaultTableModel from the PamArrayAlternateManager
 * listener, with one row per probe of each pair that has the given mutation number. Column 0 holds
 * the pair number, and its index is passed to the base dialog.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/** Choice of an alternative PAM array probe pair. */
public class PamArrayAlternateProbeDlg extends AlternateDlg
{
	/** Column of the probe pair number in the probe table. */
	public static final int PAMARRAY_PROBE_PAIR_NUM_INDEX = 0;

	public PamArrayAlternateProbeDlg(Component owner, String title, TableModel probes, Object listener, String help, String internalHelp,
			boolean modal, int typeCol, int ratingCol, int mutationNo)
	{
		// withPairs runs inside the super call so the model already holds its rows when the base
		// constructor receives it; there is no second table.
		super(owner, title, withPairs(probes, owner, listener, mutationNo), null, help, PAMARRAY_PROBE_PAIR_NUM_INDEX, ratingCol);
	}

	/** Fills an empty probe table with the probes of the selected sequence's pairs for the mutation (0: none), one row a probe. */
	static TableModel withPairs(TableModel probes, Component owner, Object listener, int mutationNo)
	{
		// Any failed check returns the model as it came: a table that already has rows, a model
		// that is not a DefaultTableModel, a listener that is not the manager, an owner that is
		// not a TopFrame, or no selected sequence.
		if (probes.getRowCount() > 0 || !(probes instanceof DefaultTableModel m) || !(listener instanceof PamArrayAlternateManager l)
				|| !(owner instanceof TopFrame f) || f.getSelectedSeqInfo().isEmpty())
			return probes;
		// Only the first selected sequence is used, with -1 as the set number.
		for (Object o : l.getProbePairs(((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo(), -1))
		{
			PamArrayProbePair pair = (PamArrayProbePair) o;
			// Pairs of other mutations are skipped, so mutationNo 0 keeps only pairs stored with
			// mutation number 0.
			if (pair.getMutationNo() == mutationNo)
				for (Object q : pair.getProbesList())
				{
					PamArrayProbe p = (PamArrayProbe) q;
					// Eleven cells per probe; probe type 1 shows the PROBE1 label and any other
					// type PROBE2, and the pair's rating repeats on each of its probes.
					m.addRow(new Object[] { Integer.valueOf(pair.getPairNo()), PamArrayBundle.getValue(p.getProbeType() == 1 ? "PROBE1" : "PROBE2"),
							CellValues.format(pair.getRating()), p.getSequence(), Integer.valueOf(p.getstartPos()), Integer.valueOf(p.getLength()),
							CellValues.format(p.getProbeTm()), CellValues.format(p.getGCPer()), CellValues.format(p.getHPDgIntr()),
							CellValues.format(p.getDimerDgIntr()), Integer.valueOf(p.getRunLength()) });
				}
		}
		// The same model instance comes back, now filled.
		return probes;
	}

	/**
	 * The chosen probe pair number, as the base dialog's getNumber answers it.
	 */
	public int getNewPamArrayProbeGroupNum() { return getNumber(); }
}
