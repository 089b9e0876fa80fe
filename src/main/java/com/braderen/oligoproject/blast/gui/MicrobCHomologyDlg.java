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

/** The cross-homology regions found by BLAST for a sequence (one row each: the region's bases and the sequence hit), with a button to the hit details. */
public class MicrobCHomologyDlg extends ParamDialog
{
	private final JButton itsDetailBtn = new JButton("Details...");

	public MicrobCHomologyDlg(Component owner, List rows, String help)
	{
		super(owner, "Cross Homology", help);
		Vector data = new Vector();
		for (Object r : rows == null ? List.of() : rows)
		{
			List row = r instanceof List l ? l : List.of(r);
			data.add(new Vector(java.util.Arrays.asList(row.get(0), row.size() > 2 ? row.get(2) : "")));
		}
		itsForm.setLayout(new BorderLayout());
		itsForm.add(new JScrollPane(new JTable(new DefaultTableModel(data, new Vector(List.of("Region", "Sequence hit"))))));
		itsButtons.add(itsDetailBtn, 0);
	}

	public void setBlastDetailAction(Action action) { itsDetailBtn.setAction(action); }
}
