package com.braderen.oligoproject.primer.db;


/** Data access for the BEACONPRIMER table: primers found around the beacons. */
public class BeaconPrimerDao extends PrimerDb
{
    public BeaconPrimerDao()
    {
        queryGroup = "BEACONPRIMER";
    }
}
