package com.braderen.msa.database;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.oligoproject.general.db.SeqTableDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The MSALNRESULTDETAILS table: per aligned sequence and analysis type, its master, analysis type and set type. */
public class ALNResultDetailsModule extends SeqTableDao
{
    public ALNResultDetailsModule()
    {
        super("MSALNRESULTDETAILS");
    }

    /** The details of the sequence's analysis of that type, null when it has none. */
    public ALNResultDetails getALNResultDetails(int seqNo, int type)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("GET_PROPS_QRY")))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, type);
            ResultSet rs = ps.executeQuery();
            return rs.next() ? new ALNResultDetails(seqNo, rs.getInt("MASTERSEQNO"), rs.getInt("ANALYSISTYPE"), rs.getInt("SETTYPEAB")) : null;
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The analysis type of the sequence's analysis of that type, -1 when it has none. */
    public int getAnalysisType(int seqNo, int type)
    {
        ALNResultDetails details = getALNResultDetails(seqNo, type);
        return details == null ? -1 : details.getAnalysisType();
    }

    /** The set type (A/B) of the sequence's analysis of that type, -1 when it has none. */
    public int getSetTypeAB(int seqNo, int type)
    {
        ALNResultDetails details = getALNResultDetails(seqNo, type);
        return details == null ? -1 : details.getSetTypeAB();
    }

    public void deleteALNResults(int seqNo)
    {
        deleteBySeqNo(seqNo);
    }

    /** Stores the details of the sequence's analysis of that type, replacing earlier ones. */
    public void addALNResultDetails(int seqNo, int type, int masterSeqNo, int analysisType, int setTypeAB)
    {
        update("DELETE FROM MSALNRESULTDETAILS WHERE SEQNO = ? AND TYPE = ?", seqNo, type);
        update(query("ADD_PROPS_QRY"), seqNo, type, masterSeqNo, analysisType, setTypeAB);
    }
}
