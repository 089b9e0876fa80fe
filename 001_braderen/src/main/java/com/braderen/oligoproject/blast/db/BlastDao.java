package com.braderen.oligoproject.blast.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

import java.util.List;

/**
 * The BLAST table (the BLAST hits of each oligo of a sequence, by design mode and query type) and
 * BLASTCHOMOLOGY (the sequences a sequence is cross-homologous to). An oligo or feature number of
 * -1 stands for all.
 */
public class BlastDao extends SeqTableDao
{
    public BlastDao()
    {
        super("BLAST", "BLASTCHOMOLOGY");
    }

    /** True when the oligo has BLAST hits stored for the query type. */
    public boolean hasResults(int seqNo, int mode, int queryType, int oligoNo)
    {
        return !list("SELECT 1 FROM BLAST WHERE SEQNO = ? AND MODE = ? AND QUERYTYPE = ? AND OLIGONO = ? AND HITS IS NOT NULL",
            seqNo, mode, queryType, oligoNo).isEmpty();
    }

    /** The sequences found cross-homologous to the sequence. */
    public List getHomologousSequences(int seqNo)
    {
        return list("SELECT HOMOLOGSEQ FROM BLASTCHOMOLOGY WHERE SEQNO = ? ORDER BY HOMOLOGSEQ", seqNo);
    }

    /** Removes the sequence's BLAST results of the mode and its cross-homologies. */
    public void removeResults(int seqNo, int mode)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
        update("DELETE FROM BLASTCHOMOLOGY WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    /** Clears the sequence's BLAST hits of the mode; the cross-homologies stay only for a multiplex search (1). */
    public void resetResults(int seqNo, int mode, int isMultiplex)
    {
        update("UPDATE BLAST SET HITS = NULL, STATUS = NULL WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
        if (isMultiplex == 0)
            update("DELETE FROM BLASTCHOMOLOGY WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    /** Removes the hits of the oligo (-1: all oligos) of the feature (-1: all features) for the mode and query type. */
    public void removeHits(int seqNo, int oligoNo, int featureNo, int mode, int queryType)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND MODE = ? AND QUERYTYPE = ? AND (OLIGONO = ? OR ? = -1) AND (FEATURENO = ? OR ? = -1)",
            seqNo, mode, queryType, oligoNo, oligoNo, featureNo, featureNo);
    }

    public void removeFeatureHits(int seqNo, int featureNo, int oligoNo, int mode, int queryType)
    {
        removeHits(seqNo, oligoNo, featureNo, mode, queryType);
    }
}
