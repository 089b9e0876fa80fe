/*
 * Gathers the parameters for a NEAT probe search. The Probes tab holds the search type, set name
 * and probe limits; the Tags tab holds universal primers, binding positions and per-accession
 * primer flags. Array and label binding assignments start from the stored ids and can be replaced
 * through the two selection dialogs, whose results are kept only on OK. On OK, readParameters
 * validates the probe fields, and the probe values, tags and search type are combined into one
 * NEATSearchParameter for getNEATSearchParameters.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.ArrayBindingInfo;
import com.braderen.neat.data.LabelBindingInfo;
import com.braderen.neat.data.NEATProbeParameters;
import com.braderen.neat.data.NEATSearchParameter;
import com.braderen.neat.data.NEATTagParameters;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/**
 * Parameters of a NEAT probe search: search type (0 standard, 1 mutation), set name, probe properties and
 * the tags (universal primers, array and label binding sites) of every sequence.
 */
public class NEATProbeSearchDlg extends PAbstractDlg {
	private final List itsAccNos;
	private final boolean isSet;
	private final String itsHelpIndex, itsAdvHelpIndex;
	/**
	 * Accession number to ArrayBindingInfo or LabelBindingInfo; replaced as a whole when a
	 * selection dialog returns OK.
	 */
	private Map itsArrayBindings, itsLabelBindings;
	private NEATSearchParameter itsSearchParameters;
	/**
	 * Fresh default parameters, used only to fill the fields when the dialog opens.
	 */
	private final NEATProbeParameters itsDefaults = new NEATProbeParameters();
	private JRadioButton itsStandardBtn, itsMutationBtn;
	private JTextField itsSetNameTxt, itsMinLenTxt, itsMaxLenTxt, itsTmTxt, itsTmTolTxt, itsGCMinTxt, itsGCMaxTxt,
			itsTmMisTxt, itsGCMisTxt, itsCDIntTxt, itsCD3EndTxt, itsToleranceTxt, itsLeftPrimerTxt, itsRightPrimerTxt;
	private JCheckBox itsStartWithTChk, itsOneBaseApartChk, itsUniqueLigationChk;
	private JComboBox itsArrayPosCombo, itsLabelPosCombo;
	private DefaultTableModel itsPrimerModel;

	public NEATProbeSearchDlg(TopFrame parent, List accNos, List posOnSeqs, Map probeLists, Map labelBindingPos,
			Map arrayBindingPos, Map labelBuffers, Map arrayBuffers, Map leftPrimers, Map rightPrimers, boolean set,
			String setName, String helpIndex, String advancedHelpIndex) {
		super(parent, "NEAT Probe Search");
		itsAccNos = accNos;
		isSet = set;
		itsHelpIndex = helpIndex;
		itsAdvHelpIndex = advancedHelpIndex;
		itsArrayBindings = bindings(arrayBuffers, false);
		itsLabelBindings = bindings(labelBuffers, true);
		initializeComponents();
		itsSetNameTxt.setText(setName);
		// The set name can be edited only for a search that is not on an existing set.
		itsSetNameTxt.setEditable(!set);
		itsArrayPosCombo.setSelectedItem(firstPosition(arrayBindingPos));
		itsLabelPosCombo.setSelectedItem(firstPosition(labelBindingPos));
		itsPrimerModel = new DefaultTableModel(new Object[] { "Accession No.",
				"Left Primer", "Right Primer" }, 0) {
			public Class getColumnClass(int c) { return c == 0 ? String.class : Boolean.class; }
			public boolean isCellEditable(int r, int c) { return c > 0; }
		};
		for (Object acc : accNos) {
			// Column 0 holds the accession number, and columns 1 and 2 are Boolean check boxes.
			// For a search that is not on a set, every primer is checked. For a set, a primer is
			// checked only where its stored value is true or non-blank text.
			itsPrimerModel.addRow(new Object[] { acc, Boolean.valueOf(!set || leftPrimers != null && hasText(leftPrimers.get(acc))),
					Boolean.valueOf(!set || rightPrimers != null && hasText(rightPrimers.get(acc))) });
		}
		// setLayout must run after itsPrimerModel exists, because it builds the primer table from
		// it.
		setLayout();
		pack();
	}

