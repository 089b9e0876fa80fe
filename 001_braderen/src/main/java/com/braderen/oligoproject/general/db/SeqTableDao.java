package com.braderen.oligoproject.general.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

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

    /** Runs the statement with the values bound in order and returns the first column of every row. */
    protected List list(String sql, Object... values)
    {
        List list = new ArrayList();
        for (Object row : rows(sql, values))
            list.add(((List) row).get(0));
        return list;
    }

    /** Runs the statement with the values bound in order and returns every row as a Vector of its columns. */
    protected Vector rows(String sql, Object... values)
    {
        Vector rows = new Vector();
        try (PreparedStatement ps = prepare(sql, values))
        {
            ResultSet rs = ps.executeQuery();
            int count = rs.getMetaData().getColumnCount();
            while (rs.next())
            {
                Vector row = new Vector();
                for (int i = 1; i <= count; i++)
                    row.add(rs.getObject(i));
                rows.add(row);
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
        return rows;
    }

    /** The first column of the first row, or the default when there is no row (or it is NULL). */
    protected Object value(Object otherwise, String sql, Object... values)
    {
        List list = list(sql, values);
        return list.isEmpty() || list.get(0) == null ? otherwise : list.get(0);
    }

    /** Runs the query with the values bound; the caller reads and closes the result. */
    protected ResultSet resultSet(String sql, Object... values)
    {
        try
        {
            PreparedStatement ps = prepare(sql, values);
            ps.closeOnCompletion();
            return ps.executeQuery();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    /** Runs the update with the values bound; the number of rows changed. */
    protected int update(String sql, Object... values)
    {
        try (PreparedStatement ps = prepare(sql, values))
        {
            return ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    private PreparedStatement prepare(String sql, Object... values) throws SQLException
    {
        PreparedStatement ps = Database.getDbAccess().prepareStatement(sql);
        for (int i = 0; i < values.length; i++)
            ps.setObject(i + 1, values[i]);
        return ps;
    }

    /** Deletes the rows of a table whose key column holds the value. */
    protected void deleteWhere(String table, String column, int value)
    {
        update("DELETE FROM " + table + " WHERE " + column + " = ?", value);
    }
}
