package com.braderen.common.exon;

import com.braderen.common.oligo.data.Exon;
import lombok.Getter;
import lombok.Setter;

import java.util.ArrayList;
import java.util.List;

/** Exons joined into one transcript; the probes designed across its junction. */
@Getter @Setter
public class ExonCombination
{
   protected int junctionNo;
   protected List exons;
   protected List probes = new ArrayList();
   protected String combinationStr = "";
   protected int checked;
   protected int type;

   public ExonCombination(int junctionNo, List exons)
   {
      this.junctionNo = junctionNo;
      this.exons = exons;
   }

   /** numbers of the exons, in order */
   public int[] getExonNumbers()
   {
      int[] n = new int[exons.size()];
      for (int i = 0; i < n.length; i++) n[i] = ((Exon) exons.get(i)).getExonNo();
      return n;
   }
}
