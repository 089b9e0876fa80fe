package com.braderen.oligoproject.taqman.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** Result panel of the TaqMan probes of the selected sequence. */
public class TaqManPanel extends ResultTablePanel
{
	public TaqManPanel(TableModel model) { super(model); }
}
