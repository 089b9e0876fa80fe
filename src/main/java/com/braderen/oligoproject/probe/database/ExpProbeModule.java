package com.braderen.oligoproject.probe.database;

import com.braderen.oligoproject.probe.db.ExpProbeDao;

/** The expression probe store as the searches that replace a sequence's results use it. */
public class ExpProbeModule extends ExpProbeDao
{
    /** Removes the sequence's probes and the errors of its searches in the mode. */
    public void delete(int seqNo, int mode)
    {
        update("DELETE FROM EXPPROBE WHERE SEQNO = ?", seqNo);
        update("DELETE FROM EXPPROBEERROR WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    /** Keeps the error of the sequence's probe search. */
    public void addSearchError(int seqNo, String error)
    {
        update("INSERT INTO EXPPROBEERROR (SEQNO, FEATURENO, MODE, ERROR) VALUES (?, -1, 2, ?)", seqNo, error);
    }
}
