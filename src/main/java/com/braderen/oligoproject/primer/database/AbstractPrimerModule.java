package com.braderen.oligoproject.primer.database;

import com.braderen.common.primer.data.PrimerPair;

/** A design's primer module as the primer managers use it: the checked pair of a sequence. */
public interface AbstractPrimerModule
{
    PrimerPair getPrimerPair(int seqNo);

    int getPrimerPairNum(int seqNo);
    java.sql.ResultSet getAlternateRS(int seqNo);
    java.util.Vector getDataVector(int seqNo);
    /** The sense and antisense ratings of the checked pair and the lowest acceptable primer rating. */
    java.util.List getPrimerValuesList(int seqNo);
    String getSearchError(int seqNo);
}
