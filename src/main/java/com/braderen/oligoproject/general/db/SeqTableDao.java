package com.braderen.oligoproject.general.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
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

    public void delete(int seqNo) { deleteBySeqNo(seqNo); }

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

    /** The search parameters (PARAMS) kept in the first table for the sequence and mode, null when there are none. */
    public Object getParameters(int seqNo, int mode)
    {
        return value(null, "SELECT PARAMS FROM " + itsTables[0] + " WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
    }

    public boolean hasParameters(int seqNo, int mode) { return getParameters(seqNo, mode) != null; }
    public boolean hasSearchParams(int seqNo, int mode) { return hasParameters(seqNo, mode); }
    public boolean hasParams(int seqNo, int mode) { return hasParameters(seqNo, mode); }

    /** True when the parameters kept for the sequence and mode optimise the Tm (and so report Tm and Ta). */
    public boolean isTmTaIncluded(int seqNo, int mode)
    {
        Object params = getParameters(seqNo, mode);
        return params instanceof com.braderen.common.oligo.data.OligoParameters && ((com.braderen.common.oligo.data.OligoParameters) params).getOptimizeTm();
    }

    public boolean hasTmValues(int seqNo, int mode) { return isTmTaIncluded(seqNo, mode); }

    /** Keeps the parameters for the sequence and mode in the first table, replacing earlier ones. */
    public void setParameters(int seqNo, int mode, Object params)
    {
        update("DELETE FROM " + itsTables[0] + " WHERE SEQNO = ? AND MODE = ?", seqNo, mode);
        update("INSERT INTO " + itsTables[0] + " (SEQNO, MODE, PARAMS) VALUES (?, ?, ?)", seqNo, mode, params);
    }

    // the same questions as the modes ask them
    public boolean hasPrimerParams(int seqNo, int mode) { return hasParameters(seqNo, mode); }
    public boolean hasBeaconParams(int seqNo) { return hasParameters(seqNo, 0); }
    public boolean hasTmTaError(int seqNo, int mode) { return isTmTaIncluded(seqNo, mode); }
    public boolean hasTa(int seqNo, int mode) { return isTmTaIncluded(seqNo, mode); }
    public HashMap getParamColumnNameMap(int tableIndex) { return getColumnsMap(tableIndex); }

    /** The parameters of a multiplex group's sequence (kept per sequence and mode). */
    public Object getPrimerParams(int groupNo, int seqNo, int mode) { return getParameters(seqNo, mode); }
    public boolean isSearched(int seqNo, int mode, int setNo) { return hasParameters(seqNo, mode); }
    public boolean hasTmTa(int seqNo, int mode, int setNo) { return isTmTaIncluded(seqNo, mode); }

    /** The TaqMan parameters a multiplex group was searched with (kept under the group number). */
    public com.braderen.common.taqman.data.TaqManParameters getTaqManParameters(int groupNo, int mode)
    {
        return (com.braderen.common.taqman.data.TaqManParameters) getParameters(groupNo, mode);
    }
}
