package com.braderen.common.fret.data;

import com.braderen.common.oligo.data.OligoSearchParams;
import com.braderen.common.primer.data.PrimerParameters;
import lombok.Getter;
import lombok.Setter;

/** FRET probe search: the primer parameters used with the probes. */
@Getter @Setter
public class FRETSearchParameters extends OligoSearchParams
{
   private PrimerParameters fRETOptPrimerParameters = new PrimerParameters();
}
