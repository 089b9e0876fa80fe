/*
 * Shows a modal dialog for editing one binding site's id and sequence, with both text fields
 * reachable through getters. OK fires the caller's listener under a bundle-defined action command;
 * the dialog does not read or close on OK itself, so that listener must read the fields and close
 * it. Cancel simply disposes the dialog.
 */
package com.braderen.neat.gui;

import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionListener;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/** Small modal editor for one binding site row: its id and sequence. OK goes to the owner's listener. */
public class EditDialogLabel extends JDialog {
	private final JTextField itsEditSeqIdTxt = new JTextField(12);
	private final JTextField itsEditSeqTxt = new JTextField(30);

	public EditDialogLabel(TopFrame owner, ActionListener okListener) {
		super(owner, MenuBundle.getValue("LABEL_EDIT_BTN"), true);
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		fields.add(new JLabel(MenuBundle.getValue("LABEL_BINDING_ID")));
		fields.add(itsEditSeqIdTxt);
		fields.add(new JLabel(MenuBundle.getValue("LABEL_BINDING_SEQUENCE")));
		fields.add(itsEditSeqTxt);
		JButton ok = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		ok.setActionCommand(MenuBundle.getValue("LABEL_EDIT_OK_BTN_ACTION_COMMAND"));
		// Only the caller's listener is attached here, so OK leaves the dialog open until that
		// listener closes it.
		ok.addActionListener(okListener);
		JButton cancel = new JButton(MenuBundle.getValue("DIALOG_BUTTON_CANCEL"));
		// Cancel disposes rather than hides, so this instance is not meant to be shown again
		// afterwards.
		cancel.addActionListener(e -> dispose());
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(ok);
		btns.add(cancel);
		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		pack();
	}

	public JTextField getEditSeqIdTxt() { return itsEditSeqIdTxt; }
	public JTextField getEditSeqTxt() { return itsEditSeqTxt; }
}
