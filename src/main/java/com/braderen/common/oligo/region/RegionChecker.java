package com.braderen.common.oligo.region;

import java.util.List;

/** Tells whether an oligo (start, length index) overlaps one of the given regions. */
public interface RegionChecker
{
   void init(int seqLength, int start, int lengthCount, int minLength);

   void setRegions(int strand, List regions);

   boolean overlaps(int pos, int lengthIndex);
}
