package com.braderen.mlpa.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The MLPA sets of the project (one row per set). */
public class MLPAGroupSeqPanel extends AlignedSeqPanel {
	public MLPAGroupSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable) {
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
