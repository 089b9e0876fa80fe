package com.braderen.oligoproject.primer.db;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.primer.database.PrimerResultDb;

/** The primer results of the current design mode as the probe managers read them. */
public class PrimerResultsDB extends PrimerResultDb
{
    public PrimerResultsDB(String table, int mode)
    {
        super(table, mode);
    }

    public PrimerPair getSelectedPrimerPair(int seqNo) { return getBestPrimerPair(seqNo); }
}
