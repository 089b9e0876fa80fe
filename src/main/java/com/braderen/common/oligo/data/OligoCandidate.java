package com.braderen.common.oligo.data;

/** A scored candidate of a design: start position, extra length over the shortest oligo, demerit (score) and Tm. */
public class OligoCandidate implements Comparable
{
   public int position;
   public int extraLength;
   public float demerit;
   public float score;
   public float tm;

   public OligoCandidate(int position, int extraLength, float demerit)
   {
      this.position = position;
      this.extraLength = extraLength;
      this.demerit = demerit;
      this.score = demerit;
   }

   public OligoCandidate(int position, int extraLength, float demerit, float tm)
   {
      this(position, extraLength, demerit);
      this.tm = tm;
   }

   public int getStartPos() { return position; }
   public int getLengthIndex() { return extraLength; }
   public float getDemerit() { return demerit; }

   /** lowest demerit first, then by position and length */
   public int compareTo(Object o)
   {
      OligoCandidate c = (OligoCandidate) o;
      int r = Float.compare(demerit, c.demerit);
      if (r == 0) r = Integer.compare(position, c.position);
      return r != 0 ? r : Integer.compare(extraLength, c.extraLength);
   }
}
