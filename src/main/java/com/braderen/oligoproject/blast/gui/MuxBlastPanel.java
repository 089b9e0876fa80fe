package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** BLAST results of the oligos of a multiplex set. */
public class MuxBlastPanel extends ResultTablePanel
{
	public MuxBlastPanel(TableModel model) { super(model); }

	public void setSetName(String name) { setAccessionNumber(name); }
}
