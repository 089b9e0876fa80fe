package com.braderen.common.oligo.data;

import lombok.Getter;
import lombok.Setter;

/** An exon of a sequence: number, 1-based start and end, name and bases. */
@Getter @Setter
public class Exon
{
   private int exonNo;
   private int startPos;
   private int endPos;
   private String exonName;
   private String seq = "";

   public Exon(int exonNo, int startPos, int endPos, String exonName)
   {
      this.exonNo = exonNo;
      this.startPos = startPos;
      this.endPos = endPos;
      this.exonName = exonName;
   }
}
