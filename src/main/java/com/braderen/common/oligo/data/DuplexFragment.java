package com.braderen.common.oligo.data;

/**
 * This contains the results of a dG calculation for two oligo fragments.  This implements the Comparable
 * interface so that the fragments can automatically be presented in dG order.
 */
public class DuplexFragment implements Comparable
{
   /** the seqeunce to one side */
   private String upperFragment;

   /** the seqeunce to other side (not necessarily below from a 3D standpoint) */
   private String lowerFragment;

   /** the bonding string between the fragments */
   private String bondString;

   /** the value of the dG of this duplex */
   private float deltaG;

   /** this flag is true if this is a duplex at the 3' end of the primer */
   private boolean threePrimeEnd;

   /** This second bond string will be not null if the first has returned in penalty */
   private String secondBondString;

   /**
    * Constructor.
    *
    * @param upperFragment side of the bond
    * @param lowerFragment other side of the bond
    * @param bondString the bond string
    * @param deltaG the value of the delta G
    * @param threePrimeEnd true is this is a 3' end
    * @param secondBondString second bond String
    */
   public DuplexFragment (String upperFragment,String lowerFragment,String bondString,float deltaG, boolean threePrimeEnd, String secondBondString)
   {
      // Arguments are stored as given with no checks, so any of the strings may be null.
      this.upperFragment = upperFragment;
      this.lowerFragment = lowerFragment;
      this.bondString = bondString;
      this.deltaG = deltaG;
      this.threePrimeEnd = threePrimeEnd;
      this.secondBondString = secondBondString;
   }

   /** @return upper quench fragment sequence */
   public String getUpperFragment ()
   {
      return upperFragment;
   }

   /** @return lower quench fragment sequence */
   public String getLowerFragment ()
   {
      return lowerFragment;
   }

   /** @return bond string of this fragment duplex */
   public String getBondString()
   {
      return bondString;
   }

   /** @return value of deltaG of this fragment */
   public float getDeltaG ()
   {
      return deltaG;
   }

   /** @return true if this is a duplex on the 3' end of the primer */
   public boolean isThreePrimeEnd ()
   {
      return threePrimeEnd;
   }

   /** @return if this bond string is not null then a penalty has been applied */
   public String getSecondBondString()
   {
      return secondBondString;
   }


   /**
    * Will compare a duplex fragment based on its delta G.
    */
   public int compareTo(Object o)
   {
      // Orders by ascending dG, so the most negative value comes first: -8.2 sorts before -3.1.
      // Passing anything other than a DuplexFragment throws ClassCastException. Fragments with
      // equal dG compare as 0, so a sorted set using this order keeps only one of them.
      DuplexFragment f = (DuplexFragment)o;

      if (deltaG < f.deltaG)
      {
         return -1;
      }
      else if (deltaG == f.deltaG)
      {
         // Float == treats 0.0 and -0.0 as equal.
         return 0;
      }

      return 1;
   }

   /**
    * Output the contents of this object.
    */
   public String toString()
   {
      return new String("UpperFragment " + upperFragment + " LowerFragment " + lowerFragment
                        + " BondString " + bondString + " DeltaG " + deltaG + " ThreePrimeEnd " + threePrimeEnd
                        + " BondString " + secondBondString);
   }
}
