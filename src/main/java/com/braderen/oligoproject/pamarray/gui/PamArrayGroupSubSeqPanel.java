package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.TableModel;

/** The sequences of the selected PAM array set. */
public class PamArrayGroupSubSeqPanel extends AlignedSeqPanel
{
	private int itsSelectedSetNo = -1;

	public PamArrayGroupSubSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		itsTable.setAutoCreateColumnsFromModel(true); // its columns show the model's first cells, not the sequence row layout
	}

	public void setSelectedSetNo(int setNo)
	{
		itsSelectedSetNo = setNo;
		setAccessionNumber(setNo < 0 ? "" : "Set " + setNo);
	}

	public int getSelectedSetNo() { return itsSelectedSetNo; }

	/**
	 * The main window's own listener (PamArraySubSeqSelectionListener) shows the results of the selection; the sequence table's
	 * results (showResultsPerSeq) would clear them, as no sequence of that table is selected on this tab.
	 */
	protected void selectionChanged(ListSelectionEvent e)
	{
	}
}
