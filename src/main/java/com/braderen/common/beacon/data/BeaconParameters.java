/*
 * Holds the settings of a molecular beacon search as fields with Lombok accessors, starting from
 * fixed defaults. It can also be built as a copy of another instance, so a variant such as
 * ManualBeaconParameters can start from existing settings.
 */
package com.braderen.common.beacon.data;

import com.braderen.common.primer.data.PrimerPair;
import lombok.Getter;
import lombok.Setter;

/** Molecular beacon search parameters: probe length and Tm, beacon Tm, the stem sequences tried, imported primers. */
@Getter @Setter
public class BeaconParameters implements java.io.Serializable
{
   private int minLength = 18;
   private int maxLength = 30;
   private float idealProbeTm = 60;
   private float probeTmTolerance = 5;
   private float idealBeaconTm = 65;
   private float beaconTmTolerance = 5;
   /**
    * The three stems grow by one base each: the six-base stem is the five-base one plus T, and the
    * seven-base stem adds C.
    */
   private String stemSeq5 = "CGCGA";
   private String stemSeq6 = "CGCGAT";
   private String stemSeq7 = "CGCGATC";
   private boolean importPrimers;
   private PrimerPair[] primerPairs;

   public BeaconParameters() { }

   /**
    * Copies field by field; primerPairs copies the array reference, so both objects share the same
    * array.
    */
   public BeaconParameters(BeaconParameters p)
   {
      minLength = p.minLength; maxLength = p.maxLength; idealProbeTm = p.idealProbeTm;
      probeTmTolerance = p.probeTmTolerance; idealBeaconTm = p.idealBeaconTm; beaconTmTolerance = p.beaconTmTolerance;
      stemSeq5 = p.stemSeq5; stemSeq6 = p.stemSeq6; stemSeq7 = p.stemSeq7; importPrimers = p.importPrimers;
      primerPairs = p.primerPairs;
   }
}
