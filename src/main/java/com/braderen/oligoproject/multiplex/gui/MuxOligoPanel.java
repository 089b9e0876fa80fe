package com.braderen.oligoproject.multiplex.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.JButton;
import javax.swing.table.TableModel;

/** The oligos of the selected multiplex set, with buttons for all sets and for the failed ones. */
public class MuxOligoPanel extends ResultTablePanel
{
	private final JButton itsAllSetBtn = addButton("All Sets...");
	private final JButton itsErrorSetBtn = addButton("Errors...");

	public MuxOligoPanel(TableModel model) { super(model); }

	public JButton getAllSetBtn() { return itsAllSetBtn; }
	public JButton getErrorSetBtn() { return itsErrorSetBtn; }
	public void setSetName(String name) { setAccessionNumber(name); }
	public int getSelectedRow() { return itsTable.getSelectedRow(); }
}
