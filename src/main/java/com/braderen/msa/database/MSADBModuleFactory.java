/*
 * Creates one instance of each of the three MSA table modules when the class is loaded and returns
 * that same instance on every call, so all callers share them.
 */
package com.braderen.msa.database;

/** The data modules of the aligned-sequence (MSA) analyses, one of each. */
public class MSADBModuleFactory
{
    private static final ALNResultDetailsModule theResultDetails = new ALNResultDetailsModule();
    private static final MinProbeMatrixModule theMinProbeMatrix = new MinProbeMatrixModule();
    private static final PositiveSetSeqInfoModule thePositiveSetSeqInfo = new PositiveSetSeqInfoModule();

    public static ALNResultDetailsModule getALNResultDetailsModule() { return theResultDetails; }
    public static MinProbeMatrixModule getMinProbeMatrixModuleInstance() { return theMinProbeMatrix; }
    public static PositiveSetSeqInfoModule getPositiveSetSeqInfoModule() { return thePositiveSetSeqInfo; }
}
