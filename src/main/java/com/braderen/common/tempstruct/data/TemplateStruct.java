package com.braderen.common.tempstruct.data;

import com.braderen.common.general.data.TextOutput;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/**
 * A folded template: the folded range of the sequence (1-based, inclusive), the folding conditions,
 * its dG and its base pairs (int[] {i, j}, 1-based positions within the range).
 */
@Getter @Setter
public class TemplateStruct implements java.io.Serializable
{
   private int seqNo;
   private int rangeFrom;
   private int rangeTo;
   private float foldingTemperature = 55;
   private float monoConc = 50;
   private float mgConc = 3;
   private float dG;
   private List basePairsList = new ArrayList();
   private transient TextOutput textOutput;

   /** the partner of each position (1-based, 0 when unpaired), for a range of n bases */
   public int[] partners(int n)
   {
      int[] p = new int[n + 1];
      for (Object o : basePairsList) {
         int[] bp = (int[]) o;
         if (bp[0] <= n && bp[1] <= n) {
            p[bp[0]] = bp[1];
            p[bp[1]] = bp[0];
         }
      }
      return p;
   }

   /**
    * The loops closed by the pairs: for each pair i-j whose inside holds unpaired bases, an int[]
    * {i, j, unpaired count}.
    */
   public static List getLoopsList(List basePairs)
   {
      int n = 0;
      for (Object o : basePairs) n = Math.max(n, Math.max(((int[]) o)[0], ((int[]) o)[1]));
      int[] p = new int[n + 2];
      for (Object o : basePairs) {
         int[] bp = (int[]) o;
         p[bp[0]] = bp[1];
         p[bp[1]] = bp[0];
      }
      List loops = new ArrayList();
      for (Object o : basePairs) {
         int i = Math.min(((int[]) o)[0], ((int[]) o)[1]), j = Math.max(((int[]) o)[0], ((int[]) o)[1]);
         int unpaired = 0;
         // walk the inside of the pair, jumping over enclosed helices
         for (int k = i + 1; k < j; k++) {
            if (p[k] > k && p[k] < j) k = p[k];
            else if (p[k] == 0) unpaired++;
         }
         if (unpaired > 0) loops.add(new int[] {i, j, unpaired});
      }
      return loops;
   }
}
