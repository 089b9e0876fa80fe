/*
 * A ColumnInfo under another name: each constructor passes its arguments to the matching
 * ColumnInfo constructor, and the no-argument one gives an empty title.
 */
package com.braderen.common.general.data;

/** Column header with title and unit (see ColumnInfo). */
public class HeaderUnitModel extends ColumnInfo
{
   public HeaderUnitModel() { super(""); }

   public HeaderUnitModel(String title) { super(title); }

   public HeaderUnitModel(String title, String unit) { super(title, unit); }

   public HeaderUnitModel(String title, String up, String down, String image) { super(title, up, down, image); }

   public HeaderUnitModel(String title, String unit, String up, String down, String image) { super(title, unit, up, down, image); }
}
