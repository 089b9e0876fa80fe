package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

import java.io.Serializable;

/** Reaction conditions of a design mode: salt, dNTP and oligo concentrations and temperatures. */
@Getter @Setter
public class ReactionConditions implements Serializable, Cloneable
{
   /** the design mode these conditions belong to */
   private int mode;
   /** monovalent cations, mM */
   private float monoConc = 50;
   /** Mg2+, mM */
   private float mgConc = 1.5f;
   /** dNTP, mM */
   private float dNTPConc = 0.2f;
   /** primer/oligo concentration, nM */
   private float oligoConc = 250;
   /** probe concentration, nM */
   private float probeConc = 250;
   /** temperature (C) at which free energies are evaluated */
   private float temperature = 25;
   /** beacon (detection) temperature, C */
   private float beaconTemperature = 55;

   public ReactionConditions(int mode)
   {
      this.mode = mode;
      // TaqMan and beacon probes are used with more Mg2+ and more dNTP
      if (mode == 0 || mode == 1 || mode == 4) {
         mgConc = 3;
         dNTPConc = 0.8f;
         probeConc = 200;
      }
   }

   public String[] getRCHeaders()
   {
      return new String[] {"Monovalent Cation", "Free Mg2+", "Total dNTP", "Oligo", "Probe", "Temperature"};
   }

   public String[] getRCUnits()
   {
      return new String[] {"mM", "mM", "mM", "nM", "nM", "C"};
   }

   public String[] getRCValues()
   {
      return new String[] {"" + monoConc, "" + mgConc, "" + dNTPConc, "" + oligoConc, "" + probeConc, "" + temperature};
   }

   public Object clone()
   {
      try {
         return super.clone();
      } catch (CloneNotSupportedException e) {
         throw new IllegalStateException(e);
      }
   }
}
