package com.braderen.common.taqman.data;

import com.braderen.common.msa.data.MSAAnalysisParameters;
import com.braderen.common.multiplex.data.TaqManMultiplexParameters;
import com.braderen.common.primer.data.TaqManPrimerParams;
import lombok.Getter;
import lombok.Setter;

/** Everything a TaqMan search needs: probe, primer and multiplex parameters, and the alignment analysis. */
@Getter @Setter
public class TaqManSearchParameters implements java.io.Serializable
{
   private int searchType;
   private TaqManParameters taqManParameters = new TaqManParameters();
   private TaqManPrimerParams taqManPrimerParameters = new TaqManPrimerParams();
   private TaqManMultiplexParameters taqManMuxParameter = new TaqManMultiplexParameters();
   private MSAAnalysisParameters mSAAnalysisParams = new MSAAnalysisParameters();

   public TaqManSearchParameters(int searchType) { this.searchType = searchType; }
}
