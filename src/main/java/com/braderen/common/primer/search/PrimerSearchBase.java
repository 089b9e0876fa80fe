/*
 * Holds the state that primer searches over one region of an uppercased sequence share, and fills
 * the per-candidate tables the scoring reads. A candidate is named by a row, its start in the
 * region, and a column, its length minus minPrimerLen. Reverse candidates are the reverse
 * complement of the same region bases. Forward tables have forwardRows rows indexed from 0, while
 * reverse tables have reverseRows - reverseStart rows indexed by row - reverseStart. For that
 * reason regionSeq, regionLength, lengthRange and the row bounds must be set before any compute
 * method runs. Subclasses supply the search steps through the abstract methods, and getPairs and
 * getPairCount expose the resulting pairs array and its count.
 */
package com.braderen.common.primer.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SearchContext;
import com.braderen.common.general.data.SearchRegion;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoSite;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.PrimerParameters;
import com.braderen.common.snp.data.Snp;

import javax.swing.BoundedRangeModel;
import java.util.ArrayList;

/**
 * Base of the primer searches: the region, the score matrices (rows are start positions in the
 * region, columns length offsets from the shortest primer) and the tables the scoring reads, all
 * computed from the sequence with nearest-neighbour thermodynamics.
 */
public abstract class PrimerSearchBase
{
   protected String name;
   protected Snp snp;
   protected PrimerParameters baseParams;
   protected ReactionConditions conditions;
   protected MeltingCalculator calc;
   protected DataSource progress;
   protected BoundedRangeModel progressRange;

   /** whole sequence, and the searched region of it starting at regionOffset */
   protected String sequence;
   protected String regionSeq = "";
   protected int regionOffset, regionLength;

   /**
    * Column c stands for a primer of length minPrimerLen + c; lengthRange is the number of
    * columns.
    */
   protected int minPrimerLen, maxPrimerLen, lengthRange;
   protected int forwardStart, forwardEnd, reverseStart, reverseEnd;
   protected int forwardCount, reverseCount, forwardRows, reverseRows;
   protected int minProductLen, maxProductLen, optProductLen;
   protected int searchLocation, maxBasesFromEnd, errorCode;
   protected boolean optimizeTm;
   protected float idealTa, optimalTm, annealingTemp, taPenalty, basePenalty;

   protected float tmWeight, taWeight, runWeight, misprimingWeight, hairpinWeight, selfAnyWeight, selfEndWeight;
   protected float crossDimerInternalWeight, crossDimer3EndWeight, extraWeight;
   protected float forwardPenaltyCap, reversePenaltyCap, pairPenaltyCap;

   protected int forwardScoreCount, reverseScoreCount, tmHighCount, tmLowCount, taHighCount, taLowCount;
   protected int pairTaHighCount, pairTaLowCount, overlapRejectCount;

   /**
    * runLength has one row per region position; each GC clamp array has one entry per region
    * position.
    */
   protected int[][] runLength;
   protected int[] forwardGcClamp, reverseGcClamp;
   /**
    * Forward tables are forwardRows by lengthRange. Reverse tables have reverseRows - reverseStart
    * rows, and a region row r is stored at r - reverseStart.
    */
   protected float[][] forwardMispriming, reverseMispriming, forwardHairpin, reverseHairpin;
   protected float[][] forwardSelfAny, reverseSelfAny, forwardSelfEnd, reverseSelfEnd;
   protected float[][] forwardPenalty, reversePenalty, forwardTaPenalty, reverseTaPenalty, oligoTm, endDG;

   /**
    * Index 0 holds forward candidates and index 1 reverse. The reset methods replace a list rather
    * than clear it, so a list handed out earlier keeps its entries.
    */
   protected ArrayList[] candidates = {new ArrayList(), new ArrayList()};
   protected OligoSite[] pairs;
   protected int pairCount, pairCapacity;
   protected String forwardTag = "", reverseTag = "";

   public PrimerSearchBase(String name, Snp snp, SearchRegion region, PrimerParameters p,
                           ReactionConditions conditions, SearchContext context)
   {
      this.name = name;
      this.snp = snp;
      this.baseParams = p;
      this.conditions = conditions;
      this.calc = new MeltingCalculator(conditions);
      // Uppercasing once here makes the indexOf matches in extraSites case-exact against uppercase
      // bases.
      this.sequence = region.getSequence().toUpperCase();
      this.progress = context.getProgress();
      // One context object serves as both the progress source and the range model, which compiles
      // only because DataSource is a BoundedRangeModel type.
      this.progressRange = progress;
      optimalTm = p.getIdealTm();
      // Each weight is 0.999 divided by its limit, so a candidate exactly at the limit scores just
      // under 1. For example, maxRunLen 4 gives 0.24975, and a run of 4 then scores 0.999. The
      // max(1, ...) keeps a zero run limit from dividing by zero.
      runWeight = 0.999f / Math.max(1, p.getMaxRunLen());
      misprimingWeight = 0.5f;
      // The dG weights divide by the configured dG limits themselves, so the sign of each limit
      // carries into the scores.
      hairpinWeight = 0.999f / p.getHairpin3EndDG();
      selfAnyWeight = 0.999f / p.getSelfDimerInternalDG();
      selfEndWeight = 0.999f / p.getSelfDimer3EndDG();
   }

