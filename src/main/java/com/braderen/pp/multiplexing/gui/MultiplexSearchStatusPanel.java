package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.gui.SearchStatusPanel;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import javax.swing.table.TableModel;

/** The multiplex sets table of the multiplex mode: one row per set, with its type, rating and sequence count. */
public class MultiplexSearchStatusPanel extends SearchStatusPanel {
	protected final TopFrame itsTopFrame;

	public MultiplexSearchStatusPanel(PDefaultTableModel tableModel, TableModel checkBoxTableModel, boolean showSerialNo, TopFrame topFrame) {
		super(tableModel, checkBoxTableModel, showSerialNo);
		itsTopFrame = topFrame;
	}
}
