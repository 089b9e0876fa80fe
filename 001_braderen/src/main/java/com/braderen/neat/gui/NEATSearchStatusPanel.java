package com.braderen.neat.gui;

import com.braderen.al.report.gui.ALSearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import javax.swing.table.TableModel;

/** Search status table of the NEAT mode (sequence, NEAT probe search, BLAST, ...). */
public class NEATSearchStatusPanel extends ALSearchStatusPanel {
	/** selection: the check box model of the sequence manager when it is a table model. */
	public NEATSearchStatusPanel(PDefaultTableModel model, Object selection, boolean forOligo) {
		super(model, selection, forOligo);
	}
}
