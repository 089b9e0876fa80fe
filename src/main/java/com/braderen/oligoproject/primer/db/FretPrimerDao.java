package com.braderen.oligoproject.primer.db;


/** Data access for the FRETPRIMER table: primers found around the FRET probes. */
public class FretPrimerDao extends PrimerDb
{
    public FretPrimerDao()
    {
        queryGroup = "FRETPRIMER";
    }
}