	/** Stored binding ids (accession number to id) turned into binding infos, sequences taken from the binding file. */
	private static Map bindings(Map ids, boolean label) {
		Map seqs = new HashMap(), result = new HashMap();
		for (Object site : AddArrayBindingDlg.loadSites(label)) seqs.put(AddArrayBindingDlg.siteId(site), AddArrayBindingDlg.siteSeq(site));
		for (Object acc : ids == null ? java.util.Collections.emptySet() : ids.keySet()) {
			Object v = ids.get(acc);
			if (v instanceof ArrayBindingInfo || v instanceof LabelBindingInfo) result.put(acc, v);
			else if (v != null && seqs.containsKey(v)) result.put(acc, label ? new LabelBindingInfo((String) v, (String) seqs.get(v), true)
					: new ArrayBindingInfo((String) v, (String) seqs.get(v), true));
		}
		return result;
	}

	private static boolean hasText(Object o) {
		// Boolean values count by their value; anything else counts when its text is not blank.
		return o instanceof Boolean ? ((Boolean) o).booleanValue() : o != null && o.toString().trim().length() > 0;
	}

	/**
	 * Returns "2" if any stored position is 2 and "1" otherwise; for example, values 1, 2, 1 give
	 * "2". A null map gives "1".
	 */
	private static String firstPosition(Map positions) {
		for (Object v : positions == null ? java.util.Collections.emptyList() : positions.values()) {
			if ("2".equals(String.valueOf(v))) return "2";
		}
		return "1";
	}

	private JTextField field(Object value) {
		return new JTextField(String.valueOf(value), 6);
	}

	protected void initializeComponents() {
		// The super call comes first so the OK, Cancel and Help buttons exist before setLayout
		// places them.
		super.initializeComponents();
		NEATProbeParameters p = itsDefaults;
		itsStandardBtn = new JRadioButton("Standard search", true);
		itsMutationBtn = new JRadioButton("Mutation search");
		ButtonGroup g = new ButtonGroup();
		g.add(itsStandardBtn);
		g.add(itsMutationBtn);
		itsSetNameTxt = new JTextField(15);
		itsMinLenTxt = field(p.getHybridSeqMinLen());
		itsMaxLenTxt = field(p.getHybridSeqMaxLen());
		itsTmTxt = field(p.getTm());
		itsTmTolTxt = field(p.getTmTolerance());
		itsGCMinTxt = field(p.getGCPerMin());
		itsGCMaxTxt = field(p.getGCPerMax());
		itsTmMisTxt = field(p.getMaxTmMismatch());
		itsGCMisTxt = field(p.getMaxGCPerMismatch());
		itsCDIntTxt = field(p.getCrossDimerInternalDG());
		itsCD3EndTxt = field(p.getCrossDimer3EndDG());
		itsToleranceTxt = field(p.getTolerance());
		itsStartWithTChk = new JCheckBox("Left probe starts with T", p.isLeftProbeStartWithT());
		itsOneBaseApartChk = new JCheckBox("Probes one base apart",
				p.getDistanceBetweenProbes() == NEATProbeParameters.ONE_BASE_APART_PROBES);
		itsUniqueLigationChk = new JCheckBox("Unique ligation site", p.isUniqueLigationSite());
		itsLeftPrimerTxt = new JTextField(NEATProbeParameters.itsLeftPrimerSeq, 28);
		itsRightPrimerTxt = new JTextField(NEATProbeParameters.itsRightPrimerSeq, 28);
		itsArrayPosCombo = new JComboBox(new String[] { "1", "2" });
		itsLabelPosCombo = new JComboBox(new String[] { "1", "2" });
	}

	private static void row(JPanel p, String label, java.awt.Component c) {
		p.add(new JLabel(label));
		p.add(c);
	}

