package com.braderen.common.primer;

import com.braderen.common.general.utility.SequenceUtil;

/** Checks that a site binds only once on a sequence (either strand). */
public class PrimerChecker
{
   protected String itsSequence = "";

   public void setSequence(String sequence) { itsSequence = sequence == null ? "" : sequence.toUpperCase(); }

   /** true when the first length bases of site occur at most once */
   public boolean checkSequence(String site, int length, boolean bothStrands)
   {
      return hits(site.substring(0, Math.min(length, site.length())), bothStrands, -1) <= 1;
   }

   /** true when site occurs nowhere but over the ligation position (0-based) */
   public boolean checkLigationSite(String site, int ligationPos, boolean bothStrands)
   {
      return hits(site, bothStrands, ligationPos) == 0;
   }

   private int hits(String site, boolean bothStrands, int skip)
   {
      String s = site.toUpperCase(), rc = SequenceUtil.reverseComplement(s);
      int n = 0;
      for (String q : bothStrands && !rc.equals(s) ? new String[] {s, rc} : new String[] {s}) {
         for (int i = itsSequence.indexOf(q); i >= 0; i = itsSequence.indexOf(q, i + 1)) {
            if (skip < i || skip >= i + q.length()) n++;
         }
      }
      return n;
   }
}
