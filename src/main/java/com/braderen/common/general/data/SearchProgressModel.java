package com.braderen.common.general.data;

/** Progress of a search, titled by its message. */
public class SearchProgressModel extends DataSource
{
   public SearchProgressModel(String message) { super(message); }

   private boolean itsShowHintForError;

   public void setShowHintForError(boolean b) { itsShowHintForError = b; }

   public boolean isShowHintForError() { return itsShowHintForError; }

   public boolean getContinueSearch() { return !isIntrupted(); }
   public void incrementNumErrorMsgs(int n) { addErrors(n); }
   public void setNumErrorMsgs(int n) { setErrorCount(n); }
   public void incrementNumSeqsProcessed(int n) { setValue(getValue() + n); }
   public void incrementNumSeqsProcessed(int n, int seqNo) { addProgress(n, seqNo); }
   public void setAccNoArr(String[] accNos) { setSeqNames(accNos); }
   public void setProcessType(int type) { setPhase(type); }

   /** the accession of the sequence being searched, shown with the progress */
   public void setAccession(String accession) { setMessage(accession); }
}
