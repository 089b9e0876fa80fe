package com.braderen.common.blast.data;

import java.util.HashMap;
import java.util.Map;

/** Gives the bases a BLAST query sends, from the search info kept by query key. */
public abstract class AbstractBlastUtility
{
   protected Map itsBlastSearchInfoMap = new HashMap();

   public abstract String getBasesForBlast(int geneID, BlastSearchInfo info) throws Exception;

   public BlastSearchInfo getBlastSearchInfo(Object key) { return (BlastSearchInfo) itsBlastSearchInfoMap.get(key); }

   /** bases of the query stored under key, "" when there is none */
   public String getBases(Object key, int geneID) throws Exception
   {
      BlastSearchInfo info = getBlastSearchInfo(key);
      return info == null ? "" : getBasesForBlast(geneID, info);
   }
}
