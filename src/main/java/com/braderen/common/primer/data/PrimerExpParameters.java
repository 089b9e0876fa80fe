/*
 * Records which primer and product columns an export includes, with one flag per column, each true
 * by default, and a separate set of column names the user unticked. The flags and the set are
 * independent: adding a name to the set changes no flag, and no flag changes the set. The
 * accessors are written by hand, so a getter is named after its field (isTM) and a setter is setIs
 * plus the rest of the field name (setIsTM). Callers must use these names, because a setter such
 * as setTM does not exist. The class is Serializable, so the settings can be written out with
 * standard Java serialization.
 */
package com.braderen.common.primer.data;

/** Which primer and product columns are exported. */
public class PrimerExpParameters implements java.io.Serializable
{
   /** every column is exported unless switched off */
   private boolean isProdQuality = true;
   /**
    * The flags from rating to run length cover one primer's basic columns: its rating, position,
    * length, Tm, GC percentage, GC clamp and longest base run.
    */
   private boolean isRating = true;
   private boolean isPosition = true;
   private boolean isLength = true;
   private boolean isTM = true;
   private boolean isGCPer = true;
   private boolean isGCClamp = true;
   private boolean isRunLength = true;
   /**
    * This flag controls the column for the 3' end stability dG.
    */
   private boolean is3EndMaxDg = true;
   /**
    * Hairpin and self-dimer properties each have a pair of flags, one for the dG and one for the
    * bond count, at two sites: internal and the 3' end.
    */
   private boolean isInternalHairpinDg = true;
   private boolean isInternalHairpinBonds = true;
   private boolean is3EndHairpinDg = true;
   private boolean is3EndHairpinBonds = true;
   private boolean isInternalSelfDimerDg = true;
   private boolean isInternalSelfDimerBonds = true;
   private boolean is3EndSelfDimerDg = true;
   private boolean is3EndSelfDimerBonds = true;
   /**
    * Cross-dimer columns describe a sense and antisense primer together, so they come from the
    * pair rather than from a single primer.
    */
   private boolean isInternalCrossDimerDg = true;
   private boolean isInternalCrossDimerBonds = true;
   private boolean is3EndCrossDimerDg = true;
   private boolean is3EndCrossDimerBonds = true;
   /**
    * The product flags cover the pair's rating, product length, product Tm, optimal annealing
    * temperature and the amplicon itself.
    */
   private boolean isProdRating = true;
   private boolean isProdLength = true;
   private boolean isProdTm = true;
   private boolean isProdTaOpt = true;
   private boolean isAmplicon = true;
   /** the columns the user unticked, by name, whether or not an option above stands for them */
   private java.util.HashSet<String> untickedColumns = new java.util.HashSet<>();

   /**
    * Each getter simply returns its flag and each setter simply assigns it, with no side effects
    * on other flags or on the unticked set.
    */
   public boolean isProdQuality() { return isProdQuality; }
   public void setIsProdQuality(boolean b) { isProdQuality = b; }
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
   public boolean isGCClamp() { return isGCClamp; }
   public void setIsGCClamp(boolean b) { isGCClamp = b; }
   public boolean isRunLength() { return isRunLength; }
   public void setIsRunLength(boolean b) { isRunLength = b; }
   public boolean is3EndMaxDg() { return is3EndMaxDg; }
   public void setIs3EndMaxDg(boolean b) { is3EndMaxDg = b; }
   public boolean isInternalHairpinDg() { return isInternalHairpinDg; }
   public void setIsInternalHairpinDg(boolean b) { isInternalHairpinDg = b; }
   public boolean isInternalHairpinBonds() { return isInternalHairpinBonds; }
   public void setIsInternalHairpinBonds(boolean b) { isInternalHairpinBonds = b; }
   public boolean is3EndHairpinDg() { return is3EndHairpinDg; }
   public void setIs3EndHairpinDg(boolean b) { is3EndHairpinDg = b; }
   public boolean is3EndHairpinBonds() { return is3EndHairpinBonds; }
   public void setIs3EndHairpinBonds(boolean b) { is3EndHairpinBonds = b; }
   public boolean isInternalSelfDimerDg() { return isInternalSelfDimerDg; }
   public void setIsInternalSelfDimerDg(boolean b) { isInternalSelfDimerDg = b; }
   public boolean isInternalSelfDimerBonds() { return isInternalSelfDimerBonds; }
   public void setIsInternalSelfDimerBonds(boolean b) { isInternalSelfDimerBonds = b; }
   public boolean is3EndSelfDimerDg() { return is3EndSelfDimerDg; }
   public void setIs3EndSelfDimerDg(boolean b) { is3EndSelfDimerDg = b; }
   public boolean is3EndSelfDimerBonds() { return is3EndSelfDimerBonds; }
   public void setIs3EndSelfDimerBonds(boolean b) { is3EndSelfDimerBonds = b; }
   public boolean isInternalCrossDimerDg() { return isInternalCrossDimerDg; }
   public void setIsInternalCrossDimerDg(boolean b) { isInternalCrossDimerDg = b; }
   public boolean isInternalCrossDimerBonds() { return isInternalCrossDimerBonds; }
   public void setIsInternalCrossDimerBonds(boolean b) { isInternalCrossDimerBonds = b; }
   public boolean is3EndCrossDimerDg() { return is3EndCrossDimerDg; }
   public void setIs3EndCrossDimerDg(boolean b) { is3EndCrossDimerDg = b; }
   public boolean is3EndCrossDimerBonds() { return is3EndCrossDimerBonds; }
   public void setIs3EndCrossDimerBonds(boolean b) { is3EndCrossDimerBonds = b; }
   public boolean isProdRating() { return isProdRating; }
   public void setIsProdRating(boolean b) { isProdRating = b; }
   public boolean isProdLength() { return isProdLength; }
   public void setIsProdLength(boolean b) { isProdLength = b; }
   public boolean isProdTm() { return isProdTm; }
   public void setIsProdTm(boolean b) { isProdTm = b; }
   public boolean isProdTaOpt() { return isProdTaOpt; }
   public void setIsProdTaOpt(boolean b) { isProdTaOpt = b; }
   public boolean isAmplicon() { return isAmplicon; }
   public void setIsAmplicon(boolean b) { isAmplicon = b; }
   /**
    * The live set is returned, not a copy, so a caller's additions and removals change this
    * object. Because it is a HashSet, a name added twice is stored once.
    */
   public java.util.Set<String> getUntickedColumns() { return untickedColumns; }
}
