package com.braderen.common.oligo.control;

import java.util.List;

/** Regions of a sequence oligos must avoid. */
public interface AvoidRegions
{
   void addAvoidedRegions(int strand, List regions);

   void calculateArrays(int seqLength, int start, int lengthCount, int minLength);

   boolean isInAvoidedRegion(int pos, int lengthIndex);
}
