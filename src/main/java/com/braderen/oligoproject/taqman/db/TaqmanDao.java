package com.braderen.oligoproject.taqman.db;

import com.braderen.oligoproject.general.db.ProbeTableDao;

/** Data access for the TAQMAN table: TaqMan probes found for a sequence. */
public class TaqmanDao extends ProbeTableDao
{
    public TaqmanDao()
    {
        queryGroup = "TAQMAN";
    }

    public String getTaqManSeq(int seqNo, int probeNo) { return getProbeSeq(seqNo, probeNo); }

    // the TaqMans the TaqMan mode keeps (TaqManDb), as BLAST and the result tables ask for them
    public java.util.List getCheckedTaqManList(int seqNo) { return com.braderen.oligoproject.general.db.DbManager.getTaqManDb().getSelectedTaqMans(seqNo); }
    public java.util.Vector getAllTaqMan(int seqNo, int setNo) { return com.braderen.oligoproject.general.db.DbManager.getTaqManDb().getMatrixTaqMans(seqNo, setNo); }

    /** The numbers of the sequence's checked TaqMans. */
    public java.util.List getProbeNumbers(int seqNo, int blastType, int mode)
    {
        java.util.List nos = new java.util.ArrayList();
        for (Object t : getCheckedTaqManList(seqNo))
            nos.add(((com.braderen.common.taqman.data.TaqMan) t).getProbeNo());
        return nos;
    }

    public int getProbeNo(int seqNo, int blastType, int mode)
    {
        java.util.List nos = getProbeNumbers(seqNo, blastType, mode);
        return nos.isEmpty() ? -1 : (Integer) nos.get(0);
    }
}
