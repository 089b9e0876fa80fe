package com.braderen.oligoproject.taqman.job;

import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.utility.CellValues;
import javax.swing.SwingUtilities;
import com.braderen.common.taqman.data.TaqMan;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.taqman.data.EvaluateTaqManSearchParameters;
import com.braderen.common.taqman.data.TaqManParameters;
import com.braderen.common.taqman.data.TaqManSearchParameters;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * TaqMan assay search: the best primer pairs of each sequence, then per pair the probes between the primers within the
 * TaqMan probe parameters (length, Tm above the primers, no G at the 5' end); a design is {sense, antisense, probe}.
 */
public class TaqManAnalysisJob extends DesignTask
{
	private final PrimerParameters itsPrimerParams;
	private final TaqManParameters itsProbeParams;
	private String itsSearchMode = "";
	private int itsTaqManType; // 0 standard, 1 MGB

	public TaqManAnalysisJob(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, TaqManSearchParameters params)
	{
		super(seqs, progress, rc, model, type);
		itsPrimerParams = params == null ? null : (PrimerParameters) params.getTaqManPrimerParameters();
		itsProbeParams = params == null ? new TaqManParameters() : params.getTaqManParameters();
		itsTaqManType = params == null ? 0 : params.getTaqManType();
	}

	public TaqManAnalysisJob(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, TaqManSearchParameters params, HashMap primers)
	{
		this(seqs, progress, rc, model, type, params);
	}

	public TaqManAnalysisJob(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, TaqManSearchParameters params, String searchKind)
	{
		this(seqs, progress, rc, model, type, params);
		itsSearchMode = searchKind;
	}

	public TaqManAnalysisJob(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, EvaluateTaqManSearchParameters params, HashMap primers)
	{
		super(seqs, progress, rc, model, type);
		itsPrimerParams = null;
		itsProbeParams = new TaqManParameters();
	}

	protected String kind() { return "TAQMAN"; }
	protected String statusField() { return "PROBESEARCHSTATUS"; }
	protected int statusColumn() { return TableColumns.TAQMAN_STATUS_COL; }

	/** The TaqMan (probe) status as the result views read it: the status of the best assay's probe rating. */
	protected String status(List designs) { return designs.isEmpty() ? GeneralConstants.SEARCH_STATUS[3] : CellValues.getStatus(((OligoDesigner.Candidate[]) designs.get(0))[2].rating); }

	protected List design(SeqInfo info, String template) { return assays(template, itsPrimerParams, itsProbeParams); }

	/** TaqMan assays (sense primer, antisense primer, probe) on a template, best first. */
	public static List assays(String template, PrimerParameters primerParams, TaqManParameters probeParams)
	{
		List out = new ArrayList();
		for (OligoDesigner.Candidate[] pair : primerPairs(template, primerParams, 10))
			for (OligoDesigner.Candidate probe : probesInAmplicon(template, pair, probeParams.getMinLength(), probeParams.getMaxLength(),
					Math.max(5, probeParams.getIdealTm() - Math.max(pair[0].tm, pair[1].tm))))
				if (!probeParams.isAvoidGAt5End() || probe.bases.charAt(0) != 'G')
				{
					OligoDesigner.Candidate[] assay = { pair[0], pair[1], probe };
					out.add(assay);
					break;
				}
		out.sort((a, b) -> Float.compare(score((OligoDesigner.Candidate[]) b), score((OligoDesigner.Candidate[]) a)));
		return out;
	}

	private static float score(OligoDesigner.Candidate[] a) { return OligoDesigner.pairRating(a) + a[2].rating; }

	/** The probes of the assays go to the TaqMan results (each with its assay's pair number, the first checked) and their pairs to TAQMANPRIMER, or the search errors. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List taqMans = new ArrayList();
		for (Object d : designs)
		{
			TaqMan t = probe(new TaqMan(), ((OligoDesigner.Candidate[]) d)[2]);
			t.setTaqManType(itsTaqManType);
			t.setSelectedPrimer(taqMans.size() + 1);
			t.getPrimerIndexSet().add(taqMans.size() + 1);
			taqMans.add(t);
		}
		if (taqMans.isEmpty())
			DbManager.getTaqManDb().saveError(info.getSeqNo(), failure());
		else
			DbManager.getTaqManDb().saveTaqMans(info.getSeqNo(), taqMans, itsProbeParams.getTaqManParamType(), 0, itsSearchMode, itsPrimerParams != null);
		savePrimerPairs(com.braderen.oligoproject.general.db.AppData.getTaqmanPrimerDao(), info, designs);
		// the primer status of the sequence (status column PRIMER_STATUS), from the best assay's pair
		String primerStatus = designs.isEmpty() ? GeneralConstants.SEARCH_STATUS[3] : CellValues.getStatus(OligoDesigner.pairRating((OligoDesigner.Candidate[]) designs.get(0)));
		AppContext.itsSeqModule.updateField(info.getSeqNo(), "TAQMANPRIMERSEARCHSTATUS", primerStatus);
		com.braderen.oligoproject.general.db.AppData.getConditionsDb().add(info.getSeqNo(), 3, itsRConds); // the conditions the TaqMan views and reports read (3)
		if (itsTableModel != null && info.getRowNo() >= 0 && info.getRowNo() < itsTableModel.getRowCount())
			SwingUtilities.invokeLater(() -> itsTableModel.setValueAt(primerStatus, info.getRowNo(), TableColumns.PRIMER_STATUS));
	}
}
