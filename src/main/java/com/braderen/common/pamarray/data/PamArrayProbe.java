package com.braderen.common.pamarray.data;

import com.braderen.common.probe.data.Probe;
import lombok.Getter;
import lombok.Setter;

/** A PAM-array probe: universal tail, stuffer and the interrogated nucleotide added to the probe bases. */
@Getter @Setter
public class PamArrayProbe extends Probe
{
   private String universalSeq = "";
   private String stufferSeq = "";
   private String nucleotide = "";
   private float probeTm;

   public PamArrayProbe() { }

   public PamArrayProbe(Probe p) { super(p); }
}
