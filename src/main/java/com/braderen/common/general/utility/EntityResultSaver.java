/*
 * Holds the result extension and the report name and extension in static fields shared across the
 * program; each is empty until its setter is called.
 */
package com.braderen.common.general.utility;

/** Names and extensions under which reports and their result files are saved. */
public class EntityResultSaver
{
   /**
    * Set by setResultExtension; the last call wins for every later reader.
    */
   private static String itsResultExtension = "";
   private static String itsReportName = "";
   private static String itsReportExtension = "";

   public static void setResultExtension(String ext) { itsResultExtension = ext; }
   public static String getResultExtension() { return itsResultExtension; }
   public static void setReportName(String name) { itsReportName = name; }
   public static String getReportName() { return itsReportName; }
   public static void setReportExtension(String ext) { itsReportExtension = ext; }
   public static String getReportExtension() { return itsReportExtension; }
}
