package com.braderen.common.general.data;

import com.braderen.common.general.progress.ProgressTracker;

/** Counter of one part of a search; each new value is reported to its tracker. */
public class ProgressCounter
{
   protected String itsName;
   protected int itsMin, itsMax, itsValue, itsIndex;
   protected boolean itsInterrupted;
   private ProgressTracker itsOwner;

   public ProgressCounter(String name, ProgressTracker owner)
   {
      itsName = name;
      itsOwner = owner;
   }

   public String getName() { return itsName; }
   public void setMinValue(int v) { itsMin = v; }
   public int getMinValue() { return itsMin; }
   public void setMaxValue(int v) { itsMax = v; }
   public int getMaxValue() { return itsMax; }
   /** sets the value without reporting it */
   public void setInitialValue(int v) { itsValue = v; }
   public void setValue(int v) { itsValue = v; }
   public int getCurrentValue() { return itsValue; }
   public void setSeqIndex(int i) { itsIndex = i; }
   public int getSeqIndex() { return itsIndex; }
   public void setIntrupted() { itsInterrupted = true; }
   public boolean isIntrupted() { return itsInterrupted; }

   /** sets the value and reports it */
   public void updateCurrentValue(int v)
   {
      itsValue = Math.min(v, itsMax > itsMin ? itsMax : v);
      changed();
   }

   public void increment() { updateCurrentValue(itsValue + 1); }

   protected void changed() { if (itsOwner != null) itsOwner.updateCount(this); }
}
