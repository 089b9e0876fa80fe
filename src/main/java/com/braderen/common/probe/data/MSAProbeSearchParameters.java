package com.braderen.common.probe.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import lombok.Getter;
import lombok.Setter;

/** Probe search on aligned sequences: probe parameters and the alignment analysis settings. */
@Getter @Setter
public class MSAProbeSearchParameters extends ProbeParameters
{
   private MSAAnalysisParameters mSAAnalysisParams = new MSAAnalysisParameters();
}
