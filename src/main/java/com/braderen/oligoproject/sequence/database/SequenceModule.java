package com.braderen.oligoproject.sequence.database;

import com.braderen.oligoproject.general.database.AbstractDataModule;
import com.braderen.oligoproject.general.database.PAppDataBase;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import java.util.List;
import java.util.Vector;

/** Base of the older sequence module: the NSEQUENCE table and the design mode it is shown for. */
public abstract class SequenceModule extends AbstractDataModule
{
    protected int itsAppMode;

    protected SequenceModule()
    {
        itsSectionName = "SEQUENCE";
    }

    public int getAppMode() { return itsAppMode; }
    public void setAppMode(int mode) { itsAppMode = mode; }

    /** True when no stored sequence has this accession number. */
    protected boolean isValidAccnNo(String accNo) throws SQLException
    {
        PreparedStatement ps = PAppDataBase.getDatabase().getPreparedStatement(PAppDataBase.getQueryManager().getQuery(itsSectionName, "COUNT_ACCNNO_QRY"));
        ps.setString(1, accNo);
        ResultSet rs = ps.executeQuery();
        return !rs.next() || rs.getInt(1) == 0;
    }

    /** One more than the highest sequence number stored, 1 for the first. */
    protected int nextSeqNo() throws SQLException
    {
        ResultSet rs = PAppDataBase.getDatabase().executeQuery(PAppDataBase.getQueryManager().getQuery(itsSectionName, "MAX_SEQNO_QRY"));
        return rs.next() ? rs.getInt(1) + 1 : 1;
    }

    /** The accession given to a sequence that came without one, e.g. "Seq_12". */
    protected String nextLocalAccNo(int seqNo)
    {
        return "Seq_" + seqNo;
    }

    public abstract int getSeqType(int seqNo);
    public abstract String getAccNo(int seqNo);
    public abstract Vector getALNSeqs(int seqNo, int mode);
    public abstract List getALNSeqInfoListFromDB(int masterSeqNo);
}
