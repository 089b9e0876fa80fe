package com.braderen.common.general.data;

/** Progress over a counted range of items. */
public class ProgressBarModel extends DataSource
{
   public ProgressBarModel() { }

   public ProgressBarModel(int min, int max) { super(min, max); }
}
