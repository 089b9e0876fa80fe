package com.braderen.pp.general.gui;

import com.braderen.common.general.data.SeqInfo;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.pp.mutation.MutationDao;

import java.util.Vector;

import javax.swing.JTable;

/**
 * The mutants (MNP, DIP and mixed mutations) of the selected sequence, with the SNP panel's
 * layout: a row per mutant with its select box, type, bases and position.
 */
public class PPlexMutantPanel extends PPlexSnpPanel {
	private final TopFrame itsFrame;

	public PPlexMutantPanel(TopFrame topFrame, PDefaultTableModel model) {
		super(model, topFrame);
		itsFrame = topFrame;
	}

	public JTable getTable() {
		return itsTable;
	}

	public void setMutantPosTxtFieldStr(String str) {
		setSnpPositionTxtFieldStr(str);
	}

	/** Unselects every mutant of the sequence, in the database and in the table. */
	public void unselectAllMutant(int seqNo) {
		AppData.getMutationDao().setAllOtherMutationStatus(seqNo, false);
		for (int i = 0; i < itsTableModel.getRowCount(); i++)
			itsTableModel.setValueAt(Boolean.FALSE, i, CHKBOX_COLUMN);
		getUnselectBtn().setEnabled(false);
	}

	/** Reloads the mutant rows (and their select boxes) from the database, keeping the selected row. */
	public void updateRowBtnSelection() {
		int row = itsTable.getSelectedRow();
		Vector rows = AppData.getMutationDao().getMutantTableRows(itsSeqNo);
		addIndexColumn(rows);
		itsTableModel.setModel(rows);
		itsTableModel.fireTableDataChanged();
		if (row >= 0 && row < rows.size()) itsTable.setRowSelectionInterval(row, row);
		setEnabled();
	}

	public void setEnabled() {
		getSelectBtn().setEnabled(itsTableModel.getRowCount() > 0);
		getUnselectBtn().setEnabled(!AppData.getMutationDao().getSelectedMultiMutations(itsSeqNo).isEmpty());
	}

	public void selectAllSnp() {
		setAllMutants(true);
	}

	public void clearAllSnp() {
		setAllMutants(false);
	}

	/** A click on a mutant's select box stores that mutant's selection and the sequence's mutation status. */
	public void setTableRow(int p_row, int p_column) {
		if (p_column == -1) {
			super.setTableRow(p_row, p_column);
			return;
		}
		AppData.getMutationDao().setFeatureStatus(itsSeqNo, Integer.parseInt(itsTableModel.getValueAt(p_row, FEATURENO_COLUMN).toString()),
			((Boolean) itsTableModel.getValueAt(p_row, p_column)).booleanValue());
		setEnabled();
		showMutationStatus(false);
	}

	/** Selects or unselects all mutants and sets the sequence's mutation status to match. */
	private void setAllMutants(boolean select) {
		AppData.getMutationDao().setAllOtherMutationStatus(itsSeqNo, select);
		updateRowBtnSelection();
		showMutationStatus(select);
	}

	/** Shows the sequence's mutation status: selected when selected is true or any of its mutations is. */
	private void showMutationStatus(boolean selected) {
		MutationDao dao = AppData.getMutationDao();
		TopFrame frame = itsFrame;
		if (frame.getSelectedSeqInfo().isEmpty()) return;
		SeqInfo seqInfo = (SeqInfo) frame.getSelectedSeqInfo().get(0);
		String status = selected || dao.hasSelectedMutations(itsSeqNo) ? "Selected" : "Not selected";
		dao.updateMutationStatus(seqInfo, status);
		frame.getSearchStatusTable().getModel().setValueAt(status, seqInfo.getRowIndex(), TableColumns.MUTATION_STATUS_COLUMN);
		frame.showResultsPerSeq();
	}
}
