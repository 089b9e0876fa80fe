package com.braderen.common.oligo.calc;

import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;

/** Computes the properties of an oligo given by its bases. */
public class OligoCalculator extends PCRCalculator
{
   public OligoCalculator(ReactionConditions conditions) { super(conditions); }

   public Primer createOligo(String bases) { return createPrimer(bases, true); }
}
