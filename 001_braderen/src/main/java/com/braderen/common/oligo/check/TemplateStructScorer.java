package com.braderen.common.oligo.check;

import com.braderen.common.tempstruct.data.TemplateStruct;

/**
 * Scores how much of an oligo's target lies in the folded template: the longest run of paired
 * template bases under the oligo against the run length that blocks binding, squared (1 and more rejects).
 */
public class TemplateStructScorer
{
   private final TemplateStruct itsStruct;
   private final int itsBlockingRun;

   public TemplateStructScorer(TemplateStruct struct, int blockingRun)
   {
      itsStruct = struct;
      itsBlockingRun = Math.max(1, blockingRun);
   }

   /** start is a sequence position (0-based when zeroBased, else 1-based), len the oligo length */
   public float score(int start, int len, boolean zeroBased)
   {
      int from = itsStruct.getRangeFrom();
      int n = itsStruct.getRangeTo() - from + 1;
      if (n <= 0 || itsStruct.getBasePairsList().isEmpty()) return 0;
      int[] partner = itsStruct.partners(n);
      int first = (zeroBased ? start + 1 : start) - from + 1;
      int run = 0, best = 0;
      for (int k = first; k < first + len; k++) {
         run = k >= 1 && k <= n && partner[k] != 0 ? run + 1 : 0;
         best = Math.max(best, run);
      }
      float r = (float) best / itsBlockingRun;
      return r * r;
   }
}
