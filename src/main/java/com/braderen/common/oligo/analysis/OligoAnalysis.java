/*
 * Holds the per-candidate tables that a primer or probe search fills and reads for one selected
 * sequence. A candidate is addressed by a start index b into itsBaseSeq and a length index l,
 * giving a length of itsMinLen + l, and fits and bases map that pair onto a span. The table
 * builders depend on each other in order: TranslateBaseToNumeric before setAmbiguousBaseArray,
 * which must come before findInternalHairpinsAndDimers (also run by findAllHairpinsAndDimers), and
 * findRuns before the property setters. Subclasses turn table entries into Primer objects with
 * setSenseProperties or setAntiSenseProperties and report rejects by reason with genSearchErrStr.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.general.data.SearchProgressModel;
import com.braderen.common.general.data.SelectedSeqInfo;
import com.braderen.common.general.utility.SequenceUtil;
import com.braderen.common.oligo.calc.MeltingCalculator;
import com.braderen.common.oligo.control.AvoidRegions;
import com.braderen.common.oligo.data.OligoParameters;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.oligo.data.TPrimer;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.snp.data.Snp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.TreeSet;

/**
 * Base of the oligo analyses on a selected sequence. The searched part (itsBaseSeq, starting at
 * itsSubStringOffset) is scanned by start and length index (length = itsMinLen + index); the
 * tables hold runs, ambiguous bases, hairpin and dimer dG (positive, kcal/mol) and bonds.
 */
public abstract class OligoAnalysis
{
   protected String itsAccessionNo;
   protected Snp itsSnp;
   protected SearchProgressModel itsSearchPrgModel;
   protected OligoParameters itsParameters;
   protected ReactionConditions itsConditions;
   protected SelectedSeqInfo itsSelectedSeqInfo;
   protected AvoidRegions itsAvoidRegions;
   protected MeltingCalculator itsCalc;
   protected String itsOligoName = "Oligo";
   protected String itsErrorMsg = "";
   protected int itsNumErrorMsgs;

   /**
    * itsBaseSeq, empty until assigned, is the searched part; itsSubStringOffset counts the bases
    * before it and turns table indexes into 1-based sequence positions.
    */
   protected String itsOrigSeq, itsBaseSeq = "";
   protected int itsSubStringOffset, itsSeqLen, itsSenseStartPos, itsSenseEndPos, itsAntiSenseStartPos;
   protected int itsMinLen, itsMaxLen, itsNumOligoLengths, itsOligoSearchLocation, itsMaxBasesFromEnd;
   protected float itsIdealTm, itsTmWt, itsRunLenWt, itsHairpinWt, itsSelfDimerWt, its3EndHairpinWt, itsSelf3EndDimerWt, itsPosWt;

   protected TreeSet<TPrimer>[] itsOligoSetArray = new TreeSet[] {new TreeSet<TPrimer>(), new TreeSet<TPrimer>()};
   /**
    * Tables indexed [start][length index]; the dG tables hold positive magnitudes, and 0 where no
    * stable structure was found or the candidate was skipped.
    */
   protected float[][] itsTm, itsHpinDG, itsDimerDG;
   protected int[][] itsRunLen, itsHpinLen, itsDimerLen;
   protected boolean[][] itsHasAmbiguousBase;
   /**
    * Sense rows are indexed by start b, antisense rows by b - itsAntiSenseStartPos.
    */
   protected float[][] itsSenseHPInternalDG, itsSenseHP3EndDG, itsSenseDimerInternalDG, itsSenseDimer3EndDG;
   protected float[][] itsAntiSenseHPInternalDG, itsAntiSenseHP3EndDG, itsAntiSenseDimerInternalDG, itsAntiSenseDimer3EndDG;
   protected int[][] itsSenseHPInternalBond, itsSenseHP3EndBond, itsSenseDimerInternalBond, itsSenseDimer3EndBond;
   protected int[][] itsAntiSenseHPInternalBond, itsAntiSenseHP3EndBond, itsAntiSenseDimerInternalBond, itsAntiSenseDimer3EndBond;
   /** the searched bases as numbers 0-3 (A, C, G, T), -1 for others */
   protected int[] itsNumericSeq;
   /** cumulative nearest-neighbour dH (kcal/mol) and dS (cal/K mol) along itsBaseSeq */
   protected double[] itsCumDH, itsCumDS;

   /**
    * Reject counters, cleared by zeroTheFailureCount and summed into itsRejectedOligos by
    * genSearchErrStr.
    */
   protected int itsFailedRun, itsFailedHpin, itsFailedDimer, itsFailedLoTm, itsFailedHiTm, itsFailedAmbig, itsFailedPos;
   protected int itsRejectedOligos;

