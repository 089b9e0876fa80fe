/*
 * Adapts the flex tag store it extends to the call names the older modules use, mostly by passing
 * the arguments straight on to inherited FlexTagPropsDao methods. The two feature-level calls take
 * a master set number where -1 means every master set. For any other value they go to a per-set
 * path. For -1 they run a statement built on FEATURE through run(), which binds the int values in
 * order and turns a SQLException into an IllegalStateException.
 */
package com.braderen.oligoproject.general.database;

import com.braderen.oligoproject.general.db.Database;
import com.braderen.pp.tags.flextag.FlexTagPropsDao;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** The flex tags of the oligos as the older modules reach them; master set -1 stands for every set. */
public class FlexTagModule extends FlexTagPropsDao
{
    /**
     * Shared tail of the statements run here. Its two placeholders are bound first, seqNo then
     * featureNo, so any condition appended after it adds its own placeholders after these two.
     */
    private static final String FEATURE = " FROM FLEXTAGRESULTS WHERE SEQNO = ? AND FEATURENO = ?";

    /** Removes the flex tags of the sequence's feature (of one master set, or of all for -1). */
    public void deleteWithSNP(int mSetNo, int seqNo, int featureNo)
    {
        // With -1 there is no master set filter, so the DELETE removes the feature's rows of every
        // master set at once.
        if (mSetNo != -1)
            deletePropsForTag(mSetNo, seqNo, featureNo);
        else
            run("DELETE" + FEATURE, false, seqNo, featureNo);
    }

    /** True when the sequence's feature has a flex tag (in one master set, or in any for -1). */
    public boolean isTAGAddedWithFeatureNo(int mSetNo, int seqNo, int featureNo)
    {
        // Both branches only test whether a matching row with TAGSTATUS TRUE exists. The per-set
        // branch binds MSETNO as the third value, after seqNo and featureNo.
        return mSetNo != -1 ? getTagStatus(mSetNo, seqNo, featureNo) : run("SELECT TAGSTATUS" + FEATURE + " AND TAGSTATUS = TRUE", true, seqNo, featureNo);
    }

    public boolean isTAGAdded(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo)
    {
        return getTagStatus(mSetNo, setNo, seqNo, featureNo, oligoNo, searchType, probeNo);
    }

    public boolean isTAGAdded(int seqNo, int featureNo, int oligoNo) { return getTagStatusForFeature(seqNo, featureNo, oligoNo); }

    public String getTAGString(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo)
    {
        return getTagId(mSetNo, setNo, seqNo, featureNo, oligoNo, searchType, probeNo);
    }

    public Vector getDataVector(int seqNo, int featureNo, int oligoNo) { return getFeatureProps(seqNo, featureNo, oligoNo); }

    public Vector getDataVector(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo)
    {
        return getCompleteProps(mSetNo, setNo, seqNo, featureNo, oligoNo, searchType, probeNo);
    }

    /** Stores the tag of a set oligo. */
    public void addForSetWithSNP(int mSetNo, int setNo, int seqNo, int oligoNo, int featureNo, int searchType, int probeNo,
        String tagId, String tagSeq, boolean tagStatus)
    {
        addProps(mSetNo, setNo, seqNo, oligoNo, featureNo, searchType, probeNo, tagId, tagSeq, tagStatus);
    }

    /**
     * The column list is copied into a new ArrayList before it is handed on, so the inherited
     * export works on its own list and not on the caller's.
     */
    public ResultSet getExportRSWithPrimer(List columns, int seqNo, int featureNo, boolean pcr) { return exportCaptureProbePropsWithAmp(new ArrayList(columns), seqNo, featureNo, pcr); }
    public ResultSet getExportRSWithOutPrimer(List columns, int seqNo, int featureNo, boolean pcr) { return exportCaptureProbeProps(new ArrayList(columns), seqNo, featureNo, pcr); }

    public boolean isTAGAddedWithSet(int mSetNo) { return getTagStatusForSet(mSetNo); }

    public void deleteSet(int mSetNo) { deleteTagPropsForSet(mSetNo); }

    private boolean getTagStatus(int mSetNo, int seqNo, int featureNo)
    {
        return run("SELECT TAGSTATUS" + FEATURE + " AND MSETNO = ? AND TAGSTATUS = TRUE", true, seqNo, featureNo, mSetNo);
    }

    /**
     * Binds values to placeholders 1 to n in the order given, so they must follow the order of the
     * question marks in sql. For an update it returns whether any row changed; for a query,
     * whether at least one row came back. The try-with-resources closes the PreparedStatement, and
     * with it its ResultSet, before returning.
     */
    private boolean run(String sql, boolean query, int... values)
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(sql))
        {
            for (int i = 0; i < values.length; i++)
                ps.setInt(i + 1, values[i]);
            if (!query)
                return ps.executeUpdate() > 0;
            return ps.executeQuery().next();
        }
        catch (SQLException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
