package com.braderen.common.oligo.data;

/** A kept candidate of an analysis: start iB, length index iL and demerit; ordered by demerit. */
public class TPrimer implements Comparable
{
   public int iB;
   public int iL;
   public float itsDemerit;

   public TPrimer(int start, int lengthIndex, float demerit)
   {
      iB = start;
      iL = lengthIndex;
      itsDemerit = demerit;
   }

   public int compareTo(Object o)
   {
      TPrimer t = (TPrimer) o;
      int r = Float.compare(itsDemerit, t.itsDemerit);
      if (r == 0) r = Integer.compare(iB, t.iB);
      return r != 0 ? r : Integer.compare(iL, t.iL);
   }
}
