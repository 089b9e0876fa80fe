package com.braderen.oligoproject.pamarray.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.pamarray.data.PamArrayProbeParameters;
import com.braderen.oligoproject.pamarray.data.PamArraySearchParameters;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.primer.search.ProbePairDesigner;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/**
 * PAM array search: pairs of ligation probes that meet without a gap; in the mRNA search (type 1) an RT-PCR primer pair
 * is designed too and the probes must lie in its amplicon. A unique ligation site keeps only the first pair per site.
 */
public class PamArraySearchRunner extends DesignTask
{
	private final PamArrayProbeParameters itsProbeParams;
	private final PamArraySearchParameters itsSearchParams;
	private final PrimerParameters itsPrimerParams;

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
	}

	protected String kind() { return "PAMARRAY"; }
	protected String statusField() { return "PAMARRAYSEARCHSTATUS"; }
	protected int statusColumn() { return TableColumns.PAMARRAY_STATUS_COL; }

	protected List design(SeqInfo info, String template)
	{
		int from = 0;
		String region = template;
		if (itsAnalysisType == 1 && itsPrimerParams != null)
		{
			List<OligoDesigner.Candidate[]> pairs = primerPairs(template, itsPrimerParams, 1);
			if (pairs.isEmpty())
			{
				itsError = "No RT-PCR primer pair";
				return List.of();
			}
			from = pairs.get(0)[0].start - 1;
			region = template.substring(from, pairs.get(0)[1].start - 1 + pairs.get(0)[1].length);
		}
		List out = new ArrayList();
		List<Integer> sites = new ArrayList<>();
		for (OligoDesigner.Candidate[] p : ProbePairDesigner.design(region, itsProbeParams.getMinLength(), itsProbeParams.getMaxLength(),
				itsProbeParams.getTargetTm(), 0, 0, 4 * itsSearchParams.getMaxPairs()))
		{
			int site = p[1].start + from;
			if (itsProbeParams.isUniqueLigationSite() && sites.contains(site))
				continue;
			sites.add(site);
			out.add(p);
			if (out.size() == itsSearchParams.getMaxPairs())
				break;
		}
		return out;
	}
}
