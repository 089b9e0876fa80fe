package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** Data access for the PRIMERSEARCHPARAMETERS table: primer search parameters of each sequence. */
public class PrimerSearchParamsDao extends SeqTableDao
{
    public PrimerSearchParamsDao()
    {
        super("PRIMERSEARCHPARAMETERS");
    }

    /** True when search parameters are stored for the sequence and design mode. */
    public boolean isPrimerParametersExist(int seqNo, int mode)
    {
        return !list("SELECT 1 FROM PRIMERSEARCHPARAMETERS WHERE SEQNO = ? AND MODE = ?", seqNo, mode).isEmpty();
    }

    public void delete(int seqNo) { deleteBySeqNo(seqNo); }

    public boolean isPrimerParamTmOptimized(int seqNo, int mode) { return isTmTaIncluded(seqNo, mode); }
}
