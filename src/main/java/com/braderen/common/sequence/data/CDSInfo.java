package com.braderen.common.sequence.data;

import lombok.Getter;
import lombok.Setter;

/** Coding region of a sequence (1-based start and end; 0 when none). */
@Getter @Setter
public class CDSInfo
{
   private int start;
   private int end;
   private String text = "";

   public CDSInfo() { }

   public CDSInfo(int start, int end)
   {
      this.start = start;
      this.end = end;
   }

   public boolean isEmpty() { return end <= start; }

   public String toString() { return isEmpty() ? "" : start + ".." + end; }
}
