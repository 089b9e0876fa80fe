package com.braderen.common.taqman.data;

import lombok.Getter;
import lombok.Setter;

/** TaqMan search that evaluates given primers and/or probes. */
@Getter @Setter
public class EvaluateTaqManSearchParameters extends TaqManSearchParameters
{
   private boolean evalPPair;
   private boolean evalTaqMan;

   public EvaluateTaqManSearchParameters() { this(1); }

   public EvaluateTaqManSearchParameters(int searchType) { super(searchType); }
}
