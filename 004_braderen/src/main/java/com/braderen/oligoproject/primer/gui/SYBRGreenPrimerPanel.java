package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import javax.swing.JButton;
import javax.swing.table.TableModel;

/** SYBR Green primer pairs of the selected sequence, with the alternate and secondary-structure buttons. */
public class SYBRGreenPrimerPanel extends ResultTablePanel
{
	private final JButton itsAlternateBtn = addButton("Alternate...");
	private final JButton itsSecStructBtn = addButton("Sec. Structure...");
	private boolean itsSenseMutant;

	public SYBRGreenPrimerPanel(TableModel model) { super(model); }

	public JButton getAlternateBtn() { return itsAlternateBtn; }
	public JButton getSecStructBtn() { return itsSecStructBtn; }

	/** Marks whether the sense primer sits on a mutant sequence; the title then says so. */
	public void setSenseMutant(boolean mutant)
	{
		itsSenseMutant = mutant;
		setStatusMsg(mutant ? "(mutant sequence)" : "");
	}

	public boolean isSenseMutant() { return itsSenseMutant; }
}
