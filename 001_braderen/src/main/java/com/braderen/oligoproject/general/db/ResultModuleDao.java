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

    public synchronized void clearCache()
    {
        itsPrimerResults.clear();
    }
}
