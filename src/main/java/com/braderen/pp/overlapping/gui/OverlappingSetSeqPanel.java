package com.braderen.pp.overlapping.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.multiplexing.gui.MultiplexSetSeqPanel;

import java.util.Vector;

/** The sequences of the set selected in the overlapping-sets dialog. */
public class OverlappingSetSeqPanel extends MultiplexSetSeqPanel {

	public OverlappingSetSeqPanel(PDefaultTableModel model, Vector colNames) {
		super(model, colNames);
	}
}
