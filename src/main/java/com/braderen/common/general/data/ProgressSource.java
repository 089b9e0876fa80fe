package com.braderen.common.general.data;

/** A progress that takes the steps reported to it. */
public interface ProgressSource
{
   boolean isIntrupted();

   /** adds the steps done since the last report */
   void updateCurrentValue(int increment);
}
