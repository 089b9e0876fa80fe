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
		super(model, columnNames, selection, sortable);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}
}
