package com.braderen.common.blast.data;

import java.util.HashMap;
import java.util.Map;

/** Turns the query fields of a BLAST batch (kept by key) into the query text of a sequence. */
public abstract class AbstractBlastQueryResolver
{
   protected Map valueMap = new HashMap();

   public abstract String resolveField(int uid, BlastQueryField field);

   /** query text of the field stored under key for the sequence uid; plain values are returned as text */
   public String resolve(int uid, Object key)
   {
      Object v = valueMap.get(key);
      if (v instanceof BlastQueryField) return resolveField(uid, (BlastQueryField) v);
      return v == null ? "" : v.toString();
   }

   /** the BLAST queries stored under key (a list of BlastQuery), empty when there are none */
   public java.util.List getQueries(Object key)
   {
      Object v = valueMap.get(key);
      return v instanceof java.util.List ? (java.util.List) v : new java.util.ArrayList();
   }
}
