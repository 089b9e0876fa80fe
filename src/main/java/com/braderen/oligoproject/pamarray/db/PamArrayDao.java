package com.braderen.oligoproject.pamarray.db;

import com.braderen.oligoproject.general.db.ProbeTableDao;

import java.util.List;

/** Data access for the PAMARRAY table: PAM array probes found for a sequence. */
public class PamArrayDao extends ProbeTableDao
{
    public PamArrayDao()
    {
        queryGroup = "PAMARRAY";
    }

    /** The failed sequences of the set, or the sequence searched alone (set -1), each row {accession, the search's message}. */
    public java.util.Vector getErrorList(int seqNo, int setNo)
    {
        return vectorRows("SELECT N.ACCNNO, S.MESSAGE FROM PAMARRAYSETS S JOIN NSEQUENCE N ON N.SEQNO = S.SEQNO WHERE S.SETNO = ? AND (S.SETNO >= 0 OR S.SEQNO = ?)"
            + " AND S.MESSAGE <> '' ORDER BY S.SEQNO", setNo, seqNo);
    }

    /** The pair of the sequence searched alone (set -1) with only its probes of the probe type. */
    public com.braderen.common.pamarray.data.PamArrayProbePair getProbePair(int seqNo, int pairNo, int probeType)
    {
        com.braderen.common.pamarray.data.PamArrayProbePair pair = com.braderen.oligoproject.general.db.AppData.pamArrayProbes().getProbePair(seqNo, -1, pairNo);
        pair.getProbesList().removeIf(p -> ((com.braderen.common.pamarray.data.PamArrayProbe) p).getProbeType() != probeType);
        return pair;
    }

    public List getCheckedPamArrayProbePairList(int seqNo, int setNo) { return com.braderen.oligoproject.general.db.AppData.pamArrayProbes().getCheckedPairs(seqNo, setNo); }
}
