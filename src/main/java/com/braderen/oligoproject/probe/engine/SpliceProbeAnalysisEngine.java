package com.braderen.oligoproject.probe.engine;

import com.braderen.common.exon.ExonCombination;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.primer.search.Junctions;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import javax.swing.table.TableModel;

/**
 * Splice variant probe search: per checked exon combination of the sequence (ExonCombinationModule), probes on the
 * transcript its exons make, across each of its exon junctions (a single exon: within the exon); the common parameters
 * apply to single exons, the specific ones to the junctions. Each probe keeps its combination (JUNCTIONNO, JUNCTIONSTR).
 */
public class SpliceProbeAnalysisEngine extends ProbeAnalysisEngine
{
	private final ProbeParameters itsSpecific;
	/** The combination each design of the sequence searched last was found on. */
	private final Map<OligoDesigner.Candidate, ExonCombination> itsCombinations = new IdentityHashMap<>();

	public SpliceProbeAnalysisEngine(List seqs, DataSource progress, ReactionConditions rc, TableModel model, ProbeParameters common, ProbeParameters specific)
	{
		super(seqs, progress, rc, model, common);
		itsSpecific = specific == null ? common : specific;
	}

	protected String kind() { return "SPLICE_PROBE"; }

	protected List design(SeqInfo info, String template)
	{
		itsCombinations.clear();
		List out = new ArrayList();
		for (Object o : AppData.getExonStore().getAllCheckedCombinations(info.getSeqNo()))
		{
			ExonCombination combination = (ExonCombination) o;
			List<Exon> exons = new ArrayList<>(combination.getExons());
			exons.sort(Comparator.comparingInt(Exon::getStartPos));
			// the transcript of the combination and the junctions in it (last base of each exon but the last, 1-based)
			StringBuilder transcript = new StringBuilder();
			int[] junctions = new int[Math.max(0, exons.size() - 1)];
			for (int i = 0; i < exons.size(); i++)
			{
				Exon e = exons.get(i);
				transcript.append(template, Math.max(0, e.getStartPos() - 1), Math.min(template.length(), e.getEndPos()));
				if (i < junctions.length)
					junctions[i] = transcript.length();
			}
			List<OligoDesigner.Candidate> found = new ArrayList<>();
			for (boolean sense : new boolean[] { true, false })
				if (sense ? itsParams.isOutputSenseProbe() : itsParams.isOutputAntiSenseProbe())
					for (OligoDesigner.Candidate c : OligoDesigner.scan(transcript.toString(), sense, 0, transcript.length(), limits(junctions.length > 0 ? itsSpecific : itsParams),
							(junctions.length > 0 ? itsSpecific : itsParams).getIdealTm()))
						if (junctions.length == 0 || Junctions.spans(junctions, c))
							found.add(onTemplate(c, exons, junctions));
			for (OligoDesigner.Candidate c : found)
				itsCombinations.put(c, combination);
			out.addAll(found);
		}
		if (out.isEmpty() && itsError.isEmpty())
			itsError = "No probe found on the checked exon combinations";
		return out;
	}

	/**
	 * The probe placed on the template: a sense probe by its start, an antisense one by its right end (the probe's position),
	 * each transcript position moved into the exon it lies in.
	 */
	public static OligoDesigner.Candidate onTemplate(OligoDesigner.Candidate c, List<Exon> exons, int[] junctions)
	{
		int pos = c.sense ? c.start : c.start + c.length - 1, i = 0;
		while (i < junctions.length && pos > junctions[i])
			i++;
		int start = exons.get(i).getStartPos() + pos - 1 - (i == 0 ? 0 : junctions[i - 1]);
		OligoDesigner.Candidate t = new OligoDesigner.Candidate(c.sense ? start : start - c.length + 1, c.bases, c.sense, c.tm, c.gc);
		t.rating = c.rating;
		return t;
	}

	/** The probes go to the probe results with their exon combination (the first of each strand per combination checked), or the search error. */
	protected void store(SeqInfo info, List designs)
	{
		com.braderen.oligoproject.primer.search.DesignStore.put(kind(), info.getSeqNo(), designs);
		List probes = new ArrayList();
		for (Object d : designs)
		{
			Probe p = probe(new Probe(), (OligoDesigner.Candidate) d);
			ExonCombination combination = itsCombinations.get(d);
			p.setJunctionNo(combination.getJunctionNo());
			p.setJunctionStr(combination.getCombinationStr());
			probes.add(p);
		}
		if (probes.isEmpty())
			AppData.getProbeStore().saveError(info.getSeqNo(), failure());
		else
			AppData.getProbeStore().saveProbes(info.getSeqNo(), probes);
		AppData.getConditionsDb().add(info.getSeqNo(), 0, itsRConds); // the conditions the probe views and reports read (0)
	}
}
