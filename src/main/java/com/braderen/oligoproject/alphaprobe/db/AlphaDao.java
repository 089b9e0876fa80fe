package com.braderen.oligoproject.alphaprobe.db;

import com.braderen.oligoproject.general.db.ProbeTableDao;

/** Data access for the ALPHA table: Alpha probes found for a sequence. */
public class AlphaDao extends ProbeTableDao
{
    public AlphaDao()
    {
        queryGroup = "ALPHA";
    }
}
