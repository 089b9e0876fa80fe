package com.braderen.pp.overlapping.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.multiplexing.gui.MultiplexSearchStatusPanel;

import javax.swing.table.TableModel;

/** The sets table of the overlapping-sets dialog: the sets a region's sequences are found in. */
public class OverlappingSearchStatusPanel extends MultiplexSearchStatusPanel {

	public OverlappingSearchStatusPanel(PDefaultTableModel tableModel, TableModel checkBoxTableModel, boolean showSerialNo, TopFrame topFrame) {
		super(tableModel, checkBoxTableModel, showSerialNo, topFrame);
		// the user unticks (column 1) the sets to reject
		tableModel.setEditingColumns(new int[] {1});
	}
}
