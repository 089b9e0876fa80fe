/*
 * Fixes every field of one BLAST batch query at construction, with only getters from Lombok. The
 * two shorter constructors delegate to the full one and fill the values they omit with -1 and
 * report false. The threshold setters with longer names forward to the inherited BlastThresholds
 * setters, so both spellings change the same fields.
 */
package com.braderen.common.blast.data;

import lombok.Getter;

/**
 * One query of a BLAST batch: database and search type, the oligo it is for (blastFor code,
 * number, feature), the mode, the multiplex set position and length, and whether a report is made.
 */
@Getter
public class BlastQuery extends BlastThresholds
{
   private final int genomeType, searchType, seqLength, blastFor, oligoNo, featureNo, mode, mxPos, mxLength;
   private final boolean report;

   public BlastQuery(int genomeType, int searchType, int seqLength, int blastFor, int oligoNo, int mode)
   {
      // Plain query: featureNo, mxPos and mxLength become -1 and no report is made.
      this(genomeType, searchType, seqLength, blastFor, oligoNo, -1, mode, -1, -1, false);
   }

   public BlastQuery(int genomeType, int searchType, int seqLength, int blastFor, int oligoNo, int mode,
                     int mxPos, int mxLength, boolean report)
   {
      // Multiplex query: only featureNo falls back to -1.
      this(genomeType, searchType, seqLength, blastFor, oligoNo, -1, mode, mxPos, mxLength, report);
   }

   /**
    * Only this constructor sets featureNo; the others reach it through this one.
    */
   public BlastQuery(int genomeType, int searchType, int seqLength, int blastFor, int oligoNo, int featureNo, int mode,
                     int mxPos, int mxLength, boolean report)
   {
      this.genomeType = genomeType;
      this.searchType = searchType;
      this.seqLength = seqLength;
      this.blastFor = blastFor;
      this.oligoNo = oligoNo;
      this.featureNo = featureNo;
      this.mode = mode;
      this.mxPos = mxPos;
      this.mxLength = mxLength;
      this.report = report;
   }

   /**
    * Aliases over the inherited setters; for example, setThresholdEValue(0.01) makes
    * getThrshldEVal() return 0.01.
    */
   public void setThresholdEValue(double v) { setThrshldEVal(v); }
   public void setThresholdIdentity(float v) { setThrshldIdenVal(v); }
   public void setThresholdCondition(int v) { setThrshldCondVal(v); }
   public void setEValueCondSelected(boolean b) { setIsEValCondSelected(b); }
   public void setIdentityCondSelected(boolean b) { setIsIValCondSelected(b); }
   public void setHomologyCondSelected(boolean b) { setIsHomologyCondSelected(b); }
}
