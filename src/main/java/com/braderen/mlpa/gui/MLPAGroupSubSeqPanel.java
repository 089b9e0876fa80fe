package com.braderen.mlpa.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The sequences of the selected MLPA set with their search status. */
public class MLPAGroupSubSeqPanel extends AlignedSeqPanel {
	public MLPAGroupSubSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable) {
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		MLPAGroupSeqPanel.showOwnCells(itsTable, columnNames);
	}
}
