package com.braderen.common.general.utility;

/** Status text of a chosen rating level. */
public class RatingUtil
{
   /** level as chosen in a rating box: 0 best, 1 good, 2 poor */
   public static String getRatingStatus(float level) { return CellValues.getRatingText((int) level); }
}
