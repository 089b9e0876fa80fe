package com.braderen.common.primer.data;

/** Primer parameters of the SYBRGreen mode. */
public class SYBRGreenPrimerParams extends PrimerParameters
{
   public SYBRGreenPrimerParams() { }

   public SYBRGreenPrimerParams(PrimerParameters p) { super(p); }
}
