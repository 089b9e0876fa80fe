package com.braderen.common.oligo.data;

/** A dimer found in an oligo (or oligo pair), with its lines, bonds and dG. */
public class DimerStructure extends DuplexFragment
{
   public DimerStructure(String upper, String lower, String bonds, float deltaG, boolean threePrimeEnd)
   {
      super(upper, lower, bonds, deltaG, threePrimeEnd, null);
   }
}
