package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;

/**
 * Nearest-neighbour thermodynamics (SantaLucia 1998 unified parameters) under the given reaction
 * conditions: melting temperature, duplex free energy, and dimers and hairpins found by scanning.
 */
public class MeltingCalculator
{
   /** gas constant, cal/(K mol) */
   public static final double R = 1.987;

   /** dH (kcal/mol) and dS (cal/K mol) of the stacks, indexed [5' base][3' base] of the top strand, order ACGT */
   private static final double[][] NN_H = {
      {-7.9, -8.4, -7.8, -7.2}, {-8.5, -8.0, -10.6, -7.8}, {-8.2, -9.8, -8.0, -8.4}, {-7.2, -8.2, -8.5, -7.9}};
   private static final double[][] NN_S = {
      {-22.2, -22.4, -21.0, -20.4}, {-22.7, -19.9, -27.2, -21.0}, {-22.2, -24.4, -19.9, -22.4}, {-21.3, -22.2, -22.7, -22.2}};

   protected ReactionConditions itsConditions;

   /** temperature (C) at which free energies are given */
   protected float itsTemperature;

   protected float itsDeltaG;
   protected String itsStructure = "";

   public MeltingCalculator(ReactionConditions conditions)
   {
      itsConditions = conditions != null ? conditions : new ReactionConditions(5);
      itsTemperature = itsConditions.getTemperature();
   }

   public void setTemperature(float temperature) { itsTemperature = temperature; }

   public float getTemperature() { return itsTemperature; }

   /** index of a base in ACGT, -1 for anything else */
   public static int idx(char c)
   {
      switch (Character.toUpperCase(c)) {
         case 'A': return 0;
         case 'C': return 1;
         case 'G': return 2;
         case 'T': case 'U': return 3;
         default: return -1;
      }
   }

   public static boolean pairs(char a, char b)
   {
      int i = idx(a), j = idx(b);
      return i >= 0 && j >= 0 && i + j == 3;
   }

   /** dH (kcal/mol) and dS (cal/K mol) of the stack a-b (0 for other than A, C, G, T) */
   public static double[] stack(char a, char b)
   {
      int i = idx(a), j = idx(b);
      return i < 0 || j < 0 ? new double[] {0, 0} : new double[] {NN_H[i][j], NN_S[i][j]};
   }

   /** dH and dS of the duplex s / complement, with initiation; {dH kcal, dS cal/K} (no salt term) */
   public static double[] enthalpyEntropy(String s)
   {
      double h = 0, st = 0;
      for (int i = 0; i + 1 < s.length(); i++) {
         double[] hs = stack(s.charAt(i), s.charAt(i + 1));
         h += hs[0];
         st += hs[1];
      }
      for (int end : new int[] {0, s.length() - 1}) {
         int a = idx(s.charAt(end));
         boolean at = a == 0 || a == 3;
         h += at ? 2.3 : 0.1;
         st += at ? 4.1 : -2.8;
      }
      return new double[] {h, st};
   }

   /** sodium equivalent (M) of the monovalent and free magnesium ions (von Ahsen 2001) */
   public double sodiumEquivalent()
   {
      double free = Math.max(0, itsConditions.getMgConc() - itsConditions.getDNTPConc());
      return (itsConditions.getMonoConc() + 120 * Math.sqrt(free)) / 1000.0;
   }

   /** entropy salt correction for an oligo of n bases, cal/(K mol) */
   protected double saltEntropy(int n)
   {
      return 0.368 * (n - 1) * Math.log(sodiumEquivalent());
   }

   /** Tm (C) of the oligo on its perfect complement at the oligo concentration of the conditions */
   public float calcTm(String seq)
   {
      return calcTm(seq, itsConditions.getOligoConc());
   }

   /** Tm (C) of a probe on its perfect complement at the probe concentration of the conditions */
   public float calcProbeTm(String seq)
   {
      return calcTm(seq, itsConditions.getProbeConc());
   }

