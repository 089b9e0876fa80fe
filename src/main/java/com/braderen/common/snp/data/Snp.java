package com.braderen.common.snp.data;

import lombok.Getter;
import lombok.Setter;

/** A SNP of a sequence: its location (1-based, 0 when none), the new (mutant) bases and the sequence's (wild) bases there. */
@Getter @Setter
public class Snp
{
   private int seqNo;
   private int sNPLocation;
   private String bases = "";
   private String wildBases = "";

   public boolean isSet() { return sNPLocation > 0; }
}
