package com.braderen.common.msa.engine;

/** Decides which oligo positions of a sequence a design may use (e.g. from an alignment). */
public interface OligoSearchEngine
{
   /** prepares the target bases for the checks and returns them as searched */
   String prepare(String bases);

   /** true when the oligo at positions start..end (inclusive) of the prepared sequence may be used */
   boolean check(String prepared, int start, int end, Object settings, boolean flag);
}