   /** Tm (C) at the given oligo concentration (nM), non self-complementary: Ct/4 */
   public float calcTm(String seq, float oligoConcNM)
   {
      if (seq == null || seq.length() < 2) return 0;
      double[] hs = enthalpyEntropy(seq);
      double s = hs[1] + saltEntropy(seq.length());
      double ct = oligoConcNM * 1e-9;
      return (float) (1000 * hs[0] / (s + R * Math.log(ct / 4)) - 273.15);
   }

   /** Tm of a long product (GC and salt formula, Rychlik 1990) */
   public float calcProductTm(String seq)
   {
      int n = seq.length();
      if (n == 0) return 0;
      return (float) (81.5 + 16.6 * Math.log10(sodiumEquivalent()) + 0.41 * 100.0 * gcCount(seq) / n - 675.0 / n);
   }

   public static int gcCount(String s)
   {
      int gc = 0;
      for (int i = 0; i < s.length(); i++) {
         char c = Character.toUpperCase(s.charAt(i));
         if (c == 'G' || c == 'C') gc++;
      }
      return gc;
   }

   /** dG (kcal/mol) at the set temperature of a perfect duplex of s with its complement */
   public float calcDeltaG(String s)
   {
      double[] hs = enthalpyEntropy(s);
      return (float) (hs[0] - (itsTemperature + 273.15) * (hs[1] + saltEntropy(s.length())) / 1000);
   }

   /** dG of the stacks i..j-1 of top (paired to their complements), no initiation */
   protected double stackDG(String top, int from, int to)
   {
      double t = itsTemperature + 273.15, g = 0;
      double salt = 0.368 * Math.log(sodiumEquivalent());
      for (int i = from; i < to; i++) {
         int a = idx(top.charAt(i)), b = idx(top.charAt(i + 1));
         if (a < 0 || b < 0) continue;
         g += NN_H[a][b] - t * (NN_S[a][b] + salt) / 1000;
      }
      return g;
   }

   /** initiation dG for a helix ending on base c */
   protected double endDG(char c)
   {
      int a = idx(c);
      boolean at = a == 0 || a == 3;
      return at ? 2.3 - (itsTemperature + 273.15) * 4.1 / 1000 : 0.1 + (itsTemperature + 273.15) * 2.8 / 1000;
   }

   /** dG of the last five bases at the 3' end (stability of the 3' end) */
   public float calcEndStability(String s)
   {
      if (s.length() < 2) return 0;
      String end = s.substring(Math.max(0, s.length() - 5));
      return (float) (stackDG(end, 0, end.length() - 1) + endDG(end.charAt(0)) + endDG(end.charAt(end.length() - 1)));
   }

   /**
    * Scans every offset of a (5'-3') against b (3'-5') for runs of at least two Watson-Crick pairs
    * and keeps the most stable run. Returns the dimer, or null when no two bases pair.
    * With threePrime set only runs that take in the 3' end base of a or of b count.
    */
   public Dimer findDimer(String a, String b, boolean threePrime)
   {
      java.util.List<Dimer> l = scanDimers(a, b, threePrime, 2, false);
      return l.isEmpty() ? null : l.get(0);
   }

   /** every duplex of a with b of at least minBonds pairs and negative dG, most stable first */
   public java.util.List<Dimer> findDimers(String a, String b, int minBonds)
   {
      return scanDimers(a, b, false, minBonds, true);
   }

   private java.util.List<Dimer> scanDimers(String a, String b, boolean threePrime, int minBonds, boolean all)
   {
      java.util.List<Dimer> found = new java.util.ArrayList<>();
      a = a.toUpperCase();
      b = b.toUpperCase();
      String rb = new StringBuilder(b).reverse().toString();
      Dimer best = null;
      for (int off = -(rb.length() - 1); off < a.length(); off++) {
         int run = 0;
         for (int i = Math.max(0, off); i <= Math.min(a.length(), rb.length() + off); i++) {
            boolean p = i < a.length() && i - off < rb.length() && pairs(a.charAt(i), rb.charAt(i - off));
            if (p) { run++; continue; }
            if (run >= minBonds) {
               int s = i - run, e = i - 1;
               boolean end3 = e == a.length() - 1 || s - off == 0;
               if (!threePrime || end3) {
                  double g = stackDG(a, s, e) + endDG(a.charAt(s)) + endDG(a.charAt(e));
                  Dimer d = new Dimer(a, rb, off, s, e, (float) g, end3);
                  if (all) {
                     if (g < 0) found.add(d);
                  } else if (best == null || g < best.deltaG) {
                     best = d;
                  }
               }
            }
            run = 0;
         }
      }
      if (best != null) found.add(best);
      found.sort((x, y) -> Float.compare(x.deltaG, y.deltaG));
      return found;
   }

