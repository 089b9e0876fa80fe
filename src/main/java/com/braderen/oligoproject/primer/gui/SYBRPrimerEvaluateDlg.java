/*
 * Takes one primer, or a sense and antisense pair, to evaluate, together with a new
 * PrimerParameters set. validateInput accepts the entries only when the sense primer, and the
 * antisense primer too unless one-primer evaluation is checked, has at least 10 bases, all A, C, G
 * or T. The getters return the entries trimmed and in upper case, and the dialog's parameters as
 * PrimerParameters.
 */
package com.braderen.oligoproject.primer.gui;

import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.sequence.gui.SearchParamDlg;
import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/** Evaluation of primers the user enters: one primer alone or a pair, with the primer parameters to rate them by. */
public class SYBRPrimerEvaluateDlg extends SearchParamDlg
{
	private final JTextField itsSense = addText("Sense primer (5'->3')", "");
	private final JTextField itsAntiSense = addText("Antisense primer (5'->3')", "");
	private final JCheckBox itsSingle = addCheck("Evaluate one primer only", false);

	public SYBRPrimerEvaluateDlg(Component owner, String seqName, String help, boolean templateDone, boolean blastDone, boolean snpDone)
	{
		super(owner, "Evaluate Primers - " + seqName, help, new PrimerParameters());
	}

	protected boolean validateInput()
	{
		// The getters trim and upper-case first, so " acgtacgtac " passes, while nine bases or any
		// N fails.
		if (getSensePrimer().matches("[ACGT]{10,}") && (isSinglePrimerEvaluate() || getAntiSensePrimer().matches("[ACGT]{10,}")))
			return true;
		JOptionPane.showMessageDialog(this, "Enter primers of at least 10 bases (A, C, G, T).", getTitle(), JOptionPane.WARNING_MESSAGE);
		return false;
	}

	public String getSensePrimer() { return itsSense.getText().trim().toUpperCase(); }
	public String getAntiSensePrimer() { return itsAntiSense.getText().trim().toUpperCase(); }
	public boolean isSinglePrimerEvaluate() { return itsSingle.isSelected(); }
	public PrimerParameters getPrimerParameters() { return (PrimerParameters) itsParams; }
}
