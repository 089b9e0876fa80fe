package com.braderen.common.oligo.analysis;

import com.braderen.common.oligo.calc.PCRCalculator;
import com.braderen.common.oligo.data.ReactionConditions;
import com.braderen.common.probe.data.Probe;

/** Builds a probe with computed properties from its bases. */
public class ProbeBuilder extends PCRCalculator
{
   public ProbeBuilder(ReactionConditions conditions) { super(conditions); }

   public Probe buildProbe(String bases) { return createProbe(bases, true); }
}
