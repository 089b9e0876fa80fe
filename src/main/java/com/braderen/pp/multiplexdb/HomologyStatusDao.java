package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.util.List;

/**
 * The BLASTCHOMOLOGYSTATUS table: per sequence and design mode whether its last search avoided
 * the cross-homologous regions (1) or not (0); no row after a failed search. Also resets the
 * sequence's BLAST hits that a new search makes stale.
 */
public class HomologyStatusDao extends SeqTableDao
{
    public HomologyStatusDao()
    {
        super("BLASTCHOMOLOGYSTATUS");
    }

    /** The sequences found cross-homologous to the sequence, which a search avoids. */
    public List getControlHomologies(int seqNo) { return AppData.getBlastDao().getHomologousSequences(seqNo); }

    /** A failed search keeps no status. */
    public void markFailed(int seqNo, int mode)
    {
        update("DELETE FROM BLASTCHOMOLOGYSTATUS WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    public void markPassed(int seqNo, int mode, int status)
    {
        markFailed(seqNo, mode);
        update("INSERT INTO BLASTCHOMOLOGYSTATUS (SEQNO, MODE, STATUS) VALUES (?, ?, ?)", seqNo, mode, status);
    }

    public void setFlag(int seqNo, int mode) { markFailed(seqNo, mode); }
    public void setFlagValue(int seqNo, int mode, int status) { markPassed(seqNo, mode, status); }

    /** Removes the BLAST hits of the oligo (-1: all) of the feature (-1: all) for the mode and query type. */
    public void resetStatus(int seqNo, int oligoNo, int featureNo, int mode, int queryType)
    {
        AppData.getBlastDao().removeHits(seqNo, oligoNo, featureNo, mode, queryType);
    }

    /** Removes the feature's BLAST hits of the query type, of the oligo and mode given (-1: all). */
    public void resetFeatureStatus(int seqNo, int featureNo, int oligoNo, int mode, int queryType)
    {
        update("DELETE FROM BLAST WHERE SEQNO = ? AND FEATURENO = ? AND QUERYTYPE = ? AND (OLIGONO = ? OR ? = -1) AND (MODE = ? OR ? = -1)",
            seqNo, featureNo, queryType, oligoNo, oligoNo, mode, mode);
    }
}
