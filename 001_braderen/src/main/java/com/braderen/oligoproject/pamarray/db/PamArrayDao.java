package com.braderen.oligoproject.pamarray.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the PAMARRAY table: PAM array probes found for a sequence. */
public class PamArrayDao extends BaseDao
{
    public PamArrayDao()
    {
        queryGroup = "PAMARRAY";
    }
}
