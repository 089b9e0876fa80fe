package com.braderen.neat.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The sequences of the selected NEAT set with their search status. */
public class NEATSetSeqStatusPanel extends AlignedSeqPanel {
	public NEATSetSeqStatusPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable) {
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.setAutoCreateColumnsFromModel(true); // its own four cells (accession, status, BLAST, structure), not the sequence row layout
	}

	/** Its selection shows the set sequence's results through the frame's listener, not the sequence table's. */
	protected void selectionChanged(javax.swing.event.ListSelectionEvent e) {}

	private int itsSelectedSetNo = -1;

	/** The set whose sequences are shown; its number is shown as the title. */
	public void setSelectedSetNo(int setNo) {
		itsSelectedSetNo = setNo;
		setAccessionNumber(setNo < 0 ? "" : "Set " + setNo);
	}
}
