package com.braderen.oligoproject.alphaprobe.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the ALPHA table: Alpha probes found for a sequence. */
public class AlphaDao extends BaseDao
{
    public AlphaDao()
    {
        queryGroup = "ALPHA";
    }
}
