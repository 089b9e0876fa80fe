package com.braderen.common.general.data;

/** Parent progress that adds up the steps reported to it. */
public class ProgressSource extends DataSource2
{
   public ProgressSource(String message) { super(message); }
}
