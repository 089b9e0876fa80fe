package com.braderen.pp.mutation.gui;

import java.awt.GridLayout;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The question shown before mutations are deleted: only the selected mutations, or all mutations
 * of the selected sequences. When no mutation is selected only "all" can be chosen.
 */
public class RSMutationDeletePanel extends JPanel {
	private final JRadioButton itsSelectedBtn = new JRadioButton("Delete the selected mutations", true);
	private final JRadioButton itsAllBtn = new JRadioButton("Delete all mutations of the selected sequences");

	public RSMutationDeletePanel(boolean hasSelectedMutations, boolean isAllDefault) {
		super(new GridLayout(0, 1));
		ButtonGroup group = new ButtonGroup();
		group.add(itsSelectedBtn);
		group.add(itsAllBtn);
		add(new JLabel("Which mutations are to be deleted?"));
		add(itsSelectedBtn);
		add(itsAllBtn);
		if (!hasSelectedMutations || isAllDefault) itsAllBtn.setSelected(true);
		itsSelectedBtn.setEnabled(hasSelectedMutations);
	}

	/** True when only the selected mutations are to be deleted. */
	public boolean isDeletSelectedSNP() {
		return itsSelectedBtn.isSelected();
	}
}
