/*
 * Keeps one TaqManSearchParameters per mode type and a current mode, 2 by default;
 * getCurrParameter looks up the current mode's entry.
 */
package com.braderen.common.taqman.data;

import java.util.HashMap;
import java.util.Map;

/** The TaqMan multiplex search parameters of each mode type (2 LNA, 3 standard), and the current mode. */
public class TaqManParamsFactory implements java.io.Serializable
{
   private final Map itsParams = new HashMap();
   private int itsCurrentModeType = 2;

   public void setProbeParametere(TaqManSearchParameters p, int modeType) { itsParams.put(Integer.valueOf(modeType), p); }

   /**
    * Creates and stores an entry on first request, with the mode type as its search type, so later
    * calls return the same object and edits to it persist.
    */
   public TaqManSearchParameters getProbeParameter(int modeType)
   {
      TaqManSearchParameters p = (TaqManSearchParameters) itsParams.get(Integer.valueOf(modeType));
      if (p == null) {
         p = new TaqManSearchParameters(modeType);
         itsParams.put(Integer.valueOf(modeType), p);
      }
      return p;
   }

   public TaqManSearchParameters getCurrParameter() { return getProbeParameter(itsCurrentModeType); }

   public void setMuxCurrentModeType(int modeType) { itsCurrentModeType = modeType; }

   public int getMuxCurrentModeType() { return itsCurrentModeType; }
}
