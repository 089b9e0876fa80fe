package com.braderen.oligoproject.general.db;

/** The result stores as the TaqMan multiplex panels name them (see DbManager). */
public class DbFactory extends DbManager
{
    private static com.braderen.oligoproject.primer.db.PrimerSearchDb thePrimerDb;

    /** The TaqMan primer pairs, read from the primer search table when a sequence has none stored. */
    public static synchronized com.braderen.oligoproject.primer.db.PrimerSearchDb getPrimerDb()
    {
        if (thePrimerDb == null)
            thePrimerDb = new com.braderen.oligoproject.primer.db.PrimerSearchDb("TAQMANPRIMER", 1);
        return thePrimerDb;
    }
}
