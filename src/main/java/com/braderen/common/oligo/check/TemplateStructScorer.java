package com.braderen.common.oligo.check;

import com.braderen.common.tempstruct.data.TemplateStruct;

/**
 * Scores how much of an oligo's target is paired in the folded template: the paired share of its
 * bases against one half, squared, so that 1 and more (half the target paired) rejects.
 */
public class TemplateStructScorer
{
   private final TemplateStruct itsStruct;
   private final int itsMinLength;

   /** minLength: the length of an oligo of length index 0 */
   public TemplateStructScorer(TemplateStruct struct, int minLength)
   {
      itsStruct = struct;
      itsMinLength = minLength;
   }

   /**
    * pos: 0-based start within the folded range (inRange) or 1-based sequence position;
    * lengthIndex: length = minLength + lengthIndex.
    */
   public float score(int pos, int lengthIndex, boolean inRange)
   {
      int n = itsStruct.getRangeTo() - itsStruct.getRangeFrom() + 1;
      if (n <= 0 || itsStruct.getBasePairsList().isEmpty()) return 0;
      int[] partner = itsStruct.partners(n);
      int first = inRange ? pos + 1 : pos - itsStruct.getRangeFrom() + 1;
      int len = itsMinLength + lengthIndex, paired = 0;
      for (int k = first; k < first + len; k++) {
         if (k >= 1 && k <= n && partner[k] != 0) paired++;
      }
      float r = 2f * paired / len;
      return r * r;
   }
}
