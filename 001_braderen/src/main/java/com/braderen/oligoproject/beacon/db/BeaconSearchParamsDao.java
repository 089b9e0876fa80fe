package com.braderen.oligoproject.beacon.db;

import com.braderen.oligoproject.general.db.BaseDao;

/** Data access for the BEACONSEARCHPARAMETERS table: beacon search parameters of each sequence. */
public class BeaconSearchParamsDao extends BaseDao
{
    public BeaconSearchParamsDao()
    {
        queryGroup = "BEACONSEARCHPARAMETERS";
    }
}
