package com.braderen.common.oligo.data;

/** A scored primer pair of a search: forward and reverse site, penalty and pair properties. */
public class OligoSite
{
   /** the shortest primer length of the search; site lengths are stored as offsets from it */
   private static int minLength;

   public int forwardStart, forwardLength, reverseStart, reverseLength;
   public float penalty;
   public int ambiguousBases;
   public float annealingTemp, crossDimerInternal, crossDimer3End;
   public String forwardTag, reverseTag;

   public OligoSite() { }

   public OligoSite(float penalty) { this.penalty = penalty; }

   public static void setMinLength(int len) { minLength = len; }

   public void set(int fwdRow, int fwdCol, int revRow, int revCol, float penalty, int ambiguous,
                   float annealingTemp, float crossInternal, float cross3End, String fwdTag, String revTag)
   {
      forwardStart = fwdRow;
      forwardLength = minLength + fwdCol;
      reverseStart = revRow;
      reverseLength = minLength + revCol;
      this.penalty = penalty;
      ambiguousBases = ambiguous;
      this.annealingTemp = annealingTemp;
      crossDimerInternal = crossInternal;
      crossDimer3End = cross3End;
      forwardTag = fwdTag;
      reverseTag = revTag;
   }
}
