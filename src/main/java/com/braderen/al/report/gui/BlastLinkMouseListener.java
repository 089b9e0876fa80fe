package com.braderen.al.report.gui;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.event.MouseInputAdapter;

class BlastLinkMouseListener extends MouseInputAdapter {
	final ALTopFrame frame;

	BlastLinkMouseListener(ALTopFrame topFrame) {
		super();
		this.frame = topFrame;
	}

	public void mouseClicked(MouseEvent me) {
		// A click on a completed BLAST cell of the aligned sub-sequence table
		// is handed over to the BLAST manager
		int column, row;

		JTable tbl = (JTable) me.getSource();
		Point p = me.getPoint();
		column = tbl.columnAtPoint(p);
		row = tbl.rowAtPoint(p);
		// Any click on any table sets the accession number from column 0 of the clicked row,
		// before the table is checked.
		String val1 = tbl.getValueAt(row, 0).toString();
		frame.itsOligoTblPanel.setAccessionNumber(val1);
		if (tbl.equals(frame.itsAlignedSubSeqPanel.getTable())) {
			// Only the BLAST column counts, and only when the cell holds exactly the underlined
			// HTML "Complete" text.
			if ((frame.ALN_SUBSEQ_BLAST_COL_INDEX == column) 
					&& (((String) tbl.getValueAt(row, column)).equals("<HTML><U>Complete</U></HTML>"))) {
				frame.itsBlastManager.openBlastFrame(100);
			}

		}
	}

}
