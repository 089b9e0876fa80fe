/*
 * A ListResourceBundle of fixed texts looked up by key through one shared instance; getValue
 * throws MissingResourceException for a key not listed.
 */
package com.braderen.common.general;

import java.util.ListResourceBundle;

/** General texts and settings. */
public class GeneralBundle extends ListResourceBundle
{
   private static final GeneralBundle BUNDLE = new GeneralBundle();

   public static String getValue(String key) { return BUNDLE.getString(key); }

   protected Object[][] getContents()
   {
      // MAX_LENGTH_RANGE is kept as text, so callers parse it.
      return new Object[][] {
         {"EXCEL_ERROR_TITLE", "Spreadsheet Error"},
         {"EXCEL_NOT_FOUND", "No spreadsheet program was found to open the exported file."},
         {"MAX_LENGTH_RANGE", "10000"},
         {"SPREADSHEET_PROGRAM_EXCEL", "Excel"},
      };
   }
}
