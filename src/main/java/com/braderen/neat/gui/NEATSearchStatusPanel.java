package com.braderen.neat.gui;

import com.braderen.al.report.gui.ALSearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/** Search status table of the NEAT mode (sequence, NEAT probe search, BLAST, ...). */
public class NEATSearchStatusPanel extends ALSearchStatusPanel {
	/** selection: the sequence manager's selection model (see SearchStatusPanel). */
	public NEATSearchStatusPanel(PDefaultTableModel model, Object selection, boolean forOligo) {
		super(model, selection, forOligo);
	}
}
