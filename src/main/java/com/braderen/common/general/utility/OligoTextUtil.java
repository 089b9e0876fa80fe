package com.braderen.common.general.utility;

/** Oligo text helpers: clipboard copy and reverse complement. */
public class OligoTextUtil
{
   /** copies the text to the system clipboard */
   public static void copyToClipboard(String text) { CellValues.copyToClipboard(text); }

   /** reverse complement of the bases */
   public static String reverseComplement(String bases) { return SequenceUtil.reverseComplement(bases); }
}
