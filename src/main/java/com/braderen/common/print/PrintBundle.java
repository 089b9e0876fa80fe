/*
 * Holds the English texts of the print and report preference dialogs, looked up by key through
 * getValue.
 */
package com.braderen.common.print;

import java.util.ListResourceBundle;

/** Texts of the print preferences. */
public class PrintBundle extends ListResourceBundle
{
   /**
    * getValue reads this one instance directly, so no locale lookup takes place.
    */
   private static final PrintBundle BUNDLE = new PrintBundle();

   /**
    * An unknown key throws MissingResourceException rather than returning null.
    */
   public static String getValue(String key) { return BUNDLE.getString(key); }

   protected Object[][] getContents()
   {
      return new Object[][] {
         {"BLAST_PARAMETERS", "BLAST Parameters"},
         {"BLAST_SECTION", "BLAST"},
         {"INCLUDE_BLAST_PARAM", "Include BLAST parameters"},
         {"NONE", "None"},
         {"PRINT_PREVIEW", "Print Preview"},
         {"REACTION_CONDITIONS", "Reaction Conditions"},
         {"REPORT_PREFERENCES", "Report Preferences"},
         {"SEARCH_PARAMETERS", "Search Parameters"},
         {"SELECT_ALL_PARAM", "Select all parameters"},
         {"SELECT_CORRESPONDING_PARAM", "Select corresponding parameters"},
      };
   }
}
