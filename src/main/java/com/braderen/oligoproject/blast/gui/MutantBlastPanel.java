package com.braderen.oligoproject.blast.gui;

import java.awt.Component;
import javax.swing.JLabel;
import javax.swing.table.TableModel;

/** BLAST results of a mutant sequence, showing the mutated base and its position above the table. */
public class MutantBlastPanel extends BlastPanel
{
	private final JLabel itsBaseLbl = new JLabel();
	private final JLabel itsPositionLbl = new JLabel();

	public MutantBlastPanel(TableModel model, Component owner)
	{
		super(model);
		itsButtonPanel.add(itsPositionLbl, 0);
		itsButtonPanel.add(itsBaseLbl, 0);
	}

	public void setMutantBaseText(String text) { itsBaseLbl.setText(text == null || text.isEmpty() ? "" : "Base: " + text + "  "); }
	public void setMutantPositionText(String text) { itsPositionLbl.setText(text == null || text.isEmpty() ? "" : "Position: " + text + "  "); }
}
