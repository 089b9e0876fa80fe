package com.braderen.common.general.utility;

/** Oligo text helpers: clipboard copy and reverse complement. */
public class t
{
   /** copies the text to the system clipboard */
   public static void b(String text) { CellValues.copyToClipboard(text); }

   /** reverse complement of the bases */
   public static String f(String bases) { return SequenceUtil.reverseComplement(bases); }
}
