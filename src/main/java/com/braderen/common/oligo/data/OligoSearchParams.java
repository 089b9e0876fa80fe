package com.braderen.common.oligo.data;

import com.braderen.common.primer.data.PrimerPair;
import lombok.Getter;
import lombok.Setter;

/** Search input naming the primer pair to design with (selected) or to evaluate. */
@Getter @Setter
public class OligoSearchParams implements java.io.Serializable
{
   private PrimerPair selectedPrimerPair;
   private PrimerPair evaluatePrimerPair;
}
