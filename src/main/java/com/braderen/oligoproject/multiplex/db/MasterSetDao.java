package com.braderen.oligoproject.multiplex.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** The sequences of the multiplex master sets: TaqMan sets, primer multiplex sets and sequence sets. */
public class MasterSetDao extends SeqTableDao
{
    public MasterSetDao()
    {
        super("MASTERSETSEQUENCEINFO");
    }

    public void deletePplexSetSequences(int seqNo)
    {
        deleteWhere("PPLEXSETSEQUENCEINFO", "SEQNO", seqNo);
    }

    public void deleteSetSequences(int seqNo)
    {
        deleteWhere("SETSEQUENCEINFO", "SEQNO", seqNo);
    }
}
