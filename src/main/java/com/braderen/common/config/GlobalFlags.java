package com.braderen.common.config;

/** Switches of the running program. */
public class GlobalFlags
{
   /** deleting results and sets is allowed */
   public static boolean deleteAllowed = true;
   /** the PAM-array mode is available */
   public static boolean pamArrayEnabled = true;
   /** selecting all table rows is allowed */
   public static boolean tableSelectionEnabled = true;
   /** a project is open */
   public static boolean projectOpen;
}
