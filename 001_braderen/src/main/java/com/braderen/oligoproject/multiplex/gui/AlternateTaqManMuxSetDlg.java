package com.braderen.oligoproject.multiplex.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.table.TableModel;

/** Choice of an alternative multiplex set: the sets (first table) and their primers (second table). */
public class AlternateTaqManMuxSetDlg extends AlternateDlg
{
	/** 1 when the structure view should show the primer structures of every set, 0 for the chosen one only. */
	public static int itsAllStructure;
	private final JCheckBox itsAllStructureBox = new JCheckBox("Structures of all oligos", itsAllStructure == 1);

	public AlternateTaqManMuxSetDlg(Component owner, String title, TableModel sets, TableModel primers, Object listener, String help, boolean modal)
	{
		super(owner, title, sets, primers, help, 0, 1);
		itsButtons.add(itsAllStructureBox, 0);
		onApply(() -> itsAllStructure = itsAllStructureBox.isSelected() ? 1 : 0);
	}

	public Integer getNewSetNum() { return getNumber(); }

	public String getSetStatus()
	{
		int row = getSelectedRow();
		Object v = row < 0 || itsTable.getModel().getColumnCount() < 3 ? null : itsTable.getModel().getValueAt(row, 2);
		return v == null ? "" : v.toString();
	}
}
