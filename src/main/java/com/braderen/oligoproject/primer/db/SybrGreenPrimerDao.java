package com.braderen.oligoproject.primer.db;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.primer.data.PrimerPair;
import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.DbManager;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for the SYBR Green primer pairs: the primer search (PrimerSearchTask) stores them, and its errors,
 * with the multiplex primers (PPLEXPRIMERPROPERTIES, PPLEXPRIMERERROR), so they are read there.
 */
public class SybrGreenPrimerDao extends PrimerDb
{
    public static final String TABLE = "PPLEXPRIMERPROPERTIES";

    public SybrGreenPrimerDao()
    {
        queryGroup = "SYBRGREENPRIMER";
    }

    protected String table()
    {
        return TABLE;
    }

    /** The columns of that table (its definition, PPLEXPRIMERS), as the exports and reports name them. */
    public HashMap getColumnsMap(int tableIndex)
    {
        return AppData.getPrimerData().getColumnsMap(tableIndex);
    }

    /**
     * Stores the mutant primer of each pair designed on a selected SNP beside its pair (numbered from 1 in list order, as
     * storePrimerPairs numbers them): the MUTANT columns, which the export reads in place of the SENSE or ANTI ones, and
     * MUTANTTYPE, true when the sense primer is the mutant one.
     */
    public void saveMutantPrimers(int seqNo, List pairs)
    {
        for (int i = 0; i < pairs.size(); i++)
        {
            Primer m = ((PrimerPair) pairs.get(i)).getMutantPrimer();
            if (m != null)
                update("UPDATE " + TABLE + " SET MUTANTTYPE = ?, MUTANTRATING = ?, MUTANTSEQBASE = ?, MUTANTPOS = ?, MUTANTLENGTH = ?, MUTANTTM = ?, MUTANTGCPER = ?,"
                    + " MUTANTHPDGINTR = ?, MUTANTHPDG3END = ?, MUTANTHPBONDINTR = ?, MUTANTHPBOND3END = ?, MUTANTDIMERDGINTR = ?, MUTANTDIMERDG3END = ?,"
                    + " MUTANTDIMERBONDINTR = ?, MUTANTDIMERBOND3END = ?, MUTANTRUNLENGTH = ?, MUTANTGCCLAMP = ?, MUTANT3ENDDG = ?"
                    + " WHERE SEQNO = ? AND MSETNO = -1 AND SETNO = -1 AND FEATURENO = -1 AND PRIMERPAIRNO = ?",
                    ((PrimerPair) pairs.get(i)).isSenseMutant(), m.getRating(), m.getBases(), m.getstartPos(), m.getLength(), m.getTm(), m.getGCPer(),
                    m.getHPDgIntr(), m.getHPDg3End(), m.getHPBondIntr(), m.getHPBond3End(), m.getDimerDgIntr(), m.getDimerDg3End(),
                    m.getDimerBondIntr(), m.getDimerBond3End(), m.getRunLength(), m.getGCClamp(), m.get3EndDg(), seqNo, i + 1);
        }
    }

    /** True when the sequence's SNP is selected and its pairs carry mutant primers designed on it (their 3' end on the SNP, with its new base). */
    public boolean isMutantSeq(int seqNo)
    {
        Snp snp = DbManager.getProjectDb().getSelectedSnp(seqNo);
        return getSNPStatus(seqNo) && !rowsOf("SELECT PRIMERPAIRNO FROM " + TABLE + " WHERE SEQNO = ? AND MSETNO = -1 AND MUTANTTYPE IS NOT NULL"
            + " AND CASE WHEN MUTANTTYPE THEN MUTANTPOS + MUTANTLENGTH - 1 ELSE MUTANTPOS - MUTANTLENGTH + 1 END = ?"
            + " AND RIGHT(MUTANTSEQBASE, 1) = CASE WHEN MUTANTTYPE THEN ? ELSE ? END", seqNo, snp.getSNPLocation(), snp.getBases(), SequenceUtil.reverseComplement(snp.getBases())).isEmpty();
    }

    public Primer getBestMutantPrimer(int seqNo)
    {
        if (!isMutantSeq(seqNo))
            return null;
        try (ResultSet rs = query("SELECT * FROM " + TABLE + " WHERE SEQNO = ? AND MSETNO = -1 AND CHECKED = 1 AND MUTANTTYPE IS NOT NULL", seqNo))
        {
            if (!rs.next())
                return null;
            Primer m = new Primer(rs.getString("MUTANTSEQBASE"), rs.getInt("MUTANTPOS"));
            m.setType(rs.getBoolean("MUTANTTYPE") ? 0 : 1);
            m.setRating(rs.getFloat("MUTANTRATING"));
            m.setTm(rs.getFloat("MUTANTTM"));
            m.setGCPer(rs.getFloat("MUTANTGCPER"));
            m.setHPDgIntr(rs.getFloat("MUTANTHPDGINTR"));
            m.setHPDg3End(rs.getFloat("MUTANTHPDG3END"));
            m.setDimerDgIntr(rs.getFloat("MUTANTDIMERDGINTR"));
            m.setDimerDg3End(rs.getFloat("MUTANTDIMERDG3END"));
            m.setRunLength(rs.getInt("MUTANTRUNLENGTH"));
            m.setGCClamp(rs.getInt("MUTANTGCCLAMP"));
            return m;
        }
        catch (java.sql.SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** True when the sequence's SNP is selected (Add SNP, the Select/Unselect SNP toggle). */
    public boolean getSNPStatus(int seqNo)
    {
        return DbManager.getProjectDb().hasSelectedSnp(seqNo);
    }

    /** True when the sense primer of the sequence's checked pair is its mutant one (also when it has none). */
    public boolean isSenseMutant(int seqNo)
    {
        return isSenseMutant("CHECKED = 1", seqNo);
    }

    /** True when the sense primer of the pair is its mutant one (also when it has none). */
    public boolean getMutantType(int seqNo, int pairNo)
    {
        return isSenseMutant("PRIMERPAIRNO = ?", seqNo, pairNo);
    }

    /** True when the sense primer of the sequence's first pair that meets the filter is its mutant one (also when there is none). */
    private boolean isSenseMutant(String filter, Object... values)
    {
        List types = rowsOf("SELECT MUTANTTYPE FROM " + TABLE + " WHERE SEQNO = ? AND MSETNO = -1 AND " + filter, values);
        return types.isEmpty() || !Boolean.FALSE.equals(types.get(0));
    }

    // export rows of the pairs with their mutant primer: the columns given, the mutant primer's as MUTANT columns
    public ResultSet getBestMutantRows(List columns, int seqNo) { return rows(columns, TABLE, " AND MSETNO = -1 AND CHECKED = 1 AND MUTANTTYPE IS NOT NULL", seqNo); }
    public ResultSet getAllMutantRows(List columns, int seqNo) { return rows(columns, TABLE, " AND MSETNO = -1 AND MUTANTTYPE IS NOT NULL", seqNo); }

    /** The original positions are kept in the SYBRGREENPRIMER table of projects of older versions. */
    public void addOriginalPosition()
    {
        Database.getDbAccess().executeUpdate("UPDATE SYBRGREENPRIMER SET SENSEORIGINALPOS = SENSEPOS, ANTISENSEORIGINALPOS = ANTIPOS WHERE SENSEORIGINALPOS IS NULL");
    }
}
