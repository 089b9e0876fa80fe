/*
 * Shows the stored array binding sites in a table of id, sequence and a Use check box, and lets
 * one row's id and sequence be changed through an EditDialogLabel. Sites are loaded once in
 * initializeComponents from AddArrayBindingDlg.loadSites. Edits live only in the table model until
 * OK passes every row to AddArrayBindingDlg.saveSites with the same false flag. The edit dialog
 * shares itsBtnListener, so its OK reaches actions as a command of its own.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/** Lists the stored array binding sites; ids and sequences can be edited and sites taken in or out of analysis. */
public class ViewArrayBindingDlg extends PAbstractDlg {
	private String itsHelpFileName, itsHelpFileIndex;
	private DefaultTableModel itsModel;
	private JTable itsTable;
	private EditDialogLabel itsEditDialog;

	public ViewArrayBindingDlg(TopFrame parent, String title, String helpFileName, String helpFileIndex) {
		super(parent, title);
		itsHelpFileName = helpFileName;
		itsHelpFileIndex = helpFileIndex;
		// Must run before setLayout, which puts itsTable into the content pane.
		initializeComponents();
		setLayout();
		pack();
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsEditDialog = new EditDialogLabel(itsParentFrame, itsBtnListener);
		itsModel = new DefaultTableModel(new Object[] { "Array Binding ID",
				"Array Binding Sequence", "Use" }, 0) {
			public Class getColumnClass(int c) { return c == 2 ? Boolean.class : String.class; }
			// Only the Use check box is edited in place. Id and sequence change through the edit
			// dialog so they can be checked first.
			public boolean isCellEditable(int r, int c) { return c == 2; }
		};
		for (Object o : AddArrayBindingDlg.loadSites(false)) {
			ArrayBindingSite s = (ArrayBindingSite) o;
			itsModel.addRow(new Object[] { s.getSeqId(), s.getSequence(), Boolean.valueOf(s.getSelectedForAnalysis()) });
		}
		itsTable = new JTable(itsModel);
		itsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		itsTable.getTableHeader().setReorderingAllowed(false);
	}

	protected void setLayout() {
		JButton edit = new JButton(MenuBundle.getValue("LABEL_EDIT_BTN"));
		edit.addActionListener(itsBtnListener);
		JPanel south = new JPanel(new BorderLayout());
		JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
		left.add(edit);
		JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		right.add(itsOkBtn);
		right.add(itsCancelBtn);
		right.add(itsHelpBtn);
		south.add(left, BorderLayout.WEST);
		south.add(right, BorderLayout.EAST);
		JPanel tablePn = new JPanel(new BorderLayout());
		tablePn.add(new JScrollPane(itsTable));
		tablePn.setBorder(BorderFactory.createTitledBorder("Array Binding Sites"));
		getContentPane().add(tablePn, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);
	}

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		// This is read for every command. The edit OK branch writes back to this same row, so the
		// table selection must not change while the edit dialog is open.
		int row = itsTable.getSelectedRow();
		if (cmd.equals(MenuBundle.getValue("LABEL_EDIT_BTN"))) {
			if (row < 0) {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue("ROW_SELECTION_NOT_FOUND"),
						MSGBundle.getValue("NO_ROW_SELECTED_DLG_TITLE"), JOptionPane.ERROR_MESSAGE);
				return;
			}
			itsEditDialog.getEditSeqIdTxt().setText((String) itsModel.getValueAt(row, 0));
			itsEditDialog.getEditSeqTxt().setText((String) itsModel.getValueAt(row, 1));
			itsEditDialog.setLocationRelativeTo(this);
			itsEditDialog.setVisible(true);
		} else if (cmd.equals(MenuBundle.getValue("LABEL_EDIT_OK_BTN_ACTION_COMMAND"))) {
			String id = itsEditDialog.getEditSeqIdTxt().getText().trim();
			// Sequences are stored trimmed and upper-cased, ids only trimmed.
			String seq = itsEditDialog.getEditSeqTxt().getText().trim().toUpperCase();
			String err = id.length() == 0 ? "LABEL_BINDING_ID_NOT_FOUND_MESSAGE" : seq.length() == 0 ? "LABEL_BINDING_SEQUENCE_NOT_FOUND_MESSAGE" : null;
			// Stops at the first error, skips the edited row itself and compares
			// case-insensitively. With rows (A1, ACGT) and (B2, TTGG) and row 0 being edited, id
			// b2 fails on the id, and id C3 with sequence ttgg fails on the sequence. Within one
			// row the id check wins.
			for (int i = 0; err == null && i < itsModel.getRowCount(); i++) {
				if (i == row) continue;
				if (id.equalsIgnoreCase((String) itsModel.getValueAt(i, 0))) err = "SAME_LABEL_BINDING_ID_FOUND_MESSAGE";
				else if (seq.equalsIgnoreCase((String) itsModel.getValueAt(i, 1))) err = "SAME_LABEL_BINDING_SEQUENCE_FOUND_MESSAGE";
			}
			if (err != null) {
				JOptionPane.showMessageDialog(itsEditDialog, MSGBundle.getValue(err), getTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
			itsModel.setValueAt(id, row, 0);
			itsModel.setValueAt(seq, row, 1);
			itsEditDialog.setVisible(false);
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// Rebuilds the whole list from the table in row order, so the saved sites are exactly
			// the rows shown, with their Use flags.
			Vector sites = new Vector();
			for (int i = 0; i < itsModel.getRowCount(); i++) {
				ArrayBindingSite s = new ArrayBindingSite();
				s.setSeqId((String) itsModel.getValueAt(i, 0));
				s.setSequence((String) itsModel.getValueAt(i, 1));
				s.setSelected(((Boolean) itsModel.getValueAt(i, 2)).booleanValue());
				sites.add(s);
			}
			AddArrayBindingDlg.saveSites(false, sites);
			itsOption = 0;
			dispose();
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page is the file name plus .htm, opened at itsHelpFileIndex. A failure
				// is only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpFileName + ".htm", itsHelpFileIndex);
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// Any other command, such as Cancel, closes the dialog without saving the table edits.
			dispose();
		}
	}
}
