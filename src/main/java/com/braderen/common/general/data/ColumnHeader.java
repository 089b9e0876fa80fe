package com.braderen.common.general.data;

/** Column header with title and unit (see ColumnInfo). */
public class ColumnHeader extends ColumnInfo
{
   public ColumnHeader(String title) { super(title); }

   public ColumnHeader(String title, String unit) { super(title, unit); }

   public ColumnHeader(String title, String up, String down, String image) { super(title, up, down, image); }

   public ColumnHeader(String title, String unit, String up, String down, String image) { super(title, unit, up, down, image); }

   /** the title line */
   public String getTitleLine() { return getTitle(); }

   /** the unit line */
   public String getUnitLine() { return getUnit(); }
}
