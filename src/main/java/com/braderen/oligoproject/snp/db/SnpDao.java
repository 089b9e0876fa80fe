package com.braderen.oligoproject.snp.db;

import com.braderen.common.snp.data.Snp;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** Data access for the SNP table: the SNPs of each sequence, the selected one used by the designs. */
public class SnpDao extends SeqTableDao
{
    public SnpDao()
    {
        super("SNP");
    }

    /** Adds a SNP (1-based position, the sequence's base there, the new base) to the sequence as its selected one. */
    public void addSnp(int seqNo, int position, String oldBases, String newBases)
    {
        Object last = value(null, "SELECT MAX(SNPNO) FROM SNP WHERE SEQNO = ?", seqNo);
        update("UPDATE SNP SET ISSELECTED = FALSE WHERE SEQNO = ?", seqNo);
        update("INSERT INTO SNP (SEQNO, SNPNO, SNPPOS, OLDBASES, NEWBASES, ISSELECTED) VALUES (?, ?, ?, ?, ?, TRUE)", seqNo,
            last == null ? 1 : ((Number) last).intValue() + 1, position, oldBases, newBases);
    }

    /** The SNPs of the sequence, each "position old/new", in the order they were added. */
    public java.util.List getSnpList(int seqNo)
    {
        java.util.List snps = new java.util.ArrayList();
        for (Object o : rows("SELECT SNPPOS, OLDBASES, NEWBASES FROM SNP WHERE SEQNO = ? ORDER BY SNPNO", seqNo))
        {
            java.util.List row = (java.util.List) o;
            snps.add(row.get(0) + " " + row.get(1) + "/" + row.get(2));
        }
        return snps;
    }

    /** Deletes the SNP at that place (from 0) of the sequence's SNPs in getSnpList's order. */
    public void deleteSnp(int seqNo, int index)
    {
        java.util.List snpNos = list("SELECT SNPNO FROM SNP WHERE SEQNO = ? ORDER BY SNPNO", seqNo);
        update("DELETE FROM SNP WHERE SEQNO = ? AND SNPNO = ?", seqNo, snpNos.get(index));
    }

    /** The selected SNP of the sequence (or its first): position, wild and new base; an unset Snp when it has none. */
    public Snp getSnp(int seqNo)
    {
        Snp snp = new Snp();
        snp.setSeqNo(seqNo);
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT SNPPOS, NEWBASES, OLDBASES FROM SNP WHERE SEQNO = ? ORDER BY ISSELECTED DESC, SNPNO"))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            if (rs.next())
            {
                snp.setSNPLocation(rs.getInt(1));
                snp.setBases(rs.getString(2));
                snp.setWildBases(rs.getString(3));
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return snp;
    }
}
