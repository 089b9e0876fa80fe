package com.braderen.common.general.data;

/** The sequence a search runs on and the part of it (0-based, end exclusive) to search. */
public class SearchRegion
{
   private final String itsSequence;
   private final int itsStart, itsEnd;

   public SearchRegion(String sequence, int start, int end)
   {
      itsSequence = sequence;
      itsStart = start;
      itsEnd = end;
   }

   public SearchRegion(String sequence) { this(sequence, 0, sequence.length()); }

   public String getSequence() { return itsSequence; }
   public int getStart() { return itsStart; }
   public int getEnd() { return itsEnd; }
}
