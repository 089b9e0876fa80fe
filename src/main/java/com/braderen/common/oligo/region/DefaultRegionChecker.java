/*
 * Adapts the inherited binding checker to RegionChecker: init passes its range to setRange,
 * setRegions hands strand and regions to reset, and overlaps answers with isBinding.
 */
package com.braderen.common.oligo.region;

import com.braderen.common.oligo.binding.DefaultBindingChecker;

import java.util.List;

/** Region check on the regions of a binding checker. */
public class DefaultRegionChecker extends DefaultBindingChecker implements RegionChecker
{
   public void init(int seqLength, int start, int lengthCount, int minLength) { setRange(seqLength, start, lengthCount, minLength); }

   public void setRegions(int strand, List regions) { reset(strand, regions); }

   public boolean overlaps(int pos, int lengthIndex) { return isBinding(pos, lengthIndex); }
}
