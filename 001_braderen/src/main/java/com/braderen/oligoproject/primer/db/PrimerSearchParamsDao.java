package com.braderen.oligoproject.primer.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the PRIMERSEARCHPARAMETERS table: primer search parameters of each sequence. */
public class PrimerSearchParamsDao extends BaseDao
{
    public PrimerSearchParamsDao()
    {
        queryGroup = "PRIMERSEARCHPARAMETERS";
    }
}
