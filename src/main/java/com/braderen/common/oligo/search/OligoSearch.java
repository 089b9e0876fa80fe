/*
 * Lays a design over a region of a sequence. The constructor derives the length range and weights
 * from the parameters, and a subclass sets regionSequence, regionLength and regionOffset before
 * running its steps in design. prepareMatrices must follow that region setup, since it sizes every
 * matrix from regionLength and lengthRange. screenCandidates then marks unfit or non-ACGT
 * candidates, and the evaluate steps fill the matrices, most of them skipping rejected cells. fill
 * turns a cell (pos, extra) into a Primer with sequence positions, and the fail counters feed
 * getRejectionSummary.
 */
package com.braderen.common.oligo.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Base of the oligo designers on a region of a sequence. Candidates are indexed by their start in
 * the region (pos) and their length index (extra, length = minLength + extra); the matrices hold
 * run lengths, structure dG (positive kcal/mol) and bonds, computed from the bases.
 */
public abstract class OligoSearch
{
   protected String name;
   /** the whole sequence the region is taken from */
   protected String sequence;
   protected Snp snp;
   protected DataSource progress;
   protected OligoParameters oligoParameters;
   protected ReactionConditions conditions;
   protected SeqInfo seqInfo;
   protected BindingChecker bindingChecker;
   protected MeltingCalculator calc;
   protected String oligoName = "Oligo";
   protected String message = "";
   protected int resultCode;
   protected int offset;

   protected int minLength, maxLength, lengthRange;
   protected int regionStart, regionEnd, regionOffset, regionLength;
   protected String regionSequence = "";
   protected int scoringMode;
   protected float targetTm, modeTolerance, modeWeight;
   protected float tmWeight, runWeight, hairpinWeight, dimerWeight, hairpin3EndWeight, dimer3EndWeight;

   /**
    * TreeSets without a comparator order entries by compareTo and drop those comparing equal, so
    * entries must be Comparable.
    */
   protected TreeSet[] candidates = {new TreeSet(), new TreeSet()};
   protected boolean[][] rejected;
   protected int[][] runLengths, hairpinBonds, dimerBonds;
   protected float[][] meltingTemps, hairpinDg, dimerDg;
   protected float[][] senseHairpinDgIntr, senseHairpinDg3End, senseDimerDgIntr, senseDimerDg3End;
   protected float[][] antisenseHairpinDgIntr, antisenseHairpinDg3End, antisenseDimerDgIntr, antisenseDimerDg3End;
   protected int[][] senseHairpinBondIntr, senseHairpinBond3End, senseDimerBondIntr, senseDimerBond3End;
   protected int[][] antisenseHairpinBondIntr, antisenseHairpinBond3End, antisenseDimerBondIntr, antisenseDimerBond3End;
   protected int antisenseOffset;
   protected ExclusionMask exclusionMask = new ExclusionMask();

   protected int runFailCount, hairpinFailCount, dimerFailCount, tmLowCount, tmHighCount;
   protected int preFilteredCount, outOfRangeCount, compositionFailCount, rejectedTotal;

