package com.braderen.oligoproject.primer.database;

import com.braderen.common.primer.data.PrimerPair;

/** A design's primer module as the primer managers use it: the checked pair of a sequence. */
public interface AbstractPrimerModule
{
    PrimerPair getPrimerPair(int seqNo);
}
