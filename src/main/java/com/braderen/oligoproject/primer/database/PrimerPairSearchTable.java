package com.braderen.oligoproject.primer.database;

/** The table the PrimerPair primer searches of the application keep their candidates in. */
public class PrimerPairSearchTable
{
    public static String searchTableName = "PRIMER_SEARCH";
}
