package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;

/** Computes the properties of given oligos: Tm, GC, clamp, runs, hairpins, self dimers and a rating. */
public class PCRCalculator extends MeltingCalculator
{
   public PCRCalculator(ReactionConditions conditions) { super(conditions); }

   /** the properties of the bases as a primer; sense false marks an antisense primer */
   public Primer createPrimer(String bases, boolean sense)
   {
      Primer p = new Primer();
      fill(p, bases, sense);
      return p;
   }

   public Probe createProbe(String bases, boolean sense)
   {
      Probe p = new Probe();
      fill(p, bases, sense);
      return p;
   }

   protected void fill(Primer p, String bases, boolean sense)
   {
      String s = bases.trim().toUpperCase();
      p.setBases(s);
      p.setType(sense ? 0 : 1);
      p.setThreePrimeEnd(!sense);
      int n = s.length();
      p.setTm(calcTm(s));
      p.setGCPer(n == 0 ? 0 : 100f * gcCount(s) / n);
      p.setGCClamp(gcCount(s.substring(Math.max(0, n - 5))));
      int run = 0, best = 0;
      for (int i = 0; i < n; i++) {
         run = i > 0 && s.charAt(i) == s.charAt(i - 1) ? run + 1 : 1;
         best = Math.max(best, run);
      }
      p.setRunLength(best);
      Dimer hp = findHairpin(s, false), hp3 = findHairpin(s, true);
      Dimer sd = findDimer(s, s, false), sd3 = findDimer(s, s, true);
      p.setHPDgIntr(hp == null ? 0 : Math.min(0, hp.deltaG));
      p.setHPBondIntr(hp == null ? 0 : hp.getBonds());
      p.setHPDg3End(hp3 == null ? 0 : Math.min(0, hp3.deltaG));
      p.setHPBond3End(hp3 == null ? 0 : hp3.getBonds());
      p.setDimerDgIntr(sd == null ? 0 : Math.min(0, sd.deltaG));
      p.setDimerBondIntr(sd == null ? 0 : sd.getBonds());
      p.setDimerDg3End(sd3 == null ? 0 : Math.min(0, sd3.deltaG));
      p.setDimerBond3End(sd3 == null ? 0 : sd3.getBonds());
      p.setEndStability(calcEndStability(s));
      p.setRating(rate(p));
   }

   /**
    * Rating 0-100: 100 less penalties for 3' end structures (5 per kcal), internal structures
    * beyond -3 kcal (2 per kcal), runs over 4 (5 per base) and GC away from 50% (1 per 2.5%).
    */
   public static float rate(Primer p)
   {
      float r = 100;
      r += 5 * (p.getHPDg3End() + p.getDimerDg3End());
      r += 2 * (Math.min(0, p.getHPDgIntr() + 3) + Math.min(0, p.getDimerDgIntr() + 3));
      r -= 5 * Math.max(0, p.getRunLength() - 4);
      r -= Math.abs(p.getGCPer() - 50) / 2.5f;
      return Math.max(0, Math.min(100, r));
   }

   /** the 3' end cross dimer dG of two primers (0 when none) */
   public float calcCrossDimerDg(String a, String b) { return calcEndDimerDG(a, b); }
}
