package com.braderen.oligoproject.taqman.db;

import com.braderen.oligoproject.general.db.ResultModuleDao;

/** Data access for the TAQMAN table: TaqMan probes found for a sequence. */
public class TaqmanDao extends ResultModuleDao
{
    public TaqmanDao()
    {
        queryGroup = "TAQMAN";
    }
}
