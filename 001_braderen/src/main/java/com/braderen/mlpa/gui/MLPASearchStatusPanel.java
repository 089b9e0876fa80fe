package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALSearchStatusPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import javax.swing.table.TableModel;

/** Search status table of the MLPA mode (sequence, MLPA probe search, BLAST, ...). */
public class MLPASearchStatusPanel extends ALSearchStatusPanel {
	/** selection: the check box model of the sequence manager when it is a table model. */
	public MLPASearchStatusPanel(PDefaultTableModel model, Object selection, boolean forOligo) {
		super(model, selection, forOligo);
	}
}