   /**
    * Fixed English symbols keep '.' as the decimal point and ',' as grouping in report text,
    * whatever the default locale.
    */
   protected DecimalFormat itsTwoDecimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
   protected NumberFormat itsIntegerFormat = NumberFormat.getIntegerInstance(Locale.ENGLISH);

   public OligoAnalysis(String accessionNo, Snp snp, SearchProgressModel progress, OligoParameters params,
                        ReactionConditions conditions, SelectedSeqInfo seqInfo, AvoidRegions avoid)
   {
      itsAccessionNo = accessionNo;
      itsSnp = snp;
      itsSearchPrgModel = progress;
      itsParameters = params;
      itsConditions = conditions;
      itsSelectedSeqInfo = seqInfo;
      itsAvoidRegions = avoid;
      // A separate calculator built from the same conditions does all the structure and Tm work of
      // this class.
      itsCalc = new MeltingCalculator(conditions);
      itsOrigSeq = seqInfo.getSequence().toUpperCase();
      itsMinLen = params.getMinLength();
      // The max length is raised to the min length when set lower, so itsNumOligoLengths is at
      // least 1; min 18 and max 25 give 8 lengths, index 0 to 7.
      itsMaxLen = Math.max(itsMinLen, params.getMaxLength());
      itsNumOligoLengths = itsMaxLen - itsMinLen + 1;
      itsOligoSearchLocation = params.getSearchLocation();
      itsMaxBasesFromEnd = Math.max(1, params.getMaxBasesFromEnd());
      itsIdealTm = params.getIdealTm();
      // Each weight divides 0.999 by its limit, so a value exactly at the limit scores 0.999; a Tm
      // tolerance of 5 gives 0.1998 per degree. The run-length weight uses a limit of at least 1.
      itsTmWt = 0.999f / params.getTmTolerance();
      itsRunLenWt = 0.999f / Math.max(1, params.getMaxRunLen());
      itsHairpinWt = 0.999f / params.getHairpinInternalDG();
      itsSelfDimerWt = 0.999f / params.getSelfDimerInternalDG();
   }

   public void setErrorMsg(String m) { itsErrorMsg = m; }
   public String getErrorMsg() { return itsErrorMsg; }

   protected void zeroTheFailureCount()
   {
      itsFailedRun = itsFailedHpin = itsFailedDimer = itsFailedLoTm = itsFailedHiTm = itsFailedAmbig = itsFailedPos = 0;
      itsRejectedOligos = 0;
   }

   /**
    * True when the candidate ends inside itsSeqLen; with itsSeqLen 30, itsMinLen 18 and b 10, l 2
    * fits (10+18+2 = 30) and l 3 does not. Once one length fails, no longer one fits, so loops
    * stop at the first false.
    */
   protected boolean fits(int b, int l) { return b >= 0 && b + itsMinLen + l <= itsSeqLen; }

   /**
    * Assumes fits(b, l); otherwise substring throws.
    */
   protected String bases(int b, int l) { return itsBaseSeq.substring(b, b + itsMinLen + l); }

   /** the searched bases as numbers */
   protected void TranslateBaseToNumeric()
   {
      // Any base outside A, C, G, T (or U) becomes -1, which setAmbiguousBaseArray treats as
      // ambiguous.
      itsNumericSeq = new int[itsSeqLen];
      for (int i = 0; i < itsSeqLen; i++) itsNumericSeq[i] = MeltingCalculator.idx(itsBaseSeq.charAt(i));
   }

   /** running sums of the stack dH and dS, so the sums of any oligo are a difference */
   protected void calcCumulativeDHandDS()
   {
      // Entry i sums the stacks over bases 0..i, so entry 0 stays 0 and the stacks inside bases
      // b..e sum to cum[e] - cum[b]; a stack with a non-ACGT base adds 0.
      itsCumDH = new double[itsSeqLen];
      itsCumDS = new double[itsSeqLen];
      for (int i = 1; i < itsSeqLen; i++) {
         double[] hs = MeltingCalculator.stack(itsBaseSeq.charAt(i - 1), itsBaseSeq.charAt(i));
         itsCumDH[i] = itsCumDH[i - 1] + hs[0];
         itsCumDS[i] = itsCumDS[i - 1] + hs[1];
      }
   }

   /** Tm of the searched bases from..to (inclusive) */
   protected float calcTm(int from, int to) { return itsCalc.calcTm(itsBaseSeq.substring(from, Math.min(to + 1, itsSeqLen))); }

   /**
    * A zero-length span gives 0 instead of dividing by zero.
    */
   protected float calcGCPercent(int b, int l)
   {
      String s = bases(b, l);
      return s.isEmpty() ? 0 : 100f * MeltingCalculator.gcCount(s) / s.length();
   }

