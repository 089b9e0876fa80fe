package com.braderen.pp.multiplexdb;

import com.braderen.oligoproject.general.db.AppData;
import com.braderen.pp.tags.flextag.FlexTagPropsDao;

/** The flex tags of the multiplex set oligos as the multiplex set views read them (kept by FlexTagPropsDao). */
public class SetTagHandler
{
    private static FlexTagPropsDao tags() { return AppData.getFlexTagPropsDao(); }

    public boolean hasTag(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo)
    {
        return tags().getTagStatus(mSetNo, setNo, seqNo, featureNo, oligoNo, searchType, probeNo);
    }

    public String getTagName(int mSetNo, int setNo, int seqNo, int featureNo, int oligoNo, int searchType, int probeNo)
    {
        return tags().getTagId(mSetNo, setNo, seqNo, featureNo, oligoNo, searchType, probeNo);
    }

    public boolean hasTags(int mSetNo, int setNo) { return tags().isTagAddedOnMuxSet(mSetNo, setNo); }

    /** Drops the tags given to the oligos of the master set's current set, before another set becomes current. */
    public void updateSetTags(int mSetNo) { tags().deleteTagPropsForSet(mSetNo); }

    // tags of a sequence's feature (mSetNo -1: of any master set) and of a whole master set
    private static com.braderen.oligoproject.general.database.FlexTagModule module() { return com.braderen.oligoproject.general.database.DBModuleFactory.getFlexTagModule(); }
    public boolean hasTag(int mSetNo, int seqNo, int featureNo) { return module().isTAGAddedWithFeatureNo(mSetNo, seqNo, featureNo); }
    public void deleteTag(int mSetNo, int seqNo, int featureNo) { module().deleteWithSNP(mSetNo, seqNo, featureNo); }
    public boolean hasPlexSetTag(int mSetNo) { return module().isTAGAddedWithSet(mSetNo); }
    public void deletePlexSetTag(int mSetNo) { module().deleteSet(mSetNo); }
    public void addTag(int mSetNo, int setNo, int seqNo, int oligoNo, int featureNo, int oligoKind, int alleleType, String tagName, String tagSeq, boolean added)
    {
        module().addForSetWithSNP(mSetNo, setNo, seqNo, oligoNo, featureNo, oligoKind, alleleType, tagName, tagSeq, added);
    }
}
