package com.braderen.oligoproject.general.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Data access for the PROJECTINFO table: key/value rows such as VERSION and OS. */
public class ProjectInfoDao extends BaseDao
{
    public ProjectInfoDao()
    {
        queryGroup = "PROJECTINFO";
    }

    /** The value stored under the key, null when there is none. */
    public String getValue(String key) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("GET_VALUE_QRY")))
        {
            ps.setString(1, key);
            try (ResultSet rs = ps.executeQuery())
            {
                return rs.next() ? rs.getString("APPVALUE") : null;
            }
        }
    }

    /** Stores the value under the key, replacing an earlier value. */
    public void setValue(String key, String value) throws SQLException
    {
        try (PreparedStatement del = Database.getDbAccess().prepareStatement(query("DELETE_VALUE_QRY")))
        {
            del.setString(1, key);
            del.executeUpdate();
        }
        try (PreparedStatement ins = Database.getDbAccess().prepareStatement(query("ADD_VALUE_QRY")))
        {
            ins.setString(1, key);
            ins.setString(2, value);
            ins.executeUpdate();
        }
    }

    /** The project's VERSION; throws when the project holds none. */
    public float getVersion() throws SQLException
    {
        return Float.parseFloat(required("VERSION"));
    }

    /** The project's operating system code: 2 for a project made on a Mac, 1 otherwise. */
    public int getOSName() throws SQLException
    {
        return "MAC".equals(required("OS")) ? 2 : 1;
    }

    private String required(String key) throws SQLException
    {
        String value = getValue(key);
        if (value == null)
            throw new SQLException("PROJECTINFO holds no " + key);
        return value;
    }
}
