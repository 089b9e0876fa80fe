/*
 * Keeps the BLAST queries of one run in the order they were added; iteration walks a copy, so
 * LoadManager can remove a finished query from the batch while it is still looping.
 */
package com.braderen.oligoproject.general.control;

import com.braderen.oligoproject.blast.control.BlastQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/* The BLAST queries of one run. */
public class BatchQuery
{
    private final List itsQueries = new ArrayList();

    public void addQuery(BlastQuery aQuery)
    {
        itsQueries.add(aQuery);
    }

    public void removeQuery(BlastQuery aQuery)
    {
        itsQueries.remove(aQuery);
    }

    public Iterator getIterator()
    {
        return new ArrayList(itsQueries).iterator();
    }

    public int getQuerySize()
    {
        return itsQueries.size();
    }
}
