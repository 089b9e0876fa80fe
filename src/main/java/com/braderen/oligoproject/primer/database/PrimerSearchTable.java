package com.braderen.oligoproject.primer.database;

/** The table the Primer primer searches of the application keep their candidates in. */
public class PrimerSearchTable
{
    public static String searchTableName = "PRIMER_SEARCH";
}
