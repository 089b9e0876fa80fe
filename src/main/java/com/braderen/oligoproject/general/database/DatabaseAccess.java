package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.Database;

/** The project database as the query classes reach it: queries() and connection() of Database. */
public class DatabaseAccess extends Database
{
    private DatabaseAccess()
    {
    }
}
