package com.braderen.common.oligo.data;

public class Oligo
{
   /** name of this Primer - if from a pair, is the same name */
   protected String name;

   /** the seqeunce of this Primer */
   protected String sequence;

   /** true if this oligo is from the 3' end */
   protected boolean threePrimeEnd;

   /**
    * This data is used store information beyond the
    * naming conventions allowed in the name variable.
    */
   protected String annotation;

   public Oligo ()
   {
   }

   /**
    * The end flag is appended as text, so name F1 on the 3' end gives "F1true", and a null name
    * gives "nulltrue".
    */
   public String getNameAndEnd()
   {
      return new String(this.name + threePrimeEnd);
   }

   public String getName ()
   {
      return name;
   }

   public void setName (String name)
   {
      this.name = name;
   }

   public String getSequence ()
   {
      return sequence;
   }

   public void setSequence (String sequence)
   {
      this.sequence = sequence;
   }

   public boolean isThreePrimeEnd()
   {
      return threePrimeEnd;
   }

   public void setThreePrimeEnd(boolean tPE)
   {
      threePrimeEnd = tPE;
   }

   /**
    * @return Returns the annotation.
    */
   public String getAnnotation()
   {
      return annotation;
   }

   /**
    * @param annotation The annotation to set.
    */
   public void setAnnotation(String annotation)
   {
      this.annotation = annotation;
   }

   public String toString ()
   {
      return new String(name + "\t" + sequence + "\t" + threePrimeEnd);
   }

   /**
    * This method tests the equivalency of two Oligo objects.
    */
   public boolean isEquivalent (Oligo oligo)
   {
      // Name and sequence must be set on this object, or the comparison throws. Annotation is not
      // compared, so oligos that differ only there count as equivalent.
      if (!this.name.equals(oligo.name))
      {
         return false;
      }

      if (this.threePrimeEnd != oligo.threePrimeEnd)
      {
         return false;
      }

      if (!this.sequence.equals(oligo.sequence))
      {
         return false;
      }

      return true;
   }

}
