package com.braderen.oligoproject.primer.database;

/** The primer results of the design mode, each sequence's checked pair read with its primers. */
public class PrimerResultDb extends PrimerDb
{
    public PrimerResultDb(String table, int mode)
    {
        super(table, mode);
    }
}
