package com.braderen.oligoproject.multiplex.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the MULTIPLEXTAQMAN table: TaqMan multiplex sets. */
public class MultiplexTaqmanDao extends BaseDao
{
    public MultiplexTaqmanDao()
    {
        queryGroup = "MULTIPLEXTAQMAN";
    }
}
