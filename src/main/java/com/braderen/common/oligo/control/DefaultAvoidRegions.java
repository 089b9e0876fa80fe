/*
 * Adapts the inherited binding checker to AvoidRegions by delegation: regions go to add,
 * calculateArrays goes to setRange, and a candidate is avoided when isBinding holds.
 */
package com.braderen.common.oligo.control;

import com.braderen.common.oligo.binding.DefaultBindingChecker;

import java.util.List;

/** Avoided regions checked like bindings. */
public class DefaultAvoidRegions extends DefaultBindingChecker implements AvoidRegions
{
   /**
    * The strand is dropped here.
    */
   public void addAvoidedRegions(int strand, List regions) { add(regions); }

   public void calculateArrays(int seqLength, int start, int lengthCount, int minLength) { setRange(seqLength, start, lengthCount, minLength); }

   public boolean isInAvoidedRegion(int pos, int lengthIndex) { return isBinding(pos, lengthIndex); }
}
