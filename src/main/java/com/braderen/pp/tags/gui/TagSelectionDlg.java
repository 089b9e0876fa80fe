/*
 * Form shown before tags are added: a radio pair picks automatic or manual tagging, and two fields
 * edit the 3' end dG limits. Unlike the advanced dialog, storeValues writes the limits straight
 * into the shared FlexTagParameters. Callers read the choice through getBestTagBtn and the limits
 * through getFlexTagParam.
 */
package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.PPFormDlg;
import com.braderen.pp.tags.data.FlexTagParameters;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/** Asks how tags are to be added (best tags found automatically or chosen by hand) and the tag limits. */
public class TagSelectionDlg extends PPFormDlg {
	private final FlexTagParameters itsParams;
	private final JRadioButton itsBestTagBtn = new JRadioButton("Find best xTAGs automatically", true);
	private final JRadioButton itsManualTagBtn = new JRadioButton("Add xTAGs manually");
	private final JTextField itsHairpinFld, itsSelfDimerFld;

	public TagSelectionDlg(TopFrame frame, FlexTagParameters params, String title, String helpFile) {
		super(frame, title, helpFile);
		itsParams = params;
		// The group keeps the two buttons exclusive, with automatic selected at the start.
		ButtonGroup group = new ButtonGroup();
		group.add(itsBestTagBtn);
		group.add(itsManualTagBtn);
		addRow(null, itsBestTagBtn);
		addRow(null, itsManualTagBtn);
		itsHairpinFld = addField("3' end hairpin dG limit (-kcal/mol)", params.getHairpin3EndDG());
		itsSelfDimerFld = addField("3' end self dimer dG limit (-kcal/mol)", params.getSelfDimer3EndDG());
		layoutForm();
	}

	protected boolean storeValues() {
		Float hp = number(itsHairpinFld, "Hairpin dG", 0.1f, 99.9f);
		// When the hairpin value is refused (null), the self dimer field is not read. Returning
		// false then leaves both limits in itsParams unchanged.
		Float sd = hp == null ? null : number(itsSelfDimerFld, "Self dimer dG", 0.1f, 99.9f);
		if (sd == null) return false;
		itsParams.setHairpin3EndDG(hp);
		itsParams.setSelfDimer3EndDG(sd);
		return true;
	}

	public JRadioButton getBestTagBtn() {
		return itsBestTagBtn;
	}

	public FlexTagParameters getFlexTagParam() {
		return itsParams;
	}
}
