/*
 * Shows alternate primers for the first selected sequence and exports primer results for all
 * selected sequences. showAlternatePrimers loads that sequence through primerModule and fills a
 * table model from its result set. After the dialog returns 0, it writes the chosen rating into
 * the search-status table and the sequence store. exportPrimers opens an export dialog, then a
 * progress dialog tied to a shared DataSource, while ExportThread runs exportPrimerResults. That
 * method sorts sequences by their status text into three groups and writes each group through one
 * ExportWriter before finishing it.
 */
package com.braderen.al.manager;

import com.braderen.al.report.gui.ExportDlg;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.oligoproject.FileBundle;
import com.braderen.oligoproject.MSGBundle;
import com.braderen.oligoproject.MenuBundle;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.oligoproject.general.export.ExportWriter;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.data.ExportInfo;
import com.braderen.oligoproject.general.gui.AlternateOligoDlg;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.general.gui.TopFrame;
import com.braderen.oligoproject.general.utility.PDefaultTableModel;
import com.braderen.oligoproject.primer.action.BasePrimerAction;
import com.braderen.toolkit300.utility.ProgressDlg;

import java.awt.Cursor;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.table.TableModel;

public class AlternatePrimerAction extends BasePrimerAction {

	public AlternatePrimerAction(TopFrame topFrame) {
		super(topFrame, AppData.getInstance(), 0);
	}

