package com.braderen.common.primer.data;

import lombok.Getter;
import lombok.Setter;

/** A sense and an antisense primer with the properties of their product. */
@Getter @Setter
public class PrimerPair implements Cloneable, java.io.Serializable
{
   private int primerPairNo;
   private int seqNo;
   private int featureNo;
   private int setNo;
   private int masterSetNo;
   private Primer sensePrimer = new Primer();
   private Primer antiSensePrimer = new Primer();
   private float pairRating;
   private int prodLength;
   private float prodTm;
   private float prodTaOpt;
   private float crossDimerDgIntr;
   private float crossDimerDg3End;
   private int crossDimerBondsIntr;
   private int crossDimerBonds3End;
   private int checked;
   private String status = "";
   /** the allele-specific primer of a pair designed on a selected SNP (the SNP's other base at its 3' end), null otherwise */
   private Primer mutantPrimer;
   /** true when the mutant primer is the sense primer's, false when the antisense primer's */
   private boolean senseMutant;

   public Object clone()
   {
      try {
         PrimerPair p = (PrimerPair) super.clone();
         if (sensePrimer != null) p.sensePrimer = (Primer) sensePrimer.clone();
         if (antiSensePrimer != null) p.antiSensePrimer = (Primer) antiSensePrimer.clone();
         if (mutantPrimer != null) p.mutantPrimer = (Primer) mutantPrimer.clone();
         return p;
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }

   public String toString() { return "Pair " + primerPairNo + ": " + sensePrimer + " / " + antiSensePrimer + " rating " + pairRating; }
}
