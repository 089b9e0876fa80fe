package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The PAM array sequence groups (sets) of the project. */
public class PamArrayGroupSeqPanel extends AlignedSeqPanel
{
	public PamArrayGroupSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
