package com.braderen.neat.gui;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import java.util.Vector;

/** Search status rows of the NEAT mode: one row per sequence with its NEAT probe search status. */
public class NEATSearchStatusModel extends SearchStatusModel {
	public NEATSearchStatusModel(Vector data, Vector columnNames) {
		super(data, columnNames);
		setMode(107);
	}

	public boolean isCellEditable(int row, int column) { return false; }
}
