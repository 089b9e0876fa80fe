package com.braderen.common.taqman.data;

import lombok.Getter;
import lombok.Setter;

/** TaqMan search that evaluates given primers and/or probes. */
@Getter @Setter
public class EvaluateTaqManSearchParameters extends TaqManSearchParameters
{
   private boolean evalPPair;
   private boolean evalTaqMan;
   /** The oligos given for evaluation (set together through setGivenOligos, so no dialog field of their own). */
   @Setter(lombok.AccessLevel.NONE) private String sensePrimer = "";
   @Setter(lombok.AccessLevel.NONE) private String antisensePrimer = "";
   @Setter(lombok.AccessLevel.NONE) private String probe = "";

   public EvaluateTaqManSearchParameters() { this(1); }

   public EvaluateTaqManSearchParameters(int searchType) { super(searchType); }

   public EvaluateTaqManSearchParameters(int searchType, int taqManType) { super(searchType, taqManType); }

   public void setGivenOligos(String sensePrimer, String antisensePrimer, String probe)
   {
      this.sensePrimer = sensePrimer == null ? "" : sensePrimer.trim().toUpperCase();
      this.antisensePrimer = antisensePrimer == null ? "" : antisensePrimer.trim().toUpperCase();
      this.probe = probe == null ? "" : probe.trim().toUpperCase();
   }
}
