/*
 * Base of the alignment search dialogs: it places each sequence name in Set A or Set B and
 * collects the shared analysis options. The constructor seeds the two lists. Subclasses add their
 * fields to itsExtraPanel and then call buildDialog. On OK, once Set A is non-empty and
 * storeValues accepts, the lists and options are written into itsMSAParams and itsOption is set to
 * 0.
 */
package com.braderen.msa.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.msa.data.AlignedSeqInfo;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Common part of the alignment search dialogs: the aligned sequences are split into Set A (to be detected)
 * and Set B (not to be detected), and the analysis type, the allowed ambiguous bases, the primer design
 * option and whether to open the results are chosen. OK fills the MSAAnalysisParameters that the
 * dialog's parameter object holds.
 */
public abstract class MSAAnalysisDlg extends PAbstractDlg {
	/** Analysis types: 1 conserved taxa, 2 conserved taxa with ambiguous bases, 5 species unique, 6 species minimal, 7 taxa minimal. */
	static final int[] TYPES = { 1, 2, 5, 6, 7 };
	/**
	 * Kept in the same order as TYPES, because the combo index picks the type code at that index;
	 * for example, index 2 gives 5.
	 */
	static final String[] TYPE_NAMES = { "Conserved in all Set A sequences", "Conserved, ambiguous bases allowed", "Unique to Set A",
			"Minimal set, unique to Set A", "Minimal set covering Set A" };
	protected final MSAAnalysisParameters itsMSAParams;
	protected final DefaultListModel itsSetAModel = new DefaultListModel(), itsSetBModel = new DefaultListModel();
	protected final String itsHelpFile, itsHelpIndex;
	protected final JComboBox itsTypeCombo = new JComboBox(TYPE_NAMES);
	/**
	 * The stored primer option is the selected index plus one, so these entries give 1, 2 and 3.
	 */
	protected final JComboBox itsPrimerCombo = new JComboBox(new String[] { "Conserved primers", "Unique primers", "Primers on the sequence only" });
	/**
	 * Whole numbers from 0 to 10, starting at 0.
	 */
	protected final JSpinner itsAmbiguousSpin = new JSpinner(new SpinnerNumberModel(0, 0, 10, 1));
	protected final JCheckBox itsLaunchChk = new JCheckBox("Show the alignment view with the results", true);
	private final JList itsSetAList = new JList(itsSetAModel), itsSetBList = new JList(itsSetBModel);
	protected final JPanel itsExtraPanel = new JPanel(new GridLayout(0, 1));

	protected MSAAnalysisDlg(TopFrame frame, String title, MSAAnalysisParameters params, List allNames, List setA, List setB,
			int searchKind, String helpFile, String helpIndex) {
		super(frame, title);
		itsMSAParams = params;
		itsHelpFile = helpFile;
		itsHelpIndex = helpIndex;
		List a = names(setA), b = names(setB);
		// Names given in neither list are added to Set A, so every known sequence starts in a
		// list. A name present in both setA and setB appears in both lists.
		for (Object n : names(allNames)) if (!a.contains(n) && !b.contains(n)) a.add(n);
		for (Object n : a) itsSetAModel.addElement(n);
		for (Object n : b) itsSetBModel.addElement(n);
		// Search kind 1 preselects "Unique to Set A" (type 5); any other kind preselects the
		// conserved type 1.
		itsTypeCombo.setSelectedIndex(searchKind == 1 ? 2 : 0);
	}

	/** Names of sequences given as names, SeqInfos or AlignedSeqInfos. */
	static List names(List l) {
		List r = new ArrayList();
		// A null list gives an empty result, and duplicates are dropped, keeping the first
		// occurrence.
		for (int i = 0; l != null && i < l.size(); i++) {
			Object o = l.get(i);
			// AlignedSeqInfo is tested before SeqInfo; any other object, plain names included,
			// goes through String.valueOf.
			String n = o instanceof AlignedSeqInfo ? ((AlignedSeqInfo) o).getSeqName() : o instanceof SeqInfo ? ((SeqInfo) o).getSeqName()
					: String.valueOf(o);
			if (!r.contains(n)) r.add(n);
		}
		return r;
	}

	/**
	 * Merges the names of all given lists in order, each name once.
	 */
	static List union(List... lists) {
		List r = new ArrayList();
		for (List l : lists) for (Object n : names(l)) if (!r.contains(n)) r.add(n);
		return r;
	}

