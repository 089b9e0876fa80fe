package com.braderen.oligoproject.alphaprobe.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** Result panel of the AlphaScreen probes of the selected sequence. */
public class AlphaProbePanel extends ResultTablePanel
{
	public AlphaProbePanel(TableModel model) { super(model); }
}
