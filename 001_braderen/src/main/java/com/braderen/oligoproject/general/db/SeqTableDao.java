package com.braderen.oligoproject.general.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** Rows of one or more tables keyed by SEQNO, cleared when their sequence goes. */
public class SeqTableDao extends BaseDao
{
    private final String[] itsTables;

    public SeqTableDao(String... tables)
    {
        itsTables = tables;
        queryGroup = tables[0];
    }

    public String[] getTables()
    {
        return itsTables;
    }

    /** Deletes every row of the sequence from each table. */
    public void deleteBySeqNo(int seqNo)
    {
        for (String table : itsTables)
            deleteWhere(table, "SEQNO", seqNo);
    }

    /** Deletes the rows of a table whose key column holds the value. */
    protected void deleteWhere(String table, String column, int value)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("DELETE FROM " + table + " WHERE " + column + " = ?"))
        {
            ps.setInt(1, value);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
