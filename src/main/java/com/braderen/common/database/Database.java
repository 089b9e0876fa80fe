package com.braderen.common.database;

import com.braderen.common.db.DataStoreProjectDatabase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A project database file <path>/<name>.jds as the older modules reach it: opened, queried and
 * closed through the JDataStore JDBC driver. A failing statement is reported as an
 * IllegalStateException holding the SQLException.
 */
public abstract class Database
{
    protected final DataStoreProjectDatabase itsStore = new DataStoreProjectDatabase();
    protected String itsPath;
    protected String itsName;

    public void setDBPathAndName(String path, String name)
    {
        itsPath = path;
        itsName = name;
        itsStore.configure(path, name);
    }

    public void createDatabase(String path, String name) throws SQLException
    {
        itsPath = path;
        itsName = name;
        itsStore.createDatabase(path, name);
    }

    public void openConnection() throws SQLException
    {
        itsStore.connect();
    }

    public void closeConnection() throws SQLException
    {
        itsStore.close();
    }

    public Connection getConnection()
    {
        return itsStore.getConnection();
    }

    public ResultSet executeQuery(String sql)
    {
        try
        {
            return itsStore.executeQuery(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    public int executeUpdate(String sql)
    {
        try
        {
            return itsStore.executeUpdate(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    public int executeUpdate(PreparedStatement statement)
    {
        try
        {
            return statement.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public boolean execute(String sql)
    {
        try
        {
            return itsStore.execute(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    public PreparedStatement getPreparedStatement(String sql)
    {
        try
        {
            return itsStore.prepareStatement(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    /** The version the project file was last saved with, null when it holds none. */
    public abstract String getPrevVer();

    /** The operating system the project file was made on ("MAC", ...), null when it holds none. */
    public abstract String getPrevOS();
}
