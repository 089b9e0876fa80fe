/*
 * Designs pairs of capture probes for each sequence through ProbePairDesigner and saves them to
 * the AlphaScreen probe results. The length limits and ideal Tm come from the search parameters.
 * design and store are the DesignTask steps this class overrides. store first lets the base class
 * store the designs. It then flattens every candidate of every pair into one probe list, describes
 * each pair as a group of indexes into that list, and saves list and groups together, or saves a
 * failure message when no pair was found.
 */
package com.braderen.oligoproject.alphaprobe.search;

import com.braderen.common.alphaprobe.data.AlphaProbeGroup;
import com.braderen.common.alphaprobe.data.AlphaSearchParameters;
import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.gui.TableColumns;
import com.braderen.oligoproject.primer.search.DesignTask;
import com.braderen.oligoproject.primer.search.OligoDesigner;
import com.braderen.oligoproject.primer.search.ProbePairDesigner;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.TableModel;

/** AlphaScreen probe search: two capture probes within the probe parameters (length, ideal Tm), 0-10 bases apart. */
public class AlphaProbeSearcher extends DesignTask
{
	private final AlphaSearchParameters itsParams;

	public AlphaProbeSearcher(List seqs, DataSource progress, ReactionConditions rc, TableModel model, AlphaSearchParameters params)
	{
		super(seqs, progress, rc, model, 12);
		// A null parameter object is replaced by a default AlphaSearchParameters, so design never
		// has to check for null.
		itsParams = params == null ? new AlphaSearchParameters() : params;
	}

	protected String kind() { return "ALPHA"; }
	protected String statusField() { return "ALPHAPROBESTATUS"; }
	protected int statusColumn() { return TableColumns.ALPHA_STATUS_COL; }

	protected List design(SeqInfo info, String template)
	{
		// Only the length limits and the ideal Tm vary with the user's parameters; the other three
		// arguments are fixed for every search.
		return ProbePairDesigner.design(itsRConds, template, itsParams.getMinLength(), itsParams.getMaxLength(), itsParams.getIdealTm(), 0, 10, 20);
	}

	/** The probes of the pairs (indexes from 0) and a group per pair go to the Alpha results (the first group checked), or the search error. */
	protected void store(SeqInfo info, List designs)
	{
		super.store(info, designs);
		List probes = new ArrayList(), groups = new ArrayList();
		for (Object d : designs)
		{
			AlphaProbeGroup group = new AlphaProbeGroup();
			// Each design is an array of candidates, one per probe of the pair.
			for (OligoDesigner.Candidate c : (OligoDesigner.Candidate[]) d)
			{
				// The index is taken before the probe is added, so it is that probe's position in
				// the flat list. Example: two pairs of two probes give groups {0,1} and {2,3}.
				group.getProbeIndexSet().add(probes.size());
				probes.add(probe(new Probe(), c));
			}
			// Only the first group is checked, so only the first pair is selected at first.
			group.setChecked(groups.isEmpty() ? 1 : 0);
			groups.add(group);
		}
		// An empty design list replaces the results with the failure message.
		if (groups.isEmpty())
			AppData.getAlphaProbeDB().saveError(info.getSeqNo(), failure());
		else
			AppData.getAlphaProbeDB().saveResults(info.getSeqNo(), probes, groups);
	}
}
