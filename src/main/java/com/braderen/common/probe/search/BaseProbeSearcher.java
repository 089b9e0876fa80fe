package com.braderen.common.probe.search;

import com.braderen.common.general.data.DataSource;
import com.braderen.common.general.data.SeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.binding.BindingChecker;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.OligoPair;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.PrimerChecker;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;
import com.braderen.neat.data.NEATProbeParameters;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Base of the hybridising probe searchers: a work window (workSeq, starting at scanOffset in the
 * sequence) scanned by start and length index (length = minHybridLen + index). GC, Tm, duplex,
 * hairpin and dinucleotide tables are computed from the bases under the reaction conditions.
 */
public abstract class BaseProbeSearcher
{
   protected String name;
   protected String sequence;
   protected Snp snp;
   protected DataSource progress;
   protected OligoParameters baseParameters;
   protected ReactionConditions conditions;
   protected SeqInfo seqInfo;
   protected BindingChecker bindingChecker;
   protected PrimerChecker primerChecker;
   protected MeltingCalculator calc;
   protected Target target;
   protected String statusMessage = "";
   protected int status;

   protected int minHybridLen, maxHybridLen, hybridLenRange;
   protected String workSeq = "";
   protected int workLen, scanOffset, scanStartPos, scanEndPos, scanMode;
   protected float optimalTm, minGCPer, maxGCPer, maxDemerit = 4, tmWeight, runWeight, gcWeight, tempWeight;
   protected boolean limitResults = true;
   protected int maxResults = 100;
   protected TreeSet<OligoPair>[] candidatePairs = new TreeSet[] {new TreeSet<OligoPair>(), new TreeSet<OligoPair>()};
   protected int[][] runLengths;
   protected float[][] senseTm, senseScore, gcDiff, tempDiff, duplexDg, hairpinDg;
   protected boolean[][] excludedPositions;
   protected MaskChecker maskChecker = new MaskChecker();
   protected int rejectCount, rangeRejects, runRejects, gcContentRejects, tempRejects, tmHighRejects, tmLowRejects;

