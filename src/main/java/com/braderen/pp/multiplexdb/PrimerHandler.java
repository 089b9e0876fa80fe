package com.braderen.pp.multiplexdb;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;

import java.util.List;
import java.util.Vector;

/** The primers of the multiplex sets as the multiplex set views read them (the rows come from PrimerPropertiesDao). */
public class PrimerHandler
{
    private static PrimerPropertiesDao primers() { return AppData.getPrimerPropertiesDao(); }

    public PrimerPair getPrimerPair(int mSetNo, int seqNo, int pairNo, int featureNo) { return primers().getBestAmpPrimerPairForFeature(mSetNo, seqNo, pairNo, featureNo); }
    public PrimerPair getSelectedPrimerPair(int mSetNo, int seqNo, int pairNo) { return primers().getBestAmpPrimerPair(mSetNo, seqNo, pairNo); }
    public List getAspePrimers(int mSetNo, int setNo, int seqNo, int featureNo) { return primers().getBestAspePrimerPropsForFeature(mSetNo, setNo, seqNo, featureNo); }
    public List getPrimerPairs(int mSetNo, int setNo, int seqNo, int featureNo) { return primers().getBestPrimerPropsForFeature(mSetNo, setNo, seqNo, featureNo); }
    public List getSetAspePrimers(int mSetNo, int setNo, int seqNo) { return primers().getPrimerProps(mSetNo, setNo, seqNo); }
    public List getSetPrimerPairs(int mSetNo, int setNo, int seqNo) { return primers().getBestPrimerProps(mSetNo, setNo, seqNo); }
    public List getAspeSequences(int mSetNo, int setNo, int seqNo, int featureNo) { return primers().getPrimerBases(mSetNo, setNo, seqNo, featureNo); }
    public List getPrimerSequences(int mSetNo, int seqNo, int pairNo, int featureNo) { return primers().getAmpPrimerBases(mSetNo, seqNo, pairNo, featureNo); }
    public List getPairSequences(int mSetNo, int setNo, int seqNo, int featureNo) { return primers().getPplexPrimerBases(mSetNo, setNo, seqNo, featureNo); }

    // export rows of a set: ASPE primers by sequence, by set, and primer pairs
    public Vector collectSeqRows(List columns, int mSetNo, int setNo, List seqInfos, int score) { return primers().exportAspeRsMutationRows(columns, mSetNo, setNo, seqInfos, score); }
    public Vector collectBestSeqRows(List columns, int mSetNo, int setNo, List seqInfos, int score) { return primers().exportAspeFlexTagRows(columns, mSetNo, setNo, seqInfos, score); }
    public Vector collectRows(List columns, int mSetNo, int setNo) { return primers().exportAspeRows(columns, mSetNo, setNo); }
    public Vector collectBestRows(List columns, int mSetNo, int setNo) { return primers().exportFlexTagAspeRowsByFeature(columns, mSetNo, setNo); }
    /** the pairs of a set of mutation flanking primers (type 7), by mutation */
    public Vector collectPairOffsetRows(List columns, int mSetNo, int setNo, int score) { return primers().exportPplexRsMutationRows(columns, mSetNo, setNo, score); }
    /** the pairs of a set of whole-sequence primers (type 8) */
    public Vector collectOffsetRows(List columns, int mSetNo, int setNo, int score) { return primers().exportPplexResults(columns, mSetNo, setNo, score); }

    /** Stores the primer pairs found by a search of that type (3: ASPE). */
    public void addPairs(List pairs, int searchType) { primers().saveAllPrimerPairs(pairs, searchType); }
    public List findPairs(int mSetNo, int setNo, int seqNo, int featureNo) { return getPrimerPairs(mSetNo, setNo, seqNo, featureNo); }
    public List getFeaturePrimers(int mSetNo, int setNo, int seqNo, int featureNo) { return getAspePrimers(mSetNo, setNo, seqNo, featureNo); }
    public List getSequencePrimers(int mSetNo, int setNo, int seqNo) { return getSetAspePrimers(mSetNo, setNo, seqNo); }
}
