package com.braderen.common.oligo.data;

/** A hairpin found in an oligo (or oligo pair), with its lines, bonds and dG. */
public class HairpinStructure extends DuplexFragment
{
   public HairpinStructure(String upper, String lower, String bonds, float deltaG, boolean threePrimeEnd)
   {
      super(upper, lower, bonds, deltaG, threePrimeEnd, null);
   }
}
