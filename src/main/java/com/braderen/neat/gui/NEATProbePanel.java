package com.braderen.neat.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.mlpa.gui.MLPAProbePanel;
import com.braderen.neat.control.NEATResultsPanel;
import javax.swing.table.TableModel;

/** The NEAT probes of the selected sequence or set; the number columns of the table are not shown. */
public class NEATProbePanel extends MLPAProbePanel {
	public NEATProbePanel(TableModel model, ALTopFrame frame) {
		super(model, frame, NEATResultsPanel.TYPE_COL);
	}
}
