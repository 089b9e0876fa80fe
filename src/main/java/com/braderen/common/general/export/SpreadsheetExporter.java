/*
 * Writes tab-delimited rows from a JDBC ResultSet or from a list of row lists to a PrintWriter the
 * caller supplies, and can then open the file in the application the operating system associates
 * with it. The constructor stores the parent frame, target file, chosen program name and progress
 * monitor, which the methods share. The progress variants advance the monitor by one for each row.
 * openInSpreadsheet marks the monitor done when the launch result is ERROR_IN_ASSOCIATION. Every
 * value, including the last in a row, is followed by the delimiter. Exceptions are printed, not
 * rethrown, so a failed write leaves partial output.
 */
package com.braderen.common.general.export;

import com.braderen.common.general.GeneralBundle;
import com.braderen.common.general.data.ProgressMonitor;
import com.braderen.toolkit300.activation.Application;
import com.braderen.toolkit300.utility.LaunchApp;

import java.io.File;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class SpreadsheetExporter
{
   public static final String DELIMITER = "\t";

   private NumberFormat numberFormat = NumberFormat.getInstance ();

   /** the file name of the filebeing written */
   private File file;

   /** the spreadsheet program which is to be used to launch the file */
   private String spreadsheetProgram = "";

   /**
    * The parent frame.
    */
   private JFrame parentFrame;

   /**
    * The progress monitor object
    */
   private ProgressMonitor progressMonitor;

   public SpreadsheetExporter(JFrame parentFrame, File file, String spreadsheetProgram, ProgressMonitor monitor)
   {
      this.parentFrame = parentFrame;
      this.file = file;
      this.spreadsheetProgram = spreadsheetProgram;
      this.progressMonitor =  monitor;
   }

   public void openInSpreadsheet()
   {
      //presently only Excel support offered
      if(!spreadsheetProgram.equals(GeneralBundle.getValue("SPREADSHEET_PROGRAM_EXCEL")))
      {
         return ;
      }
      String result = new LaunchApp().launchApplication(file.getPath());
      // Only the ERROR_IN_ASSOCIATION result is reported, and the monitor is marked done before
      // the modal error dialog opens.
      if(result.equals("ERROR_IN_ASSOCIATION"))
      {
         progressMonitor.setDone();
         String message = Application.PROD_INFO_HASHMAP.get("appTitle") + " "  + GeneralBundle.getValue("EXCEL_NOT_FOUND");
         JOptionPane.showMessageDialog (parentFrame,
                                        message,
                                        GeneralBundle.getValue("EXCEL_ERROR_TITLE"),
                                        JOptionPane.ERROR_MESSAGE);
      }
   }

   public void writeResultSet(PrintWriter out, ResultSet rs)
   {
      try
      {
         int cols = rs.getMetaData ().getColumnCount ();
         Object o;
         String s;

         while (rs.next ())
         {
            o = new Object ();
            for (int i=1; i<=cols; i++)
            {
               o = rs.getObject (i);
               // Numbers go through the default-locale NumberFormat, so 1234.5 is written as
               // 1,234.5 in an English locale, unlike writeResultSetWithProgress, which writes
               // toString output.
               if(o instanceof Number)
               {
                  s = numberFormat.format(o);
               }
               else
               {
                  // A null column becomes an empty field, so every row keeps the same number of
                  // delimited fields.
                  s = (o == null) ? "" : o.toString ();
               }

               out.print (s + DELIMITER);
            }
            out.println ();
         }

      }
      catch (Exception ex)
      {
         ex.printStackTrace ();
      }
   }

   public void writeResultSetWithProgress(PrintWriter out, ResultSet rs)
   {
      try
      {
         int cols = rs.getMetaData ().getColumnCount ();
         Object o;

         while (rs.next ())
         {
            for (int i=1; i<=cols; i++)
            {
               o = rs.getObject (i);
               out.print ((o == null ? "" : o.toString ()) + DELIMITER);
            }
            out.println ();
            progressMonitor.updateCurrentValue(1);
         }

      }
      catch (Exception ex)
      {
         ex.printStackTrace ();
      }
   }

   public void writeListRows(PrintWriter out, List rows)
   {
      try
      {
         int rCount = rows.size();
         List tempList;
         int cCount;
         for (int i=0; i<rCount; i++)
         {
            // Each element must itself be a List; otherwise the cast throws, the catch prints it,
            // and the remaining rows are skipped. Null cells are written as the text null.
            tempList = (List)rows.get(i);
            cCount = tempList.size();
            for(int j=0; j<cCount; j++)
            {
               out.print (tempList.get(j) + DELIMITER);
            }
            out.println ();
            progressMonitor.updateCurrentValue(1);
         }

      }
      catch (Exception ex)
      {
         ex.printStackTrace ();
      }
   }
}
