package com.braderen.oligoproject.fret.manager;

import java.util.ArrayList;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.general.db.DbManager;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.app.AppContext;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.fret.data.EvaluateFRETSearchParameters;
import com.braderen.common.fret.data.FRETSearchParameters;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.ProbePairDesigner;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableModel;

/** FRET probe search: anchor and sensor probes 1-5 bases apart, at least 20-30 bases long, Tm 10 degrees above annealing. */
public class FRETProbeAnalysisManager extends DesignTask
{
	private final PrimerParameters itsParams;

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, FRETSearchParameters params)
	{
		super(seqs, progress, rc, model, 8);
		itsParams = params == null ? new PrimerParameters() : params.getFRETOptPrimerParameters();
	}

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, FRETSearchParameters params, HashMap importedPairs)
	{
		this(seqs, progress, rc, model, params);
	}

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, FRETSearchParameters params, String searchKind)
	{
		this(seqs, progress, rc, model, params);
	}

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, EvaluateFRETSearchParameters params,
			HashMap importedPairs)
	{
		super(seqs, progress, rc, model, type);
		itsParams = new PrimerParameters();
	}

	protected String kind() { return "FRET"; }
	protected String statusField() { return "FRETPROBESTATUS"; }
	protected int statusColumn() { return TableColumns.FRET_STATUS_COL; }

	/** Probe lengths from the parameters; the probes melt 10 degrees above the primers' ideal annealing temperature. */
	protected List design(SeqInfo info, String template)
	{
		return ProbePairDesigner.design(template, Math.max(20, itsParams.getMinLength()), Math.max(30, itsParams.getMaxLength()), itsParams.getIdealTa() + 10, 1, 5, 20);
	}

	/**
	 * Each probe pair is a group of the FRET results (the first is checked), or the search error is stored; the best primer pair
	 * around each group goes to FRETPRIMER (the group's PPNO), with the primer status.
	 */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List groups = new ArrayList(), pairs = new ArrayList();
		List<OligoDesigner.Candidate[]> around = designs.isEmpty() ? List.of() : primerPairs(AppContext.itsSeqModule.getSequence(info.getSeqNo()).toUpperCase(), itsParams, 500);
		for (Object d : designs)
		{
			OligoDesigner.Candidate[] g = (OligoDesigner.Candidate[]) d;
			OligoDesigner.Candidate[] pair = around.stream().filter(p -> p[0].start + p[0].length <= Math.min(g[0].start, g[1].start)
					&& p[1].start >= Math.max(g[0].start + g[0].length, g[1].start + g[1].length)).findFirst().orElse(null);
			if (pair != null && !pairs.contains(pair))
				pairs.add(pair);
			List group = new ArrayList();
			for (OligoDesigner.Candidate c : g)
			{
				Probe p = probe(new Probe(), c);
				p.setSelectedPrimer(pair == null ? -1 : pairs.indexOf(pair) + 1);
				group.add(p);
			}
			groups.add(group);
		}
		savePrimerPairs(AppData.getFretPrimerDao(), info, pairs);
		// the checked pair is the checked (first) group's, if it has one
		int first = groups.isEmpty() ? -1 : ((Probe) ((List) groups.get(0)).get(0)).getSelectedPrimer();
		if (!pairs.isEmpty())
			AppData.getFretPrimerDao().setSelectedPrimerPair(info.getSeqNo(), -1, first);
		String status = first < 1 ? "Failed" : ratingText(rating(pairs.get(first - 1)));
		AppContext.itsSeqModule.updateField(info.getSeqNo(), "FRETPRIMERSTATUS", status);
		if (itsTableModel != null && info.getRowNo() >= 0 && info.getRowNo() < itsTableModel.getRowCount())
			javax.swing.SwingUtilities.invokeLater(() -> itsTableModel.setValueAt(status, info.getRowNo(), TableColumns.FRET_PRIMER_STATUS_COL));
		if (groups.isEmpty())
			DbManager.getFretDb().saveError(info.getSeqNo(), failure());
		else
			DbManager.getFretDb().saveGroups(info.getSeqNo(), groups);
	}
}
