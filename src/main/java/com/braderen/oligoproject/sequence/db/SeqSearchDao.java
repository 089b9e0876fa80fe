package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.util.List;

/** The SEQSEARCHTYPE table: the design mode a sequence was last searched in; and its cross-homologous regions. */
public class SeqSearchDao extends SeqTableDao
{
    public SeqSearchDao()
    {
        super("SEQSEARCHTYPE");
    }

    /** The sequences (bases) found cross-homologous to the sequence, the regions a search avoids. */
    public List getCHomologyRegions(int seqNo)
    {
        return AppData.getBlastDao().getHomologousSequences(seqNo);
    }

    /** Records the design mode (e.g. 107 NEAT) the sequence was searched in. */
    public void updateSearchType(int seqNo, int mode)
    {
        deleteBySeqNo(seqNo);
        update("INSERT INTO SEQSEARCHTYPE (SEQNO, MODE) VALUES (?, ?)", seqNo, mode);
    }
}
