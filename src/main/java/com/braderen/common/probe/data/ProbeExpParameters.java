/*
 * Records which columns of a probe export are written. There are twelve boolean flags, all on by
 * default, each with a getter and a setter named setIs plus the flag, and a set of column names
 * the user unticked. Nothing here keeps the two kinds of state in step, so a column can be off by
 * flag, by name or both.
 */
package com.braderen.common.probe.data;

/** Which probe columns are exported. */
public class ProbeExpParameters implements java.io.Serializable
{
   /** every column is exported unless switched off */
   private boolean isQuality = true;
   private boolean isRating = true;
   private boolean isPosition = true;
   private boolean isLength = true;
   private boolean isTM = true;
   private boolean isGCPer = true;
   private boolean isRunLength = true;
   private boolean isInternalHairpinDg = true;
   private boolean is3EndHairpinDg = true;
   private boolean isInternalSelfDimerDg = true;
   private boolean is3EndSelfDimerDg = true;
   private boolean isStrand = true;
   /** the columns the user unticked, by name, whether or not an option above stands for them */
   private java.util.HashSet<String> untickedColumns = new java.util.HashSet<>();

   /**
    * Each getter and setter only reads or writes its field; adding a column means a new field and
    * a pair like these.
    */
   public boolean isQuality() { return isQuality; }
   public void setIsQuality(boolean b) { isQuality = b; }
   public boolean isRating() { return isRating; }
   public void setIsRating(boolean b) { isRating = b; }
   public boolean isPosition() { return isPosition; }
   public void setIsPosition(boolean b) { isPosition = b; }
   public boolean isLength() { return isLength; }
   public void setIsLength(boolean b) { isLength = b; }
   public boolean isTM() { return isTM; }
   public void setIsTM(boolean b) { isTM = b; }
   public boolean isGCPer() { return isGCPer; }
   public void setIsGCPer(boolean b) { isGCPer = b; }
   public boolean isRunLength() { return isRunLength; }
   public void setIsRunLength(boolean b) { isRunLength = b; }
   public boolean isInternalHairpinDg() { return isInternalHairpinDg; }
   public void setIsInternalHairpinDg(boolean b) { isInternalHairpinDg = b; }
   public boolean is3EndHairpinDg() { return is3EndHairpinDg; }
   public void setIs3EndHairpinDg(boolean b) { is3EndHairpinDg = b; }
   public boolean isInternalSelfDimerDg() { return isInternalSelfDimerDg; }
   public void setIsInternalSelfDimerDg(boolean b) { isInternalSelfDimerDg = b; }
   public boolean is3EndSelfDimerDg() { return is3EndSelfDimerDg; }
   public void setIs3EndSelfDimerDg(boolean b) { is3EndSelfDimerDg = b; }
   public boolean isStrand() { return isStrand; }
   public void setIsStrand(boolean b) { isStrand = b; }
   /**
    * Returns the set itself, not a copy, and there is no setter, so callers tick or untick columns
    * by adding or removing names on it. The set is serialized with the rest, as HashSet is
    * serializable.
    */
   public java.util.Set<String> getUntickedColumns() { return untickedColumns; }
}
