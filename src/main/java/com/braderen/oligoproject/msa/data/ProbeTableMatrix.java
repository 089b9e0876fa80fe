/*
 * Shows any two-dimensional array as a table, reading it by reflection. The matrix and the two
 * counts are set separately, and both counts read 0 while no matrix is set.
 */
package com.braderen.oligoproject.msa.data;

import java.lang.reflect.Array;
import javax.swing.table.AbstractTableModel;

/** The probe-by-sequence matrix of an alignment analysis, shown as a table (any two-dimensional array). */
public class ProbeTableMatrix extends AbstractTableModel
{
	private Object itsMatrix;
	private int itsRows;
	private int itsColumns;

	public void setMatrix(Object matrix) { itsMatrix = matrix; }
	public Object getMatrix() { return itsMatrix; }
	/**
	 * setMatrix fires no event, so setting a count afterwards is what refreshes the view.
	 */
	public void setRowCount(int rows) { itsRows = rows; fireTableStructureChanged(); }
	public void setColumnCount(int columns) { itsColumns = columns; fireTableStructureChanged(); }
	public int getRowCount() { return itsMatrix == null ? 0 : itsRows; }
	public int getColumnCount() { return itsMatrix == null ? 0 : itsColumns; }

	public Object getValueAt(int row, int column)
	{
		// Array.get also reads primitive rows, boxing a float cell to Float.
		Object r = Array.get(itsMatrix, row);
		return r == null ? null : Array.get(r, column);
	}
}
