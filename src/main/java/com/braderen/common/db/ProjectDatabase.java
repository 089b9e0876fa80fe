package com.braderen.common.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** A project database: the file <dbPath>/<title>.jds, opened, queried and closed. */
public interface ProjectDatabase
{
    void configure(String dbPath, String title);
    void createDatabase(String dbPath, String title) throws SQLException;
    void connect() throws SQLException;
    boolean isConnected();
    Connection getConnection();
    void close() throws SQLException;
    ResultSet executeQuery(String sql) throws SQLException;
    int executeUpdate(String sql) throws SQLException;
    boolean execute(String sql) throws SQLException;
    int execute(PreparedStatement statement) throws SQLException;
    PreparedStatement prepareStatement(String sql) throws SQLException;
    /** The VERSION row of PROJECTINFO, null when the project has none. */
    String getVersionString();
    /** The OS row of PROJECTINFO, null when the project has none. */
    String getOsName();
}
