package com.braderen.oligoproject.multiplex.data;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import java.util.Vector;

/** Status table of the sequences of one multiplex set; no cell is edited in place. */
public class MuxSubStatusModel extends SearchStatusModel
{
	public MuxSubStatusModel(Vector data, Vector columnNames) { super(data, columnNames); }

	public boolean isCellEditable(int row, int column) { return false; }
}
