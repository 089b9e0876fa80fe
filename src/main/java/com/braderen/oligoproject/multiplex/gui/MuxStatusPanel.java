package com.braderen.oligoproject.multiplex.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** Status table of the multiplex sets (one row per set). */
public class MuxStatusPanel extends ResultTablePanel
{
	public MuxStatusPanel(TableModel model) { super(model); }
}
