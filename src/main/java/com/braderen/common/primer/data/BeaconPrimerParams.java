package com.braderen.common.primer.data;

/** Primer parameters of the Beacon mode. */
public class BeaconPrimerParams extends PrimerParameters
{
   public BeaconPrimerParams() { }

   public BeaconPrimerParams(PrimerParameters p) { super(p); }
}
