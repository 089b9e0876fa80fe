package com.braderen.oligoproject.blast.adapter;

import com.braderen.oligoproject.blast.control.BlastQuery;

import java.util.ArrayList;
import java.util.List;

/**
 * The BLAST queries of one sequence in the task queue: the oligo queries the BLAST manager built for it, or the
 * sequence itself. A run searches the queries not yet complete; selection only decides whether a query of the
 * complete sequence (one that came without oligo queries) is run.
 */
public class BlastAdapter implements Runnable
{
	private final List<BlastQuery> itsQueries = new ArrayList<>();
	private final boolean itsSequenceOnly;
	private boolean itsSelected = true;
	private volatile boolean itsCancelled;

	/** The BLAST of the complete sequence. */
	public BlastAdapter(BlastQuery query)
	{
		itsQueries.add(query);
		itsSequenceOnly = true;
	}

	/** The oligo queries of a sequence. */
	public BlastAdapter(List<BlastQuery> queries)
	{
		itsQueries.addAll(queries);
		itsSequenceOnly = false;
	}

	public void setSelected(boolean selected) { itsSelected = selected; }
	public boolean isSelected() { return itsSelected; }
	public BlastQuery getQuery() { return itsQueries.get(0); }
	public List<BlastQuery> getQueries() { return itsQueries; }
	/** true: the run stops after the query in work; the queries not run stay for a new run. */
	public void setCancelled(boolean cancelled) { itsCancelled = cancelled; }

	/** True when every query of the sequence is complete. */
	public boolean isComplete()
	{
		for (BlastQuery q : itsQueries)
			if (!"Complete".equals(q.getStatus()))
				return false;
		return true;
	}

	public void run()
	{
		if (itsSequenceOnly && !itsSelected)
			return;
		for (BlastQuery q : itsQueries)
			if (itsCancelled)
				break;
			else if (!"Complete".equals(q.getStatus()))
				q.run();
	}
}
