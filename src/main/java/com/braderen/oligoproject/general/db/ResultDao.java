package com.braderen.oligoproject.general.db;

/** The design results of a sequence (probes, primers, amplicons, BLAST hits) and the links between them. */
public class ResultDao extends SeqTableDao
{
    public static final String[] RESULT_TABLES = {"BEACON", "BEACONPRIMER", "TAQMAN", "TAQMANPRIMER", "FRET", "FRETPRIMER",
        "SYBRGREENPRIMER", "ALPHA", "ALPHAPRIMER", "EXPPROBE", "EXPPRIMER", "AMPLICON_RESULT", "BLAST", "MLPAPROBES", "PAMARRAY"};

    public ResultDao()
    {
        super(RESULT_TABLES);
    }

    /** Deletes the rows that link the sequence's probes to its primer pairs. */
    public void deleteLinksBySeqNo(int seqNo)
    {
        deleteWhere("RESULTLINKINFO", "SEQNO", seqNo);
    }
}