   /**
    * The English locale fixes '.' as the decimal point.
    */
   protected DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
   /**
    * Integer counts with grouping, so 12345 prints as 12,345.
    */
   protected NumberFormat countFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);

   private boolean itsSelectedMode;
   private String itsTargetSequence;

   /** name: the bases of the sequence to design on */
   public OligoSearch(String name, Snp snp, DataSource progress, OligoParameters params,
                      ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker)
   {
      this.name = name;
      // The checker is given this upper-case copy; a null name gives an empty sequence.
      this.sequence = name == null ? "" : name.toUpperCase();
      this.snp = snp;
      this.progress = progress;
      this.oligoParameters = params;
      this.conditions = conditions;
      this.seqInfo = seqInfo;
      this.bindingChecker = checker;
      this.calc = new MeltingCalculator(conditions);
      if (checker != null) checker.setTarget(sequence);
      minLength = params.getMinLength();
      // Raising a maximum below the minimum keeps lengthRange at least 1; 18 and 25 give 8
      // columns, extra 0 to 7.
      maxLength = Math.max(minLength, params.getMaxLength());
      lengthRange = maxLength - minLength + 1;
      scoringMode = params.getSearchLocation();
      targetTm = params.getIdealTm();
      modeTolerance = params.getTmTolerance();
      // Each weight is 0.999 over its limit, so a value at the limit scores just under 1: a Tm
      // tolerance of 5 gives 0.1998 per degree. Only the run limit is floored at 1 against
      // division by zero.
      tmWeight = 0.999f / params.getTmTolerance();
      runWeight = 0.999f / Math.max(1, params.getMaxRunLen());
      hairpinWeight = 0.999f / params.getHairpinInternalDG();
      dimerWeight = 0.999f / params.getSelfDimerInternalDG();
   }

   public abstract int design();

   public void setMessage(String m) { message = m; }
   public String getMessage() { return message; }
   public int getResultCode() { return resultCode; }
   public void setOffset(int o) { offset = o; }
   public void setMutantMode(boolean b) { itsSelectedMode = b; }
   public void setTarget(String t) { itsTargetSequence = t; }
   /** designs only the given target oligo */
   public void setSelectedMode(boolean b) { setMutantMode(b); }
   /**
    * Both selected-mode setters write the same private fields as setMutantMode and setTarget.
    */
   public void setTargetSequence(String t) { setTarget(t); }

   /** the candidate bases; the reverse complement for the antisense strand */
   protected String bases(int pos, int extra, boolean antisense)
   {
      // The end is clamped to the region, so pos 90 with minLength 18 in a region of 100 gives the
      // 10 bases 90 to 99 rather than an exception.
      String s = regionSequence.substring(pos, Math.min(regionLength, pos + minLength + extra));
      return antisense ? SequenceUtil.reverseComplement(s) : s;
   }

   /**
    * With a region of 100, minLength 18 and extra 7, starts 0 to 75 fit.
    */
   protected boolean fits(int pos, int extra) { return pos >= 0 && pos + minLength + extra <= regionLength; }

   protected void prepareMatrices()
   {
      // Fresh matrices clear earlier rejections and results, so this must run after regionLength
      // is set and before the evaluate steps.
      rejected = new boolean[regionLength][lengthRange];
      runLengths = new int[regionLength][lengthRange];
      hairpinBonds = new int[regionLength][lengthRange];
      dimerBonds = new int[regionLength][lengthRange];
      hairpinDg = new float[regionLength][lengthRange];
      dimerDg = new float[regionLength][lengthRange];
      // Tm values a subclass stored survive when the row count matches; fill reads a 0 as not yet
      // computed.
      if (meltingTemps == null || meltingTemps.length != regionLength) meltingTemps = new float[regionLength][lengthRange];
   }

   /** rejects candidates leaving the region or holding other than A, C, G, T */
   protected void screenCandidates()
   {
      // Allocates on first use so screening can run without an explicit prepareMatrices.
      if (rejected == null) prepareMatrices();
      for (int p = 0; p < regionLength; p++) {
         for (int e = 0; e < lengthRange; e++) {
            if (!fits(p, e)) {
               rejected[p][e] = true;
               continue;
            }
            for (char c : bases(p, e, false).toCharArray()) {
               // Any base for which idx is negative rejects the candidate; the loop keeps going
               // and raises no counter.
               if (MeltingCalculator.idx(c) < 0) rejected[p][e] = true;
            }
         }
      }
   }

   /** longest single-base run of each candidate */
   protected void evaluateRuns()
   {
      // Runs are stored for every fitting candidate, rejected ones included, and fill reads them
      // back.
      for (int p = 0; p < regionLength; p++)
         for (int e = 0; e < lengthRange; e++) if (fits(p, e)) runLengths[p][e] = longestRun(bases(p, e, false), 1);
   }

   /** longest run of a repeated unit of the given size, in units */
   protected static int longestRun(String s, int unit)
   {
      int best = 0;
      // Tries each of the unit frames and counts equal neighbouring units. ATATATG with unit 2
      // gives 3 in frame 0 (AT AT AT) and 2 in frame 1, so the result is 3; an empty string gives
      // 0.
      for (int start = 0; start < unit; start++) {
         int run = 0;
         for (int i = start; i + unit <= s.length(); i += unit) {
            run = i >= unit && s.regionMatches(i, s, i - unit, unit) ? run + 1 : 1;
            best = Math.max(best, run);
         }
      }
      return best;
   }

   /** rejects candidates with a GC content outside the limits */
   protected void evaluateComposition()
   {
      for (int p = 0; p < regionLength; p++) {
         for (int e = 0; e < lengthRange; e++) {
            if (!fits(p, e) || rejected[p][e]) continue;
            float gc = calcGcPercent(p, e);
            // The limits are inclusive: with 40 and 60, a 20-mer passes with 8 to 12 G or C and
            // fails with 7 (35%).
            if (gc < oligoParameters.getMinGCPer() || gc > oligoParameters.getMaxGCPer()) {
               rejected[p][e] = true;
               compositionFailCount++;
            }
         }
      }
   }

   /** rejects candidates with dinucleotide repeats longer than the run limit */
   protected void evaluateRepeats()
   {
      for (int p = 0; p < regionLength; p++) {
         for (int e = 0; e < lengthRange; e++) {
            // Counts units of two bases: with a limit of 4, ATATATATAT holds five AT units and is
            // rejected.
            if (fits(p, e) && !rejected[p][e] && longestRun(bases(p, e, false), 2) > oligoParameters.getMaxRunLen()) {
               rejected[p][e] = true;
               runFailCount++;
            }
         }
      }
   }

   /** the most stable hairpin and self dimer of each candidate (dG as positive values) */
   protected void evaluateStructures()
   {
      for (int p = 0; p < regionLength; p++) {
         for (int e = 0; e < lengthRange; e++) {
            // Skipped cells keep the 0 from allocation, which reads as no structure.
            if (!fits(p, e) || rejected[p][e]) continue;
            String s = bases(p, e, false);
            MeltingCalculator.Dimer h = calc.findHairpin(s, false), d = calc.findDimer(s, s, false);
            // dG is negated and floored at 0, so -5.2 kcal/mol is stored as 5.2 and a positive dG
            // as 0.
            hairpinDg[p][e] = h == null ? 0 : Math.max(0, -h.deltaG);
            hairpinBonds[p][e] = h == null ? 0 : h.getBonds();
            dimerDg[p][e] = d == null ? 0 : Math.max(0, -d.deltaG);
            dimerBonds[p][e] = d == null ? 0 : d.getBonds();
         }
      }
   }

   /** internal and 3' end structures of each candidate on both strands */
   protected void evaluate3EndStructures()
   {
      // Eight layers, indexed strand*4+k: k 0 to 3 are internal hairpin, 3' hairpin, internal
      // dimer and 3' dimer, and strand 1 (antisense, reverse complement) takes layers 4 to 7.
      // Unlike evaluateStructures, it does not skip rejected cells, and each call replaces the
      // previous arrays.
      float[][][] f = new float[8][regionLength][lengthRange];
      int[][][] b = new int[8][regionLength][lengthRange];
      for (int p = 0; p < regionLength; p++) {
         for (int e = 0; e < lengthRange; e++) {
            if (!fits(p, e)) continue;
            for (int strand = 0; strand < 2; strand++) {
               String s = bases(p, e, strand == 1);
               MeltingCalculator.Dimer[] all = {calc.findHairpin(s, false), calc.findHairpin(s, true),
                  calc.findDimer(s, s, false), calc.findDimer(s, s, true)};
               for (int k = 0; k < 4; k++) {
                  f[strand * 4 + k][p][e] = all[k] == null ? 0 : Math.max(0, -all[k].deltaG);
                  b[strand * 4 + k][p][e] = all[k] == null ? 0 : all[k].getBonds();
               }
            }
         }
      }
      senseHairpinDgIntr = f[0]; senseHairpinDg3End = f[1]; senseDimerDgIntr = f[2]; senseDimerDg3End = f[3];
      antisenseHairpinDgIntr = f[4]; antisenseHairpinDg3End = f[5]; antisenseDimerDgIntr = f[6]; antisenseDimerDg3End = f[7];
      senseHairpinBondIntr = b[0]; senseHairpinBond3End = b[1]; senseDimerBondIntr = b[2]; senseDimerBond3End = b[3];
      antisenseHairpinBondIntr = b[4]; antisenseHairpinBond3End = b[5]; antisenseDimerBondIntr = b[6]; antisenseDimerBond3End = b[7];
   }

   /** Tm of the region bases from..to (inclusive) */
   protected float calcTm(int from, int to) { return calc.calcTm(regionSequence.substring(from, Math.min(to + 1, regionLength))); }

   protected float calcGcPercent(int pos, int extra)
   {
      String s = bases(pos, extra, false);
      // An empty string gives 0 rather than dividing by zero.
      return s.isEmpty() ? 0 : 100f * MeltingCalculator.gcCount(s) / s.length();
   }

   /** sense oligo at pos: bases, 1-based start, Tm, GC, run length */
   protected void fillSenseOligo(int pos, int extra, Primer p)
   {
      fill(p, pos, extra, false);
      // Gives the 1-based sequence position: regionOffset 200 and pos 0 give 201.
      p.setStartPos(regionOffset + pos + 1);
   }

   /** antisense oligo at pos: reverse complement bases, start at its 5' end (the highest sequence position) */
   protected void fillAntisenseOligo(int pos, int extra, Primer p)
   {
      fill(p, pos, extra, true);
      // The antisense start is its last covered base: regionOffset 200, pos 0, minLength 18 and
      // extra 2 cover 201 to 220, so the start is 220.
      p.setStartPos(regionOffset + pos + minLength + extra);
   }

   private void fill(Primer p, int pos, int extra, boolean antisense)
   {
      p.setBases(bases(pos, extra, antisense));
      p.setType(antisense ? 1 : 0);
      p.setSeqNo(seqInfo == null ? 0 : seqInfo.getSeqNo());
      // A stored Tm is used unless the matrix is absent or holds 0; otherwise the Tm of region
      // bases pos to pos + length - 1 is computed.
      p.setTm(meltingTemps != null && meltingTemps[pos][extra] != 0 ? meltingTemps[pos][extra] : calcTm(pos, pos + minLength + extra - 1));
      p.setGCPer(calcGcPercent(pos, extra));
      // The matrix holds sense-strand runs, which also fit an antisense oligo since a reverse
      // complement keeps its run lengths.
      p.setRunLength(runLengths == null ? longestRun(p.getBases(), 1) : runLengths[pos][extra]);
      // The GC clamp is the count of G and C among the last five bases, or all bases if there are
      // fewer.
      p.setGCClamp(MeltingCalculator.gcCount(p.getBases().substring(Math.max(0, p.getLength() - 5))));
   }

   public String getRejectionSummary()
   {
      // Recomputed on each call from counters that are not reset here; the summary folds
      // preFilteredCount and outOfRangeCount into excluded.
      rejectedTotal = runFailCount + hairpinFailCount + dimerFailCount + tmLowCount + tmHighCount
         + preFilteredCount + outOfRangeCount + compositionFailCount;
      return "runs " + countFormat.format(runFailCount) + ", hairpins " + countFormat.format(hairpinFailCount)
         + ", dimers " + countFormat.format(dimerFailCount) + ", Tm low " + countFormat.format(tmLowCount)
         + ", Tm high " + countFormat.format(tmHighCount) + ", GC " + countFormat.format(compositionFailCount)
         + ", excluded " + countFormat.format(preFilteredCount + outOfRangeCount);
   }

   /** oligos overlapping regions the binding checker knows are excluded */
   protected class ExclusionMask
   {
      public void init(int length, int start, int lengthCount, int minLen)
      {
         // Without a binding checker, init does nothing and no candidate is excluded.
         if (bindingChecker != null) bindingChecker.setRange(length, start, lengthCount, minLen);
      }

      public boolean isExcluded(int pos, int extra) { return bindingChecker != null && bindingChecker.isBinding(pos, extra); }
   }
}
