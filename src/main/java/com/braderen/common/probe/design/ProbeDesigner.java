/*
 * Provides what every probe designer shares and leaves the window choice, scoring and collecting
 * to subclasses. The constructor takes the SNP position and the length range from its inputs.
 * beginSearch resets mode, messages and status, and prepareSearch derives the scoring weights
 * before calling the subclass's array setup. The compute methods then fill tables indexed by start
 * and length variant over the window, and fillSense or fillAntisense turns one cell into a Primer
 * rated 0 to 100. computeRunLengths sets searchLength, which the other table builders size by, so
 * it runs first; computeBondCounts reads the hairpins and dimers found before it.
 */
package com.braderen.common.probe.design;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.msa.engine.DefaultSearchEngine;
import com.braderen.common.msa.engine.OligoSearchEngine;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoCandidate;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.ProbeParameters;
import com.braderen.common.sequence.data.SeqFeature;
import com.braderen.common.snp.data.Snp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Base of the probe designers: a search window (searchSequence, starting at rangeOffset in the
 * full sequence) scanned for candidates by start (pos) and length variant (length = minLength +
 * variant). Runs, 3' ends, hairpins, dimers (positive dG, kcal/mol) and Tm are computed from the
 * bases under the reaction conditions.
 */
public abstract class ProbeDesigner
{
   protected String fullSequence;
   protected Snp snp;
   protected DataSource progress;
   protected OligoParameters oligoParameters;
   protected ReactionConditions conditions;
   protected SeqInfo sequenceInfo;
   protected BindingChecker bindingChecker;
   protected MeltingCalculator calc;
   protected OligoSearchEngine engine = new DefaultSearchEngine();
   protected String preparedSequence = "";
   protected Object matchSettings;
   protected String oligoName = "Probe";
   /**
    * Collects the texts passed to addMessage; beginSearch clears it.
    */
   protected List messages = new ArrayList();
   protected int status;

   protected int searchMode, rangeStart, rangeEnd, rangeOffset, searchLength;
   protected String searchSequence = "";
   protected int minLength, maxLength, lengthVariants;
   protected int maxCandidates = 100;
   protected boolean limitCandidates = true;
   /** the SNP or mutation of the target, at 1-based mutationPos */
   protected SeqFeature variant = new SeqFeature();
   /**
    * Integer.MAX_VALUE stands for no SNP; getProbeSearchLocation tests for exactly this value.
    */
   protected int mutationPos = Integer.MAX_VALUE;

   /**
    * Index 0 holds sense candidates and index 1 antisense, matching getOligoType. As TreeSets with
    * natural order they keep candidates sorted by OligoCandidate's compareTo and drop any that
    * compare equal.
    */
   protected TreeSet<OligoCandidate>[] candidateQueues = new TreeSet[] {new TreeSet<OligoCandidate>(), new TreeSet<OligoCandidate>()};
   protected float[][] demerits, tms, hairpinDg, dimerDg;
   /**
    * Indexed by start and length variant; cells of candidates that run past the window keep 0.
    */
   protected int[][] runLengths, hairpinBonds, dimerBonds;
   protected boolean[][] endRejected;
   private MeltingCalculator.Dimer[][] itsHairpins, itsDimers;
   protected PositionFilter positionFilter = new PositionFilter();

   /**
    * maxDemerit is the demerit at which the rating reaches 0.
    */
   protected float maxDemerit = 4, optimalTm, tmWeight, runWeight, hairpinWeight, dimerWeight;
   protected float centerWeight, probWeight, secondaryWeight;
   protected int runRejects, hairpinRejects, dimerRejects, endRejects, centerRejects, specificityRejects;
   protected int tmHighCount, tmLowCount, rejectedCount;

