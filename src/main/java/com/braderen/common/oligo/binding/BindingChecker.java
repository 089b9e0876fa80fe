package com.braderen.common.oligo.binding;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells whether an oligo binds where it must not: on regions of the target (homology, other bindings,
 * taxa data) or on other sequences. An oligo is given by its start position and its length index
 * (length = minimal length + index) as set by setRange.
 */
public interface BindingChecker
{
   /** replaces the regions of the strand (0 sense, 1 antisense) */
   void reset(int strand, List regions);

   void setHomologyRegions(int strand, List regions);

   void setMisBindings(int strand, ArrayList regions);

   void setTaxaData(int strand, List regions);

   /** sequences the oligos must not occur in */
   void setSequences(int strand, List sequences);

   /** the bases the oligos are taken from */
   void setTarget(String bases);

   void setRange(int seqLength, int start, int lengthCount, int minLength);

   void assignBindings(int seqLength, int start, int lengthCount, int minLength);

   boolean isBinding(int pos, int lengthIndex);
}
