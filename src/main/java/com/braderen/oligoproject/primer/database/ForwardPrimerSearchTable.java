package com.braderen.oligoproject.primer.database;

/** The table the ForwardPrimer primer searches of the application keep their candidates in. */
public class ForwardPrimerSearchTable
{
    public static String searchTableName = "PRIMER_SEARCH";
}
