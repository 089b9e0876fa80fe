/*
 * Describes what one BLAST query is for, with every field final and set once. The two shorter
 * constructors pass featureNo 0, unlike BlastQuery, which uses -1. The plain constructor also
 * passes group and set numbers of -1 and setSearch false.
 */
package com.braderen.common.blast.data;

import lombok.Getter;

/** What one BLAST query is for: the oligo (blastFor code and number), its sequence and set, the mode. */
@Getter
public class BlastSearchInfo extends BlastThresholds
{
   private final int genomeType, searchType, seqLength, blastFor, pPairNo, featureNo, selectedMode, grpNo, setNo;
   private final boolean setSearch;

   public BlastSearchInfo(int genomeType, int searchType, int seqLength, int blastFor, int oligoNo, int mode)
   {
      this(genomeType, searchType, seqLength, blastFor, oligoNo, 0, mode, -1, -1, false);
   }

   public BlastSearchInfo(int genomeType, int searchType, int seqLength, int blastFor, int oligoNo, int mode,
                          int msetNo, int setNo, boolean setSearch)
   {
      this(genomeType, searchType, seqLength, blastFor, oligoNo, 0, mode, msetNo, setNo, setSearch);
   }

   /**
    * Parameter names differ from the field names: oligoNo is stored as pPairNo, mode as
    * selectedMode and msetNo as grpNo.
    */
   public BlastSearchInfo(int genomeType, int searchType, int seqLength, int blastFor, int oligoNo, int featureNo,
                          int mode, int msetNo, int setNo, boolean setSearch)
   {
      this.genomeType = genomeType;
      this.searchType = searchType;
      this.seqLength = seqLength;
      this.blastFor = blastFor;
      this.pPairNo = oligoNo;
      this.featureNo = featureNo;
      this.selectedMode = mode;
      this.grpNo = msetNo;
      this.setNo = setNo;
      this.setSearch = setSearch;
   }
}
