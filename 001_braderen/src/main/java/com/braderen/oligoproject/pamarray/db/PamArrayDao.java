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

    /** The search errors of the sequence, each row {site, error}; MODE holds the set searched (-1: any). */
    public java.util.Vector getErrorList(int seqNo, int setNo)
    {
        return vectorRows("SELECT FEATURENO, ERROR FROM PAMARRAYERROR WHERE SEQNO = ? AND (? = -1 OR MODE = ?) ORDER BY FEATURENO", seqNo, setNo, setNo);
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
