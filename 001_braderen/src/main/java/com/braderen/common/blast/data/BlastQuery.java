package com.braderen.common.blast.data;

import lombok.Getter;
import lombok.Setter;

/** One query of a BLAST batch: the sequence and oligo it is for, its bases, thresholds and state. */
@Getter @Setter
public class BlastQuery
{
   private int seqNo;
   private int oligoNo;
   private int blastFor;
   private String bases = "";
   private double thresholdEValue = 10;
   private float thresholdIdentity = 80;
   private int thresholdCondition;
   private boolean eValueCondSelected = true;
   private boolean identityCondSelected;
   private boolean homologyCondSelected;
   /** true once the oligo's BLAST result is stored */
   private boolean oligoBlasted;

   public void updateOligoBlastStatus(boolean done) { oligoBlasted = done; }
}
