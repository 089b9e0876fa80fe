/*
 * Holds the hit thresholds as protected fields with getters and setters, and is serializable so
 * they travel with the parameters that hold them. BlastQuery and BlastSearchInfo inherit them.
 */
package com.braderen.common.blast.data;

/** The hit thresholds of a BLAST search: E value, identity, condition and which of them apply (kept with the sequences' BLAST parameters). */
public class BlastThresholds implements java.io.Serializable
{
   /**
    * Defaults: E value 10 and identity 80, with only the E value condition selected; the condition
    * value starts at 0.
    */
   protected double itsThrshldEVal = 10;
   protected float itsThrshldIdenVal = 80;
   protected int itsThrshldCondVal;
   protected boolean itsEValCondSelected = true;
   protected boolean itsIValCondSelected;
   protected boolean itsHomologyCondSelected;

   public double getThrshldEVal() { return itsThrshldEVal; }
   public void setThrshldEVal(double v) { itsThrshldEVal = v; }
   public float getThrshldIdenVal() { return itsThrshldIdenVal; }
   public void setThrshldIdenVal(float v) { itsThrshldIdenVal = v; }
   public int getThrshldCondVal() { return itsThrshldCondVal; }
   public void setThrshldCondVal(int v) { itsThrshldCondVal = v; }
   public boolean isEValCondSelected() { return itsEValCondSelected; }
   /**
    * Setter names carry an Is prefix that the matching getters lack.
    */
   public void setIsEValCondSelected(boolean b) { itsEValCondSelected = b; }
   public boolean isIValCondSelected() { return itsIValCondSelected; }
   public void setIsIValCondSelected(boolean b) { itsIValCondSelected = b; }
   public boolean isHomologyCondSelected() { return itsHomologyCondSelected; }
   public void setIsHomologyCondSelected(boolean b) { itsHomologyCondSelected = b; }
}
