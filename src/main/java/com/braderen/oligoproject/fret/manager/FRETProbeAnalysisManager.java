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
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.ProbePairDesigner;
import java.util.HashMap;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * FRET probe search: anchor and sensor probes 1-5 bases apart, of the probe lengths and Tm the dialog gives, between the
 * primers of the pairs designed (or imported); with the sequence's SNP selected, the sensor lies over the SNP as a wild and a
 * mutant sensor; the junction search takes pairs spanning an exon junction; the evaluation rates the probes and the primer pair given.
 */
public class FRETProbeAnalysisManager extends DesignTask
{
	private final PrimerParameters itsParams;
	/** The probe lengths and Tm of the search dialog. */
	private final FRETSearchParameters itsProbeParams;
	/** The imported (or evaluated) primer pair under key 1, none when empty. */
	private final HashMap itsImportedPairs;
	/** The probes to evaluate (sensor, anchor); null for a search. */
	private final EvaluateFRETSearchParameters itsEvaluateParams;

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, FRETSearchParameters params)
	{
		this(seqs, progress, rc, model, 8, params, null);
	}

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, FRETSearchParameters params, HashMap importedPairs)
	{
		this(seqs, progress, rc, model, 8, params, importedPairs);
	}

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, FRETSearchParameters params, String searchKind)
	{
		this(seqs, progress, rc, model, 8, params, null);
		if (PrimerConstants.JUNCTION_PRIMER_SEARCH.equals(searchKind))
			setJunctions(null); // the primer pairs around the probes span an exon junction of each sequence
	}

	public FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, EvaluateFRETSearchParameters params,
			HashMap importedPairs)
	{
		this(seqs, progress, rc, model, type, (FRETSearchParameters) params, importedPairs);
	}

	private FRETProbeAnalysisManager(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, FRETSearchParameters params, HashMap importedPairs)
	{
		super(seqs, progress, rc, model, type);
		itsParams = params == null ? new PrimerParameters() : params.getFRETOptPrimerParameters();
		itsProbeParams = params == null ? new FRETSearchParameters() : params;
		itsImportedPairs = importedPairs == null ? new HashMap() : importedPairs;
		itsEvaluateParams = params instanceof EvaluateFRETSearchParameters e ? e : null;
	}

	protected String kind() { return "FRET"; }
	protected String statusField() { return "FRETPROBESTATUS"; }
	protected int statusColumn() { return TableColumns.FRET_STATUS_COL; }

	/** The primer pairs within the primer parameters; the probes of the dialog's probe lengths and Tm inside their amplicons. */
	protected List design(SeqInfo info, String template)
	{
		if (itsImportedPairs.containsKey(1) && !(itsImportedPairs.get(1) instanceof PrimerPair))
		{
			itsError = "No primer pair to import";
			return List.of();
		}
		if (itsEvaluateParams != null)
			return evaluate(info, template);
		// the best group between the primers of each pair (of a pair that spans an exon junction in a junction search), each group once;
		// with a SNP selected, the best whose sensor (probe 1) lies over the SNP: wild sensor, mutant sensor and the anchor beside it
		Snp snp = DbManager.getSeqDb().hasSnp(info.getSeqNo(), 5, -1) ? DbManager.getSeqDb().getMethodSnp(info.getSeqNo(), 5) : null;
		int at = snp == null ? 0 : snp.getSNPLocation(), max = itsProbeParams.getProbeMaxLength();
		List out = new ArrayList();
		java.util.Set<String> found = new java.util.HashSet<>();
		for (OligoDesigner.Candidate[] p : primersAround(info, template))
		{
			int from = p[0].start - 1 + p[0].length, to = p[1].start - 1;
			if (snp != null) // the stretch a sensor over the SNP and its anchor can take
			{
				from = Math.max(from, at - max);
				to = Math.min(to, at - 1 + max + 5 + max);
			}
			for (OligoDesigner.Candidate[] g : ProbePairDesigner.design(itsRConds, template.substring(from, Math.max(from, to)), itsProbeParams.getProbeMinLength(),
					max, itsProbeParams.getProbeTm(), 1, 5, snp == null ? 1 : Integer.MAX_VALUE))
				if ((snp == null || g[0].start + from <= at && at < g[0].start + from + g[0].length) && found.add((g[0].start + from) + "/" + g[0].bases + "/" + g[1].bases))
				{
					out.add(snp == null ? new OligoDesigner.Candidate[] { shift(g[0], from), shift(g[1], from) }
							: new OligoDesigner.Candidate[] { shift(g[0], from), mutant(shift(g[0], from), snp, itsProbeParams.getProbeTm()), shift(g[1], from) });
					break;
				}
			if (out.size() == 20)
				break;
		}
		if (out.isEmpty())
			itsError = junctions(info) == null ? "No FRET probes between the primers of a pair" : "No FRET probes between primers spanning an exon junction";
		return out;
	}

	private static OligoDesigner.Candidate shift(OligoDesigner.Candidate c, int by)
	{
		OligoDesigner.Candidate s = new OligoDesigner.Candidate(c.start + by, c.bases, c.sense, c.tm, c.gc);
		s.rating = c.rating;
		return s;
	}

	/** The given probes (sensor, anchor; the checked group's when none are given) as one group, rated on the template. */
	private List evaluate(SeqInfo info, String template)
	{
		String[] bases = { itsEvaluateParams.getSensorProbe().trim().toUpperCase(), itsEvaluateParams.getAnchorProbe().trim().toUpperCase() };
		if (bases[0].isEmpty() || bases[1].isEmpty())
		{
			List stored = DbManager.getFretDb().getResultRows(info.getSeqNo());
			if (stored.size() < 2)
			{
				itsError = "No FRET probes to evaluate";
				return List.of();
			}
			bases = new String[] { String.valueOf(((List) stored.get(0)).get(2)), String.valueOf(((List) stored.get(stored.size() - 1)).get(2)) }; // the anchor last
		}
		OligoDesigner.Candidate[] group = new OligoDesigner.Candidate[2];
		for (int i = 0; i < 2; i++)
			if ((group[i] = given(template, bases[i], itsProbeParams.getProbeTm(), true)) == null)
			{
				itsError = "The probe " + bases[i] + " does not bind the sequence";
				return List.of();
			}
		return java.util.Collections.singletonList((Object) group);
	}

	/** The primer pairs the groups are placed between: the imported pair, else the best pairs (spanning a junction in a junction search). */
	private List<OligoDesigner.Candidate[]> primersAround(SeqInfo info, String template)
	{
		if (itsImportedPairs.get(1) instanceof PrimerPair pair)
		{
			OligoDesigner.Candidate s = given(template, pair.getSensePrimer().getSequence().toUpperCase(), itsParams.getIdealTa() + 5);
			OligoDesigner.Candidate a = given(template, pair.getAntiSensePrimer().getSequence().toUpperCase(), itsParams.getIdealTa() + 5);
			return s == null || a == null ? List.of() : List.<OligoDesigner.Candidate[]>of(new OligoDesigner.Candidate[] { s, a });
		}
		return primerPairs(template, itsParams, 500, junctions(info));
	}

	private static boolean surrounds(OligoDesigner.Candidate[] p, OligoDesigner.Candidate[] g)
	{
		return p[0].start + p[0].length <= java.util.Arrays.stream(g).mapToInt(c -> c.start).min().getAsInt()
				&& p[1].start >= java.util.Arrays.stream(g).mapToInt(c -> c.start + c.length).max().getAsInt();
	}

	/**
	 * Each probe pair is a group of the FRET results (the first is checked), or the search error is stored; the best primer pair
	 * around each group goes to FRETPRIMER (the group's PPNO), with the primer status.
	 */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List groups = new ArrayList(), pairs = new ArrayList();
		List<OligoDesigner.Candidate[]> around = designs.isEmpty() ? List.of() : primersAround(info, AppContext.itsSeqModule.getSequence(info.getSeqNo()).toUpperCase());
		for (Object d : designs)
		{
			OligoDesigner.Candidate[] g = (OligoDesigner.Candidate[]) d;
			OligoDesigner.Candidate[] pair = around.stream().filter(p -> surrounds(p, g)).findFirst().orElse(null);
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
		if (itsRConds != null)
			DbManager.getRcDb().add(info.getSeqNo(), itsAnalysisType, itsRConds); // the conditions the FRET report reads (8)
		DbManager.getSearchParamDb().setParameters(info.getSeqNo(), 4, itsParams); // the search parameters the FRET report offers and lists (4)
		DbManager.getProbeParamDb().setParameters(info.getSeqNo(), 4, itsProbeParams); // and the probe parameters it lists beside them
	}
}
