package com.braderen.pp.tags.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.PPFormDlg;
import com.braderen.pp.tags.data.FlexTagParameters;

import javax.swing.JTextField;

/** The advanced tag limits: largest 3' end hairpin and self dimer dG a tagged oligo may have. */
public class AdvancedFlexTagDlg extends PPFormDlg {
	final AddFlexTagDlg itsTagDlg;
	final FlexTagParameters itsParams;
	JTextField itsHairpin3EndDGlimTextFld;
	JTextField itsSelfDimer3EndDGlimTextFld;
	private float itsHairpin, itsSelfDimer;

	public AdvancedFlexTagDlg(AddFlexTagDlg tagDlg, FlexTagParameters params, TopFrame frame, String helpFile, String helpIndex) {
		super(frame, "Advanced xTAG parameters", helpFile);
		itsTagDlg = tagDlg;
		itsParams = params;
		itsHairpin3EndDGlimTextFld = addField("3' end hairpin dG limit (-kcal/mol)", params.getHairpin3EndDG());
		itsSelfDimer3EndDGlimTextFld = addField("3' end self dimer dG limit (-kcal/mol)", params.getSelfDimer3EndDG());
		addWindowListener(new AdvancedFlexTagWindowListener(this));
		layoutForm();
	}

	protected boolean storeValues() {
		Float hp = number(itsHairpin3EndDGlimTextFld, "Hairpin dG", 0.1f, 99.9f);
		Float sd = hp == null ? null : number(itsSelfDimer3EndDGlimTextFld, "Self dimer dG", 0.1f, 99.9f);
		if (sd == null) return false;
		itsHairpin = hp;
		itsSelfDimer = sd;
		return true;
	}

	/** Shows the dialog; 1 when the values were accepted, 0 when cancelled. */
	public int showAdvanceParamDlg() {
		return showDlg() == 0 ? 1 : 0;
	}

	/** Puts the accepted values into the tag parameters. */
	public void setValues() {
		if (itsOption != 0) return;
		itsParams.setHairpin3EndDG(itsHairpin);
		itsParams.setSelfDimer3EndDG(itsSelfDimer);
	}
}
