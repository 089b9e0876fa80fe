package com.braderen.oligoproject.general.database;

import com.braderen.pp.multiplexdb.PropsDao;

/** The amplicons of the primer multiplex oligos as the older modules remove them (kept by PropsDao). */
public class PPlexAmpliconModule extends PropsDao
{
    public void deleteAmplicon(int mSetNo, int setNo, int seqNo, int featureNo, int searchType) { deletePropsFeature(mSetNo, setNo, seqNo, featureNo, searchType); }
    public void deleteAmplicon(int seqNo, int featureNo) { deletePropsFeatureWoSearchType(seqNo, featureNo); }
    public void deleteAmpliconForSeq(int seqNo) { deletePropsForSeq(seqNo); }
    public void deleteAssayFeature(int seqNo, int featureNo) { deleteAmplicon(seqNo, featureNo); }
}
