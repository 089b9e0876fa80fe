package com.braderen.common.beacon.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.primer.data.BeaconPrimerParams;
import lombok.Getter;
import lombok.Setter;

/** A beacon search: beacon and primer parameters and the alignment analysis settings. */
@Getter @Setter
public class BeaconSearchParameters implements java.io.Serializable
{
   private BeaconParameters beaconParams = new BeaconParameters();
   private BeaconPrimerParams beaconPrimerParams = new BeaconPrimerParams();
   private MSAAnalysisParameters mSAAnalysisParams = new MSAAnalysisParameters();
}
