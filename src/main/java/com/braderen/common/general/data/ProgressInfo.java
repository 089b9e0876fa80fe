package com.braderen.common.general.data;

/** Progress over a counted range of items. */
public class ProgressInfo extends DataSource
{
   public ProgressInfo(int min, int max) { super(min, max); }
}
