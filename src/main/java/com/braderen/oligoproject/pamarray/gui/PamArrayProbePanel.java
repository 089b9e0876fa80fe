package com.braderen.oligoproject.pamarray.gui;

import java.awt.Component;
import javax.swing.JButton;
import javax.swing.table.TableModel;

/** PAM array probe pairs of the selected set, with the alternate / error buttons and a line for the search error. */
public class PamArrayProbePanel extends PamArrayPanel
{
	private final JButton itsAlternateBtn = addButton("Alternate...");
	private final JButton itsErrorResultBtn = addButton("Errors...");

	public PamArrayProbePanel(TableModel model, Component owner)
	{
		super(model, owner);
	}

	public JButton getAlternateBtn() { return itsAlternateBtn; }
	public JButton getErrorResultBtn() { return itsErrorResultBtn; }
}
