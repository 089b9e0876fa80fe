package com.braderen.oligoproject.fret.db;

import com.braderen.oligoproject.general.db.ResultModuleDao;

/** Data access for the FRET table: FRET probes found for a sequence. */
public class FretDao extends ResultModuleDao
{
    public FretDao()
    {
        queryGroup = "FRET";
    }
}
