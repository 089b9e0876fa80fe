package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.oligoproject.general.db.BaseDao;
import com.braderen.oligoproject.general.db.Database;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** The sequences of the multiplex sets: their display names and the analysis type each was searched with. */
public class SetSequenceDao extends BaseDao
{
    public SetSequenceDao()
    {
        moduleName = "PPLEXMULTIPLEX";
    }

    /** The sequence's accession, with the feature's bases and position when the feature is a mutation. */
    public String getSequenceName(int seqNo, int featureNo)
    {
        return AppData.getMutationDao().getFormattedAccNo(seqNo, featureNo);
    }

    public String getFeatureAccession(int seqNo, int featureNo) { return getSequenceName(seqNo, featureNo); }
    public String getSeqFeatureName(int seqNo, int featureNo) { return getSequenceName(seqNo, featureNo); }

    public void saveAnalysisType(int seqNo, int featureNo, int setNo, int mSetNo, int analysisType) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("ADD_ANALYSISTYPE_QRY")))
        {
            ps.setInt(1, mSetNo);
            ps.setInt(2, setNo);
            ps.setInt(3, seqNo);
            ps.setInt(4, featureNo);
            ps.setInt(5, analysisType);
            ps.executeUpdate();
        }
    }

    public void deleteMasterSet(int mSetNo) throws SQLException
    {
        try (PreparedStatement ps = Database.getDbAccess().prepareStatement(query("DEL_ANALYSISTYPE_QRY")))
        {
            ps.setInt(1, mSetNo);
            ps.executeUpdate();
        }
    }
}
