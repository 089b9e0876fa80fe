package com.braderen.mlpa.gui;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import java.util.Vector;

/** Search status rows of the MLPA mode: one row per sequence with its MLPA probe search status. */
public class MLPASearchStatusModel extends SearchStatusModel {
	public MLPASearchStatusModel(Vector data, Vector columnNames) {
		super(data, columnNames);
		setMode(99);
	}

	public boolean isCellEditable(int row, int column) { return false; }
}
