package com.braderen.common.primer.data;

/** A candidate primer site: start in the sequence and length. */
public class PrimerSite
{
   private final int itsStart;
   private final int itsLength;

   public PrimerSite(int start, int length)
   {
      itsStart = start;
      itsLength = length;
   }

   public int getStart() { return itsStart; }

   public int getLength() { return itsLength; }
}
