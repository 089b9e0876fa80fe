package com.braderen.oligoproject.sequence.db;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The FEATUREINFO table: the features of each sequence. A feature is read as its row, an Object[]
 * in column order; rows read are kept until resetCache.
 */
public class FeatureInfoDao extends SeqTableDao
{
    public static final int COLUMN_COUNT = 11;
    private final Map<Integer, List> itsCache = new HashMap<>();

    public FeatureInfoDao()
    {
        super("FEATUREINFO");
    }

    public synchronized List load(int seqNo) throws SQLException
    {
        List rows = itsCache.get(seqNo);
        if (rows != null)
            return rows;
        rows = new ArrayList();
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("GET_PROPS_QRY")))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            while (rs.next())
            {
                Object[] row = new Object[COLUMN_COUNT];
                for (int i = 0; i < COLUMN_COUNT; i++)
                    row[i] = rs.getObject(i + 1);
                rows.add(row);
            }
        }
        itsCache.put(seqNo, rows);
        return rows;
    }

    /** Replaces the features of the sequence by the rows given (their SEQNO is set to seqNo). */
    public synchronized void save(int seqNo, List rows) throws SQLException
    {
        List copy = new ArrayList(rows);
        deleteBySeqNo(seqNo);
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("ADD_PROPS_QRY")))
        {
            for (Object o : copy)
            {
                Object[] row = (Object[]) o;
                ps.setInt(1, seqNo);
                for (int i = 1; i < COLUMN_COUNT; i++)
                    ps.setObject(i + 1, row[i]);
                ps.executeUpdate();
            }
        }
        itsCache.put(seqNo, copy);
    }

    public synchronized void resetCache()
    {
        itsCache.clear();
    }
}
