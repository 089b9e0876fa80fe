package com.braderen.oligoproject.primer.db;


/** Data access for the EXPPRIMER table: primers found around the expression probes. */
public class ExpPrimerDao extends PrimerDb
{
    public ExpPrimerDao()
    {
        queryGroup = "EXPPRIMER";
    }
}
