package com.braderen.oligoproject.blast.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** Data access for the BLASTSEARCHPARAMETERS table: BLAST search parameters of each sequence. */
public class BlastSearchParamsDao extends SeqTableDao
{
    public BlastSearchParamsDao()
    {
        super("BLASTSEARCHPARAMETERS");
    }

    /** True when BLAST parameters are stored for the sequence and design mode. */
    public boolean isBlastParametersUsed(int seqNo, int mode)
    {
        return !list("SELECT 1 FROM BLASTSEARCHPARAMETERS WHERE SEQNO = ? AND MODE = ?", seqNo, mode).isEmpty();
    }

    public void delete(int seqNo) { deleteBySeqNo(seqNo); }

    /** Removes the sequence's BLAST parameters of every design mode. */
    public void deleteAllUsage(int seqNo) { deleteBySeqNo(seqNo); }

    /** Keeps the BLAST settings last used for the query type, for the whole project (sequence -1). */
    public void add(com.braderen.common.blast.data.BlastParameter params, int queryType) { setParameters(-1, queryType, params); }

    /** Records the settings of a BLAST run of the query type (the run itself is the BLAST manager's, which reads them). */
    public void runBlast(com.braderen.common.blast.data.BlastParameter params, int queryType) { add(params, queryType); }
}
