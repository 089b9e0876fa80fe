/*
 * Opens the TaqMan search dialog on the shared alignment analysis dialog without Set A or Set B
 * lists. It builds TaqMan parameters for the given type, gives them the parent's analysis
 * parameters, and lets subclasses add controls before layout.
 */
package com.braderen.msa.gui;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.gui.TopFrame;
import java.util.List;

/** TaqMan search on an alignment: Set A / Set B split and analysis options. */
public class MSATaqManSearchDlg extends MSAAnalysisDlg {
	protected final TaqManSearchParameters itsParams;

	public MSATaqManSearchDlg(TopFrame frame, int maxRatingCount, Object searchParams, List screeningStatus, List runLengths,
			List alignedSeqs, int[] positiveRatings, int[] negativeRatings, String description, String paramFile, String helpFile,
			String advHelpFile, List seqNames, int type, List probeOnlySeqNames, List primerSeqNames) {
		// An empty or null description falls back to the default title.
		super(frame, description == null || description.length() == 0 ? "MSA TaqMan Search" : description, new MSAAnalysisParameters(),
				union(seqNames, primerSeqNames, probeOnlySeqNames), null, null, type, helpFile, advHelpFile);
		itsParams = new TaqManSearchParameters(type);
		itsParams.setMSAAnalysisParams(itsMSAParams);
		// Called from this constructor, so a subclass override runs before the subclass's own
		// field initializers. Fields it assigns must not have initializers, or those would run
		// afterwards and overwrite them.
		addOptions();
		buildDialog();
	}

	/** Evaluation dialogs add their choices here. */
	protected void addOptions() {
	}

	public Object getParameters() { return itsParams; }
}
