package com.braderen.common.msa.verifier;

/** Judges an oligo spanning alignment columns [col, col+len) for an alignment design. */
public interface IMSAOligoVerifier
{
   boolean accept(int col, int len);
}
