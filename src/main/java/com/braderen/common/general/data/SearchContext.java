package com.braderen.common.general.data;

/** What a search reports to: the progress shown to the user. */
public class SearchContext
{
   private final DataSource itsProgress;

   public SearchContext(DataSource progress) { itsProgress = progress; }

   public DataSource getProgress() { return itsProgress; }
}
