package com.braderen.oligoproject.primer.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.gui.TableColumns;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * Primer pair search for the assay primers (beacon mode): optimal pairs within optional search ranges per sequence, pairs
 * across exon junctions, or the rating of a pair the user entered.
 */
public class PrimerAnalyzer extends DesignTask
{
	private final PrimerParameters itsParams;
	private final List itsRangeStarts;
	private final List itsRangeEnds;
	private final ManualPrimerParams itsManual;
	private final String itsSearchKind;

	public PrimerAnalyzer(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, PrimerParameters params, List rangeStarts, List rangeEnds)
	{
		this(seqs, progress, rc, model, type, params, rangeStarts, rangeEnds, null, "");
	}

	public PrimerAnalyzer(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, PrimerParameters params, String searchKind)
	{
		this(seqs, progress, rc, model, type, params, null, null, null, searchKind);
	}

	public PrimerAnalyzer(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, ManualPrimerParams manual)
	{
		this(seqs, progress, rc, model, type, null, null, null, manual, "MANUAL");
	}

	private PrimerAnalyzer(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, PrimerParameters params,
			List starts, List ends, ManualPrimerParams manual, String searchKind)
	{
		super(seqs, progress, rc, model, type);
		itsParams = params;
		itsRangeStarts = starts;
		itsRangeEnds = ends;
		itsManual = manual;
		itsSearchKind = searchKind;
		if (com.braderen.common.general.data.PrimerConstants.JUNCTION_PRIMER_SEARCH.equals(searchKind))
			setJunctions(null); // the pairs span the exon junctions of each sequence
	}

	protected String kind() { return "PRIMER_PAIR"; }
	protected String statusField() { return "PRIMERSEARCHSTATUS"; }
	protected int statusColumn() { return TableColumns.PRIMER_STATUS_COL; }

	/** The primer status as the result views read it (GeneralConstants.SEARCH_STATUS) from the best pair's rating. */
	protected String status(List designs) { return designs.isEmpty() ? com.braderen.common.general.data.GeneralConstants.SEARCH_STATUS[3] : com.braderen.common.general.utility.CellValues.getStatus(rating(designs.get(0))); }

	/** The pairs go to the primer table of the design mode shown (the one its managers read), or the search error. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		savePrimerPairs(com.braderen.oligoproject.general.db.AppData.getPrimerDb(), info, designs);
		com.braderen.oligoproject.general.db.AppData.getConditionsDb().add(info.getSeqNo(), 1, itsRConds); // the conditions the reports read (primers: 1)
	}

	/** The manual pair of this search: sense and antisense bases. */
	private String[] manualPrimers() { return itsManual == null ? null : itsManual.getPrimers(); }

	protected List design(SeqInfo info, String template)
	{
		String[] manual = manualPrimers();
		if (manual != null)
			return evaluate(template, manual[0].toUpperCase(), manual[1].toUpperCase());
		int index = itsSelSeqInfoList.indexOf(info);
		if (itsRangeStarts != null && index >= 0 && index < itsRangeStarts.size())
		{
			int from = Math.max(0, ((Number) itsRangeStarts.get(index)).intValue() - 1);
			int to = Math.min(template.length(), ((Number) itsRangeEnds.get(index)).intValue());
			if (from < to)
			{
				List<OligoDesigner.Candidate[]> pairs = primerPairs(template.substring(from, to), itsParams, 20);
				List out = new ArrayList();
				for (OligoDesigner.Candidate[] p : pairs)
					out.add(new OligoDesigner.Candidate[] { shift(p[0], from), shift(p[1], from) });
				return out;
			}
		}
		return primerPairs(template, itsParams, 20, junctions(info));
	}

	private static OligoDesigner.Candidate shift(OligoDesigner.Candidate c, int by)
	{
		OligoDesigner.Candidate s = new OligoDesigner.Candidate(c.start + by, c.bases, c.sense, c.tm, c.gc);
		s.rating = c.rating;
		return s;
	}

	/** Rates a given pair: both must bind the template (the antisense one as reverse complement). */
	private List evaluate(String template, String sense, String anti)
	{
		int s = template.indexOf(sense), a = template.indexOf(OligoDesigner.reverseComplement(anti));
		if (s < 0 || a < 0 || a < s)
		{
			itsError = "The primers do not bind the sequence as a pair.";
			return List.of();
		}
		OligoDesigner.Candidate cs = new OligoDesigner.Candidate(s + 1, sense, true, OligoDesigner.tm(sense, itsRConds), OligoDesigner.gc(sense));
		OligoDesigner.Candidate ca = new OligoDesigner.Candidate(a + 1, anti, false, OligoDesigner.tm(anti, itsRConds), OligoDesigner.gc(anti));
		cs.rating = OligoDesigner.rate(cs, cs.tm, OligoDesigner.complementarity(sense, sense), OligoDesigner.hairpinStem(sense));
		ca.rating = OligoDesigner.rate(ca, cs.tm, OligoDesigner.complementarity(anti, anti), OligoDesigner.hairpinStem(anti));
		return List.<OligoDesigner.Candidate[]>of(new OligoDesigner.Candidate[] { cs, ca });
	}
}
