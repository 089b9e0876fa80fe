/*
 * Turns a folder and title into the file path <folder>/<title>.jds, loads the JDataStore driver
 * and holds one JDBC connection that every query, update and prepared statement goes through.
 * configure (or createDatabase) must run before connect, and connect before any execute or prepare
 * call, because those use the connection field directly. Version and OS are read from PROJECTINFO
 * rows and come back null when the row is missing or the read fails.
 */
package com.braderen.common.db;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** The project database file reached through the JDataStore JDBC driver (jdbc:borland:dslocal:<file>). */
public class DataStoreProjectDatabase implements ProjectDatabase
{
    public static final String DRIVER = "com.borland.datastore.jdbc.DataStoreDriver";
    public static final String URL_PREFIX = "jdbc:borland:dslocal:";
    public static final String EXTENSION = ".jds";

    private String itsFileName;
    private Connection itsConnection;

    public void configure(String dbPath, String title)
    {
        // For example configure("/data", "proj") gives /data/proj.jds on a system whose separator
        // is "/".
        itsFileName = dbPath + File.separator + title + EXTENSION;
    }

    public String getFileName()
    {
        return itsFileName;
    }

    /** Makes the folder and an empty database file for it, and connects to it. */
    public void createDatabase(String dbPath, String title) throws SQLException
    {
        // The result of mkdirs is ignored, so a folder that already exists is fine.
        new File(dbPath).mkdirs();
        configure(dbPath, title);
        // Any file already at this path is removed before connecting, so an old project of the
        // same name is not reopened; delete returns false and is ignored when there is no file.
        new File(itsFileName).delete();
        connect();
    }

    public void connect() throws SQLException
    {
        // Repeated calls keep the open connection rather than opening a second one.
        if (isConnected())
            return;
        try
        {
            // Loading the class lets DriverManager find the driver for the jdbc:borland URL; a
            // missing class is rethrown as SQLException so callers handle one exception type.
            Class.forName(DRIVER);
        }
        catch (ClassNotFoundException e)
        {
            throw new SQLException("JDBC driver missing: " + DRIVER, e);
        }
        // With the example path the URL is jdbc:borland:dslocal:/data/proj.jds; the user and
        // password are fixed.
        itsConnection = DriverManager.getConnection(URL_PREFIX + itsFileName, "DSUSER", "DB_PASSWORD");
    }

    public boolean isConnected()
    {
        try
        {
            // A connection that was never made or is closed counts as not connected, and so does
            // an error while checking.
            return itsConnection != null && !itsConnection.isClosed();
        }
        catch (SQLException e)
        {
            return false;
        }
    }

    public Connection getConnection()
    {
        return itsConnection;
    }

    public void close() throws SQLException
    {
        if (itsConnection != null)
            itsConnection.close();
        // Clearing the field lets a later connect open a fresh connection, and a second close does
        // nothing.
        itsConnection = null;
    }

    public ResultSet executeQuery(String sql) throws SQLException
    {
        Statement st = itsConnection.createStatement();
        // The statement must stay open while the caller reads the ResultSet; closeOnCompletion
        // closes it once that ResultSet is closed, so callers must close the ResultSet.
        st.closeOnCompletion();
        return st.executeQuery(sql);
    }

    public int executeUpdate(String sql) throws SQLException
    {
        // The statement is closed as soon as the row count or result flag is returned.
        try (Statement st = itsConnection.createStatement())
        {
            return st.executeUpdate(sql);
        }
    }

    public boolean execute(String sql) throws SQLException
    {
        try (Statement st = itsConnection.createStatement())
        {
            return st.execute(sql);
        }
    }

    public int execute(PreparedStatement statement) throws SQLException
    {
        // The caller owns the statement; it is run as an update and not closed here.
        return statement.executeUpdate();
    }

    public PreparedStatement prepareStatement(String sql) throws SQLException
    {
        return itsConnection.prepareStatement(sql);
    }

    public String getVersionString()
    {
        return readProjectValue("VERSION");
    }

    public String getOsName()
    {
        return readProjectValue("OS");
    }

    private String readProjectValue(String key)
    {
        // The key is bound as a parameter and the statement is closed by the try block, which also
        // closes its result set.
        try (PreparedStatement st = itsConnection.prepareStatement("SELECT APPVALUE FROM PROJECTINFO WHERE APPKEY = ?"))
        {
            st.setString(1, key);
            ResultSet rs = st.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
        catch (SQLException e)
        {
            // Any SQL failure, such as a missing PROJECTINFO table, gives null, the same as a
            // missing row.
            return null;
        }
    }
}
