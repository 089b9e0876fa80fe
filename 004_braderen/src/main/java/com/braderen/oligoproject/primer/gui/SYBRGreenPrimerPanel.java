package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableCellRenderer;

/** SYBR Green primer pairs of the selected sequence, with the alternate and secondary-structure buttons. */
public class SYBRGreenPrimerPanel extends PrimerPanel
{
	private final JLabel itsAccLbl = new JLabel(" ");
	private final JButton itsAlternateBtn = new JButton("Alternate...");
	private final JButton itsSecStructBtn = new JButton("Sec. Structure...");
	private boolean itsSenseMutant;

	public SYBRGreenPrimerPanel(PDefaultTableModel model)
	{
		super(model);
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(itsAccLbl);
		top.add(itsAlternateBtn);
		top.add(itsSecStructBtn);
		add(top, 0);
	}

	public JButton getAlternateBtn() { return itsAlternateBtn; }
	public JButton getSecStructBtn() { return itsSecStructBtn; }
	public void setAccessionNumber(String accNo) { itsAccLbl.setText(accNo == null || accNo.isEmpty() ? " " : accNo); }

	/** Marks whether the sense primer sits on a mutant sequence; the accession line then says so. */
	public void setSenseMutant(boolean mutant)
	{
		itsSenseMutant = mutant;
		itsAccLbl.setToolTipText(mutant ? "Sense primer on the mutant sequence" : null);
	}

	public boolean isSenseMutant() { return itsSenseMutant; }

	public void initTableHeaderRenderer()
	{
		DefaultTableCellRenderer r = (DefaultTableCellRenderer) itsTable.getTableHeader().getDefaultRenderer();
		r.setHorizontalAlignment(JLabel.CENTER);
	}
}
