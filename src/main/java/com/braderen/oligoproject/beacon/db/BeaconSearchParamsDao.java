package com.braderen.oligoproject.beacon.db;

import com.braderen.oligoproject.general.db.SeqTableDao;

/** Data access for the BEACONSEARCHPARAMETERS table: beacon search parameters of each sequence. */
public class BeaconSearchParamsDao extends SeqTableDao
{
    public BeaconSearchParamsDao()
    {
        super("BEACONSEARCHPARAMETERS");
    }
}
