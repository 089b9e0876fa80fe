package com.braderen.oligoproject.beacon.gui;

import com.braderen.oligoproject.sequence.gui.ResultTablePanel;
import java.awt.BorderLayout;
import java.awt.Font;
import javax.swing.JTextArea;
import javax.swing.table.TableModel;

/** Result panel of the molecular beacons of the selected sequence, with the stem-loop drawing of the chosen beacon. */
public class BeaconPanel extends ResultTablePanel
{
	private final JTextArea itsStructure = new JTextArea(4, 40);

	public BeaconPanel(TableModel model)
	{
		super(model);
		itsStructure.setEditable(false);
		itsStructure.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		add(itsStructure, BorderLayout.SOUTH);
	}

	/** Shows the beacon bases folded as stem and loop (5' arm over the reversed 3' arm). */
	public void setBeaconStructure(String bases)
	{
		if (bases == null || bases.length() < 4)
		{
			itsStructure.setText("");
			return;
		}
		int stem = 0;
		while (stem < bases.length() / 2 - 1 && pairs(bases.charAt(stem), bases.charAt(bases.length() - 1 - stem)))
			stem++;
		String arm5 = bases.substring(0, stem);
		String loop = bases.substring(stem, bases.length() - stem);
		String arm3 = new StringBuilder(bases.substring(bases.length() - stem)).reverse().toString();
		itsStructure.setText("5' " + arm5 + loop.substring(0, loop.length() / 2) + "\n   " + "|".repeat(stem) + "\n3' " + arm3
				+ new StringBuilder(loop.substring(loop.length() / 2)).reverse());
	}

	private static boolean pairs(char a, char b)
	{
		String p = "" + Character.toUpperCase(a) + Character.toUpperCase(b);
		return p.equals("AT") || p.equals("TA") || p.equals("GC") || p.equals("CG");
	}
}
