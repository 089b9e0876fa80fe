package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.mutation.MutationDao;
import com.braderen.pp.mutation.mutant.MutationFeature;

import java.util.List;

/** The sequences and mutations of the multiplex sets as the multiplex set views read them (kept by MutationDao). */
public class SetSequenceHandler
{
    private static MutationDao mutations() { return AppData.getMutationDao(); }

    public String getFeatureName(int seqNo, int featureNo) { return mutations().getFormattedAccNo(seqNo, featureNo); }
    public List getFeatures(int seqNo) { return mutations().getAllFeatures(seqNo); }
    public MutationFeature getMutation(int seqNo, int featureNo) { return mutations().getMutationOnFeature(seqNo, featureNo); }

    /** True when the sequence of the master set is in another master set too. */
    public boolean hasOverlap(int mSetNo, int seqNo) { return AppData.getSetHandler().hasOverlap(mSetNo, seqNo); }

    public MutationFeature getFeature(int seqNo, int featureNo) { return mutations().getMutationFeature(seqNo, featureNo); }
    public MutationFeature getMutationFeature(int seqNo, int featureNo) { return mutations().getMutationFeature(seqNo, featureNo); }
    /** The features of the sequence marked for that use (mode). */
    public List getFeatureNos(int seqNo, int mode) { return mutations().getFeatureNosByUsage(seqNo, mode); }
    /** Records that the sequence's feature was searched in that mode (for a set, or -1). */
    public void setSearchStatus(int usedFor, int setNo, int seqNo, int featureNo, int mode) { mutations().saveUsage(seqNo, featureNo, usedFor, setNo, mode); }
}
