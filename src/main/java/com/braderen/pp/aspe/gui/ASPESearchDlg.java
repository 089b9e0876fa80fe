/*
 * Builds a form of checkboxes and text fields prefilled from an ASPESearchParameters object. On
 * store it validates the fields in order and writes them back into that same object, which
 * getParameters returns. The protected constructor lets a subclass pass its own parameter object
 * and title and add rows before calling layoutForm itself; the public one uses defaults and lays
 * out at once. Nothing is written unless every check passes.
 */
package com.braderen.pp.aspe.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.aspe.data.ASPESearchParameters;
import com.braderen.pp.general.gui.PPFormDlg;

import javax.swing.JOptionPane;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * The ASPE primer search: which strands get primers ending on the mutation, the primer length
 * range and Tm tolerance, homology avoidance, multiplexing (set name, dG limit, alternates) and
 * the overlap check.
 */
public class ASPESearchDlg extends PPFormDlg {
	protected final ASPESearchParameters itsParams;
	protected final JCheckBox itsSenseChk, itsAntisenseChk, itsHomologyChk, itsMultiplexChk, itsOverlapChk;
	protected final JTextField itsMinLenFld, itsMaxLenFld, itsTmTolFld, itsSetNameFld, itsDGFld, itsAltFld;

	public ASPESearchDlg(TopFrame frame, boolean isEditing, boolean searchForMutants, String setLabel, String helpFile) {
		this(frame, "ASPE primer search", new ASPESearchParameters(), isEditing, setLabel, helpFile);
		// This runs here rather than in the protected constructor, so a subclass can add its own
		// rows first.
		layoutForm();
	}

	protected ASPESearchDlg(TopFrame frame, String title, ASPESearchParameters params, boolean isEditing, String setLabel, String helpFile) {
		super(frame, title, helpFile);
		itsParams = params;
		itsSenseChk = addCheck("Sense ASPE primers", params.isOutputSenseProbe());
		itsAntisenseChk = addCheck("Antisense ASPE primers", params.isOutputAntiSenseProbe());
		itsMinLenFld = addField("Min. primer length", params.getMinLength());
		itsMaxLenFld = addField("Max. primer length", params.getMaxLength());
		itsTmTolFld = addField("Tm tolerance (\u00b0C)", params.getTmTolerance());
		itsHomologyChk = addCheck("Avoid cross homology", params.isAvoidCHomology());
		itsMultiplexChk = addCheck("Multiplex the primers", params.isMultiplexing());
		itsSetNameFld = addField("Multiplex set name", setLabel == null ? "" : setLabel);
		// While editing an existing set, its name cannot be changed.
		itsSetNameFld.setEnabled(!isEditing);
		itsDGFld = addField("Cross dimer dG limit (-kcal/mol)", params.getMultiplexDGlimit());
		itsAltFld = addField("Alternate sets", params.getAlternateOligoCount());
		itsOverlapChk = addCheck("Check the sets for overlapping sequences", params.isToCheckForOverlapping());
	}

	protected boolean storeValues() {
		// Each check runs only when the one before returned a value, so at most one field is
		// reported per attempt. The max length's lower bound is the min just read, so a min of 18
		// with a max of 15 is rejected.
		Float min = number(itsMinLenFld, "Min. primer length", 10, 70);
		Float max = min == null ? null : number(itsMaxLenFld, "Max. primer length", min, 70);
		Float tol = max == null ? null : number(itsTmTolFld, "Tm tolerance", 0.1f, 99.9f);
		Float dg = tol == null ? null : number(itsDGFld, "Cross dimer dG", 0.1f, 99.9f);
		Float alt = dg == null ? null : number(itsAltFld, "Alternate sets", 0, 100);
		// At least one strand must be selected; if neither is, this returns false without showing
		// a message here.
		if (alt == null || !(itsSenseChk.isSelected() || itsAntisenseChk.isSelected())) return false;
		if (itsMultiplexChk.isSelected() && itsSetNameFld.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, "Multiplex set name: enter a name for the new set", getTitle(), JOptionPane.ERROR_MESSAGE);
			itsSetNameFld.requestFocus();
			return false;
		}
		itsParams.setOutputSenseProbe(itsSenseChk.isSelected());
		itsParams.setOutputAntiSenseProbe(itsAntisenseChk.isSelected());
		itsParams.setMinLength(min.intValue());
		itsParams.setMaxLength(max.intValue());
		itsParams.setTmTolerance(tol);
		itsParams.setAvoidCHomology(itsHomologyChk.isSelected());
		itsParams.setMultiplexing(itsMultiplexChk.isSelected());
		itsParams.setPPlexSetName(itsSetNameFld.getText().trim());
		itsParams.setMultiplexDGlimit(dg);
		itsParams.setAlternateOligoCount(alt.intValue());
		itsParams.setCheckForOverlapping(itsOverlapChk.isSelected());
		return true;
	}

	public Object getParameters() {
		return itsParams;
	}
}
