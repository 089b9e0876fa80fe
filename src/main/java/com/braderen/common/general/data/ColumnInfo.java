/*
 * Holds a column's title, unit and three image names. Constructors chain so any part not given
 * stays "", and several getters are aliases of the same field.
 */
package com.braderen.common.general.data;

/** A table column header: title, unit line, and the sort arrow images of the header button. */
public class ColumnInfo
{
   protected String itsTitle;
   protected String itsUnit = "";
   protected String itsUpImage = "";
   protected String itsDownImage = "";
   protected String itsImage = "";

   public ColumnInfo() { this(""); }

   public ColumnInfo(String title) { itsTitle = title; }

   public ColumnInfo(String title, String unit)
   {
      this(title);
      itsUnit = unit;
   }

   public ColumnInfo(String title, String upImage, String downImage, String image)
   {
      // The four-argument form passes an empty unit, so the images land in the image fields and
      // not in the unit.
      this(title, "", upImage, downImage, image);
   }

   public ColumnInfo(String title, String unit, String upImage, String downImage, String image)
   {
      this(title, unit);
      itsUpImage = upImage;
      itsDownImage = downImage;
      itsImage = image;
   }

   public String getTitle() { return itsTitle; }
   public String getName() { return itsTitle; }
   public String getSubTitle() { return itsUnit; }
   public String getUnit() { return itsUnit; }
   public String getUnits() { return itsUnit; }
   public String getUpImage() { return itsUpImage; }
   public String getDownImage() { return itsDownImage; }
   /** image of the ascending state */
   public String getUnitImage() { return itsUpImage; }
   /** image of the descending state */
   public String getSortImage() { return itsDownImage; }
   public String getImage() { return itsImage; }

   /**
    * A title of "Tm" with unit "C" gives "Tm C"; an empty unit gives the title alone.
    */
   public String toString() { return itsUnit.length() == 0 ? itsTitle : itsTitle + " " + itsUnit; }
}
