package com.braderen.common.general.data;

/** Progress of a search, titled by its message. */
public class SearchProgressModel extends DataSource
{
   public SearchProgressModel(String message) { super(message); }

   private boolean itsShowHintForError;

   public void setShowHintForError(boolean b) { itsShowHintForError = b; }

   public boolean isShowHintForError() { return itsShowHintForError; }

   /** the accession of the sequence being searched, shown with the progress */
   public void setAccession(String accession) { setMessage(accession); }
}
