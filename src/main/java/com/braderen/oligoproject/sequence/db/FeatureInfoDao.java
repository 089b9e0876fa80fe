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

    /** Names the sequence's features that have no name after their type and number, e.g. "Snp_3". */
    public synchronized void setFeatureNames(int seqNo)
    {
        update(query("SET_FEATURENAMES_QRY"), seqNo);
        itsCache.remove(seqNo);
    }

    /** True when the sequence's SNP (Add SNP) is selected for the design mode (the SNP status Selected). */
    public boolean isFeatureUsed(int seqNo, int mode, int featureNo)
    {
        return com.braderen.oligoproject.general.db.DbManager.getProjectDb().hasSnp(seqNo, mode, featureNo);
    }

    public synchronized void resetCache()
    {
        itsCache.clear();
    }

    /** Stores the features (SeqFeature, or rows in column order) of a sequence being added; true when it has any. */
    public boolean addFeatures(int seqNo, List features)
    {
        List rows = new ArrayList();
        for (Object o : features)
        {
            if (o instanceof Object[])
            {
                rows.add(o);
                continue;
            }
            com.braderen.common.sequence.data.SeqFeature f = (com.braderen.common.sequence.data.SeqFeature) o;
            rows.add(new Object[] {seqNo, f.getFeatureNo() > 0 ? f.getFeatureNo() : rows.size() + 1, f.getFeatureType(), f.getFeatureName(), f.getFunctionalType(),
                f.getStartPos(), f.getEndPos(), f.getBases(), 0, f.getText(), f.isStatus()});
        }
        try
        {
            save(seqNo, rows);
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return !rows.isEmpty();
    }

    /** Selects the sequence's features whose status is set for every design (mode -1), the default selection of a new sequence. */
    public void setDefFeatureSel(int seqNo)
    {
        update("DELETE FROM FEATURESSELECTED WHERE SEQNO = ? AND MODE = -1", seqNo);
        update("INSERT INTO FEATURESSELECTED (SEQNO, FEATURENO, MODE) SELECT SEQNO, FEATURENO, -1 FROM FEATUREINFO WHERE SEQNO = ? AND STATUS = TRUE", seqNo);
    }

    /** The exons of the sequence, each an int[] {start, end}. */
    public List getExonsLocationList(int seqNo) { return com.braderen.oligoproject.general.db.DbManager.getProjectDb().getSourceList(seqNo); }

    public com.braderen.common.snp.data.Snp getSNPResult(int seqNo) { return com.braderen.oligoproject.general.db.AppData.getSnpDao().getSnp(seqNo); }

    /** The SNP feature of the sequence selected for the design mode; the sequence's SNP when none is selected. */
    public com.braderen.common.snp.data.Snp getUsedSNP(int seqNo, int mode)
    {
        List rows = rows("SELECT F.STARTPOS, F.BASES FROM FEATURESSELECTED S JOIN FEATUREINFO F ON F.SEQNO = S.SEQNO AND F.FEATURENO = S.FEATURENO"
            + " WHERE S.SEQNO = ? AND S.MODE = ? ORDER BY F.FEATURENO", seqNo, mode);
        if (rows.isEmpty())
            return getSNPResult(seqNo);
        com.braderen.common.snp.data.Snp snp = new com.braderen.common.snp.data.Snp();
        snp.setSeqNo(seqNo);
        snp.setSNPLocation(((Number) ((List) rows.get(0)).get(0)).intValue());
        snp.setBases((String) ((List) rows.get(0)).get(1));
        return snp;
    }
}
