package com.braderen.common.oligo.data;

/** A kept candidate of an analysis: start, length index and demerit; ordered by demerit. */
public class TPrimer implements Comparable
{
   public int itsStart;
   public int itsLengthIndex;
   public float itsDemerit;

   public TPrimer(int start, int lengthIndex, float demerit)
   {
      itsStart = start;
      itsLengthIndex = lengthIndex;
      itsDemerit = demerit;
   }

   public int compareTo(Object o)
   {
      TPrimer t = (TPrimer) o;
      int r = Float.compare(itsDemerit, t.itsDemerit);
      if (r == 0) r = Integer.compare(itsStart, t.itsStart);
      return r != 0 ? r : Integer.compare(itsLengthIndex, t.itsLengthIndex);
   }
}
