package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class MeltingCalculatorTest
{
   @Test
   void tmAndDimerByHand()
   {
      ReactionConditions rc = new ReactionConditions(5);
      rc.setMonoConc(50);
      rc.setMgConc(0);
      rc.setDNTPConc(0);
      rc.setOligoConc(1000);
      rc.setTemperature(25);
      MeltingCalculator calc = new MeltingCalculator(rc);

      // GCAGTCGC, stacks GC CA AG GT TC CG GC: dH -63.1, dS -164.3; init G/C ends +0.2 / -5.6
      // -> dH -62.9, dS -169.9; salt 7 * 0.368 * ln 0.05 = -7.717; R ln(1e-6/4) = -30.206
      // Tm = -62900 / (-169.9 - 7.717 - 30.206) - 273.15 = 302.66 K - 273.15 = 29.51 C
      assertEquals(29.51, calc.calcTm("GCAGTCGC"), 0.05);

      // self-dimer of TTTTTGGCC: the 3' ends GGCC pair (GGCC is its own complement).
      // stacks GG GC CC: dH -25.8, dS -64.2 + 3 * (-1.1024) = -67.507; at 298.15 K
      // dG = -25.8 + 298.15 * 0.067507 = -5.673; two G/C ends 2 * (0.1 + 298.15 * 0.0028) = 1.870
      // -> -3.80 kcal/mol over 4 bonds at the 3' end
      MeltingCalculator.Dimer d = calc.findDimer("TTTTTGGCC", "TTTTTGGCC", false);
      assertNotNull(d);
      assertEquals(4, d.getBonds());
      assertTrue(d.threePrime);
      assertEquals(-3.80, d.deltaG, 0.01);
      assertEquals(-3.80, calc.calcDimerDG("TTTTTGGCC", "TTTTTGGCC"), 0.01);
   }
}
