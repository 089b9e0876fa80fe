package com.braderen.common.general.utility;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.util.List;

/** Short helpers of the multiplex views: cell texts, rating status, counts, files and reverse complements. */
public class MultiplexViewUtil
{
   public static String format(Object o) { return CellValues.format(o); }
   public static String format(int i) { return CellValues.format(i); }
   public static String format(double v) { return CellValues.format(v); }

   /** status text of a rating value */
   public static String getStatus(float rating) { return CellValues.getStatus(rating); }

   /** true when the sequence carries SNPs or mutations to show */
   public static boolean hasSnpOrMutation(SelectedSeqInfo s) { return CellValues.isSnp(s) || CellValues.hasMutation(s); }

   /** writes text (an HTML page) to the file */
   public static void writeToFile(String text, String path) { CellValues.writeToFile(text, path); }

   public static String replace(String s, String from, String to) { return s.replace(from, to); }

   public static String listToString(List l) { return CellValues.listToString(l); }

   /** the rating value of a text, 0 when it holds none */
   public static float parseRating(String s)
   {
      try {
         return Float.parseFloat(s.replaceAll("[^0-9.+-]", ""));
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public static String formatFloat(float v) { return CellValues.format(v); }
   public static int getSeqCount(List l) { return l.size(); }
   public static boolean isSnp(SelectedSeqInfo s) { return CellValues.isSnp(s); }
   public static int getCount(List l) { return l.size(); }
   /** copies the bases to the clipboard */
   public static void copyToClipboard(String bases) { CellValues.copyToClipboard(bases); }
   public static String reverseComplement(String bases) { return SequenceUtil.reverseComplement(bases); }
}
