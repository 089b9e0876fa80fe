package com.braderen.oligoproject.fret.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** Data access for the FRETSEARCHPARAMETERS table: FRET search parameters of each sequence. */
public class FretSearchParamsDao extends SeqTableDao
{
    public FretSearchParamsDao()
    {
        super("FRETSEARCHPARAMETERS");
    }
}
