package com.braderen.common.general.data;

/** Progress of a search, titled by its message. */
public class SearchProgress extends DataSource
{
   public SearchProgress(String message) { super(message); }
}
