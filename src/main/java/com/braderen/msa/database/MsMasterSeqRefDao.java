package com.braderen.msa.database;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** The references of aligned sequences to their master sequence, the master's info and alignment files. */
public class MsMasterSeqRefDao extends SeqTableDao
{
    public MsMasterSeqRefDao()
    {
        super("MSMASTERSEQREF");
    }

    public void deleteAlignmentFiles(int masterSeqNo)
    {
        deleteWhere("MSALIGNMENTFILES", "MASTERSEQNO", masterSeqNo);
    }

    public void deleteMasterInfo(int masterSeqNo)
    {
        deleteWhere("MSMASTERINFO", "MASTERSEQNO", masterSeqNo);
    }
}
