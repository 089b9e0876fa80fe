package com.braderen.oligoproject.sequence.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/** Shows a list of results or errors as a table (rows of values, or one text per row). */
public class ResultListDlg extends ParamDialog
{
	public ResultListDlg(Component owner, String title, String help, TableModel model)
	{
		super(owner, title, help);
		itsForm.setLayout(new BorderLayout());
		itsForm.add(new JScrollPane(new JTable(model)));
		itsButtons.remove(1);
		pack();
		setLocationRelativeTo(owner);
	}

	/** A table model of the rows: a list row becomes its values, anything else one cell of text. */
	protected static TableModel rows(List rows, String... columns)
	{
		Vector data = new Vector();
		for (Object r : rows == null ? List.of() : rows)
			data.add(r instanceof List l ? new Vector(l) : r instanceof Object[] a ? new Vector(Arrays.asList(a)) : new Vector(List.of(String.valueOf(r))));
		return new DefaultTableModel(data, new Vector(List.of(columns)));
	}
}
