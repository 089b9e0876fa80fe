package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.tags.flextag.FlexTagPropsDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The flex tags of the oligos as the older modules reach them; master set -1 stands for every set. */
public class FlexTagModule extends FlexTagPropsDao
{
    private static final String FEATURE = " FROM FLEXTAGRESULTS WHERE SEQNO = ? AND FEATURENO = ?";

    /** Removes the flex tags of the sequence's feature (of one master set, or of all for -1). */
    public void deleteWithSNP(int mSetNo, int seqNo, int featureNo)
    {
        if (mSetNo != -1)
            deletePropsForTag(mSetNo, seqNo, featureNo);
        else
            run("DELETE" + FEATURE, false, seqNo, featureNo);
    }

    /** True when the sequence's feature has a flex tag (in one master set, or in any for -1). */
    public boolean isTAGAddedWithFeatureNo(int mSetNo, int seqNo, int featureNo)
    {
        return mSetNo != -1 ? getTagStatus(mSetNo, seqNo, featureNo) : run("SELECT TAGSTATUS" + FEATURE + " AND TAGSTATUS = TRUE", true, seqNo, featureNo);
    }

    public boolean isTAGAddedWithSet(int mSetNo) { return getTagStatusForSet(mSetNo); }

    public void deleteSet(int mSetNo) { deleteTagPropsForSet(mSetNo); }

    private boolean getTagStatus(int mSetNo, int seqNo, int featureNo)
    {
        return run("SELECT TAGSTATUS" + FEATURE + " AND MSETNO = ? AND TAGSTATUS = TRUE", true, seqNo, featureNo, mSetNo);
    }

    private boolean run(String sql, boolean query, int... values)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
                ps.setInt(i + 1, values[i]);
            if (!query)
                return ps.executeUpdate() > 0;
            ResultSet rs = ps.executeQuery();
            return rs.next();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
