package com.braderen.common.exon;

import java.util.List;

/** Exon combination as stored in the project: number, text, exon numbers, checked flag and type. */
public class a extends ExonCombination
{
   public a(int combinationNo, List exons) { super(combinationNo, exons); }

   public void for_(int no) { junctionNo = no; }
   public void a(String text) { combinationStr = text; }
   public String if_() { return combinationStr; }
   public int[] a() { return getExonNumbers(); }
   public void do_(int c) { checked = c; }
   public int do_() { return checked; }
   public void if_(int t) { type = t; }
   public int case_() { return type; }
}
