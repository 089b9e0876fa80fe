package com.braderen.msa.engine.beacon;

import com.braderen.al.report.gui.ALTopFrame;
import com.braderen.common.beacon.data.BeaconSearchParameters;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.msa.search.MsaSearchTask;
import com.braderen.oligoproject.general.gui.SearchProgressDialog;
import java.util.List;
import javax.swing.JDialog;
import javax.swing.table.TableModel;

/**
 * Molecular beacon search on an alignment (mode 0): beacon loop sequences chosen by the alignment design,
 * stored under the parent sequence and with each Set A sequence they detect. When the search ends the result dialog is told through its visibility.
 */
public class BeaconMsaSearchEngine extends MsaSearchTask {
	private final OligoSearchEngine itsPrimerEngine;
	private int itsAnalysisType;
	private ALTopFrame itsTopFrame;
	private SearchProgressDialog itsProgressDialog;
	private JDialog itsResultDialog;

	public BeaconMsaSearchEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel statusModel, int analysisCode,
			BeaconSearchParameters params, List parentPrimerSeqNos, List sybrGreenSeqs, OligoSearchEngine alignmentEngine,
			OligoSearchEngine primerEngine) {
		super(seqs, progress, rc, statusModel, params, false, 0);
		itsAnalysisType = analysisCode;
		itsPrimerEngine = primerEngine;
		itsMinLen = 18;
		itsMaxLen = 30;
		itsMinTm = 55f;
		itsMaxTm = 70f;
		itsOligoName = "Beacon";
		setSearchEngine(alignmentEngine);
	}

	public void setAnalysisType(int type) { itsAnalysisType = type; }
	public void setParentSeqNo(int seqNo) { setAlignedSeqNo(seqNo); }
	public void setTopFrame(ALTopFrame frame) { itsTopFrame = frame; }
	public void setProgressDialog(SearchProgressDialog dlg) { itsProgressDialog = dlg; }
	public void setResultDialog(JDialog dlg) { itsResultDialog = dlg; }

	protected void search() {
		super.search();
		if (itsFound.isEmpty() && itsResultDialog != null) itsProgress.setMessage("No beacons found for the selected sequences.");
		if (itsResultDialog != null) itsResultDialog.setVisible(false);
	}
}
