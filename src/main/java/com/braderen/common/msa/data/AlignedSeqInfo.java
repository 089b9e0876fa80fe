package com.braderen.common.msa.data;

import lombok.Getter;
import lombok.Setter;

/** A sequence of an alignment: name, aligned bases (with gaps) and number. */
@Getter @Setter
public class AlignedSeqInfo
{
   private int seqNo;
   private String seqName;
   private StringBuffer seqBases;

   public AlignedSeqInfo() { this("", ""); }

   public AlignedSeqInfo(String seqName, String bases)
   {
      this.seqName = seqName;
      this.seqBases = new StringBuffer(bases == null ? "" : bases);
   }

   public String toString() { return seqName; }
}
