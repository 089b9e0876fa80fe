package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.JComboBox;
import javax.swing.table.TableModel;

/** Choice of an alternative primer pair for the beacon assay, and whether it replaces the pair of this sequence or of all. */
public class BeaconOptPrimerAlternateDlg extends AlternateDlg
{
	private final JComboBox<String> itsReplaceFor = new JComboBox<>(new String[] { "This sequence", "All selected sequences" });

	public BeaconOptPrimerAlternateDlg(Component owner, String title, TableModel pairs, Object listener, String help, String internalHelp,
			boolean modal, int ratingCol, Object seqInfo)
	{
		super(owner, title, pairs, null, help, 10, Math.max(1, ratingCol));
		itsButtons.add(itsReplaceFor, 0);
	}

	/** 0 replaces the pair of the selected sequence, 1 of all selected sequences. */
	public int getReplaceFor() { return itsReplaceFor.getSelectedIndex(); }
}
