package com.braderen.oligoproject.fret.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the FRETSEARCHPARAMETERS table: FRET search parameters of each sequence. */
public class FretSearchParamsDao extends BaseDao
{
    public FretSearchParamsDao()
    {
        queryGroup = "FRETSEARCHPARAMETERS";
    }
}
