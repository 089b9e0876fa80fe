/*
 * Turns the absolute values of counters into increments for a data source; subclasses supply
 * interrupt.
 */
package com.braderen.common.general.progress;

import com.braderen.common.general.data.DataSource2;
import com.braderen.common.general.data.ProgressCounter;
import com.braderen.common.general.data.UnitProgress;

/** Passes the progress of its counters on to a search's data source as increments. */
public abstract class ProgressTracker
{
   protected DataSource2 dataSource;
   protected DataSource2 source;
   protected ProgressCounter counter;
   protected UnitProgress unitProgress;
   /**
    * The last value forwarded, one for all counters reported here; for example, reports of 10 then
    * 30 send 10 then 20.
    */
   private int itsLastReported;

   public ProgressTracker(DataSource2 source)
   {
      this.dataSource = source;
      this.source = source;
   }

   public abstract void interrupt();

   public void updateCount(ProgressCounter c) { forward(c); }

   public void updateProgress(UnitProgress p) { forward(p); }

   private void forward(ProgressCounter c)
   {
      // While the source is interrupted, nothing is sent and itsLastReported stays the same, so a
      // later report carries the whole gap.
      if (!source.isIntrupted()) {
         source.updateCurrentValue(c.getCurrentValue() - itsLastReported);
         itsLastReported = c.getCurrentValue();
      }
   }

   public DataSource2 getDataSource() { return source; }
}
