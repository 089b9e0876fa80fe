package com.braderen.oligoproject.multiplex.data;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import java.util.Vector;

/** Status table of the TaqMan multiplex sets; no cell is edited in place. */
public class MuxStatusModel extends SearchStatusModel
{
	public MuxStatusModel(Vector data, Vector columnNames) { super(data, columnNames); }

	public boolean isCellEditable(int row, int column) { return false; }
}
