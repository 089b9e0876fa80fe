package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.Oligo;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.primer.data.Primer;
import com.braderen.common.probe.data.Probe;

/** Oligo property analysis of given bases. */
public class e extends PCRCalculator
{
   public e(ReactionConditions conditions) { super(conditions); }

   public Primer a(String bases, boolean sense) { return createPrimer(bases, sense); }

   public Oligo do_(String bases) { return createPrimer(bases, true); }

   public Probe for_(String bases) { return createProbe(bases, true); }

   /** the cross dimer dG of two oligos at their 3' ends */
   public float a(String a, String b) { return calcCrossDimerDg(a, b); }
}