   /** the most stable hairpin of s (stem at least 2 pairs, loop at least 3 bases), or null */
   public Dimer findHairpin(String s, boolean threePrime)
   {
      java.util.List<Dimer> l = scanHairpins(s, threePrime, false);
      return l.isEmpty() ? null : l.get(0);
   }

   /** every hairpin of s with negative dG, most stable first */
   public java.util.List<Dimer> findHairpins(String s)
   {
      return scanHairpins(s, false, true);
   }

   private java.util.List<Dimer> scanHairpins(String s, boolean threePrime, boolean all)
   {
      java.util.List<Dimer> found = new java.util.ArrayList<>();
      s = s.toUpperCase();
      Dimer best = null;
      int n = s.length();
      for (int i = 0; i < n; i++) {
         for (int j = n - 1; j - i > 4; j--) {
            if (!pairs(s.charAt(i), s.charAt(j)) || (i > 0 && j < n - 1 && pairs(s.charAt(i - 1), s.charAt(j + 1)))) continue;
            int k = 0;
            while (j - k - (i + k) - 1 >= 3 && pairs(s.charAt(i + k), s.charAt(j - k))) k++;
            if (k < 2) continue;
            boolean end3 = j == n - 1;
            if (threePrime && !end3) continue;
            int loop = j - i - 2 * k + 1;
            double g = stackDG(s, i, i + k - 1) + loopDG(loop) + (end3 || i == 0 ? endDG(s.charAt(i)) : 0);
            Dimer d = new Dimer(s, s, 0, i, i + k - 1, (float) g, end3);
            d.loopEnd = j;
            if (all) {
               if (g < 0) found.add(d);
            } else if (best == null || g < best.deltaG) {
               best = d;
            }
         }
      }
      if (best != null) found.add(best);
      found.sort((x, y) -> Float.compare(x.deltaG, y.deltaG));
      return found;
   }

   /** hairpin loop penalty (kcal/mol, SantaLucia 2004) */
   protected double loopDG(int n)
   {
      double[] tab = {3.5, 3.5, 3.3, 4.0, 4.2, 4.3, 4.5, 4.6};
      if (n <= 10) return tab[Math.max(0, n - 3)];
      return 4.6 + 2.44 * R * 310.15 * Math.log(n / 10.0) / 1000;
   }

   /** most negative dimer dG of a with b (0 when none); keeps the structure for the getters */
   public float calcDimerDG(String a, String b)
   {
      Dimer d = findDimer(a, b, false);
      itsDeltaG = d == null ? 0 : Math.min(0, d.deltaG);
      itsStructure = d == null ? "" : d.top.substring(d.start, d.end + 1); // the paired stretch of the first oligo, as the multiplex result rows draw it
      return itsDeltaG;
   }

   public float calcPairDg(String a, String b) { return calcDimerDG(a, b); }

   public float calculateDimer(String a, String b) { return calcDimerDG(a, b); }

   public float calculateEnergy(String a, String b) { return calcDimerDG(a, b); }

   public float getDimerDg(String a, String b) { return calcDimerDG(a, b); }

   public float getComplexScore(String a, String b) { return calcDimerDG(a, b); }

   /** 3' end dimer dG of a with b */
   public float calcEndDimerDG(String a, String b)
   {
      Dimer d = findDimer(a, b, true);
      return d == null ? 0 : Math.min(0, d.deltaG);
   }

