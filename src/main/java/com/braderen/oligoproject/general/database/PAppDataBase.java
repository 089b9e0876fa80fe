package com.braderen.oligoproject.general.database;

import com.braderen.common.database.Database;

import java.sql.SQLException;

/**
 * The application database of the older modules: the query manager and the open project
 * database, shared by all modules.
 */
public abstract class PAppDataBase
{
    private static QueryManager theQueryManager;
    private static Database theDatabase;
    private String itsDBPath;

    public static QueryManager getQueryManager() { return theQueryManager; }
    public void setQuerymanager(QueryManager manager) { theQueryManager = manager; }

    public static Database getDatabase() { return theDatabase; }
    public static void setDatabase(Database database) { theDatabase = database; }

    public String getDBPath() { return itsDBPath; }

    /** Points the application at the project kept in that folder, <path>/<folder name>.jds, and opens it. */
    public void setDBPath(String path) throws SQLException
    {
        itsDBPath = path;
        java.io.File dir = new java.io.File(path);
        theDatabase.setDBPathAndName(dir.getPath(), dir.getName());
        theDatabase.openConnection();
    }

    public abstract void createTables();
}
