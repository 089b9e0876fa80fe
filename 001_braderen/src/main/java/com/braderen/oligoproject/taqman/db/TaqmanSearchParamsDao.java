package com.braderen.oligoproject.taqman.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the TAQMANSEARCHPARAMETERS table: TaqMan search parameters of each sequence. */
public class TaqmanSearchParamsDao extends BaseDao
{
    public TaqmanSearchParamsDao()
    {
        queryGroup = "TAQMANSEARCHPARAMETERS";
    }
}
