/*
 * A ProgressCounter whose updates go to a ProgressHandler instead of a tracker; its type index
 * reuses the counter's index field.
 */
package com.braderen.common.general.data;

import com.braderen.common.general.progress.ProgressHandler;

/** One step of a probe build, reported to its handler. */
public class ProgressStep extends ProgressCounter
{
   private ProgressHandler itsHandler;

   public ProgressStep(String name, ProgressHandler handler)
   {
      // The tracker is null here because changed is overridden below.
      super(name, null);
      itsHandler = handler;
   }

   public void setTypeIndex(int i) { setSeqIndex(i); }
   public int getTypeIndex() { return getSeqIndex(); }

   /**
    * The handler must not be null.
    */
   protected void changed() { itsHandler.updateProgress(this); }
}
