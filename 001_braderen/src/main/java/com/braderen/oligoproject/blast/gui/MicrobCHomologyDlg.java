package com.braderen.oligoproject.blast.gui;

import com.braderen.oligoproject.sequence.gui.ParamDialog;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.List;
import java.util.Vector;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/** The cross-homology regions found by BLAST for a sequence (one row each), with a button to the hit details. */
public class MicrobCHomologyDlg extends ParamDialog
{
	private final JButton itsDetailBtn = new JButton("Details...");

	public MicrobCHomologyDlg(Component owner, List rows, String help)
	{
		super(owner, "Cross Homology", help);
		Vector data = new Vector();
		int cols = 1;
		for (Object r : rows == null ? List.of() : rows)
		{
			Vector row = r instanceof List l ? new Vector(l) : new Vector(List.of(r));
			cols = Math.max(cols, row.size());
			data.add(row);
		}
		Vector names = new Vector();
		for (int i = 0; i < cols; i++)
			names.add(i == 0 ? "Region" : "Value " + i);
		itsForm.setLayout(new BorderLayout());
		itsForm.add(new JScrollPane(new JTable(new DefaultTableModel(data, names))));
		itsButtons.add(itsDetailBtn, 0);
	}

	public void setBlastDetailAction(Action action) { itsDetailBtn.setAction(action); }
}
