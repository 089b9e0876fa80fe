package com.braderen.oligoproject.fret.db;

import com.braderen.oligoproject.general.db.ProbeTableDao;

/** Data access for the FRET table: FRET probes found for a sequence. */
public class FretDao extends ProbeTableDao
{
    public FretDao()
    {
        queryGroup = "FRET";
    }

    public String getFRETProbe(int seqNo, int probeNo) { return getProbeSeq(seqNo, probeNo); }

    // the probes of the checked FRET group (FretDb), as BLAST and the result tables ask for them
    public java.util.List getCheckedFRETProbeList(int seqNo)
    {
        java.util.List probes = new java.util.ArrayList();
        for (Object row : vectorRows("SELECT PROBENO, SEQBASE, STARTPOS, LENGTH, SENSETYPE, TM, RATING FROM FRETRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo))
        {
            java.util.List r = (java.util.List) row;
            com.braderen.common.fret.data.FRETProbe p = new com.braderen.common.fret.data.FRETProbe();
            p.setSeqNo(seqNo);
            p.setProbeNo(((Number) r.get(0)).intValue());
            p.setSequence((String) r.get(1));
            p.setStartPos(((Number) r.get(2)).intValue());
            p.setLength(((Number) r.get(3)).intValue());
            p.setProbeType(((Number) r.get(4)).intValue());
            p.setTm(((Number) r.get(5)).floatValue());
            p.setRating(((Number) r.get(6)).floatValue());
            probes.add(p);
        }
        return probes;
    }

    /** The number of the checked group's probe of the FRET probe type: its place in the group (1 probe 1, 2 probe 2; 3 wild sensor, 4 mutant sensor, 5 anchor). */
    public java.util.List getProbeNumbers(int seqNo, int blastType, int mode, int fretType)
    {
        java.util.List probes = rowsOf("SELECT PROBENO FROM FRETRESULT WHERE SEQNO = ? AND CHECKED = 1 ORDER BY PROBENO", seqNo);
        int place = fretType <= 2 ? fretType - 1 : fretType - 3;
        return place >= 0 && place < probes.size() ? probes.subList(place, place + 1) : java.util.List.of();
    }

    public java.util.List getProbes(int seqNo) { return getCheckedFRETProbeList(seqNo); }
}
