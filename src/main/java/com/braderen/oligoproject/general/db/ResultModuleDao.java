package com.braderen.oligoproject.general.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A design module's results; primer results read from a table are kept until clearCache. */
public class ResultModuleDao extends BaseDao
{
    private final Map<String, List> itsPrimerResults = new HashMap<>();

    /**
     * The primer results of the sequence in the table, each an int[] {pair number, start, end}
     * (end exclusive), in pair order.
     */
    public synchronized List getPrimerResults(int seqNo, String table) throws SQLException
    {
        String key = table + ":" + seqNo;
        List cached = itsPrimerResults.get(key);
        if (cached != null)
            return cached;
        List results = new ArrayList();
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT PPNO, STARTPOS, ENDPOS FROM " + table + " WHERE SEQNO = ? ORDER BY PPNO"))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
                results.add(new int[] {rs.getInt(1), rs.getInt(2), rs.getInt(3)});
        }
        itsPrimerResults.put(key, results);
        return results;
    }

    public List getPPairPositionList(int seqNo, String table) throws SQLException { return getPrimerResults(seqNo, table); }

    /** Fills the original position of the oligos stored before it was kept (projects of older versions). */
    public void addOriginalPosition()
    {
        Database.getDbAccess().executeUpdate("UPDATE " + table() + " SET ORIGINALPOS = STARTPOS WHERE ORIGINALPOS IS NULL");
    }

    /** The SQL table of the results (from the table definition, else the query group). */
    protected String table()
    {
        return getTableDef() != null ? getTableDef().getTable() : queryGroup;
    }

    /** The table of the search errors, e.g. SYBRGREENPRIMERERROR for SYBRGREENPRIMER. */
    protected String errorTable()
    {
        return table().replace("PROPERTIES", "") + "ERROR";
    }

    // export rows of searched-with-error and not-searched sequences: the columns given (SQL expressions)
    public ResultSet getErrorRows(List columns, List seqNos) { return forSeqs(columns, " JOIN " + errorTable() + " E ON E.SEQNO = NSEQUENCE.SEQNO", seqNos); }
    public ResultSet getNotSearchedRows(List columns, List seqNos) { return forSeqs(columns, "", seqNos); }
    public ResultSet getExportErrorRS(List columns, List seqNos) { return getErrorRows(columns, seqNos); }
    public ResultSet getExportNotPerfRS(List columns, List seqNos) { return getNotSearchedRows(columns, seqNos); }

    protected ResultSet rows(List columns, String from, String condition, Object... values)
    {
        return query(select(columns) + " FROM NSEQUENCE JOIN " + from + " ON " + from + ".SEQNO = NSEQUENCE.SEQNO WHERE NSEQUENCE.SEQNO = ?" + condition, values);
    }

    protected ResultSet forSeqs(List columns, String join, List seqNos)
    {
        return query(select(columns) + " FROM NSEQUENCE" + join + " WHERE NSEQUENCE.SEQNO IN ("
            + String.join(", ", java.util.Collections.nCopies(Math.max(1, seqNos.size()), "?")) + ") ORDER BY NSEQUENCE.SEQNO",
            seqNos.isEmpty() ? new Object[] {null} : seqNos.toArray());
    }

    /** The export header's labels of the columns: each column's name, table.column where two tables share the name. */
    public static List<String> exportLabels(List columns)
    {
        List<String> names = new ArrayList<>(), out = new ArrayList<>();
        for (Object c : columns)
            names.add(String.valueOf(c).trim().substring(String.valueOf(c).trim().lastIndexOf('.') + 1));
        for (int i = 0; i < names.size(); i++)
            out.add(java.util.Collections.frequency(names, names.get(i)) > 1 ? String.valueOf(columns.get(i)).trim() : names.get(i));
        return out;
    }

    protected static String select(List columns)
    {
        return "SELECT " + columns.toString().replace('[', ' ').replace(']', ' ');
    }

    protected ResultSet query(String sql, Object... values)
    {
        try
        {
            PreparedStatement ps = Database.getDbAccess().prepareStatement(sql);
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.closeOnCompletion();
            return ps.executeQuery();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    /** The first column of every row of the query. */
    protected List rowsOf(String sql, Object... values)
    {
        List list = new ArrayList();
        try (ResultSet rs = query(sql, values))
        {
            while (rs.next())
                list.add(rs.getObject(1));
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return list;
    }

    protected void update(String sql, Object... values)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(sql, e);
        }
    }

    /** Removes the sequence's results and its search error. */
    public void delete(int seqNo)
    {
        update("DELETE FROM " + table() + " WHERE SEQNO = ?", seqNo);
        update("DELETE FROM " + errorTable() + " WHERE SEQNO = ?", seqNo);
    }

    /** True when the sequence's selected mutations are selected for the design (NSEQUENCE.RSMUTATIONSTATUS). */
    public boolean getSNPStatus(int seqNo)
    {
        return "Selected".equals(AppData.getInstance().getSequenceStatus(seqNo, "RSMUTATIONSTATUS"));
    }

    /**
     * True when the selected mutation of the sequence lies in the sense primer of its checked mutant
     * pair (or when there is no such mutation or pair, the sense primer being the default).
     */
    public boolean isSenseMutant(int seqNo)
    {
        try (ResultSet mutation = query("SELECT STARTPOS FROM RSMUTATION WHERE SEQNO = ? AND STATUS = TRUE ORDER BY FEATURENO", seqNo);
             ResultSet pair = query("SELECT SENSEPOS, SENSELENGTH FROM " + table() + " WHERE SEQNO = ? AND FEATURENO > 0 AND CHECKED = 1", seqNo))
        {
            if (!mutation.next() || !pair.next())
                return true;
            int pos = mutation.getInt(1);
            return pos >= pair.getInt(1) && pos < pair.getInt(1) + pair.getInt(2);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public boolean getMutantType(int seqNo) { return isSenseMutant(seqNo); }
    public boolean getMutantType(int seqNo, int featureNo) { return isSenseMutant(seqNo); }

    public synchronized void clearCache()
    {
        itsPrimerResults.clear();
    }

    /** The search error stored for the sequence, "" when there is none. */
    public String getErrorMessage(int seqNo)
    {
        List errors = rowsOf("SELECT ERROR FROM " + errorTable() + " WHERE SEQNO = ?", seqNo);
        return errors.isEmpty() ? "" : String.valueOf(errors.get(0));
    }

    public ResultSet getErrorSeqRows(List columns, List seqNos) { return getErrorRows(columns, seqNos); }
    public ResultSet getNotSearchedSeqRows(List columns, List seqNos) { return getNotSearchedRows(columns, seqNos); }

    /** Every row of the query as a Vector of its columns. */
    protected java.util.Vector vectorRows(String sql, Object... values)
    {
        java.util.Vector rows = new java.util.Vector();
        try (ResultSet rs = query(sql, values))
        {
            int count = rs.getMetaData().getColumnCount();
            while (rs.next())
            {
                java.util.Vector row = new java.util.Vector();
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
}
