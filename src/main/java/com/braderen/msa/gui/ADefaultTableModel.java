package com.braderen.msa.gui;

import java.util.Vector;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

/**
 * The model of the combined oligo table: a name row per sequence followed by its oligo rows, whose first
 * cell holds the oligo kind and number (indented) and whose second cell holds the score. Not editable.
 */
public class ADefaultTableModel extends PDefaultTableModel {
	public ADefaultTableModel(Vector rows, Vector columns) { super(rows, columns); }

	public boolean isCellEditable(int row, int column) { return false; }
}
