package com.braderen.common.primer.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import lombok.Getter;
import lombok.Setter;

/** SYBR Green primer search on aligned sequences: primer parameters and the alignment analysis settings. */
@Getter @Setter
public class MSASYBRGreenSearchParameters
{
   private SYBRGreenPrimerParams primerParams = new SYBRGreenPrimerParams();
   private MSAAnalysisParameters mSAAnalysisParams = new MSAAnalysisParameters();
}
