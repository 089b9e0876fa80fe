package com.braderen.common.general.utility;

import com.braderen.common.general.data.SelectedSeqInfo;

import java.util.List;

/** Short helpers of the multiplex views: cell texts, rating status, counts, files and reverse complements. */
public class d
{
   public static String a(Object o) { return CellValues.format(o); }
   public static String a(int i) { return CellValues.format(i); }
   public static String a(double v) { return CellValues.format(v); }

   /** status text of a rating value */
   public static String a(float rating) { return CellValues.getStatus(rating); }

   /** true when the sequence carries SNPs or mutations to show */
   public static boolean a(SelectedSeqInfo s) { return CellValues.isSnp(s) || CellValues.hasMutation(s); }

   /** writes text (an HTML page) to the file */
   public static void a(String text, String path) { CellValues.writeToFile(text, path); }

   public static String a(String s, String from, String to) { return s.replace(from, to); }

   public static String do_(List l) { return CellValues.listToString(l); }

   /** the rating value of a text, 0 when it holds none */
   public static float do_(String s)
   {
      try {
         return Float.parseFloat(s.replaceAll("[^0-9.+-]", ""));
      } catch (NumberFormatException e) {
         return 0;
      }
   }

   public static String if_(float v) { return CellValues.format(v); }
   public static int if_(List l) { return l.size(); }
   public static boolean if_(SelectedSeqInfo s) { return CellValues.isSnp(s); }
   public static int new_(List l) { return l.size(); }
   /** copies the bases to the clipboard */
   public static void new_(String bases) { CellValues.copyToClipboard(bases); }
   public static String try_(String bases) { return SequenceUtil.reverseComplement(bases); }
}
