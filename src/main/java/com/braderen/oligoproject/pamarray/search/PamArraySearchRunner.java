package com.braderen.oligoproject.pamarray.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.pamarray.data.PamArrayProbe;
import com.braderen.common.pamarray.data.PamArrayProbePair;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.general.utility.CellValues;
import com.braderen.common.oligo.data.Exon;
import com.braderen.oligoproject.general.database.DBModuleFactory;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.pamarray.data.PamArrayProbeParameters;
import com.braderen.oligoproject.pamarray.data.PamArraySearchParameters;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.primer.search.ProbePairDesigner;
import com.braderen.oligoproject.probe.engine.SpliceProbeAnalysisEngine;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * PAM array search: pairs of ligation probes that meet without a gap; the mRNA search (type 1) designs on the transcript of
 * the sequence's exons, ligates on exon junctions only, and designs an RT-PCR primer pair too, the probes in its amplicon.
 * A unique ligation site keeps only the first pair per site, and the search then makes a new set of its sequences with the best pair of each (the set tab shows it, with the sequence's
 * RT primer above its pair) and alternative sets of their next pairs (All Sets... offers them); else each sequence keeps
 * its pairs alone (set -1).
 */
public class PamArraySearchRunner extends DesignTask
{
	private final PamArrayProbeParameters itsProbeParams;
	private final PamArraySearchParameters itsSearchParams;
	private final PrimerParameters itsPrimerParams;
	/** The RT-PCR primer pair of the mRNA search on the current sequence, null when none. */
	private OligoDesigner.Candidate[] itsRtPair;
	/** The set the results are kept under: a new one for a unique ligation site search (its alternatives the numbers after it), else -1. */
	private final int itsSetNo;

	public PamArraySearchRunner(List seqs, DataSource progress, ReactionConditions rc, TableModel model, PamArrayProbeParameters probeParams,
			PamArraySearchParameters searchParams, int type)
	{
		this(seqs, progress, rc, model, probeParams, null, searchParams, type);
	}

	public PamArraySearchRunner(List seqs, DataSource progress, ReactionConditions rc, TableModel model, PamArrayProbeParameters probeParams,
			PrimerParameters primerParams, PamArraySearchParameters searchParams, int type)
	{
		super(seqs, progress, rc, model, type);
		itsProbeParams = probeParams;
		itsSearchParams = searchParams;
		itsPrimerParams = primerParams;
		itsSetNo = probeParams.isUniqueLigationSite() ? AppData.pamArrayProbes().getNewSetNo() : -1;
	}

	protected String kind() { return "PAMARRAY"; }
	/** A set's statuses are its own (the set tab's): the sequence's status is that of its search alone. */
	protected String statusField() { return itsSetNo == -1 ? "PAMARRAYPROBESEARCHSTATUS" : null; }
	protected int statusColumn() { return TableColumns.PAMARRAY_STATUS_COL; }

	/** The rating name with the kind of search, as the PAM array manager reads it ("Good-DNA", "Best-mRNA"). */
	protected String status(List designs)
	{
		return designs.isEmpty() ? super.status(designs) : CellValues.ratingName(rating(designs.get(0))) + (itsAnalysisType == 1 ? "-mRNA" : "-DNA");
	}

	protected List design(SeqInfo info, String template)
	{
		itsRtPair = null;
		// the mRNA search designs on the transcript of the sequence's exons; a junction is the transcript's last base of an exon another follows
		List<Exon> exons = new ArrayList<>();
		List<Integer> junctions = new ArrayList<>();
		if (itsAnalysisType == 1)
		{
			StringBuilder transcript = new StringBuilder();
			for (Object o : DBModuleFactory.getSeqFeatureModule().getExonsLocationList(info.getSeqNo()))
			{
				int[] e = (int[]) o;
				exons.add(new Exon(exons.size() + 1, e[0], e[1], ""));
				transcript.append(template, Math.max(0, e[0] - 1), Math.min(template.length(), e[1]));
				junctions.add(transcript.length());
			}
			if (!junctions.isEmpty())
				junctions.remove(junctions.size() - 1);
			template = transcript.toString();
		}
		int[] ends = junctions.stream().mapToInt(Integer::intValue).toArray();
		List<OligoDesigner.Candidate[]> designed = ProbePairDesigner.design(itsRConds, template, itsProbeParams.getMinLength(), itsProbeParams.getMaxLength(),
				itsProbeParams.getTargetTm(), 0, 0, itsAnalysisType == 1 ? Integer.MAX_VALUE : 4 * itsSearchParams.getMaxPairs());
		if (itsAnalysisType == 1 && itsPrimerParams != null)
		{
			List<OligoDesigner.Candidate[]> pairs = primerPairs(template, itsPrimerParams, Integer.MAX_VALUE);
			if (pairs.isEmpty())
			{
				itsError = "No RT-PCR primer pair";
				return List.of();
			}
			// the first pair, in the order of their rating, whose product holds a pair ligating on a junction
			List out = List.of();
			for (OligoDesigner.Candidate[] pair : pairs)
			{
				itsRtPair = new OligoDesigner.Candidate[] { SpliceProbeAnalysisEngine.onTemplate(pair[0], exons, ends),
						SpliceProbeAnalysisEngine.onTemplate(pair[1], exons, ends) };
				if (!(out = ligationPairs(designed, pair[0].start - 1, pair[1].start - 1 + pair[1].length, exons, junctions, ends)).isEmpty())
					break;
			}
			return out;
		}
		return ligationPairs(designed, 0, template.length(), exons, junctions, ends);
	}

