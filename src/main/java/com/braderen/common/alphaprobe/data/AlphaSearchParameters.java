package com.braderen.common.alphaprobe.data;

import com.braderen.common.probe.data.ProbeParameters;
import lombok.Getter;
import lombok.Setter;

/** AlphaScreen probe search: probe parameters and the tail added to the probes. */
@Getter @Setter
public class AlphaSearchParameters extends ProbeParameters
{
   private String tailSeq = "";
   private int tailPhase;
}
