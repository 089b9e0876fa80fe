package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.awt.FlowLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** SYBR Green primer pairs of the selected sequence, with its accession number above the table. */
public class SYBRGreenPrimerPanel extends PrimerPanel
{
	private final JLabel itsAccLbl = new JLabel(" ");
	private boolean itsSenseMutant;

	public SYBRGreenPrimerPanel(PDefaultTableModel model)
	{
		super(model);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(itsAccLbl);
		add(top, 0);
	}

	public void setAccessionNumber(String accNo) { itsAccLbl.setText(accNo == null || accNo.isEmpty() ? " " : accNo); }

	/** Marks whether the sense primer sits on a mutant sequence; the accession line then says so. */
	public void setSenseMutant(boolean mutant)
	{
		itsSenseMutant = mutant;
		itsAccLbl.setToolTipText(mutant ? "Sense primer on the mutant sequence" : null);
	}

	public boolean isSenseMutant() { return itsSenseMutant; }
}
