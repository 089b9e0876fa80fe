package com.braderen.common.general.data;

/** Progress of a search; the searchers report the work done since their last report, so values add up. */
public class DataSource2 extends DataSource implements ProgressSource
{
   public DataSource2(String message) { super(message); }

   public void updateCurrentValue(int increment) { setValue(getValue() + increment); }
}
