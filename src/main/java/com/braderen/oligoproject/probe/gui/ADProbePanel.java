package com.braderen.oligoproject.probe.gui;

import java.awt.Frame;
import javax.swing.JButton;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/** Probe panel of the expression-probe mode: hides the internal number column and has an error-results button. */
public class ADProbePanel extends ProbePanel
{
	private final JButton itsErrorResultBtn = addButton("Errors...");

	public ADProbePanel(TableModel model, Frame frame)
	{
		super(model);
		setParentFrame(frame);
	}

	/** Removes the last column (the probe number the manager keeps for its own use) from the view. */
	public void hideColumn()
	{
		int n = itsTable.getColumnModel().getColumnCount();
		if (n > 1)
		{
			TableColumn c = itsTable.getColumnModel().getColumn(n - 1);
			itsTable.removeColumn(c);
		}
	}

	public JButton getErrorResultBtn() { return itsErrorResultBtn; }

	public void setToolTip(String text) { itsTable.setToolTipText(text); }
}
