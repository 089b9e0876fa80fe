package com.braderen.oligoproject.probe.db;

import com.braderen.oligoproject.general.db.ProbeTableDao;

/** Data access for the EXPPROBE table: expression probes found for a sequence. */
public class ExpProbeDao extends ProbeTableDao
{
    public ExpProbeDao()
    {
        queryGroup = "EXPPROBE";
    }

    // the expression probes (ProbeStore), as BLAST and the sequence module ask for them
    public java.util.Vector getAllProbe(int seqNo) { return com.braderen.oligoproject.general.db.AppData.getProbeStore().getProbesBySeq(seqNo); }
    public java.util.Vector getAllProbe(int seqNo, int setNo) { return com.braderen.oligoproject.general.db.AppData.getProbeStore().getMinimalSetProbes(seqNo, setNo); }

    /** Removes the sequence's exon junction (splice) probes. */
    public void deleteSpliceResultInfo(int seqNo) { update("DELETE FROM EXPPROBE WHERE SEQNO = ? AND JUNCTIONNO >= 0", seqNo); }

    /** Removes the errors of the sequence's splice searches (modes 7 and 9). */
    public void deleteSpliceErrorResult(int seqNo) { update("DELETE FROM EXPPROBEERROR WHERE SEQNO = ? AND MODE IN (7, 9)", seqNo); }
}
