package com.braderen.msa.database;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** The aligned sequences (MSALIGNMENTINFO) and their alignment rows (MSALIGNMENTS). */
public class MsAlignmentDao extends SeqTableDao
{
    public MsAlignmentDao()
    {
        super("MSALIGNMENTINFO");
    }

    public void deleteAlignments(int seqNo)
    {
        deleteWhere("MSALIGNMENTS", "SEQNO", seqNo);
    }
}
