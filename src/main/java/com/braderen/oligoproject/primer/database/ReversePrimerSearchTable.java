package com.braderen.oligoproject.primer.database;

/** The table the ReversePrimer primer searches of the application keep their candidates in. */
public class ReversePrimerSearchTable
{
    public static String searchTableName = "PRIMER_SEARCH";
}
