/*
 * Collects the capture probe search settings in a form and writes them into one
 * CaptureProbeSearchParameters object. The fields open on the defaults of that object's
 * CaptureProbeParameters. storeValues checks each number against its range and requires a set name
 * when multiplexing, and only then copies the values back. The public constructor lays the form
 * out at once, while the protected one leaves layoutForm to subclasses that add rows of their own.
 */
package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.captureprobe.data.CaptureProbeParameters;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import com.braderen.pp.general.gui.PPFormDlg;

import javax.swing.JOptionPane;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * The capture probe search of the multiplex mode: probe length range, Tm tolerance, the allowed
 * distance of the mutation from the probe centre (for mutation specific probes), amplification
 * primers, multiplexing (set name, dG limit, alternates) and the overlap check.
 */
public class CaptureProbeSearchDlg extends PPFormDlg {
	/**
	 * Created with the dialog and filled by storeValues; getParameters hands out this same object,
	 * and subclasses add their own parameters to it.
	 */
	protected final CaptureProbeSearchParameters itsParams = new CaptureProbeSearchParameters();
	protected final JCheckBox itsMutationChk, itsSenseChk, itsPrimerChk, itsMultiplexChk, itsOverlapChk;
	protected final JTextField itsMinLenFld, itsMaxLenFld, itsTmTolFld, itsCenterFld, itsMismatchFld, itsSetNameFld, itsDGFld, itsAltFld;

	public CaptureProbeSearchDlg(TopFrame frame, boolean isMultiplexSet, boolean hasMutations, int seqCount,
			int confirmedCount, String setName, String helpFile) {
		// The title counts the sequences, e.g. 3 confirmed of 5 gives "(3 of 5 sequences)";
		// layoutForm runs only after the other constructor has added every row.
		this(frame, "Capture probe search (" + confirmedCount + " of " + seqCount + " sequences)", isMultiplexSet, hasMutations, setName, helpFile);
		layoutForm();
	}

	/**
	 * Adds the rows but does not lay them out, so a subclass can append rows first (the
	 * evaluate-and-multiplex dialog adds its oligo table and check box) and then call layoutForm
	 * itself.
	 */
	protected CaptureProbeSearchDlg(TopFrame frame, String title, boolean isMultiplexSet, boolean hasMutations, String setName, String helpFile) {
		super(frame, title, helpFile);
		CaptureProbeParameters p = itsParams.getCaptureProbeParameters();
		itsMutationChk = addCheck("Mutation specific capture probes", hasMutations);
		itsSenseChk = addCheck("Sense probes (antisense when off)", true);
		itsMinLenFld = addField("Min. probe length", p.getMinLength());
		itsMaxLenFld = addField("Max. probe length", p.getMaxLength());
		itsTmTolFld = addField("Tm tolerance (\u00b0C)", p.getTmTolerance());
		itsCenterFld = addField("Max. bases of the mutation from the centre", p.getMaxBasesFromCenter());
		itsMismatchFld = addField("Max. mismatch position from the centre", p.getMaxMismatchFromCenter());
		itsPrimerChk = addCheck("Design amplification primers", itsParams.isPrimerAmplificationChecked());
		itsMultiplexChk = addCheck("Multiplex the probes", true);
		itsSetNameFld = addField("Multiplex set name", setName == null ? "" : setName);
		// The name can be typed unless an existing multiplex set with a non-empty name was passed
		// in: isMultiplexSet true with name "A" locks the field, while a null or empty name leaves
		// it editable.
		itsSetNameFld.setEnabled(!isMultiplexSet || setName == null || setName.length() == 0);
		itsDGFld = addField("Cross dimer dG limit (-kcal/mol)", p.getMultiplexDGlimit());
		itsAltFld = addField("Alternate sets", p.getAlternateOligoCount());
		itsOverlapChk = addCheck("Check the sets for overlapping sequences", false);
	}

	protected boolean storeValues() {
		CaptureProbeParameters p = itsParams.getCaptureProbeParameters();
		// Each check runs only if the one before returned a value, so reading stops at the first
		// field that fails. The maximum's lower bound is the minimum just read, so a max below the
		// min is refused.
		Float min = number(itsMinLenFld, "Min. probe length", CaptureProbeParameters.PROBE_LENGTH_MINIMUM, CaptureProbeParameters.PROBE_LENGTH_MAXIMUM);
		Float max = min == null ? null : number(itsMaxLenFld, "Max. probe length", min, CaptureProbeParameters.PROBE_LENGTH_MAXIMUM);
		Float tol = max == null ? null : number(itsTmTolFld, "Tm tolerance", 0.1f, 99.9f);
		Float center = tol == null ? null : number(itsCenterFld, "Bases from centre", p.getMaxBasesFromCenterLR(), p.getMaxBasesFromCenterUR());
		Float mis = center == null ? null : number(itsMismatchFld, "Mismatch from centre", p.getMaxMismatchFromCenterLR(), p.getMaxMismatchFromCenterUR());
		Float dg = mis == null ? null : number(itsDGFld, "Cross dimer dG", p.getMultiplexDgLR(), p.getMultiplexDgUR());
		Float alt = dg == null ? null : number(itsAltFld, "Alternate sets", 0, 100);
		if (alt == null) return false;
		// A set name is only required when multiplexing is ticked; a blank or all-space name is
		// refused and focus moves to that field.
		if (itsMultiplexChk.isSelected() && itsSetNameFld.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, "Multiplex set name: enter a name for the new set", getTitle(), JOptionPane.ERROR_MESSAGE);
			itsSetNameFld.requestFocus();
			return false;
		}
		// Nothing is written before this point, so any failed check leaves the parameters
		// unchanged; lengths, distances and the alternate count are cut to whole numbers, e.g.
		// 20.9 becomes 20.
		p.setMinLength(min.intValue());
		p.setMaxLength(max.intValue());
		p.setTmTolerance(tol);
		p.setMaxBasesFromCenter(center.intValue());
		p.setMaxMismatchFromCenter(mis.intValue());
		p.setSequenceType(itsMutationChk.isSelected() ? 0 : 1);
		p.setOutputSenseProbe(itsSenseChk.isSelected());
		p.setOutputAntiSenseProbe(!itsSenseChk.isSelected());
		p.setMultiplex(itsMultiplexChk.isSelected());
		p.setMultiplexSetName(itsSetNameFld.getText().trim());
		p.setMultiplexDGlimit(dg);
		p.setAlternateOligoCount(alt.intValue());
		itsParams.setPrimerAmplificationChecked(itsPrimerChk.isSelected());
		itsParams.setCheckForOverlapping(itsOverlapChk.isSelected());
		return true;
	}

	public Object getParameters() {
		return itsParams;
	}
}
