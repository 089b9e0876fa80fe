package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.util.Vector;

/** The table model of the multiplex oligo tables (rows of oligo values under ColumnInfo headers). */
public class PPDefaultTableModel extends PDefaultTableModel {

	public PPDefaultTableModel() {
		super();
	}

	public PPDefaultTableModel(Vector data, Vector columns) {
		super(data, columns);
	}

	/** Sets the column headers (ColumnInfo objects). */
	public void setColVector(Vector columns) {
		setColumnIdentifiers(columns);
	}
}
