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
import com.braderen.oligoproject.primer.search.Junctions;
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
	private boolean isProbeOnJunction;
	private EvaluateTaqManSearchParameters itsGiven;
	private com.braderen.common.snp.data.Snp itsSnp; // the selected SNP of the sequence searched (TaqMan's, kind 4), else null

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
		if (com.braderen.common.general.data.PrimerConstants.JUNCTION_PRIMER_SEARCH.equals(searchKind))
			setJunctions(null); // the assays span the exon junctions of each sequence
	}

	/** Evaluates the oligos given in the parameters (see evaluate). */
	public TaqManAnalysisJob(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, EvaluateTaqManSearchParameters params, HashMap primers)
	{
		this(seqs, progress, rc, model, type, (TaqManSearchParameters) params);
		itsGiven = params;
	}

	protected String kind() { return "TAQMAN"; }
	protected String statusField() { return "PROBESEARCHSTATUS"; }
	protected int statusColumn() { return TableColumns.TAQMAN_STATUS_COL; }

	/** The TaqMan (probe) status as the result views read it: the status of the best assay's probe rating. */
	protected String status(List designs) { return designs.isEmpty() ? GeneralConstants.SEARCH_STATUS[3] : CellValues.getStatus(((OligoDesigner.Candidate[]) designs.get(0))[2].rating); }

	protected List design(SeqInfo info, String template)
	{
		itsSnp = DbManager.getProjectDb().hasSnp(info.getSeqNo(), 4, -1) ? DbManager.getProjectDb().getSnp(info.getSeqNo(), 4) : null;
		return itsGiven != null ? evaluate(template) : assays(template, itsPrimerParams, itsProbeParams, itsTaqManType, junctions(info), isProbeOnJunction);
	}

	/** A junction search puts the probe (else a primer) across an exon junction. */
	public void setProbeOnJunction(boolean probeOnJunction) { isProbeOnJunction = probeOnJunction; }

	/** TaqMan assays (sense primer, antisense primer, probe) on a template, best first. */
	public List assays(String template, PrimerParameters primerParams, TaqManParameters probeParams)
	{
		return assays(template, primerParams, probeParams, 0, null, false);
	}

	/**
	 * TaqMan assays as above; MGB probes (TaqMan type 1) have the probe parameters' own length and Tm range. With junctions
	 * (not null) a primer of each assay spans one of them, or its probe does (probeOnJunction).
	 */
	public List assays(String template, PrimerParameters primerParams, TaqManParameters probeParams, int taqManType, int[] junctions, boolean probeOnJunction)
	{
		boolean probeOnJ = junctions != null && probeOnJunction;
		return assays(template, primerPairs(template, primerParams, probeOnJ || itsSnp != null ? 200 : 10, probeOnJ ? null : junctions), probeParams, taqManType, probeOnJ ? junctions : null);
	}

	/**
	 * Assays of the pairs with the best probe between their primers (spanning one of the junctions when they are not null);
	 * with a SNP selected the probe lies over it, as the wild probe, and the assay is {sense, antisense, wild, mutant}.
	 */
	private List assays(String template, List<OligoDesigner.Candidate[]> pairs, TaqManParameters probeParams, int taqManType, int[] junctions)
	{
		List out = new ArrayList();
		boolean probeOnJ = junctions != null;
		for (OligoDesigner.Candidate[] pair : pairs)
		{
			int from = pair[0].start + pair[0].length, to = pair[1].start - 1; // between the primers
			int snp = itsSnp == null ? 0 : itsSnp.getSNPLocation();
			if (out.size() == 10 || probeOnJ && !Junctions.spans(junctions, from, to - from + 1) || snp > 0 && (snp < from || snp > to))
				continue;
			float target = taqManType == 1 ? probeParams.getIdealTm() : Math.max(pair[0].tm, pair[1].tm) + Math.max(5, probeParams.getIdealTm() - Math.max(pair[0].tm, pair[1].tm));
			List<OligoDesigner.Candidate> probes = taqManType == 1 ? probesInAmplicon(template, pair, mgbLimits(probeParams), probeParams.getIdealTm())
					: probesInAmplicon(template, pair, probeParams.getMinLength(), probeParams.getMaxLength(), Math.max(5, probeParams.getIdealTm() - Math.max(pair[0].tm, pair[1].tm)));
			for (OligoDesigner.Candidate probe : probes)
				if ((!probeParams.isAvoidGAt5End() || probe.bases.charAt(0) != 'G') && (!probeOnJ || Junctions.spans(junctions, probe)) && between(pair, probe)
						&& (snp == 0 || probe.start <= snp && snp < probe.start + probe.length))
				{
					OligoDesigner.Candidate mutant = snp == 0 ? null : mutant(probe, itsSnp, target);
					if (mutant != null && probeParams.isAvoidGAt5End() && mutant.bases.charAt(0) == 'G')
						continue;
					OligoDesigner.Candidate[] assay = mutant == null ? new OligoDesigner.Candidate[] { pair[0], pair[1], probe } : new OligoDesigner.Candidate[] { pair[0], pair[1], probe, mutant };
					out.add(assay);
					break;
				}
		}
		out.sort((a, b) -> Float.compare(score((OligoDesigner.Candidate[]) b), score((OligoDesigner.Candidate[]) a)));
		return out;
	}

	/**
	 * The assay of the oligos given: the given primer pair and probe rated where they bind; of a pair (or probe) given
	 * alone the best probe between the primers (or the best pair around the probe) is designed; with neither, a search.
	 */
	private List evaluate(String template)
	{
		OligoDesigner.Limits l = primerLimits(itsPrimerParams);
		float primerTm = (l.minTm + l.maxTm) / 2;
		OligoDesigner.Candidate s = null, a = null, p = null;
		if (itsGiven.isEvalPPair())
		{
			s = given(template, itsGiven.getSensePrimer(), primerTm);
			a = given(template, itsGiven.getAntisensePrimer(), primerTm);
			if (s == null || a == null || !s.sense || a.sense || a.start < s.start + s.length)
			{
				itsError = "The given primers do not amplify the sequence.";
				return List.of();
			}
		}
		if (itsGiven.isEvalTaqMan() && (p = given(template, itsGiven.getProbe(), itsProbeParams.getIdealTm(), true)) == null)
		{
			itsError = "The given probe does not bind the sequence.";
			return List.of();
		}
		List<OligoDesigner.Candidate[]> pairs = new ArrayList<>();
		if (s != null)
			pairs.add(new OligoDesigner.Candidate[] { s, a });
		if (p == null)
			return s == null ? assays(template, itsPrimerParams, itsProbeParams, itsTaqManType, null, false) : fail(assays(template, pairs, itsProbeParams, itsTaqManType, null), "No probe found between the given primers.");
		if (s == null)
			for (OligoDesigner.Candidate[] pair : primerPairs(template, itsPrimerParams, 200))
				if (pairs.size() < 10 && between(pair, p))
					pairs.add(pair);
		List out = new ArrayList();
		for (OligoDesigner.Candidate[] pair : pairs)
			if (between(pair, p))
				out.add(new OligoDesigner.Candidate[] { pair[0], pair[1], p });
		return fail(out, s != null ? "The given probe does not lie between the given primers." : "No primer pair found around the given probe.");
	}

	/**
	 * True when the probe lies between the primers as the TaqMan sequence view asks before it marks the assay: the probe's
	 * span as the view takes it (a sense probe's start to start + length, an antisense one's right end - length to right
	 * end) after the sense primer's start + length and before the antisense primer's right end - length.
	 */
	private static boolean between(OligoDesigner.Candidate[] pair, OligoDesigner.Candidate probe)
	{
		int from = probe.sense ? probe.start : probe.start - 1;
		return pair[0].start + pair[0].length < from && from + probe.length < pair[1].start - 1;
	}

	private List fail(List designs, String error)
	{
		if (designs.isEmpty())
			itsError = error;
		return designs;
	}

	/** Limits of MGB probes: the probe parameters' lengths, Tm range (ideal +/- tolerance), GC range and longest run. */
	private OligoDesigner.Limits mgbLimits(TaqManParameters p)
	{
		OligoDesigner.Limits l = new OligoDesigner.Limits(itsRConds);
		l.probe = true;
		l.minLen = p.getMinLength();
		l.maxLen = Math.max(l.minLen, p.getMaxLength());
		l.minTm = p.getIdealTm() - p.getTmTolerance();
		l.maxTm = p.getIdealTm() + p.getTmTolerance();
		l.minGc = p.getMinGCPer();
		l.maxGc = Math.max(l.minGc, p.getMaxGCPer());
		l.maxRun = p.getMaxRunLen();
		return l;
	}

	private static float score(OligoDesigner.Candidate[] a) { return OligoDesigner.pairRating(a) + a[2].rating; }

	/** The TaqMan of the assay's probe k (2; over a SNP also 3): over a SNP the wild probe is type 2 sense, 4 antisense, its mutant 3 sense, 5 antisense. */
	protected TaqMan taqMan(OligoDesigner.Candidate[] d, int k)
	{
		TaqMan t = probe(new TaqMan(), d[k]);
		if (d.length > 3)
			t.setProbeType((d[k].sense ? 2 : 4) + k - 2);
		return t;
	}

	/**
	 * The probes of the assays go to the TaqMan results (each with its assay's pair number, the first checked) and their pairs
	 * to TAQMANPRIMER, or the search errors; an assay over a SNP gives its wild probe and then its mutant probe.
	 */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List taqMans = new ArrayList();
		for (int i = 0; i < designs.size(); i++)
		{
			OligoDesigner.Candidate[] d = (OligoDesigner.Candidate[]) designs.get(i);
			for (int k = 2; k < d.length; k++)
			{
				TaqMan t = taqMan(d, k);
				t.setTaqManType(itsTaqManType);
				t.setSelectedPrimer(i + 1);
				t.getPrimerIndexSet().add(i + 1);
				taqMans.add(t);
			}
		}
		if (taqMans.isEmpty())
			DbManager.getTaqManDb().saveError(info.getSeqNo(), failure());
		else
			DbManager.getTaqManDb().saveTaqMans(info.getSeqNo(), taqMans, 11, 0, itsSearchMode, itsPrimerParams != null); // 11: a standard TaqMan design (no LNA probe), read with TaqMan's own conditions
		savePrimerPairs(com.braderen.oligoproject.general.db.AppData.getTaqmanPrimerDao(), info, designs);
		// the primer status of the sequence (status column PRIMER_STATUS), from the best assay's pair
		String primerStatus = designs.isEmpty() ? GeneralConstants.SEARCH_STATUS[3] : CellValues.getStatus(OligoDesigner.pairRating((OligoDesigner.Candidate[]) designs.get(0)));
		AppContext.itsSeqModule.updateField(info.getSeqNo(), "TAQMANPRIMERSEARCHSTATUS", primerStatus);
		com.braderen.oligoproject.general.db.AppData.getConditionsDb().add(info.getSeqNo(), 3, itsRConds); // the conditions the TaqMan views and reports read (3)
		if (itsPrimerParams != null)
			DbManager.getPrimerParamDb().setParameters(info.getSeqNo(), 1, itsPrimerParams); // the primer parameters (1) the export of all assays reads
		if (itsTableModel != null && info.getRowNo() >= 0 && info.getRowNo() < itsTableModel.getRowCount())
			SwingUtilities.invokeLater(() -> itsTableModel.setValueAt(primerStatus, info.getRowNo(), TableColumns.PRIMER_STATUS));
	}
}