   /** longest single-base run of each candidate */
   protected void findRuns()
   {
      // Candidates that do not fit keep 0.
      itsRunLen = new int[itsSeqLen][itsNumOligoLengths];
      for (int b = 0; b < itsSeqLen; b++) {
         for (int l = 0; l < itsNumOligoLengths && fits(b, l); l++) {
            int run = 0, best = 0;
            for (int i = b; i < b + itsMinLen + l; i++) {
               // The run restarts at 1 on each base that differs from the one before; AAAT gives
               // runs 1, 2, 3, 1 and a best of 3.
               run = i > b && itsBaseSeq.charAt(i) == itsBaseSeq.charAt(i - 1) ? run + 1 : 1;
               best = Math.max(best, run);
            }
            itsRunLen[b][l] = best;
         }
      }
   }

   /** marks candidates holding other than A, C, G, T */
   protected void setAmbiguousBaseArray()
   {
      // Unlike the other tables, every entry is set: out-of-range candidates are marked ambiguous,
      // so the structure scan skips them.
      itsHasAmbiguousBase = new boolean[itsSeqLen][itsNumOligoLengths];
      for (int b = 0; b < itsSeqLen; b++)
         for (int l = 0; l < itsNumOligoLengths; l++) {
            boolean amb = !fits(b, l);
            for (int i = b; !amb && i < b + itsMinLen + l; i++) amb = itsNumericSeq[i] < 0;
            itsHasAmbiguousBase[b][l] = amb;
         }
   }

   /** the most stable hairpin and self dimer of each candidate */
   protected void findInternalHairpinsAndDimers()
   {
      // Needs setAmbiguousBaseArray first; ambiguous or non-fitting candidates keep 0 dG and 0
      // bonds.
      itsHpinDG = new float[itsSeqLen][itsNumOligoLengths];
      itsDimerDG = new float[itsSeqLen][itsNumOligoLengths];
      itsHpinLen = new int[itsSeqLen][itsNumOligoLengths];
      itsDimerLen = new int[itsSeqLen][itsNumOligoLengths];
      for (int b = 0; b < itsSeqLen; b++) {
         for (int l = 0; l < itsNumOligoLengths && fits(b, l); l++) {
            if (itsHasAmbiguousBase[b][l]) continue;
            String s = bases(b, l);
            // Both structures are searched anywhere in the oligo, not just at the 3' end, and the
            // dimer pairs the oligo with a copy of itself.
            MeltingCalculator.Dimer h = itsCalc.findHairpin(s, false), d = itsCalc.findDimer(s, s, false);
            // The dG is stored as a positive magnitude clamped at 0, so a best structure with
            // positive dG counts as none.
            itsHpinDG[b][l] = h == null ? 0 : Math.max(0, -h.deltaG);
            itsHpinLen[b][l] = h == null ? 0 : h.getBonds();
            itsDimerDG[b][l] = d == null ? 0 : Math.max(0, -d.deltaG);
            itsDimerLen[b][l] = d == null ? 0 : d.getBonds();
         }
      }
   }

