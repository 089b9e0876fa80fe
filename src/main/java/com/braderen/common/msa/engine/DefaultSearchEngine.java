package com.braderen.common.msa.engine;

import com.braderen.common.oligo.calc.MeltingCalculator;

/**
 * The engine of designs on a single sequence: any position inside the sequence with plain bases may be used; without
 * bases (a selection that carries none) every position may be used.
 */
public class DefaultSearchEngine implements OligoSearchEngine
{
   public String prepare(String bases) { return bases == null ? "" : bases.toUpperCase(); }

   public boolean check(String prepared, int start, int end, Object settings, boolean flag)
   {
      if (prepared.isEmpty()) return true;
      if (start < 0 || end >= prepared.length() || start > end) return false;
      for (int i = start; i <= end; i++) {
         if (MeltingCalculator.idx(prepared.charAt(i)) < 0) return false;
      }
      return true;
   }
}
