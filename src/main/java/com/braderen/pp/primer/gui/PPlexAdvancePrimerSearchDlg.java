/*
 * Edits one of two groups of advanced search limits on the given parameters object: the 3' end
 * hairpin and self dimer dG, or the minimum and maximum amplicon length. showAdvanceParamDlg picks
 * the group and enables only its fields. storeValues then checks and writes only that group, so
 * the other group's values stay as they were.
 */
package com.braderen.pp.primer.gui;

import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.PPFormDlg;
import com.braderen.pp.primer.data.PPlexPrimerParameters;

import javax.swing.JTextField;

/**
 * The advanced primer limits (option 0: 3' end hairpin and self dimer dG) and primer pair limits
 * (option 1: amplicon length range) of the multiplex primer search.
 */
public class PPlexAdvancePrimerSearchDlg extends PPFormDlg {
	private final PPlexPrimerParameters itsParams;
	/**
	 * 0 selects the dG fields and any other value the amplicon lengths; showAdvanceParamDlg sets
	 * it before each showing.
	 */
	int itsParamOption = 0;
	JTextField itsHairpin3EndDGlimTextFld, itsSelfDimer3EndDGlimTextFld, itsMinAmpliconNTextFld, itsMaxAmpliconNTextFld;

	public PPlexAdvancePrimerSearchDlg(TopFrame frame, PPlexPrimerParameters params, String helpFile) {
		super(frame, "Advanced primer parameters", helpFile);
		itsParams = params;
		itsHairpin3EndDGlimTextFld = addField("3' end hairpin dG limit (-kcal/mol)", params.getHairpin3EndDG());
		itsSelfDimer3EndDGlimTextFld = addField("3' end self dimer dG limit (-kcal/mol)", params.getSelfDimer3EndDG());
		itsMinAmpliconNTextFld = addField("Min. amplicon length", params.getMinProductLen());
		itsMaxAmpliconNTextFld = addField("Max. amplicon length", params.getMaxProductLen());
		addWindowListener(new AdvancePrimerSearchWindowListener(this));
		layoutForm();
	}

	protected boolean storeValues() {
		if (itsParamOption == 0) {
			Float hp = number(itsHairpin3EndDGlimTextFld, "Hairpin dG", 0.1f, 99.9f);
			Float sd = hp == null ? null : number(itsSelfDimer3EndDGlimTextFld, "Self dimer dG", 0.1f, 99.9f);
			if (sd == null) return false;
			itsParams.setHPDG3End(hp);
			itsParams.setDimerDG3End(sd);
		} else {
			Float min = number(itsMinAmpliconNTextFld, "Min. amplicon length", 40, 5000);
			// The lowest allowed maximum is the minimum just entered. With a minimum of 80, the
			// maximum may be anything from 80 to 5000, and a reversed range is refused.
			Float max = min == null ? null : number(itsMaxAmpliconNTextFld, "Max. amplicon length", min, 5000);
			if (max == null) return false;
			itsParams.setMinProductLen(min.intValue());
			itsParams.setMaxProductLen(max.intValue());
		}
		return true;
	}

	/** Shows the primer (0) or primer pair (1) limits; returns the dialog option. */
	public int showAdvanceParamDlg(int option, String helpIndex) {
		itsParamOption = option;
		itsHairpin3EndDGlimTextFld.setEnabled(option == 0);
		itsSelfDimer3EndDGlimTextFld.setEnabled(option == 0);
		itsMinAmpliconNTextFld.setEnabled(option != 0);
		itsMaxAmpliconNTextFld.setEnabled(option != 0);
		itsOption = 2;
		return showDlg();
	}
}
