package com.braderen.common.fret.data;

import com.braderen.common.oligo.data.OligoSearchParams;
import com.braderen.common.primer.data.PrimerParameters;
import lombok.Getter;
import lombok.Setter;

/** FRET probe search: the primer parameters used with the probes, and the probes' own lengths and Tm. */
@Getter @Setter
public class FRETSearchParameters extends OligoSearchParams
{
   private PrimerParameters fRETOptPrimerParameters = new PrimerParameters();
   private int probeMinLength = 20;
   private int probeMaxLength = 30;
   private float probeTm = 70;
}
