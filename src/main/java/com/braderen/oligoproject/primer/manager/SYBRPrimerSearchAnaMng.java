/*
 * Runs the SYBR Green primer pair search through PrimerAnalyzer, with one constructor each for a
 * search within per-sequence ranges, a search of a given type, a search of a named kind and a
 * manually entered pair. kind() labels these results SYBR_PRIMER_PAIR, the same name PrimerManager
 * looks up first in DesignStore when it builds sequence-view markers.
 */
package com.braderen.oligoproject.primer.manager;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.ManualPrimerParams;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.oligoproject.primer.search.PrimerAnalyzer;
import java.util.List;
import javax.swing.table.TableModel;

/** SYBR Green primer pair search: optimal pairs (optionally within search ranges), junction pairs, or a manual pair. */
public class SYBRPrimerSearchAnaMng extends PrimerAnalyzer
{
	public SYBRPrimerSearchAnaMng(List seqs, DataSource progress, ReactionConditions rc, TableModel model, PrimerParameters params, List rangeStarts, List rangeEnds)
	{
		// The range search always uses analysis type 1.
		super(seqs, progress, rc, model, 1, params, rangeStarts, rangeEnds);
	}

	public SYBRPrimerSearchAnaMng(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, PrimerParameters params)
	{
		super(seqs, progress, rc, model, type, params, null, null);
	}

	public SYBRPrimerSearchAnaMng(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, PrimerParameters params, String searchKind)
	{
		super(seqs, progress, rc, model, type, params, searchKind);
	}

	public SYBRPrimerSearchAnaMng(List seqs, DataSource progress, ReactionConditions rc, TableModel model, int type, ManualPrimerParams manual)
	{
		super(seqs, progress, rc, model, type, manual);
	}

	protected String kind() { return "SYBR_PRIMER_PAIR"; }
}
