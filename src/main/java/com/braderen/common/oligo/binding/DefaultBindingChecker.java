/*
 * Tracks regions an oligo must not overlap and sequences it must not occur in, kept per strand and
 * also flattened into one list of each. The setters append entries, while reset replaces one
 * strand's entries and rebuilds the flat lists from all strands. setRange fixes how isBinding maps
 * a start and length index onto target positions.
 */
package com.braderen.common.oligo.binding;

import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.data.Exon;
import com.braderen.common.sequence.data.SeqFeature;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Regions are int[] {start, end} (1-based, inclusive), features, exons or single positions; text
 * entries are sequences. An oligo binds when it overlaps a region or when its bases (or their
 * reverse complement) occur in one of the sequences.
 */
public class DefaultBindingChecker implements BindingChecker
{
   protected List<int[]> itsRegions = new ArrayList<>();
   protected List<String> itsSequences = new ArrayList<>();
   protected String itsTarget = "";
   protected int itsSeqLength, itsStart, itsLengthCount, itsMinLength;
   /**
    * Raw entries per strand, kept so reset can rebuild the flat lists without the replaced strand.
    */
   private final Map<Integer, List<Object>> itsStrandEntries = new HashMap<>();

   public void reset(int strand, List regions)
   {
      itsStrandEntries.remove(strand);
      itsRegions.clear();
      itsSequences.clear();
      // Re-adds the remaining strands' entries; the flat lists mix all strands, so isBinding never
      // looks at strand.
      for (List<Object> entries : itsStrandEntries.values()) add(entries);
      // With null regions, the strand ends up with no entries.
      add(strand, regions);
   }

   private void add(int strand, List regions)
   {
      if (regions == null) return;
      // Entries accumulate, so repeated calls add duplicates rather than replacing.
      itsStrandEntries.computeIfAbsent(strand, k -> new ArrayList<>()).addAll(regions);
      add(regions);
   }

   protected void add(List regions)
   {
      if (regions == null) return;
      for (Object o : regions) {
         // Converts to 0-based inclusive bounds from the array's first and last element: {5, 9}
         // becomes {4, 8}, and {7} becomes {6, 6}.
         if (o instanceof int[]) itsRegions.add(new int[] {((int[]) o)[0] - 1, ((int[]) o)[((int[]) o).length - 1] - 1});
         else if (o instanceof SeqFeature) itsRegions.add(new int[] {((SeqFeature) o).getStartPos() - 1, ((SeqFeature) o).getEndPos() - 1});
         else if (o instanceof Exon) itsRegions.add(new int[] {((Exon) o).getStartPos() - 1, ((Exon) o).getEndPos() - 1});
         else if (o instanceof Number) itsRegions.add(new int[] {((Number) o).intValue() - 1, ((Number) o).intValue() - 1});
         else if (o != null) itsSequences.add(o.toString().toUpperCase());
      }
   }

   public void setHomologyRegions(int strand, List regions) { add(strand, regions); }
   public void setMisBindings(int strand, ArrayList regions) { add(strand, regions); }
   public void setTaxaData(int strand, List regions) { add(strand, regions); }
   public void setSequences(int strand, List sequences) { add(strand, sequences); }
   public void setTarget(String bases) { itsTarget = bases == null ? "" : bases.toUpperCase(); }

   public void setRange(int seqLength, int start, int lengthCount, int minLength)
   {
      itsSeqLength = seqLength;
      itsStart = start;
      itsLengthCount = lengthCount;
      itsMinLength = minLength;
   }

   public void assignBindings(int seqLength, int start, int lengthCount, int minLength) { setRange(seqLength, start, lengthCount, minLength); }

   public boolean isBinding(int pos, int lengthIndex)
   {
      if (pos < 0) return false;
      // to is inclusive: itsStart 100, pos 3, itsMinLength 18 and index 2 give 103..122, compared
      // with the 0-based region bounds.
      int from = itsStart + pos, to = from + itsMinLength + lengthIndex - 1;
      for (int[] r : itsRegions) {
         // Inclusive overlap test, so sharing even one base with a region counts.
         if (from <= r[1] && to >= r[0]) return true;
      }
      // The text check runs only when the oligo ends inside the target, and a match of either the
      // oligo or its reverse complement counts.
      if (!itsSequences.isEmpty() && to < itsTarget.length()) {
         String oligo = itsTarget.substring(from, to + 1), rc = SequenceUtil.reverseComplement(oligo);
         for (String s : itsSequences) {
            if (s.contains(oligo) || s.contains(rc)) return true;
         }
      }
      return false;
   }
}
