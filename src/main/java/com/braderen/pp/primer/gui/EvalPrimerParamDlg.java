/*
 * Builds a form of primer search settings and writes them into a shared PPlexPrimerParameters
 * object when storeValues runs. The constructor fills each field from the parameters, wires item
 * listeners to the mutation, homology, Tm/Ta and multiplex controls, and sets which fields start
 * enabled. storeValues checks the numeric fields in a fixed order and stops at the first bad one,
 * before anything is written. The advanced limits are edited in a separate
 * PPlexAdvancePrimerSearchDlg built on the same parameters object, so its changes land there
 * directly.
 */
package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.PPFormDlg;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

import javax.swing.JOptionPane;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * The primer parameters of the multiplex mode: mutation flanking or plain primers, target Tm or
 * Ta with tolerance, homology avoidance, multiplexing (set name, dG limit, alternates) and the
 * advanced primer / primer pair limits. OK stores them in the primer parameters.
 */
public class EvalPrimerParamDlg extends PPFormDlg {
	/**
	 * Shared with the advanced dialog and returned by getParameters; storeValues changes it in
	 * place rather than building a new one.
	 */
	PPlexPrimerParameters itsPrimerSearchParams;
	PPlexAdvancePrimerSearchDlg itsAdvanceDlg;
	boolean isMultiplex;
	String itsSetName;
	int itsBlastCount;
	/** 0 mutation flanking primers, 1 plain primers. */
	int itsSearchType = 1;
	JCheckBox itsSNPFlankingPrimerChk, itsAvoidCHomologyChkBox, itsMultiplexChk, itsOverlapChk;
	JLabel itsMaxBasesFromSnpLbl = new JLabel("Max. bases from mutation");
	JLabel itsMultiplexSetNameLbl = new JLabel("Multiplex set name");
	JTextField itsMaxBasesFromSnpTextFld, itsTargetTMTextFld, itsTmToleranceTextFld, itsTargetTATextFld,
			itsTaToleranceTextFld, itsMultiplexSetNameTxtFld, itsMuxDGTextFld, itsAlternateTextFld;
	JRadioButton itsTargetTmRBtn, itsTargetTaRBtn;

	public EvalPrimerParamDlg(TopFrame frame, String title, PPlexPrimerParameters params, boolean isMultiplexSet,
			boolean hasMutations, int seqCount, String setName, String helpFile, String advHelpIndex) {
		super(frame, title, helpFile);
		itsPrimerSearchParams = params;
		isMultiplex = isMultiplexSet;
		itsSetName = setName == null ? "" : setName;
		itsBlastCount = seqCount;
		// Built once here on the same parameters object, so the limits it stores need no copying
		// back into this dialog.
		itsAdvanceDlg = new PPlexAdvancePrimerSearchDlg(frame, params, helpFile);
		EvalTargetItemListener targetListener = new EvalTargetItemListener(this);
		itsSNPFlankingPrimerChk = addCheck("Design mutation flanking primers", hasMutations);
		itsMaxBasesFromSnpTextFld = addRow(null, new JTextField(String.valueOf(params.getMaxBasesFromEnd()), 10));
		addRow(null, itsMaxBasesFromSnpLbl);
		ButtonGroup target = new ButtonGroup();
		itsTargetTmRBtn = addRow(null, new JRadioButton(MenuBundle.getValue("TARGET_TM_RADIOBTN"), true));
		itsTargetTMTextFld = addField("Target Tm (\u00b0C)", params.getIdealTm());
		itsTmToleranceTextFld = addField("Tm tolerance (\u00b0C)", params.getTmTolerance());
		itsTargetTaRBtn = addRow(null, new JRadioButton(MenuBundle.getValue("TARGET_TA_RADIOBTN")));
		itsTargetTATextFld = addField("Target Ta (\u00b0C)", params.getIdealTa());
		itsTaToleranceTextFld = addField("Ta tolerance (\u00b0C)", params.getTaTolerance());
		target.add(itsTargetTmRBtn);
		target.add(itsTargetTaRBtn);
		itsAvoidCHomologyChkBox = addCheck("Avoid cross homology", params.isAvoidCHomology());
		itsMultiplexChk = addCheck("Multiplex the primers", isMultiplexSet);
		addRow(null, itsMultiplexSetNameLbl);
		itsMultiplexSetNameTxtFld = addRow(null, new JTextField(itsSetName, 15));
		itsMuxDGTextFld = addField("Multiplex cross dimer dG limit (-kcal/mol)", params.getMultiplexDGlimit());
		itsAlternateTextFld = addField("Alternate sets", params.getAlternateOligoCount());
		itsOverlapChk = addCheck("Check the sets for overlapping sequences", false);
		JButton primerAdv = addRow(null, new JButton("Advanced primer parameters..."));
		JButton pairAdv = addRow(null, new JButton("Advanced primer pair parameters..."));
		primerAdv.addActionListener(new EvalAdvanceHelpListener(this));
		pairAdv.addActionListener(new PairAdvanceHelpListener(this));
		itsSNPFlankingPrimerChk.addItemListener(targetListener);
		itsAvoidCHomologyChkBox.addItemListener(targetListener);
		itsTargetTmRBtn.addItemListener(targetListener);
		itsTargetTaRBtn.addItemListener(targetListener);
		itsMultiplexChk.addItemListener(new MultiplexCheckListener(this));
		// Matches the Tm radio button, which starts selected; storeValues reads only the fields of
		// whichever target is selected.
		itsTargetTATextFld.setEnabled(false);
		itsTaToleranceTextFld.setEnabled(false);
		// Sequence type 0 (mutation flanking) when the sequences have mutations, else 1;
		// storeValues passes this value on as the sequence type.
		itsSearchType = hasMutations ? 0 : 1;
		itsMaxBasesFromSnpTextFld.setEnabled(hasMutations);
		itsMaxBasesFromSnpLbl.setEnabled(hasMutations);
		// The name can be typed only for a multiplex set that has no name yet, so an existing set
		// name stays as given.
		itsMultiplexSetNameTxtFld.setEnabled(isMultiplexSet && itsSetName.length() == 0);
		itsMultiplexSetNameLbl.setEnabled(isMultiplexSet);
		addWindowListener(new EvalParamWindowListener(this));
	}

