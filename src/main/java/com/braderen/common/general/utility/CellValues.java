package com.braderen.common.general.utility;

import com.braderen.common.general.data.GeneralConstants;
import com.braderen.common.general.data.PrimerConstants;
import com.braderen.common.general.data.SeqInfo;

import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/** Helpers for table cells and the sequence lists: number formats, rating and status texts, counts, files, windows. */
public class CellValues
{
   public static final String FONT_NAME = "Dialog";

   /** address of the BLAST service; set from the settings at start */
   public static String blastUrl = "";

   // ---- numbers and cell texts

   public static String format(double d) { return String.format(Locale.ENGLISH, "%.2f", d); }
   public static String format(float f) { return format((double) f); }
   public static String format(int i) { return String.valueOf(i); }
   public static String format(String s) { return s == null ? "" : s.trim(); }
   /** a cell value: decimals with two places, whole numbers and texts as they are */
   public static String format(Object o) { return o instanceof Float || o instanceof Double ? format(((Number) o).doubleValue()) : toText(o); }
   public static String formatDouble(double d) { return format(d); }
   public static String formatFloat(float f) { return format(f); }
   public static String formatValue(float f) { return format(f); }
   public static String toCell(String s) { return format(s); }
   public static String toCell(float f) { return format(f); }
   public static String toCell(int i) { return format(i); }
   public static String toText(Object o) { return o == null ? "" : o.toString().trim(); }
   public static String toText(String s) { return format(s); }
   public static String toCellText(Object o) { return o instanceof Float || o instanceof Double ? format(o) : toText(o); }

   public static int toInt(String s)
   {
      try {
         return Integer.parseInt(s.trim());
      } catch (RuntimeException e) {
         return 0;
      }
   }

   // ---- ratings and status texts

   /** status text of a rating value 0-100: best from 75, good from 50, poor above 0, else failed */
   public static String getStatus(float rating)
   {
      if (rating >= PrimerConstants.SCORE_HIGH_THRESHOLD) return GeneralConstants.SEARCH_STATUS[1];
      if (rating >= PrimerConstants.SCORE_LOW_THRESHOLD) return GeneralConstants.SEARCH_STATUS[2];
      return rating > 0 ? GeneralConstants.SEARCH_STATUS[4] : GeneralConstants.SEARCH_STATUS[3];
   }

   /** status text of a rating level: 0 best, 1 good, 2 poor */
   public static String getRatingText(int level)
   {
      switch (level) {
         case 0: return GeneralConstants.SEARCH_STATUS[1];
         case 1: return GeneralConstants.SEARCH_STATUS[2];
         case 2: return GeneralConstants.SEARCH_STATUS[4];
         default: return GeneralConstants.SEARCH_STATUS[3];
      }
   }

   public static String formatRating(float rating) { return getStatus(rating); }
   public static String formatRating(double rating) { return getStatus((float) rating); }
   public static String formatRating(int level) { return getRatingText(level); }
   public static String getRatingLabel(float rating) { return getStatus(rating); }
   public static String getRatingLabel(int level) { return getRatingText(level); }
   public static String ratingName(float rating) { return getStatus(rating); }
   public static String ratingName(int level) { return getRatingText(level); }
   public static String toRatingText(int level) { return getRatingText(level); }
   /** level as chosen in a rating box (0 best, 1 good, 2 poor) */
   public static String ratingToStatus(float level) { return getRatingText((int) level); }
   public static String toRatingStatus(int level) { return getRatingText(level); }
   public static String toStatusString(int level) { return getRatingText(level); }
   public static String formatPrimerStatus(float level) { return getRatingText((int) level); }

   /** probe status of a rating level; failed when no probe is stored */
   public static String formatProbeStatus(float level, int probeCount) { return probeCount > 0 ? getRatingText((int) level) : GeneralConstants.SEARCH_STATUS[3]; }

   /** label of an oligo strand type: 0 sense, 1 antisense */
   public static String toLabel(int type) { return type == 0 ? "Sense" : "Antisense"; }

   public static String getProbeTypeName(int type) { return toLabel(type) + " Probe"; }

   /** label of a probe type over a SNP: 2 (sense) and 4 (antisense) the wild probe, 3 and 5 the mutant; other types the label given */
   public static String toSnpLabel(int type, String other) { return type == 2 || type == 4 ? "Wild" : type == 3 || type == 5 ? "Mutant" : other; }

   /** status text with any HTML markup removed */
   public static String removeHtml(String s) { return s == null ? "" : s.replaceAll("<[^>]*>", "").trim(); }
   public static String cleanStatus(String s) { return removeHtml(s).replace("&nbsp;", " ").trim(); }

   // ---- strings and lists

   public static String replace(String s, String from, String to) { return s.replace(from, to); }
   public static String replaceText(String s, String from, String to) { return s.replace(from, to); }
   public static String reverseComplement(String s) { return SequenceUtil.reverseComplement(s); }
   public static char complement(char c) { return SequenceUtil.complement(c); }

   /** the list as List.toString gives it, [a, b] */
   public static String listToString(List l) { return String.valueOf(l); }

   /** the values for an SQL IN clause, (a, b) */
   public static String toListString(List l)
   {
      StringBuilder b = new StringBuilder();
      for (Object o : l) b.append(b.length() > 0 ? ", " : "").append(o);
      return "(" + b + ")";
   }

