package com.braderen.common.general.progress;

import com.braderen.common.general.data.ProgressSource;
import com.braderen.common.general.data.ProgressStep;

/** Parent of progress steps: a subclass passes each step's progress on to the source. */
public abstract class ProgressHandler
{
   protected ProgressSource parentProgress;
   protected ProgressStep currentStep;
   protected int lastValue;

   public ProgressHandler(ProgressSource source) { parentProgress = source; }

   public abstract void updateProgress(ProgressStep step);

   public abstract void interrupt();
}