   public abstract int search();
   protected abstract void prepare();
   protected abstract void loadSearchLocation();
   protected abstract int prepareSearchRange();
   protected abstract void allocateMatrices();
   protected abstract boolean scanForwardPrimers();
   protected abstract boolean scanReversePrimers();
   protected abstract float scoreForwardPrimer(int row, int col);
   protected abstract float scoreReversePrimer(int row, int col);
   protected abstract int buildPairs();
   protected abstract boolean collectPairs();

   /**
    * The array itself is returned, not a copy.
    */
   public OligoSite[] getPairs() { return pairs; }

   public int getPairCount() { return pairCount; }

   /** start of the searched region in the sequence; the pairs' starts are relative to it */
   public int getRegionOffset() { return regionOffset; }

   protected void resetForwardCandidates() { candidates[0] = new ArrayList(); }

   protected void resetReverseCandidates() { candidates[1] = new ArrayList(); }

   /** candidate of the region: start row, length column; for reverse sites the reverse complement */
   private String candidate(int row, int col, boolean reverse)
   {
      // With minPrimerLen 18, row 5 and column 2, the candidate is region bases 5 to 24, which is
      // 20 bases. The end is clipped at regionLength, so candidates near the end are shorter, and
      // a row past the end yields an empty string through min(row, end).
      int end = Math.min(regionLength, row + minPrimerLen + col);
      String s = regionSeq.substring(Math.min(row, end), end);
      return reverse ? SequenceUtil.reverseComplement(s) : s;
   }

   protected float computeOligoTm(String s) { return calc.calcTm(s); }

   protected float computeProductTm(String s) { return calc.calcProductTm(s); }

   /**
    * The end index is inclusive, so the range is clipped at to + 1 or at the region end, whichever
    * comes first.
    */
   protected float computeRegionTm(int from, int to) { return calc.calcProductTm(regionSeq.substring(from, Math.min(to + 1, regionLength))); }

   /** optimal annealing temperature (Rychlik 1990) */
   protected float computeAnnealingTemp(float primerTm, float productTm) { return 0.3f * primerTm + 0.7f * productTm - 14.9f; }

   /** dG of the duplex of region bases from..to (the 3' end pentamer) */
   protected float computeEndStability(int from, int to)
   {
      // Both ends are clamped to the region and the result is 0 when fewer than two bases remain.
      // For example, from -2 to 3 becomes bases 0 to 3.
      from = Math.max(0, from);
      to = Math.min(regionLength - 1, to);
      return to <= from ? 0 : calc.calcDeltaG(regionSeq.substring(from, to + 1));
   }

   protected int countAmbiguousBases(int from, int to)
   {
      int n = 0;
      for (int i = Math.max(0, from); i <= Math.min(to, regionLength - 1); i++) {
         // A negative index means the calculator has no table entry for that base, so the base is
         // counted as ambiguous. The range is inclusive and clipped to the region.
         if (MeltingCalculator.idx(regionSeq.charAt(i)) < 0) n++;
      }
      return n;
   }

   /** |dG| of the most stable cross dimer of the forward and reverse primer: {any, 3' end} */
   protected float[] computeCrossDimer(int fRow, int fLen, int rRow, int rLen)
   {
      // The lengths are turned into columns by subtracting minPrimerLen, and the reverse primer is
      // taken as the reverse complement. Absolute values make a larger number mean a more stable
      // dimer.
      String f = candidate(fRow, fLen - minPrimerLen, false), r = candidate(rRow, rLen - minPrimerLen, true);
      return new float[] {Math.abs(calc.calcDimerDG(f, r)), Math.abs(calc.calcEndDimerDG(f, r))};
   }

   /** longest single-base run of each candidate */
   protected void computeRunLengths()
   {
      runLength = new int[regionLength][lengthRange];
      for (int r = 0; r < regionLength; r++) {
         for (int c = 0; c < lengthRange; c++) {
            String s = candidate(r, c, false);
            int best = 0, run = 0;
            for (int i = 0; i < s.length(); i++) {
               // The run restarts at 1 on each change of base; for example, "AAGGGT" gives 3, and
               // an empty candidate gives 0.
               run = i > 0 && s.charAt(i) == s.charAt(i - 1) ? run + 1 : 1;
               best = Math.max(best, run);
            }
            runLength[r][c] = best;
         }
      }
   }