	protected void setLayout() {
		// In the two-column grid each label/field pair fills one row, while each check box takes a
		// single cell.
		JPanel probe = new JPanel(new GridLayout(0, 2, 6, 4));
		probe.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		row(probe, "Set name", itsSetNameTxt);
		row(probe, "Minimum hybridizing length", itsMinLenTxt);
		row(probe, "Maximum hybridizing length", itsMaxLenTxt);
		row(probe, "Tm", itsTmTxt);
		row(probe, "Tm tolerance", itsTmTolTxt);
		row(probe, "Minimum GC%", itsGCMinTxt);
		row(probe, "Maximum GC%", itsGCMaxTxt);
		row(probe, "Maximum Tm difference", itsTmMisTxt);
		row(probe, "Maximum GC% difference", itsGCMisTxt);
		row(probe, "Cross dimer dG, internal (-kcal/mol)", itsCDIntTxt);
		row(probe, "Cross dimer dG, 3' end (-kcal/mol)", itsCD3EndTxt);
		row(probe, "Bases around a mutation", itsToleranceTxt);
		probe.add(itsStartWithTChk);
		probe.add(itsOneBaseApartChk);
		probe.add(itsUniqueLigationChk);
		JPanel type = new JPanel(new FlowLayout(FlowLayout.LEFT));
		type.add(itsStandardBtn);
		type.add(itsMutationBtn);
		JPanel probeTab = new JPanel(new BorderLayout());
		probeTab.add(type, BorderLayout.NORTH);
		probeTab.add(probe, BorderLayout.CENTER);

		JPanel tags = new JPanel(new GridLayout(0, 2, 6, 4));
		tags.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
		row(tags, "Left universal primer", itsLeftPrimerTxt);
		row(tags, "Right universal primer", itsRightPrimerTxt);
		row(tags, "Array binding position", itsArrayPosCombo);
		row(tags, "Label binding position", itsLabelPosCombo);
		JButton arrayBtn = new JButton("Array Binding Sites");
		arrayBtn.setActionCommand("ARRAY_SEL");
		// Both buttons are routed through itsBtnListener, so their commands reach actions.
		arrayBtn.addActionListener(itsBtnListener);
		JButton labelBtn = new JButton("Label Binding Sites");
		labelBtn.setActionCommand("LABEL_SEL");
		labelBtn.addActionListener(itsBtnListener);
		tags.add(arrayBtn);
		tags.add(labelBtn);
		JPanel tagTab = new JPanel(new BorderLayout());
		tagTab.add(tags, BorderLayout.NORTH);
		tagTab.add(new JScrollPane(new JTable(itsPrimerModel)), BorderLayout.CENTER);

		JTabbedPane tabs = new JTabbedPane();
		tabs.add("Probes", probeTab);
		tabs.add("Tags", tagTab);
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(tabs, BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
	}

	public NEATSearchParameter getNEATSearchParameters() { return itsSearchParameters; }

	/** Search type code for the progress display: "A" whole sequences, "M" around mutations. */
	public String getSearchType() { return itsMutationBtn.isSelected() ? "M" : "A"; }

	/** Reads and checks the fields; shows the first error and returns null when a value is out of range. */
	private NEATProbeParameters readParameters() {
		NEATProbeParameters p = new NEATProbeParameters();
		try {
			// Range checks throw NumberFormatException so that bad ranges and unparsable text
			// share the single error message below.
			int min = Integer.parseInt(itsMinLenTxt.getText().trim()), max = Integer.parseInt(itsMaxLenTxt.getText().trim());
			float gcMin = Float.parseFloat(itsGCMinTxt.getText().trim()), gcMax = Float.parseFloat(itsGCMaxTxt.getText().trim());
			float tm = Float.parseFloat(itsTmTxt.getText().trim());
			if (min < NEATProbeParameters.HYBRIDIZED_SEQ_LEN_LOWER_RANGE || max > NEATProbeParameters.HYBRIDIZED_SEQ_LEN_UPPER_RANGE || min > max
					|| gcMin < NEATProbeParameters.GC_PER_LOWER_RANGE || gcMax > NEATProbeParameters.GC_PER_UPPER_RANGE || gcMin > gcMax
					|| tm < NEATProbeParameters.PROBE_TM_LOWER_RANGE || tm > NEATProbeParameters.PROBE_TM_UPPER_RANGE) {
				throw new NumberFormatException();
			}
			p.setHybridSeqMinLen(min);
			p.setHybridSeqMaxLen(max);
			// Amplicon limits are twice the hybridizing limits; for example, min 20 and max 30
			// give 40 and 60.
			p.setAmpliconLenMin(2 * min);
			p.setAmpliconLenMax(2 * max);
			p.setTm(tm);
			// Tm tolerance, the mismatch limits, the cross dimer values and the tolerance are
			// parsed but not range-checked.
			p.setTmTolerance(Float.parseFloat(itsTmTolTxt.getText().trim()));
			p.setGCPerMin(gcMin);
			p.setGCPerMax(gcMax);
			p.setMaxTmMismatch(Float.parseFloat(itsTmMisTxt.getText().trim()));
			p.setMaxGCPerMismatch(Float.parseFloat(itsGCMisTxt.getText().trim()));
			p.setCrossDimerInternalDG(Float.parseFloat(itsCDIntTxt.getText().trim()));
			p.setCrossDimer3EndDG(Float.parseFloat(itsCD3EndTxt.getText().trim()));
			p.setTolerance(Integer.parseInt(itsToleranceTxt.getText().trim()));
		} catch (NumberFormatException e) {
			JOptionPane.showMessageDialog(this, "A value is missing or out of range.", getTitle(), JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// Check box states cannot fail, so they are read after the parse block.
		p.setLeftProbeStartWithT(itsStartWithTChk.isSelected());
		p.setDistanceBetweenProbes(itsOneBaseApartChk.isSelected() ? NEATProbeParameters.ONE_BASE_APART_PROBES : NEATProbeParameters.ADJACENT_PROBES);
		p.setUniqueLigationSite(itsUniqueLigationChk.isSelected());
		return p;
	}

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ARRAY_SEL")) {
			// The array dialog's third argument is a new empty map; the current bindings are
			// passed as the fourth.
			ArrayBindingSiteSelectionDlg dlg = new ArrayBindingSiteSelectionDlg(itsParentFrame, itsAccNos, new HashMap(), itsArrayBindings);
			// Bindings change only when the selection dialog returns 0 (OK); otherwise the
			// previous map stays.
			if (dlg.showDlg() == 0) itsArrayBindings = dlg.getArrayBindingMap();
		} else if (cmd.equals("LABEL_SEL")) {
			LabelBindingSiteSelectionDlg dlg = new LabelBindingSiteSelectionDlg(itsParentFrame, itsAccNos, itsLabelBindings);
			if (dlg.showDlg() == 0) itsLabelBindings = dlg.getLabelBindingMap();
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// A set name is required only for a search not on a set with unique ligation checked.
			if (!isSet && itsSetNameTxt.getText().trim().length() == 0 && itsUniqueLigationChk.isSelected()) {
				JOptionPane.showMessageDialog(this, "Enter a name for the set.", getTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
			NEATProbeParameters p = readParameters();
			if (p == null) return;
			NEATTagParameters tags = new NEATTagParameters();
			Map left = new HashMap(), right = new HashMap();
			for (int i = 0; i < itsPrimerModel.getRowCount(); i++) {
				// Maps each accession number to its Boolean primer flag from the table.
				left.put(itsPrimerModel.getValueAt(i, 0), itsPrimerModel.getValueAt(i, 1));
				right.put(itsPrimerModel.getValueAt(i, 0), itsPrimerModel.getValueAt(i, 2));
			}
			tags.setLeftPrimerMap(left);
			tags.setRightPrimerMap(right);
			// Universal primer sequences are trimmed and upper-cased before being stored.
			tags.setLeftUniversalPrimerSeq(itsLeftPrimerTxt.getText().trim().toUpperCase());
			tags.setRightUniversalPrimerSeq(itsRightPrimerTxt.getText().trim().toUpperCase());
			tags.setArrayBindingMap(itsArrayBindings);
			tags.setLabelBindingMap(itsLabelBindings);
			// The combos hold only "1" and "2", so parsing the selected item gives a valid
			// position.
			tags.setArrayBindingPos(Integer.parseInt((String) itsArrayPosCombo.getSelectedItem()));
			tags.setLabelBindingPos(Integer.parseInt((String) itsLabelPosCombo.getSelectedItem()));
			// Search type code 1 means mutation search and 0 means standard search.
			itsSearchParameters = new NEATSearchParameter(itsMutationBtn.isSelected() ? 1 : 0, itsSetNameTxt.getText().trim(), p, tags);
			itsOption = 0;
			setVisible(false);
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm", itsAdvHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			setVisible(false);
		}
	}
}
