package com.braderen.oligoproject.fret.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** Result panel of the FRET probe groups of the selected sequence. */
public class FRETPanel extends ResultTablePanel
{
	public FRETPanel(TableModel model) { super(model); }
}
