package com.braderen.common.taqman.data;

import com.braderen.common.probe.data.Probe;
import lombok.Getter;
import lombok.Setter;

/** A TaqMan probe; its TaqMan type is 0 for a standard and 1 for an MGB probe. */
@Getter @Setter
public class TaqMan extends Probe
{
   private int taqManType;

   public TaqMan() { }

   public TaqMan(Probe p) { super(p); }
}
