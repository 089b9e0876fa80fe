package com.braderen.oligoproject.sequence.db;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.BaseDao;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The sequence module: the NSEQUENCE table, one row per sequence (accession, definition, bases,
 * origin format, master sequence and one search status column per design). Bases read are kept
 * until resetCache or refresh.
 */
public abstract class BaseSequenceDb extends com.braderen.al.database.ALSequenceModule
{
    /** Origin format of a master sequence of an alignment and of its aligned sequences. */
    public static final int FORMAT_MASTER = 7;
    public static final int FORMAT_ALIGNED = 8;

    /** The design mode the sequence views are shown for (0 beacon, 1 TaqMan, ..., 108 multiplex). */
    protected int appType;
    private final Map<Integer, String> itsBasesCache = new HashMap<>();
    /** the connection of the project the cached bases came from; another project starts an empty cache */
    private Object itsCacheConnection;

    protected BaseSequenceDb()
    {
        queryGroup = "SEQUENCE";
    }

    public abstract int getOrigFormat(int seqNo);
    public abstract String getOriginalAccNo(int seqNo);
    public abstract List getAlignedSeqInfo(int masterSeqNo);
    public abstract Vector getAlignedSeqStatus(int masterSeqNo, int analysis);
    public abstract boolean getPrimerHit();
    public abstract boolean getProbeHit();
    public abstract void saveFeatureStatus(int seqNo, int featureNo, String column, String status);
    public abstract void updateFeatureStatus(int seqNo, int featureNo, String column, String status);
    public abstract void saveBlastFeatureStatus(int seqNo, int featureNo, String column, String status);
    public abstract void savePrimerStatus(PrimerPair pair, int seqNo, int featureNo);

    // the search status of one feature (mutation) of a sequence
    public void setFeatureStatus(int seqNo, int featureNo, String column, String status) { saveFeatureStatus(seqNo, featureNo, column, status); }
    public void setMutantSeqProperty(int seqNo, int featureNo, String column, String status) { saveFeatureStatus(seqNo, featureNo, column, status); }
    public void updateFeatureSearchStatus(int seqNo, int featureNo, String column, String status) { updateFeatureStatus(seqNo, featureNo, column, status); }
    public void setFeatureBlastStatus(int seqNo, int featureNo, String column, String status) { saveBlastFeatureStatus(seqNo, featureNo, column, status); }
    public void storeSelectedPair(PrimerPair pair, int seqNo, int featureNo) { savePrimerStatus(pair, seqNo, featureNo); }

    /** Deletes the sequence with all its results: the stores a subclass's deleteSequence clears, then the sequence row. */
    public void delete(int aSeqNo)
    {
        super.delete(aSeqNo);
        super.deleteSequence(aSeqNo);
    }

    public void setAppMode(int mode) { appType = mode; }
    public int getAppMode() { return appType; }
    public int getAppType() { return appType; }

    /** The next free sequence number: one more than the highest stored, 1 for the first. */
    protected int getNextSeqNo() throws SQLException
    {
        try (ResultSet rs = Database.getDbAccess().executeQuery(query("MAX_SEQNO_QRY")))
        {
            return rs.next() ? rs.getInt(1) + 1 : 1;
        }
    }