	@Override
	public void showAlternatePrimers() {
		// The wait cursor is only reset at the end of the method, so an exception in between
		// leaves it showing.
		topFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		List selectedSeqInfos = topFrame.getSelectedSeqInfo();
		if (!selectedSeqInfos.isEmpty()) {
			topFrame.setSelectedResultTab(TableColumns.RESULT_TAB);
			// Only the first selected sequence is shown; any further selections are ignored.
			SeqInfo seqInfo = (SeqInfo) selectedSeqInfos.get(0);
			int id = seqInfo.getSeqId();
			primerModule.loadSeq(id);
			ResultSet rs = primerModule.getPrimerResults(id);
			Vector<String> colHeader = this.buildTableHeader();
			Vector data = new Vector();
			PDefaultTableModel model = new PDefaultTableModel(data, colHeader);
			data.addAll(this.readPrimerRows(rs));
			AlternateOligoDlg dlg = new AlternateOligoDlg(topFrame, MSGBundle
					.getValue("ALTPRIMER_DLG_TITLE"), model, this, FileBundle
					.getValue("PRIMER_RESULT"), FileBundle
					.getValue("ALL_PRIMERS_HELP_INDEX"), true, 0);
			dlg.getTable();
			int res = dlg.showDialog();
			// Only a dialog result of 0 leads to the rating update below.
			if (res == 0) {
				TableModel tmodel = topFrame.getSearchStatusTable().getModel();
				int row1 = seqInfo.getRow();
				Integer seqId = (Integer) model.getValueAt(dlg.getSelectedRow(), 10);
				int rateRow = dlg.getRatingLvl();
				// The chosen rating level becomes display text. It is compared with the current
				// cell, so the store and the table change only when the text differs.
				String tmp = CellValues.getRatingText(rateRow);
				String old = (String) tmodel.getValueAt(row1, TableColumns.SEARCH_STATUS_COL);
				if (!old.equals(tmp)) {
					AppContext.itsSeqModule.updateField(
							id, "PRIMERSEARCHSTATUS", tmp);
					tmodel.setValueAt(tmp, row1, TableColumns.SEARCH_STATUS_COL);

				}
				// The per-sequence results are refreshed after any 0 result, whether or not the
				// status changed.
				this.topFrame.showResultsPerSeq();
			}
		}
		topFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	@Override
	public void onClosed() {

	}

	public void onReset() {

	}

	public void onSelect() {

	}

	@Override
	public void exportPrimers() {
		topFrame.setSelectedResultTab(TableColumns.RESULT_TAB);
		ExportDlg dlg = new ExportDlg(topFrame, 0);
		List selectedBack = topFrame.getSelectedSeqInfo();

		// The export only starts when the dialog returns 0.
		if (dlg.showDlg() == 0) {
			// The DataSource spans 0 to the number of selected sequences. The export thread and
			// the progress dialog share it, and the thread calls setDone to end it.
			DataSource source = new DataSource(0, selectedBack
					.size());
			ProgressDlg progress = new ProgressDlg(topFrame, source,
					MenuBundle.getValue("EXPORT_PRIMER_TITLE"), true);
			// The thread is started before showDlg, so the export is already running when the
			// progress dialog opens.
			new ExportThread(this, dlg, source, selectedBack).start();
			progress.showDlg();
		}
	}
	
	/**
	 * Runs on the export thread. It reads the search-status cell of each sequence's row to pick
	 * its group, queries AppData for that group's rows and writes them to one file.
	 */
	protected void exportPrimerResults(ExportInfo exporInfo, DataSource source, List selectedBack) {

		ExportWriter writer = new ExportWriter(
				topFrame, exporInfo.getFilePath(), exporInfo.getFormat(), source);

		List seqParams = exporInfo.getParams(new Integer(
				ExportDlg.SEQ_PARAM));
		List primerParams = exporInfo.getParams(new Integer(
				ExportDlg.PRIMER_PARAM));

		// Rows with primer results use the sequence columns followed by the primer columns.
		List params = new ArrayList();
		params.addAll(seqParams);
		params.addAll(primerParams);

		List errorParams = new ArrayList();
		errorParams.addAll(seqParams);
		// Error rows carry the sequence columns plus a literal Error column.
		errorParams.add(" Error "); //$NON-NLS-1$

		List notSearchedParams = new ArrayList();
		notSearchedParams.addAll(seqParams);
		String pName = "Primer " + MSGBundle.getValue("NOT_SEARCHED"); //$NON-NLS-1$ //$NON-NLS-2$
		// Not-searched rows get a quoted literal of "Primer" plus the bundle's not-searched text.
		notSearchedParams.add(" " + "'" + pName + "'");  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$

		List regamids = new ArrayList();
		List errids = new ArrayList();
		List notSearchedIDs = new ArrayList();
		Iterator itr = selectedBack.iterator();
		while (itr.hasNext()) {
			SeqInfo seqInfo = (SeqInfo) itr.next();

			String primersearchstatus = (String) topFrame
					.getSearchStatusTable().getModel().getValueAt(
							seqInfo.getRow(),
							TableColumns.SEARCH_STATUS_COL);
			// Status equal to SEARCH_STATUS[3] counts as error and SEARCH_STATUS[0] as not
			// searched. Every other status goes to the results group. A null cell would throw
			// here.
			if (primersearchstatus
					.equals(GeneralConstants.SEARCH_STATUS[3])) {
				errids.add(seqInfo.getSeqKey());
			} else if (primersearchstatus.equals(
					GeneralConstants.SEARCH_STATUS[0])) {
				notSearchedIDs.add(seqInfo
						.getSeqKey());
			} else {
				regamids.add(seqInfo.getSeqKey());
			}
		}

		if (regamids.size() > 0) {
			// query and write the results in batches of 100 sequences
			int i = 0;
			// For 250 keys the batches are 0–100, 100–200 and 200–250. Interruption is checked
			// only between batches, so a running batch still completes.
			while ((i < regamids.size()) && (!source.isIntrupted())) {
				List tmp = new ArrayList();
				// The sublist is copied into a new list, so the query receives its own list rather
				// than a view of regamids.
				tmp.addAll(regamids.subList(i, Math.min(i + 100, regamids.size())));
				Vector withref = AppData
						.getInstance().getPrimerExportRows(params,
								tmp);
				writer.writeResults(withref);
				i += 100;
			}
		}

		// The error and not-searched groups are each written in a single query, with no
		// interruption check.
		if (errids.size() > 0) {
			Vector errvector = AppData
					.getInstance().getErrorExportRows(errorParams, errids);
			writer.writeRows(errvector);
		}

		if (notSearchedIDs.size() > 0) {
			Vector notSearchedvector = AppData
					.getInstance().getNotSearchedExportRows(
							notSearchedParams,
							notSearchedIDs);
			writer.writeRows(notSearchedvector);
		}

		// finish is reached even after an interrupted batch loop.
		writer.finish();
	}

}
