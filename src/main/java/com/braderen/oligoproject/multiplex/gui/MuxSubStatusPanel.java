package com.braderen.oligoproject.multiplex.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.table.TableModel;

/** Status table of the sequences of the selected multiplex set. */
public class MuxSubStatusPanel extends ResultTablePanel
{
	public MuxSubStatusPanel(TableModel model) { super(model); }

	/** Header cells are drawn centred and wrapped, with the column name as tooltip. */
	public void setHeaderImages()
	{
		initTableHeaderRenderer();
		itsTable.getTableHeader().setToolTipText("Status of the set sequences");
		itsTable.getTableHeader().repaint();
	}
}
