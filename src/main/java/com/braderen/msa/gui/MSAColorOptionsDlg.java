/*
 * Shows one radio button per colour code in a single button group and returns the chosen code. The
 * code passed in selects the starting button. Pressing OK reads the selected button back into the
 * code; any other action only hides the dialog and leaves the code as it was.
 */
package com.braderen.msa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/** Chooses how the alignment view colours bases: 0 plain, 1 by base, 2 by conservation against the reference. */
public class MSAColorOptionsDlg extends PAbstractDlg {
	private final JRadioButton[] itsOptions = { new JRadioButton("No colour"), new JRadioButton("Colour by base"),
			new JRadioButton("Colour by conservation") };
	private int itsColorCode;

	public MSAColorOptionsDlg(ALTopFrame frame, int colorCode, int appMode) {
		super(frame, "Colour Options");
		// Clamps out-of-range codes so the button index stays valid: -1 becomes 0 and 5 becomes 2.
		itsColorCode = Math.max(0, Math.min(itsOptions.length - 1, colorCode));
		initializeComponents();
		ButtonGroup g = new ButtonGroup();
		JPanel opts = new JPanel(new GridLayout(0, 1));
		opts.setBorder(BorderFactory.createTitledBorder("Base colours"));
		for (JRadioButton b : itsOptions) {
			g.add(b);
			opts.add(b);
		}
		itsOptions[itsColorCode].setSelected(true);
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		getContentPane().add(opts, BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	public int getColorCode() { return itsColorCode; }

	protected void actions(ActionEvent e) {
		if (e.getActionCommand().equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// The button index is stored as the colour code, so the order of itsOptions has to
			// match the codes the view paints by.
			for (int i = 0; i < itsOptions.length; i++) if (itsOptions[i].isSelected()) itsColorCode = i;
			itsOption = 0;
		}
		// Cancel or any other command hides the dialog without touching itsColorCode.
		setVisible(false);
	}
}
