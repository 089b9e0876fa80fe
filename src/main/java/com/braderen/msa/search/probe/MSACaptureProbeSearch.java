package com.braderen.msa.search.probe;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.msa.search.MsaSearchTask;
import com.braderen.pp.captureprobe.data.CaptureProbeSearchParameters;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * Capture probe search on an alignment (mode 4). Searches the design range of the parameters; in evaluation
 * mode the stored capture probes are checked. When nothing is selected for design and the flag allows it,
 * the search designs on all aligned sequences.
 */
public class MSACaptureProbeSearch extends MsaSearchTask {
	private final int itsSearchKind, itsMasterSetNo;
	private final boolean isMultiplex;
	private int itsSelectedSeqRow = -1;
	private boolean isNoSelSeqForDesign;
	private List itsSeqAndOligoProps = new ArrayList();

	public MSACaptureProbeSearch(List seqs, DataSource progress, ReactionConditions rc, TableModel statusModel, int searchKind,
			CaptureProbeSearchParameters params, boolean multiplex, int masterSetNo, boolean evaluation) {
		super(seqs, progress, rc, statusModel, params, evaluation, 4);
		itsSearchKind = searchKind;
		isMultiplex = multiplex;
		itsMasterSetNo = masterSetNo;
		itsMinLen = 20;
		itsMaxLen = 30;
		itsMinTm = 58f;
		itsMaxTm = 72f;
		itsOligoName = "Capture Probe";
	}

	/** Row of the master sequence in the status table. */
	public void setSelectedSeqRow(int row) { itsSelectedSeqRow = row; }
	public void setNoSelSeqForDesign(boolean b) { isNoSelSeqForDesign = b; }
	/** Sequences and oligo properties from the evaluation, designed on again. */
	public void setSeqAndOligoPropsInfoList(List list) { itsSeqAndOligoProps = list == null ? new ArrayList() : list; }

	protected void search() {
		if (itsSeqList.isEmpty() && !isNoSelSeqForDesign && itsSeqAndOligoProps.isEmpty()) {
			itsProgress.setMessage("No sequences selected for design.");
			return;
		}
		super.search();
		if (itsStatusModel != null && itsSelectedSeqRow >= 0 && itsSelectedSeqRow < itsStatusModel.getRowCount()
				&& itsStatusModel.getColumnCount() > 1) {
			itsStatusModel.setValueAt(itsFound.isEmpty() ? "Not Found" : itsFound.size() + " found", itsSelectedSeqRow, 1);
		}
	}
}
