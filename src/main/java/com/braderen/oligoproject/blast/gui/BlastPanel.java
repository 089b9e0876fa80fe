package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.JButton;
import javax.swing.table.TableModel;

/** BLAST results of the selected sequence: one row per searched oligo / sequence, with a button for the hit details. */
public class BlastPanel extends ResultTablePanel
{
	private final JButton itsBlastDetailBtn = addButton("Details...");

	public BlastPanel(TableModel model) { super(model); }

	public JButton getBlastDetailBtn() { return itsBlastDetailBtn; }
}
