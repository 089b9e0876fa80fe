/*
 * Tracks a task's progress as a bounded range, a message and two flags, written by the task and
 * read by a watcher on another thread; the flags are volatile for that reason.
 */
package com.braderen.toolkit300.data;

import javax.swing.DefaultBoundedRangeModel;

/* Progress of a task: current value in a range, a message, and done / interrupted flags. */
public class DefaultProgressBarModel extends DefaultBoundedRangeModel
{
    private String itsMessage = "";
    private volatile boolean itsDone;
    private volatile boolean itsInterrupted;

    public DefaultProgressBarModel()
    {
        super();
    }

    public DefaultProgressBarModel(int aMin, int aMax)
    {
        // Starts at aMin with zero extent; setValue later clamps into aMin..aMax, so with 0..100
        // an update of 150 stores 100.
        super(aMin, 0, aMin, aMax);
    }

    public void updateCurrentValue(int aValue)
    {
        setValue(aValue);
    }

    public void setMessage(String aMessage)
    {
        itsMessage = aMessage;
        fireStateChanged();
    }

    public String getMessage()
    {
        return itsMessage;
    }

    public void setDone()
    {
        itsDone = true;
        setValue(getMaximum());
    }

    public boolean isDone()
    {
        return itsDone;
    }

    public void interrupt()
    {
        itsInterrupted = true;
    }

    public boolean isIntrupted()
    {
        return itsInterrupted;
    }
}