   /** internal and 3' end structures of each candidate, sense and antisense (the antisense from itsAntiSenseStartPos) */
   protected void findAllHairpinsAndDimers()
   {
      findInternalHairpinsAndDimers();
      // Antisense tables have one row per start from itsAntiSenseStartPos on: itsSeqLen 100 and
      // start 40 give 60 rows, and b = 45 lands in row 5. A start past the end gives 0 rows.
      int n = itsSeqLen, m = Math.max(0, itsSeqLen - itsAntiSenseStartPos);
      // Each kind has eight tables, indexed strand * 4 + i, where i is 0 internal hairpin, 1 3'
      // end hairpin, 2 internal dimer and 3 3' end dimer.
      float[][][] f = {new float[n][itsNumOligoLengths], new float[n][itsNumOligoLengths], new float[n][itsNumOligoLengths], new float[n][itsNumOligoLengths],
         new float[m][itsNumOligoLengths], new float[m][itsNumOligoLengths], new float[m][itsNumOligoLengths], new float[m][itsNumOligoLengths]};
      int[][][] k = {new int[n][itsNumOligoLengths], new int[n][itsNumOligoLengths], new int[n][itsNumOligoLengths], new int[n][itsNumOligoLengths],
         new int[m][itsNumOligoLengths], new int[m][itsNumOligoLengths], new int[m][itsNumOligoLengths], new int[m][itsNumOligoLengths]};
      for (int b = 0; b < n; b++) {
         for (int l = 0; l < itsNumOligoLengths && fits(b, l); l++) {
            for (int strand = 0; strand < 2; strand++) {
               // Starts before itsAntiSenseStartPos get no antisense row and are skipped.
               int row = strand == 0 ? b : b - itsAntiSenseStartPos;
               if (row < 0) continue;
               // Antisense structures are computed on the reverse complement of the same span.
               String s = strand == 0 ? bases(b, l) : SequenceUtil.reverseComplement(bases(b, l));
               // The true flag keeps only structures that take in a 3' end base.
               MeltingCalculator.Dimer[] all = {itsCalc.findHairpin(s, false), itsCalc.findHairpin(s, true),
                  itsCalc.findDimer(s, s, false), itsCalc.findDimer(s, s, true)};
               for (int i = 0; i < 4; i++) {
                  f[strand * 4 + i][row][l] = all[i] == null ? 0 : Math.max(0, -all[i].deltaG);
                  k[strand * 4 + i][row][l] = all[i] == null ? 0 : all[i].getBonds();
               }
            }
         }
      }
      itsSenseHPInternalDG = f[0]; itsSenseHP3EndDG = f[1]; itsSenseDimerInternalDG = f[2]; itsSenseDimer3EndDG = f[3];
      itsAntiSenseHPInternalDG = f[4]; itsAntiSenseHP3EndDG = f[5]; itsAntiSenseDimerInternalDG = f[6]; itsAntiSenseDimer3EndDG = f[7];
      itsSenseHPInternalBond = k[0]; itsSenseHP3EndBond = k[1]; itsSenseDimerInternalBond = k[2]; itsSenseDimer3EndBond = k[3];
      itsAntiSenseHPInternalBond = k[4]; itsAntiSenseHP3EndBond = k[5]; itsAntiSenseDimerInternalBond = k[6]; itsAntiSenseDimer3EndBond = k[7];
   }

   /** sense oligo: bases, 1-based start in the sequence, Tm, GC, runs */
   protected void setSenseProperties(int b, int l, Primer oligo)
   {
      fill(b, l, oligo, false);
      // 1-based start in the whole sequence: offset 100 and b 5 give 106.
      oligo.setStartPos(itsSubStringOffset + b + 1);
   }

   /** antisense oligo: reverse complement bases, start at its 5' end (the highest sequence position) */
   protected void setAntiSenseProperties(int b, int l, Primer oligo)
   {
      fill(b, l, oligo, true);
      // 1-based position of the span's last base, which is the 5' end on the antisense strand;
      // offset 100, b 5, itsMinLen 18 and l 2 cover 0-based 5..24, giving 125.
      oligo.setStartPos(itsSubStringOffset + b + itsMinLen + l);
   }

   private void fill(int b, int l, Primer oligo, boolean antisense)
   {
      String s = bases(b, l);
      oligo.setBases(antisense ? SequenceUtil.reverseComplement(s) : s);
      // Type 0 is sense, 1 antisense.
      oligo.setType(antisense ? 1 : 0);
      oligo.setSeqNo(itsSelectedSeqInfo.getSeqNo());
      // Uses the Tm table when it exists and holds a nonzero value; otherwise computes the Tm over
      // b through the span's last base.
      oligo.setTm(itsTm != null && itsTm[b][l] != 0 ? itsTm[b][l] : calcTm(b, b + itsMinLen + l - 1));
      oligo.setGCPer(calcGCPercent(b, l));
      // Needs findRuns to have filled itsRunLen.
      oligo.setRunLength(itsRunLen[b][l]);
      // Counts G and C in at most the last five of the stored bases, which for an antisense oligo
      // are the reverse complement's 3' end.
      oligo.setGCClamp(MeltingCalculator.gcCount(oligo.getBases().substring(Math.max(0, oligo.getLength() - 5))));
   }

   /** the reject counts by reason; also totals them */
   protected String genSearchErrStr()
   {
      // Sets the total as a side effect, so call it after counting; the counts print with English
      // grouping, such as 12,345.
      itsRejectedOligos = itsFailedRun + itsFailedHpin + itsFailedDimer + itsFailedLoTm + itsFailedHiTm + itsFailedAmbig + itsFailedPos;
      return "runs " + itsIntegerFormat.format(itsFailedRun) + ", hairpins " + itsIntegerFormat.format(itsFailedHpin) + ", dimers "
         + itsIntegerFormat.format(itsFailedDimer) + ", Tm low " + itsIntegerFormat.format(itsFailedLoTm) + ", Tm high " + itsIntegerFormat.format(itsFailedHiTm)
         + ", ambiguous " + itsIntegerFormat.format(itsFailedAmbig) + ", position " + itsIntegerFormat.format(itsFailedPos);
   }
}