   /** values for an SQL IN clause, (a, b) */
   public static String toInClause(List l) { return toListString(l); }
   public static String toParenthesizedList(List l) { return toInClause(l); }

   // ---- the selected sequences

   /** the sequence has a SNP stored (Add SNP) whose SNP status is Selected */
   public static boolean isSnp(SeqInfo s) { return com.braderen.oligoproject.general.db.DbManager.getProjectDb().hasSelectedSnp(s.getSeqNo()); }
   public static boolean isSnpSeq(SeqInfo s) { return isSnp(s); }
   public static boolean isSnpSequence(SeqInfo s) { return isSnp(s); }
   public static boolean hasSnp(SeqInfo s) { return isSnp(s); }
   public static boolean hasMutation(SeqInfo s) { return !s.getMutationInfo().trim().isEmpty() || s.getMutationNo() > 0; }
   public static boolean hasFeatures(SeqInfo s) { return s.getFeatureNo() > 0 || hasMutation(s); }
   /** a sequence with a number and a name */
   public static boolean isValid(SeqInfo s) { return s != null && s.getSeqNo() > 0 && s.getAccNo() != null; }

   public static int countSeqs(List l) { return l.size(); }
   public static int getCount(List l) { return l.size(); }
   public static int getSeqCount(List l) { return l.size(); }

   /** the sequences that are not mutants of another one */
   public static int countBaseSeqs(List l)
   {
      int n = 0;
      for (Object o : l) if (!(o instanceof SeqInfo) || !hasMutation((SeqInfo) o)) n++;
      return n;
   }

   public static int countMutants(List l) { return l.size() - countBaseSeqs(l); }

   public static int countGenomic(List l)
   {
      int n = 0;
      for (Object o : l) if (o instanceof SeqInfo && ((SeqInfo) o).getSeqType().toLowerCase().contains("genomic")) n++;
      return n;
   }

   /** the sequences with the mutants counted once per mutation */
   public static int getTotalCount(List l) { return countBaseSeqs(l) + countMutants(l); }

   /** number of sequences that can get a rating: those already searched */
   public static int getMaxRatingCount(List l)
   {
      int n = 0;
      for (Object o : l) if (!(o instanceof SeqInfo) || !GeneralConstants.SEARCH_STATUS[0].equals(((SeqInfo) o).getStatus())) n++;
      return n;
   }

   private static final Comparator BY_ROW = (a, b) -> Integer.compare(((SeqInfo) a).getRow(), ((SeqInfo) b).getRow());

   /** orders the sequences by their table row */
   public static void sortSeqInfo(List l) { Collections.sort(l, BY_ROW); }

   /** orders the sequences by table row; returns the row of the first one, -1 when empty */
   public static int updateSeqInfoOrder(List l)
   {
      sortSeqInfo(l);
      return l.isEmpty() ? -1 : ((SeqInfo) l.get(0)).getRow();
   }

   // ---- files and clipboard

   public static void writeToFile(String text, String file, boolean append)
   {
      try (FileWriter w = new FileWriter(file, append)) {
         w.write(text);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }

   public static void writeToFile(String text, String file) { writeToFile(text, file, false); }
   public static void writeFile(String text, String file) { writeToFile(text, file, false); }
   public static void write(String text, String file) { writeToFile(text, file, false); }
   public static void saveToFile(String text, String file) { writeToFile(text, file, false); }

   public static void copyToClipboard(String text)
   {
      StringSelection s = new StringSelection(text);
      Toolkit.getDefaultToolkit().getSystemClipboard().setContents(s, s);
   }

   // ---- windows

   /** a fraction of the screen width (or height) in pixels */
   public static int getScreenFraction(double fraction, boolean vertical)
   {
      Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
      return (int) (fraction * (vertical ? d.height : d.width));
   }

   public static int getDividerLocation(double f, boolean v) { return getScreenFraction(f, v); }
   public static int toPixels(double f, boolean v) { return getScreenFraction(f, v); }
   public static int scaledValue(double f, boolean v) { return getScreenFraction(f, v); }
   public static int scale(double f, boolean v) { return getScreenFraction(f, v); }

   /** sizes a window to at most 80% of the screen and centres it */
   public static void prepareWindow(Window w)
   {
      Dimension s = Toolkit.getDefaultToolkit().getScreenSize();
      w.setSize(Math.min(w.getWidth(), s.width * 4 / 5), Math.min(w.getHeight(), s.height * 4 / 5));
      w.setLocation((s.width - w.getWidth()) / 2, (s.height - w.getHeight()) / 2);
   }

   public static void adjustWindow(Window w) { prepareWindow(w); }
   public static void adjustDialog(Window w) { prepareWindow(w); }

   public static void preparePopupMenu(JPopupMenu m) { m.setLightWeightPopupEnabled(false); }
   public static void hidePopup(JPopupMenu m) { m.setVisible(false); }

   /** shows text (or each element of a list on a line) in a message window */
   public static void showOligoInfo(Object info)
   {
      StringBuilder b = new StringBuilder();
      if (info instanceof List) {
         for (Iterator i = ((List) info).iterator(); i.hasNext(); ) b.append(i.next()).append('\n');
      } else {
         b.append(info);
      }
      JTextArea area = new JTextArea(b.toString(), 15, 60);
      area.setEditable(false);
      JOptionPane.showMessageDialog(null, new JScrollPane(area));
   }

   public static void displayPrimerData(List data) { showOligoInfo(data); }
}
