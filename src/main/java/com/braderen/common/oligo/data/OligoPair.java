/*
 * Holds two separate sets of state. The first is two Oligo objects with a label, bond string and
 * deltaG, compared field by field in isEquivalent. The second is a pair of OligoCandidate objects
 * with a demerit, which alone drive getPosition and the Comparable ordering. The constructor or
 * setters used decide which set is filled, and the no-argument constructor leaves both unset.
 */
package com.braderen.common.oligo.data;

public class OligoPair implements Comparable
{

   protected Oligo firstOligo;
   protected Oligo secondOligo;
   protected String label;

   /**
    * Package access, so other classes in this package can read or assign it directly.
    */
   String bondString;
   protected float deltaG;

   public void setLabel(String inLabel)
   {
      label = inLabel;
   }
   public String getLabel()
   {
      return label;
   }

   public String getBondString ()
   {
      return bondString;
   }
   public void setBondString (String bs)
   {
      bondString = bs;
   }

   public Oligo getFirstOligo ()
   {
      return firstOligo;
   }

   public void setFirstOligo (Oligo p)
   {
      firstOligo = p;
   }

   public Oligo getSecondOligo ()
   {
      return secondOligo;
   }

   public void setSecondOligo (Oligo p)
   {
      secondOligo = p;
   }

   public float getDeltaG ()
   {
      return deltaG;
   }

   public void setDeltaG (float d)
   {
      deltaG = d;
   }

   public String toString ()
   {
      return new String("First Oligo: " + firstOligo + "\tSecond Oligo: " + secondOligo + "\tDG: " + deltaG + "\tBond String: " + bondString);
   }

   /**
    * This method tests the equivalency of two OligoPair objects.
    */
   public boolean isEquivalent(OligoPair oligoPair)
   {
      // This pair's oligos and bond string must be non-null, and so must the other pair's oligos,
      // since Oligo.isEquivalent reads their fields.
      if(!firstOligo.isEquivalent(oligoPair.firstOligo))
      {
         return false;
      }
      if(!secondOligo.isEquivalent(oligoPair.secondOligo))
      {
         return false;
      }
      // deltaG values within 0.0005 count as equal: 1.2341 and 1.2344 match (difference 0.0003),
      // while 1.2341 and 1.2347 do not (difference 0.0006).
      if(!(Math.abs(deltaG - oligoPair.deltaG) < 0.0005))
      {
         return false;
      }
      if(!bondString.equals(oligoPair.bondString))
      {
         return false;
      }

      return true;
   }

   // a pair of scored candidates (sense and antisense oligo of a probe pair) with the pair's demerit
   protected OligoCandidate first, second;
   protected float demerit;

   public OligoPair()
   {
   }

   /**
    * Sets only the candidate fields; the oligo fields stay null, and isEquivalent needs them set.
    */
   public OligoPair(OligoCandidate first, OligoCandidate second, float demerit)
   {
      this.first = first;
      this.second = second;
      this.demerit = demerit;
   }

   public OligoCandidate getFirst() { return first; }
   public OligoCandidate getSecond() { return second; }
   public float getDemerit() { return demerit; }

   /** start position of the first candidate */
   public int getPosition() { return first.getStartPos(); }

   /** lowest demerit first, then by the first and the second candidate */
   public int compareTo(Object o)
   {
      OligoPair p = (OligoPair) o;
      // Float.compare orders demerits ascending, so 0.5 sorts before 1.2 and NaN sorts last; ties
      // fall through to the candidates' own compareTo, first then second.
      int r = Float.compare(demerit, p.demerit);
      if (r == 0) r = first.compareTo(p.first);
      return r != 0 ? r : second.compareTo(p.second);
   }

}
