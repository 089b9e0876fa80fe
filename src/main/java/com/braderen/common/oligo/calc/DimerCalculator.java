package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;

/** Dimer dG of oligo pairs at the set temperature. */
public class DimerCalculator extends MeltingCalculator
{
   public DimerCalculator(ReactionConditions conditions) { super(conditions); }

   /** the most negative dimer dG of a with b (0 when none) */
   public float calcDeltaG(String a, String b) { return calcDimerDG(a, b); }
}
