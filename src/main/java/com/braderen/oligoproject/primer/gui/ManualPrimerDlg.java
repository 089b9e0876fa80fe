/*
 * Takes a sense and an antisense primer typed by the user and accepts them only when both are base
 * strings found in the template, the antisense one as its reverse complement.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.oligoproject.sequence.gui.ParamDialog;
import java.awt.Component;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Entry of a primer pair the user designed; both primers must bind the sequence. */
public class ManualPrimerDlg extends ParamDialog
{
	private final String itsSequence;
	private final JTextField itsSense = addText("Sense primer (5'->3')", "");
	private final JTextField itsAntiSense = addText("Antisense primer (5'->3')", "");

	public ManualPrimerDlg(Component owner, String sequence, String help, Object searchParams, boolean primerPresent)
	{
		super(owner, "Add Primers", help);
		// the template of the search params where the caller's sequence info holds no bases
		String template = (sequence == null || sequence.isEmpty()) && searchParams instanceof com.braderen.common.oligo.data.SeqSearchInput p ? p.getSequence() : sequence;
		// Upper-casing matches the upper-cased primer text; a missing template becomes empty, so
		// no primer can pass validation.
		itsSequence = template == null ? "" : template.toUpperCase();
		if (primerPresent)
			addRow("", new javax.swing.JLabel("The current primers will be replaced."));
	}

	protected boolean validateInput()
	{
		String s = getSensePrimer(), a = getAntiSensePrimer();
		// Each primer needs ten or more bases, all A, C, G or T. For example, antisense GGGGGAAAAA
		// passes only if the template contains TTTTTCCCCC.
		if (s.matches("[ACGT]{10,}") && a.matches("[ACGT]{10,}") && itsSequence.contains(s)
				&& itsSequence.contains(com.braderen.oligoproject.primer.search.OligoDesigner.reverseComplement(a)))
			return true;
		JOptionPane.showMessageDialog(this, "Both primers must bind the sequence (the antisense primer on the other strand).", getTitle(),
				JOptionPane.WARNING_MESSAGE);
		return false;
	}

	/**
	 * Validation reads these same trimmed, upper-cased values.
	 */
	public String getSensePrimer() { return itsSense.getText().trim().toUpperCase(); }
	public String getAntiSensePrimer() { return itsAntiSense.getText().trim().toUpperCase(); }
}
