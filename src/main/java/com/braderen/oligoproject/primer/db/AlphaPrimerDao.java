package com.braderen.oligoproject.primer.db;


/** Data access for the ALPHAPRIMER table: primers found around the Alpha probes. */
public class AlphaPrimerDao extends PrimerDb
{
    public AlphaPrimerDao()
    {
        queryGroup = "ALPHAPRIMER";
    }
}
