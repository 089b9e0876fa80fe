package com.braderen.msa.database;

import com.braderen.msa.data.PositiveSetSeqInfoData;
import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The MSPOSITIVESETSEQINFO table: the positive-set sequence information kept for a master sequence. */
public class PositiveSetSeqInfoModule extends SeqTableDao
{
    public PositiveSetSeqInfoModule()
    {
        super("MSPOSITIVESETSEQINFO");
    }

    /** The information of the master sequence's analysis of that type, null when there is none. */
    public PositiveSetSeqInfoData getPositiveSetSeqInfo(int masterSeqNo, int type)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("GET_PROPS_QRY")))
        {
            ps.setInt(1, masterSeqNo);
            ps.setInt(2, type);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? (PositiveSetSeqInfoData) rs.getObject("INFO") : null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    public void deleteAllPositiveSetSeqInfo(int seqNo)
    {
        deleteBySeqNo(seqNo);
    }

    /** Stores the information of the master sequence's analysis of that type, replacing earlier information. */
    public void addPositiveSetSeqInfo(int masterSeqNo, int type, PositiveSetSeqInfoData info)
    {
        update("DELETE FROM MSPOSITIVESETSEQINFO WHERE SEQNO = ? AND TYPE = ?", masterSeqNo, type);
        update(query("ADD_PROPS_QRY"), masterSeqNo, type, info);
    }
}
