/*
 * Holds one export switch per sequence column, each on by default, plus a set of unticked column
 * names kept apart from the switches. The setters take the form setIsX while the getters are isX,
 * and the set is handed out as it is, so callers add or remove names on it directly.
 */
package com.braderen.common.sequence.data;

/** Which sequence columns are exported. */
public class SequenceExportParameters implements java.io.Serializable
{
   private boolean isAccNo = true;
   private boolean isDefinition = true;
   private boolean isLength = true;
   private boolean isOrganism = true;
   private boolean isStatus = true;
   private boolean isSequence = true;
   private boolean isFeatures = true;
   /** the columns the user unticked, by name, whether or not an option above stands for them */
   private java.util.HashSet<String> untickedColumns = new java.util.HashSet<>();

   public boolean isAccNo() { return isAccNo; }
   public void setIsAccNo(boolean b) { isAccNo = b; }
   public boolean isDefinition() { return isDefinition; }
   public void setIsDefinition(boolean b) { isDefinition = b; }
   public boolean isLength() { return isLength; }
   public void setIsLength(boolean b) { isLength = b; }
   public boolean isOrganism() { return isOrganism; }
   public void setIsOrganism(boolean b) { isOrganism = b; }
   public boolean isStatus() { return isStatus; }
   public void setIsStatus(boolean b) { isStatus = b; }
   public boolean isSequence() { return isSequence; }
   public void setIsSequence(boolean b) { isSequence = b; }
   public boolean isFeatures() { return isFeatures; }
   public void setIsFeatures(boolean b) { isFeatures = b; }
   /**
    * Returns the live set, not a copy: a change made through it shows in this object and travels
    * with it when the object is serialized.
    */
   public java.util.Set<String> getUntickedColumns() { return untickedColumns; }
}
