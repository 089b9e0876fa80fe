package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

/** Progress of a long task: a range model with a message and done / interrupted flags, shown by a progress dialog. */
public class DataSource extends DefaultProgressBarModel
{
   protected String itsMessage = "";
   protected String itsSearchType = "";
   protected volatile boolean itsDone;
   protected volatile boolean itsInterrupted;
   protected boolean itsCancelEnabled = true;
   protected boolean itsMsaSearch;

   public DataSource() { }

   public DataSource(int min, int max)
   {
      setRangeProperties(min, 0, min, max, false);
   }

   public DataSource(String message) { itsMessage = message; }

   public void updateCurrentValue(int value) { setValue(value); }

   public int getCurrentValue() { return getValue(); }

   public int getMaxValue() { return getMaximum(); }

   public void setTotal(int total) { setMaximum(total); }

   public void setMessage(String message) { itsMessage = message; fireStateChanged(); }

   public String getMessage() { return itsMessage; }

   public void setDone() { itsDone = true; setValue(getMaximum()); }

   public boolean isDone() { return itsDone; }

   /** called by the dialog's cancel button */
   public void interrupt() { itsInterrupted = true; }

   public boolean isIntrupted() { return itsInterrupted; }

   public boolean isRunning() { return !itsInterrupted && !itsDone; }

   public void setCancelEnabled(boolean b) { itsCancelEnabled = b; }

   public void setCancelable(boolean b) { itsCancelEnabled = b; }

   public void setAbortEnabled(boolean b) { itsCancelEnabled = b; }

   public boolean isCancelEnabled() { return itsCancelEnabled; }

   public void setSearchType(String type) { itsSearchType = type; }

   public String getSearchType() { return itsSearchType; }

   public void setMsaSearch(boolean b) { itsMsaSearch = b; }

   public boolean isMsaSearch() { return itsMsaSearch; }
}
