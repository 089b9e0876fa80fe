/*
 * Builds a modal dialog that shows a list of search errors as a read-only numbered table with a
 * site column and an error column, closed by an OK button. Subclasses pass their own title and
 * site header.
 */
package com.braderen.mlpa.gui;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.oligoproject.MenuBundle;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import java.util.Vector;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Lists the search errors of a sequence or set. Each entry is a row: a List (for example mutation site and
 * error text) fills the columns, anything else is shown as one error text.
 */
public class MLPAErrorResultDlg extends JDialog {

	public MLPAErrorResultDlg(ALTopFrame frame, List errors) {
		this(frame, "Search Errors", errors, "Mutation Site");
	}

	protected MLPAErrorResultDlg(ALTopFrame frame, String title, List errors, String siteHeader) {
		super(frame, title, true);
		DefaultTableModel model = new DefaultTableModel(new Object[] { "#", siteHeader, "Error" }, 0) {
			public boolean isCellEditable(int r, int c) { return false; }
		};
		// A null list gives an empty table. The first column numbers the entries from 1.
		for (int i = 0; errors != null && i < errors.size(); i++) {
			Vector row = new Vector();
			row.add(Integer.valueOf(i + 1));
			Object e = errors.get(i);
			if (e instanceof List) {
				List l = (List) e;
				// A List entry needs two or more cells to have a site: {site, error} fills both
				// columns, a one-cell list leaves the site blank and uses its only cell as the
				// error, and an empty list leaves both blank.
				row.add(l.size() > 1 ? l.get(0) : "");
				row.add(l.isEmpty() ? "" : l.get(l.size() - 1));
			} else {
				row.add("");
				row.add(String.valueOf(e));
			}
			model.addRow(row);
		}
		JTable table = new JTable(model);
		table.getColumnModel().getColumn(0).setMaxWidth(40);
		JButton close = new JButton(MenuBundle.getValue("DIALOG_BUTTON_OK"));
		close.addActionListener(e -> dispose());
		JPanel btns = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		btns.add(close);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(btns, BorderLayout.SOUTH);
		setSize(600, 350);
		setLocationRelativeTo(frame);
	}
}
