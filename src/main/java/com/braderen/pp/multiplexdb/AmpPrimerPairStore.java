package com.braderen.pp.multiplexdb;

import com.braderen.common.primer.data.PrimerPair;
import com.braderen.oligoproject.general.db.AppData;

import java.util.List;
import java.util.Vector;

/** The amplification primer pairs of the capture probes as the capture probe views read and keep them (in PrimerPropertiesDao). */
public class AmpPrimerPairStore
{
    private static PrimerPropertiesDao primers() { return AppData.getPrimerPropertiesDao(); }

    public PrimerPair getPrimerPair(int mSetNo, int seqNo, int pairNo) { return primers().getBestAmpPrimerPair(mSetNo, seqNo, pairNo); }
    public PrimerPair getMutantPrimerPair(int mSetNo, int seqNo, int pairNo, int featureNo) { return primers().getBestAmpPrimerPairForFeature(mSetNo, seqNo, pairNo, featureNo); }
    public List getPrimerBases(int mSetNo, int seqNo, int pairNo, int featureNo) { return primers().getAmpPrimerBases(mSetNo, seqNo, pairNo, featureNo); }
    public Vector getPrimerPairs(int seqNo, Vector pairNos) { return primers().getPrimerPairsByNos(seqNo, pairNos); }
    public void savePrimerPairs(List pairs, int mSetNo, int seqNo, int featureNo) { primers().saveAmpPrimerPairs(pairs, mSetNo, seqNo, featureNo); }

    /** Removes the sequence feature's pairs of the master set (-1: of every set). */
    public void deletePrimerPairs(int mSetNo, int seqNo, int featureNo)
    {
        if (mSetNo == -1)
            primers().deleteAmpPrimerPropsBySeqFeature(seqNo, featureNo);
        else
            primers().deleteAmpPrimerPropsForFeature(mSetNo, seqNo, featureNo);
    }

    /** The pair of that number made for the sequence's feature (mutation). */
    public PrimerPair getPrimerPairForSet(int mSetNo, int seqNo, int pairNo, int featureNo)
    {
        return primers().getBestAmpPrimerPairForFeature(mSetNo, seqNo, pairNo, featureNo);
    }
}