	/** The designed pairs within [from, to) of the template (mRNA: those ligating on a junction, placed on the template), one per site where asked. */
	private List ligationPairs(List<OligoDesigner.Candidate[]> designed, int from, int to, List<Exon> exons, List<Integer> junctions, int[] ends)
	{
		List out = new ArrayList();
		List<Integer> sites = new ArrayList<>();
		for (OligoDesigner.Candidate[] p : designed)
		{
			int site = p[1].start;
			if (p[0].start - 1 < from || p[1].start - 1 + p[1].length > to)
				continue;
			// an mRNA pair ligates on a junction, its probes placed on the template
			if (itsAnalysisType == 1)
			{
				if (!junctions.contains(site - 1))
					continue;
				p = new OligoDesigner.Candidate[] { SpliceProbeAnalysisEngine.onTemplate(p[0], exons, ends),
						SpliceProbeAnalysisEngine.onTemplate(p[1], exons, ends) };
			}
			if (itsProbeParams.isUniqueLigationSite() && sites.contains(site))
				continue;
			sites.add(site);
			out.add(p);
			if (out.size() == itsSearchParams.getMaxPairs())
				break;
		}
		return out;
	}

	/** The pairs go to the PAM-array results of the sequence in the search's set (no set: -1), with the search message of the sequence. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		AppData.pamArrayProbes().delete(info.getSeqNo(), itsSetNo);
		AppData.pamArrayProbes().deleteProbeBlasts(info.getSeqNo());
		// a set keeps the sequence's best pair, its alternative k (set + k) the pair k + 1, or the best where the sequence has no more
		int alternates = itsSetNo == -1 ? 0 : itsSearchParams.getMaxPairs() - 1;
		PamArrayProbePair best = null;
		for (int i = 0; i < designs.size(); i++)
		{
			OligoDesigner.Candidate[] d = (OligoDesigner.Candidate[]) designs.get(i);
			PamArrayProbePair pair = new PamArrayProbePair();
			pair.setSeqNo(info.getSeqNo());
			pair.setPairNo(i + 1);
			pair.setMutationNo(0); // 0: the pair belongs to no mutation
			pair.setRating(OligoDesigner.pairRating(d));
			for (OligoDesigner.Candidate c : d)
			{
				PamArrayProbe p = probe(new PamArrayProbe(), c);
				// hairpin, self dimer and run as the calculator finds them for the bases
				Probe f = new PCRCalculator(itsRConds).createProbe(c.bases, c.sense);
				p.setHPDgIntr(f.getHPDgIntr());
				p.setDimerDgIntr(f.getDimerDgIntr());
				p.setRunLength(f.getRunLength());
				// SENSETYPE holds the strand, PROBETYPE 1 or 2 the probe of the pair; the first probe's (empty) universal tail is kept as HTML
				p.setType(p.getProbeType());
				p.setProbeType(pair.getProbesList().size() + 1);
				if (p.getProbeType() == 1)
					p.setUniversalSeq("<HTML></HTML>");
				p.setStartPos(c.start);
				p.setOriginalPos(c.start);
				// each probe of the sequence has its own number (pair i: 2i+1 and 2i+2), as its BLAST and status are kept by it
				p.setProbeNo(2 * i + pair.getProbesList().size() + 1);
				p.setProbeTm(c.tm);
				p.setChecked(i == 0 ? 1 : 0);
				pair.getProbesList().add(p);
			}
			AppData.pamArrayProbes().savePair(info.getSeqNo(), itsSetNo == -1 ? -1 : itsSetNo + i, pair);
			if (i == 0)
				best = pair;
		}
		if (itsRtPair != null && !designs.isEmpty())
		{
			// the sense primer of the RT-PCR pair is the sequence's RT primer (SEARCHTYPE 0: POS is its start)
			OligoDesigner.Candidate c = itsRtPair[0];
			Primer rt = new Primer(c.bases, c.start);
			Primer f = new PCRCalculator(itsRConds).createPrimer(c.bases, true);
			rt.setHPDg3End(f.getHPDg3End());
			rt.setDimerDg3End(f.getDimerDg3End());
			rt.setRunLength(f.getRunLength());
			rt.setGCClamp(f.getGCClamp());
			rt.setOriginalPos(c.start);
			rt.setLength(c.length);
			rt.setTm(c.tm);
			rt.setGCPer(c.gc);
			rt.setRating(c.rating);
			for (int set = itsSetNo; set <= itsSetNo + alternates; set++)
				AppData.rtPrimers().saveRtPrimer(info.getSeqNo(), set, 1, 0, 0, 0, rt);
		}
		for (int set = itsSetNo; set <= itsSetNo + alternates; set++)
		{
			if (set - itsSetNo >= designs.size() && best != null)
				AppData.pamArrayProbes().savePair(info.getSeqNo(), set, best);
			AppData.pamArrayProbes().setSearchMessage(info.getSeqNo(), set, itsSetNo, designs.isEmpty() ? "Failed" : "Searched", designs.isEmpty() ? failure() : "");
		}
	}
}
