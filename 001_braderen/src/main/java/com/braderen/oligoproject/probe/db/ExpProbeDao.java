package com.braderen.oligoproject.probe.db;

import com.braderen.oligoproject.general.db.ResultModuleDao;

/** Data access for the EXPPROBE table: expression probes found for a sequence. */
public class ExpProbeDao extends ResultModuleDao
{
    public ExpProbeDao()
    {
        queryGroup = "EXPPROBE";
    }
}
