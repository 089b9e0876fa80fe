package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

/** The PAM array sequence groups (sets) of the project. */
public class PamArrayGroupSeqPanel extends AlignedSeqPanel
{
	public PamArrayGroupSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		itsTable.setAutoCreateColumnsFromModel(true); // its columns show the model's first cells, not the sequence row layout
	}

	/**
	 * The main window's own listener (PamArraySetSelectionListener) shows the results of the selection; the sequence table's
	 * results (showResultsPerSeq) would clear them, as no sequence of that table is selected on this tab.
	 */
	protected void selectionChanged(ListSelectionEvent e)
	{
	}
}
