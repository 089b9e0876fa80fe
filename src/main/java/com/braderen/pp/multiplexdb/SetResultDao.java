package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** The results that hang on the oligos of a multiplex set: their flex tags and the feature usages. */
public class SetResultDao
{
    /** Removes the flex tags and feature usages of the set's feature; mSetNo -1 means of every set. */
    public void deleteResults(int mSetNo, int seqNo, int featureNo)
    {
        String sql = "DELETE FROM FLEXTAGRESULTS WHERE SEQNO = ? AND FEATURENO = ?" + (mSetNo == -1 ? "" : " AND MSETNO = ?");
        for (String table : new String[] {"FLEXTAGRESULTS", "FEATUREUSEDINFO"})
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(sql.replace("FLEXTAGRESULTS", table)))
        {
            ps.setInt(1, seqNo);
            ps.setInt(2, featureNo);
            if (mSetNo != -1)
                ps.setInt(3, mSetNo);
            ps.executeUpdate();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** Removes the flex tags and feature usages of the whole master set. */
    public void deleteMasterSet(int mSetNo) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement("DELETE FROM FLEXTAGRESULTS WHERE MSETNO = ?"))
        {
            ps.setInt(1, mSetNo);
            ps.executeUpdate();
        }
        AppData.getMutationDao().deleteUsageByMset(mSetNo);
    }
}
