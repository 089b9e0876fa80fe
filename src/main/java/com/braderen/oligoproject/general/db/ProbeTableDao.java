package com.braderen.oligoproject.general.db;

import java.util.List;

/** A design's probe results: one row per probe of a sequence (bases, position, properties, checked flag). */
public class ProbeTableDao extends ResultModuleDao
{
    /** The bases of the sequence's probe, "" when there is no such probe. */
    public String getProbeSeq(int seqNo, int probeNo)
    {
        List bases = rowsOf("SELECT BASES FROM " + table() + " WHERE SEQNO = ? AND PROBENO = ?", seqNo, probeNo);
        return bases.isEmpty() ? "" : String.valueOf(bases.get(0));
    }

    /** The numbers of the sequence's checked probes. */
    public List getCheckedProbeNos(int seqNo)
    {
        return rowsOf("SELECT PROBENO FROM " + table() + " WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
    }
}
