package com.braderen.common.general.utility;

/** Sequence helpers. */
public class SequenceUtil
{
   /** complement of a base (IUPAC codes kept where they have one), N for anything else */
   public static char complement(char c)
   {
      int i = "ACGTUNRYKMSWBDHVacgtunrykmswbdhv-".indexOf(c);
      return i < 0 ? 'N' : "TGCAANYRMKSWVHDBtgcaanyrmkswvhdb-".charAt(i);
   }

   public static String reverseComplement(String s)
   {
      StringBuilder b = new StringBuilder(s.length());
      for (int i = s.length() - 1; i >= 0; i--) b.append(complement(s.charAt(i)));
      return b.toString();
   }
}
