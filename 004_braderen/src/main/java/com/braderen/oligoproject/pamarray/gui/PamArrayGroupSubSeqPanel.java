package com.braderen.oligoproject.pamarray.gui;

import com.braderen.oligoproject.msa.gui.AlignedSeqPanel;
import java.util.Vector;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableModel;

/** The sequences of the selected PAM array set. */
public class PamArrayGroupSubSeqPanel extends AlignedSeqPanel
{
	private int itsSelectedSetNo = -1;

	public PamArrayGroupSubSeqPanel(TableModel model, Vector columnNames, ListSelectionModel selection, boolean sortable)
	{
		// rows of its own (sets or their sequences): not the sequence table's selection
		super(model, columnNames, null, sortable);
	}

	public void setSelectedSetNo(int setNo)
	{
		itsSelectedSetNo = setNo;
		setAccessionNumber(setNo < 0 ? "" : "Set " + setNo);
	}

	public int getSelectedSetNo() { return itsSelectedSetNo; }
}
