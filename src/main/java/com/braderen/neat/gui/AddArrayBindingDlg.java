/*
 * Edits the stored list of array or label binding sites. The constructor loads the serialized
 * Vector for its kind, and initializeComponents copies it into a read-only table. ADD_SITE checks
 * the input and appends to both the Vector and the table, so the two stay in step. OK writes the
 * Vector back to the file. The static loadSites and siteFile are also used by
 * ArrayBindingSiteSelectionDlg to read the array sites.
 */
package com.braderen.neat.gui;

import com.braderen.neat.data.ArrayBindingSite;
import com.braderen.neat.data.LabelBindingSite;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.general.gui.PAbstractDlg;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.toolkit300.help.HelpDialog;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

/** Adds array binding sites (id and sequence) to the stored array binding file. */
public class AddArrayBindingDlg extends PAbstractDlg {
	/**
	 * Fixed at construction; it chooses the file and the site class created by Add.
	 */
	protected final boolean isLabel;
	protected String itsHelpIndex;
	private JTextField itsIdTxt, itsSeqTxt;
	private DefaultTableModel itsModel;
	/**
	 * The sites loaded from the file plus those added here; they are written back only on OK.
	 */
	private Vector itsSites;

	public AddArrayBindingDlg(TopFrame parent, String title, String helpIndex) {
		this(parent, title, helpIndex, false);
	}

	protected AddArrayBindingDlg(TopFrame parent, String title, String helpIndex, boolean label) {
		super(parent, title);
		isLabel = label;
		itsHelpIndex = helpIndex;
		// loadSites must run before initializeComponents, which fills the table from itsSites.
		itsSites = loadSites(label);
		initializeComponents();
		setLayout();
		pack();
	}