   protected NumberFormat numberFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
   protected NumberFormat countFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);

   /** name: the bases to search */
   public BaseProbeSearcher(String name, Snp snp, DataSource progress, OligoParameters params,
                            ReactionConditions conditions, SeqInfo seqInfo, BindingChecker checker)
   {
      this.name = name;
      this.sequence = name == null ? "" : name.toUpperCase();
      this.snp = snp;
      this.progress = progress;
      this.baseParameters = params;
      this.conditions = conditions;
      this.seqInfo = seqInfo;
      this.bindingChecker = checker;
      this.calc = new MeltingCalculator(conditions);
      this.target = new Target(seqInfo == null ? "" : seqInfo.getAccNo());
      if (checker != null) checker.setTarget(sequence);
      minHybridLen = params.getMinLength();
      maxHybridLen = Math.max(minHybridLen, params.getMaxLength());
      hybridLenRange = maxHybridLen - minHybridLen + 1;
   }

   public void setStatusMessage(String m) { statusMessage = m; }
   public String getStatusMessage() { return statusMessage; }
   public int getStatus() { return status; }

   /** 0 when sense probes are output, 1 for antisense */
   public int getStrandType() { return baseParameters.isOutputSenseProbe() ? 0 : 1; }

   /** weights from the parameters (the NEAT probe parameters keep their Tm in getTm, their GC% range in getGCPerMin/Max), no candidates, no rejects */
   protected void initSearch()
   {
      status = 0;
      optimalTm = baseParameters instanceof NEATProbeParameters neat ? neat.getTm() : baseParameters.getIdealTm();
      minGCPer = baseParameters instanceof NEATProbeParameters neat ? neat.getGCPerMin() : baseParameters.getMinGCPer();
      maxGCPer = baseParameters instanceof NEATProbeParameters neat ? neat.getGCPerMax() : baseParameters.getMaxGCPer();
      tmWeight = 0.999f / baseParameters.getTmTolerance();
      runWeight = 0.999f / Math.max(1, baseParameters.getMaxRunLen());
      gcWeight = 0.999f / Math.max(1, (maxGCPer - minGCPer) / 2);
      tempWeight = 0.999f / Math.max(1, baseParameters.getHairpinInternalDG());
      candidatePairs[0].clear();
      candidatePairs[1].clear();
      rejectCount = rangeRejects = runRejects = gcContentRejects = tempRejects = tmHighRejects = tmLowRejects = 0;
   }

   protected void allocateArrays()
   {
      runLengths = new int[workLen][hybridLenRange];
      senseTm = new float[workLen][hybridLenRange];
      senseScore = new float[workLen][hybridLenRange];
      gcDiff = new float[workLen][hybridLenRange];
      tempDiff = new float[workLen][hybridLenRange];
      duplexDg = new float[workLen][hybridLenRange];
      hairpinDg = new float[workLen][hybridLenRange];
      excludedPositions = new boolean[workLen][hybridLenRange];
   }

   protected boolean fits(int pos, int len) { return pos >= 0 && pos + minHybridLen + len <= workLen; }

   protected String bases(int pos, int len) { return workSeq.substring(pos, pos + minHybridLen + len); }

   /** distance of each candidate's GC content from the middle of the allowed range; out of range candidates are excluded */
   protected void calculateGcContent()
   {
      float mid = (minGCPer + maxGCPer) / 2;
      for (int p = 0; p < workLen; p++) {
         for (int l = 0; l < hybridLenRange && fits(p, l); l++) {
            float gc = getGcPercent(p, l);
            gcDiff[p][l] = Math.abs(gc - mid);
            for (char c : bases(p, l).toCharArray()) if (MeltingCalculator.idx(c) < 0) excludedPositions[p][l] = true;
         }
      }
   }

   /** Tm of each candidate */
   protected void calculateTmValues()
   {
      for (int p = 0; p < workLen; p++)
         for (int l = 0; l < hybridLenRange && fits(p, l); l++) senseTm[p][l] = calculateTm(p, p + minHybridLen + l - 1);
   }

   /** dG (positive) of each candidate's most stable self duplex */
   protected void calculateDuplex()
   {
      for (int p = 0; p < workLen; p++) {
         for (int l = 0; l < hybridLenRange && fits(p, l); l++) {
            String s = bases(p, l);
            MeltingCalculator.Dimer d = calc.findDimer(s, s, false);
            duplexDg[p][l] = d == null ? 0 : Math.max(0, -d.deltaG);
         }
      }
   }

   /** dG (positive) of each candidate's most stable hairpin; it and the duplex make the structure term */
   protected void calculateHairpin()
   {
      for (int p = 0; p < workLen; p++) {
         for (int l = 0; l < hybridLenRange && fits(p, l); l++) {
            MeltingCalculator.Dimer h = calc.findHairpin(bases(p, l), false);
            hairpinDg[p][l] = h == null ? 0 : Math.max(0, -h.deltaG);
            tempDiff[p][l] = Math.max(hairpinDg[p][l], duplexDg[p][l] * baseParameters.getHairpinInternalDG() / baseParameters.getSelfDimerInternalDG());
         }
      }
   }

   /** longest run of one base or of a repeated dinucleotide in each candidate */
   protected void calculateDinucleotide()
   {
      for (int p = 0; p < workLen; p++) {
         for (int l = 0; l < hybridLenRange && fits(p, l); l++) {
            String s = bases(p, l);
            int best = 0;
            for (int unit = 1; unit <= 2; unit++) {
               for (int start = 0; start < unit; start++) {
                  int run = 0;
                  for (int i = start; i + unit <= s.length(); i += unit) {
                     run = i >= unit && s.regionMatches(i, s, i - unit, unit) ? run + 1 : 1;
                     best = Math.max(best, run);
                  }
               }
            }
            runLengths[p][l] = best;
         }
      }
   }

   /** Tm of the work bases from..to (inclusive), at the probe concentration of the conditions */
   protected float calculateTm(int from, int to) { return calc.calcProbeTm(workSeq.substring(Math.max(0, from), Math.min(to + 1, workLen))); }

   protected float getGcPercent(int pos, int len)
   {
      String s = bases(pos, len);
      return s.isEmpty() ? 0 : 100f * MeltingCalculator.gcCount(s) / s.length();
   }

   /** |dG| of the most stable duplex of the two probes */
   protected float calculateCrossDimerDg(String a, String b) { return -calc.calcDimerDG(a, b); }

   public static String reverseComplement(String s) { return SequenceUtil.reverseComplement(s); }

   public static char complement(char c) { return SequenceUtil.complement(c); }

   /** properties of the probe at pos in the work window (1-based start in the sequence) */
   protected void fillProbe(int pos, int len, Primer p)
   {
      p.setBases(bases(pos, len));
      p.setStartPos(scanOffset + pos + 1);
      p.setTm(senseTm[pos][len]);
      p.setGCPer(getGcPercent(pos, len));
      p.setRunLength(runLengths[pos][len]);
      p.setHPDgIntr(-hairpinDg[pos][len]);
      p.setDimerDgIntr(-duplexDg[pos][len]);
      float d = senseScore[pos][len];
      p.setDemerit(d);
      p.setRating(Math.max(0, (float) (100 * (1 - Math.sqrt(d / maxDemerit)))));
   }

   /** no pair found: the reasons go to the status message */
   protected void finishSearch()
   {
      if (candidatePairs[getStrandType()].isEmpty()) {
         setStatusMessage(getFailureMessage("probe pair"));
         status = 1;
      }
   }

   protected String getFailureMessage(String what)
   {
      String details = getRejectDetails();
      return " No " + what + " found: " + countFormat.format(rejectCount) + " rejected (" + details + " )";
   }

   protected String getRejectDetails()
   {
      rejectCount = rangeRejects + runRejects + gcContentRejects + tempRejects + tmHighRejects + tmLowRejects;
      StringBuilder b = new StringBuilder();
      int[] n = {runRejects, gcContentRejects, tempRejects, tmHighRejects, tmLowRejects};
      String[] t = {" Runs: ", " GC%: ", " Structure: ", " Tm high: ", " Tm low: "};
      for (int i = 0; i < n.length; i++) if (n[i] > 0) b.append(t[i]).append(countFormat.format(n[i]));
      return b.toString();
   }

   /** the searched sequence: name and bases */
   public class Target
   {
      private final String itsName;

      Target(String name) { itsName = name; }

      /** the bases in upper case, as searched */
      public void prepare() { sequence = sequence.toUpperCase(); }

      public int getLength() { return sequence.length(); }

      public String getName() { return itsName; }
   }

   /** window positions the binding checker excludes */
   public class MaskChecker
   {
      public void init(int length, int start, int lengthCount, int minLen)
      {
         if (bindingChecker != null) bindingChecker.setRange(length, start, lengthCount, minLen);
      }

      public boolean isMasked(int pos, int len) { return bindingChecker != null && bindingChecker.isBinding(pos, len); }
   }
}
