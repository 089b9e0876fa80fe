/*
 * Builds the dialog for switching the selected PAM array set to one of its alternatives. The upper
 * table lists the alternative sets read from AppData, and selecting a row refills the lower table
 * with the probes each sequence of the set has under the chosen set number. The selection listener
 * is added after the set rows are loaded, and the first row is then selected so the lower table
 * starts filled. If any owner, listener or model check fails, both tables stay as they were given.
 */
package com.braderen.oligoproject.pamarray.gui;

import com.braderen.al.manager.PamArrayAlternateManager;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.pamarray.PamArrayBundle;
import com.braderen.oligoproject.pamarray.data.PamArraySetInfo;
import com.braderen.oligoproject.sequence.gui.AlternateDlg;
import java.awt.Component;
import java.util.Collections;
import java.util.List;
import java.util.Vector;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableModel;

/** Choice of an alternative PAM array set: the alternative sets and the probes of the chosen one. */
public class PamArrayAlternateSetDlg extends AlternateDlg
{
	public static final int PAMARRAY_SET_NUM_INDEX = 0;
	public static final int PAMARRAY_SEQ_NUM_INDEX = 1;
	public static final int PAMARRAY_PROBE_PAIR_NUM_INDEX = 2;

	public PamArrayAlternateSetDlg(Component owner, String title, TableModel sets, TableModel probes, Object listener, String help,
			String internalHelp, boolean modal, boolean mutation)
	{
		// Column 0 of the set table holds the number the dialog answers through getNumber.
		super(owner, title, sets, probes, help, PAMARRAY_SET_NUM_INDEX, 3);
		// the selected set's sets (number, rating, status; its own first) and the pairs of the set chosen, each sequence's name above its probes
		if (!(owner instanceof TopFrame f) || f.getSelectedPamArraySetInfo().isEmpty() || !(listener instanceof PamArrayAlternateManager l)
				|| !(sets instanceof DefaultTableModel setRows) || !(probes instanceof DefaultTableModel probeRows))
			return;
		// Replacing the column identifiers resets the set table to these three columns before any
		// row is added.
		setRows.setColumnIdentifiers(new Vector(List.of("#", "Rating", "Status")));
		// Each element is added as a row Vector, and the first selected set's group number is the
		// key for its alternatives.
		for (Object set : AppData.pamArrayProbes().getAlternateSets(((PamArraySetInfo) f.getSelectedPamArraySetInfo().get(0)).getGroupNo()))
			setRows.addRow((Vector) set);
		itsTable.getSelectionModel().addListSelectionListener(e -> {
			// Clearing first means a new selection never leaves the previous set's probes behind,
			// and an empty selection leaves the table empty.
			probeRows.setRowCount(0);
			if (itsTable.getSelectedRow() < 0)
				return;
			for (Object s : f.getPamArraySetSeqInfo())
			{
				// A row of blank cells with the sequence name in column 0 stands above each
				// sequence's probes.
				probeRows.addRow(new Vector(Collections.nCopies(probeRows.getColumnCount(), "")));
				probeRows.setValueAt(((SeqInfo) s).getName(), probeRows.getRowCount() - 1, 0);
				// getNumber gives the chosen set's number, so only the pairs stored under that set
				// for this sequence are listed.
				for (Object o : l.getProbePairs(((SeqInfo) s).getSeqNo(), getNumber()))
					for (Object q : ((PamArrayProbePair) o).getProbesList())
					{
						PamArrayProbe p = (PamArrayProbe) q;
						// Ten cells, one fewer than in the probe dialog: there is no pair number
						// column, so the probe label comes first.
						probeRows.addRow(new Object[] { PamArrayBundle.getValue(p.getProbeType() == 1 ? "PROBE1" : "PROBE2"), CellValues.format(((PamArrayProbePair) o).getRating()),
								p.getSequence(), Integer.valueOf(p.getstartPos()), Integer.valueOf(p.getLength()), CellValues.format(p.getProbeTm()), CellValues.format(p.getGCPer()),
								CellValues.format(p.getHPDgIntr()), CellValues.format(p.getDimerDgIntr()), Integer.valueOf(p.getRunLength()) });
					}
			}
		});
		if (setRows.getRowCount() > 0)
		{
			// Clearing first makes the change fire even when row 0 was already selected, so the
			// listener fills the probe table as the dialog opens.
			itsTable.clearSelection();
			itsTable.setRowSelectionInterval(0, 0);
		}
	}

	/**
	 * The set number chosen in the upper table.
	 */
	public int getNewSetNum() { return getNumber(); }
}