	/** Builds the layout; subclasses add their own fields to itsExtraPanel before. */
	protected void buildDialog() {
		initializeComponents();
		JButton toB = new JButton(">"), toA = new JButton("<");
		// ">" moves the selected Set A names to Set B, and "<" moves the selected Set B names
		// back.
		toB.addActionListener(e -> move(itsSetAList, itsSetAModel, itsSetBModel));
		toA.addActionListener(e -> move(itsSetBList, itsSetBModel, itsSetAModel));
		JPanel arrows = new JPanel(new GridLayout(2, 1, 4, 4));
		arrows.add(toB);
		arrows.add(toA);
		JPanel sets = new JPanel(new BorderLayout(5, 5));
		sets.add(titled(new JScrollPane(itsSetAList), "Set A (detect)"), BorderLayout.WEST);
		JPanel mid = new JPanel(new FlowLayout());
		mid.add(arrows);
		sets.add(mid, BorderLayout.CENTER);
		sets.add(titled(new JScrollPane(itsSetBList), "Set B (do not detect)"), BorderLayout.EAST);
		JPanel opts = new JPanel(new GridLayout(0, 2, 5, 3));
		opts.add(new JLabel("Analysis"));
		opts.add(itsTypeCombo);
		opts.add(new JLabel("Ambiguous bases allowed"));
		opts.add(itsAmbiguousSpin);
		opts.add(new JLabel("Primer design"));
		opts.add(itsPrimerCombo);
		opts.add(itsLaunchChk);
		JPanel center = new JPanel(new BorderLayout());
		center.add(sets, BorderLayout.NORTH);
		center.add(opts, BorderLayout.CENTER);
		center.add(itsExtraPanel, BorderLayout.SOUTH);
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		getContentPane().add(center, BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	private static JPanel titled(java.awt.Component c, String title) {
		JPanel p = new JPanel(new BorderLayout());
		p.setBorder(BorderFactory.createTitledBorder(title));
		p.add(c);
		// Gives both list panels the same fixed preferred size of 220 by 180.
		p.setPreferredSize(new java.awt.Dimension(220, 180));
		return p;
	}

	private static void move(JList from, DefaultListModel src, DefaultListModel dst) {
		// The selection is copied into a list before the loop, so removing elements from the
		// source model does not disturb it. Moved names are appended to the end of the target
		// list.
		List sel = from.getSelectedValuesList();
		for (Object o : sel) {
			src.removeElement(o);
			dst.addElement(o);
		}
	}

	/**
	 * Snapshots of the current list contents, in display order.
	 */
	protected List setA() { return Collections.list(itsSetAModel.elements()); }
	protected List setB() { return Collections.list(itsSetBModel.elements()); }

	/** Search type code shown by the progress dialog: "A" whole alignment. */
	public String getSearchType() { return "A"; }

	/** Subclasses store their own fields; false keeps the dialog open. */
	protected boolean storeValues() { return true; }

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// An empty Set A keeps the dialog open and shows an error; an empty Set B is accepted.
			if (itsSetAModel.isEmpty()) {
				JOptionPane.showMessageDialog(this, "Set A needs at least one sequence.", getTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
			// storeValues runs before any parameter is written, so a refusal leaves itsMSAParams
			// unchanged and the dialog open.
			if (!storeValues()) return;
			itsMSAParams.setSeqsInSetAList(setA());
			itsMSAParams.setSeqsInSetBList(setB());
			// Maps the combo position to its type code; for example, the third entry stores type
			// 5.
			itsMSAParams.setSelectedAnalysisType(TYPES[itsTypeCombo.getSelectedIndex()]);
			itsMSAParams.setAmbigousBasesAllowed(((Integer) itsAmbiguousSpin.getValue()).intValue());
			// Stores 1, 2 or 3 for the three primer design entries.
			itsMSAParams.setDesignPrimerOption(itsPrimerCombo.getSelectedIndex() + 1);
			itsMSAParams.setLaunchResult(itsLaunchChk.isSelected());
			itsOption = 0;
			setVisible(false);
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFile, itsHelpIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// Cancel and any other command close without writing the parameters or setting
			// itsOption.
			setVisible(false);
		}
	}
}
