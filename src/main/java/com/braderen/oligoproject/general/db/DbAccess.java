/*
 * Runs SQL strings and prepares statements on the connection of the project store registered with
 * Database, which getJdbcConnection fetches anew on every call. executeUpdate(String) and execute
 * close their Statement through try-with-resources. executeQuery must leave its Statement open so
 * the caller can read the ResultSet. Prepared statements from prepareStatement or prepare are the
 * caller's to execute and close.
 */
package com.braderen.oligoproject.general.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Runs SQL on the open project database (the store registered with Database). A failing statement
 * is reported as an IllegalStateException holding the SQLException.
 */
public class DbAccess
{
    public Connection getJdbcConnection()
    {
        return Database.getProjectStore().getConnection();
    }

    public ResultSet executeQuery(String sql)
    {
        Statement st = null;
        try
        {
            st = getJdbcConnection().createStatement();
            // The statement closes itself once its ResultSet is closed; without this it would stay
            // open, since this method cannot close it before returning.
            st.closeOnCompletion();
            return st.executeQuery(sql);
        }
        catch (SQLException e)
        {
            // No ResultSet exists to trigger the close, so the statement is closed here; a failure
            // to close is attached as suppressed so the query's own error stays the cause.
            if (st != null) try { st.close(); } catch (SQLException ce) { e.addSuppressed(ce); }
            throw new IllegalStateException(sql, e);
        }
    }

    public int executeUpdate(String sql)
    {
        try (Statement st = getJdbcConnection().createStatement())
        {
            return st.executeUpdate(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    public boolean execute(String sql)
    {
        try (Statement st = getJdbcConnection().createStatement())
        {
            return st.execute(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    public void run(String sql) { execute(sql); }

    public PreparedStatement prepareStatement(String sql)
    {
        try
        {
            return getJdbcConnection().prepareStatement(sql);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    public PreparedStatement prepare(String sql) { return prepareStatement(sql); }

    public int executeUpdate(PreparedStatement statement) { return executeStatement(statement); }

    public int executeStatement(PreparedStatement statement)
    {
        try
        {
            return statement.executeUpdate();
        }
        catch (SQLException e)
        {
            // The message carries no SQL text because only the statement is at hand.
            throw new IllegalStateException(e);
        }
    }
}