   /**
    * Dimer dG of seqs[i] (bases s1..e1) with seqs[j] (bases s2..e2); whole=false counts only
    * duplexes at a 3' end.
    */
   public float calcDimerDg(int i, int j, String[] seqs, int s1, int e1, int s2, int e2, boolean whole)
   {
      String a = seqs[i].substring(s1, e1), b = seqs[j].substring(s2, e2);
      Dimer d = findDimer(a, b, !whole);
      itsDeltaG = d == null ? 0 : Math.min(0, d.deltaG);
      itsStructure = d == null ? "" : d.top.substring(d.start, d.end + 1); // the paired stretch of the first oligo, as the multiplex result rows draw it
      return itsDeltaG;
   }

   public float calcCrossDimerDG(int i, int j, String[] s, int s1, int e1, int s2, int e2, boolean w) { return calcDimerDg(i, j, s, s1, e1, s2, e2, w); }

   public float calcDimerDeltaG(int i, int j, String[] s, int s1, int e1, int s2, int e2, boolean w) { return calcDimerDg(i, j, s, s1, e1, s2, e2, w); }

   public float calculateDimerDg(int i, int j, String[] s, int s1, int e1, int s2, int e2, boolean w) { return calcDimerDg(i, j, s, s1, e1, s2, e2, w); }

   /** the last dimer as text (lines and dG) */
   public String getDeltaG() { return itsStructure; }

   public String getMeltingTemp() { return itsStructure; }

   public float getLastDeltaG() { return itsDeltaG; }

   public String getStructure() { return itsStructure; }

   public String getLastAlignment() { return itsStructure; }

   public String getLastStructure() { return itsStructure; }

   public String getDimerStructure() { return itsStructure; }

   public String getDimerInfo() { return itsStructure; }

   public String getDimerSequence() { return itsStructure; }

   public String getResultText() { return itsStructure; }

   /** a duplex found by a scan: top strand a (5'-3'), bottom strand rb (3'-5') shifted by offset */
   public static class Dimer
   {
      public final String top, bottom;
      public final int offset, start, end;
      public final float deltaG;
      public final boolean threePrime;
      /** for hairpins: the base paired to start */
      public int loopEnd = -1;

      Dimer(String top, String bottom, int offset, int start, int end, float deltaG, boolean threePrime)
      {
         this.top = top; this.bottom = bottom; this.offset = offset;
         this.start = start; this.end = end; this.deltaG = deltaG; this.threePrime = threePrime;
      }

      public int getBonds() { return end - start + 1; }

      /** three lines: 5' top 3', bond marks, 3' bottom 5' (for a hairpin the 3' arm folded back under the 5' arm) */
      public String[] lines()
      {
         String up = top, low = bottom;
         int pad = Math.max(0, -offset), bpad = Math.max(0, offset);
         if (loopEnd >= 0) {
            int inner = loopEnd - (end - start);
            up = top.substring(0, end + 1) + " " + top.substring(end + 1, inner).toLowerCase();
            low = new StringBuilder(top.substring(inner)).reverse().toString();
            int shift = end + inner + 1 - top.length();
            pad = Math.max(0, -shift);
            bpad = Math.max(0, shift);
         }
         StringBuilder bond = new StringBuilder();
         for (int i = 0; i < pad + 3 + end + 1; i++) bond.append(i >= pad + 3 + start ? '|' : ' ');
         return new String[] {"5' " + " ".repeat(pad) + up + " 3'", bond.toString(), "3' " + " ".repeat(bpad) + low + " 5'"};
      }

      /** as a structure entry: a HairpinStructure or a DimerStructure */
      public com.braderen.common.oligo.data.DuplexFragment toFragment()
      {
         String[] l = lines();
         if (loopEnd >= 0) return new com.braderen.common.oligo.data.HairpinStructure(l[0], l[2], l[1], deltaG, threePrime);
         return new com.braderen.common.oligo.data.DimerStructure(l[0], l[2], l[1], deltaG, threePrime);
      }

      public String toString()
      {
         String[] l = lines();
         return l[0] + "\n" + l[1] + "\n" + l[2] + "\ndG = " + String.format("%.2f", deltaG) + " kcal/mol";
      }
   }
}
