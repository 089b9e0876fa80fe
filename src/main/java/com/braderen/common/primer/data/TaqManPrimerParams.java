package com.braderen.common.primer.data;

import lombok.Getter;
import lombok.Setter;

/** Primer parameters of the TaqMan mode, with the number of alternate assays kept. */
@Getter @Setter
public class TaqManPrimerParams extends PrimerParameters
{
   private int alternateAssayCount = 10;

   public TaqManPrimerParams() { }

   public TaqManPrimerParams(PrimerParameters p) { super(p); }
}
