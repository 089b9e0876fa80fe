/*
 * Shows a table model's rows in a scrolling single-selection table whose column order is fixed,
 * supplying the given column names when the model needs them.
 */
package com.braderen.pp.multiplexing.gui;

import com.braderen.oligoproject.general.gui.ViewPanel;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** The sequences of the selected multiplex set, one row each, under the given column names. */
public class MultiplexSetSeqPanel extends ViewPanel {

	public MultiplexSetSeqPanel(PDefaultTableModel model, Vector colNames) {
		super(model);
		// Column names are applied only to a model with no columns; a model that already has
		// columns keeps them and colNames is ignored.
		if (model.getColumnCount() == 0) model.setColumnIdentifiers(colNames);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.getTableHeader().setReorderingAllowed(false);
		setLayout(new BorderLayout());
		// Inside a JScrollPane, long lists scroll and the table header is displayed.
		add(new JScrollPane(itsTable), BorderLayout.CENTER);
	}

	public PDefaultTableModel getModel() {
		return itsTableModel;
	}
}
