package com.braderen.common.general.data;

/** Column header with title and unit (see ColumnInfo). */
public class d extends ColumnInfo
{
   public d(String title) { super(title); }

   public d(String title, String unit) { super(title, unit); }

   public d(String title, String up, String down, String image) { super(title, up, down, image); }

   public d(String title, String unit, String up, String down, String image) { super(title, unit, up, down, image); }

   /** the title line */
   public String a() { return getTitle(); }

   /** the unit line */
   public String b() { return getUnit(); }
}