   /**
    * English symbols keep the decimal point a dot under any default locale, so 3.14159 prints as
    * 3.14.
    */
   protected DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
   /**
    * An integer format with English grouping, so 1234 prints as 1,234.
    */
   protected NumberFormat countFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);

   public ProbeDesigner(String sequence, Snp snp, DataSource progress, OligoParameters params,
                        ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker)
   {
      // A null sequence becomes empty and the rest is upper-cased, so base comparisons such as the
      // run count need not care about case.
      this.fullSequence = sequence == null ? "" : sequence.toUpperCase();
      this.snp = snp;
      this.progress = progress;
      this.oligoParameters = params;
      this.conditions = conditions;
      this.sequenceInfo = seqInfo;
      this.bindingChecker = checker;
      this.calc = new MeltingCalculator(conditions);
      // The checker is given the upper-cased string, the same one held in fullSequence.
      if (checker != null) checker.setTarget(fullSequence);
      // Without an SNP, or at a location of 0 or less, mutationPos stays at Integer.MAX_VALUE and
      // the target counts as having no SNP.
      if (snp != null && snp.getSNPLocation() > 0) {
         mutationPos = snp.getSNPLocation();
         variant.setStartPos(mutationPos);
         variant.setMutantString(snp.getBases());
      }
      setLengths();
   }

   private void setLengths()
   {
      minLength = oligoParameters.getMinLength();
      // A maximum below the minimum is raised to it, so there is always at least one variant. For
      // example, min 20 and max 18 gives one length, and min 18 and max 25 gives 8.
      maxLength = Math.max(minLength, oligoParameters.getMaxLength());
      lengthVariants = maxLength - minLength + 1;
   }

   /** search window 0 full sequence, 2 from the start, 3 next to the SNP, 4 centred on it */
   public int getProbeSearchLocation()
   {
      // Parameters that are not probe parameters fall back to the general oligo search location.
      // Probe parameters keep one location for expression probes and one for SNP probes, chosen by
      // whether mutationPos was set.
      ProbeParameters p = oligoParameters instanceof ProbeParameters ? (ProbeParameters) oligoParameters : null;
      if (p == null) return oligoParameters.getSearchLocation();
      return mutationPos == Integer.MAX_VALUE ? p.getExpProbeSearchLocation() : p.getSNPProbeSearchLocation();
   }

   public abstract int runSearch();
   protected abstract int computeSearchRange();
   protected abstract void initSearchArrays();
   protected abstract float scoreCandidate(int pos, int variant);
   protected abstract int collectCandidates();

   public void addMessage(String m) { messages.add(m); }
   /**
    * Returns the list itself, so callers see later additions and clears.
    */
   public List getMessages() { return messages; }
   public int getStatus() { return status; }

   /** 0 when sense probes are designed, 1 for antisense */
   public int getOligoType() { return oligoParameters.isOutputSenseProbe() ? 0 : 1; }

   /** first step of a search: mode and lengths from the parameters, no messages */
   protected void beginSearch()
   {
      searchMode = getProbeSearchLocation();
      rangeEnd = fullSequence.length(); // the whole sequence unless the mode narrows the window
      // The lengths are read again so that parameter changes made after construction take effect.
      setLengths();
      messages.clear();
      status = 0;
   }

   /** after the window is set: weights and arrays */
   protected void prepareSearch()
   {
      optimalTm = oligoParameters.getIdealTm();
      // Each weight is 0.999 divided by its limit; for example, a Tm tolerance of 5 gives 0.1998.
      // Only the run limit is floored at 1, so a tolerance or dG limit of 0 gives an infinite
      // weight, since float division does not throw.
      tmWeight = 0.999f / oligoParameters.getTmTolerance();
      runWeight = 0.999f / Math.max(1, oligoParameters.getMaxRunLen());
      hairpinWeight = 0.999f / oligoParameters.getHairpinInternalDG();
      dimerWeight = 0.999f / oligoParameters.getSelfDimerInternalDG();
      // Called last, so an override already sees the weights set.
      initSearchArrays();
   }

   public void resetCounters()
   {
      // beginSearch does not call this, so the counts add up across searches unless it runs in
      // between.
      runRejects = hairpinRejects = dimerRejects = endRejects = centerRejects = specificityRejects = 0;
      tmHighCount = tmLowCount = rejectedCount = 0;
   }

   /**
    * For example, with a window of 30, minLength 20 and variant 2 (22 bases), starts 0 to 8 fit. A
    * larger v only needs more room, so once a variant fails at a start every longer one fails too,
    * which lets the table loops stop at the first misfit.
    */
   protected boolean fits(int pos, int v) { return pos >= 0 && pos + minLength + v <= searchLength; }

   /**
    * The end is clamped to the window, so an overhanging candidate yields fewer than minLength + v
    * bases instead of an exception, as long as pos lies inside the window.
    */
   protected String bases(int pos, int v) { return searchSequence.substring(pos, Math.min(searchLength, pos + minLength + v)); }

   /** candidates outside the window or over excluded positions */
   protected boolean isSkipped(int pos, int v) { return !fits(pos, v) || positionFilter.isExcluded(pos, v); }

   protected void computeRunLengths()
   {
      // searchLength is taken from the current window here, so this runs before the other table
      // builders, which size their tables by it and test fits against it.
      searchLength = searchSequence.length();
      runLengths = new int[searchLength][lengthVariants];
      for (int p = 0; p < searchLength; p++) {
         for (int v = 0; v < lengthVariants && fits(p, v); v++) {
            String s = bases(p, v);
            int run = 0, best = 0;
            for (int i = 0; i < s.length(); i++) {
               // A base equal to the previous one extends the run, and any other base starts a new
               // run of 1; for example, AACCCG gives best 3.
               run = i > 0 && s.charAt(i) == s.charAt(i - 1) ? run + 1 : 1;
               best = Math.max(best, run);
            }
            runLengths[p][v] = best;
         }
      }
   }

   /** rejects candidates whose 3' end pentamer is more stable than the 3' end limit */
   protected void computeEndFlags()
   {
      // The stability is negated before the comparison. A value of -9.5 against a 3' end limit of
      // 9 gives 9.5 > 9 and is rejected, while a value equal to the limit passes.
      endRejected = new boolean[searchLength][lengthVariants];
      for (int p = 0; p < searchLength; p++)
         for (int v = 0; v < lengthVariants && fits(p, v); v++)
            endRejected[p][v] = -calc.calcEndStability(bases(p, v)) > oligoParameters.get3EndDGlimit();
   }

   protected void computeHairpins()
   {
      itsHairpins = new MeltingCalculator.Dimer[searchLength][lengthVariants];
      hairpinDg = new float[searchLength][lengthVariants];
      for (int p = 0; p < searchLength; p++) {
         for (int v = 0; v < lengthVariants && fits(p, v); v++) {
            itsHairpins[p][v] = calc.findHairpin(bases(p, v), false);
            // A missing hairpin counts as 0. The dG is stored positive and an unstable positive dG
            // is clamped to 0, so -3.2 becomes 3.2 and +1.1 becomes 0.
            hairpinDg[p][v] = itsHairpins[p][v] == null ? 0 : Math.max(0, -itsHairpins[p][v].deltaG);
         }
      }
   }

   protected void computeDimers()
   {
      itsDimers = new MeltingCalculator.Dimer[searchLength][lengthVariants];
      dimerDg = new float[searchLength][lengthVariants];
      for (int p = 0; p < searchLength; p++) {
         for (int v = 0; v < lengthVariants && fits(p, v); v++) {
            String s = bases(p, v);
            // The candidate is paired with itself to give its self-dimer, whose dG is stored
            // positive and clamped like the hairpin's.
            itsDimers[p][v] = calc.findDimer(s, s, false);
            dimerDg[p][v] = itsDimers[p][v] == null ? 0 : Math.max(0, -itsDimers[p][v].deltaG);
         }
      }
   }

   /** bonds of the hairpins and dimers found */
   protected void computeBondCounts()
   {
      hairpinBonds = new int[searchLength][lengthVariants];
      dimerBonds = new int[searchLength][lengthVariants];
      for (int p = 0; p < searchLength; p++) {
         // Unlike the other builders this visits every cell without fits; cells with no hairpin or
         // dimer, overhanging ones included, keep 0. itsHairpins and itsDimers must come from the
         // same window so that their sizes match these tables.
         for (int v = 0; v < lengthVariants; v++) {
            if (itsHairpins != null && itsHairpins[p][v] != null) hairpinBonds[p][v] = itsHairpins[p][v].getBonds();
            if (itsDimers != null && itsDimers[p][v] != null) dimerBonds[p][v] = itsDimers[p][v].getBonds();
         }
      }
   }

   /** Tm of the window bases from..to (inclusive), a probe's: at the probe concentration of the conditions */
   protected float computeTm(int from, int to) { return calc.calcProbeTm(searchSequence.substring(from, Math.min(to + 1, searchLength))); }

   protected float computeGcPercent(int pos, int v)
   {
      String s = bases(pos, v);
      // The GC share of the bases as a percentage, so ACGT gives 2 of 4, which is 50. An empty
      // stretch gives 0 instead of dividing by zero.
      return s.isEmpty() ? 0 : 100f * MeltingCalculator.gcCount(s) / s.length();
   }

   /** the antisense candidate at a site has the Tm, runs, hairpin and dimer energies of the sense one */
   protected float scoreReverse(int pos, int v) { return scoreCandidate(pos, v); }

   /** reports when no candidate of the designed strand passed */
   protected void processCandidates()
   {
      // Only the queue of the strand being output is checked, so candidates of the other strand do
      // not count; status 1 marks the failure.
      if (candidateQueues[getOligoType()].isEmpty()) {
         addMessage(" No " + oligoName + " found: " + getRejectionSummary());
         status = 1;
      }
   }

   /** properties of the sense candidate, rated by its demerit */
   protected void fillSense(int pos, int v, Primer p) { fill(pos, v, p, false); }

   /** properties of the antisense candidate (reverse complement bases) */
   protected void fillAntisense(int pos, int v, Primer p) { fill(pos, v, p, true); }

   private void fill(int pos, int v, Primer p, boolean antisense)
   {
      String s = bases(pos, v);
      // Antisense takes the reverse complement of the same window bases and type 1, the index
      // getOligoType gives antisense, so fill and the queues agree.
      p.setBases(antisense ? SequenceUtil.reverseComplement(s) : s);
      p.setType(antisense ? 1 : 0);
      // Without sequence info the sequence number is 0.
      p.setSeqNo(sequenceInfo == null ? 0 : sequenceInfo.getSeqNo());
      // A precomputed Tm is used unless the table is absent or the cell holds 0. In that case the
      // Tm is recomputed over pos to pos + minLength + v - 1, which includes the candidate's last
      // base, so a real Tm of exactly 0 is also recomputed.
      p.setTm(tms != null && tms[pos][v] != 0 ? tms[pos][v] : computeTm(pos, pos + minLength + v - 1));
      p.setGCPer(computeGcPercent(pos, v));
      // runLengths, hairpinDg and dimerDg must already be built for this window, as they are read
      // without a null check.
      p.setRunLength(runLengths[pos][v]);
      // The tables hold positive energies, and the primer gets them negated back to signed dG.
      p.setHPDgIntr(-hairpinDg[pos][v]);
      p.setDimerDgIntr(-dimerDg[pos][v]);
      // Bond counts are set only after computeBondCounts has run; otherwise the primer keeps the
      // bond values it had.
      if (hairpinBonds != null) {
         p.setHPBondIntr(hairpinBonds[pos][v]);
         p.setDimerBondIntr(dimerBonds[pos][v]);
      }
      float d = demerits != null ? demerits[pos][v] : 0;
      p.setDemerit(d);
      // The rating falls with the square root of demerit over maxDemerit. With maxDemerit 4,
      // demerit 0 gives 100, 1 gives 50 and 4 gives 0, and anything above 4 is clamped to 0.
      p.setRating(Math.max(0, (float) (100.0 * (1.0 - Math.sqrt(d / maxDemerit)))));
   }

   public String getRejectionSummary()
   {
      // Also stores the total of all eight counters in rejectedCount, while the returned text
      // lists them one by one.
      rejectedCount = runRejects + hairpinRejects + dimerRejects + endRejects + centerRejects + specificityRejects + tmHighCount + tmLowCount;
      return "runs " + countFormat.format(runRejects) + ", hairpins " + countFormat.format(hairpinRejects)
         + ", dimers " + countFormat.format(dimerRejects) + ", 3' end " + countFormat.format(endRejects)
         + ", position " + countFormat.format(centerRejects) + ", specificity " + countFormat.format(specificityRejects)
         + ", Tm high " + countFormat.format(tmHighCount) + ", Tm low " + countFormat.format(tmLowCount);
   }

   /** positions the binding checker excludes */
   protected class PositionFilter
   {
      /**
       * Passes the window size, start, variant count and minimum length to the checker; without a
       * checker it does nothing.
       */
      public void init(int length, int start, int variants, int minLen)
      {
         if (bindingChecker != null) bindingChecker.setRange(length, start, variants, minLen);
      }

      /**
       * Without a checker no position is excluded.
       */
      public boolean isExcluded(int pos, int v) { return bindingChecker != null && bindingChecker.isBinding(pos, v); }
   }
}
