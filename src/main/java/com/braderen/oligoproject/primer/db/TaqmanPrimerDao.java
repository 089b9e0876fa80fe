package com.braderen.oligoproject.primer.db;


/** Data access for the TAQMANPRIMER table: primers found around the TaqMan probes. */
public class TaqmanPrimerDao extends PrimerDb
{
    public TaqmanPrimerDao()
    {
        queryGroup = "TAQMANPRIMER";
    }
}
