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
   /** The TaqMan type the designs get: 0 standard, 1 MGB (the menu's choice, so no setter: not a dialog field). */
   @Setter(lombok.AccessLevel.NONE) private int taqManType;

   public TaqManSearchParameters(int searchType) { this.searchType = searchType; }

   public TaqManSearchParameters(int searchType, int taqManType)
   {
      this.searchType = searchType;
      this.taqManType = taqManType;
      if (taqManType == 1) { // MGB probes: shorter than standard ones (13 to 25 bases), Tm 66 +/- 3
         taqManParameters.setMinLength(13);
         taqManParameters.setMaxLength(25);
         taqManParameters.setIdealTm(66);
         taqManParameters.setTmTolerance(3);
      }
   }
}
