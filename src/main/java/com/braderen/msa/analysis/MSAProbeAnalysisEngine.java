package com.braderen.msa.analysis;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.MSAProbeSearchParameters;
import com.braderen.msa.design.ConservedTaxaDesign;
import com.braderen.msa.search.MsaSearchTask;
import java.util.List;
import javax.swing.table.TableModel;

/** Expression probe search on an alignment (mode 2): probes chosen by the probe design, stored per target sequence with the primers of the primer design around them. */
public class MSAProbeAnalysisEngine extends MsaSearchTask {
	private OligoSearchEngine itsPrimerEngine;

	public MSAProbeAnalysisEngine(List alignedSeqs, DataSource2 progress, ReactionConditions rc, TableModel statusModel,
			MSAProbeSearchParameters params) {
		super(alignedSeqs, progress, rc, statusModel, params, false, 2);
		itsMinLen = 25;
		itsMaxLen = 35;
		itsMinTm = 65f;
		itsMaxTm = 80f;
		itsOligoName = "Probe";
	}

	public void setMSAParams(MSAAnalysisParameters params) { setAnalysisParams(params); }
	public void setProbeEngine(OligoSearchEngine engine) { setSearchEngine(engine); }
	/** Design for the primers around the probes; the probe search uses the probe design. */
	public void setPrimerEngine(OligoSearchEngine engine) { itsPrimerEngine = engine; }
	public void setTargetSeqNo(int seqNo) { setAlignedSeqNo(seqNo); }

	/** The probes that the primers of the primer design flank on each aligned sequence they detect, with whom they are stored. */
	protected List findHits(ConservedTaxaDesign d) { return flankedHits(super.findHits(d), d, itsPrimerEngine); }
}
