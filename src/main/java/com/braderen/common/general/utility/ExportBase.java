package com.braderen.common.general.utility;

import com.braderen.common.general.data.DataSource;

import java.sql.ResultSet;
import java.util.List;

/** Base of the result exporters: a header, then rows from a result set or a list, then the saved file. */
public abstract class ExportBase
{
   protected DataSource dataSource;
   /** true to export only the best oligos */
   protected boolean exportFlag;

   public abstract void prepare();
   public abstract void writeHeader(List header);
   public abstract void prepareResultSet(ResultSet rs);
   public abstract void writeResultSet(ResultSet rs);
   public abstract void writeList(List data);
   public abstract void saveWorkbook();
   public abstract String getNotFoundMessage();
   public abstract String getErrorTitle();

   /** writes the header and the rows and saves the file */
   public void export(List header, ResultSet rs)
   {
      prepare();
      writeHeader(header);
      prepareResultSet(rs);
      writeResultSet(rs);
      saveWorkbook();
   }
}