	/** Reads the stored sites (ArrayBindingSite or LabelBindingSite objects); empty when none are stored. */
	static Vector loadSites(boolean label) {
		// Any failure, such as a missing file or content that is not a Vector, yields an empty
		// list, so the first use starts empty.
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream(siteFile(label)))) {
			return (Vector) ois.readObject();
		} catch (Exception e) {
			return new Vector();
		}
	}

	static void saveSites(boolean label, Vector sites) {
		File f = siteFile(label);
		// The parent folder is created so that the first save can succeed.
		f.getParentFile().mkdirs();
		try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(f))) {
			oos.writeObject(sites);
		} catch (Exception e) {
			// Write errors are only printed; the dialog still closes.
			e.printStackTrace();
		}
	}

	static File siteFile(boolean label) {
		// The folder comes from DATA_FILES_FOLDER under the working directory; the label file name
		// comes from the bundle, and the array file name is fixed.
		return new File(System.getProperty("user.dir") + File.separator + FileBundle.getValue("DATA_FILES_FOLDER"),
				label ? FileBundle.getValue("LABEL_BINDING_FILE") : "ArrayBindingFile.txt");
	}

	static String siteId(Object site) {
		// Any object that is not a LabelBindingSite is cast to ArrayBindingSite.
		return site instanceof LabelBindingSite ? ((LabelBindingSite) site).getSeqId() : ((ArrayBindingSite) site).getSeqId();
	}

	static String siteSeq(Object site) {
		return site instanceof LabelBindingSite ? ((LabelBindingSite) site).getSequence() : ((ArrayBindingSite) site).getSequence();
	}

	protected void initializeComponents() {
		super.initializeComponents();
		itsIdTxt = new JTextField(12);
		itsSeqTxt = new JTextField(30);
		itsModel = new DefaultTableModel(new Object[] { MenuBundle.getValue("LABEL_BINDING_ID"),
				MenuBundle.getValue("LABEL_BINDING_SEQUENCE") }, 0) {
			// All cells are read-only; rows change only through Add.
			public boolean isCellEditable(int r, int c) { return false; }
		};
		for (Object s : itsSites) itsModel.addRow(new Object[] { siteId(s), siteSeq(s) });
	}

	protected void setLayout() {
		JPanel fields = new JPanel(new GridLayout(2, 2, 5, 5));
		fields.add(new JLabel(MenuBundle.getValue("LABEL_BINDING_ID")));
		fields.add(itsIdTxt);
		fields.add(new JLabel(MenuBundle.getValue("LABEL_BINDING_SEQUENCE")));
		fields.add(itsSeqTxt);
		JButton add = new JButton("Add");
		add.setActionCommand("ADD_SITE");
		add.addActionListener(itsBtnListener);
		JPanel top = new JPanel(new BorderLayout());
		top.add(fields, BorderLayout.CENTER);
		JPanel addPn = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		addPn.add(add);
		top.add(addPn, BorderLayout.SOUTH);
		JPanel base = new JPanel(new BorderLayout());
		base.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		base.add(top, BorderLayout.NORTH);
		base.add(new JScrollPane(new JTable(itsModel)), BorderLayout.CENTER);
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(itsOkBtn);
		btns.add(itsCancelBtn);
		btns.add(itsHelpBtn);
		base.add(btns, BorderLayout.SOUTH);
		getContentPane().add(base);
	}

	protected void actions(ActionEvent e) {
		String cmd = e.getActionCommand();
		if (cmd.equals("ADD_SITE")) {
			// The sequence is upper-cased before the checks, so lower-case input is accepted and
			// stored in upper case.
			String id = itsIdTxt.getText().trim(), seq = itsSeqTxt.getText().trim().toUpperCase();
			// An empty id gets the id message. An empty sequence, or one with any letter outside
			// A, C, G, T and U, gets the sequence message; e.g. "ACGN" is rejected.
			if (id.length() == 0 || seq.length() == 0 || !seq.matches("[ACGTU]+")) {
				JOptionPane.showMessageDialog(this, MSGBundle.getValue(id.length() == 0 ? "LABEL_BINDING_ID_NOT_FOUND_MESSAGE"
						: "LABEL_BINDING_SEQUENCE_NOT_FOUND_MESSAGE"), getTitle(), JOptionPane.ERROR_MESSAGE);
				return;
			}
			for (int i = 0; i < itsModel.getRowCount(); i++) {
				// Rejects a case-insensitive match on either the id or the sequence of any
				// existing row; an id match gets the id message.
				if (id.equalsIgnoreCase((String) itsModel.getValueAt(i, 0)) || seq.equalsIgnoreCase((String) itsModel.getValueAt(i, 1))) {
					JOptionPane.showMessageDialog(this, MSGBundle.getValue(id.equalsIgnoreCase((String) itsModel.getValueAt(i, 0))
							? "SAME_LABEL_BINDING_ID_FOUND_MESSAGE" : "SAME_LABEL_BINDING_SEQUENCE_FOUND_MESSAGE"), getTitle(), JOptionPane.ERROR_MESSAGE);
					return;
				}
			}
			// isLabel decides the class, so the saved Vector holds only the site class that siteId
			// and siteSeq expect.
			if (isLabel) {
				LabelBindingSite s = new LabelBindingSite();
				s.setSeqId(id);
				s.setSequence(seq);
				itsSites.add(s);
			} else {
				ArrayBindingSite s = new ArrayBindingSite();
				s.setSeqId(id);
				s.setSequence(seq);
				itsSites.add(s);
			}
			itsModel.addRow(new Object[] { id, seq });
			itsIdTxt.setText("");
			itsSeqTxt.setText("");
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_OK"))) {
			// Additions are written to the file only here; itsOption 0 marks the OK close.
			saveSites(isLabel, itsSites);
			itsOption = 0;
			dispose();
		} else if (cmd.equals(MenuBundle.getValue("DIALOG_BUTTON_HELP"))) {
			try {
				// The help page is the help index plus ".htm"; any failure is only printed.
				itsHelpDialog = new HelpDialog(itsParentFrame, itsHelpIndex + ".htm");
				itsHelpDialog.showHelp();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else {
			// Any other command, such as cancel, closes without saving, so the additions are lost.
			dispose();
		}
	}
}
