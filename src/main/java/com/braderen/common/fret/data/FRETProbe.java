package com.braderen.common.fret.data;

import com.braderen.common.probe.data.Probe;

/** A probe of a FRET pair (donor or acceptor). */
public class FRETProbe extends Probe
{
   public FRETProbe() { }

   public FRETProbe(Probe p) { super(p); }
}
