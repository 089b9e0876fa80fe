/*
 * Holds the settings a primer or probe design reads, each starting at its field value, with many
 * limits paired with a Default field that holds the same starting value. Lombok writes getters and
 * setters named without the its or is prefix, so itsMinLength is read as getMinLength, and it
 * skips any accessor whose name is already written below. The copy constructor gives a second,
 * independent set of values.
 */
package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Oligo design parameters shared by the primer and probe designers: lengths and their ranges,
 * Tm/Ta targets, product range, secondary-structure limits (dG, kcal/mol as positive limits).
 */
@Getter @Setter @Accessors(prefix = {"its", "is"})
public class OligoParameters implements Serializable, Cloneable
{
   // A fixed id keeps serialized instances readable after compatible changes to the fields.
   static final long serialVersionUID = 1L;

   protected int itsMinLength = 18;
   // OligoSearch raises a maximum below the minimum to the minimum, so 18 and 25 give eight
   // lengths.
   protected int itsMaxLength = 25;
   protected int itsMinLengthDefault = 18;
   protected int itsMaxLengthDefault = 25;
   protected int itsMinLengthUR = 60;
   protected int itsMaxLengthUR = 60;
   protected int itsExpProbeSearchLocation;
   protected int itsSNPProbeSearchLocation;
   protected String itsSelectionMode = "";
   protected int itsProgressMaximum = 100;
   protected boolean itsOutputSenseProbe = true;
   protected boolean itsOutputAntiSenseProbe = true;
   protected float itsIdealTm = 60;
   protected float itsIdealTa = 60;
   protected float itsTaTolerance = 5;
   protected float itsDefaultTaTolerance = 5;
   // OligoSearch divides 0.999 by this tolerance and by the internal hairpin and dimer limits, so
   // these are expected to be above zero.
   protected float itsTmTolerance = 5;
   protected float itsTmToleranceDefault = 5;
   protected boolean itsOptimizeTm;
   protected int itsMinProductLen = 100;
   protected int itsMaxProductLen = 250;
   // Also bounds dinucleotide repeats in OligoSearch: with 4, ATATATATAT, which holds five AT
   // units, is rejected.
   protected int itsMaxRunLen = 4;
   protected int itsMaxRunLenDefault = 4;
   protected int itsMinGCClamp = 1;
   protected int itsMinGCClampDefault = 1;
   protected float itsMinGCPer = 40;
   protected float itsMaxGCPer = 60;
   // Structure limits are magnitudes in kcal/mol, like the positive dG values OligoSearch stores,
   // where a hairpin of -4 kcal/mol is held as 4.
   protected float its3EndDGlimit = 9;
   protected float itsDefaultDGLimit3End = 9;
   protected float itsMaxTmMismatch = 5;
   protected float itsMaxTMMismatchDefault = 5;
   protected float itsHPDGIntr = 6;
   protected float itsHPDGIntrDefault = 6;
   protected float itsHPDG3End = 3;
   protected float itsHPDG3EndDefault = 3;
   protected float itsDimerDGIntr = 9;
   protected float itsDimerDGIntrDefault = 9;
   protected float itsDimerDG3End = 5;
   protected float itsDimerDG3EndDefault = 5;
   protected float itsCrossDimerInternalDG = 9;
   protected float itsCrossDimer_IntrDefault = 9;
   protected float itsCrossDimer3EndDG = 5;
   protected float itsCrossDimer3EndDefault = 5;
   protected float itsMultiplexDGlimit = 8;
   protected float itsMultiplexDgDefault = 8;
   protected int itsMaxAmpliconN;
   protected int itsMaxAmpliconNUR = 1000;
   protected int itsSearchLocation;
   protected int itsMaxBasesFromEnd = 1000;
   protected boolean itsMaxBasesFromEndCheck;
   protected int itsSequenceType;
   protected boolean isMultiplex;
   protected String itsMultiplexSetName = "";
   protected int itsAlternateOligoCount = 50;
   protected boolean itsImportPrimers;
   protected boolean itsAvoidCHomology;
   protected boolean itsAvoidTemplateStruct;
   protected boolean itsToCheckForOverlapping;

   public OligoParameters() { }

   /** copy of all values of p */
   public OligoParameters(OligoParameters p)
   {
      try {
         // Copies only the fields declared here, so fields a subclass adds keep their defaults in
         // the copy, and the static id is skipped. Every field is a primitive or a String, so the
         // copy can change without touching p.
         for (Field f : OligoParameters.class.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) f.set(this, f.get(p));
         }
      } catch (IllegalAccessException e) {
         // Wraps the checked reflection exception so the constructor need not declare it.
         throw new IllegalStateException(e);
      }
   }

   // Hand-written aliases for fields whose generated accessors carry other names.
   public float getTaTolrence() { return itsTaTolerance; }
   public void setTaTolrence(float f) { itsTaTolerance = f; }
   public boolean getOptimizeTm() { return itsOptimizeTm; }
   public boolean isMultiplexing() { return isMultiplex; }
   public float getSelfDimerInternalDG() { return itsDimerDGIntr; }
   public float getSelfDimer3EndDG() { return itsDimerDG3End; }
   public float getHairpinInternalDG() { return itsHPDGIntr; }
   public float getHairpin3EndDG() { return itsHPDG3End; }
   public int getMaxAmpliconN() { return itsMaxAmpliconN; }

   public String toString()
   {
      // With the defaults this gives Length 18-25 Ta 60.0+/-5.0 Product 100-250.
      return "Length " + itsMinLength + "-" + itsMaxLength + " Ta " + itsIdealTa + "+/-" + itsTaTolerance
         + " Product " + itsMinProductLen + "-" + itsMaxProductLen;
   }
}
