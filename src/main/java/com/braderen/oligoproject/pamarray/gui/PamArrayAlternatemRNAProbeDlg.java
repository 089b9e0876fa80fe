/*
 * Builds the mRNA variant of the alternate dialog with two tables. The probe rows come from the
 * probe dialog's withPairs, and the RT primer rows come from withPrimers, which reads the selected
 * sequence's primers from a database result set. After the base dialog is built, the primer row
 * whose CHECKED cell is 1 is selected, so the current primer starts chosen. getNewPrimerNum then
 * reads column 0 of that table's selected row.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/** Choice of an alternative PAM array mRNA probe pair and RT-PCR primer pair. */
public class PamArrayAlternatemRNAProbeDlg extends AlternateDlg
{
	public PamArrayAlternatemRNAProbeDlg(Component owner, String title, TableModel probes, TableModel primers, Object listener, String help,
			String internalHelp, boolean modal, int typeCol, int ratingCol, int mutationNo)
	{
		// Both fillers run before the base constructor, so it receives models that already hold
		// their rows.
		super(owner, title, PamArrayAlternateProbeDlg.withPairs(probes, owner, listener, mutationNo), withPrimers(primers, owner, mutationNo), help, PamArrayAlternateProbeDlg.PAMARRAY_PROBE_PAIR_NUM_INDEX, ratingCol);
		for (int r = 0; r < primers.getRowCount(); r++)
		{
			Vector row = ((DefaultTableModel) primers).getDataVector().get(r);
			// Column 11 is the CHECKED flag that withPrimers appends after the eleven formatted
			// columns, and shorter rows are skipped; if several rows are checked, the last one
			// stays selected.
			if (row.size() > 11 && Integer.valueOf(1).equals(row.get(11))) // the checked RT primer is chosen
				itsSecondTable.setRowSelectionInterval(r, r);
		}
	}

	/** Fills an empty RT primer table with the sequence's RT primers of the mutation (PAMARRAYRTPRIMERS, no set: -1), the primer number in column 0, its CHECKED after the headers. */
	static TableModel withPrimers(TableModel primers, Component owner, int mutationNo)
	{
		// Only an empty PDefaultTableModel is filled, and only from the first selected sequence.
		if (primers.getRowCount() > 0 || !(primers instanceof PDefaultTableModel m) || !(owner instanceof TopFrame f) || f.getSelectedSeqInfo().isEmpty())
			return primers;
		Vector rows = new Vector();
		// try-with-resources closes the ResultSet whether reading ends or fails.
		try (ResultSet rs = AppData.rtPrimers().getPrimers(((SeqInfo) f.getSelectedSeqInfo().get(0)).getSeqNo(), -1))
		{
			while (rs.next())
				if (rs.getInt("MUTATIONNO") == mutationNo)
				{
					Vector row = new Vector();
					row.add(Integer.valueOf(rs.getInt("PRIMERNO")));
					row.add(CellValues.format(rs.getObject("RATING")));
					// Read in this order, these fill columns 2 to 10 after the primer number and
					// rating.
					for (String col : new String[] { "SEQBASE", "POS", "LENGTH", "TM", "GCPER", "HPDG3END", "DIMERDG3END", "RUNLENGTH", "GCCLAMP" })
						row.add(CellValues.format(rs.getObject(col)));
					row.add(Integer.valueOf(rs.getInt("CHECKED"))); // after the headers
					rows.add(row);
				}
		}
		catch (SQLException e)
		{
			// On a database error the rows read so far are still set into the model below.
			e.printStackTrace();
		}
		m.setModel(rows);
		return primers;
	}

	public int getNewPamArrayProbeGroupNum() { return getNumber(); }

	/**
	 * The primer number from column 0 of the RT primer table's selected row.
	 */
	public int getNewPrimerNum() { return intAt(itsSecondTable, 0); }
}
