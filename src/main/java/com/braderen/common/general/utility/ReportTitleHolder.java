/*
 * Keeps one report title in a static field; it is empty until setReportTitle is called.
 */
package com.braderen.common.general.utility;

/** Title printed on the reports. */
public class ReportTitleHolder
{
   private static String itsReportTitle = "";

   public static void setReportTitle(String title) { itsReportTitle = title; }

   public static String getReportTitle() { return itsReportTitle; }
}
