package com.braderen.oligoproject.pamarray.data;

import com.braderen.oligoproject.sequence.gui.SearchStatusModel;
import java.util.Vector;

/** Search status table of the PAM array sequences; only the first (selection) column is edited in place. */
public class PamArraySearchStatusModel extends SearchStatusModel
{
	public PamArraySearchStatusModel(Vector data, Vector columnNames) { super(data, columnNames); }

	public boolean isCellEditable(int row, int column) { return column == 0; }
}
