package com.braderen.mlpa.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the MLPA table: MLPA probes found for a sequence. */
public class MlpaDao extends BaseDao
{
    public MlpaDao()
    {
        queryGroup = "MLPA";
    }
}
