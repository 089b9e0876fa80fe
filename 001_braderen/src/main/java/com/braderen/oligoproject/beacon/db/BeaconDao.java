package com.braderen.oligoproject.beacon.db;

import com.braderen.oligoproject.general.db.ResultModuleDao;

/** Data access for the BEACON table: molecular beacons found for a sequence. */
public class BeaconDao extends ResultModuleDao
{
    public BeaconDao()
    {
        queryGroup = "BEACON";
    }
}
