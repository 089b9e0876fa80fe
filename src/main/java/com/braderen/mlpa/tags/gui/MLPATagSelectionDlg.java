/*
 * Collects the stuffer tag options for MLPA probes and, when they pass, writes the two dG limits
 * into the passed FlexTagParameters. Two button groups make best versus manual and instrument
 * versus custom exclusive. The instrument list holds every stuffer tag set of MlpaTagStore except
 * the custom one. storeValues returns false when no instrument set exists, when too few tags are
 * available for the probe rows without repeats, or when a dG field fails its range check.
 */
package com.braderen.mlpa.tags.gui;

import com.braderen.mlpa.data.MlpaTagStore;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.pp.general.gui.PPFormDlg;
import com.braderen.pp.tags.data.FlexTagParameters;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Asks how stuffer tags are added to MLPA probes: best tags automatically or by hand, the instrument whose
 * imported stuffer tags are used (or the custom ones), whether tags may repeat, and the tag dG limits.
 */
public class MLPATagSelectionDlg extends PPFormDlg {
	/**
	 * Store key of the custom stuffer tags; it is left out of the instrument list and returned as
	 * the instrument for tag type 1.
	 */
	public static final String CUSTOM = "Custom_Stuffer_Tag";
	private final FlexTagParameters itsParams;
	/**
	 * Number of probes that need a tag, compared with the available tags when repeats are not
	 * allowed.
	 */
	private final int itsRowCount;
	private final JRadioButton itsBestTagBtn = new JRadioButton("Find best tags automatically", true);
	private final JRadioButton itsManualTagBtn = new JRadioButton("Add tags manually");
	private final JRadioButton itsInstrumentBtn = new JRadioButton("Instrument stuffer tags", true);
	private final JRadioButton itsCustomBtn = new JRadioButton("Custom stuffer tags");
	private final JComboBox itsInstrumentCombo;
	private final JCheckBox itsRepeatChk;
	private final JTextField itsHairpinFld, itsSelfDimerFld;

	public MLPATagSelectionDlg(TopFrame frame, FlexTagParameters params, String title, String helpFile, int rowCount) {
		super(frame, title, helpFile);
		itsParams = params;
		itsRowCount = rowCount;
		ButtonGroup g = new ButtonGroup();
		g.add(itsBestTagBtn);
		g.add(itsManualTagBtn);
		ButtonGroup t = new ButtonGroup();
		t.add(itsInstrumentBtn);
		t.add(itsCustomBtn);
		Vector instruments = new Vector();
		for (Object k : MlpaTagStore.stufferTags.keySet()) if (!CUSTOM.equals(k)) instruments.add(k);
		itsInstrumentCombo = new JComboBox(instruments);
		// With no imported instrument sets the custom tags are chosen from the start.
		if (instruments.isEmpty()) itsCustomBtn.setSelected(true);
		addRow(null, itsBestTagBtn);
		addRow(null, itsManualTagBtn);
		addRow(null, itsInstrumentBtn);
		addRow("Instrument", itsInstrumentCombo);
		addRow(null, itsCustomBtn);
		itsRepeatChk = addCheck("Allow repeated tags", false);
		itsHairpinFld = addField("3' end hairpin dG limit (-kcal/mol)", params.getHairpin3EndDG());
		itsSelfDimerFld = addField("3' end self dimer dG limit (-kcal/mol)", params.getSelfDimer3EndDG());
		layoutForm();
	}

	protected boolean storeValues() {
		// Instrument tags are chosen but the combo is empty, so there is no set to read.
		if (getTAGType() == 2 && itsInstrumentCombo.getSelectedItem() == null) {
			JOptionPane.showMessageDialog(this, "No instrument stuffer tags have been imported.", getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// E.g. 12 probes with 10 available tags and repeats off is refused.
		if (!isAllowRepeatedTags() && getAvailableTags() < itsRowCount) {
			JOptionPane.showMessageDialog(this, "Only " + getAvailableTags() + " tags are available for " + itsRowCount
					+ " probes. Allow repeated tags or choose other tags.", getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		// Both limits must lie between 0.1 and 99.9; the self dimer field is only checked when the
		// hairpin value came back non-null, and a null from either ends the store.
		Float hp = number(itsHairpinFld, "Hairpin dG", 0.1f, 99.9f);
		Float sd = hp == null ? null : number(itsSelfDimerFld, "Self dimer dG", 0.1f, 99.9f);
		if (sd == null) return false;
		// The parameters change only after every check passes, so a refused form leaves them as
		// they were.
		itsParams.setHairpin3EndDG(hp);
		itsParams.setSelfDimer3EndDG(sd);
		return true;
	}

	public JRadioButton getBestTagBtn() { return itsBestTagBtn; }
	public FlexTagParameters getFlexTagParam() { return itsParams; }
	public boolean isAllowRepeatedTags() { return itsRepeatChk.isSelected(); }
	/** 2 for the instrument's stuffer tags, 1 for the custom ones. */
	public int getTAGType() { return itsCustomBtn.isSelected() ? 1 : 2; }

	public String getSelectedInstrument() {
		// Falls back to CUSTOM when the combo is empty too, so getAvailableTags then counts the
		// custom set.
		return getTAGType() == 1 || itsInstrumentCombo.getSelectedItem() == null ? CUSTOM : itsInstrumentCombo.getSelectedItem().toString();
	}

	/** Number of stuffer tags selected for analysis in the chosen set. */
	public int getAvailableTags() {
		// Counts the entries of the chosen set's stuffer map in MlpaTagStore.
		return MlpaTagStore.getInstance().getStufferMap(getSelectedInstrument()).size();
	}
}
