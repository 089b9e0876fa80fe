/*
 * Carries the length, melting temperature, GC and run limits of a TaqMan probe search, with
 * defaults that TaqManSearchParameters narrows for MGB probes; the copy constructor gives an
 * independent copy field by field.
 */
package com.braderen.common.taqman.data;

import lombok.Getter;
import lombok.Setter;

/** TaqMan probe search parameters; the parameter type tells the probe chemistry (11 standard TaqMan, another value LNA). */
@Getter @Setter
public class TaqManParameters implements java.io.Serializable, Cloneable
{
   private int taqManParamType = 12;
   private int minLength = 18;
   private int maxLength = 30;
   private float idealTm = 70;
   private float tmTolerance = 5;
   private float minGCPer = 30;
   private float maxGCPer = 80;
   private int maxRunLen = 3;
   private boolean avoidGAt5End = true;

   public TaqManParameters() { }

   /**
    * Copies all nine fields; a field added to the class must be added here too, or copies keep its
    * default.
    */
   public TaqManParameters(TaqManParameters p)
   {
      taqManParamType = p.taqManParamType; minLength = p.minLength; maxLength = p.maxLength;
      idealTm = p.idealTm; tmTolerance = p.tmTolerance; minGCPer = p.minGCPer; maxGCPer = p.maxGCPer;
      maxRunLen = p.maxRunLen; avoidGAt5End = p.avoidGAt5End;
   }
}
