/*
 * Modal dialog for two advanced print settings, with its controls seeded from the given parameters
 * or from a default AdvPrintParameters when none are passed. Pressing OK builds a fresh parameter
 * object from the check box and spinner, records option 0 and hides the dialog. Cancel or closing
 * the window only hides it, so the option stays 1 and no parameters are built. Callers call
 * showDlg, which blocks while the modal dialog is shown, and read getAdvPrintParameters only after
 * it returns 0.
 */
package com.braderen.al.report.gui;

import com.braderen.common.print.data.AdvPrintParameters;
import com.braderen.oligoproject.MenuBundle;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Advanced report settings of the print preferences: whether the project header is printed and
 * the report font size. showDlg returns 0 after OK; only then do new parameters exist.
 */
public class AdvPrintPrefDlg extends JDialog {

	private final JCheckBox itsProjectInfoChkBox;
	private final JSpinner itsFontSizeSpinner;
	private AdvPrintParameters itsParams;
	/**
	 * Starts at 1 so that Cancel or the window's close box, which never touch it, make showDlg
	 * report a non-OK result.
	 */
	private int itsOption = 1;

	public AdvPrintPrefDlg(JDialog owner, AdvPrintParameters params) {
		super(owner, MenuBundle.getValue("ADVANCE_BTN"), true);
		AdvPrintParameters p = params != null ? params : new AdvPrintParameters();
		itsProjectInfoChkBox = new JCheckBox("Print project information in the report header", p.isPrintProjectInfo());
		// The model allows 6 to 24 in steps of 1, and SpinnerNumberModel rejects a starting size
		// outside that range with an IllegalArgumentException.
		itsFontSizeSpinner = new JSpinner(new SpinnerNumberModel(p.getFontSize(), 6, 24, 1));

		JPanel fields = new JPanel(new GridLayout(0, 1));
		fields.add(itsProjectInfoChkBox);
		JPanel fontPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fontPanel.add(new JLabel("Font size:"));
		fontPanel.add(itsFontSizeSpinner);
		fields.add(fontPanel);

		JButton okBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		JButton cancelBtn = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
		okBtn.addActionListener(e -> {
			// A new object is built on each OK, so the parameters given to the constructor are
			// never changed.
			itsParams = new AdvPrintParameters();
			itsParams.setPrintProjectInfo(itsProjectInfoChkBox.isSelected());
			itsParams.setFontSize(((Integer) itsFontSizeSpinner.getValue()).intValue());
			itsOption = 0;
			setVisible(false);
		});
		cancelBtn.addActionListener(e -> setVisible(false));
		JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btnPanel.add(okBtn);
		btnPanel.add(cancelBtn);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(btnPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okBtn);
		// Hiding rather than disposing lets showDlg return normally when the window is closed,
		// with the option unchanged.
		setDefaultCloseOperation(HIDE_ON_CLOSE);
	}

	public int showDlg() {
		pack();
		setLocationRelativeTo(getOwner());
		// Because the dialog is modal, this call returns only after OK or Cancel has hidden it.
		setVisible(true);
		return itsOption;
	}

	public AdvPrintParameters getAdvPrintParameters() {
		return itsParams;
	}
}
