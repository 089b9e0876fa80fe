package com.braderen.common.general.data;

/** Progress of a search, titled by its message. */
public class SearchProgressReport extends DataSource
{
   public SearchProgressReport(String message) { super(message); }
}
