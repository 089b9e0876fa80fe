package com.braderen.msa.database;

/** The result of one analysis (type) of an aligned sequence: its master sequence, analysis type and set type (A/B). */
public class ALNResultDetails
{
    private final int itsSeqNo;
    private final int itsMasterSeqNo;
    private final int itsAnalysisType;
    private final int itsSetTypeAB;

    public ALNResultDetails(int seqNo, int masterSeqNo, int analysisType, int setTypeAB)
    {
        itsSeqNo = seqNo;
        itsMasterSeqNo = masterSeqNo;
        itsAnalysisType = analysisType;
        itsSetTypeAB = setTypeAB;
    }

    public int getSeqNo() { return itsSeqNo; }
    public int getMasterSeqNo() { return itsMasterSeqNo; }
    public int getAnalysisType() { return itsAnalysisType; }
    public int getSetTypeAB() { return itsSetTypeAB; }
}
