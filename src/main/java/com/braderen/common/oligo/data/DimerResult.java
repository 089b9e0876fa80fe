package com.braderen.common.oligo.data;

/** A dimer of two oligos as three text lines (upper strand, bonds, lower strand) with its dG; ordered by dG. */
public class DimerResult implements Comparable
{
   private final String itsUpper, itsMiddle, itsLower;
   private final float itsDeltaG;

   public DimerResult(String upper, String middle, String lower, float deltaG)
   {
      itsUpper = upper;
      itsMiddle = middle;
      itsLower = lower;
      itsDeltaG = deltaG;
   }

   public String getUpperLine() { return itsUpper; }
   public String getMiddleLine() { return itsMiddle; }
   public String getLowerLine() { return itsLower; }
   public float getDeltaG() { return itsDeltaG; }

   public int compareTo(Object o) { return Float.compare(itsDeltaG, ((DimerResult) o).itsDeltaG); }
}
