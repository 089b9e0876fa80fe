/*
 * Counts one unit of work and reports each change to the tracker given at construction.
 */
package com.braderen.common.general.data;

import com.braderen.common.general.progress.ProgressTracker;

/** Counter of one unit of work, reported to its tracker. */
public class UnitProgress extends ProgressCounter
{
   private ProgressTracker itsTracker;

   public UnitProgress(String name, ProgressTracker tracker)
   {
      super(name, null);
      itsTracker = tracker;
   }

   public void setStartValue(int v) { setInitialValue(v); }
   public void setIndex(int i) { setSeqIndex(i); }
   public int getIndex() { return getSeqIndex(); }

   /**
    * Hands this counter to the tracker, which forwards only the rise since its last report.
    */
   protected void changed() { itsTracker.updateProgress(this); }
}
