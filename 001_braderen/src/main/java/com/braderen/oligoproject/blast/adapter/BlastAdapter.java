package com.braderen.oligoproject.blast.adapter;

import com.braderen.oligoproject.blast.control.BlastQuery;

/** A BLAST query in the task queue; only selected queries are run. */
public class BlastAdapter implements Runnable
{
	private final BlastQuery itsQuery;
	private boolean itsSelected = true;

	public BlastAdapter(BlastQuery query) { itsQuery = query; }

	public void setSelected(boolean selected) { itsSelected = selected; }
	public boolean isSelected() { return itsSelected; }
	public BlastQuery getQuery() { return itsQuery; }

	public void run()
	{
		if (itsSelected)
			itsQuery.run();
	}
}
