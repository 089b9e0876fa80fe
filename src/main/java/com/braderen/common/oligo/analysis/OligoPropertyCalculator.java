/*
 * Builds primers, probes and generic oligos from given bases by handing each call to the inherited
 * builders under the reaction conditions passed in.
 */
package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;

/** Oligo property analysis of given bases. */
public class OligoPropertyCalculator extends PCRCalculator
{
   public OligoPropertyCalculator(ReactionConditions conditions) { super(conditions); }

   public Primer analyzePrimer(String bases, boolean sense) { return createPrimer(bases, sense); }

   /**
    * A generic oligo is built exactly like a sense primer, so it carries the same properties.
    */
   public Oligo analyzeOligo(String bases) { return createPrimer(bases, true); }

   /**
    * Probes are always built with the same true flag that sense primers use.
    */
   public Probe analyzeProbe(String bases) { return createProbe(bases, true); }

   /** the cross dimer dG of two oligos at their 3' ends */
   public float calc3EndCrossDimerDg(String a, String b) { return calcCrossDimerDg(a, b); }
}
