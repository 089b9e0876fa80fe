package com.braderen.common.msa.verifier;

/** The verifier of designs without alignment criteria: every oligo with a length is accepted. */
public class NullOligoVerifier implements IMSAOligoVerifier
{
   public boolean accept(int col, int len) { return col >= 0 && len > 0; }
}
