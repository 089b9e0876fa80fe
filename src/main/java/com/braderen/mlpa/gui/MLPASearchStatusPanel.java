package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALSearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/** Search status table of the MLPA mode (sequence, MLPA probe search, BLAST, ...). */
public class MLPASearchStatusPanel extends ALSearchStatusPanel {
	/** selection: the sequence manager's selection model (see SearchStatusPanel). */
	public MLPASearchStatusPanel(PDefaultTableModel model, Object selection, boolean forOligo) {
		super(model, selection, forOligo);
	}
}
