package com.braderen.pp.captureprobe.gui;

import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.gui.PrimerPanel;

import javax.swing.BorderFactory;

/** The amplification primer pair (sense row 0, antisense row 1) of the selected capture probe. */
public class AmpPrimerPanel extends PrimerPanel {

	public AmpPrimerPanel(PDefaultTableModel tableModel) {
		super(tableModel);
		setBorder(BorderFactory.createTitledBorder("Amplification primers"));
	}
}
