/*
 * Collects a beacon the user designed, its bases and stem length, in a search dialog that also
 * shows the primer parameter fields; validateInput checks only the entry itself, and the getters
 * return the normalised values.
 */
package com.braderen.oligoproject.beacon.gui;

import com.braderen.common.beacon.data.BeaconParameters;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Entry of a beacon the user designed: its bases and stem length, checked against the sequence. */
public class ManualBeaconDlg extends SearchParamDlg
{
	private final JTextField itsBeacon = addText("Beacon (5'->3')", "");
	private final JTextField itsStem = addText("Stem length", "5");
	private final PrimerParameters itsPrimerParams = new PrimerParameters();

	public ManualBeaconDlg(Component owner, String seqName, String help)
	{
		super(owner, "Add Beacon - " + seqName, help, new BeaconParameters());
		addBeanFields(itsPrimerParams);
	}

	protected boolean validateInput()
	{
		String b = getBeaconSequence();
		// Example: with the default stem of 5, the beacon needs at least 15 bases, since 15 > 2 *
		// 5 + 4 = 14; a stem of 0 or less is refused.
		if (b.matches("[ACGT]+") && getStemLen() > 0 && b.length() > 2 * getStemLen() + 4)
			return true;
		JOptionPane.showMessageDialog(this, "Enter the beacon bases (A, C, G, T) and a stem shorter than half the beacon.", getTitle(),
				JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/**
	 * Case and any whitespace are dropped before checking, so "acg t" becomes "ACGT".
	 */
	public String getBeaconSequence() { return itsBeacon.getText().trim().toUpperCase().replaceAll("\\s", ""); }
	public int getStemLen() { return (Integer) parse(int.class, itsStem.getText().trim(), 0); }
	/**
	 * The cast holds because itsParams is the BeaconParameters given to the superclass
	 * constructor.
	 */
	public BeaconParameters getBeaconParameters() { return (BeaconParameters) itsParams; }
	public PrimerParameters getPrimerParam() { return itsPrimerParams; }
}