	protected boolean storeValues() {
		boolean ta = itsTargetTaRBtn.isSelected();
		// Each check runs only when the one before it passed: a null from number passes down the
		// chain and leaves alt null, so nothing is stored. For example, a target of 15 is below
		// the 20 limit, and the tolerance and later fields are never checked.
		Float target = number(ta ? itsTargetTATextFld : itsTargetTMTextFld, "Target temperature", 20f, 99.9f);
		Float tol = target == null ? null : number(ta ? itsTaToleranceTextFld : itsTmToleranceTextFld, "Tolerance", 0.1f, 99.9f);
		Float bases = tol == null ? null : number(itsMaxBasesFromSnpTextFld, "Max. bases from mutation", 0, 1000);
		Float dg = bases == null ? null : number(itsMuxDGTextFld, "Cross dimer dG", 0.1f, 99.9f);
		Float alt = dg == null ? null : number(itsAlternateTextFld, "Alternate sets", 0, 100);
		if (alt == null) return false;
		boolean mux = itsMultiplexChk.isSelected();
		// The name is checked only after every number passes and before any value is written, so a
		// refused OK leaves the parameters unchanged.
		if (mux && itsMultiplexSetNameTxtFld.getText().trim().length() == 0) {
			JOptionPane.showMessageDialog(this, "Multiplex set name: enter a name for the new set", getTitle(), JOptionPane.ERROR_MESSAGE);
			itsMultiplexSetNameTxtFld.requestFocus();
			return false;
		}
		// Only the selected target's value and tolerance are written; the other target's pair
		// keeps its previous values.
		if (ta) {
			itsPrimerSearchParams.setIdealTa(target);
			itsPrimerSearchParams.setTaTolerance(tol);
		} else {
			itsPrimerSearchParams.setIdealTm(target);
			itsPrimerSearchParams.setTmTolerance(tol);
		}
		// True exactly when the Tm target is chosen.
		itsPrimerSearchParams.setOptimizeTm(!ta);
		itsPrimerSearchParams.setSequenceType(itsSearchType);
		itsPrimerSearchParams.setMaxBasesFromEnd(bases.intValue());
		// A ticked box still counts as off while it is disabled.
		itsPrimerSearchParams.setAvoidCHomology(itsAvoidCHomologyChkBox.isSelected() && itsAvoidCHomologyChkBox.isEnabled());
		itsPrimerSearchParams.setMultiplex(mux);
		// Stored trimmed even when multiplexing is off.
		itsPrimerSearchParams.setMultiplexSetName(itsMultiplexSetNameTxtFld.getText().trim());
		itsPrimerSearchParams.setMultiplexDGlimit(dg);
		itsPrimerSearchParams.setAlternateOligoCount(alt.intValue());
		itsPrimerSearchParams.setToCheckForOverlapping(itsOverlapChk.isSelected());
		return true;
	}

	public Object getParameters() {
		return itsPrimerSearchParams;
	}
}