    /** True when no stored sequence has this accession number. */
    protected boolean isNewAccession(String accNo) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("COUNT_ACCNNO_QRY")))
        {
            ps.setString(1, accNo);
            ResultSet rs = ps.executeQuery();
            return !rs.next() || rs.getInt(1) == 0;
        }
    }

    /** The accession given to a sequence that came without one, e.g. "Seq_12". */
    protected String createAccNo(int seqNo)
    {
        return "Seq_" + seqNo;
    }

    /** The column of the sequence table of that name, null when the table has none. */
    public String getStatusColumn(int tableIndex, String column)
    {
        return getColumnName(tableIndex, column);
    }

    public HashMap getColumnExportNames(int tableIndex) { return getColumnsMap(tableIndex); }

    /** Removes the sub-feature rows (features, mutations, SNP sequences) of the sequence. */
    protected void deleteSubFeatureInfo(int seqNo)
    {
        for (String table : new String[] {"FEATUREINFO", "EXONMUTATIONINFO", "MUTATIONINFO", "NSNPSEQUENCE", "FEATURESSELECTED"})
        {
            try (PreparedStatement ps = Database.getDbAccess().prepareStatement("DELETE FROM " + table + " WHERE SEQNO = ?"))
            {
                ps.setInt(1, seqNo);
                ps.executeUpdate();
            }
            catch (SQLException e)
            {
                throw new IllegalStateException(e);
            }
        }
        synchronized (this) { itsBasesCache.remove(seqNo); }
    }

    /** The value of one column of the sequence's row, null when there is no such sequence. */
    public String getSeqColumn(int seqNo, String column)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT " + column + " FROM NSEQUENCE WHERE SEQNO = ?"))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Sets one column (mostly a search status) of the sequence's row. */
    public void updateSeqColumn(int seqNo, String column, String value)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("UPDATE NSEQUENCE SET " + column + " = ? WHERE SEQNO = ?"))
        {
            ps.setString(1, value);
            ps.setInt(2, seqNo);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public String getSeqProperty(int seqNo, String column) { return getSeqColumn(seqNo, column); }
    public String getSearchStatus(int seqNo, String column) { return getSeqColumn(seqNo, column); }
    public String getSeqStatus(int seqNo, String column) { return getSeqColumn(seqNo, column); }
    public void setSeqProperty(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateSearchStatus(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateStatus(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateColumn(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateField(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateSeqField(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateValue(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void updateSeqStatus(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void setField(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    public void setSearchStatus(int seqNo, String column, String value) { updateSeqColumn(seqNo, column, value); }
    /** Sets a status column; the primer search of the expression (2) and SYBR Green (5) modes writes its status where that mode's table reads it. */
    public void setStatus(int seqNo, String column, String value)
    {
        boolean primer = column.equals("PPLEXPRIMERSEARCHSTATUS");
        updateSeqColumn(seqNo, primer && appType == 2 ? "EXPPRIMERSEARCHSTATUS" : primer && appType == 5 ? "SYBRPRIMERSTATUS" : column, value);
    }

    /** The bases of the sequence. */
    public synchronized String getBases(int seqNo)
    {
        Object connection = com.braderen.oligoproject.general.db.Database.getProjectStore().getConnection();
        if (connection != itsCacheConnection)
        {
            itsBasesCache.clear();
            itsCacheConnection = connection;
        }
        String bases = itsBasesCache.get(seqNo);
        if (bases == null)
        {
            bases = getSeqColumn(seqNo, "BASES");
            if (bases != null)
                itsBasesCache.put(seqNo, bases);
        }
        return bases;
    }

    public String getSeqBases(int seqNo) throws SQLException { return getBases(seqNo); }
    public String readSeqBases(int seqNo) { return getBases(seqNo); }
    public String getSequence(int seqNo) { return getBases(seqNo); }
    public String loadSequence(int seqNo) { return getBases(seqNo); }
    public String getAlignedBases(int seqNo) { return getBases(seqNo); }

    /** Reads the sequence's bases again. */
    public synchronized void refresh(int seqNo)
    {
        itsBasesCache.remove(seqNo);
        getBases(seqNo);
    }

    public synchronized void resetCache()
    {
        itsBasesCache.clear();
    }

    public String getAccessionNo(int seqNo) { return getSeqColumn(seqNo, "ACCNNO"); }
    public String getSeqName(int seqNo) { return getSeqColumn(seqNo, "ACCNNO"); }
    public String getSequenceName(int seqNo) { return getSeqColumn(seqNo, "ACCNNO"); }

    /** The origin format of the sequence: 7 for the master of an alignment, 8 for an aligned one. */
    public int getSeqType(int seqNo) { return getOrigFormat(seqNo); }
    public int getDocType(int seqNo) { return getOrigFormat(seqNo); }
    public int getContentType(int seqNo) { return getOrigFormat(seqNo); }
    public int getModuleType(int seqNo) { return getOrigFormat(seqNo); }

    /** The sequences aligned to the master sequence. */
    public List getALNSeqInfoListFromDB(int masterSeqNo) { return getAlignedSeqInfo(masterSeqNo); }
    public List getAlignedSeqInfos(int masterSeqNo) { return getAlignedSeqInfo(masterSeqNo); }
    public List getAlignedSeqList(int masterSeqNo) { return getAlignedSeqInfo(masterSeqNo); }
    public List getAlignedSeqs(int masterSeqNo) { return getAlignedSeqInfo(masterSeqNo); }

    /** The status rows of the sequences aligned to the master, for the design mode given. */
    public Vector getAlignedSubSeqVector(int masterSeqNo, int mode) { return getAlignedSeqStatus(masterSeqNo, mode); }

    /** Whether the last getAlignedSubSeqVector call found primer (probe) results. */
    public boolean isPrimerResultExists() { return getPrimerHit(); }
    public boolean isProbeResultExists() { return getProbeHit(); }
}