   /** G and C among the five bases ending at each position (forward) and starting at it (reverse) */
   protected void computeGcClamps()
   {
      forwardGcClamp = new int[regionLength];
      reverseGcClamp = new int[regionLength];
      for (int i = 0; i < regionLength; i++) {
         // Windows are cut short at the region edges. At i = 2 the forward window is bases 0 to 2,
         // only three bases, and reverse windows near the end shrink in the same way.
         forwardGcClamp[i] = MeltingCalculator.gcCount(regionSeq.substring(Math.max(0, i - 4), i + 1));
         reverseGcClamp[i] = MeltingCalculator.gcCount(regionSeq.substring(i, Math.min(regionLength, i + 5)));
      }
   }

   /** extra sites of the whole sequence (either strand) that match a candidate's 3'-terminal 8 bases */
   protected void computeMispriming()
   {
      // The reverse complement of the whole sequence is built once and shared by every candidate.
      String rc = SequenceUtil.reverseComplement(sequence);
      forwardMispriming = new float[forwardRows][lengthRange];
      // max(0, ...) keeps the row count non-negative when reverseStart is at or past reverseRows,
      // which leaves the reverse table empty.
      reverseMispriming = new float[Math.max(0, reverseRows - reverseStart)][lengthRange];
      for (int r = 0; r < forwardRows; r++)
         for (int c = 0; c < lengthRange; c++) forwardMispriming[r][c] = extraSites(candidate(r, c, false), rc);
      for (int r = reverseStart; r < reverseRows; r++)
         for (int c = 0; c < lengthRange; c++) reverseMispriming[r - reverseStart][c] = extraSites(candidate(r, c, true), rc);
   }

   private int extraSites(String primer, String rc)
   {
      // A primer shorter than 8 bases is used whole.
      String end = primer.substring(Math.max(0, primer.length() - 8));
      // The count starts at -1 so that the candidate's own binding site is not counted. For
      // example, one match in the sequence plus one in its reverse complement gives 1 extra site.
      // Searching resumes at i + 1, so overlapping matches each count, and max clamps the no-match
      // case to 0.
      int n = -1;
      for (String s : new String[] {sequence, rc})
         for (int i = s.indexOf(end); i >= 0; i = s.indexOf(end, i + 1)) n++;
      return Math.max(0, n);
   }

   /** |dG| of the most stable 3' end hairpin of each candidate */
   protected void computeHairpins()
   {
      forwardHairpin = new float[forwardRows][lengthRange];
      reverseHairpin = new float[Math.max(0, reverseRows - reverseStart)][lengthRange];
      for (int r = 0; r < forwardRows; r++)
         for (int c = 0; c < lengthRange; c++) forwardHairpin[r][c] = hairpin(candidate(r, c, false));
      for (int r = reverseStart; r < reverseRows; r++)
         for (int c = 0; c < lengthRange; c++) reverseHairpin[r - reverseStart][c] = hairpin(candidate(r, c, true));
   }

   private float hairpin(String s)
   {
      // A null result means no hairpin was found. Only a negative dG contributes, as a positive
      // magnitude; otherwise the entry is 0.
      MeltingCalculator.Dimer d = calc.findHairpin(s, true);
      return d == null ? 0 : Math.max(0, -d.deltaG);
   }

   /** |dG| of the most stable self dimer of each candidate, anywhere and at the 3' end */
   protected void computeSelfDimers()
   {
      forwardSelfAny = new float[forwardRows][lengthRange];
      forwardSelfEnd = new float[forwardRows][lengthRange];
      int n = Math.max(0, reverseRows - reverseStart);
      reverseSelfAny = new float[n][lengthRange];
      reverseSelfEnd = new float[n][lengthRange];
      // One loop covers both strands up to the larger row bound, and the two guards decide which
      // tables a row fills. Entries are the negated dG without clamping, so a positive dG leaves a
      // negative entry.
      for (int r = 0; r < Math.max(forwardRows, reverseRows); r++) {
         for (int c = 0; c < lengthRange; c++) {
            if (r < forwardRows) {
               String s = candidate(r, c, false);
               forwardSelfAny[r][c] = -calc.calcDimerDG(s, s);
               forwardSelfEnd[r][c] = -calc.calcEndDimerDG(s, s);
            }
            if (r >= reverseStart && r < reverseRows) {
               String s = candidate(r, c, true);
               reverseSelfAny[r - reverseStart][c] = -calc.calcDimerDG(s, s);
               reverseSelfEnd[r - reverseStart][c] = -calc.calcEndDimerDG(s, s);
            }
         }
      }
   }
}
