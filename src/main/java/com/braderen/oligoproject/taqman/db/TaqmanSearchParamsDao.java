package com.braderen.oligoproject.taqman.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** Data access for the TAQMANSEARCHPARAMETERS table: TaqMan search parameters of each sequence. */
public class TaqmanSearchParamsDao extends SeqTableDao
{
    public TaqmanSearchParamsDao()
    {
        super("TAQMANSEARCHPARAMETERS");
    }

    /** True when the sequence's TaqMans were searched as a probe assay (probes first, then primers around them). */
    public boolean isProbeAssay(int seqNo) { return com.braderen.oligoproject.general.db.DbManager.getTaqManDb().isProbeAssay(seqNo); }
}
