package com.braderen.pp.general.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import com.braderen.oligoproject.general.db.AppData;

/** Mouse listener of the SNP table: a click on a check box stores that SNP's new selection once the table has taken the click, then shows the stored selection in the box. */
class TableMouseListener extends MouseAdapter {
	private final PPlexSnpPanel itsPanel;

	TableMouseListener(PPlexSnpPanel panel) {
		itsPanel = panel;
	}

	public void mouseReleased(MouseEvent e) {
		JTable table = itsPanel.getTable();
		int row = table.rowAtPoint(e.getPoint());
		int col = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
		if (row >= 0 && col == PPlexSnpPanel.CHKBOX_COLUMN)
			SwingUtilities.invokeLater(() -> {
				int modelRow = table.convertRowIndexToModel(row);
				itsPanel.setTableRow(modelRow, col);
				TableModel model = table.getModel();
				model.setValueAt(AppData.getMutationDao().loadMutation(Integer.parseInt(model.getValueAt(modelRow, PPlexSnpPanel.SEQNO_COLUMN).toString()),
					Integer.parseInt(model.getValueAt(modelRow, PPlexSnpPanel.FEATURENO_COLUMN).toString())).getStatus(), modelRow, col);
			});
	}
}
