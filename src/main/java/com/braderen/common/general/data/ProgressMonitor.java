package com.braderen.common.general.data;

/** Progress over a counted range of items. */
public class ProgressMonitor extends DataSource
{
   public ProgressMonitor(int min, int max) { super(min, max); }
}
