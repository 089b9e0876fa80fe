/*
 * Extends the progress bar model with counts of sequences by outcome, the current phase, the
 * sequence being searched and the sequence names. The counter adders and setters and setPhase call
 * fireStateChanged so listeners see the new counts. Many methods are aliases that read or write
 * the same field, and isRunning holds until the base model reports an interrupt or completion.
 */
package com.braderen.common.general.data;

import com.braderen.toolkit300.data.DefaultProgressBarModel;

/** Progress of a long task shown by a progress dialog, with the counts and names a search reports. */
public class DataSource extends DefaultProgressBarModel
{
   protected String itsSearchType = "";
   /**
    * Cancelling is on by default; setCancelEnabled, setCancelable and setAbortEnabled all write
    * this one field.
    */
   protected boolean itsCancelEnabled = true;
   protected boolean itsMsaSearch;
   /** counts of the sequences searched, by outcome */
   protected int itsCompleted, itsFailed, itsErrors, itsEvaluated, itsAmplicons, itsFinished;
   /** the search step shown, and the sequence being searched */
   protected int itsPhase, itsCurrentSeqNo;
   /**
    * Starts as an empty array rather than null, so its length can be read before names are set.
    */
   protected String[] itsSeqNames = new String[0];

   public DataSource() { }

   public DataSource(int min, int max) { super(min, max); }

   public DataSource(String message) { setMessage(message); }

   public int getCurrentValue() { return getValue(); }

   public int getMaxValue() { return getMaximum(); }

   public void setTotal(int total) { setMaximum(total); }

   public boolean isRunning() { return !isIntrupted() && !isDone(); }

   public void setCancelEnabled(boolean b) { itsCancelEnabled = b; }

   public void setCancelable(boolean b) { itsCancelEnabled = b; }

   public void setAbortEnabled(boolean b) { itsCancelEnabled = b; }

   public boolean isCancelEnabled() { return itsCancelEnabled; }

   public void setSearchType(String type) { itsSearchType = type; }

   public String getSearchType() { return itsSearchType; }

   public void setMsaSearch(boolean b) { itsMsaSearch = b; }

   public void setCurrentValue(int v) { setValue(v); }
   public void setMaxValue(int max) { setMaximum(max); }

   /**
    * Each adder adds n to its count, so a negative n lowers it.
    */
   public void addCompleted(int n) { itsCompleted += n; fireStateChanged(); }
   public void addFailed(int n) { itsFailed += n; fireStateChanged(); }
   public void addErrors(int n) { itsErrors += n; fireStateChanged(); }
   public void addEvaluated(int n) { itsEvaluated += n; fireStateChanged(); }
   public void addAmplicons(int n) { itsAmplicons += n; fireStateChanged(); }
   public void addFinished(int n) { itsFinished += n; fireStateChanged(); }
   /**
    * These replace the count rather than adding to it: after addErrors(2), setErrorCount(0) leaves
    * 0.
    */
   public void setErrorCount(int n) { itsErrors = n; fireStateChanged(); }
   public void setFailedCount(int n) { itsFailed = n; fireStateChanged(); }
   public int getCompleted() { return itsCompleted; }
   public int getFailed() { return itsFailed; }
   public int getErrors() { return itsErrors; }
   public int getEvaluated() { return itsEvaluated; }
   public int getAmplicons() { return itsAmplicons; }
   public int getFinished() { return itsFinished; }

   /** n more steps done, now on sequence seqNo */
   public void addProgress(int n, int seqNo)
   {
      // The sequence number is stored before the value moves, so anything reading getCurrentSeqNo
      // after the change sees the new sequence. With value 5, addProgress(3, 12) leaves value 8
      // and sequence 12.
      itsCurrentSeqNo = seqNo;
      setValue(getValue() + n);
   }

   /**
    * advance and completeSequence do exactly what addProgress does.
    */
   public void advance(int n, int seqNo) { addProgress(n, seqNo); }
   public void completeSequence(int n, int seqNo) { addProgress(n, seqNo); }
   public int getCurrentSeqNo() { return itsCurrentSeqNo; }

   public void setPhase(int phase) { itsPhase = phase; fireStateChanged(); }
   /**
    * setStage writes the same phase as setPhase and also notifies listeners.
    */
   public void setStage(int stage) { setPhase(stage); }
   public int getPhase() { return itsPhase; }
   public void setSeqNames(String[] names) { itsSeqNames = names; }
   public void setSequenceNames(String[] names) { itsSeqNames = names; }
   public String[] getSeqNames() { return itsSeqNames; }

   public boolean isMsaSearch() { return itsMsaSearch; }
}
