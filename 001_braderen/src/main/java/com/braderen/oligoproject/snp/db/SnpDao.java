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

    /** The selected SNP of the sequence (or its first); an unset Snp when it has none. */
    public Snp getSnp(int seqNo)
    {
        Snp snp = new Snp();
        snp.setSeqNo(seqNo);
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("SELECT SNPPOS, NEWBASES FROM SNP WHERE SEQNO = ? ORDER BY ISSELECTED DESC, SNPNO"))
        {
            ps.setInt(1, seqNo);
            ResultSet rs = ps.executeQuery();
            if (rs.next())
            {
                snp.setSNPLocation(rs.getInt(1));
                snp.setBases(rs.getString(2));
            }
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
        return snp;
    }
}
