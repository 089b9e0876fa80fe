/*
 * Lets the user pick one set of the group selected in the owning TopFrame: the first table lists
 * the group's sets, and a selection listener refills the second table with the selected set's
 * primers. Rows are added before the listener is registered, and row 0 is selected last, so the
 * primers show as soon as the dialog opens. Apply copies the check box into the static
 * itsAllStructure, which also sets the box's initial state in the next dialog.
 */
package com.braderen.oligoproject.multiplex.gui;

import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import javax.swing.JCheckBox;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;
import java.util.List;
import java.util.Vector;
import com.braderen.common.multiplex.data.MuxGroupInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.multiplex.dao.MultiplexDataAccess;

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
		// the selected group's sets (number, rating, status; the checked one first) and the oligos of the set chosen
		List groups = owner instanceof TopFrame f ? f.getMuxSelectedGroupInfo() : List.of();
		// Without a TopFrame owner, a selected group or DefaultTableModel tables, the dialog keeps
		// the tables as passed and adds no listener.
		if (groups.isEmpty() || !(sets instanceof DefaultTableModel setRows) || !(primers instanceof DefaultTableModel oligoRows))
			return;
		int groupNo = ((MuxGroupInfo) groups.get(0)).getGroupNo().intValue();
		MultiplexDataAccess mux = AppData.getMultiplexAccess();
		setRows.setColumnIdentifiers(new Vector(List.of("#", "Rating", "Status")));
		for (Object set : mux.getSets(groupNo))
			setRows.addRow((Vector) set);
		itsTable.getSelectionModel().addListSelectionListener(e -> {
			// Cleared first so that a deselection leaves the primer table empty instead of showing
			// the previous set.
			oligoRows.setRowCount(0);
			if (itsTable.getSelectedRow() < 0)
				return;
			int setNo = getNumber();
			try (java.sql.ResultSet seqs = mux.getSetPrimers(setNo, groupNo))
			{
				while (seqs.next())
				{
					// Each sequence gets a blank row holding only its accession in column 0,
					// followed by its oligo rows.
					oligoRows.addRow(new Vector(java.util.Collections.nCopies(oligoRows.getColumnCount(), "")));
					oligoRows.setValueAt(AppData.getInstance().getAccNo(seqs.getInt("SEQNO")), oligoRows.getRowCount() - 1, 0);
					for (Object row : mux.getOligoRows(groupNo, setNo, seqs.getInt("SEQNO")))
						oligoRows.addRow((Vector) row);
				}
			}
			catch (java.sql.SQLException ex)
			{
				ex.printStackTrace();
				// Drops the rows read before the failure so that no partial set is shown.
				oligoRows.setRowCount(0);
				javax.swing.JOptionPane.showMessageDialog(owner, "Could not read the primers of set " + setNo + ": " + ex.getMessage(), title, javax.swing.JOptionPane.ERROR_MESSAGE);
			}
		});
		if (setRows.getRowCount() > 0)
		{
			// Clearing first makes selecting row 0 a change, so the listener fires even if row 0
			// was already selected.
			itsTable.clearSelection();
			itsTable.setRowSelectionInterval(0, 0);
		}
	}

	public Integer getNewSetNum() { return getNumber(); }

	public String getSetStatus()
	{
		int row = getSelectedRow();
		Object v = row < 0 || itsTable.getModel().getColumnCount() < 3 ? null : itsTable.getModel().getValueAt(row, 2);
		return v == null ? "" : v.toString();
	}
}
