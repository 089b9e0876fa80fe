package com.braderen.oligoproject.primer.db;


/** Data access for the SYBRGREENPRIMER table: SYBR Green primer pairs. */
public class SybrGreenPrimerDao extends PrimerDb
{
    public SybrGreenPrimerDao()
    {
        queryGroup = "SYBRGREENPRIMER";
    }
}
