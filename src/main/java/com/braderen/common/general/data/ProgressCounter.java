package com.braderen.common.general.data;

import com.braderen.common.general.progress.ProgressTracker;

/** Progress of one part of a search; every report is passed on to its tracker. */
public class ProgressCounter extends DataSource2
{
   protected int itsIndex;
   private ProgressTracker itsOwner;

   public ProgressCounter(String name, ProgressTracker owner)
   {
      super(name);
      itsOwner = owner;
   }

   public void setMinValue(int v) { setMinimum(v); }
   public int getMinValue() { return getMinimum(); }
   /** sets the value without reporting it */
   public void setInitialValue(int v) { setValue(v); }
   public void setSeqIndex(int i) { itsIndex = i; }
   public int getSeqIndex() { return itsIndex; }
   public void setIntrupted() { interrupt(); }

   /** adds the steps done and reports them */
   public void updateCurrentValue(int increment)
   {
      super.updateCurrentValue(increment);
      changed();
   }

   protected void changed() { if (itsOwner != null) itsOwner.updateCount(this); }
}
