package com.braderen.pp.general.gui;

import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base of the multiplex mode's parameter dialogs: a form of labelled fields over the OK, Cancel and
 * Help buttons. OK stores the fields (storeValues) and closes with OK_OPTION when they are valid;
 * Cancel, Help and showDlg work as in every dialog.
 */
public abstract class PPFormDlg extends PAbstractDlg {
	protected final JPanel itsForm = new JPanel(new GridBagLayout());
	private int itsRow = 0;

	protected PPFormDlg(TopFrame owner, String title, String helpFile) {
		super(owner, title);
		itsHelpFile = helpFile;
		initializeComponents();
		itsForm.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
	}

	/** Reads and checks the fields into the parameters; false keeps the dialog open. */
	protected abstract boolean storeValues();

	/** Adds a labelled component as the next row of the form. */
	protected <T extends JComponent> T addRow(String label, T comp) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridy = itsRow++;
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		if (label != null) itsForm.add(new JLabel(label), c);
		c.gridx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		itsForm.add(comp, c);
		return comp;
	}

	protected JTextField addField(String label, Object value) {
		return addRow(label, new JTextField(String.valueOf(value), 10));
	}

	protected JCheckBox addCheck(String label, boolean value) {
		return addRow(null, new JCheckBox(label, value));
	}

	/** The number in a field, or null (with a message) when it is no number within [min, max]. */
	protected Float number(JTextField field, String name, float min, float max) {
		try {
			float v = Float.parseFloat(field.getText().trim());
			if (v >= min && v <= max) return v;
		} catch (NumberFormatException e) {
		}
		JOptionPane.showMessageDialog(this, name + ": " + min + " - " + max, getTitle(), JOptionPane.ERROR_MESSAGE);
		field.requestFocus();
		return null;
	}

	/** Lays out the form over the buttons; subclasses call it when their fields are added. */
	protected void layoutForm() {
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(itsOkBtn);
		buttons.add(itsCancelBtn);
		buttons.add(itsHelpBtn);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(itsForm, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
	}

	protected void actions(ActionEvent e) {
		if (e.getSource() != itsOkBtn) super.actions(e);
		else if (storeValues()) {
			itsOption = JOptionPane.OK_OPTION;
			dispose();
		}
	}
}
